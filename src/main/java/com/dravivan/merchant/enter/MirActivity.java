/*
 * Hosts a three-tab entry form for a micro merchant, with one fragment per tab, and stops the user
 * from opening any tab beyond the current step. When a merchant record comes in the extras,
 * initView first requests that merchant's saved data through the presenter. The tabs are then
 * built in onGetMirMerchantInfo, starting from the saved schedule. Without a record, the tabs are
 * built at once at step 0. Public fields such as merchantBean, MerchantID, ChannelID, AgreeType,
 * step and hasGotToken are state that the hosted fragments can read; OCR is set up in initView and
 * released in onDestroy.
 */
package com.dravivan.merchant.enter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.AddMerchantBean;
import com.dravivan.merchant.bean.AreaBean;
import com.dravivan.merchant.bean.BankBean;
import com.dravivan.merchant.bean.BankServerBean;
import com.dravivan.merchant.bean.ChannelAndRateBean;
import com.dravivan.merchant.bean.ChannelBean;
import com.dravivan.merchant.bean.ChannelTypeBean;
import com.dravivan.merchant.bean.DeleteBean;
import com.dravivan.merchant.bean.MirMerchantBean;
import com.dravivan.merchant.bean.MyMerchantListBean;
import com.dravivan.merchant.bean.RateTempDetailBean;
import com.dravivan.merchant.bean.UploadPicBean;
import com.dravivan.merchant.enter.fragment.micro.MirAccountFragment;
import com.dravivan.merchant.enter.fragment.micro.MirBaseFragment;
import com.dravivan.merchant.enter.fragment.micro.MirRateFragment;
import com.dravivan.merchant.enter.mvp.micro.MirBaseContract;
import com.dravivan.merchant.enter.mvp.micro.MirBaseModel;
import com.dravivan.merchant.enter.mvp.micro.MirBasePresenter;
import com.dravivan.merchant.merchant.MerchantManageActivity;
import com.dravivan.merchant.utils.AppUtils;
import com.dravivan.merchant.utils.SPHelper;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;

import java.util.HashSet;
import java.util.Set;
import java.util.TreeMap;

public class MirActivity extends BaseActivity<MirBasePresenter, MirBaseModel> implements MirBaseContract.View {

    private static final String TAG = MirActivity.class.getSimpleName();
    private TextView tv_back_remark;
    public MirMerchantBean merchantBean;
    private AlertDialog.Builder alertDialog;
    public MyFragmentTableHost fragmentTabHost;
    private FragmentManager supportFragmentManager;
    /**
     * Stays empty for a new merchant and is filled with the record's ID when one is passed in.
     */
    public String MerchantID = "";
    public String ChannelID = "";
    /**
     * Defaults to the paper agreement; onGetMirMerchantInfo switches it to the electronic one
     * whenever IsEContral is anything other than "0".
     */
    public String AgreeType = "纸质协议";
    public ChannelAndRateBean channelAndRateBean;
    /**
     * When non-null, initView shows the review remark view; otherwise that view is hidden.
     */
    public String tag;
    private String title;
    private MyMerchantListBean.DataBean.MerchantListInfoBean dataBean;

    private String[] tabHostTitle = {"基础资料", "收款资料", "设置费率"};
    private Class[] fragmentArray = {MirBaseFragment.class, MirAccountFragment.class, MirRateFragment.class};
    private TextView tvTitle;
    /**
     * Becomes true only in the OCR token success callback and stays false if the token request
     * fails.
     */
    public boolean hasGotToken = false;
    public Set<String> imagesSet = new HashSet<>();
    public String enterTag;

    /**
     * Index of the furthest tab the user may open, which the tab change listener enforces. It is 0
     * for a new merchant and is replaced by the saved schedule when editing.
     */
    public int step = 0;

    @Override
    protected void getBundleExtras(Bundle bundle) {
        // Whether dataBean is null decides the path in initView: a record means editing an
        // existing merchant, no record means starting a new one.
        dataBean = (MyMerchantListBean.DataBean.MerchantListInfoBean) bundle.getSerializable("dataBean");
        tag = bundle.getString("TAG");
        title = bundle.getString("title");
        enterTag = bundle.getString("enterTag");
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mir;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        initColor();
        tvTitle = findViewById(R.id.tvTitle);

        tvTitle.setText(title);
        alertDialog = new AlertDialog.Builder(this);
        tv_back_remark = findViewById(R.id.tv_back_remark);
        tv_back_remark.setSelected(true);

        if (tag != null) {
            tv_back_remark.setVisibility(View.VISIBLE);
        } else {
            tv_back_remark.setVisibility(View.GONE);
        }
        // On the editing path no tabs are built here, so fragmentTabHost stays null until
        // onGetMirMerchantInfo runs, and switchFragment needs it set before it is called.
        if (dataBean != null) {
            MerchantID = dataBean.getMerchantID();
            // TreeMap keeps the parameters sorted by key, so the data handed to getBeforeSignData
            // is always built in the same order.
            TreeMap<String, String> map = new TreeMap<>();
            map.put("UserCode", "10000001");
            // One time value goes into both the signature and the request, so the two carry the
            // same Timespan.
            String time = AppUtils.getTimeSpan();
            map.put("Timespan", time);
            map.put("BodyID", SPHelper.getBodyId());
            map.put("MerchantID", dataBean.getMerchantID());
            String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", AppUtils.getBeforeSignData(map));
            mPresenter.getMirMerchantInfo(SPHelper.getBodyId(), "10000001", time, dataBean.getMerchantID(), sign);


        } else {
            //初始化
            fragmentTabHost = findViewById(R.id.tabhost);
            supportFragmentManager = getSupportFragmentManager();
            fragmentTabHost.setup(this, supportFragmentManager, R.id.main_content);
            fragmentTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
                @Override
                public void onTabChanged(String tabId) {
                    // Tab ids are the loop indexes as strings, so they always parse. Example: with
                    // step 1, tapping tab "2" gives 2 > 1, so the user is sent back to tab 1 and
                    // told to finish the account data first. That setCurrentTab fires the listener
                    // again, but 1 is not greater than 1, so it stops there.
                    if (Integer.valueOf(tabId) > step) {
                        fragmentTabHost.setCurrentTab(step);
                        // At step 2 no tab index is above the limit, so only steps 0 and 1 need a
                        // hint.
                        if (step == 0) {
                            ToastUtils.showShortToast(MirActivity.this, "请先完成基础资料");
                        } else if (step == 1) {
                            ToastUtils.showShortToast(MirActivity.this, "请先完成收款资料");

                        }

                    }
                }
            });
            //去掉标签分隔线
            fragmentTabHost.getTabWidget().setDividerDrawable(null);
            for (int i = 0; i < tabHostTitle.length; i++) {

                // Each tab's tag is its index, which the change listener parses back into a
                // number.
                TabHost.TabSpec tabSpec = fragmentTabHost.newTabSpec(String.valueOf(i)).setIndicator(getView(i));

                fragmentTabHost.addTab(tabSpec, fragmentArray[i], null);
            }

            // step is still 0 here, so the base data tab opens first.
            fragmentTabHost.setCurrentTab(step);
        }

        //初始化 ocr
        initAccessTokenWithAkSk();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.e(TAG, "onSaveInstanceState");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.e(TAG, "onRestoreInstanceState");
    }

    /**
     * The tab change listener still applies, so an index above step lands on tab step instead.
     */
    public void switchFragment(int index) {
        fragmentTabHost.setCurrentTab(index);
    }


    /**
     * Only API 23 and above get the white status bar with dark icons; older devices keep the
     * default bar.
     */
    private void initColor() {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.white));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 以AK、SK方式初始化
     */
    private void initAccessTokenWithAkSk() {
        OCR.getInstance(this).initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {

            @Override
            public void onResult(AccessToken result) {
                // 调用成功，返回AccessToken对象

                result.getAccessToken();
                hasGotToken = true;
            }

            @Override
            public void onError(OCRError error) {
                // 调用失败
                error.printStackTrace();
                // A failure is only shown to the user, and hasGotToken stays false.
                alertText("AK，SK方式获取token失败", error.getMessage());
            }
        }, getApplicationContext(), "YOUR_OCR_API_KEY", "YOUR_OCR_SECRET_KEY");
    }


    /**
     * runOnUiThread puts the dialog on the UI thread, so this can be called from whichever thread
     * the OCR callback uses. It reuses the single builder created in initView.
     */
    private void alertText(final String title, final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                alertDialog.setTitle(title)
                        .setMessage(message)
                        .setPositiveButton("确定", null)
                        .show();
            }
        });
    }

    /**
     * Builds the indicator for tab i as an icon above its title. An index outside 0 to 2 gets no
     * icon but still reads tabHostTitle[i], so i must stay below that array's length.
     */
    private View getView(int i) {
        View view = View.inflate(this, R.layout.tabcontent, null);
        TextView tv = view.findViewById(R.id.tabHost_title);
        Drawable drawable = null;
        switch (i) {
            case 0:
                drawable = ContextCompat.getDrawable(this, R.drawable.selector_company);
                break;
            case 1:
                drawable = ContextCompat.getDrawable(this, R.drawable.selector_account);
                break;
            case 2:
                drawable = ContextCompat.getDrawable(this, R.drawable.selector_rate);
                break;
        }
        //这一步必须要做,否则不会显示.
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        // Placing the drawable in the second slot puts the icon above the text.
        tv.setCompoundDrawables(null, drawable, null, null);
        tv.setText(tabHostTitle[i]);

        return view;
    }

    @Override
    public void onGetDistrict(AreaBean districtBean) {

    }

    @Override
    public void onGetCityList(AreaBean cityListBean) {

    }

    @Override
    public void onGetProvinceList(AreaBean provinceListBean) {

    }

    @Override
    public void onGetBankList(BankBean bankBean) {

    }

    @Override
    public void onGetBankService4City(BankServerBean centerBankBean) {

    }

    @Override
    public void onGetBankService4Province(BankServerBean centerBankBean) {

    }

    @Override
    public void onGetJoinBankActivity(ChannelBean channelBean) {

    }

    @Override
    public void onGetNotJoinBankActivity(ChannelBean channelBean) {

    }

    @Override
    public void onGetAgentChannel(ChannelAndRateBean agentChannelBean){

    }

    /**
     * Builds the tabs for the editing path once the saved record arrives. Any exception inside,
     * such as a non-numeric schedule, leaves the tabs unbuilt and only shows a toast saying the
     * merchant info could not be loaded.
     */
    @Override
    public void onGetMirMerchantInfo(final MirMerchantBean mirMerchantBean) {

        try {
            merchantBean = mirMerchantBean;

            if (merchantBean != null) {
                MirMerchantBean.DataBean data = merchantBean.getData();
                if (data != null) {
                    // ChannelID is kept for the fragments, as MerchantID was set in initView.
                    ChannelID = data.getIntoChannelID();
                    if (data.getAuditMsg() != null) {
                        tv_back_remark.setText("审核意见:" + data.getAuditMsg());
                    }
                    //0是纸质协议，其余是电子协议
                    if (data.getIsEContral().equals("0")) {
                        AgreeType = "纸质协议";
                    } else {
                        AgreeType = "电子协议";
                    }
                }
            }
            String currentIntoSchedule = merchantBean != null && merchantBean.getData() != null
                    ? merchantBean.getData().getCurrentIntoSchedule() : null;
            // Example: a schedule of "2" gives step 2, which opens the rate tab with every tab
            // reachable. A null or empty schedule falls back to 1 and opens the account tab, so
            // the base data tab never blocks an existing merchant.
            step = Integer.valueOf(TextUtils.isEmpty(currentIntoSchedule) ? "1" : currentIntoSchedule);
            //初始化
            fragmentTabHost = findViewById(R.id.tabhost);
            supportFragmentManager = getSupportFragmentManager();
            fragmentTabHost.setup(this, supportFragmentManager, R.id.main_content);
            //去掉标签分隔线
            fragmentTabHost.getTabWidget().setDividerDrawable(null);
            fragmentTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
                @Override
                public void onTabChanged(String tabId) {
                    if (Integer.valueOf(tabId) > step) {
                        fragmentTabHost.setCurrentTab(step);
                        if (step == 0) {
                            ToastUtils.showShortToast(MirActivity.this, "请先完成基础资料");
                        } else if (step == 1) {
                            ToastUtils.showShortToast(MirActivity.this, "请先完成收款资料");

                        }

                    }
                }
            });
            for (int i = 0; i < tabHostTitle.length; i++) {
                TabHost.TabSpec tabSpec = fragmentTabHost.newTabSpec(String.valueOf(i)).setIndicator(getView(i));
                // Each tab here gets an empty Bundle as its arguments, while the new-merchant path
                // passes null.
                Bundle bundle = new Bundle();
                fragmentTabHost.addTab(tabSpec, fragmentArray[i], bundle);
            }

            // Opening at step shows the furthest tab the saved schedule allows; it is not greater
            // than step, so the listener lets it through.
            fragmentTabHost.setCurrentTab(step);

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShortToast(MirActivity.this, "获取商户信息失败");
        }

    }

    @Override
    public void onGetRateTempDetail(RateTempDetailBean rateTempDetailBean){

    }

    @Override
    public void onAddMirFirst(AddMerchantBean addMerchantBean) {

    }

    @Override
    public void onAddMirSecond(AddMerchantBean addMerchantBean){

    }

    @Override
    public void onAddMirThird(AddMerchantBean addMerchantBean){

    }

    @Override
    public void onUploadPic(UploadPicBean uploadPicBean){

    }

    @Override
    public void onDeleteAptitude(DeleteBean deleteBean){

    }

    @Override
    public void onGetChannelType(ChannelTypeBean channelTypeBean){

    }

    @Override
    public void onCenterBank(BankServerBean centerBankBean) {

    }

    @Override
    public void onBank(BankServerBean centerBankBean) {

    }

    @Override
    public void onBranchBank(BankServerBean centerBankBean){

    }

    /**
     * With enterTag set, this goes to the merchant management screen and closes this one instead
     * of returning to the previous screen.
     */
    public void back(View view) {
        if (enterTag == null) {
            onBackPressed();

        } else {
            startActivity(new Intent(this, MerchantManageActivity.class));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 释放内存资源
        OCR.getInstance(this).release();
        // The presenter is released after the OCR instance, once super.onDestroy has run.
        mPresenter.onDestroy();
        Log.e(TAG, "onDestroy");
    }
}
