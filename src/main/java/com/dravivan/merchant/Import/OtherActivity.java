/*
 * Hosts a four-tab, step-by-step form for entering or editing a merchant's organisation, legal
 * person, payment account and rate data, with one fragment per tab inside a custom tab host. For a
 * new entry, initView builds the tabs at once from step 0. For an existing merchant, it requests
 * the merchant record through the presenter, and onGetOtherMerchantInfo builds the tabs from the
 * schedule value the server returns. A tab listener stops the user from moving past the current
 * step. OCR access is started on creation and released in onDestroy, and the public fields carry
 * shared form state for the fragments.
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
import com.dravivan.merchant.Import.fragment.other.OtherAccountFragment;
import com.dravivan.merchant.Import.fragment.other.OtherBaseFragment;
import com.dravivan.merchant.Import.fragment.other.OtherRateFragment;
import com.dravivan.merchant.Import.fragment.other.OtherTalentFragment;
import com.dravivan.merchant.Import.mvp.other.OtherBaseContract;
import com.dravivan.merchant.Import.mvp.other.OtherBaseModel;
import com.dravivan.merchant.Import.mvp.other.OtherBasePresenter;
import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.AddMerchantBean;
import com.dravivan.merchant.bean.AreaBean;
import com.dravivan.merchant.bean.BankBean;
import com.dravivan.merchant.bean.BankServerBean;
import com.dravivan.merchant.bean.BranchBankBean;
import com.dravivan.merchant.bean.ChannelBean;
import com.dravivan.merchant.bean.ChannelTypeBean;
import com.dravivan.merchant.bean.DeleteBean;
import com.dravivan.merchant.bean.MyMerchantListBean;
import com.dravivan.merchant.bean.OtherBean;
import com.dravivan.merchant.bean.UploadPicBean;
import com.dravivan.merchant.merchant.MerchantManageActivity;
import com.dravivan.merchant.utils.AppUtils;
import com.dravivan.merchant.utils.SPHelper;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;

import java.util.HashSet;
import java.util.Set;
import java.util.TreeMap;

public class OtherActivity extends BaseActivity<OtherBasePresenter,OtherBaseModel>implements OtherBaseContract.View {

    /**
     * Tab titles and fragmentArray are matched by position, so both arrays must stay the same
     * length and in the same order; getView also picks an icon by the same index.
     */
    private String[] tabHostTitle = { "机构资料", "法人资料", "收款资料", "设置费率"};
    private Class[] fragmentArray = { OtherBaseFragment.class, OtherTalentFragment.class, OtherAccountFragment.class, OtherRateFragment.class };
    public MyFragmentTableHost fragmentTabHost;
    private FragmentManager supportFragmentManager;
    /**
     * Becomes true only once the OCR access-token callback succeeds.
     */
    public boolean hasGotToken = false;
    public  OtherBean merchantBean;
    private MyMerchantListBean.DataBean.MerchantListInfoBean dataBean;
    public  String MerchantID="";
    public  String ChannelID="";
    public  String AgreeType="纸质协议";
    public String tag;
    private String title;
    private TextView tvTitle;
    private TextView tv_back_remark;
    private AlertDialog.Builder alertDialog;
    /**
     * Public set that is shared with the hosted fragments through the activity instance.
     */
    public Set<String> imagesSet = new HashSet<>();
    /**
     * Highest tab index the user may open. The tab listeners compare the tapped tab's index
     * against it, and onGetOtherMerchantInfo sets it from the server schedule.
     */
    public int step=0;
    public String enterTag;
    public String legName;

    @Override
    protected void getBundleExtras(Bundle bundle) {
        // A non-null dataBean means an existing merchant is being edited, and initView takes the
        // network path.
        dataBean = (MyMerchantListBean.DataBean.MerchantListInfoBean) bundle.getSerializable("dataBean");
        // A non-null TAG extra decides whether the audit-remark text is shown.
        tag = bundle.getString("TAG");
        title = bundle.getString("title");
        enterTag = bundle.getString("enterTag");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_other;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
    }

    //改变顶部状态栏的颜色
    private void initColor() {
        Window window = getWindow();
        // The status bar colour and light-bar flag are only applied on API 23 and up, where a
        // white bar with dark icons is supported.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            //通过代码改变状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.white));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Index-based jump; fragments can call it to move to another tab, but on the edit path the tab
     * host only exists after the merchant-info response has arrived.
     */
    public void  switchFragment(int myTag){
        fragmentTabHost.setCurrentTab(myTag);
    }

    @Override
    public void initView() {

        initColor();
        tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        alertDialog=new AlertDialog.Builder(this);
        /**失败原因**/
        tv_back_remark=findViewById(R.id.tv_back_remark);
        tv_back_remark.setSelected(true);
        // The remark line is shown only when the activity was opened with a TAG extra; its text is
        // filled in later from the server's audit message.
        if(tag!=null){
            tv_back_remark.setVisibility(View.VISIBLE);
        }else {
            tv_back_remark.setVisibility(View.GONE);
        }
        //OCR提前获取Token
        initAccessTokenWithAkSk();
        // The edit path defers all tab setup to onGetOtherMerchantInfo, so no fragment exists
        // until the response arrives.
        if (dataBean != null) {
            MerchantID = dataBean.getMerchantID();
            // A TreeMap keeps keys sorted, so the data passed to getBeforeSignData iterates as
            // BodyID, MerchantID, Timespan, UserCode no matter the order of the put calls.
            TreeMap<String,String> requestParam = new TreeMap<>();
            requestParam.put("UserCode","10000001");
            // The timestamp is captured once so the same value goes both into the signed data and
            // into the request.
            final String timespan = AppUtils.getTimeSpan();
            requestParam.put("Timespan",timespan);
            requestParam.put("BodyID",SPHelper.getBodyId());
            requestParam.put("MerchantID",dataBean.getMerchantID());
            // The MD5 signature covers exactly the four parameters put into requestParam, which
            // are the same values passed to getOtherMerchantInfo.
            final String sign= AppUtils.encoderByMd5("YOUR_SIGN_KEY", AppUtils.getBeforeSignData(requestParam));
            mPresenter.getOtherMerchantInfo(SPHelper.getBodyId(),"10000001",timespan,dataBean.getMerchantID(),sign);
        }else{
            fragmentTabHost = (MyFragmentTableHost) findViewById(R.id.tabhost);
            supportFragmentManager = getSupportFragmentManager();
            fragmentTabHost.setup(this, supportFragmentManager, R.id.main_content); // 实例化
            // 去除底部分割线
            fragmentTabHost.getTabWidget().setDividerDrawable(null);

            fragmentTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
                @Override
                public void onTabChanged(String s) {

                    // Tab ids are the index strings set in the loop below, so parsing gives the
                    // tab position. For example, with step 0, tapping tab "2" gives 2 > 0, so the
                    // tab snaps back to 0 and the step-0 toast appears.
                    if (Integer.valueOf(s) > step) {
                        fragmentTabHost.setCurrentTab(step);

                        if (step == 0) {
                            ToastUtils.showShortToast(OtherActivity.this, "请先完成组织资料");
                        } else if (step == 1) {
                            ToastUtils.showShortToast(OtherActivity.this, "请先完成法人资料");
                        } else if (step == 2) {
                            ToastUtils.showShortToast(OtherActivity.this, "请先完成收款资料");
                        }
                    }
                }
            });

            for (int i = 0; i < tabHostTitle.length; i++) {// 遍历自定义布局添加Tab
                TabHost.TabSpec tabSpec = fragmentTabHost.newTabSpec(String.valueOf(i))
                        .setIndicator(getView(i));
                fragmentTabHost.addTab(tabSpec, fragmentArray[i], new Bundle());
            }

            // On a new entry step is still 0 here, so the first tab opens.
            fragmentTabHost.setCurrentTab(step);
        }
    }
    private void initAccessTokenWithAkSk() {
        OCR.getInstance(this).initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                // The token string is not kept; only the success flag is recorded.
                result.getAccessToken();
                hasGotToken = true;
            }
            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                // The error message is shown in a dialog through alertText, which moves the call
                // onto the UI thread.
                alertText("AK，SK方式获取token失败", error.getMessage());
            }
        }, getApplicationContext(),"YOUR_OCR_API_KEY", "YOUR_OCR_SECRET_KEY");
    }
    private void alertText(final String title, final String message) {
        // runOnUiThread makes showing the dialog work whatever thread calls it. The single builder
        // is reused, so each call overwrites the previous title and message.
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
    private View getView(int i) {
        View view = View.inflate(this, R.layout.tabcontent, null);
        TextView textView = (TextView) view.findViewById(R.id.tabHost_title);
        Drawable drawable = null;
        // An index outside 0 to 3 leaves drawable null, and the tab is shown with text only.
        switch (i) {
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
        // 注意必须添加这句
        if(drawable!=null)
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // setCompoundDrawables draws using the drawable's own bounds, which is why setBounds above
        // is required; otherwise the icon would have no size.
        textView.setCompoundDrawables(null, drawable, null, null);
        textView.setText(tabHostTitle[i]);
        return view;
    }

    /**
     * 返回主界面
     * @param view
     */
    public void  back(View view){
        // With no enterTag, normal back navigation applies. With one, the activity opens the
        // merchant management screen explicitly and finishes itself.
        if(enterTag==null){
            onBackPressed();
        }else{
            startActivity(new Intent(OtherActivity.this, MerchantManageActivity.class));
            finish();
        }
    }

    // 释放内存资源
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 释放内存资源
        OCR.getInstance(this).release();
    }

    /**
     * The add, upload and lookup callbacks below do nothing in this activity; only
     * onGetOtherMerchantInfo drives the screen.
     */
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

    @Override
    public void onUploadPic(UploadPicBean uploadPicBean) {
    }

    @Override
    public void onGetBankList(BankBean bankBean) {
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
    public void onBranchBank(BankServerBean bankServerBean) {

    }

    @Override
    public void onCenterBank(BankServerBean bankServerBean) {

    }

    @Override
    public void onGetBranchBankList(BranchBankBean branchBankBean) {

    }
    @Override
    public void onGetBankService4Province(BankServerBean bankServerBean) {

    }
    @Override
    public void onGetBankService4City(BankServerBean bankServerBean) {

    }
    @Override
    public void onGetAgentChannel(ChannelBean channelBean) {

    }

    @Override
    public void onDeleteAptitude(DeleteBean deleteBean) {

    }

    @Override
    public void onGetOtherMerchantInfo(OtherBean otherBean) {

            // The bean is stored even when null, and the step calculation below tolerates a null
            // bean or null data.
            this.merchantBean=otherBean;
            if(otherBean!=null){
                OtherBean.DataBean merchantBeanData=otherBean.getData();
                if(merchantBeanData!=null){
                    ChannelID=merchantBeanData.getIntoChannelID();
                    if(merchantBeanData.getAuditMsg()!=null){
                        tv_back_remark.setText("审核意见:"+merchantBeanData.getAuditMsg());
                    }
                    legName=otherBean.getData().getLegalName();
                    // An IsEContral value of "0" selects the paper agreement type; any other value
                    // selects the electronic type.
                    if(merchantBeanData.getIsEContral().equals("0")){
                        AgreeType="纸质协议";
                    }else{
                        AgreeType="电子协议";
                    }
                }
            }
        // An empty or missing schedule defaults to step 1. For example, a schedule of "2" gives
        // step 2, so tabs 0 to 2 can be opened and tab 3 bounces back.
        String currentIntoSchedule = (merchantBean!=null && merchantBean.getData()!=null) ? merchantBean.getData().getCurrentIntoSchedule() : null;
        if(TextUtils.isEmpty(currentIntoSchedule)){
            step = Integer.valueOf("1");
        }else {
            step=Integer.valueOf(currentIntoSchedule);
        }
        // This repeats the tab setup from initView's new-entry branch, now using the
        // server-derived step. The step-0 toast wording differs slightly from the new-entry
        // branch.
        fragmentTabHost = (MyFragmentTableHost) findViewById(R.id.tabhost);
        supportFragmentManager = getSupportFragmentManager();
        fragmentTabHost.setup(this, supportFragmentManager, R.id.main_content); // 实例化
        // 去除底部分割线
        fragmentTabHost.getTabWidget().setDividerDrawable(null);

        fragmentTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String s) {

                if (Integer.valueOf(s) > step) {
                    fragmentTabHost.setCurrentTab(step);

                    if (step == 0) {
                        ToastUtils.showShortToast(OtherActivity.this, "请先完成公司资料");
                    } else if (step == 1) {
                        ToastUtils.showShortToast(OtherActivity.this, "请先完成法人资料");
                    } else if (step == 2) {
                        ToastUtils.showShortToast(OtherActivity.this, "请先完成收款资料");
                    }
                }
            }
        });

        for (int i = 0; i < tabHostTitle.length; i++) {// 遍历自定义布局添加Tab

            TabHost.TabSpec tabSpec = fragmentTabHost.newTabSpec(String.valueOf(i))
                    .setIndicator(getView(i));

            fragmentTabHost.addTab(tabSpec, fragmentArray[i], new Bundle());
        }

        // This opens the tab for the current schedule step, so an edit resumes where the
        // merchant's data entry stopped.
        fragmentTabHost.setCurrentTab(step);
    }

    @Override
    public void onBank(BankServerBean bankBean) {

    }

    @Override
    public void onGetChannelType(ChannelTypeBean channelTypeBean) {
    }

    /**
     * The loading and error hooks from the contract view take no action here.
     */
    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void stopLoading() {
    }

    @Override
    public void showErrorTip(String msg) {
    }
}
