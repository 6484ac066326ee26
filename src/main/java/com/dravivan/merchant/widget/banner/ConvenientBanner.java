/*
 * Shows a list of items as ViewPager pages, each page built by a new Holder from the
 * CBViewHolderCreator. With two or more items, the adapter reports LOOP_FACTOR copies of the list
 * and setPages starts in the middle, so paging either way wraps by position modulo the list size.
 * A main-thread Handler reposts adSwitchTask to step one page every autoTurningTime ms. Touches
 * pause the turning, detaching stops it, and canTurn lets attaching start it again. Each page
 * change repaints the indicator dots from pageIndicatorId.
 */
package com.dravivan.merchant.widget.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A paging banner: one page per item, made by the holders of a CBViewHolderCreator, looping when
 * there is more than one page, with a row of indicator dots and optional automatic turning.
 */
public class ConvenientBanner<T> extends FrameLayout {
    /**
     * Number of list copies the adapter reports; with 4 items the pager has 1200 positions.
     */
    private static final int LOOP_FACTOR = 300;

    public enum Transformer {
        DefaultTransformer
    }

    private final ViewPager viewPager;
    private final LinearLayout indicatorContainer;
    private final List<ImageView> indicators = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Never null, because setPages swaps null for an empty list. The caller's list is held as is,
     * not copied.
     */
    private List<T> datas = new ArrayList<>();
    private CBViewHolderCreator holderCreator;
    private int[] pageIndicatorId;
    private long autoTurningTime;
    /**
     * True while a step is posted or running.
     */
    private boolean turning;
    /**
     * Set by startTurning and never cleared in this class; it tells the touch and attach handlers
     * to resume turning.
     */
    private boolean canTurn;

    /**
     * Steps one page forward with animation and reposts itself. It stops reposting once turning is
     * false or there is at most one item, so a list shrunk to one item ends the loop.
     */
    private final Runnable adSwitchTask = new Runnable() {
        @Override
        public void run() {
            if (turning && datas.size() > 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                handler.postDelayed(this, autoTurningTime);
            }
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorContainer = new LinearLayout(context);
        indicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
        int padding = dp(8);
        indicatorContainer.setPadding(padding, padding, padding, padding);
        addView(indicatorContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicators();
            }
        });
    }

    public ConvenientBanner setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        this.holderCreator = holderCreator;
        this.datas = datas == null ? new ArrayList<T>() : datas;
        viewPager.setAdapter(new BannerAdapter());
        if (this.datas.size() > 1) {
            // Starts in the middle copy, at a multiple of the size, so the first item shows and
            // there is room to page back. Example: 5 items give position 5 * 150 = 750, and 750 %
            // 5 = 0.
            viewPager.setCurrentItem(this.datas.size() * (LOOP_FACTOR / 2), false);
        }
        // Dots are rebuilt only if an indicator was set before, so their count follows the new
        // list.
        if (pageIndicatorId != null) {
            setPageIndicator(pageIndicatorId);
        }
        return this;
    }

    /**
     * Dots in the two given pictures: {normal, selected}.
     */
    public ConvenientBanner setPageIndicator(int[] page_indicatorId) {
        this.pageIndicatorId = page_indicatorId;
        indicatorContainer.removeAllViews();
        indicators.clear();
        for (int i = 0; i < datas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            int margin = dp(4);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(8), dp(8));
            lp.setMargins(margin, 0, margin, 0);
            indicatorContainer.addView(dot, lp);
            indicators.add(dot);
        }
        updateIndicators();
        return this;
    }

    public ConvenientBanner startTurning(long autoTurningTime) {
        // Restarting first removes the pending step, so two steps are never queued at once.
        if (turning) {
            stopTurning();
        }
        this.autoTurningTime = autoTurningTime;
        canTurn = true;
        turning = true;
        // The first step comes after a full interval, not at once.
        handler.postDelayed(adSwitchTask, autoTurningTime);
        return this;
    }

    public void stopTurning() {
        turning = false;
        handler.removeCallbacks(adSwitchTask);
    }

    public boolean isTurning() {
        return turning;
    }

    public ConvenientBanner setPageTransformer(Transformer transformer) {
        viewPager.setPageTransformer(true, null);
        return this;
    }

    public int getCurrentItem() {
        // Maps the pager's looped position back to an item index, or returns 0 when there are no
        // items.
        return datas.isEmpty() ? 0 : viewPager.getCurrentItem() % datas.size();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // Only once startTurning has been called: a touch down pauses turning, and a lift or
        // cancel restarts it with the last interval, so the timer does not fight a swipe.
        if (action == MotionEvent.ACTION_DOWN) {
            if (canTurn) {
                stopTurning();
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (canTurn) {
                startTurning(autoTurningTime);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pending steps are dropped while detached; canTurn stays set, so onAttachedToWindow can
        // resume.
        handler.removeCallbacks(adSwitchTask);
        turning = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (canTurn && !turning) {
            startTurning(autoTurningTime);
        }
    }

    private void updateIndicators() {
        // Nothing is painted without both a normal and a selected picture.
        if (pageIndicatorId == null || pageIndicatorId.length < 2) {
            return;
        }
        // current is the item index, which matches the dot positions, not the looped pager
        // position.
        int current = getCurrentItem();
        for (int i = 0; i < indicators.size(); i++) {
            indicators.get(i).setImageResource(i == current ? pageIndicatorId[1] : pageIndicatorId[0]);
        }
    }

    /**
     * Converts dp to whole pixels, truncating.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // One item or none is not looped, so a single page cannot be swiped round.
            return datas.size() > 1 ? datas.size() * LOOP_FACTOR : datas.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Maps the looped position back to the item it shows: position 751 with 5 items is
            // item 1.
            int real = position % datas.size();
            // A fresh holder per page, so each holder's view belongs to exactly one page.
            Holder<T> holder = (Holder<T>) holderCreator.createHolder();
            View view = holder.createView(container.getContext());
            holder.UpdateUI(container.getContext(), real, datas.get(real));
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // The view itself is the key object, which isViewFromObject and destroyItem rely on.
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
