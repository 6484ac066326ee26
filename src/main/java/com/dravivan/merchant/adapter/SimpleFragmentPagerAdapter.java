/*
 * Feeds a ViewPager from three parallel lists held by reference: fragments by position, their
 * titles, and optional badge counts. getItem, getCount and getPageTitle serve the pager.
 * getTabItemView builds one tab's view: a centred title whose colour follows the selected state,
 * with a BadgeView over it. The fragment list sets the page count, so the title list must be at
 * least as long; the badge list may be shorter or null.
 */
package com.dravivan.merchant.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dravivan.merchant.R;
import com.dravivan.merchant.widget.BadgeView;
import com.xusangbo.basemoudle.base.BaseFragment;

import java.util.List;

/**
 * Pages of a TabLayout + ViewPager screen: one fragment, title and badge count per tab.
 * getTabItemView builds the tab's custom view (title, and the count badge when above 0).
 */
public class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {

    private final Context context;
    private final List<BaseFragment> fragmentList;
    private final List<String> pageTitleList;
    private final List<Integer> badgeCountList;

    public SimpleFragmentPagerAdapter(Context context, FragmentManager fm, List<BaseFragment> fragmentList,
                                      List<String> pageTitleList, List<Integer> badgeCountList) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed;
        // neighbouring pages kept by the pager stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        this.fragmentList = fragmentList;
        this.pageTitleList = pageTitleList;
        this.badgeCountList = badgeCountList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pageTitleList.get(position);
    }

    public View getTabItemView(int position) {
        FrameLayout layout = new FrameLayout(context);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView title = new TextView(context);
        title.setText(pageTitleList.get(position));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        title.setGravity(Gravity.CENTER);
        // Converts 8 dp to pixels; for example, at density 2.0 this gives 16 px of padding on each
        // side.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        title.setPadding(pad, pad, pad, pad);
        int selected = context.getResources().getColor(R.color.colorPrimary);
        title.setTextColor(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                new int[]{selected, Color.DKGRAY}));
        // The title copies its state from the frame. When the tab marks the frame selected, the
        // ColorStateList switches the text to colorPrimary; otherwise the text is dark grey.
        title.setDuplicateParentStateEnabled(true);
        layout.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        BadgeView badge = new BadgeView(context);
        // A null list, a position past its end, or a null entry each give a count of 0.
        int count = badgeCountList != null && position < badgeCountList.size() && badgeCountList.get(position) != null
                ? badgeCountList.get(position) : 0;
        badge.setBadgeCount(count);
        layout.addView(badge);
        return layout;
    }
}
