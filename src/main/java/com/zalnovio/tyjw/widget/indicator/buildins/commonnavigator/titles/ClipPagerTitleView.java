/*
 * CommonNavigator calls onSelected and onDeselected as pages change. The title then swaps between
 * two stored colours, and it ignores skim-over progress.
 */
package com.zalnovio.tyjw.widget.indicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.zalnovio.tyjw.widget.indicator.buildins.commonnavigator.interfaces.IPagerTitleView;

/**
 * A title shown in the text colour, or in the clip colour while its page is selected.
 */
public class ClipPagerTitleView extends TextView implements IPagerTitleView {

    private int textColor;
    private int clipColor;

    public ClipPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // Adds 10 dp of padding on each side, which is 20 pixels at density 2.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
    }

    @Override
    public void setTextColor(int textColor) {
        // Remembered so that onDeselected can restore it.
        this.textColor = textColor;
        super.setTextColor(textColor);
    }

    public void setClipColor(int clipColor) {
        this.clipColor = clipColor;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // Calls super so the stored text colour is not overwritten by the clip colour. If
        // setClipColor was never called, this colour is 0, which is fully transparent.
        super.setTextColor(clipColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.setTextColor(textColor);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }
}
