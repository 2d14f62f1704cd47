package com.zalnovio.tyjw.widget.indicator.buildins.commonnavigator.interfaces;

import android.content.Context;

/**
 * Supplies a CommonNavigator's titles and its indicator.
 */
public abstract class NavigatorAdapter {

    /**
     * CommonNavigator builds titles for indexes 0 to getCount()-1; 0 gives an empty strip.
     */
    public abstract int getCount();

    /** The title for a page; it must be a View. */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** The indicator drawn over the titles; it must be a View. */
    public abstract IPagerIndicator getIndicator(Context context);
}
