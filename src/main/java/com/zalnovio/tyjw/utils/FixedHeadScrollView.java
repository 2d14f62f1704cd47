package com.zalnovio.tyjw.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView; pages implement its two listener interfaces.
 */
public class FixedHeadScrollView extends ScrollView {

    /**
     * The only constructor takes an AttributeSet, so the view is built by inflating a layout or
     * with an explicit AttributeSet.
     */
    public FixedHeadScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Told which tab of a fixed head was picked. */
    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }

    /** Told how far the content has scrolled. */
    public interface OnScrollListener {
        void onScroll(int offset);
    }
}
