/*
 * Account detail screen. When the view is set up, it sends a signed self-info request through
 * PersonPresenter. onGetSelfIno then fills seven TextViews with the agent name, code, contact
 * person and phone, bank info, account and account name. mPresenter must already be wired to this
 * view and mModel by initPresenter before initView issues the request. Tapping the profile row
 * opens BenefitActivity, and the other PersonContract.View callbacks do nothing here.
 */
package com.dravivan.merchant.mine;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.SelfInfoBean;
import com.dravivan.merchant.benefit.BenefitActivity;
import com.dravivan.merchant.contract.PersonContract;
import com.dravivan.merchant.model.PersonModel;
import com.dravivan.merchant.persenter.PersonPresenter;
import com.dravivan.merchant.utils.AppUtils;
import com.dravivan.merchant.utils.SPHelper;
import com.xusangbo.basemoudle.base.BaseActivity;

import java.util.TreeMap;

/**
 * 账户详情
 */
public class PersonDetailActivity extends BaseActivity<PersonPresenter, PersonModel>
        implements PersonContract.View, View.OnClickListener {
    private LinearLayout ll_profile;
    /**
     * Filled only by onGetSelfIno; until a successful reply they show whatever the layout defines.
     */
    private TextView text_name, text_mer_number, text_conn_name, text_conn_phone, text_bank_info,
            text_bank_account, text_account_name;

    /**
     * On API 21 and above, clears the translucent flags and lays content out behind the status and
     * navigation bars, then draws the status bar in grey. Below API 21 the window is untouched.
     */
    private void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            //设置布局全屏
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

            window.getDecorView().setSystemUiVisibility(uiOptions);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.md_grey_500));
        }
    }

    public int getLayoutId() {
        return R.layout.activity_appoint_detail;
    }

    protected void getBundleExtras(Bundle extras) {

    }

    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    public void initView() {
        initStatusBar();
        text_bank_account = findViewById(R.id.text_bank_account);
        text_bank_info = findViewById(R.id.text_bank_info);
        text_account_name = findViewById(R.id.text_account_name);
        text_conn_phone = findViewById(R.id.text_conn_phone);
        text_conn_name = findViewById(R.id.text_conn_name);
        text_mer_number = findViewById(R.id.text_mer_number);
        text_name = findViewById(R.id.text_name);

        ll_profile = findViewById(R.id.ll_profile);
        ll_profile.setOnClickListener(this);
        // The TreeMap orders its keys as BodyID, Timespan, UserCode. getBeforeSignData builds a
        // string from it, and encoderByMd5 hashes that string with the key string to make the
        // sign.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("UserCode", "10000001");
        // The timestamp is read once and used both in the signed map and in the request. This
        // keeps the signed Timespan equal to the one that is sent; a second read could differ.
        String time = AppUtils.getTimeSpan();
        treeMap.put("Timespan", time);
        treeMap.put("BodyID", SPHelper.getBodyId());
        String sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", AppUtils.getBeforeSignData(treeMap));
        // The body id is read again from SPHelper here, so it matches the value signed above only
        // if it has not changed in between.
        mPresenter.getSelfInfo(SPHelper.getBodyId(), "10000001", time, sign);
    }

    public void cancel(View view) {

    }

    public void back(View view) {
        onBackPressed();
    }

    public void showLoading(String title) {

    }

    public void stopLoading() {

    }

    public void showErrorTip(String msg) {

    }

    public void onGetVerCode(VerCodeBean verCodeBean) {

    }

    public void onGetMessageCode(ResComBean resComBean) {

    }


    public void onChangePayPassword(ResComBean resComBean) {

    }

    @Override
    public void onGetSelfIno(SelfInfoBean bean) {
        // Only a reply whose status equals "00" fills the fields. A null bean or any other status
        // leaves the views unchanged.
        if (null != bean &&bean.getStatus().equals("00")) {
            text_name.setText(bean.getData().getAgentName());
            text_mer_number.setText(bean.getData().getAgentCode());
            text_conn_name.setText(bean.getData().getContactPerson());
            text_conn_phone.setText(bean.getData().getContactMobile());
            text_bank_info.setText(bean.getData().getBankInfo());
            text_bank_account.setText(bean.getData().getAccount());
            text_account_name.setText(bean.getData().getAccountName());
        }

    }


    @Override
    public void onClick(View v) {
        // Only ll_profile has this listener set, so the profile row is the only case handled.
        switch (v.getId()) {
            case R.id.ll_profile:
                startActivity(new Intent(this, BenefitActivity.class));
        }
    }
}
