/*
 * Shows the detail screen for one agent inventory entry, which arrives as the serialized "bean"
 * extra, with two tabs switched from a MagicIndicator strip. initView sets up the status bar and
 * title, builds the two tab fragments, wires the indicator and then selects tab 0. A tab click
 * goes through FragmentContainerHelper, which moves the indicator, and then through switchPages.
 * switchPages hides and shows fragments inside one container instead of replacing them.
 */
package com.dravivan.merchant.stock;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dravivan.merchant.R;
import com.dravivan.merchant.bean.InventoryBean;
import com.dravivan.merchant.bean.InventoryDetailBean;
import com.dravivan.merchant.bean.TerminalTransferBean;
import com.dravivan.merchant.contract.OutBoundContract;
import com.dravivan.merchant.model.OutBoundModel;
import com.dravivan.merchant.persenter.OutBoundPresenter;
import com.dravivan.merchant.stock.fragment.OutBoundListFragment;
import com.dravivan.merchant.stock.fragment.RetrieveFragment;
import com.xusangbo.basemoudle.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

/**
 * 库存列表页
 */
public class StockListActivity extends BaseActivity<OutBoundPresenter, OutBoundModel> implements OutBoundContract.View, View.OnClickListener {

    private TextView tv_title;


    private List<Fragment> mFragments = new ArrayList<>();
    private FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();
    /**
     * Tab titles. Their order matches the order in which initFragments adds the fragments, and the
     * array length sets the number of tabs.
     */
    private static final String[] CHANNELS = new String[]{"未出库", "已出库"};

    /**
     * Filled from the "bean" extra that StockManagerActivity puts in when a row is tapped;
     * initView sets the title only when it is non-null.
     */
    public InventoryBean.DataBean.AgentInventoryInfoBean bean;
    /**
     * Position of the tab last passed to switchPages.
     */
    private int index;

    private void initStatusBar() {
        Window window = getWindow();
        // Dark status bar icons need API 23, so older devices keep the default status bar instead
        // of the white bar with dark icons.
        if (Build.VERSION.SDK_INT >= 23) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.white));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置状态栏黑色字体
        }

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

        // Read from the extras key "bean"; the cast expects the same bean type that
        // StockManagerActivity serializes.
        bean = (InventoryBean.DataBean.AgentInventoryInfoBean) extras.getSerializable("bean");
    }



    @Override
    public void onClick(View v) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stock_list;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        initStatusBar();
        tv_title = findViewById(R.id.tv_title);
        if (bean!=null){
            tv_title.setText(bean.getTerminalInfo());
        }
        initFragments();
        initMagicIndicator();
        // Selects tab 0 in the indicator without animation and then shows the matching fragment,
        // so the indicator and the content start out in step.
        mFragmentContainerHelper.handlePageSelected(0, false);
        switchPages(0);
    }

    private void initFragments() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // When the activity is recreated, the fragment manager restores the fragments added
        // earlier under the tags "0" and "1". Reusing them keeps a second copy of each tab from
        // being stacked in the container.
        Fragment outBound = fragmentManager.findFragmentByTag(String.valueOf(0));
        Fragment retrieve = fragmentManager.findFragmentByTag(String.valueOf(1));
        mFragments.add(outBound != null ? outBound : new OutBoundListFragment());//未出库
        mFragments.add(retrieve != null ? retrieve : new RetrieveFragment());//已出库
    }

    private void initMagicIndicator() {
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        magicIndicator.setBackgroundResource(R.drawable.round_indicator_bg);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return CHANNELS.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(CHANNELS[index]);
                clipPagerTitleView.setTextSize(UIUtil.dip2px(context, 14));
                clipPagerTitleView.setTextColor(Color.parseColor("#999999"));
                clipPagerTitleView.setClipColor(Color.WHITE);
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The index here is the lambda's parameter, not the field, so it is the
                        // tapped tab; the helper moves the indicator and switchPages swaps the
                        // content.
                        mFragmentContainerHelper.handlePageSelected(index);
                        switchPages(index);
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                float navigatorHeight = context.getResources().getDimension(R.dimen.common_navigator_height);
                float borderWidth = UIUtil.dip2px(context, 1);
                // The pill fills the bar minus a 1 dp border above and below. For example, with a
                // 40 px navigator height and 1 dp = 2 px, the line is 36 px tall with an 18 px
                // corner radius and is offset 2 px.
                float lineHeight = navigatorHeight - 2 * borderWidth;
                indicator.setLineHeight(lineHeight);
                indicator.setRoundRadius(lineHeight / 2);
                indicator.setYOffset(borderWidth);
                indicator.setColors(Color.parseColor("#E53432"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        mFragmentContainerHelper.attachMagicIndicator(magicIndicator);
    }

    private void switchPages(int index) {
        this.index = index;

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        final int n = mFragments.size();
        // Every other tab that is already attached is hidden rather than removed, so its views and
        // state stay alive.
        for (int i = 0; i < n; i++) {
            if (i != index) {
                Fragment fragment = mFragments.get(i);
                if (fragment.isAdded()) {
                    ft.hide(fragment);
                }
            }
        }
        Fragment fragment = mFragments.get(index);
        // On the first visit the fragment is added with its index as the tag, which initFragments
        // looks up later; later visits only show it.
        if (fragment.isAdded()) {
            ft.show(fragment);
        } else {
            ft.add(R.id.fragment_container, fragment, String.valueOf(index));
        }
        // commitAllowingStateLoss lets a switch run after the state has been saved without
        // throwing, at the cost that such a transaction may not survive a restore.
        ft.commitAllowingStateLoss();
    }

    public void back(View view) {
        onBackPressed();
    }


    @Override
    public void showLoading(String message) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void onGetInventoryDetail(InventoryDetailBean bean) {

    }
    @Override
    public void onTerminalTransferByChoose(TerminalTransferBean bean) {

    }
}
