/*
 * Shows one web page inside the app. getBundleExtras reads the title and url before initView puts
 * the title in the bar and loads the url into a WebView with JavaScript and DOM storage enabled.
 * Back first steps through the page's own history, and the WebView is destroyed together with the
 * activity.
 */
package com.dravivan.merchant;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.xusangbo.basemoudle.base.BaseActivity;

/**
 * Shows a web page in the app: the extras "title" (the bar's title) and "url".
 */
public class ArticleActivity extends BaseActivity {

    private String title = "";
    private String url = "";
    private WebView webView;

    public void back(View view) {
        onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_article;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing extra falls back to an empty string rather than null.
        title = extras.getString("title", "");
        url = extras.getString("url", "");
    }

    @Override
    public void initView() {
        initColor();
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(title);
        webView = findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // A plain WebViewClient keeps link taps inside this WebView instead of handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // While the WebView has history, back goes back one page; only on the first page does the
        // activity close.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy so its resources are released. The null
        // check covers an activity that closes before initView has run.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    private void initColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.white));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
