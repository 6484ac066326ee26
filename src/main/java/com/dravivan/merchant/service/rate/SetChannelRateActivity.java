/*
 * Lets a user set per-payment-type fee rates for one agent and a chosen channel category, and copy
 * rates from one category to another. On start it fetches the agent's channel categories, and
 * their arrival builds one bottom picker that the category row and the copy dialog's source and
 * target choices all share. Picking a category fetches that category's rate detail, which reveals
 * and fills the form; the OK button checks the inputs, packs them into one $-separated RateInfo
 * string and sends it. Every request is signed the same way: parameters go into a TreeMap, become
 * a pre-sign string and are hashed with a key, and the same timestamp goes both into the map and
 * into the presenter call.
 */
package com.dravivan.merchant.service.rate;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.enter.mvp.bean.ChannelCategoryBean;
import com.dravivan.merchant.mine.ResComBean;
import com.dravivan.merchant.utils.AppUtils;
import com.dravivan.merchant.utils.SPHelper;
import com.dravivan.merchant.widget.CopyRateDialog;
import com.dravivan.merchant.widget.activepicker.ChannelCategoryPicker;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;

import java.util.List;
import java.util.TreeMap;

/**
 * 类简述：设置交易通道费率
 */
public class SetChannelRateActivity extends BaseActivity<SetChannelRatePresenter, SetChannelRateModel> implements SetChannelRateContract.View, View.OnClickListener {
    /**
     * The 21 rate inputs; each is cleared and possibly refilled when a category's rate detail
     * arrives, and read back by setChannelRate.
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
    /**
     * Despite its name, this input supplies the cap for the over-1000 debit entry (type 57) in
     * RateInfo.
     */
    private EditText et_scan_debit_top;
    private EditText et_1000_debit_up;
    private EditText et_1000_credit__up;
    private EditText et_1000_debit__down;
    private EditText et_1000_credit__down;
    /**
     * Holds the cap for the under-1000 debit entry (type 55) in RateInfo.
     */
    private EditText et_1000_down_top;
    private TextView tv_channel;

    /**
     * Read from the launching Intent and put into every signed request; nothing here checks it for
     * null.
     */
    private String AgentID;
    /**
     * Set only when a category is picked from the main category row; setChannelRate refuses to
     * submit while it is empty.
     */
    private String ChannelCategoryID;
    /**
     * These string fields are snapshots of the inputs, written and read only inside
     * setChannelRate.
     */
    private String AliRate;
    private String AliProductRate;
    private String RateInfo;
    private String T1DebitRate;
    private String T1DebitTop;
    private String T1CreditRate;
    private String WXRate;
    private String WXProductRate;
    private String DoubleT1DebitRate;
    private String DoubleT1DebitTop;
    private String DoubleT1CreditRate;
    private String T0DebitRate;
    private String T0DebitTop;
    private String T0DebitProductRate;
    private String T0CreditRate;
    private String T0CreditProductRate;
    private String UnionDebit1000UpRate;
    private String UnionDebit1000UpTop;
    private String UnionCredit1000UpRate;
    private String UnionDebit1000DownRate;
    private String UnionDebit1000DownTop;
    private String UnionCredit1000DownRate;

    /**
     * Reused across copy clicks until a copy reply with status "00" dismisses it and sets it to
     * null.
     */
    private CopyRateDialog copyRateDialog;
    /**
     * Filled by the shared picker when it is opened from the copy dialog and sent by onSave; they
     * stay null until chosen.
     */
    private String SourceChannelCategoryID;
    private String TargetChannelCategoryID;
    /**
     * Null until the category list arrives; while null, the three picker-opening methods toast and
     * return.
     */
    private List<ChannelCategoryBean.DataBean> beanList;
    /**
     * Assigned in the same step as beanList, so a non-null beanList means a picker exists.
     */
    private ChannelCategoryPicker categoryPicker;
    private LinearLayout ll_rate_content;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_channel_rate;
    }

    @Override
    public void initPresenter() {
        // Connects the presenter to this view and the model so its replies reach the on...
        // callbacks below.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    public void initView() {
        initColor();
        AgentID = getIntent().getStringExtra("AgentID");
        ll_rate_content = findViewById(R.id.ll_rate_content);
        // The form stays hidden until a category is chosen and its rate detail has loaded.
        ll_rate_content.setVisibility(View.GONE);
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
        et_1000_down_top = findViewById(R.id.et_1000_down_top);
        tv_channel = findViewById(R.id.tv_channel);
        findViewById(R.id.btn_ok).setOnClickListener(this);
        tv_channel.setOnClickListener(this);
        // TreeMap keeps keys sorted, so the pre-sign string is built from the parameters in a
        // fixed alphabetical order whatever the put order.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("UserCode", "10000001");
        // The timestamp is taken once so the signed map and the request carry the same value; a
        // second getTimeSpan call for the request could differ.
        String Timespan = AppUtils.getTimeSpan();
        map.put("Timespan", Timespan);
        map.put("BodyID", SPHelper.getBodyId());
        map.put("AgentID", AgentID);
        // The signature covers exactly the values passed to the presenter below.
        String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", AppUtils.getBeforeSignData(map));
        // The reply arrives in onGetAgentSetRateChannelCategory, which builds the picker.
        mPresenter.getAgentSetRateChannelCategory(SPHelper.getBodyId(),
                "10000001", Timespan, AgentID, sign);
    }

    //状态栏设为白色并使用深色图标
    private void initColor() {
        Window window = getWindow();
        // The light status bar flag exists from API 23; on older versions the window keeps its
        // default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setStatusBarColor(getResources().getColor(R.color.white));

            // Dark icons keep the status bar readable on the white background set above.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Has the View-argument signature that layout onClick attributes require; nothing in this
     * class calls it.
     */
    public void back(View view) {
        onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Only the category row and the OK button register this listener.
        switch (v.getId()) {
            case R.id.tv_channel:
                showCategoryList();
                break;
            case R.id.btn_ok:
                setChannelRate();
                break;
        }
    }

    /**
     * 选择渠道类目后获取该类目的费率详情
     */
    private void showCategoryList() {
        // beanList stays null until categories arrive, or for good if that reply had no data.
        if (beanList == null) {
            ToastUtils.showShortToast(this, "获取服务商报备渠道类目为空!");
            return;
        }
        // The picker is shared, so setting the listener here replaces any listener set from the
        // copy dialog, and a pick now drives the main form.
        categoryPicker.show();
        categoryPicker.setCategoryClickListener(new ChannelCategoryPicker.OnChannelCategoryClickListener() {
            @Override
            public void onSelected(ChannelCategoryBean.DataBean dataBean) {
                tv_channel.setText(dataBean.getChannelCategoryName());
                // Stored before the request so a later OK submits rates for this same category.
                ChannelCategoryID = dataBean.getChannelCategoryID();
                categoryPicker.dismiss();
                TreeMap<String, String> map = new TreeMap<>();
                map.put("UserCode", "10000001");
                String Timespan = AppUtils.getTimeSpan();
                map.put("Timespan", Timespan);
                map.put("BodyID", SPHelper.getBodyId());
                map.put("AgentID", AgentID);
                // The detail request adds ChannelCategoryID to the signed map, matching the extra
                // argument in the call below.
                map.put("ChannelCategoryID", ChannelCategoryID);
                String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", AppUtils.getBeforeSignData(map));
                // The reply fills the form in onGetAgentChannelCategoryRateDetail.
                mPresenter.getAgentChannelCategoryRateDetail(SPHelper.getBodyId(),
                        "10000001", Timespan, AgentID, ChannelCategoryID, sign);

            }
        });
    }

    private void showSourceCategoryList() {
        if (beanList == null) {
            ToastUtils.showShortToast(this, "获取服务商报备渠道类目为空!");
            return;
        }
        categoryPicker.show();
        // Replacing the listener makes a pick set the copy source instead of the main category;
        // the main form and ChannelCategoryID are untouched.
        categoryPicker.setCategoryClickListener(new ChannelCategoryPicker.OnChannelCategoryClickListener() {
            @Override
            public void onSelected(ChannelCategoryBean.DataBean dataBean) {
                // The label is only updated if a copy dialog exists; the ID is stored either way.
                if (copyRateDialog != null) {
                    copyRateDialog.setSource(dataBean.getChannelCategoryName());
                }
                SourceChannelCategoryID = dataBean.getChannelCategoryID();
                categoryPicker.dismiss();
            }
        });
    }

    private void showTargetCategoryList() {
        if (beanList == null) {
            ToastUtils.showShortToast(this, "获取服务商报备渠道类目为空!");
            return;
        }
        categoryPicker.show();
        // Same as the source picker, but a pick sets the copy target.
        categoryPicker.setCategoryClickListener(new ChannelCategoryPicker.OnChannelCategoryClickListener() {
            @Override
            public void onSelected(ChannelCategoryBean.DataBean dataBean) {
                if (copyRateDialog != null) {
                    copyRateDialog.setTarget(dataBean.getChannelCategoryName());
                }
                TargetChannelCategoryID = dataBean.getChannelCategoryID();
                categoryPicker.dismiss();
            }
        });
    }

    /**
     * 设置交易通道费率
     * 费率类型
     * 1:T1借记卡
     * 2:T1贷记卡
     * 41:微信
     * 51:支付宝
     * 65:借记卡T1双免
     * 66:贷记卡T1双免
     * 71:借记卡T0
     * 72:贷记卡T0
     * 55:1000以下借记卡
     * 56:1000以下贷记卡
     * 57:1000以上借记卡
     * 58:1000以上贷记卡
     * 数据格式:费率类型,费率,封顶手续费,产品类费率，各项以$分隔。
     */
    private void setChannelRate() {
        // A category must be picked first, since the rates are saved against it.
        if (TextUtils.isEmpty(ChannelCategoryID)) {
            ToastUtils.showShortToast(this, "请选择渠道类目!");
            return;
        }
        // All inputs are trimmed before checking, so a field of only spaces counts as empty.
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

        UnionDebit1000UpTop = et_scan_debit_top.getText().toString().trim();
        UnionDebit1000UpRate = et_1000_debit_up.getText().toString().trim();
        UnionCredit1000UpRate = et_1000_credit__up.getText().toString().trim();
        UnionDebit1000DownRate = et_1000_debit__down.getText().toString().trim();
        UnionCredit1000DownRate = et_1000_credit__down.getText().toString().trim();
        UnionDebit1000DownTop = et_1000_down_top.getText().toString().trim();

        // The checks stop at the first empty field with a single toast. The six 1000-band inputs
        // are not among them; left blank they go into RateInfo as empty slots, for example
        // "55,,,0$".
        if (TextUtils.isEmpty(T1DebitRate)) {
            ToastUtils.showShortToast(this, "请输入T1借记卡费率");
            return;
        }
        if (TextUtils.isEmpty(T1DebitTop)) {
            ToastUtils.showShortToast(this, "请输入T1借记卡封顶手续费");
            return;
        }
        if (TextUtils.isEmpty(T1DebitTop)) {
            ToastUtils.showShortToast(this, "请输入T1借记卡封顶手续费");
            return;
        }
        if (TextUtils.isEmpty(T1CreditRate)) {
            ToastUtils.showShortToast(this, "请输入T1贷记卡费率");
            return;
        }
        if (TextUtils.isEmpty(WXRate)) {
            ToastUtils.showShortToast(this, "请输入微信费率");
            return;
        }
        if (TextUtils.isEmpty(WXProductRate)) {
            ToastUtils.showShortToast(this, "请输入微信产品费率");
            return;
        }
        if (TextUtils.isEmpty(AliRate)) {
            ToastUtils.showShortToast(this, "请输入支付宝费率");
            return;
        }
        if (TextUtils.isEmpty(AliProductRate)) {
            ToastUtils.showShortToast(this, "请输入支付宝产品费率");
            return;
        }
        if (TextUtils.isEmpty(DoubleT1DebitRate)) {
            ToastUtils.showShortToast(this, "请输入借记卡T1双免费率");
            return;
        }
        if (TextUtils.isEmpty(DoubleT1DebitTop)) {
            ToastUtils.showShortToast(this, "请输入借记卡T1双免封顶手续费");
            return;
        }
        if (TextUtils.isEmpty(DoubleT1CreditRate)) {
            ToastUtils.showShortToast(this, "请输入贷记卡T1双免费率");
            return;
        }
        if (TextUtils.isEmpty(T0DebitRate)) {
            ToastUtils.showShortToast(this, "请输入借记卡T0费率");
            return;
        }
        if (TextUtils.isEmpty(T0DebitTop)) {
            ToastUtils.showShortToast(this, "请输入借记卡T0封顶手续费");
            return;
        }
        if (TextUtils.isEmpty(T0DebitProductRate)) {
            ToastUtils.showShortToast(this, "请输入借记卡T0产品手续费");
            return;
        }
        if (TextUtils.isEmpty(T0CreditRate)) {
            ToastUtils.showShortToast(this, "请输入贷记卡T0费率");
            return;
        }
        if (TextUtils.isEmpty(T0CreditProductRate)) {
            ToastUtils.showShortToast(this, "请输入贷记卡T0产品手续费");
            return;
        }

        // Twelve entries of type,rate,cap,product rate joined by $, with no trailing $ after type
        // 72. Slots a type does not use are sent as 0. Example: T1DebitRate "0.6" and T1DebitTop
        // "20" give "1,0.6,20,0$"; WXRate "0.38" and WXProductRate "0.1" give "41,0.38,0,0.1$".
        RateInfo = "1," + T1DebitRate + "," + T1DebitTop + ",0$" +
                "2," + T1CreditRate + ",0,0$" +
                "41," + WXRate + ",0," + WXProductRate + "$" +
                "51," + AliRate + ",0," + AliProductRate + "$" +
                "65," + DoubleT1DebitRate + "," + DoubleT1DebitTop + ",0$" +
                "66," + DoubleT1CreditRate + ",0,0$" +
                "71," + T0DebitRate + "," + T0DebitTop + "," + T0DebitProductRate + "$" +
                "55," + UnionDebit1000DownRate + "," + UnionDebit1000DownTop + ",0$" +
                "56," + UnionCredit1000DownRate + ",0,0$" +
                "57," + UnionDebit1000UpRate + "," + UnionDebit1000UpTop + ",0$" +
                "58," + UnionCredit1000UpRate + ",0,0$" +
                "72," + T0CreditRate + ",0," + T0CreditProductRate;
        // RateInfo is part of the signed map, so the whole packed string is covered by the
        // signature.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("UserCode", "10000001");
        String Timespan = AppUtils.getTimeSpan();
        map.put("Timespan", Timespan);
        map.put("BodyID", SPHelper.getBodyId());
        map.put("AgentID", AgentID);
        map.put("ChannelCategoryID", ChannelCategoryID);
        map.put("RateInfo", RateInfo);
        String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", AppUtils.getBeforeSignData(map));
        // The server's answer is shown by onSetAgentChannelCategoryRate.
        mPresenter.setAgentChannelCategoryRate(SPHelper.getBodyId(),
                "10000001", Timespan, AgentID, ChannelCategoryID, RateInfo, sign);
    }

    /**
     * The loading and error hooks are empty, so the presenter's calls to them have no visible
     * effect here.
     */
    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void onGetAgentSetRateChannelCategory(ChannelCategoryBean channelCategoryBean) {
        // A null reply or one without data leaves beanList null, so opening any picker just shows
        // the empty-category toast.
        if (channelCategoryBean != null && channelCategoryBean.getData() != null) {
            beanList = channelCategoryBean.getData();
            // Built with the full list and title; a later reply would replace both beanList and
            // the picker.
            categoryPicker = new ChannelCategoryPicker(SetChannelRateActivity.this,
                    R.style.MyTypeDialog, beanList, "请选择渠道类目");
            Window window = categoryPicker.getWindow();
            // Without a window the picker keeps its default layout, but it is already assigned and
            // can still be shown.
            if (window == null) {
                return;
            }
            // Places the picker at the bottom with no padding, full width and only as tall as its
            // content.
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
        }
    }

    @Override
    public void onSetAgentChannelCategoryRate(ResComBean resComBean) {
        // The server message is shown whether the save succeeded or not; the fallback text appears
        // only when the message is null.
        if (resComBean.getMsg() != null) {
            ToastUtils.showShortToast(this, resComBean.getMsg());
        } else {
            ToastUtils.showShortToast(this, "设置出错，请联系客服!");
        }
    }

    @Override
    public void onGetAgentChannelCategoryRateDetail(ChannelRateDetail rateDetail) {
        if (rateDetail != null && rateDetail.getData() != null) {
            // Reveals the form now that there are values to edit.
            ll_rate_content.setVisibility(View.VISIBLE);
            // Every input is cleared first, so values from a previously chosen category don't
            // linger where the new detail has nulls.
            for (EditText et : new EditText[]{et_t1_debit_rate, et_t1_debit_top, et_t1_credit_rate,
                    et_wx_rate, et_wx_product_rate, et_ali_rate, et_ali_product_rate,
                    et_double_t1_debit_rate, et_double_t1_debit_top, et_double_t1_credit_rate,
                    et_t0_debit_rate, et_t0_debit_top, et_t0_debit_product_rate, et_t0_credit_rate,
                    et_t0_credit_product_rate, et_scan_debit_top, et_1000_debit_up, et_1000_credit__up,
                    et_1000_debit__down, et_1000_credit__down, et_1000_down_top}) {
                et.setText("");
            }
            ChannelRateDetail.DataBean data = rateDetail.getData();
            if (data.getAliRate() != null) {
                et_ali_rate.setText(data.getAliRate());
            }
            if (data.getWechatRate() != null) {
                et_wx_rate.setText(data.getWechatRate());
            }
            // One server debit rate fills both the T1 and T0 debit rate inputs; each can be edited
            // separately before submitting.
            if (data.getDebitRate() != null) {
                et_t1_debit_rate.setText(data.getDebitRate());
                et_t0_debit_rate.setText(data.getDebitRate());
            }
            // The single debit limit fills all three debit caps: T1, T0 and T1 double-free.
            if (data.getDebitLimit() != null) {
                et_t1_debit_top.setText(data.getDebitLimit());
                et_t0_debit_top.setText(data.getDebitLimit());
                et_double_t1_debit_top.setText(data.getDebitLimit());
            }
            // One credit rate fills both the T0 and T1 credit inputs.
            if (data.getCreditRate() != null) {
                et_t0_credit_rate.setText(data.getCreditRate());
                et_t1_credit_rate.setText(data.getCreditRate());
            }

            if (data.getDoubleDebitRate() != null) {
                et_double_t1_debit_rate.setText(data.getDoubleDebitRate());
            }
            if (data.getDoubleCreditRate() != null) {
                et_double_t1_credit_rate.setText(data.getDoubleCreditRate());
            }
            if (data.getUnionPay1000UpDebit() != null) {
                et_1000_debit_up.setText(data.getUnionPay1000UpDebit());
            }
            if (data.getUnionPay1000UpDebitLimit() != null) {
                et_scan_debit_top.setText(data.getUnionPay1000UpDebitLimit());
            }
            if (data.getUnionPay1000DownDebit() != null) {
                et_1000_debit__down.setText(data.getUnionPay1000DownDebit());
            }
            if (data.getUnionPay1000DownDebitLimit() != null) {
                et_1000_down_top.setText(data.getUnionPay1000DownDebitLimit());
            }
            if (data.getUnionPay1000UpCreditRate() != null) {
                et_1000_credit__up.setText(data.getUnionPay1000UpCreditRate());
            }
            if (data.getUnionPay1000DownCreditRate() != null) {
                et_1000_credit__down.setText(data.getUnionPay1000DownCreditRate());
            }
            // One product rate is copied into the WeChat, Alipay, T0 debit and T0 credit product
            // inputs.
            if (data.getProductRate() != null) {
                et_wx_product_rate.setText(data.getProductRate());
                et_ali_product_rate.setText(data.getProductRate());
                et_t0_credit_product_rate.setText(data.getProductRate());
                et_t0_debit_product_rate.setText(data.getProductRate());
            }
        }
    }

    @Override
    public void onCopyAgentChannelCategoryRate(ResComBean resComBean) {
        // The message is always shown when present; the dialog is closed only when the status is
        // "00".
        if (resComBean.getMsg() != null) {
            ToastUtils.showShortToast(this, resComBean.getMsg());
            if (resComBean.getStatus().equals("00")) {
                if (copyRateDialog != null && copyRateDialog.isShowing()) {
                    copyRateDialog.dismiss();
                    // Setting it to null makes the next copy click build a fresh dialog; the
                    // source and target ID fields keep their earlier values.
                    copyRateDialog = null;
                }
            }
        } else {
            ToastUtils.showShortToast(this, "设置出错，请联系客服!");
        }
    }

    public void copy(View view) {
        // Created on first use and reused while it exists, so its source and target labels persist
        // between openings.
        if (copyRateDialog == null) {
            copyRateDialog = new CopyRateDialog(this);
        }
        copyRateDialog.show();
        // The listener is set again on every open and handles save and both category choices.
        copyRateDialog.setOptlistener(new CopyRateDialog.OnOptlistener() {
            @Override
            public void onSave() {
                // Both category IDs are signed and sent; one that was never chosen is passed as
                // null.
                TreeMap<String, String> map = new TreeMap<>();
                map.put("UserCode", "10000001");
                String Timespan = AppUtils.getTimeSpan();
                map.put("Timespan", Timespan);
                map.put("BodyID", SPHelper.getBodyId());
                map.put("AgentID", AgentID);
                map.put("SourceChannelCategoryID", SourceChannelCategoryID);
                map.put("TargetChannelCategoryID", TargetChannelCategoryID);
                String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", AppUtils.getBeforeSignData(map));
                // The reply arrives in onCopyAgentChannelCategoryRate.
                mPresenter.copyAgentChannelCategoryRate(SPHelper.getBodyId(),
                        "10000001", Timespan, AgentID, SourceChannelCategoryID,
                        TargetChannelCategoryID, sign);
            }

            @Override
            public void onSelectSource() {
                // Opens the shared picker in source mode.
                showSourceCategoryList();
            }

            @Override
            public void onSelectTarget() {
                // Opens the shared picker in target mode.
                showTargetCategoryList();
            }
        });
    }
}
