/*
 * Stand-in for the MagicIndicator library (not served here): links a tab strip to a fragment
 * container that the app switches itself. handlePageSelected moves the selection mark of every
 * attached MagicIndicator; there is no animation, so "smooth" makes no difference.
 */
package net.lucode.hackware.magicindicator;

import java.util.ArrayList;
import java.util.List;

public class FragmentContainerHelper {

    private final List<MagicIndicator> indicators = new ArrayList<>();
    private int selectedIndex = -1;

    public FragmentContainerHelper() {
    }

    /** Adds a strip to keep in step; it gets the current selection at once, if there is one. */
    public void attachMagicIndicator(MagicIndicator magicIndicator) {
        indicators.add(magicIndicator);
        if (selectedIndex >= 0) {
            magicIndicator.onPageSelected(selectedIndex);
        }
    }

    public void handlePageSelected(int selectedIndex) {
        handlePageSelected(selectedIndex, true);
    }

    public void handlePageSelected(int selectedIndex, boolean smooth) {
        this.selectedIndex = selectedIndex;
        for (MagicIndicator indicator : indicators) {
            indicator.onPageSelected(selectedIndex);
        }
    }

    /** The last index given to handlePageSelected, or -1 before the first call. */
    public int getSelectedIndex() {
        return selectedIndex;
    }
}
