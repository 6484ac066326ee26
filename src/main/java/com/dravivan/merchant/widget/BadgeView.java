/*
 * Red, pill-shaped count label meant to sit in a FrameLayout. The constructor sets white 11sp
 * centred text, a 16dp minimum size and a red rounded background, and pins the view to the top-end
 * corner. setBadgeCount is the one place that updates the stored count, the text and the
 * visibility together.
 */
package com.dravivan.merchant.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Small red count badge. Hidden while the count is 0; counts above 99 show as "99+".
 */
public class BadgeView extends AppCompatTextView {

    /**
     * The exact count last set, kept even when the text is capped at "99+".
     */
    private int badgeCount;

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setGravity(Gravity.CENTER);
        int padH = dip2Px(5);
        setPadding(padH, 0, padH, 0);
        setMinWidth(dip2Px(16));
        setMinHeight(dip2Px(16));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.RED);
        // The 8dp radius is half the 16dp minimum height, so a one-digit badge is a circle and
        // longer text becomes a pill.
        bg.setCornerRadius(dip2Px(8));
        setBackground(bg);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A FrameLayout parent reads this gravity to put the badge in its top-end corner.
        lp.gravity = Gravity.END | Gravity.TOP;
        setLayoutParams(lp);
        // Starts with the text "0" and hidden.
        setBadgeCount(0);
    }

    public void setBadgeCount(int count) {
        badgeCount = count;
        // For example, 100 shows "99+" and 5 shows "5". A negative count still sets its text but
        // is GONE, because only counts above 0 are visible.
        setText(count > 99 ? "99+" : String.valueOf(count));
        setVisibility(count > 0 ? VISIBLE : GONE);
    }

    public int getBadgeCount() {
        return badgeCount;
    }

    /**
     * Margins in dp, applied to the badge's layout params.
     */
    public void setBadgeMargin(int left, int top, int right, int bottom) {
        // Does nothing unless the params support margins. The FrameLayout.LayoutParams set in the
        // constructor do.
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).setMargins(dip2Px(left), dip2Px(top), dip2Px(right), dip2Px(bottom));
            setLayoutParams(params);
        }
    }

    private int dip2Px(float dip) {
        // Rounds to the nearest pixel. For example, 5dp at density 2.75 is 13.75 + 0.5 = 14.25,
        // which casts to 14.
        return (int) (dip * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
