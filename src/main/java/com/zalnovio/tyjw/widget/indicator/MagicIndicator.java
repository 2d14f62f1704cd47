package com.zalnovio.tyjw.widget.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zalnovio.tyjw.widget.indicator.buildins.commonnavigator.CommonNavigator;

/**
 * The place in a layout where a tab strip (a CommonNavigator) is shown; it passes the pager's
 * page changes on to the strip.
 */
public class MagicIndicator extends FrameLayout {

    private CommonNavigator navigator;

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigator(CommonNavigator navigator) {
        this.navigator = navigator;
        // Only one navigator is shown; a previous one is removed.
        removeAllViews();
        addView(navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Needs setNavigator first, or navigator is null here.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        navigator.onPageScrolled(position, positionOffset);
    }

    public void onPageSelected(int position) {
        navigator.onPageSelected(position);
    }
}
