/*
 * Wraps one scrolling child and turns edge drags into refresh and load-more requests by watching
 * raw touches in dispatchTouchEvent. A downward drag past the touch slop, while the child cannot
 * scroll up, cancels the child's gesture and hands the rest of it to onPull. onPull slides the
 * child down and, on release past triggerDistance, shows the header and calls onRefresh. An upward
 * drag while the child cannot scroll down calls loadMore once per gesture. The two bars are added
 * lazily and are kept out of the search for the target child.
 */
package com.dravivan.merchant.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Holds one scrolling list. Pulling down while the list is at its top refreshes
 * (OnRefreshListener, with a "正在刷新..." bar until setRefreshing(false)); pulling up while it is
 * at its end asks for more, once per gesture (LoadMoreListener). setLoadMore(true/false) shows or
 * hides the "正在加载..." bar.
 */
public class SwipeRefreshLoadLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface LoadMoreListener {
        void loadMore();
    }

    private OnRefreshListener onRefreshListener;
    private LoadMoreListener loadMoreListener;
    private boolean refreshing;
    private boolean loading;

    private TextView header;
    private TextView footer;
    private View target;

    /**
     * Minimum vertical movement, in pixels, before a drag counts as a pull either way; below it,
     * taps and small jitters reach the list untouched.
     */
    private final int touchSlop;
    /**
     * Pull distance in pixels that arms a refresh: 64dp, so 192 px on a density-3 screen.
     */
    private final int triggerDistance;
    /**
     * Y of the last ACTION_DOWN; every dy in this class is measured from it.
     */
    private float downY;
    /**
     * True once this layout has taken over the current gesture as a refresh pull; from then on the
     * list gets no more events until the next down.
     */
    private boolean pullingDown;
    /**
     * Keeps loadMore to one call per gesture; reset on each ACTION_DOWN.
     */
    private boolean loadAsked;

    public SwipeRefreshLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (64 * context.getResources().getDisplayMetrics().density);
        header = makeBar(context, "正在刷新...", Gravity.TOP);
        footer = makeBar(context, "正在加载...", Gravity.BOTTOM);
    }

    /**
     * Builds a hidden full-width bar with 10dp padding, pinned by gravity to the top or bottom of
     * this FrameLayout.
     */
    private TextView makeBar(Context context, String text, int gravity) {
        TextView bar = new TextView(context);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        bar.setPadding(pad, pad, pad, pad);
        bar.setGravity(Gravity.CENTER);
        bar.setText(text);
        bar.setTextColor(Color.DKGRAY);
        bar.setBackgroundColor(Color.parseColor("#EEEEEE"));
        // Bars start GONE; only setRefreshing, setLoadMore and onPull show them.
        bar.setVisibility(GONE);
        bar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        return bar;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureBars();
    }

    /**
     * Adds both bars once, using the header's parent as the marker, so later calls add nothing. It
     * runs after inflation and again before either bar is shown, which covers layouts built in
     * code, where onFinishInflate does not run.
     */
    private void ensureBars() {
        if (header.getParent() == null) {
            // Adding after the XML children puts the bars above the list in drawing order.
            addView(header);
            addView(footer);
        }
    }

    /**
     * Finds and caches the first child that is not one of the bars, or returns null while there is
     * none. Once found, the target stays cached for the life of this layout.
     */
    private View getTarget() {
        if (target == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != header && child != footer) {
                    target = child;
                    break;
                }
            }
        }
        return target;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Shows or hides the refresh bar; like SwipeRefreshLayout it does not call the listener.
     */
    public void setRefreshing(boolean refreshing) {
        // ensureBars comes first, so a call made before inflation finishes still has a bar to
        // show.
        ensureBars();
        this.refreshing = refreshing;
        // Resets any pull hint text that onPull left in the header.
        header.setText("正在刷新...");
        header.setVisibility(refreshing ? VISIBLE : GONE);
        header.bringToFront();
    }

    public boolean isLoadMore() {
        return loading;
    }

    public void setLoadMore(boolean loading) {
        ensureBars();
        this.loading = loading;
        footer.setVisibility(loading ? VISIBLE : GONE);
        footer.bringToFront();
    }

    /**
     * With no target, both scroll checks return false, so pulls and load requests can start at
     * once.
     */
    private boolean canChildScrollUp() {
        View t = getTarget();
        return t != null && t.canScrollVertically(-1);
    }

    private boolean canChildScrollDown() {
        View t = getTarget();
        return t != null && t.canScrollVertically(1);
    }

    /**
     * Watches every gesture before the list gets it, as the list keeps its parent from
     * intercepting once it scrolls.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When disabled, every event passes straight to the children, with no pull or load.
        if (!isEnabled()) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pullingDown = false;
                loadAsked = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive dy is a downward drag.
                float dy = ev.getY() - downY;
                // A pull starts only when not already refreshing, past the slop, with the list at
                // its top and a refresh listener set. Example: touchSlop 24, downY 300 and an
                // event at Y 330 give dy 30, which starts the pull if the list cannot scroll up.
                if (!pullingDown && !refreshing && dy > touchSlop && !canChildScrollUp()
                        && onRefreshListener != null) {
                    pullingDown = true;
                    // The children get a copy of this event as ACTION_CANCEL, so the list ends its
                    // own scroll or press before the layout takes the gesture. The copy is
                    // recycled right after.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                // A load request needs an upward drag past the slop with the list at its end, and
                // never fires during a refresh pull. The event still goes on to the list below.
                if (!pullingDown && !loadAsked && dy < -touchSlop && !canChildScrollDown()
                        && loadMoreListener != null) {
                    loadAsked = true;
                    loadMoreListener.loadMore();
                }
                break;
            default:
                break;
        }
        // While pulling, every event, this one included, goes to onPull and is consumed.
        if (pullingDown) {
            onPull(ev);
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * On move, shows the header hint and slides the list down by half the drag, capped at
     * triggerDistance. On up or cancel, the list snaps back, and a release at or past
     * triggerDistance starts the refresh.
     */
    private void onPull(MotionEvent ev) {
        float dy = ev.getY() - downY;
        View t = getTarget();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                header.setVisibility(VISIBLE);
                header.bringToFront();
                header.setText(dy >= triggerDistance ? "松开刷新" : "下拉刷新");
                if (t != null) {
                    // Example: triggerDistance 192 and dy 250 give min(125, 192) = 125 px; dy 500
                    // gives 192. Dragging back above the start clamps to 0.
                    t.setTranslationY(Math.max(0, Math.min(dy / 2, triggerDistance)));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing pullingDown ends the take-over; dispatchTouchEvent still consumes this
                // last event.
                pullingDown = false;
                if (t != null) {
                    t.setTranslationY(0);
                }
                // Only a real ACTION_UP refreshes; a cancel at any distance just hides the header.
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && dy >= triggerDistance) {
                    // setRefreshing(true) comes first, so the listener already sees isRefreshing()
                    // as true and the header reads 正在刷新...
                    setRefreshing(true);
                    onRefreshListener.onRefresh();
                } else {
                    header.setVisibility(GONE);
                }
                break;
            default:
                break;
        }
    }
}
