/*
 * Hosts two tab fragments under a MagicIndicator tab strip and switches between them by hiding and
 * showing instead of replacing. initView builds the fragment list, then the indicator, then
 * selects tab 0. Each tab click updates the indicator and calls switchPages, which records the
 * current index. The add handler reads that index and the stored body type to choose which add
 * screen to open. For each tab, the position in mFragments, the position in CHANNELS, the "tab" +
 * i tag and the int given to ServiceManageFragment.newInstance all name the same tab.
 */
package com.dravivan.merchant.service;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dravivan.merchant.R;
import com.dravivan.merchant.service.add.AddSaleManActivity;
import com.dravivan.merchant.service.add.AddSubMerchantActivity;
import com.dravivan.merchant.utils.SPHelper;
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

public class ServiceManageActivity extends BaseActivity implements View.OnClickListener {
    private List<Fragment> mFragments= new ArrayList<>();
    /**
     * The length of this array sets both how many fragments are created and how many tabs the
     * navigator shows.
     */
    private static final String[] CHANNELS = new String[] { "服务商管理","业务员管理"};
    private FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();
    /**
     * The tab now shown. Only switchPages writes it, and add reads it.
     */
    private int index;

    @Override
    public int getLayoutId() {
        return R.layout.activity_seller_manage;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.white));
            //将状态栏设置成白色并且字体设置成黑色
            View decor = getWindow().getDecorView();
            int ui = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;

            decor.setSystemUiVisibility(ui);
        }
    }
    @Override
    public void initView() {
        // Order matters here. mFragments must be filled before switchPages indexes into it, and
        // the indicator must be attached to the helper before handlePageSelected so the selection
        // reaches it.
        initStatusBar();
        initFragments();
        initMagicIndicator();
        // Passing false selects tab 0 without the smooth transition that later taps use.
        mFragmentContainerHelper.handlePageSelected(0, false);
        switchPages(0);

    }

    @Override
    public void initPresenter() {

    }

    /**
     * 初始化Fragment
     */
    private void initFragments() {
        for (int i = 0; i < CHANNELS.length; i++) {
            // Reuses a fragment that the FragmentManager already holds under the same tag, as
            // after the activity is recreated, so switchPages shows it instead of adding a second
            // copy.
            Fragment tabFragment = getSupportFragmentManager().findFragmentByTag("tab" + i);
            if (tabFragment == null) {
                tabFragment = ServiceManageFragment.newInstance(i);
            }
            mFragments.add(tabFragment);
        }
    }


    /**
     * 初始化指示器
     */
    private void initMagicIndicator() {
        MagicIndicator magicIndicator = findViewById(R.id.magic_indicator);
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
                // The 14dp size is converted to pixels before it is passed in.
                clipPagerTitleView.setTextSize(UIUtil.dip2px(context, 14));
                clipPagerTitleView.setTextColor(Color.parseColor("#999999"));
                clipPagerTitleView.setClipColor(Color.WHITE);
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener captures the final index, so each title view switches to
                        // its own tab.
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
                // The line fills the navigator minus one border at the top and one at the bottom.
                // For example, a 40px navigator with a 2px border gives a 36px line, an 18px
                // radius that rounds its ends fully, and a 2px y offset.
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
     * 切换页面
     */
    private void switchPages(int index) {
        this.index = index;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Hides every other fragment that is already added. Fragments that were never added are
        // left alone.
        for (int i = 0, j = mFragments.size(); i < j; i++) {
            if (i == index) {
                continue;
            }
            Fragment fragment = mFragments.get(i);
            if (fragment.isAdded()) {
                ft.hide(fragment);
            }
        }
        Fragment fragment = mFragments.get(index);
        // On the first visit the fragment is added into fragment_container with the "tab" + index
        // tag that initFragments looks up. Later visits only show it, so it keeps its state and
        // list.
        if (fragment.isAdded()) {
            ft.show(fragment);
        } else {
            ft.add(R.id.fragment_container, fragment, "tab" + index);
        }
        // Commits even if the activity's state has already been saved, with the cost that this
        // change may not be restored.
        ft.commitAllowingStateLoss();
    }

    public void back(View view){
        onBackPressed();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){

            default:
                break;
        }

    }

    public void add(View view) {
        // When the stored body type is "2", add always opens AddSaleManActivity, whichever tab is
        // showing. Otherwise tab 0 opens AddSubMerchantActivity and any other tab opens
        // AddSaleManActivity.
        if(SPHelper.getBodyType().equals("2")){
            Intent intent = new Intent(this,AddSaleManActivity.class);
            startActivity(intent);
        }else{
            if(index==0){
                Intent intent = new Intent(this,AddSubMerchantActivity.class);
                startActivity(intent);
            }else{
                Intent intent = new Intent(this,AddSaleManActivity.class);
                startActivity(intent);
            }


        }

    }
}
