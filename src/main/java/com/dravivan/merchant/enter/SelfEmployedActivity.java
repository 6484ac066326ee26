/*
 * Runs a four-step merchant onboarding form as tabs in a MyFragmentTableHost, with one fragment
 * per tab, and stops the user from opening any tab past the current step value. When it is
 * launched with an existing merchant record, initView first asks the presenter for that merchant's
 * details with an MD5-signed request. onGetBusinessMerchantInfo then builds the tabs once the
 * reply has set step, channel and agreement type. Without a record, the tabs are built at once
 * from step 0. OCR token setup starts on entry, and the OCR instance is released on destroy.
 */
package com.dravivan.merchant.enter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.dravivan.merchant.bean.BranchBankBean;
import com.dravivan.merchant.bean.BusinessBean;
import com.dravivan.merchant.bean.ChannelAndRateBean;
import com.dravivan.merchant.bean.ChannelBean;
import com.dravivan.merchant.bean.ChannelTypeBean;
import com.dravivan.merchant.bean.DeleteBean;
import com.dravivan.merchant.bean.MyMerchantListBean;
import com.dravivan.merchant.bean.RateTempDetailBean;
import com.dravivan.merchant.bean.UploadPicBean;
import com.dravivan.merchant.enter.fragment.self_employed.SelfAccountFragment;
import com.dravivan.merchant.enter.fragment.self_employed.SelfBaseFragment;
import com.dravivan.merchant.enter.fragment.self_employed.SelfRateFragment;
import com.dravivan.merchant.enter.fragment.self_employed.SelfTalentFragment;
import com.dravivan.merchant.enter.mvp.self_employed.SelfContract;
import com.dravivan.merchant.enter.mvp.self_employed.SelfModel;
import com.dravivan.merchant.enter.mvp.self_employed.SelfPresenter;
import com.dravivan.merchant.merchant.MerchantManageActivity;
import com.dravivan.merchant.utils.AppUtils;
import com.dravivan.merchant.utils.SPHelper;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;

import java.util.HashSet;
import java.util.Set;
import java.util.TreeMap;

/**
 * BaseActivity's type parameters pair this view with SelfPresenter and SelfModel. initPresenter
 * wires them together through setVM, and the presenter reports back through the SelfContract.View
 * callbacks below.
 */
public class SelfEmployedActivity extends BaseActivity<SelfPresenter, SelfModel> implements SelfContract.View {

    /**
     * Tab titles and fragment classes are matched by index, and that index as a string is also
     * each tab's tag. Both arrays must keep the same length and order, since the setup loops read
     * fragmentArray[i] for every title.
     */
    private String[] tabHostTitle = {"商家资料", "法人资料", "收款资料", "设置费率"};
    private Class[] fragmentArray = {SelfBaseFragment.class, SelfTalentFragment.class, SelfAccountFragment.class,
            SelfRateFragment.class};
    public MyFragmentTableHost fragmentTabHost;
    private FragmentManager supportFragmentManager;
    private AlertDialog.Builder alertDialog;
    public boolean hasGotToken = false;
    public String MerchantID = "";
    public String ChannelID = "";
    /**
     * Starts as the same string onGetBusinessMerchantInfo assigns when IsEContral is "0". Any
     * other IsEContral value switches it to the second agreement string.
     */
    public String AgreeType = "纸质协议";
    private TextView tvTitle;
    private String title;
    public String IsNeedSecondSettleInfo;
    public String enterTag;
    private TextView tv_back_remark;
    public Set<String> imagesSet = new HashSet<>();
    public BusinessBean merchantBean;

    /**
     * Highest tab index the user may open, because the tab-change listener sends any higher index
     * back to this one. It starts at 0 for a new merchant and is loaded from the server's schedule
     * for an existing one. Raise it before calling switchFragment with a later index.
     */
    public int step = 0;
    public ChannelAndRateBean channelAndRateBean;

    private MyMerchantListBean.DataBean.MerchantListInfoBean dataBean;
    public String legName;
    public String tag;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Fills the fields initView depends on, so this must run before initView. A non-null
        // dataBean selects the edit path, a non-null TAG shows the remark line, a title is put in
        // the header, and a non-null enterTag changes what back does.
        dataBean = (MyMerchantListBean.DataBean.MerchantListInfoBean) extras.getSerializable("dataBean");
        tag = extras.getString("TAG");
        title = extras.getString("title");
        enterTag = extras.getString("enterTag");
    }

    private void initColor() {
        // 白色状态栏，深色状态栏图标
        Window window = getWindow();
        // The light-status-bar flag exists from API 23, so older devices keep their default status
        // bar. The flag turns the status icons dark so they stay visible on the white bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.white));
            int flag = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(flag);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_self_employed;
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
        // Token setup runs asynchronously, and hasGotToken becomes true only when its success
        // callback arrives.
        initAccessTokenWithAkSk();

        tv_back_remark = findViewById(R.id.tv_back_remark);
        tv_back_remark.setSelected(true);
        if (tag != null) {
            tv_back_remark.setVisibility(View.VISIBLE);
        } else {
            tv_back_remark.setVisibility(View.GONE);
        }

        if (dataBean != null) {
            MerchantID = dataBean.getMerchantID();
            // Builds the signed request. Parameters go into a TreeMap, so getBeforeSignData
            // receives them in ascending key order whatever order they were put in. The same
            // TimeSpan value is both signed and sent, so the signature and the request match.
            String UserCode = "10000001";
            TreeMap<String, String> params = new TreeMap<>();
            params.put("UserCode", UserCode);
            String TimeSpan = AppUtils.getTimeSpan();
            params.put("Timespan", TimeSpan);
            params.put("BodyID", SPHelper.getBodyId());
            params.put("MerchantID", dataBean.getMerchantID());
            String key = "YOUR_SIGN_KEY";
            String sign = AppUtils.encoderByMd5(key, AppUtils.getBeforeSignData(params));
            mPresenter.getBusinessMerchantInfo(SPHelper.getBodyId(), UserCode, TimeSpan, dataBean.getMerchantID(),
                    sign);
        } else {
            // New merchant: there is no server data to wait for, so tabs are built now with step
            // still 0, which locks every tab but the first.
            fragmentTabHost = findViewById(R.id.tabhost);
            supportFragmentManager = getSupportFragmentManager();
            fragmentTabHost.setup(this, supportFragmentManager, R.id.main_content);
            fragmentTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
                @Override
                public void onTabChanged(String s) {
                    // Tab tags are the indices "0" to "3". For example, with step 1 a tap on tag
                    // "3" jumps back to tab 1 and shows the step-1 toast. Toasts cover steps 0 to
                    // 2 only, because with step 3 no tab index is higher.
                    if (Integer.valueOf(s) > step) {
                        fragmentTabHost.setCurrentTab(step);
                        if (step == 0) {
                            ToastUtils.showShortToast(SelfEmployedActivity.this, "请先完成商家资料");
                        } else if (step == 1) {
                            ToastUtils.showShortToast(SelfEmployedActivity.this, "请先完成法人资料");
                        } else if (step == 2) {
                            ToastUtils.showShortToast(SelfEmployedActivity.this, "请先完成收款资料");
                        }
                    }
                }
            });
            fragmentTabHost.getTabWidget().setDividerDrawable(null);
            for (int i = 0; i < tabHostTitle.length; i++) {
                // Each tab's tag is its index as a string, which the listener parses back with
                // Integer.valueOf before comparing it to step.
                TabHost.TabSpec tabSpec = fragmentTabHost.newTabSpec(String.valueOf(i)).setIndicator(getView(i));
                fragmentTabHost.addTab(tabSpec, fragmentArray[i], null);
            }
            fragmentTabHost.setCurrentTab(step);
        }
    }

    private void initAccessTokenWithAkSk() {
        // A success only sets the flag, and the token string is read but not kept here. A failure
        // prints its stack trace and is shown in a dialog through alertText.
        OCR.getInstance(this).initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                String token = result.getAccessToken();
                hasGotToken = true;
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                alertText("AK，SK方式获取token失败", error.getMessage());
            }
        }, getApplicationContext(), "YOUR_OCR_API_KEY",
                "YOUR_OCR_SECRET_KEY");
    }

    private void alertText(final String title, final String message) {
        // Posts to the UI thread because the dialog must be shown there, and the OCR callback's
        // thread is not assumed. The single shared Builder is reconfigured on every call, so the
        // latest title and message are the ones shown.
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

    private View getView(int position) {
        // Builds a tab indicator with its icon above the title. setCompoundDrawables draws nothing
        // for a drawable without bounds, so setBounds first sizes it to its minimum width and
        // height. A null drawable leaves the top slot empty.
        Drawable drawable;
        View view = View.inflate(this, R.layout.tabcontent, null);
        TextView tvTabTitle = view.findViewById(R.id.tabHost_title);
        switch (position) {
            case 0:
                drawable = ContextCompat.getDrawable(this, R.drawable.selector_company);
                break;
            case 1:
                drawable = ContextCompat.getDrawable(this, R.drawable.selector_artificial);
                break;
            case 2:
                drawable = ContextCompat.getDrawable(this, R.drawable.selector_account);
                break;
            case 3:
                drawable = ContextCompat.getDrawable(this, R.drawable.selector_rate);
                break;
            default:
                drawable = null;
        }
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        tvTabTitle.setCompoundDrawables(null, drawable, null, null);
        tvTabTitle.setText(tabHostTitle[position]);
        return view;
    }

    /**
     * With no enterTag this behaves like the system back. Otherwise it opens
     * MerchantManageActivity and finishes this screen, so the user lands on the merchant list
     * rather than the previous screen.
     */
    public void back(View view) {
        if (enterTag == null) {
            onBackPressed();
        } else {
            Intent intent = new Intent(this, MerchantManageActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * On the edit path fragmentTabHost is only assigned in onGetBusinessMerchantInfo, so this must
     * not be called before that reply. An index above step is sent back to step by the listener.
     */
    public void switchFragment(int index) {
        fragmentTabHost.setCurrentTab(index);
    }

    @Override
    protected void onDestroy() {
        // Releases the OCR instance set up in initAccessTokenWithAkSk once the activity is gone.
        super.onDestroy();
        // 释放内存资源
        OCR.getInstance(this).release();
    }

    /**
     * Loading and error callbacks have empty bodies here, so the presenter's loading and error
     * reports produce no visible change on this screen.
     */
    @Override
    public void showLoading(String s) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
    }

    @Override
    public void onGetBusinessMerchantInfo(BusinessBean businessBean) {
        // Any exception here, such as a missing IsEContral value or a non-numeric schedule, is
        // caught and shown as a toast. step then keeps its previous value, and the tabs are still
        // built after the catch.
        try {
            merchantBean = businessBean;
            if (businessBean != null) {
                BusinessBean.DataBean data = businessBean.getData();
                if (data != null) {
                    ChannelID = data.getIntoChannelID();
                    if (data.getAuditMsg() != null) {
                        tv_back_remark.setText("审核意见:" + data.getAuditMsg());
                    }
                    if (data.getIsEContral().equals("0")) {
                        AgreeType = "纸质协议";
                    } else {
                        AgreeType = "电子协议";
                    }
                }
            }
            String currentIntoSchedule = (merchantBean != null && merchantBean.getData() != null) ? merchantBean.getData().getCurrentIntoSchedule() : null;
            // An empty or missing schedule maps to step 1, so the first two tabs open. For
            // example, "2" gives step 2 and opens the first three tabs, and a tap on the fourth is
            // sent back to the third.
            step = Integer.valueOf(TextUtils.isEmpty(currentIntoSchedule) ? "1" : currentIntoSchedule);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShortToast(SelfEmployedActivity.this, "获取商户信息失败");
        }
            // This tab setup mirrors the new-merchant path in initView but runs only after the
            // reply, because step must be known before setCurrentTab(step) selects the starting
            // tab.
            fragmentTabHost = findViewById(R.id.tabhost);
            supportFragmentManager = getSupportFragmentManager();
            fragmentTabHost.setup(this, supportFragmentManager, R.id.main_content);
            fragmentTabHost.getTabWidget().setDividerDrawable(null);
            fragmentTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
                @Override
                public void onTabChanged(String s) {
                    if (Integer.valueOf(s) > step) {
                        fragmentTabHost.setCurrentTab(step);
                        if (step == 0) {
                            ToastUtils.showShortToast(SelfEmployedActivity.this, "请先完成商家资料");
                        } else if (step == 1) {
                            ToastUtils.showShortToast(SelfEmployedActivity.this, "请先完成法人资料");
                        } else if (step == 2) {
                            ToastUtils.showShortToast(SelfEmployedActivity.this, "请先完成收款资料");
                        }
                    }
                }
            });
            for (int i = 0; i < tabHostTitle.length; i++) {
                TabHost.TabSpec tabSpec = fragmentTabHost.newTabSpec(String.valueOf(i)).setIndicator(getView(i));
                fragmentTabHost.addTab(tabSpec, fragmentArray[i], new Bundle());
            }
            fragmentTabHost.setCurrentTab(step);
    }

    /**
     * The remaining contract callbacks have empty bodies in this activity, so their responses are
     * not acted on here.
     */
    @Override
    public void onGetProvinceList(AreaBean areaBean) {

    }

    @Override
    public void onGetCityList(AreaBean areaBean) {
    }

    @Override
    public void onGetDistrict(AreaBean areaBean) {

    }

    @Override
    public void onGetBranchBankList(BranchBankBean branchBankBean) {
    }

    @Override
    public void onGetJoinBankActivity(ChannelBean channelBean) {

    }

    @Override
    public void onGetNotJoinBankActivity(ChannelBean channelBean) {

    }

    @Override
    public void onGetBankList(BankBean bankBean) {

    }

    @Override
    public void onAddBusinessFirst(AddMerchantBean addMerchantBean) {

    }

    @Override
    public void onAddBusinessSecond(AddMerchantBean addMerchantBean) {

    }

    @Override
    public void onAddBusinessThird(AddMerchantBean addMerchantBean) {

    }

    @Override
    public void onAddBusinessFourth(AddMerchantBean addMerchantBean) {

    }

    @Override
    public void onGetAgentChannel(ChannelAndRateBean channelAndRateBean) {

    }

    @Override
    public void onGetChannelType(ChannelTypeBean channelTypeBean) {

    }

    @Override
    public void onUploadPic(UploadPicBean uploadPicBean) {

    }

    @Override
    public void onGetRateTempDetail(RateTempDetailBean rateTempDetailBean) {
    }

    @Override
    public void onDeleteAptitude(DeleteBean deleteBean) {

    }

    @Override
    public void onBank(BankServerBean bankServerBean) {

    }

    @Override
    public void onBranchBank(BankServerBean bankServerBean) {

    }

    @Override
    public void onGetBankService4Province(BankServerBean bankServerBean) {

    }

    @Override
    public void onGetBankService4City(BankServerBean bankServerBean) {

    }

    @Override
    public void onCenterBank(BankServerBean centerServerBean) {

    }
}
