/*
 * Merchant-type chooser for onboarding. The enterprise, individual and micro tiles, plus the
 * record handler, each open their own form with a title extra. On start it sends a signed
 * body-status request. If the reply says the user must log in again, a dialog that cannot be
 * dismissed otherwise closes every activity through AppManager and opens LoginActivity.
 */
package com.dravivan.merchant.settle;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.AutoBean;
import com.dravivan.merchant.bean.HomeDataBean;
import com.dravivan.merchant.contract.HomeContract;
import com.dravivan.merchant.enter.ImportActivity;
import com.dravivan.merchant.enter.MirActivity;
import com.dravivan.merchant.enter.OtherActivity;
import com.dravivan.merchant.enter.SelfEmployedActivity;
import com.dravivan.merchant.login.LoginActivity;
import com.dravivan.merchant.model.HomeModel;
import com.dravivan.merchant.persenter.HomePresenter;
import com.dravivan.merchant.utils.AppUtils;
import com.dravivan.merchant.utils.SPHelper;
import com.dravivan.merchant.view.MerchantTypeTipDialog;
import com.xusangbo.basemoudle.base.AppManager;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;

import java.util.List;
import java.util.TreeMap;

public class SettleTypeActivity extends BaseActivity<HomePresenter, HomeModel> implements HomeContract.View, View.OnClickListener {
    private MerchantTypeTipDialog dialog;
    private LinearLayout llEnterprise;
    private LinearLayout llIndividual;
    private LinearLayout llMicro;
    private LinearLayout llMineMerchant;
    private List<String> tipList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initStatusBar() {
        // 内容延伸到系统栏下方，状态栏设为灰色
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.md_grey_500));
        }
    }

    /**
     * From API 23 (M) up, sets a white status bar with dark icons; on older versions nothing
     * changes.
     */
    private void initColor() {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.white));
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

        llEnterprise = (LinearLayout) findViewById(R.id.llEnterprise);
        llIndividual = (LinearLayout) findViewById(R.id.llIndividual);
        llMicro = (LinearLayout) findViewById(R.id.llMicro);
        llEnterprise.setOnClickListener(this);
        llIndividual.setOnClickListener(this);
        llMicro.setOnClickListener(this);
        // The status check runs every time the view is set up, and its reply arrives in
        // onGetBodyStatus.
        getStatus();
    }

    public void back(View v) {
        onBackPressed();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settle_type;
    }

    @Override
    public void onGetHomePageInfo(HomeDataBean homeDataBean) {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    /**
     * Each tile opens its form with a "title" extra, the heading text that form receives. Any
     * other view id is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llEnterprise:
                Intent intent = new Intent(this, ImportActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", "新增进件(企业)");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.llIndividual:
                Intent intent2 = new Intent(this, SelfEmployedActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putString("title", "新增进件(个体)");
                intent2.putExtras(bundle2);
                startActivity(intent2);
                break;
            case R.id.llMicro:
                Intent intent3 = new Intent(this, MirActivity.class);
                Bundle bundle3 = new Bundle();
                bundle3.putString("title", "新增进件(小微)");
                intent3.putExtras(bundle3);
                startActivity(intent3);
                break;
            default:
                break;
        }

    }

    /**
     * Public with a View parameter, the form Android uses for XML onClick handlers. It opens the
     * other-organization form in the same way as the tiles.
     */
    public void record(View view) {
        Intent intent4 = new Intent(this, OtherActivity.class);
        Bundle bundle4 = new Bundle();
        bundle4.putString("title", "新增进件(其他组织)");
        intent4.putExtras(bundle4);
        startActivity(intent4);
    }

    /**
     * A null reply shows a generic retry toast. A reply without data shows the server's message.
     * With data present, only an IsNeedLogin value of "1" brings up the login dialog.
     */
    @Override
    public void onGetBodyStatus(AutoBean autoBean) {
        if (autoBean != null) {
            AutoBean.DataBean data = autoBean.getData();
            if (data != null) {
                //显示登录提醒
                if (data.getIsNeedLogin().equals("1")) {
                    showExitDialog();
                }
            } else {
                ToastUtils.showShortToast(this, autoBean.getMsg());
            }
        } else {
            ToastUtils.showShortToast(this, "数据错误,请稍后重试");
        }
    }

    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustomStyle2);
        builder.setTitle("安全提醒");
        builder.setMessage("检测到您的登录密码已修改，请重新登录");
        // Not cancelable, so back and outside taps can't close it; the only way out is the confirm
        // button.
        builder.setCancelable(false);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // All activities are closed before LoginActivity starts, so the user ends up on
                // the login screen and not on this one.
                AppManager.getAppManager().finishAllActivity();
                Intent intent = new Intent(SettleTypeActivity.this, LoginActivity.class);
                startActivity(intent);
            }
        });
        builder.create().show();
    }

    /**
     * Signs UserCode, Timespan, BodyID and Password, then sends the same values with that
     * timespan, so the signed fields match the request.
     */
    private void getStatus() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("UserCode", "10000001");
        String timespan = AppUtils.getTimeSpan();
        map.put("Timespan", timespan);
        map.put("BodyID", SPHelper.getBodyId());
        map.put("Password", SPHelper.getPassword());
        String sign = AppUtils.getBeforeSignData(map);
        sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", sign);
        mPresenter.getBodyStatus(SPHelper.getBodyId(), SPHelper.getPassword(), "10000001", timespan, sign);
    }

}
