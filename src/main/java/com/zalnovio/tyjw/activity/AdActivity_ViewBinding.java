/*
 * Wires AdActivity's views by id: img and txtTime are assigned to its fields, and both img and
 * ll_skip forward clicks to onViewClicked(View), which tells them apart by id; unbind reverses all
 * of it.
 */
package com.zalnovio.tyjw.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.tyjw.R;

public class AdActivity_ViewBinding implements Unbinder {
    private AdActivity target;

    /**
     * Views that carry click listeners are kept here so unbind can remove those listeners; ll_skip
     * has no field on the activity.
     */
    private View imageView;
    private View skipView;

    @UiThread
    public AdActivity_ViewBinding(AdActivity target, View view) {
        this.target = target;

        // Throws if the layout lacks this id, so a missing view fails at bind time rather than on
        // first use.
        View imageView = Utils.findRequiredView(view, R.id.img, "field 'img' and method 'onViewClicked'");
        target.img = Utils.castView(imageView, R.id.img, "field 'img'", ImageView.class);
        this.imageView = imageView;
        // The debouncing listener ignores a second click posted before the first has been handled,
        // so a fast double tap calls onViewClicked once.
        imageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtTime = Utils.findRequiredViewAsType(view, R.id.txt_time, "field 'txtTime'", TextView.class);
        View skipView = Utils.findRequiredView(view, R.id.ll_skip, "method 'onViewClicked'");
        this.skipView = skipView;
        skipView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AdActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img = null;
        target.txtTime = null;

        imageView.setOnClickListener(null);
        imageView = null;

        skipView.setOnClickListener(null);
        skipView = null;
    }
}
