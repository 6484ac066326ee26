/*
 * Stand-in for the SmartRefreshLayout library (not served here): a plain FrameLayout around one
 * list, with no header/footer drawing. A refresh starts with autoRefresh() or a finger pulled
 * down while the list is at its top; a load-more starts with autoLoadMore(), a finger pulled up
 * while the list is at its end, or when a child RecyclerView is scrolled to its end (it can no
 * longer scroll down). Each stays running until finishRefresh()/finishLoadMore().
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing;
    private boolean loading;
    private float downY;

    private final RecyclerView.OnScrollListener endWatcher = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                autoLoadMore();
            }
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            // A fling or drag that ends at the bottom of a scrolled list also asks for more.
            if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && recyclerView.canScrollVertically(-1) && !recyclerView.canScrollVertically(1)) {
                autoLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(endWatcher);
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).removeOnScrollListener(endWatcher);
        }
    }

    /**
     * Watches every gesture before the list gets it: a pull down at the list's top refreshes and
     * a pull up at its end loads more, when the finger lifts.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - downY;
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                View list = getChildCount() > 0 ? getChildAt(0) : null;
                if (list != null && dy > slop && !list.canScrollVertically(-1)) {
                    autoRefresh();
                } else if (list != null && dy < -slop && !list.canScrollVertically(1)) {
                    autoLoadMore();
                }
                break;
            default:
                break;
        }
        return handled;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /**
     * Starts a refresh as if the list had been pulled down: calls the refresh listener at once.
     * Returns false (and does nothing) when there is no listener or a refresh is still running.
     */
    public boolean autoRefresh() {
        if (refreshListener == null || refreshing) {
            return false;
        }
        refreshing = true;
        refreshListener.onRefresh(this);
        return true;
    }

    /**
     * Starts a load-more as if the list had been pulled up at its end: calls the load-more
     * listener at once. Returns false when there is no listener or a refresh or load-more is
     * still running.
     */
    public boolean autoLoadMore() {
        if (loadMoreListener == null || loading || refreshing) {
            return false;
        }
        loading = true;
        loadMoreListener.onLoadMore(this);
        return true;
    }

    @Override
    public void finishRefresh() {
        refreshing = false;
    }

    @Override
    public void finishLoadMore() {
        loading = false;
    }

    /** True between a refresh start and finishRefresh(). */
    public boolean isRefreshing() {
        return refreshing;
    }

    /** True between a load-more start and finishLoadMore(). */
    public boolean isLoading() {
        return loading;
    }
}
