/*
 * Runs a four-step onboarding flow for a self-employed merchant, with one tab and one fragment
 * class per step in a custom fragment tab host. With no merchant record in the extras, initView
 * builds the tabs at once. With a record, initView sends a signed request through the presenter,
 * and onGetBusinessMerchantInfo builds the tabs after reading the saved progress. The public step
 * field gates navigation: picking a tab above step snaps back to step and shows a toast. Values
 * shared across steps live in public fields, and an OCR access token is requested at startup and
 * released in onDestroy.
 */
package com.dravivan.merchant.Import;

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
import com.dravivan.merchant.Import.fragment.self_employed.SelfAccountFragment;
import com.dravivan.merchant.Import.fragment.self_employed.SelfBaseFragment;
import com.dravivan.merchant.Import.fragment.self_employed.SelfRateFragment;
import com.dravivan.merchant.Import.fragment.self_employed.SelfTalentFragment;
import com.dravivan.merchant.Import.mvp.self_employed.SelfContract;
import com.dravivan.merchant.Import.mvp.self_employed.SelfModel;
import com.dravivan.merchant.Import.mvp.self_employed.SelfPresenter;
import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.AddMerchantBean;
import com.dravivan.merchant.bean.AreaBean;
import com.dravivan.merchant.bean.BankBean;
import com.dravivan.merchant.bean.BankServerBean;
import com.dravivan.merchant.bean.BranchBankBean;
import com.dravivan.merchant.bean.BusinessBean;
import com.dravivan.merchant.bean.ChannelBean;
import com.dravivan.merchant.bean.ChannelTypeBean;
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

public class SelfEmployedActivity extends BaseActivity<SelfPresenter, SelfModel> implements SelfContract.View {
    /**
     * Tab titles by position; the order must match fragmentArray and the cases 0–3 in getView.
     */
    private String[] tabHostTitle = {"商家资料", "法人资料", "收款资料", "设置费率"};
    /**
     * Fragment class for each tab, in the same order as tabHostTitle.
     */
    private Class[] fragmentArray = new Class[]{SelfBaseFragment.class, SelfTalentFragment.class, SelfAccountFragment.class, SelfRateFragment.class};
    public MyFragmentTableHost fragmentTabHost;
    private FragmentManager supportFragmentManager;
    private TextView tvTitle;
    private String title;
    private AlertDialog.Builder alertDialog;
    /**
     * Becomes true only when the OCR token callback succeeds and stays false if it fails.
     */
    public boolean hasGotToken = false;
    private MyMerchantListBean.DataBean.MerchantListInfoBean dataBean;
    public BusinessBean merchantBean;
    /**
     * Stays empty for a new merchant and is filled from dataBean in initView.
     */
    public String MerchantID = "";
    public String ChannelID = "";
    /**
     * Default agreement type, replaced in onGetBusinessMerchantInfo from the server's IsEContral
     * flag.
     */
    public String AgreeType = "纸质协议";
    /**
     * A HashSet, so adding the same image string twice stores it once.
     */
    public Set<String> imagesSet = new HashSet<String>();
    public String tag;
    public String legName;
    public String enterTag;
    private TextView tv_back_remark;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A null record means a new merchant; a present one makes initView load the saved data
        // before building any tabs.
        dataBean = (MyMerchantListBean.DataBean.MerchantListInfoBean) extras.getSerializable("dataBean");
        // A non-null TAG makes the review remark banner visible in initView.
        tag = extras.getString("TAG");
        title = extras.getString("title");
        // Decides whether back() pops normally or reopens the merchant management screen.
        enterTag = extras.getString("enterTag");
    }

    /**
     * 设置状态栏颜色
     */
    private void initColor() {
        Window window = this.getWindow();
        // The light status bar flag needs API 23, so older devices keep their default status bar.
        if (Build.VERSION.SDK_INT >= 23) {
            //设置Flag标识来修改状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.white));
            //这里设置状态栏标题的颜色 Android原生提供的方法，只支持6.0以上的版本
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        initColor();
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        alertDialog = new AlertDialog.Builder(this);
        initAccessTokenWithAkSk();
        tv_back_remark = (TextView) findViewById(R.id.tv_back_remark);
        tv_back_remark.setSelected(true);
        if (tag != null) {
            tv_back_remark.setVisibility(View.VISIBLE);
        } else {
            tv_back_remark.setVisibility(View.GONE);
        }
        // Existing merchant: returning early means the tabs are built only in
        // onGetBusinessMerchantInfo, after the step is known.
        if (dataBean != null) {
            MerchantID = dataBean.getMerchantID();
            // TreeMap orders the parameters by key, so the string built for signing follows
            // BodyID, MerchantID, Timespan, UserCode whatever the insertion order.
            TreeMap<String, String> request = new TreeMap<>();
            request.put("UserCode", "10000001");
            // The same timespan goes into the signature and into the request, so both carry one
            // matching value.
            String timespan = AppUtils.getTimeSpan();
            request.put("Timespan", timespan);
            request.put("BodyID", SPHelper.getBodyId());
            request.put("MerchantID", dataBean.getMerchantID());
            String signData = AppUtils.getBeforeSignData(request);
            String encoderByMd5 = AppUtils.encoderByMd5("YOUR_SIGN_KEY", signData);
            mPresenter.getBusinessMerchantInfo(SPHelper.getBodyId(), "10000001", timespan, dataBean.getMerchantID(), encoderByMd5);
            return;
        }

        // New merchant: step is still 0 here, so only the first tab can be opened.
        fragmentTabHost = (MyFragmentTableHost) findViewById(R.id.tabhost);
        supportFragmentManager = getSupportFragmentManager();
        fragmentTabHost.setup(this, supportFragmentManager, R.id.main_content);
        fragmentTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                // tabId is the index string given to newTabSpec, parsed back to a number. Example:
                // with step 1, tapping tab 3 gives 3 > 1, so the host returns to tab 1 and asks
                // for the legal person data. With step 3 no tab index is higher, so every tab is
                // open.
                if (Integer.valueOf(tabId) > step) {//选中的条目大于步骤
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
            // The tab tag is the index as text, which the change listener parses.
            TabHost.TabSpec tabSpec = fragmentTabHost.newTabSpec(String.valueOf(i)).setIndicator(getView(i));
            fragmentTabHost.addTab(tabSpec, fragmentArray[i], null);
        }
        // Opens the furthest step the merchant may reach.
        fragmentTabHost.setCurrentTab(step);


    }

    // 用明文ak，sk初始化
    private void initAccessTokenWithAkSk() {
        // The token arrives through a callback; only hasGotToken records success.
        OCR.getInstance(this).initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                result.getAccessToken();
                hasGotToken = true;
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                // Failure is shown in a dialog, which alertText posts to the UI thread.
                alertText("AK，SK方式获取token失败", error.getMessage());
            }
        }, getApplicationContext(), "YOUR_OCR_API_KEY", "YOUR_OCR_SECRET_KEY");
    }

    /**
     * Reuses the one builder made in initView, so each call overwrites the title and message
     * before showing a new dialog.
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
     * Builds the tab indicator: an icon above the title. An index outside 0–3 leaves the icon
     * null, but the title lookup still needs i within tabHostTitle.
     */
    private View getView(int i) {
        View view = View.inflate(this, R.layout.tabcontent, null);
        TextView goods_title = (TextView) view.findViewById(R.id.tabHost_title);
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
        }

        if (drawable != null) {
            // setCompoundDrawables does not size the drawable itself, so bounds come from its
            // minimum size; without them the icon would not show at its proper size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        goods_title.setCompoundDrawables(null, drawable, null, null);
        goods_title.setText(tabHostTitle[i]);
        return view;
    }

    /**
     * With no enterTag this is a normal back; otherwise it opens MerchantManageActivity and closes
     * this screen.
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
     * setCurrentTab fires the tab change listener, so moving forward only works once step has been
     * raised to at least position.
     */
    public void switchFragment(int position) {
        fragmentTabHost.setCurrentTab(position);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the OCR instance that initAccessTokenWithAkSk set up.
        OCR.getInstance(this).release();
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
    public void onGetBusinessMerchantInfo(BusinessBean bean) {
        // Keeps the whole response so the step fragments can reach the loaded merchant data.
        merchantBean = bean;
        if (merchantBean != null) {
            BusinessBean.DataBean dataBean = merchantBean.getData();
            if (dataBean != null) {
                // Later steps use the channel the merchant was entered through.
                ChannelID = dataBean.getIntoChannelID();
                if (dataBean.getAuditMsg() != null) {
                    tv_back_remark.setText("审核意见:" + dataBean.getAuditMsg());
                }
                // "0" maps to a paper agreement; any other value maps to an electronic one.
                if(dataBean.getIsEContral().equals("0")){
                    AgreeType ="纸质协议";
                }else {
                    AgreeType ="电子协议";
                }

            }

        }
        // Saved progress from the server. Missing or empty progress falls back to "1", so tabs 0
        // and 1 are open; "2" opens tabs 0 to 2. A non-numeric value makes Integer.valueOf throw.
        String s = (merchantBean != null && merchantBean.getData() != null) ? merchantBean.getData().getCurrentIntoSchedule() : null;
        step = Integer.valueOf(TextUtils.isEmpty(s) ? "1" : s);
        // Repeats the tab setup from initView, except that dividers are removed before the
        // listener is set and each tab gets an empty Bundle instead of null arguments.
        fragmentTabHost = (MyFragmentTableHost) findViewById(R.id.tabhost);
        supportFragmentManager = getSupportFragmentManager();
        fragmentTabHost.setup(this, supportFragmentManager, R.id.main_content);
        fragmentTabHost.getTabWidget().setDividerDrawable(null);
        fragmentTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                if (Integer.valueOf(tabId) > step) {//选中的条目大于步骤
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
        // Opens the tab of the saved step, as initView does for a new merchant.
        fragmentTabHost.setCurrentTab(step);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_self_employed;
    }

    /**
     * This and the other empty callbacks below do nothing here; this activity only acts on
     * onGetBusinessMerchantInfo.
     */
    @Override
    public void onGetBankList(BankBean bean) {

    }

    @Override
    public void onGetBranchBankList(BranchBankBean bean) {

    }

    @Override
    public void onGetCityList(AreaBean bean) {

    }

    @Override
    public void onGetProvinceList(AreaBean bean) {

    }

    @Override
    public void onGetDistrict(AreaBean bean) {

    }

    @Override
    public void onAddBusinessFirst(AddMerchantBean bean) {

    }


    @Override
    public void onAddBusinessSecond(AddMerchantBean bean) {

    }

    @Override
    public void onAddBusinessThird(AddMerchantBean bean) {

    }

    @Override
    public void onAddBusinessFourth(AddMerchantBean bean) {

    }

    @Override
    public void onGetChannelType(ChannelTypeBean bean) {

    }

    @Override
    public void onGetAgentChannel(ChannelBean bean) {

    }

    @Override
    public void onUploadPic(UploadPicBean bean) {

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

    @Override
    public void onCenterBank(BankServerBean bean) {

    }

    @Override
    public void onDeleteAptitude(DeleteBean bean) {

    }

    /**
     * Highest tab index the user may open: 0 for a new merchant, the server's progress for an
     * existing one. It is public, so it can be raised before switchFragment moves forward.
     */
    public int step = 0;
}
