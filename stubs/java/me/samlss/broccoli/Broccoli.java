/* Stand-in for the Broccoli placeholder library (not served here): while shown, each added view gets a
 * plain grey background; clearing puts the views' own backgrounds back. */
package me.samlss.broccoli;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

public class Broccoli {

    private static final int PLACEHOLDER_COLOR = Color.parseColor("#DDDDDD");

    /** Each placeholder view with the background it had before being greyed. */
    private final Map<View, Drawable> placeholders = new LinkedHashMap<>();
    private boolean shown;

    public Broccoli addPlaceholders(View... views) {
        if (views != null) {
            for (View view : views) {
                if (view != null && !placeholders.containsKey(view)) {
                    placeholders.put(view, view.getBackground());
                    if (shown) {
                        view.setBackgroundColor(PLACEHOLDER_COLOR);
                    }
                }
            }
        }
        return this;
    }

    public void show() {
        if (shown) {
            return;
        }
        shown = true;
        for (Map.Entry<View, Drawable> entry : placeholders.entrySet()) {
            entry.setValue(entry.getKey().getBackground());
            entry.getKey().setBackgroundColor(PLACEHOLDER_COLOR);
        }
    }

    /** Restores the views and forgets them. */
    public void clearAllPlaceholders() {
        restore();
        placeholders.clear();
    }

    /** Restores the views but keeps them, so a later show() greys them again. */
    public void removeAllPlaceholders() {
        restore();
    }

    private void restore() {
        if (shown) {
            for (Map.Entry<View, Drawable> entry : placeholders.entrySet()) {
                entry.getKey().setBackground(entry.getValue());
            }
        }
        shown = false;
    }
}
