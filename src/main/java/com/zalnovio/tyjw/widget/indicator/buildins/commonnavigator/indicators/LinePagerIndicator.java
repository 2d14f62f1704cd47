package com.zalnovio.tyjw.widget.indicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.zalnovio.tyjw.widget.indicator.buildins.commonnavigator.interfaces.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A rounded line along the bottom under the selected title: as wide as the title
 * (MODE_MATCH_EDGE) or as its content inside its padding (MODE_WRAP_CONTENT). Page i uses
 * colour i of the given colours, cycling.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineHeight;
    private List<View> titles = new ArrayList<>();
    private List<Integer> colors = new ArrayList<>();
    private int mode = MODE_MATCH_EDGE;
    private int selected;

    public LinePagerIndicator(Context context) {
        super(context);
        // At density 2 the line is 6 pixels tall, and the 3 pixel corner radii give it round ends.
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
        invalidate();
    }

    @Override
    public void setTitleViews(List<View> titles) {
        // The list is held as given and read at draw time.
        this.titles = titles;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        selected = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn before any titles arrive, for a position past them, or while no colours
        // are set.
        if (selected >= titles.size() || colors.isEmpty()) {
            return;
        }
        View title = titles.get(selected);
        float left = title.getLeft();
        float right = title.getRight();
        if (mode == MODE_WRAP_CONTENT) {
            // In wrap mode, a title at 100 to 260 with 30 px padding on each side gives a line
            // from 130 to 230.
            left += title.getPaddingLeft();
            right -= title.getPaddingRight();
        }
        // Colours cycle: with three colours, page 4 uses colour 4 % 3 = 1.
        paint.setColor(colors.get(selected % colors.size()));
        canvas.drawRoundRect(new RectF(left, getHeight() - lineHeight, right, getHeight()), lineHeight / 2, lineHeight / 2, paint);
    }
}
