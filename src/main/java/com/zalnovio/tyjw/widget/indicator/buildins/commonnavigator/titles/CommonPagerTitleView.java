/*
 * The caller inflates its own layout with setContentView and registers a listener. Each of the
 * four IPagerTitleView calls that CommonNavigator makes is forwarded unchanged to that listener,
 * so all selection and skim-over behaviour lives in the caller's code.
 */
package com.zalnovio.tyjw.widget.indicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.zalnovio.tyjw.widget.indicator.buildins.commonnavigator.interfaces.IPagerTitleView;

/**
 * A title made from a layout of the caller's; what happens to it on selection is left to its
 * OnPagerTitleChangeListener.
 */
public class CommonPagerTitleView extends FrameLayout implements IPagerTitleView {

    private OnPagerTitleChangeListener listener;

    public CommonPagerTitleView(Context context) {
        super(context);
    }

    /** Inflates the layout into this view. */
    public void setContentView(int layoutId) {
        // Clears any earlier content, so calling again replaces the layout rather than stacking
        // two.
        removeAllViews();
        // Passing this as the root attaches the inflated views as children of this frame.
        LayoutInflater.from(getContext()).inflate(layoutId, this);
    }

    public void setOnPagerTitleChangeListener(OnPagerTitleChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // With no listener set, the call is dropped, and the same holds for the other three calls.
        if (listener != null) {
            listener.onSelected(index, totalCount);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (listener != null) {
            listener.onDeselected(index, totalCount);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        if (listener != null) {
            // onLeave and onEnter arrive only while skim-over is on and the pager sits partway
            // between this page and a neighbour.
            listener.onLeave(index, totalCount, leavePercent, leftToRight);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (listener != null) {
            listener.onEnter(index, totalCount, enterPercent, leftToRight);
        }
    }

    /** Told what CommonPagerTitleView is told. */
    public interface OnPagerTitleChangeListener {

        void onSelected(int index, int totalCount);

        void onDeselected(int index, int totalCount);

        void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

        void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
    }
}
