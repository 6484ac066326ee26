/*
 * Hosts the four-tab company merchant onboarding form (company, legal person, collection account,
 * rate) and stops the user from jumping past the current step. Opened without a merchant list
 * entry, it builds the tabs at once at step 0. Opened with one, it first sends a signed request
 * for that merchant's data and builds the tabs in onGetCompanyMerchantInfo at the stored schedule
 * step. Public fields such as step, MerchantID, ChannelID, AgreeType, merchantBean, legName,
 * imagesSet and hasGotToken hold state for the whole form. It also requests an OCR access token at
 * startup and releases the OCR instance on destroy.
 */
package com.dravivan.merchant.Import;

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
import com.dravivan.merchant.Import.fragment.company.AccountFragment;
import com.dravivan.merchant.Import.fragment.company.ArtificialInfoFragment;
import com.dravivan.merchant.Import.fragment.company.CompanyInfoFragment;
import com.dravivan.merchant.Import.fragment.company.RateFragment;
import com.dravivan.merchant.Import.mvp.company.MerchantBaseContract;
import com.dravivan.merchant.Import.mvp.company.MerchantBaseModel;
import com.dravivan.merchant.Import.mvp.company.MerchantBasePresenter;
import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.AddMerchantBean;
import com.dravivan.merchant.bean.AreaBean;
import com.dravivan.merchant.bean.BankBean;
import com.dravivan.merchant.bean.BankServerBean;
import com.dravivan.merchant.bean.BranchBankBean;
import com.dravivan.merchant.bean.ChannelBean;
import com.dravivan.merchant.bean.ChannelTypeBean;
import com.dravivan.merchant.bean.CompanyBean;
import com.dravivan.merchant.bean.DeleteBean;
import com.dravivan.merchant.bean.MyMerchantListBean;
import com.dravivan.merchant.bean.UploadPicBean;
import com.dravivan.merchant.merchant.MerchantManageActivity;
import com.dravivan.merchant.utils.AppUtils;
import com.dravivan.merchant.utils.SPHelper;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;

import java.util.HashSet;
import java.util.Set;
import java.util.TreeMap;

/**
 * 一站式商户入网
 */
public class ImportActivity extends BaseActivity<MerchantBasePresenter, MerchantBaseModel> implements
        MerchantBaseContract.View {
    /**
     * Fixed user code, sent in each request and included in the signed parameter map.
     */
    private static final String USERCODE = "10000001";
    private static final String SIGNKEY = "YOUR_SIGN_KEY";

    /**
     * When non-null, back() opens MerchantManageActivity instead of doing the normal back
     * navigation.
     */
    public String enterTag;
    public MyFragmentTableHost fragmentTabHost;
    private MyMerchantListBean.DataBean.MerchantListInfoBean dataBean;
    private TextView tvTitle;
    private String title;
    private AlertDialog.Builder alertDialog;
    private FragmentManager supportFragmentManager;
    /**
     * Paired by index with fragmentArray: tab i gets tabHostTitle[i] and fragmentArray[i], so both
     * arrays must keep the same length and order.
     */
    private String[] tabHostTitle = new String[]{"公司资料", "法人资料", "收款资料", "设置费率"};
    private Class[] fragmentArray = {CompanyInfoFragment.class, ArtificialInfoFragment.class,
                                     AccountFragment.class, RateFragment.class};
    public String tag;
    /**
     * Set to true only in the OCR token success callback.
     */
    public boolean hasGotToken = false;
    public String MerchantID = "";
    public String ChannelID = "";
    /**
     * Starts as paper agreement (纸质协议). onGetCompanyMerchantInfo switches it to electronic (电子协议)
     * for any IsEContral value other than "0".
     */
    public String AgreeType = "纸质协议";
    public CompanyBean merchantBean;
    public String legName;
    public Set<String> imagesSet = new HashSet<>();
    private TextView tv_back_remark;
    /**
     * Index of the furthest tab the user may open; the tab-change listener sends any later tab
     * back to this one.
     */
    public int step = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A non-null dataBean sends initView down the merchant-lookup path. TAG controls the audit
        // remark line, and enterTag controls back().
        dataBean = (MyMerchantListBean.DataBean.MerchantListInfoBean) extras.getSerializable("dataBean");
        tag = extras.getString("TAG");
        title = extras.getString("title");
        enterTag = extras.getString("enterTag");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.e("TAG", "onRestoreInstanceState");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only logs; none of this activity's fields, such as step, are written to outState.
        super.onSaveInstanceState(outState);
        Log.e("TAG", "onSaveInstanceState");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_import;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    private void initColor() {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //android6.0以后可以对状态栏文字颜色和图标进行修改
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(R.color.white));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public void switchFragment(int index) {
        fragmentTabHost.setCurrentTab(index);
    }

    @Override
    public void initView() {
        initColor();

        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        alertDialog = new AlertDialog.Builder(this);

        tv_back_remark = (TextView) findViewById(R.id.tv_back_remark);
        tv_back_remark.setSelected(true);

        // The audit remark line is shown only when a TAG extra was passed. Its text is filled in
        // later from the fetched audit message.
        if (tag != null) {
            tv_back_remark.setVisibility(View.VISIBLE);
        } else {
            tv_back_remark.setVisibility(View.GONE);
        }

        // 获取OCR访问令牌,释放代码在onDestroy中
        initAccessTokenWithAkSk();

        // Without a merchant entry the tabs are built here. Otherwise building waits for
        // onGetCompanyMerchantInfo, so that step can first be set from the saved schedule.
        if (dataBean == null) {
            //公司信息
            fragmentTabHost = (MyFragmentTableHost) findViewById(R.id.tabhost);
            supportFragmentManager = getSupportFragmentManager();
            fragmentTabHost.setup(this, supportFragmentManager, R.id.main_content);
            fragmentTabHost.getTabWidget().setDividerDrawable(null);
            fragmentTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
                @Override
                public void onTabChanged(String tabId) {
                    // Tab ids are "0" to "3", so they parse as the tab index. Snapping back calls
                    // this listener again with tabId equal to step, which fails the check, so it
                    // does not loop. For example, with step 1, a tap on tab 3 returns to tab 1 and
                    // shows the 法人资料 toast.
                    if (Integer.valueOf(tabId) > step) {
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
                // The tab id is the index as text, which is what the tab-change listener parses.
                TabHost.TabSpec tabSpec = fragmentTabHost.newTabSpec(String.valueOf(i)).setIndicator(getView(i));
                fragmentTabHost.addTab(tabSpec, fragmentArray[i], new Bundle());
            }
            fragmentTabHost.setCurrentTab(step);
        } else {
            // MerchantID is stored before the request, so it is already set while the response is
            // pending.
            MerchantID = dataBean.getMerchantID();
            TreeMap treeMap = new TreeMap();
            treeMap.put("UserCode", USERCODE);
            String timeSpan = AppUtils.getTimeSpan();
            treeMap.put("Timespan", timeSpan);
            treeMap.put("BodyID", SPHelper.getBodyId());
            treeMap.put("MerchantID", dataBean.getMerchantID());
            // TreeMap orders the keys as BodyID, MerchantID, Timespan, UserCode, so the text
            // signed with SIGNKEY does not depend on put order. The same timeSpan is both signed
            // and sent.
            String sign = AppUtils.encoderByMd5(SIGNKEY, AppUtils.getBeforeSignData(treeMap));
            mPresenter.getCompanyMerchantInfo(SPHelper.getBodyId(), USERCODE,
                    timeSpan, dataBean.getMerchantID(), sign);
        }

    }

    // 以AK/SK方式获取OCR访问令牌
    private void initAccessTokenWithAkSk() {
        // The token arrives asynchronously through this listener; onDestroy releases the OCR
        // instance obtained here.
        OCR.getInstance(ImportActivity.this).initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                result.getAccessToken();
                hasGotToken = true;
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                // Failure is reported in an alert that carries the SDK's error message.
                alertText("AK，SK方式获取token失败", error.getMessage());
            }
        }, getApplicationContext(), "YOUR_OCR_API_KEY", "YOUR_OCR_SECRET_KEY");
    }

    private void alertText(final String title, final String message) {
        // Posts to the UI thread, so the alert can be shown from callbacks that run on another
        // thread. It reuses the single Builder made in initView, which must exist by then.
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
     * 获得自定义布局
     */
    private View getView(int i) {
        // Builds a tab indicator: the tab's title text with its selector icon drawn above it.
        View view = View.inflate(this, R.layout.tabcontent, null);
        TextView textView = (TextView) view.findViewById(R.id.tabHost_title);
        Drawable drawable = null;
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
            default:
                break;
        }
        if (drawable != null) {
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size here; left at their default empty bounds, the icon would not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        textView.setCompoundDrawables(null, drawable, null, null); //设置图片在文字的哪个方向
        textView.setText(tabHostTitle[i]);
        return view;
    }

    public void back(View view) {
        // A null enterTag means normal back navigation; otherwise this opens merchant management
        // and finishes this screen.
        if (enterTag == null) {
            onBackPressed();
        } else {
            Intent intent = new Intent(this, MerchantManageActivity.class);
            startActivity(intent);
            finish();
        }
    }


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
    protected void onDestroy() {
        super.onDestroy();
        // 释放内存资源
        OCR.getInstance(this).release();
    }

    @Override
    public void onGetCompanyMerchantInfo(CompanyBean bean) {
        // Stored even when null, so merchantBean always holds the latest response.
        merchantBean = bean;
        if (bean != null) {
            CompanyBean.DataBean data = bean.getData();
            if (data != null) {
                ChannelID = data.getIntoChannelID();
                if (data.getAuditMsg() != null) {
                    tv_back_remark.setText("审核意见:" + data.getAuditMsg());
                }

                legName = bean.getData().getLegalName();
                // Only "0" gives paper agreement; any other value means electronic.
                if (data.getIsEContral().equals("0")) {
                    AgreeType = "纸质协议";
                } else {
                    AgreeType = "电子协议";
                }
            }
        }

        // A null bean, null data or empty schedule all fall back to "1", which makes tabs 0 and 1
        // reachable. A schedule of "2" opens tab 2 and blocks tab 3.
        String currentIntoSchedule = (merchantBean != null && merchantBean.getData() != null)
                ? merchantBean.getData().getCurrentIntoSchedule() : null;
        step = Integer.valueOf(TextUtils.isEmpty(currentIntoSchedule) ? "1" : currentIntoSchedule);
        //公司信息
        fragmentTabHost = (MyFragmentTableHost) findViewById(R.id.tabhost);
        supportFragmentManager = getSupportFragmentManager();
        fragmentTabHost.setup(this, supportFragmentManager, R.id.main_content);
        fragmentTabHost.getTabWidget().setDividerDrawable(null);
        fragmentTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                if (Integer.valueOf(tabId) > step) {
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
            TabHost.TabSpec tabSpec = fragmentTabHost.newTabSpec(String.valueOf(i)).setIndicator(getView(i));
            fragmentTabHost.addTab(tabSpec, fragmentArray[i], new Bundle());
        }
        fragmentTabHost.setCurrentTab(step);
    }

    /**
     * This callback and all the presenter callbacks below it do nothing in this activity; only the
     * merchant info lookup drives its UI.
     */
    @Override
    public void onAddCompanyFirst(AddMerchantBean bean) {

    }

    @Override
    public void onAddCompanySecond(AddMerchantBean bean) {

    }

    @Override
    public void onAddCompanyThird(AddMerchantBean bean) {

    }

    @Override
    public void onAddCompanyFourth(AddMerchantBean bean) {

    }

    @Override
    public void onUploadPic(UploadPicBean bean) {

    }

    @Override
    public void onDeleteAptitude(DeleteBean bean) {

    }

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
    public void onGetChannelType(ChannelTypeBean bean) {

    }

    @Override
    public void onGetAgentChannel(ChannelBean bean) {

    }

    @Override
    public void onGetBankList(BankBean bean) {

    }

    @Override
    public void onCenterBank(BankServerBean bean) {

    }

    @Override
    public void onBank(BankServerBean bean) {

    }

    @Override
    public void onGetBranchBankList(BranchBankBean bean) {

    }

    @Override
    public void onGetBankService4Province(BankServerBean bean) {

    }

    @Override
    public void onGetBankService4City(BankServerBean bean) {

    }

    @Override
    public void onBranchBank(BankServerBean bean) {

    }
}
