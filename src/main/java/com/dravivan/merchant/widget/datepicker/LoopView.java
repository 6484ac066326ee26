/*
 * Draws a column of text rows, the current one in the middle of five, and takes drags, flings and
 * taps through a GestureDetector. All motion lives in one pixel offset. Drags add to it, while
 * flings and taps drive an OverScroller that computeScroll copies into it. settle snaps the offset
 * to a whole row and reports a changed index to the listener. In loop mode the offset is unbounded
 * and indices wrap modulo the item count; otherwise both are clamped to the list.
 */
package com.dravivan.merchant.widget.datepicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel of text entries: drag or fling it, and it settles with one entry in the middle row
 * (the current item), telling its LoopListener. Loops round unless setNotLoop() was called.
 */
public class LoopView extends View {

    /**
     * Number of rows shown; the middle one, index 2, is the selection row.
     */
    private static final int VISIBLE_ROWS = 5;

    private final List<String> items = new ArrayList<>();
    private boolean loop = true;
    private LoopListener listener;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    /**
     * Row height: 40dp.
     */
    private final int itemHeight;
    /** Scroll in pixels: the current item is offset / itemHeight. */
    private int offset;
    /**
     * A valid index into items, or 0 when the list is empty.
     */
    private int currentItem;
    private final OverScroller scroller;
    private final GestureDetector gestureDetector;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        float scaled = context.getResources().getDisplayMetrics().scaledDensity;
        itemHeight = (int) (40 * density);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(15 * scaled);
        textPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setColor(Color.BLACK);
        centerPaint.setTextSize(17 * scaled);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(density);
        scroller = new OverScroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops any fling or snap in progress.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is positive when the finger moves up, which raises the offset and
                // brings later items to the middle.
                scrollByPixels((int) distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Loop mode flings between bounds at half the int range; otherwise the fling stops
                // between the first and last rows.
                int min = loop ? Integer.MIN_VALUE / 2 : 0;
                int max = loop ? Integer.MAX_VALUE / 2 : Math.max(0, (items.size() - 1) * itemHeight);
                // Velocity is negated because a downward fling, with positive velocityY, must
                // lower the offset.
                scroller.fling(0, offset, 0, (int) -velocityY, 0, 0, min, max);
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Gives the tapped row relative to the middle: with 40 px rows, a tap at y 170 is
                // row 4 - 2 = 2 and scrolls two entries forward. Taps in the middle row do
                // nothing.
                int row = (int) (e.getY() / itemHeight) - VISIBLE_ROWS / 2;
                if (row != 0) {
                    smoothScrollTo(offsetOf(currentItem + row));
                }
                return true;
            }
        });
    }

    public void setNotLoop() {
        loop = false;
        // Re-clamps the current index now that wrapping is off.
        setCurrentItem(currentItem);
    }

    public void setListener(LoopListener listener) {
        this.listener = listener;
    }

    public void setArrayList(List<String> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        // Keeps the old index, clamped to the new list, with no listener call; callers that want
        // another entry set it afterwards.
        setCurrentItem(currentItem);
    }

    public List<String> getArrayList() {
        return items;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves to the entry at index without telling the listener.
     */
    public void setCurrentItem(int index) {
        // Any running fling is dropped so it cannot overwrite the new offset.
        scroller.forceFinished(true);
        currentItem = clampIndex(index);
        offset = currentItem * itemHeight;
        invalidate();
    }

    private int clampIndex(int index) {
        if (items.isEmpty()) {
            return 0;
        }
        if (loop) {
            // Wraps negative indices as well: with 12 items, -1 becomes 11 and 13 becomes 1.
            return ((index % items.size()) + items.size()) % items.size();
        }
        return Math.max(0, Math.min(index, items.size() - 1));
    }

    private int offsetOf(int index) {
        // In loop mode the raw index is kept, so the offset stays continuous across the wrap
        // instead of jumping back to the start.
        return loop ? index * itemHeight : clampIndex(index) * itemHeight;
    }

    private void scrollByPixels(int dy) {
        offset += dy;
        if (!loop) {
            // Drags without looping stop at row 0 and at the last row.
            offset = Math.max(0, Math.min(offset, Math.max(0, (items.size() - 1) * itemHeight)));
        }
        invalidate();
    }

    private void smoothScrollTo(int target) {
        scroller.startScroll(0, offset, 0, target - offset, 250);
        postInvalidateOnAnimation();
    }

    private void settle() {
        // Finds the nearest whole row: offset 130 with 40 px rows rounds 3.25 to index 3, target
        // 120. A snap animation runs, and settle comes back when it ends.
        int index = Math.round(offset / (float) itemHeight);
        int target = offsetOf(index);
        if (target != offset) {
            smoothScrollTo(target);
            return;
        }
        // The index is fixed only once the offset sits exactly on a row; in loop mode the offset
        // is also folded back to the wrapped index's row.
        int selected = clampIndex(index);
        offset = selected * itemHeight;
        boolean changed = selected != currentItem;
        currentItem = selected;
        invalidate();
        // The listener hears only real changes, and never for an empty list.
        if (changed && listener != null && !items.isEmpty()) {
            listener.onItemSelect(currentItem);
        }
    }

    @Override
    public void computeScroll() {
        // Each frame copies the scroller position into offset; the frame where the scroller
        // finishes settles.
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrY();
            if (scroller.isFinished()) {
                settle();
            } else {
                postInvalidateOnAnimation();
            }
            invalidate();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Stops parents from taking the drag once it reaches this wheel.
        getParent().requestDisallowInterceptTouchEvent(true);
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // A plain drag leaves the scroller idle at lift, so settle runs here. After a fling or a
        // tap scroll, computeScroll settles when the animation ends.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            settle();
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Height is five rows unless the parent demands an exact or smaller size.
        setMeasuredDimension(width, resolveSize(itemHeight * VISIBLE_ROWS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items.isEmpty()) {
            return;
        }
        // Top of the middle row, between the two divider lines.
        int centerTop = itemHeight * (VISIBLE_ROWS / 2);
        canvas.drawLine(0, centerTop, getWidth(), centerTop, linePaint);
        canvas.drawLine(0, centerTop + itemHeight, getWidth(), centerTop + itemHeight, linePaint);
        // Starts one row above the topmost visible row and draws VISIBLE_ROWS + 3 rows, covering
        // partly scrolled rows at both edges. floorDiv rounds negative loop offsets down.
        int first = Math.floorDiv(offset, itemHeight) - VISIBLE_ROWS / 2 - 1;
        for (int i = first; i <= first + VISIBLE_ROWS + 2; i++) {
            if (!loop && (i < 0 || i >= items.size())) {
                continue;
            }
            String text = items.get(clampIndex(i));
            // Row i sits i rows below the middle, moved up by offset: with offset 80 and 40 px
            // rows, item 2 sits in the middle row.
            float top = centerTop + i * itemHeight - offset;
            // The row within half a row of the middle uses the larger black paint.
            boolean center = Math.abs(top - centerTop) < itemHeight / 2f;
            Paint paint = center ? centerPaint : textPaint;
            // Centres the text vertically in its row using the font's ascent and descent.
            float baseline = top + itemHeight / 2f - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(text, getWidth() / 2f, baseline, paint);
        }
    }
}
