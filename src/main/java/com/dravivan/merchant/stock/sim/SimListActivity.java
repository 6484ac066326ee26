/*
 * Shows the SIM card stock list screen. It inflates activity_sim_list, hands this view and a
 * SimModel to the SimPresenter, and on Android 6.0 and later gives the screen a white status bar.
 * Its loading and error callbacks do nothing.
 */
package com.dravivan.merchant.stock.sim;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dravivan.merchant.R;
import com.dravivan.merchant.stock.sim.mvp.SimContract;
import com.dravivan.merchant.stock.sim.mvp.SimModel;
import com.dravivan.merchant.stock.sim.mvp.SimPresenter;
import com.xusangbo.basemoudle.base.BaseActivity;

/**
 * Sim卡库存列表页
 */
public class SimListActivity extends BaseActivity<SimPresenter, SimModel>
        implements SimContract.View {
    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sim_list;

    }

    @Override
    public void initView() {
        initStatusBar();
    }

    @Override
    public void showLoading(String tag) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
    }

    /**
     * Click handler with the View signature that simply forwards to onBackPressed.
     */
    public void back(View view) {
        onBackPressed();
    }

    /**
     * Only on API 23 (M) and later is the status bar made white, with the light-status-bar flag so
     * its icons stay dark and readable on white. Earlier versions keep the default bar.
     */
    private void initStatusBar() {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.white));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
