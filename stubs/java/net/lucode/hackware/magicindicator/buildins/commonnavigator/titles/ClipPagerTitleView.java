/*
 * Stand-in for the MagicIndicator library (not served here): a centred tab title drawn in the
 * text colour, or in the clip colour while selected. setTextSize takes pixels.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class ClipPagerTitleView extends TextView implements IPagerTitleView {

    private int textColor;
    private int clipColor;
    private boolean chosen;

    public ClipPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        textColor = getCurrentTextColor();
        clipColor = textColor;
    }

    /** Text size in pixels. */
    @Override
    public void setTextSize(float size) {
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /** Colour of the title while not selected. */
    @Override
    public void setTextColor(int color) {
        textColor = color;
        if (!chosen) {
            super.setTextColor(color);
        }
    }

    /** Colour of the title while selected. */
    public void setClipColor(int clipColor) {
        this.clipColor = clipColor;
        if (chosen) {
            super.setTextColor(clipColor);
        }
    }

    public int getTextColor() {
        return textColor;
    }

    public int getClipColor() {
        return clipColor;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        chosen = true;
        setSelected(true);
        super.setTextColor(clipColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        chosen = false;
        setSelected(false);
        super.setTextColor(textColor);
    }
}
