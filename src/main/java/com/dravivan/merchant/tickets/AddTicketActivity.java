/*
 * Lets a merchant user create or edit an invoice template. The form is filled from an optional
 * template detail passed in the extras. The merchant is picked on a separate selection screen and
 * the invoice type in a dialog. The confirm button validates the form, signs the fields and sends
 * them through the presenter. Whether InvoiceTempletID is empty decides the mode: empty means add
 * via next(), otherwise edit via edit(). MerchantID and InvoiceType are shared fields written by
 * the prefill, the dialog and onActivityResult, and read by validation; the presenter replies
 * through onAddInvoiceTemplet or onEditInvoiceTemplet.
 */
package com.dravivan.merchant.tickets;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.RankingBean;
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
import com.dravivan.merchant.widget.RankTypeChooseDialog;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class AddTicketActivity extends BaseActivity<TicketsPresenter, TicketsModel> implements TicketsContract.View, View.OnClickListener {

    /**
     * Request code for the merchant picker, matched in onActivityResult; the same number is also
     * sent to the picker as the string extra "flag".
     */
    private static final int SELECT_MERCHANT = 602;

    private TextView tvMerchant, tvTicketType, tv_title;
    private EditText etMerName, etSname, etRptTitle, etRegNum, etBank, etAccount, etName, etPhone, etAddress, etEmail, etRemark;
    /**
     * The form fields start as empty strings, so the TextUtils.isEmpty checks in next() and edit()
     * treat anything never set as missing.
     */
    private String MerchantID = "";
    private String InvoiceType = "";
    private String InvoiceName = "";
    private String TaxNumber = "";
    private String RegisterAddress = "";
    private String RegisterTelephone = "";
    private String OpenAccountBank = "";
    private String BankAccount = "";
    private String AddresseeName = "";
    private String MobileTelphone = "";
    private String Address = "";
    /**
     * No default, so it stays null unless the extras carry it; TextUtils.isEmpty treats null and
     * "" alike, and both mean add mode.
     */
    private String InvoiceTempletID;

    private String Email = "";
    private String Remark = "";
    /**
     * Each plain label (tag_title, register_num, tag_bank, tag_account) has an m_ counterpart;
     * exactly one of each pair is shown, depending on whether InvoiceType is "2".
     */
    private TextView tag_title,register_num,m_tag_title,m_register_num,tag_bank,m_tag_bank,tag_account,m_tag_account;
    /**
     * Read only once, by the prefill in initView; when it is null the form opens blank.
     */
    private TicketModelDetailBean detailBean;
    @Override
    protected void getBundleExtras(Bundle extras) {
        // initView reads both values stored here, so the extras must be read first; either may be
        // absent, which leaves add mode with a blank form.
        detailBean = (TicketModelDetailBean) extras.getSerializable("detailBean");
        InvoiceTempletID = extras.getString("InvoiceTempletID");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_ticket;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        initStatusBar();
        findViewById(R.id.ll_sub_merchant).setOnClickListener(this);
        findViewById(R.id.ll_ticket_type).setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);
        tvMerchant = findViewById(R.id.tv_merchant);
        tvTicketType = findViewById(R.id.tv_ticket_type);
        etMerName = findViewById(R.id.et_mer_name);
        etSname = findViewById(R.id.et_simple_name);
        etRptTitle = findViewById(R.id.et_receipt_title);
        etRegNum = findViewById(R.id.et_register_num);
        etBank = findViewById(R.id.et_bank);
        etAccount = findViewById(R.id.et_account);
        etName = findViewById(R.id.et_name);
        etPhone = findViewById(R.id.et_phone);
        etAddress = findViewById(R.id.et_address);
        etEmail = findViewById(R.id.et_email);
        etRemark = findViewById(R.id.et_remark);

        tag_title = findViewById(R.id.tag_title);
        m_tag_title = findViewById(R.id.m_tag_title);

        m_register_num = findViewById(R.id.m_register_num);
        register_num = findViewById(R.id.register_num);

        m_tag_bank = findViewById(R.id.m_tag_bank);
        tag_bank = findViewById(R.id.tag_bank);

        tag_account = findViewById(R.id.tag_account);
        m_tag_account = findViewById(R.id.m_tag_account);


        tv_title = findViewById(R.id.tv_title);

        // Uses the same emptiness test as the btn_ok branch, so the title always matches the
        // action the button will take.
        if (TextUtils.isEmpty(InvoiceTempletID)) {
            tv_title.setText("添加发票模板");
        } else {
            tv_title.setText("编辑发票模板");
        }
        //回显
        if (detailBean != null && detailBean.getStatus().equals("00")) {
            TicketModelDetailBean.DataBean data = detailBean.getData();
            if (data.getMerchantID() != null) {
                MerchantID = data.getMerchantID();
            }

            if (data.getMerchantName() != null) {
                tvMerchant.setText(data.getMerchantName());
            }

            // The type code is derived from the display text, not sent separately. For example,
            // "专用增值税发票" contains "专用" and gives "2", "电子普通增值税发票" gives "3", and any other non-null
            // text falls through to "1". If the type is null, InvoiceType stays "" and validation
            // will ask for a type.
            String type = data.getInvoiceType();
            if (type != null) {
                tvTicketType.setText(data.getInvoiceType());

                if (type.contains("专用")) {
                    InvoiceType = "2";

                } else if (type.contains("电子")) {
                    InvoiceType = "3";
                } else {
                    InvoiceType = "1";
                }


                // Same label swap as in the dialog's onConfirm; a prefilled type "2" shows the m_
                // labels before the user touches the dialog.
                if (InvoiceType.equals("2")){
                    tag_title.setVisibility(View.GONE);
                    register_num.setVisibility(View.GONE);

                    tag_bank.setVisibility(View.GONE);
                    tag_account.setVisibility(View.GONE);

                    m_tag_title.setVisibility(View.VISIBLE);
                    m_register_num.setVisibility(View.VISIBLE);

                    m_tag_bank.setVisibility(View.VISIBLE);
                    m_tag_account.setVisibility(View.VISIBLE);
                }else {
                    tag_title.setVisibility(View.VISIBLE);
                    register_num.setVisibility(View.VISIBLE);

                    tag_bank.setVisibility(View.VISIBLE);
                    tag_account.setVisibility(View.VISIBLE);

                    m_tag_title.setVisibility(View.GONE);
                    m_register_num.setVisibility(View.GONE);

                    m_tag_bank.setVisibility(View.GONE);
                    m_tag_account.setVisibility(View.GONE);
                }

            }

            // The text fields map to fields as follows: etMerName holds InvoiceName, etSname
            // TaxNumber, etRptTitle RegisterAddress and etRegNum RegisterTelephone. next() and
            // edit() read them back using the same mapping.
            if (data.getInvoiceName() != null) {
                etMerName.setText(data.getInvoiceName());
            }

            if (data.getRemark() != null) {
                etRemark.setText(data.getRemark());
            }

            if (data.getEmail() != null) {
                etEmail.setText(data.getEmail());
            }

            if (data.getAddress() != null) {
                etAddress.setText(data.getAddress());
            }

            if (data.getMobileTelphone() != null) {
                etPhone.setText(data.getMobileTelphone());
            }

            if (data.getAddresseeName() != null) {
                etName.setText(data.getAddresseeName());
            }

            if (data.getBankAccount() != null) {
                etAccount.setText(data.getBankAccount());
            }

            if (data.getOpenAccountBank() != null) {
                etBank.setText(data.getOpenAccountBank());
            }

            if (data.getRegisterTelephone() != null) {
                etRegNum.setText(data.getRegisterTelephone());
            }

            if (data.getRegisterAddress() != null) {
                etRptTitle.setText(data.getRegisterAddress());
            }

            if (data.getTaxNumber() != null) {
                etSname.setText(data.getTaxNumber());
            }
        }
    }


    /**
     * Only acts on API 23 and above, where the light-status-bar flag exists. It paints the bar
     * white with dark icons; older versions keep the theme default.
     */
    private void initStatusBar() {
        Window window = this.getWindow();
        if (Build.VERSION.SDK_INT >= 23) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.white));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置状态栏黑色字体
        }
    }

    /**
     * The loading and error hooks do nothing here, so the user only gets feedback from presenter
     * calls through onAddInvoiceTemplet and onEditInvoiceTemplet.
     */
    @Override
    public void showLoading(String message) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String message) {

    }

    public void back(View v) {
        // Behaves exactly like the system back action.
        onBackPressed();
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_sub_merchant:
                // The picker returns its choice through onActivityResult under SELECT_MERCHANT.
                intent = new Intent(this, TicketSeleActivity.class);
                intent.putExtra("flag", "602");
                startActivityForResult(intent, SELECT_MERCHANT);
                break;
            case R.id.ll_ticket_type:
                showOpenChooseDialog();
                break;
            case R.id.btn_ok:
                // An empty template ID means there is no existing template to update, so this
                // creates one; otherwise the existing one is edited.
                if (TextUtils.isEmpty(InvoiceTempletID)) {
                    next();
                } else {
                    edit();
                }
                break;
        }
    }

    private RankTypeChooseDialog openChooseDialog;

    /**
     * The dialog is built once and reused. Each call installs a fresh confirm listener and a fresh
     * three-item list before showing it.
     */
    private void showOpenChooseDialog() {
        if (openChooseDialog == null) {
            openChooseDialog = new RankTypeChooseDialog(this);
        }
        openChooseDialog.setOnConfirmListener(new RankTypeChooseDialog.OnConfirmListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm(String name, String rankNo, String rank) {
                // Closes the dialog before the type and labels are updated.
                openChooseDialog.cancel();
                // 对应发票类型 1=普通增值税发票 2=专用增值税发票 3=电子普通增值税发票
                InvoiceType = rankNo;
                tvTicketType.setText(name);
                if (InvoiceType.equals("2")){
                    tag_title.setVisibility(View.GONE);
                    register_num.setVisibility(View.GONE);

                    tag_bank.setVisibility(View.GONE);
                    tag_account.setVisibility(View.GONE);

                    m_tag_title.setVisibility(View.VISIBLE);
                    m_register_num.setVisibility(View.VISIBLE);

                    m_tag_bank.setVisibility(View.VISIBLE);
                    m_tag_account.setVisibility(View.VISIBLE);
                }else {
                    tag_title.setVisibility(View.VISIBLE);
                    register_num.setVisibility(View.VISIBLE);

                    tag_bank.setVisibility(View.VISIBLE);
                    tag_account.setVisibility(View.VISIBLE);

                    m_tag_title.setVisibility(View.GONE);
                    m_register_num.setVisibility(View.GONE);

                    m_tag_bank.setVisibility(View.GONE);
                    m_tag_account.setVisibility(View.GONE);
                }
            }
        });
        // Name, rankNo and rank hold the same number for each entry. The names also match the
        // substrings the prefill tests, so a saved type reloads to the same code.
        List<RankingBean> list = new ArrayList<>();
        list.add(new RankingBean("普通增值税发票", "1", "1"));
        list.add(new RankingBean("专用增值税发票", "2", "2"));
        list.add(new RankingBean("电子普通增值税发票", "3", "3"));
        openChooseDialog.setRankTypes(list);
        openChooseDialog.show();
    }


    @Override
    public void onGetInvoiceTemplet(TickModelBean response) {

    }

    @Override
    public void onGetInvoiceTempletDetail(TicketModelDetailBean response) {

    }

    @Override
    public void onAddInvoiceTemplet(AddTickBean response) {
        // Only status "00" counts as success. A non-null failure shows the message returned with
        // the response, and a null response is ignored without a toast.
        if (null != response && response.getStatus().equals("00")) {
            ToastUtils.showShortToast(this, "发票模板创建成功!");
            Intent intent = new Intent(this, TicketDetailActivity.class);
            Bundle bundle = new Bundle();
            // The new template's ID is passed to the detail screen under the key "merchantID".
            // finish() then takes the form off the back stack.
            bundle.putString("merchantID", response.getData().getInvoiceTempletID());
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        } else if (null != response) {
            ToastUtils.showShortToast(this, response.getMsg());
        }
    }

    @Override
    public void onEditInvoiceTemplet(EditBean response) {
        if (null != response && response.getStatus().equals("00")) {
            ToastUtils.showShortToast(this, "发票模板修改成功!");
            // Edit success just closes the form and returns to whichever screen opened it.
            finish();
        } else if (null != response) {
            ToastUtils.showShortToast(this, response.getMsg());
        }
    }

    @Override
    public void onGetInvoiceInfo(TicketListBean response) {

    }

    @Override
    public void onGetInvoiceInfoDetail(TicketDetailBean response) {

    }

    @Override
    public void onApplay(ApplayBean response) {

    }

    @Override
    public void onGetDirectMerchantInfo(DirectInfoBean response) {

    }

    /**
     * Checks run in a fixed order, and the first failure shows its toast and returns, so only one
     * message appears per tap. Merchant, type, title and tax number are always required. The four
     * register and bank fields are required only for type "2". Addressee name, phone and address
     * are always required, while email and remark are optional.
     */
    private void next() {
        if (TextUtils.isEmpty(MerchantID)) {
            ToastUtils.showShortToast(this, "请选择要开票的商户");
            return;
        }
        if (TextUtils.isEmpty(InvoiceType)) {
            ToastUtils.showShortToast(this, "请选择发票类型");
            return;
        }

        InvoiceName = etMerName.getText().toString().trim();
        if (TextUtils.isEmpty(InvoiceName)) {
            ToastUtils.showShortToast(this, "请输入发票抬头");
            return;
        }

        TaxNumber = etSname.getText().toString().trim();
        if (TextUtils.isEmpty(TaxNumber)) {
            ToastUtils.showShortToast(this, "请输入纳税人识别号");
            return;
        }

        // These four are read for every type, so types "1" and "3" still send them, possibly
        // empty.
        RegisterAddress = etRptTitle.getText().toString().trim();
        RegisterTelephone = etRegNum.getText().toString().trim();
        OpenAccountBank = etBank.getText().toString().trim();
        BankAccount = etAccount.getText().toString().trim();

        if (InvoiceType.equals("2")) {
            if (TextUtils.isEmpty(RegisterAddress)) {
                ToastUtils.showShortToast(this, "请输入注册地址");
                return;
            }
            if (TextUtils.isEmpty(RegisterTelephone)) {
                ToastUtils.showShortToast(this, "请输入登记电话");
                return;
            }
            if (TextUtils.isEmpty(OpenAccountBank)) {
                ToastUtils.showShortToast(this, "请输入开户银行");
                return;
            }
            if (TextUtils.isEmpty(BankAccount)) {
                ToastUtils.showShortToast(this, "请输入银行账号");
                return;
            }
        }

        AddresseeName = etName.getText().toString().trim();
        if (TextUtils.isEmpty(AddresseeName)) {
            ToastUtils.showShortToast(this, "请输入收件人姓名");
            return;
        }

        MobileTelphone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(MobileTelphone)) {
            ToastUtils.showShortToast(this, "请输入收件人手机号");
            return;
        }

        Address = etAddress.getText().toString().trim();
        if (TextUtils.isEmpty(Address)) {
            ToastUtils.showShortToast(this, "请输入收件人地址");
            return;
        }

        Email = etEmail.getText().toString().trim();
        Remark = etRemark.getText().toString().trim();


        // TreeMap keeps keys in sorted order, so getBeforeSignData receives the fields ordered by
        // key name, whatever the order of the put calls. The same timeSpan and BodyID are then
        // passed to the presenter, so the signed values and the sent values are the same strings.
        TreeMap<String, String> map = new TreeMap<>();
        // The same literal user code is passed again as the presenter's first argument.
        map.put("UserCode", "YOUR_USER_CODE");
        String timeSpan = AppUtils.getTimeSpan();
        map.put("Timespan", timeSpan);
        map.put("BodyID", SPHelper.getBodyId());
        map.put("MerchantID", MerchantID);
        map.put("InvoiceType", InvoiceType);
        map.put("InvoiceName", InvoiceName);
        map.put("TaxNumber", TaxNumber);
        map.put("RegisterAddress", RegisterAddress);
        map.put("RegisterTelephone", RegisterTelephone);
        map.put("OpenAccountBank", OpenAccountBank);
        map.put("BankAccount", BankAccount);
        map.put("AddresseeName", AddresseeName);
        map.put("MobileTelphone", MobileTelphone);
        map.put("Address", Address);
        map.put("Email", Email);
        map.put("Remark", Remark);
        String signData_before = AppUtils.getBeforeSignData(map);
        // The signature is an MD5 computed by AppUtils from a fixed salt string and the joined
        // field data.
        String sign = AppUtils.encoderByMd5("YOUR_SIGN_SALT", signData_before);

        // Arguments follow the presenter's parameter order, with the signature last; the result
        // arrives in onAddInvoiceTemplet.
        mPresenter.addInvoiceTemplet
                ("YOUR_USER_CODE", SPHelper.getBodyId(), timeSpan, MerchantID, InvoiceType, InvoiceName,
                        TaxNumber, RegisterAddress, RegisterTelephone, OpenAccountBank, BankAccount,
                        AddresseeName, MobileTelphone, Address, Email, Remark, sign);
    }


    /**
     * Same validation, field reads and signing as next(). The only difference is that
     * InvoiceTempletID is both signed and sent, so the server knows which template to update.
     */
    private void edit() {
        if (TextUtils.isEmpty(MerchantID)) {
            ToastUtils.showShortToast(this, "请选择要开票的商户");
            return;
        }
        if (TextUtils.isEmpty(InvoiceType)) {
            ToastUtils.showShortToast(this, "请选择发票类型");
            return;
        }

        InvoiceName = etMerName.getText().toString().trim();
        if (TextUtils.isEmpty(InvoiceName)) {
            ToastUtils.showShortToast(this, "请输入发票抬头");
            return;
        }

        TaxNumber = etSname.getText().toString().trim();
        if (TextUtils.isEmpty(TaxNumber)) {
            ToastUtils.showShortToast(this, "请输入纳税人识别号");
            return;
        }

        RegisterAddress = etRptTitle.getText().toString().trim();
        RegisterTelephone = etRegNum.getText().toString().trim();
        OpenAccountBank = etBank.getText().toString().trim();
        BankAccount = etAccount.getText().toString().trim();

        if (InvoiceType.equals("2")) {
            if (TextUtils.isEmpty(RegisterAddress)) {
                ToastUtils.showShortToast(this, "请输入注册地址");
                return;
            }
            if (TextUtils.isEmpty(RegisterTelephone)) {
                ToastUtils.showShortToast(this, "请输入登记电话");
                return;
            }
            if (TextUtils.isEmpty(OpenAccountBank)) {
                ToastUtils.showShortToast(this, "请输入开户银行");
                return;
            }
            if (TextUtils.isEmpty(BankAccount)) {
                ToastUtils.showShortToast(this, "请输入银行账号");
                return;
            }
        }

        AddresseeName = etName.getText().toString().trim();
        if (TextUtils.isEmpty(AddresseeName)) {
            ToastUtils.showShortToast(this, "请输入收件人姓名");
            return;
        }

        MobileTelphone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(MobileTelphone)) {
            ToastUtils.showShortToast(this, "请输入收件人手机号");
            return;
        }

        Address = etAddress.getText().toString().trim();
        if (TextUtils.isEmpty(Address)) {
            ToastUtils.showShortToast(this, "请输入收件人地址");
            return;
        }

        Email = etEmail.getText().toString().trim();
        Remark = etRemark.getText().toString().trim();


        TreeMap<String, String> map = new TreeMap<>();
        map.put("UserCode", "YOUR_USER_CODE");
        String timeSpan = AppUtils.getTimeSpan();
        map.put("Timespan", timeSpan);
        map.put("BodyID", SPHelper.getBodyId());
        // This key appears only in edit mode, so the signature differs from add mode even when the
        // other fields are identical.
        map.put("InvoiceTempletID", InvoiceTempletID);

        map.put("MerchantID", MerchantID);
        map.put("InvoiceType", InvoiceType);
        map.put("InvoiceName", InvoiceName);
        map.put("TaxNumber", TaxNumber);
        map.put("RegisterAddress", RegisterAddress);
        map.put("RegisterTelephone", RegisterTelephone);
        map.put("OpenAccountBank", OpenAccountBank);
        map.put("BankAccount", BankAccount);
        map.put("AddresseeName", AddresseeName);
        map.put("MobileTelphone", MobileTelphone);
        map.put("Address", Address);
        map.put("Email", Email);
        map.put("Remark", Remark);
        String signData_before = AppUtils.getBeforeSignData(map);
        String sign = AppUtils.encoderByMd5("YOUR_SIGN_SALT", signData_before);

        // InvoiceTempletID sits between timeSpan and MerchantID here; the result arrives in
        // onEditInvoiceTemplet.
        mPresenter.editInvoiceTemplet
                ("YOUR_USER_CODE", SPHelper.getBodyId(), timeSpan, InvoiceTempletID, MerchantID, InvoiceType, InvoiceName,
                        TaxNumber, RegisterAddress, RegisterTelephone, OpenAccountBank, BankAccount,
                        AddresseeName, MobileTelphone, Address, Email, Remark, sign);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent, for example when the picker closes without setting one, leaves the
        // form unchanged. resultCode is not checked, so any non-null data for a known request code
        // is read.
        if (data == null) return;
        switch (requestCode) {
            case SELECT_MERCHANT:
                // The picker is expected to return a DirectInfoBean.DataBean under
                // "directInfoBean". A missing bean keeps the previously chosen merchant, and a new
                // one replaces both the label and MerchantID.
                DirectInfoBean.DataBean infoBean = (DirectInfoBean.DataBean) data.getSerializableExtra("directInfoBean");
                if (infoBean != null) {
                    tvMerchant.setText(infoBean.getMerchantName());
                    MerchantID = infoBean.getMerchantID();
                }
                break;
        }
    }
}
