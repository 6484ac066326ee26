/*
 * Shows a menu screen of icon-and-label tabs in a four-column grid, with a transparent status bar
 * drawn over the content. initView sets up the status bar, appends four tabs to tabBeans and hands
 * that list to a MoreTabAdapter. The adapter handles taps on the tabs, and back returns from the
 * screen.
 */
package com.dravivan.merchant.more;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.TabBean;
import com.xusangbo.basemoudle.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:更多菜单
 */
public class MoreTabActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private List<TabBean> tabBeans = new ArrayList<>();
    private MoreTabAdapter adapter;
    private boolean isActive = false;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_more_tab;
    }

    @Override
    public void initPresenter() {

    }

    private void initStatusBar() {
        // This runs only on API 21 and above. Clearing the translucent flag and adding
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets setStatusBarColor take effect, and the layout
        // flags let content draw under the transparent bar. Older versions keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void initView() {
        initStatusBar();
        recyclerView = findViewById(R.id.recyclerView);
        // Order matters here: MoreTabAdapter opens the stock screen only for position 0, so the
        // stock management tab must stay first. Each call to initView appends four more entries to
        // the same list.
        tabBeans.add(new TabBean(R.mipmap.more_d, "库存管理"));
        tabBeans.add(new TabBean(R.mipmap.more_c, "机具购买"));
        tabBeans.add(new TabBean(R.mipmap.ic_more_a, "待开发中"));
        tabBeans.add(new TabBean(R.mipmap.more_b, "待开发中"));

        setRecyclerView(recyclerView, tabBeans);
    }

    private void setRecyclerView(RecyclerView recyclerView, List<TabBean> data) {
        adapter = new MoreTabAdapter(this, data);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    public void back(View view) {
        onBackPressed();
    }

    @Override
    public void onClick(View view) {
    }
}
