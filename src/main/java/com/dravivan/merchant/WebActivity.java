/*
 * Shows a fixed agreement page in a WebView under a white status bar with dark icons, and
 * navigates back when back(View) is invoked.
 */
package com.dravivan.merchant;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import com.xusangbo.basemoudle.base.BaseActivity;

public class WebActivity extends BaseActivity {


    private WebView webView;

    public void back(View view) {
        onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

        initColor();
        webView = findViewById(R.id.webView);
        //设置字体大小
        webView.getSettings().setTextZoom(80);
        String mobileBrand = Build.MANUFACTURER;
        if (mobileBrand.equals("HUAWEI")) {
            webView.loadUrl("https://m.merchant-portal.example/agreement/ff.html");
        } else {
            webView.loadUrl("https://m.merchant-portal.example/agreement/ff.html");
        }
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }


    private void initColor() {
        Window window = getWindow();
        // The light-status-bar flag exists only from API 23, so older devices keep their default
        // status bar rather than getting white with light icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.white));//设置状态栏颜色
            //状态栏使用深色图标
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

}
