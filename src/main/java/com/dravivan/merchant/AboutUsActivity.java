/*
 * Shows the about screen. initView tints the status bar white with dark icons on Android 6.0 and
 * later, then writes "V" followed by the installed version name into tvVersion. back leaves the
 * screen the same way the system back key does.
 */
package com.dravivan.merchant;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dravivan.merchant.utils.Utils;
import com.xusangbo.basemoudle.base.BaseActivity;

/**
 * About the app: its name and installed version.
 */
public class AboutUsActivity extends BaseActivity {

    public void back(View view) {
        onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public void initView() {
        // The light status bar flag exists only from API 23 (M), so older devices keep their
        // default bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.white));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        TextView tvVersion = findViewById(R.id.tvVersion);
        tvVersion.setText("V" + Utils.getVersionName(this));
    }
}
