package com.zalnovio.tyjw.widget.indicator.buildins.commonnavigator.interfaces;

import android.view.View;

import java.util.List;

/**
 * The mark a CommonNavigator draws over its titles: it is given the title views (whose places it
 * reads) and told which one is selected.
 */
public interface IPagerIndicator {

    /**
     * CommonNavigator calls this before the first onPageSelected.
     */
    void setTitleViews(List<View> titles);

    void onPageSelected(int position);
}
