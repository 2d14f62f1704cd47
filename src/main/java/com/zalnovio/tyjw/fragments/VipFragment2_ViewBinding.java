/*
 * Binds the refresh layout in VipFragment2's view to its refreshLayout field and clears the field
 * again in unbind. A missing or mistyped view fails the lookup, and a second unbind throws because
 * the stored target is already null.
 */
package com.zalnovio.tyjw.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnovio.tyjw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VipFragment2_ViewBinding implements Unbinder {
  private VipFragment2 target;

  @UiThread
  public VipFragment2_ViewBinding(VipFragment2 target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
  }
}
