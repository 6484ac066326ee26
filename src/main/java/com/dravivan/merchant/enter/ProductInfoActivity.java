/*
 * Lets the user pick a product category, whether the merchant joins a bank activity, an activity
 * city when joining, and the product to file, then returns those choices to the caller. initView
 * restores any earlier choices from the launch intent and asks the presenter for the category
 * list. Each later choice sends a signed presenter request. The on-get callbacks either select a
 * lone result directly or build a bottom-sheet picker whose click handler stores the pick. The ID
 * fields, channelBean and the pickers are shared state, and changing an upper choice clears the
 * lower ones; confirm checks everything in screen order and hands it back with result code 105.
 */
package com.dravivan.merchant.enter;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.ChannelBean;
import com.dravivan.merchant.enter.mvp.ProductContract;
import com.dravivan.merchant.enter.mvp.ProductModel;
import com.dravivan.merchant.enter.mvp.ProductPresenter;
import com.dravivan.merchant.enter.mvp.bean.BankActivityAreaBean;
import com.dravivan.merchant.enter.mvp.bean.ChannelCategoryBean;
import com.dravivan.merchant.settle.baseinfo.MerBaseInfoActivity;
import com.dravivan.merchant.utils.AppUtils;
import com.dravivan.merchant.utils.SPHelper;
import com.dravivan.merchant.widget.activepicker.ActiveCityPicker;
import com.dravivan.merchant.widget.activepicker.ChannelCategoryPicker;
import com.dravivan.merchant.widget.activepicker.ChannelPicker;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;

import java.util.List;
import java.util.TreeMap;

public class ProductInfoActivity extends BaseActivity<ProductPresenter, ProductModel>
        implements ProductContract.View, View.OnClickListener {

    private Button btn_ok;
    private TextView tv_channel;
    /**
     * Activity-city row. Shown when the join flag is set or when an area response offers several
     * choices. Hidden when a single city is picked silently, when no area exists, or when the join
     * box is unticked.
     */
    private LinearLayout ll_active_city;
    private TextView tv_channel_city;
    private TextView tv_channel_detail;

    /**
     * The two boxes work as a pair: ticking one unticks the other, and unticking one ticks the
     * other. Once either is set, exactly one stays ticked, and each toggle resets city and
     * product.
     */
    private CheckBox cbNoActive;
    private CheckBox cbIsActive;

    /**
     * Category list from the last successful category response. It stays null until then, and
     * showCategoryList checks it before using categoryPicker, which is built from the same list in
     * the same callback.
     */
    private List<ChannelCategoryBean.DataBean> beanList;
    private ChannelCategoryPicker categoryPicker;

    /**
     * Product picker for the current category and city. It is null until a response with a number
     * of products other than one arrives, and is reset to null when a box is toggled or the
     * category or city changes. While it is null, the product row only shows a toast.
     */
    private ChannelPicker channelPicker;
    /**
     * Built from the latest area response that has several choices and never cleared here, so the
     * city row reopens the last list built.
     */
    private ActiveCityPicker activeCityPicker;

    private String AgentID;                 //服务商编号
    private String Flag;                    //服务商客户端类型
    private String ChannelCategoryID;       //产品大类编号

    private String BankActivityCityID;      //活动区域编号
    private String ChannelID;               //报备产品编号
    /**
     * Full record of the chosen product. It stays null when the choice came from the launch
     * intent, so confirm then builds a minimal record from ChannelID and the shown name.
     */
    private ChannelBean.DataBean channelBean;

    /**
     * On Android 6.0 and later the status bar turns white with dark icons; older versions keep the
     * theme's bar unchanged.
     */
    private void initStatusBar() {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //Android 6.0以上
            //状态栏字体设置为深色，SYSTEM_UI_FLAG_LIGHT_STATUS_BAR为SDK23增加的状态栏字体颜色设置属性
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.white));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        }
    }

    /**
     * Extras are read straight from getIntent in initView instead, so nothing happens here.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_info;
    }

    @Override
    public void initPresenter() {
        // Links this view and the model to the presenter; the on-get methods below are this
        // screen's side of that contract.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        initStatusBar();

        tv_channel = (TextView) findViewById(R.id.tv_channel);
        ll_active_city = (LinearLayout) findViewById(R.id.ll_active_city);
        tv_channel_city = (TextView) findViewById(R.id.tv_channel_city);
        tv_channel_detail = (TextView) findViewById(R.id.tv_channel_detail);
        cbNoActive = (CheckBox) findViewById(R.id.cbNoActive);
        cbIsActive = (CheckBox) findViewById(R.id.cbIsActive);

        // Ticking "not joining" clears city and product, then loads the products offered without
        // an activity for the current category. Unticking it ticks the join box instead, and that
        // box's own listener then runs.
        cbNoActive.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {

                    cbIsActive.setChecked(false);

                    tv_channel_city.setText("");
                    BankActivityCityID = "";

                    tv_channel_detail.setText("");
                    channelBean = null;
                    ChannelID = "";

                    // Without a category the boxes still flip and the old choices are still
                    // cleared, but no request is sent.
                    if (TextUtils.isEmpty(ChannelCategoryID)) {
                        ToastUtils.showShortToast(ProductInfoActivity.this, "请先选择产品大类!");
                        return;
                    }

                    // Dropping the old picker stops the product row from offering the previous
                    // mode's list before the new response arrives.
                    channelPicker = null;

                    // TreeMap iterates its keys in sorted order, so the string fed to the MD5 sign
                    // has a fixed field order whatever order the puts use. The sign covers only
                    // this map, so these entries must carry the same values as the presenter call
                    // below.
                    TreeMap<String, String> params = new TreeMap<>();
                    params.put("UserCode", "10000001");
                    String timespan = AppUtils.getTimeSpan();
                    params.put("Timespan", timespan);
                    params.put("BodyID", SPHelper.getBodyId());
                    params.put("ChannelCategoryID", ChannelCategoryID);
                    params.put("AgentID", AgentID);
                    params.put("Flag", Flag);
                    String beforeSignData = AppUtils.getBeforeSignData(params);
                    String sign = AppUtils.encoderByMd5("YOUR_APP_KEY", beforeSignData);
                    mPresenter.getNotJoinBankActivity(SPHelper.getBodyId(), "10000001", timespan, AgentID, ChannelCategoryID, Flag, sign);

                } else {
                    cbIsActive.setChecked(true);
                }
            }
        });

        // Ticking "joining" clears city and product and first asks for the activity areas; the
        // product list follows once a city is known. Unticking it ticks the other box and hides
        // the city row.
        cbIsActive.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {

                    cbNoActive.setChecked(false);

                    tv_channel_city.setText("");
                    BankActivityCityID = "";

                    tv_channel_detail.setText("");
                    channelBean = null;
                    ChannelID = "";

                    if (TextUtils.isEmpty(ChannelCategoryID)) {
                        ToastUtils.showShortToast(ProductInfoActivity.this, "请先选择产品大类!");
                        return;
                    }

                    channelPicker = null;

                    TreeMap<String, String> params = new TreeMap<>();
                    params.put("UserCode", "10000001");
                    String timespan = AppUtils.getTimeSpan();
                    params.put("Timespan", timespan);
                    params.put("BodyID", SPHelper.getBodyId());
                    params.put("ChannelCategoryID", ChannelCategoryID);
                    params.put("AgentID", AgentID);
                    params.put("Flag", Flag);
                    String beforeSignData = AppUtils.getBeforeSignData(params);
                    String sign = AppUtils.encoderByMd5("YOUR_APP_KEY", beforeSignData);
                    mPresenter.getJoinBankActivityArea(SPHelper.getBodyId(), "10000001", timespan, AgentID, ChannelCategoryID, Flag, sign);

                } else {

                    cbNoActive.setChecked(true);
                    ll_active_city.setVisibility(View.GONE);

                }

            }
        });

        btn_ok = (Button) findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(this);
        tv_channel.setOnClickListener(this);
        ll_active_city.setOnClickListener(this);
        tv_channel_detail.setOnClickListener(this);

        // The launch extras carry a previous selection when the screen opens for editing.
        Intent intent = getIntent();
        AgentID = intent.getStringExtra("AgentID");
        Flag = intent.getStringExtra("Flag");
        ChannelCategoryID = intent.getStringExtra("ChannelCategoryID");
        String isJoinBankActivity = intent.getStringExtra("IsJoinBankActivity");
        // With no flag extra, neither box is ticked, and confirm refuses to continue until the
        // user picks one.
        if (isJoinBankActivity != null) {
            if (isJoinBankActivity.equals("1")) {
                cbIsActive.setChecked(true);
            } else {
                cbNoActive.setChecked(true);
            }
            // Visibility is set from the flag here, but the area request sent by the join listener
            // can hide the row again when it answers.
            ll_active_city.setVisibility(isJoinBankActivity.equals("1") ? View.VISIBLE : View.GONE);
        }
        // the saved product, read after the box above is ticked (its listener clears the choice)
        ChannelID = intent.getStringExtra("IntoChannelID");
        BankActivityCityID = intent.getStringExtra("BankActivityCityID");
        String intoChannelName = intent.getStringExtra("IntoChannelName");
        // Names are shown only when present, so a fresh launch keeps the layout's default texts.
        if (intoChannelName != null) {
            tv_channel_detail.setText(intoChannelName);
        }
        String channelCategoryName = intent.getStringExtra("ChannelCategoryName");
        if (channelCategoryName != null) {
            tv_channel.setText(channelCategoryName);
        }
        String bankActivityCityName = intent.getStringExtra("BankActivityCityName");
        if (bankActivityCityName != null) {
            tv_channel_city.setText(bankActivityCityName);
        }

        // First request: categories for this agent and client type. No category ID goes into
        // either the sign map or the call.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("UserCode", "10000001");
        String timespan = AppUtils.getTimeSpan();
        params.put("Timespan", timespan);
        params.put("BodyID", SPHelper.getBodyId());
        params.put("AgentID", AgentID);
        params.put("Flag", Flag);
        String beforeSignData = AppUtils.getBeforeSignData(params);
        String sign = AppUtils.encoderByMd5("YOUR_APP_KEY", beforeSignData);

        mPresenter.getChannelCategory(SPHelper.getBodyId(), "10000001", timespan, AgentID, Flag, sign);
    }

    /**
     * The loading and error hooks are left empty, so nothing is shown for them on this screen.
     */
    @Override
    public void showLoading(String message) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    /**
     * Back control that acts like the system back key; it sets no result intent.
     */
    public void back(View view) {
        onBackPressed();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.tv_channel:       //产品大类
                showCategoryList();
                break;

            case R.id.ll_active_city:   //活动区域
                // Until an area response has built a picker, tapping the city row does nothing.
                if (activeCityPicker != null) {
                    activeCityPicker.show();
                }
                break;

            case R.id.tv_channel_detail://产品类目
                // A null picker means either one product was selected directly or no list exists
                // for the current choices, and the user is told the item cannot be chosen.
                if (channelPicker != null) {
                    channelPicker.show();
                } else {
                    ToastUtils.showShortToast(this, "此类目不可选择!");
                }
                break;

            case R.id.btn_ok:           //确定
                confirm();
                break;
        }

    }

    /**
     * Reloads products for the current choices. With the join box ticked it needs a city and asks
     * for activity products in that city; otherwise it asks for products without an activity. Each
     * check stops with a toast before anything is sent.
     */
    private void getChannel() {

        if (TextUtils.isEmpty(ChannelCategoryID)) {
            ToastUtils.showShortToast(this, "请选择产品大类!");
            return;
        }

        if (!cbIsActive.isChecked() && !cbNoActive.isChecked()) {
            ToastUtils.showShortToast(this, "请选择是否参与活动!");
            return;
        }

        if (TextUtils.isEmpty(ChannelCategoryID)) {
            ToastUtils.showShortToast(this, "请选择产品大类!");
            return;
        }

        // A city is required only in the join branch; the other branch's request carries no city
        // at all.
        if (cbIsActive.isChecked()) {

            if (TextUtils.isEmpty(BankActivityCityID)) {
                ToastUtils.showShortToast(this, "请选择活动区域!");
                return;
            }

            TreeMap<String, String> params = new TreeMap<>();
            params.put("UserCode", "10000001");
            String timespan = AppUtils.getTimeSpan();
            params.put("Timespan", timespan);
            params.put("BodyID", SPHelper.getBodyId());
            params.put("ChannelCategoryID", ChannelCategoryID);
            params.put("BankActivityCityID", BankActivityCityID);
            params.put("AgentID", AgentID);
            params.put("Flag", Flag);
            String beforeSignData = AppUtils.getBeforeSignData(params);
            String sign = AppUtils.encoderByMd5("YOUR_APP_KEY", beforeSignData);

            mPresenter.getJoinBankActivity(SPHelper.getBodyId(), "10000001", timespan, AgentID, ChannelCategoryID, BankActivityCityID, Flag, sign);

        } else {

            TreeMap<String, String> params = new TreeMap<>();
            params.put("UserCode", "10000001");
            String timespan = AppUtils.getTimeSpan();
            params.put("Timespan", timespan);
            params.put("BodyID", SPHelper.getBodyId());
            params.put("ChannelCategoryID", ChannelCategoryID);
            params.put("AgentID", AgentID);
            params.put("Flag", Flag);
            String beforeSignData = AppUtils.getBeforeSignData(params);
            String sign = AppUtils.encoderByMd5("YOUR_APP_KEY", beforeSignData);

            mPresenter.getNotJoinBankActivity(SPHelper.getBodyId(), "10000001", timespan, AgentID, ChannelCategoryID, Flag, sign);

        }
    }

    /**
     * Opens the category picker once categories have loaded. Picking a different category first
     * clears city, product and product picker. Picking the same one keeps them but still
     * re-requests. Example: current category A, pick B, and everything below is cleared before
     * ChannelCategoryID becomes B.
     */
    private void showCategoryList() {

        if (beanList == null) {
            ToastUtils.showShortToast(this, "获取服务商报备产品类目为空!");
            return;
        }

        // The picker is created together with beanList in onGetChannelCategory, so it is non-null
        // once the check above passes. The click listener is attached again on every open.
        categoryPicker.show();
        categoryPicker.setCategoryClickListener(new ChannelCategoryPicker.OnChannelCategoryClickListener() {
            @Override
            public void onSelected(ChannelCategoryBean.DataBean bean) {

                tv_channel.setText(bean.getChannelCategoryName());

                // An empty previous ID means this is the first pick, so nothing below it needs
                // clearing.
                if (!TextUtils.isEmpty(ChannelCategoryID) && !ChannelCategoryID.equals(bean.getChannelCategoryID())) {

                    tv_channel_city.setText("");
                    BankActivityCityID = "";

                    tv_channel_detail.setText("");
                    channelBean = null;
                    ChannelID = "";

                    channelPicker = null;

                }
                ChannelCategoryID = bean.getChannelCategoryID();

                // With neither box ticked the else branch still runs, loading products without an
                // activity even though that box stays unticked.
                if (cbIsActive.isChecked()) {

                    if (TextUtils.isEmpty(ChannelCategoryID)) {
                        ToastUtils.showShortToast(ProductInfoActivity.this, "请先选择产品大类!");
                        return;
                    }

                    TreeMap<String, String> params = new TreeMap<>();
                    params.put("UserCode", "10000001");
                    String timespan = AppUtils.getTimeSpan();
                    params.put("Timespan", timespan);
                    params.put("BodyID", SPHelper.getBodyId());
                    params.put("ChannelCategoryID", ChannelCategoryID);
                    params.put("AgentID", AgentID);
                    params.put("Flag", Flag);
                    String beforeSignData = AppUtils.getBeforeSignData(params);
                    String sign = AppUtils.encoderByMd5("YOUR_APP_KEY", beforeSignData);
                    mPresenter.getJoinBankActivityArea(SPHelper.getBodyId(), "10000001", timespan, AgentID, ChannelCategoryID, Flag, sign);

                } else {

                    TreeMap<String, String> params = new TreeMap<>();
                    params.put("UserCode", "10000001");
                    String timespan = AppUtils.getTimeSpan();
                    params.put("Timespan", timespan);
                    params.put("BodyID", SPHelper.getBodyId());
                    params.put("ChannelCategoryID", ChannelCategoryID);
                    params.put("AgentID", AgentID);
                    params.put("Flag", Flag);
                    String beforeSignData = AppUtils.getBeforeSignData(params);
                    String sign = AppUtils.encoderByMd5("YOUR_APP_KEY", beforeSignData);
                    mPresenter.getNotJoinBankActivity(SPHelper.getBodyId(), "10000001", timespan, AgentID, ChannelCategoryID, Flag, sign);

                }

                // The picker is dismissed only after the request is sent; the toast path above
                // returns first and leaves it open.
                categoryPicker.dismiss();
            }
        });
    }

    /**
     * Checks run in screen order, from top to bottom: category, activity flag, city when joining,
     * then product. The first gap stops with a toast and nothing is returned.
     */
    private void confirm() {

        if (TextUtils.isEmpty(ChannelCategoryID)) {
            ToastUtils.showShortToast(this, "请选择产品大类!");
            return;
        }

        if (!cbIsActive.isChecked() && !cbNoActive.isChecked()) {
            ToastUtils.showShortToast(this, "请选择是否参与活动!");
            return;
        }

        if (cbIsActive.isChecked() && TextUtils.isEmpty(BankActivityCityID)) {
            ToastUtils.showShortToast(this, "请选择活动区域!");
            return;
        }

        if (TextUtils.isEmpty(ChannelID)) {
            ToastUtils.showShortToast(this, "请选择报备产品!");
            return;
        }

        Intent intent = new Intent(this, MerBaseInfoActivity.class);
        if (channelBean == null) {
            //编辑没有单独获取这个产品详细信息，所以上个界面传过来信息为空，需要手动赋值
            channelBean = new ChannelBean.DataBean();
            channelBean.setChannelID(ChannelID);
            channelBean.setChannelAlias(tv_channel_detail.getText().toString().trim());
        }
        intent.putExtra("channelBean", channelBean);
        // The flag goes back as "1" for joining and "0" otherwise.
        intent.putExtra("IsJoinBankActivity", cbIsActive.isChecked() ? "1" : "0");
        intent.putExtra("ChannelCategoryID", ChannelCategoryID);
        //只有参加活动以后才选择区域，所以需要判空
        if (!TextUtils.isEmpty(BankActivityCityID)) {
            intent.putExtra("BankActivityCityID", BankActivityCityID);
        }
        // The choices go back under result code 105 and the screen closes.
        setResult(105, intent);
        finish();
    }

    /**
     * Category response. A null body is ignored. A body without data shows its message only for
     * status "01". Otherwise the list is kept and a full-width bottom-sheet picker is built but
     * not shown; showCategoryList opens it.
     */
    @Override
    public void onGetChannelCategory(ChannelCategoryBean bean) {

        if (bean == null) {
            return;
        }
        if (bean.getData() == null) {
            if ("01".equals(bean.getStatus())) {
                ToastUtils.showShortToast(this, bean.getMsg());
            }
            return;
        }

        beanList = bean.getData();

        categoryPicker = new ChannelCategoryPicker(this, R.style.MyTypeDialog, beanList);
        Window window = categoryPicker.getWindow();
        // If the dialog has no window, the picker is kept without the bottom-sheet styling.
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
    }

    /**
     * Products without an activity, using the same status handling as the category response.
     * Exactly one product is selected at once and no new picker is built. Any other count, zero
     * included, builds a picker whose click stores the choice.
     */
    @Override
    public void onGetNotJoinBankActivity(ChannelBean bean) {

        if (bean == null) {
            return;
        }
        if (bean.getData() == null) {
            if ("01".equals(bean.getStatus())) {
                ToastUtils.showShortToast(this, bean.getMsg());
            }
            return;
        }

        if (bean.getData().size() == 1) {
            tv_channel_detail.setText(bean.getData().get(0).getChannelAlias());
            ChannelID = bean.getData().get(0).getChannelID();
            channelBean = bean.getData().get(0);
        } else {
            channelPicker = new ChannelPicker(this, R.style.MyTypeDialog, bean.getData());
            Window window = channelPicker.getWindow();
            if (window == null) {
                return;
            }
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
            // The click stores both the ID that confirm checks and the full record that confirm
            // returns, then closes the list.
            channelPicker.setChannelClickListener(new ChannelPicker.OnChannelClickListener() {
                @Override
                public void onSelected(ChannelBean.DataBean bean) {
                    tv_channel_detail.setText(bean.getChannelAlias());
                    ChannelID = bean.getChannelID();
                    channelBean = bean;
                    channelPicker.dismiss();
                }
            });
        }
    }

    /**
     * Activity areas for the category, grouped by province with a city list for each. One province
     * with one city: that city is chosen silently, the row is hidden and products are requested.
     * No provinces: the city is cleared and products are requested with an empty city ID. Any
     * other shape shows the row and a two-level picker.
     */
    @Override
    public void onGetJoinBankActivityArea(BankActivityAreaBean bean) {

        if (bean != null && bean.getData() != null) {

            if (bean.getData().size() == 1 && bean.getData().get(0).getCitys().size() == 1) {

                BankActivityCityID = bean.getData().get(0).getCitys().get(0).getBankActivityCityID();
                ll_active_city.setVisibility(View.GONE);

                if (TextUtils.isEmpty(ChannelCategoryID)) {
                    ToastUtils.showShortToast(this, "请选择产品大类!");
                    return;
                }

                // Products are requested only while the join box is still ticked.
                if (cbIsActive.isChecked()) {

                    if (TextUtils.isEmpty(BankActivityCityID)) {
                        ToastUtils.showShortToast(this, "请选择活动区域!");
                        return;
                    }

                    TreeMap<String, String> params = new TreeMap<>();
                    params.put("UserCode", "10000001");
                    String timespan = AppUtils.getTimeSpan();
                    params.put("Timespan", timespan);
                    params.put("BodyID", SPHelper.getBodyId());
                    params.put("ChannelCategoryID", ChannelCategoryID);
                    params.put("BankActivityCityID", BankActivityCityID);
                    params.put("AgentID", AgentID);
                    params.put("Flag", Flag);
                    String beforeSignData = AppUtils.getBeforeSignData(params);
                    String sign = AppUtils.encoderByMd5("YOUR_APP_KEY", beforeSignData);

                    mPresenter.getJoinBankActivity(SPHelper.getBodyId(), "10000001", timespan, AgentID, ChannelCategoryID, BankActivityCityID, Flag, sign);

                }

            } else {

                if (bean.getData().size() == 0) {

                    // Cleared to an empty string, so confirm still asks for an activity area while
                    // the join box stays ticked.
                    BankActivityCityID = "";

                    if (cbIsActive.isChecked()) {
                        TreeMap<String, String> params = new TreeMap<>();
                        params.put("UserCode", "10000001");
                        String timespan = AppUtils.getTimeSpan();
                        params.put("Timespan", timespan);
                        params.put("BodyID", SPHelper.getBodyId());
                        params.put("ChannelCategoryID", ChannelCategoryID);
                        params.put("BankActivityCityID", BankActivityCityID);
                        params.put("AgentID", AgentID);
                        params.put("Flag", Flag);
                        String beforeSignData = AppUtils.getBeforeSignData(params);
                        String sign = AppUtils.encoderByMd5("YOUR_APP_KEY", beforeSignData);

                        mPresenter.getJoinBankActivity(SPHelper.getBodyId(), "10000001", timespan, AgentID, ChannelCategoryID, BankActivityCityID, Flag, sign);
                    }

                    ll_active_city.setVisibility(View.GONE);
                    return;
                }

                // Several choices: the row becomes tappable and opens the picker built below.
                ll_active_city.setVisibility(View.VISIBLE);

                activeCityPicker = new ActiveCityPicker(this, R.style.MyTypeDialog, bean.getData());
                Window window = activeCityPicker.getWindow();
                if (window == null) {
                    return;
                }
                window.setGravity(Gravity.BOTTOM);
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(attributes);

                //一级，选择省份
                activeCityPicker.setBankProvinceClickListener(new ActiveCityPicker.OnBankProvinceClickListener() {
                    @Override
                    public void onBankProvinceClick(BankActivityAreaBean.DataBean provinceBean) {
                        //更新下一级的城市列表
                        activeCityPicker.setBankList(provinceBean.getCitys());
                    }
                });

                //二级，选择城市
                activeCityPicker.setCityClickListener(new ActiveCityPicker.OnBankCityClickListener() {
                    @Override
                    public void onBankCityClick(BankActivityAreaBean.DataBean.CitysBean citysBean) {
                        tv_channel_city.setText(citysBean.getBankActivityCityName());
                        activeCityPicker.dismiss();

                        // Switching to a different city drops the product, since the product list
                        // depends on the city. A first pick, or the same city again, keeps it.
                        if (!TextUtils.isEmpty(BankActivityCityID) && !BankActivityCityID.equals(citysBean.getBankActivityCityID())) {

                            tv_channel_detail.setText("");
                            channelBean = null;
                            ChannelID = "";

                            channelPicker = null;

                        }

                        BankActivityCityID = citysBean.getBankActivityCityID();

                        if (TextUtils.isEmpty(ChannelCategoryID)) {
                            ToastUtils.showShortToast(ProductInfoActivity.this, "请先选择产品大类!");
                            return;
                        }

                        // A product request for the city is sent only while joining.
                        if (cbIsActive.isChecked()) {

                            if (TextUtils.isEmpty(BankActivityCityID)) {
                                ToastUtils.showShortToast(ProductInfoActivity.this, "请先选择活动区域!");
                                return;
                            }

                            TreeMap<String, String> params = new TreeMap<>();
                            params.put("UserCode", "10000001");
                            String timespan = AppUtils.getTimeSpan();
                            params.put("Timespan", timespan);
                            params.put("BodyID", SPHelper.getBodyId());
                            params.put("ChannelCategoryID", ChannelCategoryID);
                            params.put("BankActivityCityID", BankActivityCityID);
                            params.put("AgentID", AgentID);
                            params.put("Flag", Flag);
                            String beforeSignData = AppUtils.getBeforeSignData(params);
                            String sign = AppUtils.encoderByMd5("YOUR_APP_KEY", beforeSignData);

                            mPresenter.getJoinBankActivity(SPHelper.getBodyId(), "10000001", timespan, AgentID, ChannelCategoryID, BankActivityCityID, Flag, sign);

                        }

                    }
                });

            }

        } else {
            if (bean != null && "01".equals(bean.getStatus())) {//没有区域
                ToastUtils.showShortToast(this, bean.getMsg());
                ll_active_city.setVisibility(View.GONE);
                // Unticking the join box fires its listener, which ticks the other box. That box's
                // listener then clears city and product and loads products without an activity.
                cbIsActive.setChecked(false);
            }
        }
    }

    /**
     * Activity products for the chosen city, handled like onGetNotJoinBankActivity. One product is
     * selected directly; any other count builds a picker whose click stores the choice. A body
     * without data shows its message only for status "01".
     */
    @Override
    public void onGetJoinBankActivity(ChannelBean bean) {

        if (bean != null && bean.getData() != null) {

            if (bean.getData().size() == 1) {
                tv_channel_detail.setText(bean.getData().get(0).getChannelAlias());
                ChannelID = bean.getData().get(0).getChannelID();
                channelBean = bean.getData().get(0);
            } else {
                channelPicker = new ChannelPicker(this, R.style.MyTypeDialog, bean.getData());
                Window window = channelPicker.getWindow();
                if (window == null) {
                    return;
                }
                window.setGravity(Gravity.BOTTOM);
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(attributes);
                channelPicker.setChannelClickListener(new ChannelPicker.OnChannelClickListener() {
                    @Override
                    public void onSelected(ChannelBean.DataBean bean) {
                        tv_channel_detail.setText(bean.getChannelAlias());
                        ChannelID = bean.getChannelID();
                        channelBean = bean;
                        channelPicker.dismiss();
                    }
                });
            }

        } else if (bean != null && "01".equals(bean.getStatus())) {
            ToastUtils.showShortToast(this, bean.getMsg());
        }
    }
}
