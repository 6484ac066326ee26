/*
 * A round checkbox view that draws itself. onDraw reads mChecked and paints either a ring in
 * COLOR_UNCHECKED or a COLOR_CHECKED disc with a white tick. A click calls toggle, which goes
 * through setChecked; setChecked redraws and notifies the listener only when the state actually
 * changes. setCheckedSilent makes the same change without notifying. The preferred size is 22dp
 * unless the parent sets one.
 */
package com.dravivan.merchant.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * Round check box: a grey ring when unchecked, a filled circle with a white tick when checked.
 * A tap toggles it and tells the listener; setCheckedSilent changes it without telling.
 */
public class SmoothCheckBox extends View implements Checkable {

    /**
     * Preferred side in dp, used when the parent leaves the size open or allows it.
     */
    private static final int DEFAULT_SIZE_DP = 22;
    private static final int COLOR_CHECKED = Color.parseColor("#E53432");
    private static final int COLOR_UNCHECKED = Color.parseColor("#DFDFDF");

    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mTickPath = new Path();

    /**
     * The only state onDraw depends on. It changes only through setChecked or setCheckedSilent.
     */
    private boolean mChecked;
    private OnCheckedChangeListener mListener;

    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stroke widths are 2dp, converted to pixels once here.
        float density = getResources().getDisplayMetrics().density;
        mFillPaint.setStyle(Paint.Style.FILL);
        mFillPaint.setColor(COLOR_CHECKED);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(2 * density);
        mRingPaint.setColor(COLOR_UNCHECKED);
        mTickPaint.setStyle(Paint.Style.STROKE);
        mTickPaint.setStrokeCap(Paint.Cap.ROUND);
        mTickPaint.setStrokeWidth(2 * density);
        mTickPaint.setColor(Color.WHITE);
        // Registered in the constructor, so a later setOnClickListener from outside replaces the
        // toggling.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Converts 22dp to pixels, truncated, so density 3 gives 66 px. resolveSize uses an exact
        // size from the parent and caps at an at-most limit.
        int size = (int) (DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        // The radius is pulled in by a full stroke width so the ring's outer edge (r + stroke/2)
        // stays inside the bounds. For example, 66 px wide with a 6 px stroke gives r = 27.
        float r = Math.min(w, h) / 2f - mRingPaint.getStrokeWidth();
        if (mChecked) {
            // The disc reaches the ring's outer edge, so checked and unchecked have the same outer
            // size: 27 + 3 = 30.
            canvas.drawCircle(cx, cy, r + mRingPaint.getStrokeWidth() / 2f, mFillPaint);
            // The path is rebuilt on every draw because the view size can change between draws.
            mTickPath.reset();
            // The tick is placed in units of r. With r = 27 the points are (cx-13.5, cy), then
            // (cx-2.7, cy+10.8), then (cx+14.85, cy-9.45).
            mTickPath.moveTo(cx - r * 0.5f, cy);
            mTickPath.lineTo(cx - r * 0.1f, cy + r * 0.4f);
            mTickPath.lineTo(cx + r * 0.55f, cy - r * 0.35f);
            canvas.drawPath(mTickPath, mTickPaint);
        } else {
            canvas.drawCircle(cx, cy, r, mRingPaint);
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the state it already has does nothing, so no redraw or callback repeats.
        if (mChecked != checked) {
            mChecked = checked;
            invalidate();
            if (mListener != null) {
                // Called after the state is stored, so isChecked() inside the callback already
                // returns the new value.
                mListener.onCheckedChanged(this, mChecked);
            }
        }
    }

    /**
     * Sets the state without calling the listener.
     */
    public void setCheckedSilent(boolean checked) {
        // Same guard and redraw as setChecked, without the callback.
        if (mChecked != checked) {
            mChecked = checked;
            invalidate();
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.mListener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked);
    }
}
