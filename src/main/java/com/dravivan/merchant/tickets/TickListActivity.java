/*
 * Hosts two tabs, invoice templates and invoice records, switched by a MagicIndicator tab bar
 * above a fragment container. initView builds the fragments, sets up the indicator, marks tab 0 as
 * selected without animation and shows page 0. Each tab tap then moves the indicator through the
 * shared FragmentContainerHelper and calls switchPages. Fragments are added under the tags "page0"
 * and "page1", and initFragments looks those tags up first so that fragments restored after
 * recreation are reused. The add button opens AddTicketActivity.
 */
package com.dravivan.merchant.tickets;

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
import com.dravivan.merchant.tickets.fragment.TicketListFragment;
import com.dravivan.merchant.tickets.fragment.TicketModelFragment;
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
 * 开票申请
 */
public class TickListActivity extends BaseActivity {

    private TextView tv_title;
    /**
     * The position in this array is also the position in mFragments and the tag suffix, so the
     * titles must stay in the order in which initFragments adds the fragments.
     */
    private static final String[] CHANNELS = new String[]{"发票模板","开票记录"};
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Keeps the indicator's selection in step with the tab taps. It is attached to the indicator
     * in initMagicIndicator.
     */
    private FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tick_list;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        initStatusBar();
        initFragments();
        initMagicIndicator();
        // Runs after initMagicIndicator has attached the indicator, so the selection reaches it.
        // Passing false selects tab 0 without a smooth scroll.
        mFragmentContainerHelper.handlePageSelected(0, false);
        switchPages(0);
        findViewById(R.id.rlAdd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readyGo(AddTicketActivity.class);
            }
        });
    }

    public void back(View view) {
        onBackPressed();
    }

    private void initStatusBar() {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.white));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    private void initFragments() {
        FragmentManager fm = getSupportFragmentManager();
        // Fragments restored by the FragmentManager keep their tags, so these lookups return them.
        // Creating new ones instead would stack a second copy in the container.
        Fragment modelFragment = fm.findFragmentByTag("page" + 0);
        Fragment listFragment = fm.findFragmentByTag("page" + 1);
        mFragments.add(modelFragment != null ? modelFragment : new TicketModelFragment());
        mFragments.add(listFragment != null ? listFragment : new TicketListFragment());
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
                // The text size is given in pixels, converted from 14 dp.
                clipPagerTitleView.setTextSize(UIUtil.dip2px(context, 14));
                clipPagerTitleView.setTextColor(Color.parseColor("#999999"));
                // Titles are grey, and white where the indicator pill covers them.
                clipPagerTitleView.setClipColor(Color.WHITE);
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // index is the tab position captured when the title view was built. It
                        // drives both the indicator and the page switch.
                        mFragmentContainerHelper.handlePageSelected(index);
                        switchPages(index);
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The pill fills the navigator height minus a 1 dp border at the top and bottom.
                // For example, a 30 px navigator with a 3 px border gives a 24 px line with a 12
                // px corner radius, lifted 3 px from the bottom.
                float navigatorHeight = context.getResources().getDimension(R.dimen.common_navigator_height);
                float borderWidth = UIUtil.dip2px(context, 1);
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
    /**
     * Index of the page most recently shown by switchPages.
     */
    private int index;
    /**
     * Hides every other added fragment and shows the chosen one, adding it with tag "page"+index
     * on first use. Everything happens in one transaction, so only one page is visible at a time.
     * Fragments are never removed, so each keeps its state between switches.
     */
    private void switchPages(int index) {
        this.index=index;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0, j = mFragments.size(); i < j; i++) {
            if (i == index) {
                continue;
            }
            Fragment pagerFragment = mFragments.get(i);
            if (pagerFragment.isAdded()) {
                ft.hide(pagerFragment);
            }
        }
        Fragment fragment = mFragments.get(index);
        if (fragment.isAdded()) {
            ft.show(fragment);
        } else {
            ft.add(R.id.fragment_container, fragment, "page" + index);
        }
        // Commits even if the activity's state has already been saved. In that case the change is
        // not kept if the activity is later restored.
        ft.commitAllowingStateLoss();
    }
}
