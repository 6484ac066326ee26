/* Stand-in for the MagicIndicator library (not served here): supplies the tabs of a CommonNavigator. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {

    /** Number of tabs. */
    public abstract int getCount();

    /** The view for tab {@code index}; it must be an android.view.View to be shown. */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** The selection mark drawn behind the tabs (a View), or null for none. */
    public abstract IPagerIndicator getIndicator(Context context);
}
