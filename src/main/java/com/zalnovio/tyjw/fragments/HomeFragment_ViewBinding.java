/*
 * Binds HomeFragment's refresh layout, list and bgHead2 views, and routes clicks on two further
 * views to its onViewClicked. The click views are kept in fields so unbind can detach their
 * listeners before dropping the references.
 */
package com.zalnovio.tyjw.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.tyjw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept only so unbind can remove this view's click listener; tvRight2View is kept for the same
   * reason.
   */
  private View tvTitleContent2View;

  private View tvRight2View;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.homeRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_recyclerView, "field 'homeRecyclerView'", RecyclerView.class);
    target.bgHead2 = Utils.findRequiredViewAsType(source, R.id.bg_head2, "field 'bgHead2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_title_content2, "method 'onViewClicked'");
    tvTitleContent2View = view;
    // The debouncing listener ignores clicks that come in before the previous one has been
    // handled, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both views call the same onViewClicked, which has to tell them apart by v's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right2, "method 'onViewClicked'");
    tvRight2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.homeRecyclerView = null;
    target.bgHead2 = null;

    // Listeners go before the references, because each anonymous listener holds the fragment.
    tvTitleContent2View.setOnClickListener(null);
    tvTitleContent2View = null;
    tvRight2View.setOnClickListener(null);
    tvRight2View = null;
  }
}
