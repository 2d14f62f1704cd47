package com.zalnovio.tyjw.widget.indicator.buildins.commonnavigator.interfaces;

/**
 * One title of a CommonNavigator, told when its page becomes selected or not, and (with skim-over
 * on) how far its page is left or entered while the pager scrolls.
 */
public interface IPagerTitleView {

    /**
     * CommonNavigator calls onSelected on the new page's title and onDeselected on every other.
     */
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /**
     * The percent is the pager's offset; CommonNavigator always passes leftToRight true.
     */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
