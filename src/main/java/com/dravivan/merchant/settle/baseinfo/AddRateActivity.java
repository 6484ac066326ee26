/*
 * Loads a merchant's saved fee rates into an edit form, then signs and submits the edited rates as
 * one step of merchant registration. getBundleExtras asks the presenter for the merchant's
 * details, and onGetMerchantInfo fills the fields, restores the installment state and works out
 * accType from the merchant type and account type. next() reads every field, checks the
 * installment section, builds a sorted parameter map, hashes it into a signature and calls
 * addMerchantFifth. onAddMerchantFifth then saves the step and opens AddInteActivity. The details
 * reply must arrive before that success callback, because the merchant bean and accType it
 * forwards are only set by onGetMerchantInfo.
 */
package com.dravivan.merchant.settle.baseinfo;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.AccountTypeBean;
import com.dravivan.merchant.bean.AddMerchantBean;
import com.dravivan.merchant.bean.MerchantDetailBean;
import com.dravivan.merchant.bean.UploadPicBean;
import com.dravivan.merchant.constant.ProductContract;
import com.dravivan.merchant.model.ProductModel;
import com.dravivan.merchant.persenter.ProductPresenter;
import com.dravivan.merchant.settle.SelectSubActivity;
import com.dravivan.merchant.utils.AppUtils;
import com.dravivan.merchant.utils.SPHelper;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;

import java.util.TreeMap;

/**
 * 设置费率
 * */
public class AddRateActivity extends BaseActivity<ProductPresenter, ProductModel> implements ProductContract.View, View.OnClickListener {

    /**
     * Used as the request code when the discount-mode picker is started. onActivityResult compares
     * it with the result code instead, so the picker must finish with 118 as its result code.
     */
    private static final int SELECT_TX_MODEL = 118;
    private String MerchantID;
    private String MerchantType;
    private EditText et_t1_debit_rate;
    private EditText et_t1_debit_top;
    private EditText et_t1_credit_rate;
    private EditText et_wx_rate;
    private EditText et_wx_product_rate;
    private EditText et_ali_rate;
    private EditText et_ali_product_rate;
    private EditText et_double_t1_debit_rate;
    private EditText et_double_t1_debit_top;
    private EditText et_double_t1_credit_rate;
    private EditText et_t0_debit_rate;
    private EditText et_t0_debit_top;
    private EditText et_t0_debit_product_rate;
    private EditText et_t0_credit_rate;
    private EditText et_t0_credit_product_rate;
    private EditText et_1000_debit__down;
    private EditText et_1000_credit__down;
    private EditText et_1000_debit_up;
    private EditText et_1000_debit_top;
    private EditText et_1000_credit__up;
    private EditText et_scan_debit_top;
    private LinearLayout ll_installment;
    private Button btn_last;
    private Button btn_next;
    private String T1DebitRate;
    private String T1DebitTop;
    private String T1CreditRate;
    private String WXRate;
    private String WXProductRate;
    private String AliRate;
    private String AliProductRate;
    private String DoubleT1DebitRate;
    private String DoubleT1DebitTop;
    private String DoubleT1CreditRate;
    private String T0DebitRate;
    private String T0DebitTop;
    private String T0DebitProductRate;
    private String T0CreditRate;
    private String T0CreditProductRate;
    private String UnionCredit1000DownRate;
    private String UnionCredit1000UpRate;
    private String UnionDebit1000DownRate;
    private String UnionDebit1000UpRate;
    private String UnionDebit1000UpTop;
    private String UnionDebit1000DownTop;
    /**
     * Holds "0" or "1" and is sent as IsOpenFQ. switchInstallment and onGetMerchantInfo keep it in
     * step with the selected state of ll_installment.
     */
    private String IsOpenFQ;
    /**
     * The chosen discount mode. next() reads only its account id, and it is set either by the
     * picker result or rebuilt from the server's TxMode.
     */
    private AccountTypeBean txBean;
    private String TXMode = "";
    private EditText et_fq6_rate;
    private EditText et_fq12_rate;
    private String FQ6Rate ="";
    private String FQ12Rate ="";
    private LinearLayout ll_installment_content;
    private LinearLayout ll_tx_model;
    private TextView tv_tx_model;
    private TextView tv_title;
    /**
     * The whole details response as received, possibly null. It is forwarded unchanged to
     * AddInteActivity.
     */
    private MerchantDetailBean merchantBean;
    /**
     * An array resource id picked in onGetMerchantInfo. It stays 0 until the details arrive, and
     * onAddMerchantFifth refuses to move on while it is 0 or less.
     */
    private int accType;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Kept only to pass it on to the next screen. next() sends the merchant id stored in
        // SPHelper instead.
        MerchantID = extras.getString("MerchantID");
        // TreeMap keeps its keys in sorted order, so the string to sign does not depend on the
        // order of the put calls.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("UserCode", "10000001");
        // The same timeSpan goes into both the map and the request, so the signed value matches
        // the value sent.
        String timeSpan = AppUtils.getTimeSpan();
        treeMap.put("Timespan", timeSpan);
        treeMap.put("BodyID", SPHelper.getBodyId());
        treeMap.put("MerchantID", MerchantID);
        String sign = AppUtils.getBeforeSignData(treeMap);
        String secret = AppUtils.encoderByMd5("YOUR_SIGN_KEY", sign);
        // The reply comes back through onGetMerchantInfo, which fills the form.
        mPresenter.getMerchantInfo(SPHelper.getBodyId(),"10000001",timeSpan,MerchantID,secret);
    }

    private  void initColor() {
        Window window = getWindow();
        // Both setStatusBarColor and the light status bar flag need API 23 here. On older devices
        // the window is left as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.white));
            // Dark status bar icons, so they stay visible on the white bar.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
    }

    @Override
    public void initView() {
        initColor();
        // Matches the installment row, which starts unselected. The details reply may overwrite it
        // later.
        IsOpenFQ ="0";
        et_t1_debit_rate = (EditText) findViewById(R.id.et_t1_debit_rate);
        tv_title = (TextView) findViewById(R.id.tv_title);
        et_t1_debit_top = (EditText) findViewById(R.id.et_t1_debit_top);
        et_t1_credit_rate = (EditText) findViewById(R.id.et_t1_credit_rate);
        et_wx_rate = (EditText) findViewById(R.id.et_wx_rate);
        et_wx_product_rate = (EditText) findViewById(R.id.et_wx_product_rate);
        et_ali_rate = (EditText) findViewById(R.id.et_ali_rate);
        et_ali_product_rate = (EditText) findViewById(R.id.et_ali_product_rate);
        et_double_t1_debit_rate = (EditText) findViewById(R.id.et_double_t1_debit_rate);
        et_double_t1_debit_top = (EditText) findViewById(R.id.et_double_t1_debit_top);
        et_double_t1_credit_rate = (EditText) findViewById(R.id.et_double_t1_credit_rate);
        et_t0_debit_rate = (EditText) findViewById(R.id.et_t0_debit_rate);
        et_t0_debit_top = (EditText) findViewById(R.id.et_t0_debit_top);
        et_t0_debit_product_rate = (EditText) findViewById(R.id.et_t0_debit_product_rate);
        et_t0_credit_rate = (EditText) findViewById(R.id.et_t0_credit_rate);
        et_t0_credit_product_rate = (EditText) findViewById(R.id.et_t0_credit_product_rate);
        et_1000_debit__down = (EditText) findViewById(R.id.et_1000_debit__down);
        et_1000_credit__down = (EditText) findViewById(R.id.et_1000_credit__down);
        et_1000_debit_up = (EditText) findViewById(R.id.et_1000_debit_up);
        et_scan_debit_top = (EditText) findViewById(R.id.et_scan_debit_top);
        et_1000_credit__up = (EditText) findViewById(R.id.et_1000_credit__up);
        et_1000_debit_top = (EditText) findViewById(R.id.et_1000_debit_top);
        ll_installment = (LinearLayout) findViewById(R.id.ll_installment);
        // The row's selected state is the installment on/off switch that next() checks.
        ll_installment.setOnClickListener(this);
        ll_installment_content = (LinearLayout) findViewById(R.id.ll_installment_content);
        ll_tx_model = (LinearLayout) findViewById(R.id.ll_tx_model);
        ll_tx_model.setOnClickListener(this);
        tv_tx_model = (TextView) findViewById(R.id.tv_tx_model);
        et_fq6_rate = (EditText) findViewById(R.id.et_fq6_rate);
        et_fq12_rate = (EditText) findViewById(R.id.et_fq12_rate);
        btn_last = (Button) findViewById(R.id.btn_last);
        btn_next = (Button) findViewById(R.id.btn_next);
        btn_last.setOnClickListener(this);
        btn_next.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_rate;
    }

    @Override
    public void showLoading(String tip) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void onClick(View v) {
        // btn_last closes the screen without saving anything.
        switch (v.getId()) {
            case R.id.btn_last:
                finish();
                break;
            case R.id.btn_next:
                next();
                break;
            case R.id.ll_tx_model:
               select_tx_model(v);
                break;
            case R.id.ll_installment:
                //是否开通分期
                switchInstallment();
                break;
        }
    }

    public void next(View v) {

    }

    public void select_tx_model(View v) {
        Intent intent = new Intent(this,SelectSubActivity.class);
        intent.putExtra("flag","81");
        // The picked item comes back in onActivityResult.
        startActivityForResult(intent,SELECT_TX_MODEL);
    }

    private void next() {
        //获取值
        T1DebitRate = et_t1_debit_rate.getText().toString().trim();
        T1DebitTop = et_t1_debit_top.getText().toString().trim();
        T1CreditRate = et_t1_credit_rate.getText().toString().trim();
        WXRate = et_wx_rate.getText().toString().trim();
        WXProductRate = et_wx_product_rate.getText().toString().trim();
        AliRate = et_ali_rate.getText().toString().trim();
        AliProductRate = et_ali_product_rate.getText().toString().trim();
        DoubleT1DebitRate = et_double_t1_debit_rate.getText().toString().trim();
        DoubleT1DebitTop = et_double_t1_debit_top.getText().toString().trim();
        DoubleT1CreditRate = et_double_t1_credit_rate.getText().toString().trim();
        T0DebitRate = et_t0_debit_rate.getText().toString().trim();
        T0DebitTop = et_t0_debit_top.getText().toString().trim();
        T0DebitProductRate = et_t0_debit_product_rate.getText().toString().trim();
        T0CreditRate = et_t0_credit_rate.getText().toString().trim();
        T0CreditProductRate = et_t0_credit_product_rate.getText().toString().trim();
        // The et_scan_debit_top field feeds UnionDebit1000UpTop and et_1000_debit_top feeds
        // UnionDebit1000DownTop, which matches how onGetMerchantInfo fills them.
        UnionDebit1000UpTop = et_scan_debit_top.getText().toString().trim();
        UnionDebit1000UpRate = et_1000_debit_up.getText().toString().trim();
        UnionCredit1000UpRate= et_1000_credit__up.getText().toString().trim();
        UnionDebit1000DownRate= et_1000_debit__down.getText().toString().trim();
        UnionCredit1000DownRate=et_1000_credit__down.getText().toString().trim();
        UnionDebit1000DownTop=et_1000_debit_top.getText().toString().trim();
        //获取分期费率值
        FQ6Rate = et_fq6_rate.getText().toString().trim();
        FQ12Rate = et_fq12_rate.getText().toString().trim();
        // With installments on, a discount mode is required plus at least one of the two rates.
        // For example, FQ6Rate "0.6" with FQ12Rate empty passes, while both empty stops here.
        if (ll_installment.isSelected()) {
            if (txBean == null) {
                ToastUtils.showShortToast(this, "请选择贴息方式!");
                return;
            } else {
                TXMode = txBean.getAccId();
            }
            if (TextUtils.isEmpty(FQ6Rate) && TextUtils.isEmpty(FQ12Rate)) {
                ToastUtils.showShortToast(this, "请至少选择一个分期费率!!");
                return;
            }
        } else {
            // With installments off, these are blanked so that text left in the hidden fields is
            // not sent.
            TXMode = "";
            FQ12Rate = "";
            FQ6Rate="";
        }


        // The signature covers exactly these keys and values. Every argument added to
        // addMerchantFifth needs a matching entry here with the same string, or the signed data
        // and the request will differ.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("UserCode", "10000001");
        String timeSpan = AppUtils.getTimeSpan();
        treeMap.put("Timespan", timeSpan);
        treeMap.put("BodyID", SPHelper.getBodyId());
        // The merchant id here comes from SPHelper, not from the intent extra used for the details
        // request.
        treeMap.put("MerchantID", SPHelper.getMerchantId());
        treeMap.put("IsOpenFQ", IsOpenFQ);
        treeMap.put("T1DebitRate", T1DebitRate);
        treeMap.put("T1DebitTop", T1DebitTop);
        treeMap.put("T1CreditRate", T1CreditRate);
        treeMap.put("WXRate", WXRate);
        treeMap.put("WXProductRate", WXProductRate);
        treeMap.put("AliRate", AliRate);
        treeMap.put("AliProductRate", AliProductRate);
        treeMap.put("DoubleT1DebitRate", DoubleT1DebitRate);
        treeMap.put("DoubleT1DebitTop", DoubleT1DebitTop);
        treeMap.put("DoubleT1CreditRate", DoubleT1CreditRate);
        treeMap.put("T0DebitRate", T0DebitRate);
        treeMap.put("T0DebitTop", T0DebitTop);
        treeMap.put("T0DebitProductRate", T0DebitProductRate);
        treeMap.put("T0CreditRate", T0CreditRate);
        treeMap.put("T0CreditProductRate", T0CreditProductRate);
        treeMap.put("UnionCredit1000DownRate", UnionCredit1000DownRate);
        treeMap.put("UnionDebit1000DownRate", UnionDebit1000DownRate);
        treeMap.put("UnionCredit1000UpRate", UnionCredit1000UpRate);
        treeMap.put("UnionDebit1000UpRate", UnionDebit1000UpRate);
        treeMap.put("UnionDebit1000UpTop", UnionDebit1000UpTop);
        treeMap.put("UnionDebit1000DownTop", UnionDebit1000DownTop);
        treeMap.put("TXMode", TXMode);
        treeMap.put("FQ6Rate", FQ6Rate);
        treeMap.put("FQ12Rate", FQ12Rate);
        String sign = AppUtils.getBeforeSignData(treeMap);
        String secret = AppUtils.encoderByMd5("YOUR_SIGN_KEY", sign);
        // The outcome is handled in onAddMerchantFifth.
        mPresenter.addMerchantFifth(SPHelper.getBodyId(), "10000001", timeSpan, SPHelper.getMerchantId(), IsOpenFQ, T1DebitRate, T1DebitTop, T1CreditRate,
                WXRate, WXProductRate, AliRate, AliProductRate, DoubleT1DebitRate, DoubleT1DebitTop,
                DoubleT1CreditRate, T0DebitRate, T0DebitTop, T0DebitProductRate, T0CreditRate,
                T0CreditProductRate, UnionCredit1000DownRate, UnionDebit1000DownRate, UnionCredit1000UpRate,
                UnionDebit1000UpRate, UnionDebit1000UpTop, UnionDebit1000DownTop, TXMode, FQ6Rate,
                FQ12Rate, secret);
    }

    private void switchInstallment() {
        // Flips the selected state, the visibility of the rate inputs and IsOpenFQ together, so
        // all three always agree.
        if (ll_installment.isSelected()){
            ll_installment.setSelected(false);
            ll_installment_content.setVisibility(View.GONE);
            IsOpenFQ = "0";
        }else {
            ll_installment.setSelected(true);
            ll_installment_content.setVisibility(View.VISIBLE);
            IsOpenFQ = "1";
        }
    }

    public void back(View v) {
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is read without a null check, so the picker must return an intent carrying
        // "accountTypeBean".
        if (resultCode == SELECT_TX_MODEL) {
            // This replaces any txBean rebuilt from the server. next() then sends its account id
            // as TXMode.
            txBean = (AccountTypeBean) data.getSerializableExtra("accountTypeBean");
            tv_tx_model.setText(txBean.getAccName());
        }
    }

    @Override
    public void onUploadPic(UploadPicBean uploadPicBean) {

    }

    @Override
    public void onAddMerchantFourth(AddMerchantBean addMerchantBean) {

    }

    @Override
    public void onAddMerchantFifth(AddMerchantBean addMerchantBean) {
        // Status "00" counts as success. Any other status shows the server message if there is
        // one, and otherwise nothing happens.
        if (addMerchantBean != null && addMerchantBean.getStatus().equals("00")) {
            //成功添加
            SPHelper.setAddStep("6");
            Intent intent = new Intent(this, AddInteActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("MerchantID", MerchantID);
            bundle.putSerializable("merchantBean", merchantBean);
            // accType is 0 if the details never arrived or the account type text matched none of
            // the known values, and -1 for an unknown merchant type. In either case the user is
            // told to redo the settlement info and stays on this screen.
            if(accType<=0){
                ToastUtils.showShortToast(this,"结算类型有误，请重新填写结算信息");
                return;
            }
            bundle.putInt("accType", accType);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (addMerchantBean != null && addMerchantBean.getMsg() != null) {
            ToastUtils.showShortToast(this, addMerchantBean.getMsg());
        }
    }

    @Override
    public void onAddMerchantSixth(AddMerchantBean addMerchantBean) {

    }

    @Override
    public void onGetMerchantInfo(MerchantDetailBean merchantDetailBean) {
        // Stored before the null check, so a null response is also forwarded as null.
        this.merchantBean = merchantDetailBean;
        if (merchantDetailBean != null) {
            // getData() is used without a null check once the response itself is non-null.
            MerchantDetailBean.DataBean data = merchantDetailBean.getData();
            // Each field is written only when the server sends a value, so a missing value leaves
            // whatever the field already shows.
            if (data.getT1DebitRate() != null) {
                et_t1_debit_rate.setText(data.getT1DebitRate());
            }
            if (data.getT1DebitTop() != null) {
                et_t1_debit_top.setText(data.getT1DebitTop());
            }
            if (data.getT1CreditRate() != null) {
                et_t1_credit_rate.setText(data.getT1CreditRate());
            }
            if (data.getWXRate() != null) {
                et_wx_rate.setText(data.getWXRate());
            }
            if (data.getWXProductRate() != null) {
                et_wx_product_rate.setText(data.getWXProductRate());
            }
            if (data.getAliRate() != null) {
                et_ali_rate.setText(data.getAliRate());
            }
            if (data.getAliProductRate() != null) {
                et_ali_product_rate.setText(data.getAliProductRate());
            }
            if (data.getDoubleT1DebitRate() != null) {
                et_double_t1_debit_rate.setText(data.getDoubleT1DebitRate());
            }

            if (data.getDoubleT1DebitTop() !=null) {
                et_double_t1_debit_top.setText(data.getDoubleT1DebitTop());
            }


            if (data.getDoubleT1CreditRate() != null) {
                et_double_t1_credit_rate.setText(data.getDoubleT1CreditRate());
            }
            if (data.getT0DebitRate() != null) {
                et_t0_debit_rate.setText(data.getT0DebitRate());
            }
            if (data.getT0DebitTop() != null) {
                et_t0_debit_top.setText(data.getT0DebitTop());
            }
            if (data.getT0DebitProductRate() != null) {
                et_t0_debit_product_rate.setText(data.getT0DebitProductRate());
            }
            if (data.getT0CreditRate() != null) {
                et_t0_credit_rate.setText(data.getT0CreditRate());
            }
            if (data.getT0CreditProductRate() != null) {
                et_t0_credit_product_rate.setText(data.getT0CreditProductRate());
            }
            if (data.getUnionDebit1000DownRate() != null) {
                et_1000_debit__down.setText(data.getUnionDebit1000DownRate());
            }
            if (data.getUnionCredit1000DownRate() != null) {
                et_1000_credit__down.setText(data.getUnionCredit1000DownRate());
            }
            if (data.getUnionDebit1000UpRate() != null) {
                et_1000_debit_up.setText(data.getUnionDebit1000UpRate());
            }
            if (data.getUnionDebit1000UpTop() !=null){
                et_scan_debit_top.setText(data.getUnionDebit1000UpTop());
            }
            if (data.getUnionDebit1000DownTop() !=null){
                et_1000_debit_top.setText(data.getUnionDebit1000DownTop());
            }
            if (data.getUnionCredit1000UpRate() != null) {
                et_1000_credit__up.setText(data.getUnionCredit1000UpRate());
            }
            // The flag, the discount mode and the installment rates are restored from the server
            // and the installment row is shown to match, so next() sends them back unchanged.
            if (data.getIsOpenFQ() != null) {
                IsOpenFQ = data.getIsOpenFQ();
            } else {
                IsOpenFQ = "0";
            }
            ll_installment.setSelected("1".equals(IsOpenFQ));
            ll_installment_content.setVisibility("1".equals(IsOpenFQ) ? View.VISIBLE : View.GONE);
            if ("1".equals(IsOpenFQ)) {
                // Only ids "1" and "2" are restored. A bean holding just the id is enough because
                // next() reads nothing else from txBean. The label is chosen from the same id.
                if ("1".equals(data.getTxMode()) || "2".equals(data.getTxMode())) {
                    txBean = new AccountTypeBean();
                    txBean.setAccId(data.getTxMode());
                    tv_tx_model.setText("1".equals(data.getTxMode()) ? "商户" : "消费者");
                }
                // A rate equal to "999" is not put into the field, so the field stays empty and
                // next() sends an empty string unless the user types a value.
                if (data.getFQ6Rate() != null && !data.getFQ6Rate().equals("999")) {
                    et_fq6_rate.setText(data.getFQ6Rate());
                }
                if (data.getFQ12Rate() != null && !data.getFQ12Rate().equals("999")) {
                    et_fq12_rate.setText(data.getFQ12Rate());
                }
            }
            MerchantType = data.getMerchantType();
            String tips = "";
            // The title suffix depends on MerchantType. A type other than "0", "1" or "2" gets no
            // suffix, and MerchantType must be non-null for these equals calls.
            if (MerchantType.equals("0")){
                tips="(企业)";
            } else if (MerchantType.equals("1")) {
                tips="(小微)";
            } else if (MerchantType.equals("2")) {
                tips="(个体)";
            }
            tv_title.setText(String.valueOf("添加费率"+tips));
            // Types "0" and "2" pick one of three arrays by the account type text, type "1" always
            // gets merchant_type_g, and any other type gets -1. For example, MerchantType "2" with
            // AccountType "对公" gives merchant_type_d. An unmatched account type under "0" or "2"
            // leaves accType unchanged.
            if (MerchantType.equals("0")){
                if (data.getAccountType().equals("股东")){
                    accType=R.array.merchant_type_c;
                }else if(data.getAccountType().equals("对公")){
                    accType=R.array.merchant_type_a;
                }else if (data.getAccountType().equals("法人")){
                    accType=R.array.merchant_type_b;
                }
            }else if(MerchantType.equals("2")){

                if (data.getAccountType().equals("股东")){
                    accType=R.array.merchant_type_f;
                }else if(data.getAccountType().equals("对公")){
                    accType=R.array.merchant_type_d;
                }else if (data.getAccountType().equals("法人")){
                    accType=R.array.merchant_type_e;
                }
            }else if(MerchantType.equals("1")){
                accType=R.array.merchant_type_g;
            }else {
                accType=-1;
            }
        }
    }
}
