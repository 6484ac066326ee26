/* Stand-in for the MagicIndicator library (not served here): the mark drawn under the selected tab. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

public interface IPagerIndicator {

    /**
     * Moves the mark under {@code selectedTitle}, the selected tab's view, whose left/right are
     * in the same coordinates as the indicator (both fill the navigator).
     */
    void onPageSelected(int index, View selectedTitle);
}
