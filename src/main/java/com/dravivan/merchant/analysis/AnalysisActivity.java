/*
 * Shows two tabbed pages, a merchant trade ranking and a terminal trade ranking, switched by a
 * MagicIndicator tab bar. initView builds the fragment list first, then the indicator, then shows
 * page 0. The order matters because switchPages reads mFragments. Each tab title click moves the
 * indicator through FragmentContainerHelper and calls switchPages with the same index. Fragments
 * are added under the tags "page0" and "page1" so they can be found again when the activity is
 * recreated.
 */
package com.dravivan.merchant.analysis;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dravivan.merchant.R;
import com.dravivan.merchant.analysis.fragment.MerRankFragment;
import com.dravivan.merchant.analysis.fragment.TerRankFragment;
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

public class AnalysisActivity extends BaseActivity {

    private TextView tv_title;
    /**
     * Index of the page most recently shown by switchPages.
     */
    private int index;
    private List<Fragment> mFragments = new ArrayList<>();
    private FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();
    /**
     * Tab titles, in the same order as mFragments: index 0 is the merchant page and index 1 the
     * terminal page.
     */
    private final static String[] CHANNELS = new String[] {
            "商户交易分析",
            "终端交易分析"
    };

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_analysis;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        initStatusBar();
        initFragments();
        initMagicIndicator();

        // Passing false moves the indicator to tab 0 without the animation a tap would produce.
        mFragmentContainerHelper.handlePageSelected(0, false);
        switchPages(0);
    }

    private void initStatusBar() {
        Window window = getWindow();
        // On API 23 and above, the status bar is painted white and its icons are switched to the
        // dark variant so they stay visible on the white bar.
        if (Build.VERSION.SDK_INT >= 23) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.white));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    private void initFragments() {
        // After recreation the FragmentManager may already hold these fragments. Reusing them by
        // tag avoids adding a second copy over the restored one.
        Fragment merRank = getSupportFragmentManager().findFragmentByTag("page" + 0);
        Fragment terRank = getSupportFragmentManager().findFragmentByTag("page" + 1);
        mFragments.add(merRank != null ? merRank : new MerRankFragment());
        mFragments.add(terRank != null ? terRank : new TerRankFragment());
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
                // dip2px converts 14dp to pixels for the current screen density.
                clipPagerTitleView.setTextSize(UIUtil.dip2px(context, 14));
                clipPagerTitleView.setTextColor(Color.parseColor("#999999"));
                clipPagerTitleView.setClipColor(Color.WHITE);
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index here is the tab's own position, and it selects the fragment at the
                        // same position in mFragments.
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
                // The line fills the navigator height minus one border width at top and bottom.
                // For example, a 30px navigator with a 3px border gives a 24px line with a 12px
                // radius, which makes a pill shape. The line sits 3px from the edge.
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
        // The index is recorded before the transaction is built.
        this.index = index;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        int n = mFragments.size();
        for (int i = 0; i < n; i++) {
            // Every other fragment that is already added is hidden rather than removed, so it
            // keeps its state and views. Fragments never added are skipped, since hide would have
            // no effect on them.
            if (i != index) {
                Fragment fragment = mFragments.get(i);
                if (fragment.isAdded()) {
                    ft.hide(fragment);
                }
            }
        }
        Fragment fragment = mFragments.get(index);
        if (fragment.isAdded()) {
            ft.show(fragment);
        } else {
            // The first visit adds the fragment under the tag "page" plus its index, the tag
            // initFragments looks up after recreation.
            ft.add(R.id.fragment_container, fragment, "page" + index);
        }
        // This commit does not throw if the activity's state has already been saved, but a
        // transaction committed then can be lost on restore.
        ft.commitAllowingStateLoss();
    }

    public void back(View view) {
        onBackPressed();
    }
}
