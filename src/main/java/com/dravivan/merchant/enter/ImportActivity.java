/*
 * Hosts a four-step merchant entry flow in a tab host whose tabs carry the company, legal-person,
 * account and rate fragments. Entry state shared across steps is kept in public fields. When an
 * existing merchant arrives in the extras, the activity first requests that merchant's stored
 * company info with a signed parameter map and builds the tabs only in onGetCompanyMerchantInfo.
 * Without one, it builds the tabs at once at step 0. In both paths a tab-change listener sends the
 * user back to tab step whenever a later tab is picked, so step must be raised before a later tab
 * can be shown. An OCR access token is requested at startup, and the OCR instance is released in
 * onDestroy.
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

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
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
import com.dravivan.merchant.bean.ChannelAndRateBean;
import com.dravivan.merchant.bean.ChannelBean;
import com.dravivan.merchant.bean.ChannelTypeBean;
import com.dravivan.merchant.bean.CompanyBean;
import com.dravivan.merchant.bean.DeleteBean;
import com.dravivan.merchant.bean.MyMerchantListBean;
import com.dravivan.merchant.bean.RateTempDetailBean;
import com.dravivan.merchant.bean.UploadPicBean;
import com.dravivan.merchant.enter.fragment.company.AccountFragment;
import com.dravivan.merchant.enter.fragment.company.ArtificialInfoFragment;
import com.dravivan.merchant.enter.fragment.company.CompanyInfoFragment;
import com.dravivan.merchant.enter.fragment.company.RateFragment;
import com.dravivan.merchant.enter.mvp.company.MerchantBaseContract;
import com.dravivan.merchant.enter.mvp.company.MerchantBaseModel;
import com.dravivan.merchant.enter.mvp.company.MerchantBasePresenter;
import com.dravivan.merchant.merchant.MerchantManageActivity;
import com.dravivan.merchant.utils.AppUtils;
import com.dravivan.merchant.utils.SPHelper;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

/**
 * 功能：
 * 描述：录入页面
 * 1、公司资料 2、法人资料 3、收款资料 4、设置费率
 * <p>
 * tabhost默认设置成当前步骤，未完成的步骤之后的页面不能切换
 */

public class ImportActivity extends BaseActivity<MerchantBasePresenter, MerchantBaseModel>
        implements MerchantBaseContract.View {
    private TextView tvTitle;

    /**
     * tabHostTitle and fragmentArray are parallel arrays: index i of each makes tab i. The tab's
     * id is String.valueOf(i), which the change listener parses back to compare with step.
     */
    private String[] tabHostTitle = {"公司资料", "法人资料", "收款资料", "设置费率"};
    private Class[] fragmentArray = {CompanyInfoFragment.class, ArtificialInfoFragment.class, AccountFragment.class, RateFragment.class};

    public MyFragmentTableHost fragmentTabHost;
    private FragmentManager supportFragmentManager;
    /**
     * When this extra is present, the screen loads an existing merchant instead of starting blank.
     */
    private MyMerchantListBean.DataBean.MerchantListInfoBean dataBean;
    public String tag;
    public String enterTag;
    private String title;

    private AlertDialog.Builder alertDialog;

    /**
     * Becomes true only in the OCR token success callback.
     */
    public boolean hasGotToken = false;
    private TextView tv_back_remark;
    /**
     * Both start empty. MerchantID is set from dataBean, and ChannelID from the loaded company
     * data.
     */
    public String MerchantID = "";
    public String ChannelID = "";
    public CompanyBean merchantBean;
    public ChannelAndRateBean channelAndRateBean;
    public String legName;
    /**
     * Starts as the paper agreement. onGetCompanyMerchantInfo switches it to the electronic
     * agreement unless IsEContral is "0".
     */
    public String AgreeType = "纸质协议";
    public Set<String> imagesSet = new HashSet<>();
    /**
     * Highest tab index the user may open; the change listener forces any later selection back to
     * this tab.
     */
    public int step = 0;
    public String IsNeedSecondSettleInfo = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Any of these may be null if the extra is missing. tag controls whether the remark line
        // is shown, and enterTag controls what back does.
        dataBean = (MyMerchantListBean.DataBean.MerchantListInfoBean) extras.getSerializable("dataBean");
        tag = extras.getString("TAG");
        title = extras.getString("title");
        enterTag = extras.getString("enterTag");
    }


    @Override
    protected void onRestoreInstanceState(@Nullable Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.e("TAG", "onRestoreInstanceState");

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.e("TAG", "onSaveInstanceState");
    }


    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_import;
    }

    private void initColor() {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //添加Flag把状态栏设为可绘制模式
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(getResources().getColor(R.color.white));
            //状态栏使用深色图标
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    // 切换fragment
    public void switchFragment(int index) {
        // Any index above step is reverted by the change listener, so callers must raise step
        // before moving forward.
        fragmentTabHost.setCurrentTab(index);
    }

    @Override
    public void initView() {
        initColor();
        tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(title);


        // A single builder is kept so alertText can reuse it for each alert.
        this.alertDialog = new AlertDialog.Builder(this);
        tv_back_remark = findViewById(R.id.tv_back_remark);
        tv_back_remark.setSelected(true);
        // The remark line is shown only when a TAG extra was passed. Its text is filled with the
        // audit message once the company info loads.
        if (tag != null) {
            tv_back_remark.setVisibility(View.VISIBLE);
        } else {
            tv_back_remark.setVisibility(View.GONE);
        }




        // The token request starts before the tabs are set up, and its result arrives through the
        // listener.
        initAccessTokenWithAkSk();

        // For an existing merchant, fragmentTabHost and supportFragmentManager stay null until
        // onGetCompanyMerchantInfo builds the tabs.
        if (dataBean != null) {
            MerchantID = dataBean.getMerchantID();
            //获取已录入的资料及当前进行的步骤
            TreeMap<String, String> treeMap = new TreeMap<>();
            treeMap.put("UserCode", "10000001");
            String timespan = AppUtils.getTimeSpan();
            treeMap.put("Timespan", timespan);
            treeMap.put("BodyID", SPHelper.getBodyId());
            treeMap.put("MerchantID", dataBean.getMerchantID());
            String beforeSignData = AppUtils.getBeforeSignData(treeMap);
            String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeSignData);
            mPresenter.getCompanyMerchantInfo(SPHelper.getBodyId(), "10000001"
                    , timespan, dataBean.getMerchantID(), sign);
        } else {
            // New merchant: the tabs are built immediately, and step is still 0.
            fragmentTabHost = findViewById(R.id.tabhost);
            this.supportFragmentManager = getSupportFragmentManager();
            fragmentTabHost.setup(this, supportFragmentManager, R.id.main_content);
            //去掉分割线
            fragmentTabHost.getTabWidget().setDividerDrawable(null);
            fragmentTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
                @Override
                public void onTabChanged(String tabId) {
                    // Example: with step 1, tapping tab 3 parses "3". Since 3 > 1, the host
                    // returns to tab 1 and a toast asks the user to finish the legal-person info
                    // first.
                    Integer toId = Integer.valueOf(tabId);
                    if (toId > step) {
                        fragmentTabHost.setCurrentTab(step);
                        if (step == 0) {
                            ToastUtils.showShortToast(ImportActivity.this, "请先完成公司资料");
                        } else if (step == 1) {
                            ToastUtils.showShortToast(ImportActivity.this, "请先完成法人资料");
                        } else if (step == 2) {
                            ToastUtils.showShortToast(ImportActivity.this, "请先完成收款资料");
                        }

                    }

                }
            });
            //给TabHost添加Fragment
            for (int i = 0; i < tabHostTitle.length; i++) {
                // The tab id is the index as text, which is the form onTabChanged converts back
                // with Integer.valueOf.
                TabHost.TabSpec tabSpec = fragmentTabHost.newTabSpec(String.valueOf(i));
                tabSpec.setIndicator(getView(i));
                fragmentTabHost.addTab(tabSpec, fragmentArray[i], new Bundle());
            }
            fragmentTabHost.setCurrentTab(step);


        }


    }

    /**
     * Only logs the fragments held by the manager. That field is set only where the tabs are
     * built.
     */
    public void refreshData() {
        List<Fragment> fragments = supportFragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            Log.e("TAG==", fragment.toString());
        }
    }


    /**
     * On success it only sets hasGotToken. On failure it shows the error message through
     * alertText.
     */
    private void initAccessTokenWithAkSk() {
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
        }, getApplicationContext(), "YOUR_OCR_API_KEY", "YOUR_OCR_SECRET_KEY");
    }


    private void alertText(final String title, final String message) {
        // Posting through runOnUiThread shows the dialog on the UI thread, whichever thread the
        // OCR callback runs on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each call sets the title and message on the shared builder again, and show()
                // creates a new dialog.
                alertDialog.setTitle(title)
                        .setMessage(message)
                        .setPositiveButton("确定", null)
                        .show();
            }
        });
    }

    /**
     * Indices 0 to 3 each pick a selector icon; any other index leaves the drawable null and the
     * tab has no top icon.
     */
    private View getView(int i) {
        View view = View.inflate(this, R.layout.tabcontent, null);
        Drawable drawable = null;
        TextView textView = view.findViewById(R.id.tabHost_title);
        switch (i) {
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

        }
        if (drawable != null) {
            // setBounds is needed because setCompoundDrawables uses the drawable's bounds as
            // given, and unset bounds would draw nothing.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        textView.setCompoundDrawables(null, drawable, null, null);
        textView.setText(tabHostTitle[i]);
        return view;
    }

    public void back(View v) {
        // Without enterTag, back behaves normally. With enterTag, it opens merchant management and
        // finishes this activity.
        if (enterTag == null) {
            onBackPressed();
        } else {
            Intent intent = new Intent(this, MerchantManageActivity.class);
            startActivity(intent);
            finish();
        }

    }


    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 释放内存资源
        OCR.getInstance(this).release();
    }

    // 获取初始资料
    @Override
    public void onGetCompanyMerchantInfo(CompanyBean companyBean) {
        // Any exception in this block, such as a non-numeric schedule reaching Integer.valueOf, is
        // printed and reported with a toast, and the tabs may be left unbuilt.
        try {
            // Stored even when null, which makes the schedule below fall back to "1".
            merchantBean = companyBean;
            if (companyBean != null) {
                CompanyBean.DataBean data = companyBean.getData();
                if (data != null) {
                    ChannelID = data.getIntoChannelID();
                    if (data.getAuditMsg() != null) {
                        tv_back_remark.setText("审核意见:" + data.getAuditMsg());
                    }
                    legName = companyBean.getData().getLegalName();
                    String eContral = data.getIsEContral();
                    // An IsEContral of "0" means the paper agreement; any other value means the
                    // electronic agreement.
                    if (eContral.equals("0")) {
                        AgreeType = "纸质协议";
                    } else {
                        AgreeType = "电子协议";
                    }
                }
            }
            //获取当前进行的步骤
            String currentIntoSchedule = merchantBean != null && merchantBean.getData() != null
                    ? merchantBean.getData().getCurrentIntoSchedule() : null;
            // A missing or empty schedule becomes "1", so tabs 0 and 1 are open. A schedule of "2"
            // would open tabs 0 to 2 and block the rate tab.
            if (TextUtils.isEmpty(currentIntoSchedule)) {
                currentIntoSchedule = "1";
            }
            this.step = Integer.valueOf(currentIntoSchedule);

            // Same setup as the new-merchant path. It is done here because step is known only
            // after the response arrives.
            fragmentTabHost = findViewById(R.id.tabhost);


            this.supportFragmentManager = getSupportFragmentManager();
            fragmentTabHost.setup(this, supportFragmentManager, R.id.main_content);
            //去掉分割线
            fragmentTabHost.getTabWidget().setDividerDrawable(null);
            fragmentTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
                @Override
                public void onTabChanged(String tabId) {
                    Integer toId = Integer.valueOf(tabId);
                    if (toId > step) {
                        fragmentTabHost.setCurrentTab(step);
                        if (step == 0) {
                            ToastUtils.showShortToast(ImportActivity.this, "请先完成公司资料");
                        } else if (step == 1) {
                            ToastUtils.showShortToast(ImportActivity.this, "请先完成法人资料");
                        } else if (step == 2) {
                            ToastUtils.showShortToast(ImportActivity.this, "请先完成收款资料");
                        }

                    }

                }
            });

            for (int i = 0; i < tabHostTitle.length; i++) {
                TabHost.TabSpec tabSpec = fragmentTabHost.newTabSpec(String.valueOf(i));
                tabSpec.setIndicator(getView(i));
                fragmentTabHost.addTab(tabSpec, fragmentArray[i], new Bundle());
            }
            // Opens the tab at index step, the current step of the loaded merchant.
            fragmentTabHost.setCurrentTab(step);


        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShortToast(ImportActivity.this, "获取商户资料失败");
        }

    }

    /**
     * This callback and all those below it have empty bodies in this activity.
     */
    @Override
    public void onGetAgentChannel(ChannelAndRateBean channelAndRateBean) {

    }

    @Override
    public void onAddCompanyFirst(AddMerchantBean addMerchantBean) {

    }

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
    public void onUploadPic(UploadPicBean uploadPicBean) {

    }


    @Override
    public void onAddCompanySecond(AddMerchantBean addMerchantBean) {

    }

    @Override
    public void onGetChannelType(ChannelTypeBean channelTypeBean) {

    }

    @Override
    public void onGetJoinBankActivity(ChannelBean channelBean) {

    }

    @Override
    public void onGetNotJoinBankActivity(ChannelBean channelBean) {

    }

    @Override
    public void onAddCompanyThird(AddMerchantBean addMerchantBean) {

    }

    @Override
    public void onGetRateTempDetail(RateTempDetailBean rateTempDetailBean) {

    }

    @Override
    public void onBank(BankServerBean bankServerBean) {

    }

    @Override
    public void onAddCompanyFourth(AddMerchantBean addMerchantBean) {

    }

    @Override
    public void onDeleteAptitude(DeleteBean deleteBean) {

    }

    @Override
    public void onCenterBank(BankServerBean bankServerBean) {

    }

    @Override
    public void onGetBankService4Province(BankServerBean bankServerBean) {

    }

    @Override
    public void onGetBankService4City(BankServerBean bankServerBean) {

    }

    @Override
    public void onGetBankList(BankBean bankBean) {

    }

    @Override
    public void onGetBranchBankList(BranchBankBean branchBankBean) {

    }

    @Override
    public void onBranchBank(BankServerBean bankServerBean) {

    }
}
