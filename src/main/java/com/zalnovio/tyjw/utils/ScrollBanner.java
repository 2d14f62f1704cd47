package com.zalnovio.tyjw.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-line news ticker: every few seconds the next line slides up into view, looping. The list's
 * last line repeats its first one (the caller appends it), so the wrap from the end to the start
 * looks like any other step.
 */
public class ScrollBanner extends TextSwitcher implements ViewSwitcher.ViewFactory {

    private static final long INTERVAL = 3000;

    private List<String> list = new ArrayList<>();
    private int shown;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // Lines A,B,C,A: shows B, C, then A and resets to 0, so B comes next.
            shown++;
            setText(list.get(shown));
            if (shown == list.size() - 1) {
                // The last line is the first one again: carry on from the first without a jump.
                shown = 0;
            }
            postDelayed(this, INTERVAL);
        }
    };

    public ScrollBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(this);
        // The new line enters from one height below; the old one leaves upward by its own height.
        setInAnimation(slide(1, 0));
        setOutAnimation(slide(0, -1));
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextSize(13);
        textView.setTextColor(Color.parseColor("#333333"));
        return textView;
    }

    public void setList(List<String> list) {
        this.list = list;
        shown = 0;
        // Needs a non-empty list; the first line is shown at once, without animation.
        setCurrentText(list.get(0));
    }

    /** Starts (or restarts) the ticker; it pauses by itself while the view is detached. */
    public void startScroll() {
        // Removing first keeps repeated calls from queuing two runnables and doubling the pace.
        removeCallbacks(next);
        postDelayed(next, INTERVAL);
    }

    /**
     * The index of the line shown before the current one in the loop (so the shown line is the
     * next index, or the first line after the last real one), as HomeFragment reads it.
     */
    public int getCurrentPosition() {
        // Needs at least two lines, or count is 0 and the modulo throws. With A,B,C,A count is 3;
        // shown 0 gives (0+2)%3 = 2, shown 1 gives 0.
        int count = list.size() - 1;
        return (shown + count - 1) % count;
    }
}
