/*
 * Binds AttendRecordActivity's tv_left and title texts, its RecyclerView and its
 * SmartRefreshLayout, and routes tv_left clicks to the no-argument onViewClicked(); unbind clears
 * the four fields and that listener.
 */
package com.zalnovio.tyjw.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.tyjw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AttendRecordActivity_ViewBinding implements Unbinder {
    private AttendRecordActivity target;

    /**
     * Only tv_left gets a listener, so it is the only view kept for unbind.
     */
    private View tvLeftView;

    @UiThread
    public AttendRecordActivity_ViewBinding(AttendRecordActivity target, View view) {
        this.target = target;

        View tvLeftView = Utils.findRequiredView(view, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
        target.tvLeft = Utils.castView(tvLeftView, R.id.tv_left, "field 'tvLeft'", TextView.class);
        this.tvLeftView = tvLeftView;
        tvLeftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onViewClicked takes no View here because tv_left is its only click source.
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // refreshLayout comes from the SmartRefreshLayout library; a view of another type under
        // refresh_layout fails the cast at bind time.
        target.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AttendRecordActivity target = this.target;
        // A repeated unbind throws because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLeft = null;
        target.tvTitle = null;
        target.recyclerView = null;
        target.refreshLayout = null;

        tvLeftView.setOnClickListener(null);
        tvLeftView = null;
    }
}
