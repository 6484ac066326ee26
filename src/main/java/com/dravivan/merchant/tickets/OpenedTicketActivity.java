/*
 * Shows the details of one issued invoice record. The list entry passed under the "InvoiceInfo"
 * extra supplies the record ID, and initView signs a detail request with it and hands the request
 * to the presenter. onGetInvoiceInfoDetail then fills the text views from the response. The apply
 * time comes from the passed-in entry rather than from the response, so a complete screen needs
 * both the extra and a successful response. The other TicketsContract.View callbacks and the
 * loading and error hooks do nothing here.
 */
package com.dravivan.merchant.tickets;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.tickets.bean.AddTickBean;
import com.dravivan.merchant.tickets.bean.ApplayBean;
import com.dravivan.merchant.tickets.bean.DirectInfoBean;
import com.dravivan.merchant.tickets.bean.EditBean;
import com.dravivan.merchant.tickets.bean.TickModelBean;
import com.dravivan.merchant.tickets.bean.TicketDetailBean;
import com.dravivan.merchant.tickets.bean.TicketListBean;
import com.dravivan.merchant.tickets.bean.TicketModelDetailBean;
import com.dravivan.merchant.utils.AppUtils;
import com.dravivan.merchant.utils.SPHelper;
import com.xusangbo.basemoudle.base.BaseActivity;

import java.util.TreeMap;

/**
 * 开票成功界面
 */
public class OpenedTicketActivity extends BaseActivity<TicketsPresenter, TicketsModel> implements TicketsContract.View {

    /**
     * List entry read from the extras. It provides the invoice ID for the request and the apply
     * time shown on screen. It stays null if no "InvoiceInfo" extra was given.
     */
    private TicketListBean.DataBean bean;
    private TextView tvCode;
    private TextView erchantName;
    private TextView invoiceType;
    private TextView invoiceName;
    private TextView tvRemark;
    private TextView tvEmail;
    private TextView tvAddress;
    private TextView tvPhone;
    private TextView name;
    private TextView tvAccount;
    private TextView bank;
    private TextView tvRegisterTelephone;
    private TextView tvRegisterAddress;
    private TextView tvTaxNumber;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The cast expects a TicketListBean.DataBean under this key. Any other Serializable stored
        // there throws ClassCastException.
        bean = (TicketListBean.DataBean) extras.getSerializable("InvoiceInfo");
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    /**
     * Sets a white status bar with dark icons, but only on API 23 (M) and above, where
     * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists. Older devices keep the theme's bar.
     */
    private void initStatusBar() {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.white));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public void initView() {
        // The request is sent only when a list entry with a non-empty invoice ID arrived.
        // Otherwise the views keep their layout defaults.
        if (bean != null && !TextUtils.isEmpty(bean.getInvoiceInfoID())) {
            loadData(bean.getInvoiceInfoID());
        }

        // onGetInvoiceInfoDetail writes into these fields, so they must be assigned before that
        // callback runs.
        tvCode = (TextView) findViewById(R.id.tv_code);
        erchantName = (TextView) findViewById(R.id.t_merchant_name);
        invoiceType = (TextView) findViewById(R.id.tv_invoice_type);
        invoiceName = (TextView) findViewById(R.id.tv_invoice_name);
        tvRemark = (TextView) findViewById(R.id.tv_remark);
        tvEmail = (TextView) findViewById(R.id.tv_email);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        name = (TextView) findViewById(R.id.tv_mcc);
        tvAccount = (TextView) findViewById(R.id.tv_account);
        bank = (TextView) findViewById(R.id.tv_source_bank);
        tvRegisterTelephone = (TextView) findViewById(R.id.tv_register_telephone);
        tvRegisterAddress = (TextView) findViewById(R.id.tv_register_address);
        tvTaxNumber = (TextView) findViewById(R.id.tv_tax_number);
        initStatusBar();
    }

    public void back(View view) {
        onBackPressed();
    }

    @Override
    public void onGetInvoiceInfoDetail(TicketDetailBean bean) {
        // Only a non-null response with status "00" is shown. Any other outcome leaves the views
        // unchanged and shows no message. Each field below is written only when non-null, so a
        // missing value keeps the layout's text.
        if (bean != null && bean.getStatus().equals("00")) {
            TicketDetailBean.DataBean data = bean.getData();
            if (data.getMerchantCode() != null) {
                tvCode.setText(data.getMerchantCode());
            }
            if (data.getMerchantName() != null) {
                erchantName.setText(data.getMerchantName());
            }
            if (data.getMoney() != null) {
                // Prefixes the yuan sign, so a money value of 128.50 is shown as ¥128.50 in the
                // view with id tv_invoice_type.
                invoiceType.setText((String.valueOf("¥" + data.getMoney())));
            }
            if (data.getOpenInvoiceYear() != null) {
                // The detail values go into the layout's views by id: year into tv_invoice_name,
                // month into tv_remark, open status into tv_email, audit message into tv_address
                // and audit status into tv_phone.
                invoiceName.setText(data.getOpenInvoiceYear());
            }
            if (data.getOpenInvoiceMonth() != null) {
                tvRemark.setText(data.getOpenInvoiceMonth());
            }
            if (data.getOpenStatus() != null) {
                tvEmail.setText(data.getOpenStatus());
            }
            if (data.getAuditMsg() != null) {
                tvAddress.setText(data.getAuditMsg());
            }
            if (data.getAuditStatus() != null) {
                tvPhone.setText(data.getAuditStatus());
            }
            // Uses the field, not the parameter of the same name, so the apply time comes from the
            // list entry in the extras and is shown in tv_mcc.
            if (this.bean.getApplyTime() != null) {
                name.setText(this.bean.getApplyTime());
            }
        }
    }

    /**
     * Builds the signed request. A TreeMap iterates its keys in sorted order (BodyID,
     * InvoiceInfoID, Timespan, UserCode), and AppUtils.getBeforeSignData turns that ordered map
     * into the string passed with the fixed key to encoderByMd5. The presenter receives the same
     * values separately together with the signature, so the signed values and the sent values must
     * match.
     */
    private void loadData(String invoiceInfoID) {
        TreeMap<String, String> params = new TreeMap<>();
        String userCode = "10000001";
        params.put("UserCode", userCode);
        // A fresh timespan is taken for each request and used in both the signature and the call.
        String timespan = AppUtils.getTimeSpan();
        params.put("Timespan", timespan);
        String bodyId = SPHelper.getBodyId();
        params.put("BodyID", bodyId);
        params.put("InvoiceInfoID", invoiceInfoID);
        String md5data = AppUtils.getBeforeSignData(params);
        String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", md5data);
        mPresenter.getInvoiceInfoDetail(userCode, bodyId, timespan, invoiceInfoID, sign);
    }

    /**
     * The remaining contract callbacks belong to requests this screen never makes, so they are
     * left empty.
     */
    @Override
    public void onGetInvoiceTempletDetail(TicketModelDetailBean bean) { }

    @Override
    public void onGetInvoiceTemplet(TickModelBean bean) { }

    @Override
    public void onGetInvoiceInfo(TicketListBean bean) { }

    @Override
    public void onGetDirectMerchantInfo(DirectInfoBean bean) { }

    @Override
    public void onApplay(ApplayBean bean) { }

    @Override
    public void onEditInvoiceTemplet(EditBean bean) { }

    @Override
    public void onAddInvoiceTemplet(AddTickBean bean) { }

    @Override
    public int getLayoutId() {
        return R.layout.activity_opened_ticket;
    }

    @Override
    public void showLoading(String message) { }

    @Override
    public void stopLoading() { }

    @Override
    public void showErrorTip(String msg) { }
}
