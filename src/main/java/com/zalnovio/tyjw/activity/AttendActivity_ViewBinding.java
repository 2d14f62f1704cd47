/*
 * Binds AttendActivity's header texts, a count text and five icon images to its fields. Clicks on
 * tv_left, tv_right and btn_attend all go to the one onViewClicked(View), which must tell them
 * apart by view id. Each lookup uses a required-view helper, so a layout missing any of these ids
 * fails as soon as the binding is built. unbind nulls every field and removes the three click
 * listeners, and it may run only once.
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

public class AttendActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; after that the listeners are gone and target is null.
     */
    private AttendActivity target;

    /**
     * References to the three clickable views, kept only so unbind can detach their listeners.
     */
    private View tvLeftView;
    private View tvRightView;
    private View attendView;

    @UiThread
    public AttendActivity_ViewBinding(AttendActivity target, View view) {
        this.target = target;

        // tv_left serves both as the tvLeft field and as a click source, so it is cast after the
        // lookup instead of being fetched by type.
        View tvLeftView = Utils.findRequiredView(view, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
        target.tvLeft = Utils.castView(tvLeftView, R.id.tv_left, "field 'tvLeft'", TextView.class);
        this.tvLeftView = tvLeftView;
        tvLeftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.txtNum = Utils.findRequiredViewAsType(view, R.id.txt_num, "field 'txtNum'", TextView.class);
        // The five icons are fetched in order 1 to 5 and are display-only, with no listeners.
        target.iconImg1 = Utils.findRequiredViewAsType(view, R.id.icon_img1, "field 'iconImg1'", ImageView.class);
        target.iconImg2 = Utils.findRequiredViewAsType(view, R.id.icon_img2, "field 'iconImg2'", ImageView.class);
        target.iconImg3 = Utils.findRequiredViewAsType(view, R.id.icon_img3, "field 'iconImg3'", ImageView.class);
        target.iconImg4 = Utils.findRequiredViewAsType(view, R.id.icon_img4, "field 'iconImg4'", ImageView.class);
        target.iconImg5 = Utils.findRequiredViewAsType(view, R.id.icon_img5, "field 'iconImg5'", ImageView.class);
        View tvRightView = Utils.findRequiredView(view, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(tvRightView, R.id.tv_right, "field 'tvRight'", TextView.class);
        this.tvRightView = tvRightView;
        tvRightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // btn_attend has no field on the activity; it is reachable only through the view passed to
        // onViewClicked.
        View attendView = Utils.findRequiredView(view, R.id.btn_attend, "method 'onViewClicked'");
        this.attendView = attendView;
        attendView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AttendActivity target = this.target;
        // A second call finds target null and throws, since the listener fields are already null
        // too.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLeft = null;
        target.tvTitle = null;
        target.txtNum = null;
        target.iconImg1 = null;
        target.iconImg2 = null;
        target.iconImg3 = null;
        target.iconImg4 = null;
        target.iconImg5 = null;
        target.tvRight = null;

        // Removing the listeners means clicks after unbind do not reach an activity whose fields
        // are null.
        tvLeftView.setOnClickListener(null);
        tvLeftView = null;

        tvRightView.setOnClickListener(null);
        tvRightView = null;

        attendView.setOnClickListener(null);
        attendView = null;
    }
}
