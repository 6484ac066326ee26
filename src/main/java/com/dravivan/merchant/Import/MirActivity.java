/*
 * Hosts a three-tab merchant onboarding form (basic details, payment account, rate settings) and
 * decides which tabs the user may open. If a merchant comes in through the intent extras, initView
 * asks the presenter for that merchant's saved record, and onGetMirMerchantInfo then builds the
 * tabs at the saved progress step. Without a merchant, initView builds the tabs at step 0 straight
 * away. In both paths a tab listener sends any tab beyond step back to step. An OCR access token
 * is requested during initView, and the OCR SDK is released in onDestroy.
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
import com.dravivan.merchant.Import.fragment.micro.MirAccountFragment;
import com.dravivan.merchant.Import.fragment.micro.MirBaseFragment;
import com.dravivan.merchant.Import.fragment.micro.MirRateFragment;
import com.dravivan.merchant.Import.mvp.micro.MirBaseContract;
import com.dravivan.merchant.Import.mvp.micro.MirBaseModel;
import com.dravivan.merchant.Import.mvp.micro.MirBasePresenter;
import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.AddMerchantBean;
import com.dravivan.merchant.bean.AreaBean;
import com.dravivan.merchant.bean.BankBean;
import com.dravivan.merchant.bean.BankServerBean;
import com.dravivan.merchant.bean.ChannelBean;
import com.dravivan.merchant.bean.ChannelTypeBean;
import com.dravivan.merchant.bean.DeleteBean;
import com.dravivan.merchant.bean.MirMerchantBean;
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

public class MirActivity
        extends BaseActivity<MirBasePresenter, MirBaseModel>
        implements MirBaseContract.View {
    private static final String TAG = MirActivity.class.getSimpleName();
    private TextView tvTitle;
    //提示框
    private AlertDialog.Builder alertDialog;

    public MirMerchantBean merchantBean;
    private TextView tv_back_remark;
    public String MerchantID = "";
    public String ChannelID = "";
    /**
     * Paper agreement by default; onGetMirMerchantInfo switches this to electronic agreement
     * unless IsEContral is "0".
     */
    public String AgreeType = "纸质协议";
    public MyFragmentTableHost fragmentTabHost;
    private FragmentManager supportFragmentManager;
    // Title文字
    private String[] tabHostTitle = new String[]{"基础资料", "收款资料", "设置费率"};
    /**
     * Must line up index for index with tabHostTitle: tab i gets title i, fragment class i and the
     * tag String.valueOf(i), which the tab listeners parse back into an int.
     */
    private Class[] fragmentArray = {
            MirBaseFragment.class,
            MirAccountFragment.class,
            MirRateFragment.class};
    /**
     * Becomes true only when the OCR token callback succeeds; it stays false if the token request
     * fails.
     */
    public boolean hasGotToken = false;

    private MyMerchantListBean.DataBean.MerchantListInfoBean dataBean;
    /**
     * A non-null TAG extra is what makes tv_back_remark visible in initView.
     */
    public String tag;
    private String title;
    //记录 从进件管理模块跳转进来的
    public String enterTag;

    @Override
    protected void getBundleExtras(Bundle extras) {
        dataBean = (MyMerchantListBean.DataBean.MerchantListInfoBean) extras.getSerializable("dataBean");
        tag = extras.getString("TAG");
        title = extras.getString("title");
        enterTag = extras.getString("enterTag");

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
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        alertDialog = new AlertDialog.Builder(this);
        tv_back_remark = findViewById(R.id.tv_back_remark);
        //让退回或冻结原因可以滚动
        tv_back_remark.setSelected(true);
        if (tag != null) {
            tv_back_remark.setVisibility(View.VISIBLE);
        } else {
            tv_back_remark.setVisibility(View.GONE);
        }


        // Editing an existing merchant: the tabs are not built here but in onGetMirMerchantInfo,
        // once the presenter returns the saved record.
        if (dataBean != null) {  //查询已有的商户信息
            MerchantID = dataBean.getMerchantID();
            // TreeMap keeps the keys sorted (BodyID, MerchantID, Timespan, UserCode), so the text
            // that is signed does not depend on insertion order.
            TreeMap<String, String> map = new TreeMap<>();
            map.put("UserCode", "10000001");
            // Kept in one variable so the signed map and the request send the same timestamp.
            String timeSpan = AppUtils.getTimeSpan();
            map.put("Timespan", timeSpan);
            map.put("BodyID", SPHelper.getBodyId());
            map.put("MerchantID", dataBean.getMerchantID());
            String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", AppUtils.getBeforeSignData(map));
            mPresenter.getMirMerchantInfo(SPHelper.getBodyId(),
                    "10000001", timeSpan, dataBean.getMerchantID(), sign);

        } else {
            fragmentTabHost = (MyFragmentTableHost) findViewById(R.id.tabhost);
            supportFragmentManager = getSupportFragmentManager();
            fragmentTabHost.setup(this, supportFragmentManager, R.id.main_content);
            fragmentTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
                @Override
                public void onTabChanged(String s) {
                    // Tags are "0" to "2", so a tab counts as locked when its index is past step.
                    // Here step is 0, so tapping "1" or "2" returns to tab 0 and shows the "finish
                    // basic details first" toast.
                    if (Integer.valueOf(s) > step) {
                        fragmentTabHost.setCurrentTab(step);
                        if (step == 0) {
                            ToastUtils.showShortToast(MirActivity.this, "请先完成基础资料");
                        } else if (step == 1) {
                            ToastUtils.showShortToast(MirActivity.this, "请先完成收款资料");
                        }

                    }
                }
            });
            //分割线
            fragmentTabHost.getTabWidget().setDividerDrawable(null);
            for (int i = 0; i < tabHostTitle.length; i++) {
                TabHost.TabSpec tabSpec = fragmentTabHost.newTabSpec(String.valueOf(i)).setIndicator(getView(i));
                fragmentTabHost.addTab(tabSpec, fragmentArray[i], null);
            }
            // A new merchant always starts on the first tab, because step is still 0 at this
            // point.
            fragmentTabHost.setCurrentTab(step);
        }

        // 使用百度OCR识别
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
     * Only works after the tabs are built, which means after onGetMirMerchantInfo on the edit
     * path. Moving past step still bounces back through the tab listener, so callers raise step
     * first.
     */
    public void switchFragment(int index) {
        fragmentTabHost.setCurrentTab(index);
    }

    private void initColor() {
        Window window = getWindow();
        // The light status bar flag and setStatusBarColor need API 23+, so older devices keep the
        // default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //这是设置状态栏的方法
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //需要修改状态栏颜色，这里是白色
            window.setStatusBarColor(getResources().getColor(R.color.white));
            //状态栏使用深色图标和文字
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    private void initAccessTokenWithAkSk() {
        // Runs asynchronously. Success only sets hasGotToken, and failure shows a dialog through
        // alertText.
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


    /**
     * Posts to the UI thread so it can be called from the OCR callback whichever thread delivers
     * it. It reuses one builder, so each call replaces the previous title and message.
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
     * Builds the indicator view for tab index. Indexes 0 to 2 get their selector icon; any other
     * index gets no icon but still reads tabHostTitle[index].
     */
    private View getView(int index) {
        View view = View.inflate(this, R.layout.tabcontent, null);
        TextView title = view.findViewById(R.id.tabHost_title);

        Drawable drawable = null;
        switch (index) {
            case 0:
                drawable = ContextCompat.getDrawable(this, R.drawable.selector_company);
                break;
            case 1:
                drawable = ContextCompat.getDrawable(this, R.drawable.selector_account);
                break;
            case 2:
                drawable = ContextCompat.getDrawable(this, R.drawable.selector_rate);
                break;
            default:
                break;
        }
        if (drawable != null) {
            // setCompoundDrawables draws using the bounds already set, so without this call the
            // icon would have zero size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        title.setCompoundDrawables(null, drawable, null, null);
        title.setText(tabHostTitle[index]);
        return view;
    }


    /**
     * These contract callbacks and the loading/error callbacks below are left empty here, so those
     * results have no effect in this activity.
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
    public void onAddMirFirst(AddMerchantBean addMirFirst) {

    }

    @Override
    public void onAddMirSecond(AddMerchantBean addMirFirst) {

    }

    @Override
    public void onAddMirThird(AddMerchantBean addMirFirst) {

    }

    @Override
    public void onCenterBank(BankServerBean bankServerBean) {

    }

    @Override
    public void onBank(BankServerBean bankServerBean) {

    }

    @Override
    public void onBranchBank(BankServerBean bankServerBean) {

    }

    /**
     * Index of the furthest tab the user may open. It is 0 for a new merchant and taken from the
     * saved schedule when editing.
     */
    public int step = 0;

    @Override
    public void onGetMirMerchantInfo(MirMerchantBean merchantBean) {
        this.merchantBean = merchantBean;
        if (merchantBean != null) {
            MirMerchantBean.DataBean data = merchantBean.getData();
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

        // A null response, null data or missing schedule all give a null here, which the next line
        // turns into step 1.
        String currentIntoSchedule = (merchantBean == null || merchantBean.getData() == null)
                ? null : merchantBean.getData().getCurrentIntoSchedule();
        // An empty schedule means step 1, opening the account tab. Otherwise the schedule must be
        // a numeric tab index: "2", for example, gives step 2, which opens the rate tab and
        // unlocks all three tabs.
        step = Integer.valueOf(TextUtils.isEmpty(currentIntoSchedule) ? "1" : currentIntoSchedule);
        fragmentTabHost = (MyFragmentTableHost) findViewById(R.id.tabhost);
        supportFragmentManager = getSupportFragmentManager();
        fragmentTabHost.setup(this, supportFragmentManager, R.id.main_content);
        //分割线
        fragmentTabHost.getTabWidget().setDividerDrawable(null);
        fragmentTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String s) {
                // Same locking rule as the new-merchant path, but step can be 1 or 2 here. With
                // step 1, tapping "2" returns to tab 1 and shows the "finish account details
                // first" toast. With step 2, no tab is ever sent back.
                if (Integer.valueOf(s) > step) {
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
            fragmentTabHost.addTab(tabSpec, fragmentArray[i], new Bundle());
        }
        // Opens the tab for the saved progress rather than the first tab.
        fragmentTabHost.setCurrentTab(step);
    }

    @Override
    public void onGetBankList(BankBean bankBean) {

    }

    @Override
    public void onGetChannelType(ChannelTypeBean type) {

    }

    @Override
    public void onUploadPic(UploadPicBean uploadPicBean) {

    }

    @Override
    public void onDeleteAptitude(DeleteBean deleteBean) {

    }

    @Override
    public void onGetAgentChannel(ChannelBean agentChannelBean) {

    }

    @Override
    public void onGetBankService4Province(BankServerBean addMirFirst) {

    }

    @Override
    public void onGetBankService4City(BankServerBean addMirFirst) {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    /**
     * Without enterTag this is a normal back. When entered from merchant management, it opens
     * MerchantManageActivity explicitly and finishes this screen.
     */
    public void back(View view) {
        if (enterTag == null) {
            onBackPressed();
        } else {
            startActivity(new Intent(this, MerchantManageActivity.class));
            finish();
        }
    }

    /**
     * Public, so other classes can add to it; nothing in this class reads or writes it.
     */
    public Set<String> imagesSet = new HashSet<>();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the OCR SDK that was set up in initAccessTokenWithAkSk, and lets the presenter
        // clean up its own state.
        OCR.getInstance(this).release();
        mPresenter.onDestroy();
        Log.e(TAG, "onDestroy");
    }
}
