/*
 * Shows one invoice template and lets the user edit it or apply for an invoice from it. The
 * template ID arrives in the "merchantID" extra, and onResume requests the template every time the
 * screen comes back into view, for example after returning from AddTicketActivity.
 * onGetInvoiceTempletDetail keeps the response in detailBean and fills the views. The edit button
 * passes that bean and the ID to AddTicketActivity. The apply button opens a year-month picker
 * whose choice is signed and sent through the presenter, and onApplay closes the screen on
 * success.
 */
package com.dravivan.merchant.tickets;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.dravivan.merchant.utils.TimeUtils;
import com.dravivan.merchant.widget.datepicker.DatePickerDialog;
import com.dravivan.merchant.widget.datepicker.OpenDialog;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;

import java.util.List;
import java.util.TreeMap;

/**
 * 开票申请
 */
public class TicketDetailActivity extends BaseActivity<TicketsPresenter, TicketsModel> implements TicketsContract.View, View.OnClickListener {

    /**
     * Template ID used for loading, for the edit screen and for the apply request. It is null if
     * the extra is missing, and then no load happens.
     */
    private String InvoiceTempletID;
    /**
     * Holds the last detail response as received, even if it was null or its status was not "00".
     * The edit button sends whatever is stored here, which is null until the first response.
     */
    private TicketModelDetailBean detailBean;


    @Override
    protected void getBundleExtras(Bundle extras) {
        // The extra key is "merchantID", and its value serves as InvoiceTempletID everywhere
        // below.
        InvoiceTempletID = extras.getString("merchantID");
    }

    private void initStatusBar() {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.white));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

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
    public void initView() {
        initStatusBar();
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
        // Both buttons are routed to onClick, which dispatches on the view id.
        findViewById(R.id.btn_edit).setOnClickListener(this);
        findViewById(R.id.btn_apply).setOnClickListener(this);
    }

    @Override
    public void onGetInvoiceTempletDetail(TicketModelDetailBean bean) {
        // Stored before the status check, so the edit screen always gets the latest response.
        detailBean = bean;
        // Only a status of "00" updates the views. Each field is written only when non-null, so a
        // missing value keeps whatever text was shown before, including text from an earlier load.
        if (bean != null && bean.getStatus().equals("00")) {
            TicketModelDetailBean.DataBean data = bean.getData();
            if (data.getMerchantCode() != null) {
                tvCode.setText(data.getMerchantCode());
            }
            if (data.getMerchantName() != null) {
                erchantName.setText(data.getMerchantName());
            }
            if (data.getInvoiceType() != null) {
                invoiceType.setText(data.getInvoiceType());
            }
            if (data.getInvoiceName() != null) {
                invoiceName.setText(data.getInvoiceName());
            }
            if (data.getRemark() != null) {
                tvRemark.setText(data.getRemark());
            }
            if (data.getEmail() != null) {
                tvEmail.setText(data.getEmail());
            }
            if (data.getAddress() != null) {
                tvAddress.setText(data.getAddress());
            }
            if (data.getMobileTelphone() != null) {
                tvPhone.setText(data.getMobileTelphone());
            }
            if (data.getAddresseeName() != null) {
                name.setText(data.getAddresseeName());
            }
            if (data.getBankAccount() != null) {
                tvAccount.setText(data.getBankAccount());
            }
            if (data.getOpenAccountBank() != null) {
                bank.setText(data.getOpenAccountBank());
            }
            if (data.getRegisterTelephone() != null) {
                tvRegisterTelephone.setText(data.getRegisterTelephone());
            }
            if (data.getRegisterAddress() != null) {
                tvRegisterAddress.setText(data.getRegisterAddress());
            }
            if (data.getTaxNumber() != null) {
                tvTaxNumber.setText(data.getTaxNumber());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initView refreshes the template on every return to the
        // screen. An empty or missing ID skips the request.
        if (!TextUtils.isEmpty(InvoiceTempletID)) {
            loadData(InvoiceTempletID);
        }
    }

    @Override
    public void onApplay(ApplayBean bean) {
        // Status "00" shows a toast and closes the screen. Any other status shows the server's
        // message, and a null response is ignored without feedback.
        if (bean != null && bean.getStatus().equals("00")) {
            ToastUtils.showShortToast(this, "申请提交成功!");
            finish();
        } else if (bean != null) {
            ToastUtils.showShortToast(this, bean.getMsg());
        }
    }

    /**
     * Signs BodyID, InvoiceTempletID, Timespan and UserCode in the TreeMap's sorted key order,
     * then passes the same values and the signature to the presenter.
     */
    private void loadData(String templetid) {
        TreeMap<String, String> params = new TreeMap<>();
        String userCode = "10000001";
        params.put("UserCode", userCode);
        String timespan = AppUtils.getTimeSpan();
        params.put("Timespan", timespan);
        String bodyId = SPHelper.getBodyId();
        params.put("BodyID", bodyId);
        params.put("InvoiceTempletID", templetid);
        String md5data = AppUtils.getBeforeSignData(params);
        String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", md5data);
        mPresenter.getInvoiceTempletDetail(userCode, bodyId, timespan, templetid, sign);
    }

    public void back(View view) {
        onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_edit:
                Intent intent = new Intent(this, AddTicketActivity.class);
                Bundle bundle = new Bundle();
                // detailBean is null if no response has arrived yet. It is sent as it is.
                bundle.putSerializable("detailBean", detailBean);
                bundle.putString("InvoiceTempletID", InvoiceTempletID);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.btn_apply:
                // Today's date string is turned into a list of integers, and showStartCardDialog
                // reads its first two entries as year and month.
                showStartCardDialog(TimeUtils.getDateForString(TimeUtils.getStringDateShort()));
                break;
        }
    }

    /**
     * 申请开票时间
     *
     * @param list
     */
    private void showStartCardDialog(List<Integer> list) {
        // Expects list[0] to be the year and list[1] the month. Both are passed to the picker
        // minus one, so year Y and month 3 become Y-1 and 2.
        final int year = list.get(0);
        final int month = list.get(1);
        OpenDialog.Builder builder = new OpenDialog.Builder(this);
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] date) {
                Log.e(date[0] + "-" + (date[1] > 9 ? date[1] : "0" + date[1]), "TAG");
                String y = String.valueOf(date[0]);
                // Months below 10 get a leading zero: month 7 becomes "07" and month 11 stays
                // "11", so year and month join as yyyyMM.
                String m = String.valueOf(date[1] > 9 ? date[1] : "0" + date[1]);

                //提交接口
                TreeMap<String, String> params = new TreeMap<>();
                String userCode = "10000001";
                params.put("UserCode", userCode);
                String timespan = AppUtils.getTimeSpan();
                params.put("Timespan", timespan);
                String bodyId = SPHelper.getBodyId();
                params.put("BodyID", bodyId);
                params.put("InvoiceTempletID", InvoiceTempletID);
                // The same concatenated y + m goes into the signature and into applyOpenInvoice,
                // so both must be built the same way for the signature to match.
                params.put("YearAndMonth", y + m);
                String md5data = AppUtils.getBeforeSignData(params);
                String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", md5data);
                // The outcome is handled in onApplay.
                mPresenter.applyOpenInvoice(userCode, bodyId, timespan, InvoiceTempletID, y + m, sign);
            }

            @Override
            public void onCancel() {

            }
        }).setSelectYear(year - 1).setSelectMonth(month - 1);
        // Caps the picker at the current year and at the month read from today's date.
        int y2 = TimeUtils.getYear();
        builder.setMaxYear(y2);
        builder.setMaxMonth(TimeUtils.getDateForString(TimeUtils.getToday()).get(1));
        builder.create().show();
    }

    /**
     * These callbacks belong to requests this screen never makes, so they are left empty.
     */
    @Override
    public void onAddInvoiceTemplet(AddTickBean bean) {
    }

    @Override
    public void onEditInvoiceTemplet(EditBean bean) { }

    @Override
    public void onGetInvoiceTemplet(TickModelBean bean) { }

    @Override
    public void onGetInvoiceInfo(TicketListBean bean) { }

    @Override
    public void onGetInvoiceInfoDetail(TicketDetailBean bean) { }

    @Override
    public void onGetDirectMerchantInfo(DirectInfoBean bean) { }

    @Override
    public void showLoading(String message) { }

    @Override
    public void stopLoading() { }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ticket_detail;
    }

    @Override
    public void showErrorTip(String msg) { }
}
