/*
 * Edits a merchant's fee rates. On receiving the extras it asks the presenter for the merchant's
 * details, and onGetMerchantInfo fills the rate fields, the installment section and the title from
 * the reply. Tapping next reads every field, checks the installment inputs, signs the parameters
 * and submits them through addMerchantFifth; onAddMerchantFifth then opens IntelligenceActivity
 * when the status is "00". The callbacks share merchantBean, accType, IsOpenFQ and txBean, which
 * stay unset until the details reply arrives. The discount mode is picked on SelectSubActivity and
 * comes back through onActivityResult.
 */
package com.dravivan.merchant.editmerchant;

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
import com.dravivan.merchant.bean.AreaBean;
import com.dravivan.merchant.bean.MccInfoBean;
import com.dravivan.merchant.bean.MccTypeBean;
import com.dravivan.merchant.bean.MerchantDetailBean;
import com.dravivan.merchant.bean.UploadPicBean;
import com.dravivan.merchant.contract.EditContract;
import com.dravivan.merchant.model.EditBaseInfoModel;
import com.dravivan.merchant.persenter.EditBaseInfoPresenter;
import com.dravivan.merchant.settle.SelectSubActivity;
import com.dravivan.merchant.utils.AppUtils;
import com.dravivan.merchant.utils.SPHelper;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;

import java.util.TreeMap;

/**
 * Serves both as the click listener for its own views and as the EditContract view, so presenter
 * replies land here; only the merchant-info and fifth-step callbacks of that contract do anything
 * on this screen.
 */
public class EditRateActivity extends BaseActivity<EditBaseInfoPresenter, EditBaseInfoModel> implements View.OnClickListener,
        EditContract.View {
    /**
     * Taken from the extras and reused in the details request, in the submission and in the bundle
     * forwarded to IntelligenceActivity.
     */
    private String MerchantID;
    /**
     * Each input field is filled from the matching getter of the merchant details and read back in
     * next() into the String field with the same rate name.
     */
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
    private EditText et_1000_credit__down;
    private EditText et_1000_debit__down;
    private EditText et_1000_debit_up;
    /**
     * Holds UnionDebit1000UpTop on both the fill and read side, even though its view id says scan.
     */
    private EditText et_scan_debit_top;
    private EditText et_1000_credit__up;
    private EditText et_1000_debit_top;
    private LinearLayout ll_installment; //是否开启分期
    private LinearLayout ll_installment_content;
    private LinearLayout ll_tx_model; //贴息方式
    private TextView tv_tx_model; //贴息方式
    private EditText et_fq6_rate; //分期6期费率
    private EditText et_fq12_rate; //分期12期费率
    /**
     * "1" when installment is on and "0" otherwise; set from the details reply, flipped by
     * switchInstallment and sent unchanged in next().
     */
    private String IsOpenFQ;
    /**
     * Trimmed copies of the input fields, refreshed on every call to next() just before they are
     * signed and sent.
     */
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
    private String UnionDebit1000DownRate;
    private String UnionCredit1000UpRate;
    private String UnionDebit1000UpRate;
    private String UnionDebit1000UpTop;
    private String UnionDebit1000DownTop;
    /**
     * These three start empty and are reset to empty whenever installment is off, so a submission
     * without installment sends empty strings instead of values left from an earlier attempt.
     */
    private String TXMode = ""; //贴息方式：1商户 2消费者
    private String FQ6Rate = ""; //分期6期费率
    private String FQ12Rate = ""; //分期12期费率
    private Button btn_last;
    private Button btn_next;
    private TextView tv_title;
    private String MerchantType;
    /**
     * The chosen discount mode, whose acc id becomes TXMode; it stays null until the reply carries
     * mode 1 or 2 or the user picks one, and next() refuses to submit with installment on while it
     * is null.
     */
    private AccountTypeBean txBean;

    /**
     * Passed as the request code when opening the picker; onActivityResult compares the code it
     * gets back against this value.
     */
    private static final int SELECT_TX_MODEL = 0x76;

    /**
     * Kept from the details reply and forwarded as a Serializable to the next screen on success.
     */
    private MerchantDetailBean merchantBean;

    /**
     * An array resource id chosen from merchant type and account type, or -1 when no case matches;
     * onAddMerchantFifth will not move on unless it is positive.
     */
    private int accType;

    @Override
    protected void getBundleExtras(Bundle extras) {
        MerchantID = extras.getString("MerchantID");
        // The map is a TreeMap, so any pass over it runs in key order; the signature string is
        // built from it before being hashed.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("UserCode", "10000001");
        // Read once because the same timespan must appear both in the signed map and in the
        // request arguments.
        final String timespan = AppUtils.getTimeSpan();
        params.put("Timespan", timespan);
        params.put("BodyID", SPHelper.getBodyId());
        params.put("MerchantID", MerchantID);
        String signature = AppUtils.getBeforeSignData(params);
        // The result of encoderByMd5 over the signature string goes in as the last argument of
        // getMerchantInfo.
        final String signBase64 = AppUtils.encoderByMd5("YOUR_SIGN_KEY", signature);
        mPresenter.getMerchantInfo(SPHelper.getBodyId(), "10000001", timespan, MerchantID, signBase64);
    }

    @Override
    public void initPresenter() {
        // Links the presenter to this view and the model; presenter calls made before this have
        // nothing to report back to.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // Status bar styling is applied before the views are looked up.
        initColor();
        tv_title = findViewById(R.id.tv_title);
        et_t1_debit_rate = findViewById(R.id.et_t1_debit_rate);
        et_t1_debit_top = findViewById(R.id.et_t1_debit_top);
        et_t1_credit_rate = findViewById(R.id.et_t1_credit_rate);
        et_wx_rate = findViewById(R.id.et_wx_rate);
        et_wx_product_rate = findViewById(R.id.et_wx_product_rate);
        et_ali_rate = findViewById(R.id.et_ali_rate);
        et_ali_product_rate = findViewById(R.id.et_ali_product_rate);
        et_double_t1_debit_rate = findViewById(R.id.et_double_t1_debit_rate);
        et_double_t1_debit_top = findViewById(R.id.et_double_t1_debit_top);
        et_double_t1_credit_rate = findViewById(R.id.et_double_t1_credit_rate);
        et_t0_debit_rate = findViewById(R.id.et_t0_debit_rate);
        et_t0_debit_top = findViewById(R.id.et_t0_debit_top);
        et_t0_debit_product_rate = findViewById(R.id.et_t0_debit_product_rate);
        et_t0_credit_rate = findViewById(R.id.et_t0_credit_rate);
        et_t0_credit_product_rate = findViewById(R.id.et_t0_credit_product_rate);
        et_1000_debit__down = findViewById(R.id.et_1000_debit__down);
        et_1000_credit__down = findViewById(R.id.et_1000_credit__down);
        et_1000_debit_up = findViewById(R.id.et_1000_debit_up);
        et_scan_debit_top = findViewById(R.id.et_scan_debit_top);
        et_1000_credit__up = findViewById(R.id.et_1000_credit__up);
        et_1000_debit_top = findViewById(R.id.et_1000_debit_top);
        ll_installment = findViewById(R.id.ll_installment);
        // The installment row is itself the toggle; its selected state is what next() checks
        // later.
        ll_installment.setOnClickListener(this);
        ll_installment_content = findViewById(R.id.ll_installment_content);
        ll_tx_model = findViewById(R.id.ll_tx_model);
        ll_tx_model.setOnClickListener(this);
        tv_tx_model = findViewById(R.id.tv_tx_model);
        et_fq6_rate = findViewById(R.id.et_fq6_rate);
        et_fq12_rate = findViewById(R.id.et_fq12_rate);
        btn_last = findViewById(R.id.btn_last);
        btn_next = findViewById(R.id.btn_next);
        btn_last.setOnClickListener(this);
        btn_next.setOnClickListener(this);
    }

    /**
     * Sets a white status bar with dark icons on Android 6.0 and above, since the light status bar
     * flag needs that level; older devices keep the theme's bar.
     */
    private void initColor() {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//android 6.0
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);//表示该window需要绘制SystemBar的背景
            window.setStatusBarColor(getResources().getColor(R.color.white));//设置状态栏颜色
            // 设置状态栏字体为黑体
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_rate;
    }

    public void back(View v) {
        onBackPressed();
    }

    /**
     * Area lookups belong to the shared contract and have no use here, so these callbacks do
     * nothing.
     */
    @Override
    public void onGetProvinceList(AreaBean bean) {

    }

    @Override
    public void onGetCityList(AreaBean bean) {

    }

    @Override
    public void onGetDistrict(AreaBean bean) {

    }

    @Override
    public void onGetMerchantInfo(final MerchantDetailBean bean) {
        // Stored even when null; the check below then skips filling the screen, and accType keeps
        // its default of 0.
        merchantBean = bean;
        if (merchantBean != null) {
            final MerchantDetailBean.DataBean beanData = bean.getData();
            // Each field is only overwritten when the reply has a value, so a null leaves whatever
            // text the layout already holds.
            if (beanData.getT1DebitRate() != null) {
                et_t1_debit_rate.setText(beanData.getT1DebitRate());
            }
            if (beanData.getT1DebitTop() != null) {
                et_t1_debit_top.setText(beanData.getT1DebitTop());
            }
            if (beanData.getT1CreditRate() != null) {
                et_t1_credit_rate.setText(beanData.getT1CreditRate());
            }
            if (beanData.getWXRate() != null) {
                et_wx_rate.setText(beanData.getWXRate());
            }
            if (beanData.getWXProductRate() != null) {
                et_wx_product_rate.setText(beanData.getWXProductRate());
            }
            if (beanData.getAliRate() != null) {
                et_ali_rate.setText(beanData.getAliRate());
            }
            if (beanData.getAliProductRate() != null) {
                et_ali_product_rate.setText(beanData.getAliProductRate());
            }
            if (beanData.getDoubleT1DebitRate() != null) {
                et_double_t1_debit_rate.setText(beanData.getDoubleT1DebitRate());
            }
            if (beanData.getDoubleT1DebitTop() != null) {
                et_double_t1_debit_top.setText(beanData.getDoubleT1DebitTop());
            }
            if (beanData.getDoubleT1CreditRate() != null) {
                et_double_t1_credit_rate.setText(beanData.getDoubleT1CreditRate());
            }
            if (beanData.getT0DebitRate() != null) {
                et_t0_debit_rate.setText(beanData.getT0DebitRate());
            }
            if (beanData.getT0DebitTop() != null) {
                et_t0_debit_top.setText(beanData.getT0DebitTop());
            }
            if (beanData.getT0DebitProductRate() != null) {
                et_t0_debit_product_rate.setText(beanData.getT0DebitProductRate());
            }
            if (beanData.getT0CreditRate() != null) {
                et_t0_credit_rate.setText(beanData.getT0CreditRate());
            }
            if (beanData.getT0CreditProductRate() != null) {
                et_t0_credit_product_rate.setText(beanData.getT0CreditProductRate());
            }
            if (beanData.getUnionDebit1000DownRate() != null) {
                et_1000_debit__down.setText(beanData.getUnionDebit1000DownRate());
            }
            if (beanData.getUnionCredit1000DownRate() != null) {
                et_1000_credit__down.setText(beanData.getUnionCredit1000DownRate());
            }
            if (beanData.getUnionDebit1000UpRate() != null) {
                et_1000_debit_up.setText(beanData.getUnionDebit1000UpRate());
            }
            if (beanData.getUnionDebit1000UpTop() != null) {
                et_scan_debit_top.setText(beanData.getUnionDebit1000UpTop());
            }
            if (beanData.getUnionDebit1000DownTop() != null) {
                et_1000_debit_top.setText(beanData.getUnionDebit1000DownTop());
            }
            if (beanData.getUnionCredit1000UpRate() != null) {
                et_1000_credit__up.setText(beanData.getUnionCredit1000UpRate());
            }

            // Normalises the installment switch: null or "999" both become "0", anything else is
            // kept as received. Example: "1" stays "1", "999" becomes "0".
            if (beanData.getIsOpenFQ() != null) {
                if (!beanData.getIsOpenFQ().equals("999")) {
                    IsOpenFQ = beanData.getIsOpenFQ();
                } else {
                    IsOpenFQ = "0";
                }
            } else {
                IsOpenFQ = "0";
            }
            // Only "1" opens the section; any other value, including an unexpected one, just marks
            // the row unselected and leaves the content's visibility as it is.
            if (IsOpenFQ.equals("1")) {
                ll_installment_content.setVisibility(View.VISIBLE);
                ll_installment.setSelected(true);
                // Mode "1" (merchant) or "2" (consumer) builds a txBean holding only the acc id
                // and sets the label; any other value leaves txBean as it was, so next() will ask
                // for a mode.
                String txMode = beanData.getTxMode();
                if (txMode != null) {
                    if (txMode.equals("1")) {
                        txBean = new AccountTypeBean();
                        txBean.setAccId("1");
                        tv_tx_model.setText("商户");
                    } else if (txMode.equals("2")) {
                        txBean = new AccountTypeBean();
                        txBean.setAccId("2");
                        tv_tx_model.setText("消费者");
                    }
                }
                // "999" is handled like a missing rate, so the field keeps its layout text.
                if (beanData.getFQ6Rate() != null && !beanData.getFQ6Rate().equals("999")) {
                    et_fq6_rate.setText(beanData.getFQ6Rate());
                }
                if (beanData.getFQ12Rate() != null && !beanData.getFQ12Rate().equals("999")) {
                    et_fq12_rate.setText(beanData.getFQ12Rate());
                }
            } else {
                ll_installment.setSelected(false);
            }

            // Title suffix follows merchant type: "0" enterprise, "1" small and micro, "2"
            // individual business, anything else no suffix. Example: type "2" gives "编辑费率(个体)".
            String merchantName = "";
            MerchantType = beanData.getMerchantType();
            if (MerchantType.equals("0")) {
                merchantName = "(企业)";
            } else if (MerchantType.equals("1")) {
                merchantName = "(小微)";
            } else if (MerchantType.equals("2")) {
                merchantName = "(个体)";
            }
            tv_title.setText(String.valueOf("编辑费率" + merchantName));

            // Picks the settlement array from merchant type and account type. Example: type "0"
            // with "对公" gives merchant_type_a, type "2" with "股东" gives merchant_type_f, and type
            // "1" always gives merchant_type_g whatever the account type; an unmatched account
            // type leaves -1.
            accType = -1;
            if (MerchantType.equals("0")) {
                if (beanData.getAccountType()
                        .equals("股东")) {
                    accType = R.array.merchant_type_c;
                } else if (beanData.getAccountType()
                        .equals("对公")) {
                    accType = R.array.merchant_type_a;
                } else if (beanData.getAccountType()
                        .equals("法人")) {
                    accType = R.array.merchant_type_b;
                }
            } else if (MerchantType.equals("2")) {
                if (beanData.getAccountType()
                        .equals("股东")) {
                    accType = R.array.merchant_type_f;
                } else if (beanData.getAccountType()
                        .equals("对公")) {
                    accType = R.array.merchant_type_d;
                } else if (beanData.getAccountType()
                        .equals("法人")) {
                    accType = R.array.merchant_type_e;
                }
            } else if (MerchantType.equals("1")) {
                accType = R.array.merchant_type_g;
            } else {
                accType = -1;
            }

        }
    }

    @Override
    public void onAddMerchantFirst(AddMerchantBean bean) {

    }

    @Override
    public void onAddMerchantSecond(AddMerchantBean bean) {

    }

    @Override
    public void onAddMerchantThird(AddMerchantBean bean) {

    }

    @Override
    public void onAddMerchantFourth(AddMerchantBean bean) {

    }

    @Override
    public void onAddMerchantFifth(AddMerchantBean bean) {
        // A non-null reply with status "00" counts as success and leads on to IntelligenceActivity
        // with the id, the details and the settlement array.
        if (bean != null && bean.getStatus()
                .equals("00")) {
            Intent intent = new Intent(EditRateActivity.this, IntelligenceActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("MerchantID", MerchantID);
            bundle.putSerializable("merchantBean", merchantBean);
            // This check runs after the server has accepted the rates; with no matching settlement
            // array it only shows a toast asking the user to re-enter settlement info and stays on
            // this screen.
            if (accType <= 0) {
                ToastUtils.showShortToast(EditRateActivity.this, "结算类型有误，请重新填写结算信息");
                return;
            }
            bundle.putInt("accType", accType);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (bean != null && bean.getMsg() != null) {
            ToastUtils.showShortToast(EditRateActivity.this, bean.getMsg());
        }
    }

    @Override
    public void onAddMerchantSixth(AddMerchantBean bean) {

    }

    @Override
    public void onUploadPic(UploadPicBean bean) {

    }

    @Override
    public void onGetMccTypeList(MccTypeBean bean) {

    }

    @Override
    public void onGetMccInfoList(MccInfoBean bean) {

    }

    /**
     * Loading and error callbacks from the contract are no-ops here, so no progress or error state
     * is shown while requests run.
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

    @Override
    public void onClick(View v) {
        // Routes the four clickable views: back closes the screen, next submits, the installment
        // row toggles, and the mode row opens the picker.
        switch (v.getId()) {
            case R.id.btn_last:
                EditRateActivity.this.finish();
                break;
            case R.id.btn_next:
                next();
                break;
            case R.id.ll_installment:
                switchInstallment();
                break;
            case R.id.ll_tx_model:
                select_tx_model(v);
                break;
        }
    }

    private void next() {
        // Every rate field is read and trimmed, so values made only of spaces are sent as empty
        // strings.
        T1DebitRate = et_t1_debit_rate.getText()
                .toString()
                .trim();
        T1DebitTop = et_t1_debit_top.getText()
                .toString()
                .trim();
        T1CreditRate = et_t1_credit_rate.getText()
                .toString()
                .trim();
        WXRate = et_wx_rate.getText()
                .toString()
                .trim();
        WXProductRate = et_wx_product_rate.getText()
                .toString()
                .trim();
        AliRate = et_ali_rate.getText()
                .toString()
                .trim();
        AliProductRate = et_ali_product_rate.getText()
                .toString()
                .trim();
        DoubleT1DebitRate = et_double_t1_debit_rate.getText()
                .toString()
                .trim();
        DoubleT1DebitTop = et_double_t1_debit_top.getText()
                .toString()
                .trim();
        DoubleT1CreditRate = et_double_t1_credit_rate.getText()
                .toString()
                .trim();
        T0DebitRate = et_t0_debit_rate.getText()
                .toString()
                .trim();
        T0DebitTop = et_t0_debit_top.getText()
                .toString()
                .trim();
        T0DebitProductRate = et_t0_debit_product_rate.getText()
                .toString()
                .trim();
        T0CreditRate = et_t0_credit_rate.getText()
                .toString()
                .trim();
        T0CreditProductRate = et_t0_credit_product_rate.getText()
                .toString()
                .trim();
        UnionDebit1000UpTop = et_scan_debit_top.getText()
                .toString()
                .trim();
        UnionDebit1000UpRate = et_1000_debit_up.getText()
                .toString()
                .trim();
        UnionCredit1000UpRate = et_1000_credit__up.getText()
                .toString()
                .trim();
        UnionDebit1000DownRate = et_1000_debit__down.getText()
                .toString()
                .trim();
        UnionCredit1000DownRate = et_1000_credit__down.getText()
                .toString()
                .trim();
        UnionDebit1000DownTop = et_1000_debit_top.getText()
                .toString()
                .trim();

        if (TextUtils.isEmpty(T1DebitRate)) {

        }
        //分期设置检查
        if (ll_installment.isSelected()) {
            FQ6Rate = et_fq6_rate.getText()
                    .toString()
                    .trim();
            FQ12Rate = et_fq12_rate.getText()
                    .toString()
                    .trim();
            // Checked before reading the acc id, since txBean stays null until a mode is known.
            if (txBean == null) {
                ToastUtils.showShortToast(EditRateActivity.this, "请选择贴息方式!");
                return;
            }
            TXMode = txBean.getAccId();
            if (TextUtils.isEmpty(FQ6Rate) && TextUtils.isEmpty(FQ12Rate)) {
                ToastUtils.showShortToast(EditRateActivity.this, "请至少选择一个分期费率!!");
                return;
            }
        } else {
            // Installment off clears the three values so none of them is sent.
            TXMode = "";
            FQ6Rate = "";
            FQ12Rate = "";
        }

        // Every value passed to addMerchantFifth except the signature goes into this map under its
        // own name, so a field added to the request has to be added both here and to the call.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("UserCode", "10000001");
        String timespan = AppUtils.getTimeSpan();
        params.put("Timespan", timespan);
        params.put("BodyID", SPHelper.getBodyId());
        params.put("MerchantID", MerchantID);
        params.put("IsOpenFQ", IsOpenFQ);
        params.put("T1DebitRate", T1DebitRate);
        params.put("T1DebitTop", T1DebitTop);
        params.put("T1CreditRate", T1CreditRate);
        params.put("WXRate", WXRate);
        params.put("WXProductRate", WXProductRate);
        params.put("AliRate", AliRate);
        params.put("AliProductRate", AliProductRate);
        params.put("DoubleT1DebitRate", DoubleT1DebitRate);
        params.put("DoubleT1DebitTop", DoubleT1DebitTop);
        params.put("DoubleT1CreditRate", DoubleT1CreditRate);
        params.put("T0DebitRate", T0DebitRate);
        params.put("T0DebitTop", T0DebitTop);
        params.put("T0DebitProductRate", T0DebitProductRate);
        params.put("T0CreditRate", T0CreditRate);
        params.put("T0CreditProductRate", T0CreditProductRate);
        params.put("UnionCredit1000DownRate", UnionCredit1000DownRate);
        params.put("UnionDebit1000DownRate", UnionDebit1000DownRate);
        params.put("UnionCredit1000UpRate", UnionCredit1000UpRate);
        params.put("UnionDebit1000UpRate", UnionDebit1000UpRate);
        params.put("UnionDebit1000UpTop", UnionDebit1000UpTop);
        params.put("UnionDebit1000DownTop", UnionDebit1000DownTop);
        params.put("TXMode", TXMode);
        params.put("FQ6Rate", FQ6Rate);
        params.put("FQ12Rate", FQ12Rate);
        String signature = AppUtils.getBeforeSignData(params);
        final String signBase64 = AppUtils.encoderByMd5("YOUR_SIGN_KEY", signature);
        // Arguments are positional and must follow the order addMerchantFifth declares; the
        // timespan and body id match the signed ones.
        mPresenter.addMerchantFifth(SPHelper.getBodyId(), "10000001", timespan, MerchantID, IsOpenFQ, T1DebitRate,
                T1DebitTop, T1CreditRate, WXRate, WXProductRate, AliRate, AliProductRate, DoubleT1DebitRate,
                DoubleT1DebitTop, DoubleT1CreditRate, T0DebitRate, T0DebitTop, T0DebitProductRate, T0CreditRate,
                T0CreditProductRate, UnionCredit1000DownRate, UnionDebit1000DownRate, UnionCredit1000UpRate,
                UnionDebit1000UpRate, UnionDebit1000UpTop, UnionDebit1000DownTop, TXMode, FQ6Rate, FQ12Rate, signBase64);
    }

    /**
     * Flips the row's selected state, the content's visibility and IsOpenFQ together; the typed
     * rates stay in their fields, and next() drops them when installment is off.
     */
    private void switchInstallment() {
        if (ll_installment.isSelected()) {
            ll_installment.setSelected(false);
            ll_installment_content.setVisibility(View.GONE);
            IsOpenFQ = "0";
        } else {
            ll_installment.setSelected(true);
            ll_installment_content.setVisibility(View.VISIBLE);
            IsOpenFQ = "1";
        }
    }

    //选择贴息方式
    public void select_tx_model(View view) {

        // Opens the shared picker with flag "81" and waits for a result under SELECT_TX_MODEL.
        Intent intent = new Intent(EditRateActivity.this, SelectSubActivity.class);
        intent.putExtra("flag", "81");
        startActivityForResult(intent, SELECT_TX_MODEL);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the code matches, the returned bean replaces txBean and its acc name becomes the
        // label; any other code leaves the current mode untouched.
        switch (resultCode) {
            case SELECT_TX_MODEL:
                txBean = (AccountTypeBean) data.getSerializableExtra("accountTypeBean");
                tv_tx_model.setText(txBean.getAccName());
                break;

            default:
                break;
        }
    }
}
