/*
 * Assigns MyFragment2's refreshLayout from the inflated view by id. findRequiredViewAsType throws
 * if the view is missing or has the wrong type. Calling unbind clears the field.
 */
package com.zalnovio.tyjw.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnovio.tyjw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyFragment2_ViewBinding implements Unbinder {
  private MyFragment2 target;

  @UiThread
  public MyFragment2_ViewBinding(MyFragment2 target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment2 target = this.target;
    // A second unbind throws, because the first unbind set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
  }
}
