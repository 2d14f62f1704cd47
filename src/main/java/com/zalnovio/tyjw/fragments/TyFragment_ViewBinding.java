/*
 * Generated ButterKnife binder: the constructor finds the refresh layout in the inflated view and
 * stores it on the fragment, and unbind clears it.
 */
package com.zalnovio.tyjw.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnovio.tyjw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TyFragment_ViewBinding implements Unbinder {
  private TyFragment target;

  @UiThread
  public TyFragment_ViewBinding(TyFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is the wrong type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TyFragment target = this.target;
    // A second unbind throws, because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
  }
}
