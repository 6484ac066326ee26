/*
 * Settings menu whose two rows each open a password screen: the login password through
 * UpdateLoginActivity and the payment password through SetPayPwdActivity. The payment row is shown
 * only when the body type read through SPHelper equals "1", and is set to GONE otherwise. No
 * presenter is used, so initPresenter stays empty.
 */
package com.dravivan.merchant.mine;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.dravivan.merchant.R;
import com.dravivan.merchant.login.UpdateLoginActivity;
import com.dravivan.merchant.utils.SPHelper;
import com.xusangbo.basemoudle.base.BaseActivity;

public class SettingsActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout llUpdateLoginPwd;
    private LinearLayout llUpdatePayPwd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        initStatusBar();
        llUpdateLoginPwd = (LinearLayout) findViewById(R.id.llUpdateLoginPwd);
        llUpdatePayPwd = (LinearLayout) findViewById(R.id.llUpdatePayPwd);
        // Compared as the literal "1", so any other value such as "01" hides the row;
        // getBodyType() must not return null here, or equals throws.
        if (SPHelper.getBodyType().equals("1")) {
            llUpdatePayPwd.setVisibility(View.VISIBLE);
        } else {
            llUpdatePayPwd.setVisibility(View.GONE);
        }

        llUpdateLoginPwd.setOnClickListener(this);
        llUpdatePayPwd.setOnClickListener(this);
    }

    /**
     * Public with a single View parameter, the form an android:onClick attribute in a layout
     * requires.
     */
    public void back(View v) {
        onBackPressed();
    }

    /**
     * Same status-bar setup as the payment screen: only API 23 and up get the white bar with dark
     * icons.
     */
    private void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.white));
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llUpdateLoginPwd:
                skipUpdatePwd();
                break;
            case R.id.llUpdatePayPwd:
                skipPayPwd();
                break;
        }
    }

    private void skipUpdatePwd() {
        startActivity(new Intent(this, UpdateLoginActivity.class));
    }

    private void skipPayPwd() {
        // Opens the payment screen without a "Mobile" extra, so its phone field starts empty.
        startActivity(new Intent(this, SetPayPwdActivity.class));
    }
}
