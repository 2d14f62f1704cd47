package com.zalnovio.tyjw.widget.indicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.zalnovio.tyjw.widget.indicator.buildins.commonnavigator.interfaces.IPagerIndicator;
import com.zalnovio.tyjw.widget.indicator.buildins.commonnavigator.interfaces.IPagerTitleView;
import com.zalnovio.tyjw.widget.indicator.buildins.commonnavigator.interfaces.NavigatorAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontally scrolling row of the adapter's titles with its indicator drawn over them. Selecting
 * a page selects its title, moves the indicator under it and scrolls it into view. With skim-over on,
 * the two titles whose pages the pager is scrolling between are told onLeave/onEnter.
 */
public class CommonNavigator extends FrameLayout {

    private final HorizontalScrollView scrollView;
    private final FrameLayout content;
    private final List<IPagerTitleView> titles = new ArrayList<>();
    private final List<View> titleViews = new ArrayList<>();
    private IPagerIndicator indicator;
    private boolean skimOver;

    public CommonNavigator(Context context) {
        super(context);
        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        content = new FrameLayout(context);
        scrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setSkimOver(boolean skimOver) {
        this.skimOver = skimOver;
    }

    /** Builds the titles and the indicator from the adapter and selects the first page. */
    public void setAdapter(NavigatorAdapter adapter) {
        // Clearing first lets setAdapter be called again to rebuild the strip.
        content.removeAllViews();
        titles.clear();
        titleViews.clear();
        LinearLayout row = new LinearLayout(getContext());
        for (int i = 0; i < adapter.getCount(); i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            titles.add(title);
            // Titles must be Views; anything else throws ClassCastException here.
            titleViews.add((View) title);
            row.addView((View) title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        content.addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        indicator = adapter.getIndicator(getContext());
        // The indicator gets this navigator's own list, which a later setAdapter clears and
        // refills.
        indicator.setTitleViews(titleViews);
        // Added after the row, so the indicator is drawn over the titles.
        content.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // An empty adapter selects nothing, since onPageSelected would read a title that does not
        // exist.
        if (!titles.isEmpty()) {
            onPageSelected(0);
        }
    }

    public void onPageSelected(int position) {
        for (int i = 0; i < titles.size(); i++) {
            if (i == position) {
                titles.get(i).onSelected(i, titles.size());
            } else {
                titles.get(i).onDeselected(i, titles.size());
            }
        }
        indicator.onPageSelected(position);
        // position must be a valid title index.
        View title = titleViews.get(position);
        // Centres the title: left 400, width 100 in a 360-wide view scrolls to 270.
        // HorizontalScrollView clamps values past either end; before layout, left and width read
        // 0.
        scrollView.smoothScrollTo(title.getLeft() + title.getWidth() / 2 - scrollView.getWidth() / 2, 0);
    }

    public void onPageScrolled(int position, float positionOffset) {
        // Offset 0 means the pager rests on a page; the last page has no right neighbour.
        if (skimOver && positionOffset > 0 && position + 1 < titles.size()) {
            // The pager is between page position and the one right of it.
            titles.get(position).onLeave(position, titles.size(), positionOffset, true);
            titles.get(position + 1).onEnter(position + 1, titles.size(), positionOffset, true);
        }
    }
}
