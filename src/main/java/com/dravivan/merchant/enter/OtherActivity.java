/*
 * Hosts a four-tab wizard for entering or editing a merchant: institution data, legal-person data,
 * payment-account data and rate settings. When the launching intent carries a merchant, initView
 * sends a signed request through the presenter, and onGetOtherMerchantInfo builds the tabs once
 * the reply arrives, resuming at the saved schedule step. Without a merchant, the tabs are built
 * at once, starting on step 0. In both cases a tab-change listener keeps the user from moving past
 * the current step. The public fields hold state that outlives a single tab, and the OCR SDK gets
 * an access token at startup and is released in onDestroy.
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
import com.dravivan.merchant.bean.ChannelAndRateBean;
import com.dravivan.merchant.bean.ChannelBean;
import com.dravivan.merchant.bean.ChannelTypeBean;
import com.dravivan.merchant.bean.DeleteBean;
import com.dravivan.merchant.bean.MyMerchantListBean;
import com.dravivan.merchant.bean.OtherBean;
import com.dravivan.merchant.bean.RateTempDetailBean;
import com.dravivan.merchant.bean.UploadPicBean;
import com.dravivan.merchant.enter.fragment.other.OtherAccountFragment;
import com.dravivan.merchant.enter.fragment.other.OtherBaseFragment;
import com.dravivan.merchant.enter.fragment.other.OtherRateFragment;
import com.dravivan.merchant.enter.fragment.other.OtherTalentFragment;
import com.dravivan.merchant.enter.mvp.other.OtherBaseContract;
import com.dravivan.merchant.enter.mvp.other.OtherBaseModel;
import com.dravivan.merchant.enter.mvp.other.OtherBasePresenter;
import com.dravivan.merchant.merchant.MerchantManageActivity;
import com.dravivan.merchant.utils.AppUtils;
import com.dravivan.merchant.utils.SPHelper;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;

import java.util.HashSet;
import java.util.Set;
import java.util.TreeMap;

public class OtherActivity extends BaseActivity<OtherBasePresenter, OtherBaseModel> implements OtherBaseContract.View {

    /**
     * Stays null in edit mode until onGetOtherMerchantInfo runs, so tab calls such as
     * switchFragment must wait for the merchant-info reply.
     */
    public MyFragmentTableHost fragmentTabHost;

    /**
     * Tab labels. Position i here pairs with fragmentArray[i] and with the tab id
     * String.valueOf(i), and the tab listeners depend on that pairing when they parse the id back
     * to an int.
     */
    private String[] tabHostTitle = {"机构资料", "法人资料", "收款资料", "设置费率"};

    private TextView tvTitle;

    /**
     * Set only from the "dataBean" extra; whether it is null decides between edit mode and new
     * entry in initView.
     */
    private MyMerchantListBean.DataBean.MerchantListInfoBean dataBean;

    public OtherBean merchantBean;

    private FragmentManager supportFragmentManager;

    private AlertDialog.Builder alertDialog;


    public String tag;
    private String title;

    private TextView tv_back_remark;

    private Class fragmentArray[] = {OtherBaseFragment.class, OtherTalentFragment.class, OtherAccountFragment.class, OtherRateFragment.class};

    /**
     * Becomes true only in the OCR success callback and never goes back to false within this
     * class.
     */
    public boolean hasGotToken = false;

    public String MerchantID = "";
    public String ChannelID = "";

    /**
     * Starts as the paper-agreement label and is switched to the electronic label in
     * onGetOtherMerchantInfo unless the server's IsEContral value is "0".
     */
    public String AgreeType = "纸质协议";//合同类型

    //记住费率信息
    public ChannelAndRateBean channelAndRateBean;

    //法人姓名
    public String legName;
    public Set<String> imagesSet = new HashSet<>();

    //当前步
    public int step = 0;

    //进件入口标志，有值时返回商户管理页
    public String enterTag;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // getSerializable returns null when the key is absent, which selects the new-entry branch
        // in initView.
        dataBean = (MyMerchantListBean.DataBean.MerchantListInfoBean) extras.getSerializable("dataBean");
        tag = extras.getString("TAG");
        title = extras.getString("title");
        enterTag = extras.getString("enterTag");
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
    }

    private void initColor() {
        Window window = getWindow();
        // Light status-bar icons and setStatusBarColor with this flag need API 23, so older
        // devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.white));
            //设置状态栏字体颜色
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Jumps straight to tab i without checking step. The change listener still runs, so an index
     * above step is bounced back unless step has been raised first.
     */
    public void switchFragment(int i) {
        fragmentTabHost.setCurrentTab(i);
    }

    @Override
    public void initView() {
        initColor();
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        // The builder must exist before initAccessTokenWithAkSk is called, because that call's
        // error callback shows its alert through this builder.
        alertDialog = new AlertDialog.Builder(this);
        tv_back_remark = (TextView) findViewById(R.id.tv_back_remark);
        tv_back_remark.setSelected(true);

        // The remark line, which later holds the audit message, is shown only when the launching
        // intent supplied a "TAG" extra.
        if (tag != null) {
            tv_back_remark.setVisibility(View.VISIBLE);
        } else {
            tv_back_remark.setVisibility(View.GONE);
        }

        //初始化access_token
        initAccessTokenWithAkSk();

        if (dataBean != null) {
            MerchantID = dataBean.getMerchantID();
            // A TreeMap keeps the keys in natural order (BodyID, MerchantID, Timespan, UserCode),
            // so the string built for signing has the same field order on every request.
            TreeMap<String, String> map = new TreeMap<>();
            map.put("UserCode", "10000001");
            String timespan = AppUtils.getTimeSpan();
            map.put("Timespan", timespan);
            map.put("BodyID", SPHelper.getBodyId());
            map.put("MerchantID", dataBean.getMerchantID());

            // The sign is an MD5 digest of the sorted key/value string and a key. The same
            // timespan value is sent with the request, so the server can rebuild the same input.
            String mySign = AppUtils.getBeforeSignData(map);
            String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", mySign);

            mPresenter.getOtherMerchantInfo(SPHelper.getBodyId(), "10000001", timespan, dataBean.getMerchantID(), sign);

        } else {
            fragmentTabHost = (MyFragmentTableHost) findViewById(R.id.tabhost);
            supportFragmentManager = getSupportFragmentManager();
            fragmentTabHost.setup(this,supportFragmentManager,R.id.main_content);
            fragmentTabHost.getTabWidget().setDividerDrawable(null);
            // If a tab beyond step is tapped, the listener switches back to tab step and shows a
            // toast naming the step to finish first. Example: with step 1, tapping tab 3 returns
            // to tab 1 with the legal-person reminder.
            fragmentTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
                @Override
                public void onTabChanged(String tabId) {
                    int index = Integer.valueOf(tabId);
                    // Going back to an earlier tab is always allowed; only higher indices are
                    // blocked.
                    if (index > step) {//如果点击跳转到后面的tab的时候，阻止跳转
                        fragmentTabHost.setCurrentTab(step);
                        if (step == 0) {
                            ToastUtils.showShortToast(OtherActivity.this,"请先完成组织资料");
                        } else if (step == 1) {
                            ToastUtils.showShortToast(OtherActivity.this,"请先完成法人资料");
                        } else if (step == 2) {
                            ToastUtils.showShortToast(OtherActivity.this,"请先完成收款资料");
                        }
                    }
                }
            });

            for (int i = 0; i < tabHostTitle.length; i++) {
                // The tab id is the index as a string, which is why onTabChanged can parse it with
                // Integer.valueOf.
                TabHost.TabSpec tabSpec = fragmentTabHost.newTabSpec(String.valueOf(i)).setIndicator(getView(i));
                fragmentTabHost.addTab(tabSpec, fragmentArray[i], new Bundle());
            }

            // In this branch step is still at its initial 0, so a new entry opens on the first
            // tab.
            fragmentTabHost.setCurrentTab(step);
        }
    }

    //用AK/SK获取OCR的token
    private void initAccessTokenWithAkSk() {
        // The result arrives through the listener. Only success sets hasGotToken, and failure
        // shows an alert with the SDK's message.
        OCR.getInstance(this).initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                result.getAccessToken();
                hasGotToken = true;
            }
            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                alertText("AK，SK方式获取token失败", error.getMessage());
            }
        }, getApplicationContext(),  "YOUR_API_KEY", "YOUR_SECRET_KEY");
    }

    private void alertText(final String title, final String message) {
        // runOnUiThread lets the alert be shown whichever thread the OCR callback arrives on.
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
     * Builds the indicator for tab index: an icon on top of the title. Only indices 0 to 3 have an
     * icon, and the title lookup requires an index inside tabHostTitle.
     */
    private View getView(int index) {
        View view = View.inflate(this, R.layout.tabcontent, null);
        TextView tabHost_title = (TextView) view.findViewById(R.id.tabHost_title);
        Drawable drawable = null;
        switch (index) {
            case 0:
                drawable = ContextCompat.getDrawable(this,R.drawable.selector_company);
                break;
            case 1:
                drawable = ContextCompat.getDrawable(this,R.drawable.selector_artificial);
                break;
            case 2:
                drawable = ContextCompat.getDrawable(this,R.drawable.selector_account);
                break;
            case 3:
                drawable = ContextCompat.getDrawable(this,R.drawable.selector_rate);
                break;
        }

        if (drawable != null) {
            // setCompoundDrawables draws using the drawable's own bounds, so without setBounds the
            // icon would have zero size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        tabHost_title.setCompoundDrawables(null, drawable, null, null);

        tabHost_title.setText(tabHostTitle[index]);
        return  view;
    }

    /**
     * When an entry tag was passed in, back opens the merchant management screen and closes this
     * one instead of going back normally.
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
        // Frees the OCR SDK instance that initAccessTokenWithAkSk started using.
        OCR.getInstance(this).release();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_other;
    }

    /**
     * The remaining contract callbacks have empty bodies; this activity reacts only to the
     * merchant-info result.
     */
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
    public void onAddOtherFirst(AddMerchantBean addMerchantBean) {

    }

    @Override
    public void onAddOtherSecond(AddMerchantBean addMerchantBean) {

    }

    @Override
    public void onAddOtherThird(AddMerchantBean addMerchantBean) {

    }

    @Override
    public void onAddOtherFourth(AddMerchantBean addMerchantBean) {

    }

    //获取已有的商户信息
    @Override
    public void onGetOtherMerchantInfo(OtherBean otherBean) {
        // Any exception below shows a message, and the tab host is then not set up.
        try {
            // When the reply or its data is null, ChannelID, legName and AgreeType keep their
            // earlier values, and the tabs are still built.
            merchantBean = otherBean;
            if (merchantBean != null) {
                OtherBean.DataBean data = otherBean.getData();
                if (data != null) {
                    ChannelID = data.getIntoChannelID();
                    //审核意见
                    if (data.getAuditMsg() != null) {
                        // The text is set only when an audit message exists; the view stays
                        // visible or hidden according to the TAG extra.
                        tv_back_remark.setText("审核意见:" + data.getAuditMsg());
                    }
                    //取出法人姓名
                    legName = otherBean.getData().getLegalName();

                    //判断合同类型 0是纸质协议，其他是电子协议
                    if (data.getIsEContral().equals("0")) {
                        AgreeType = "纸质协议";
                    } else {
                        AgreeType = "电子协议";
                    }
                }
            }

            // The saved schedule becomes the starting step. Example: "2" gives step 2, so tabs 0
            // to 2 are open and tab 3 bounces back. A null or empty schedule gives step 1, and a
            // non-numeric one throws into the catch.
            String current = (merchantBean != null && merchantBean.getData() != null) ? merchantBean.getData().getCurrentIntoSchedule() : null;
            step = Integer.valueOf(TextUtils.isEmpty(current)?"1":current);

            fragmentTabHost = (MyFragmentTableHost) findViewById(R.id.tabhost);
            supportFragmentManager = getSupportFragmentManager();
            fragmentTabHost.setup(this,supportFragmentManager,R.id.main_content);
            fragmentTabHost.getTabWidget().setDividerDrawable(null);
            fragmentTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
                @Override
                public void onTabChanged(String tabId) {
                    int index = Integer.valueOf(tabId);
                    if (index > step) {//如果点击跳转到后面的tab的时候，阻止跳转
                        fragmentTabHost.setCurrentTab(step);
                        if (step == 0) {
                            // This reminder names company data, while the matching one in initView
                            // names organisation data for the same first tab.
                            ToastUtils.showShortToast(OtherActivity.this,"请先完成公司资料");
                        } else if (step == 1) {
                            ToastUtils.showShortToast(OtherActivity.this,"请先完成法人资料");
                        } else if (step == 2) {
                            ToastUtils.showShortToast(OtherActivity.this,"请先完成收款资料");
                        }
                    }
                }
            });

            for (int i = 0; i < tabHostTitle.length; i++) {
                TabHost.TabSpec tabSpec = fragmentTabHost.newTabSpec(String.valueOf(i)).setIndicator(getView(i));
                fragmentTabHost.addTab(tabSpec, fragmentArray[i], new Bundle());
            }

            // Restores the user to the tab matching the saved schedule.
            fragmentTabHost.setCurrentTab(step);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShortToast(OtherActivity.this,"获取商户信息失败");
        }
    }

    @Override
    public void onDeleteAptitude(DeleteBean deleteBean) {

    }

    @Override
    public void onUploadPic(UploadPicBean uploadPic) {

    }



    /**
     * Nothing in this class asks for areas, banks or rates, so these callbacks are left empty
     * here.
     */
    @Override
    public void onGetProvinceList(AreaBean area) {
    }

    @Override
    public void onGetCityList(AreaBean area) {

    }

    @Override
    public void onGetDistrict(AreaBean area) {

    }

    @Override
    public void onGetBankList(BankBean bankBean) {

    }

    @Override
    public void onGetAgentChannel(ChannelAndRateBean channelAndRateBean) {

    }

    @Override
    public void onGetChannelType(ChannelTypeBean channelType) {

    }

    @Override
    public void onGetBranchBankList(BranchBankBean branchBankBean) {

    }

    @Override
    public void onBranchBank(BankServerBean branchBankBean) {

    }

    @Override
    public void onBank(BankServerBean branchBankBean) {
    }

    @Override
    public void onCenterBank(BankServerBean centerBankBean) {

    }

    @Override
    public void onGetBankService4Province(BankServerBean bankService4Province) {

    }

    @Override
    public void onGetBankService4City(BankServerBean bankService4City) {

    }

    @Override
    public void onGetJoinBankActivity(ChannelBean channelBean) {

    }

    @Override
    public void onGetNotJoinBankActivity(ChannelBean notJoinBankActivity) {

    }

    @Override
    public void onGetRateTempDetail(RateTempDetailBean rateTempDetailBean) {

    }
}
