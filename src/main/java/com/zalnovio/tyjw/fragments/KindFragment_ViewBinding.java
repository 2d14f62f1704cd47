/*
 * Binds a KindFragment's layout views into its fields and sends title clicks to its onViewClicked,
 * then undoes both when unbind is called.
 */
package com.zalnovio.tyjw.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.tyjw.R;
import com.zalnovio.tyjw.utils.VerticalViewPager;

public class KindFragment_ViewBinding implements Unbinder {
  private KindFragment target;

  /**
   * Kept so unbind can detach the click listener from the title view.
   */
  private View titleView;

  @UiThread
  public KindFragment_ViewBinding(final KindFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has the wrong type, naming the field in
    // the message.
    target.verLl = Utils.findRequiredViewAsType(source, R.id.ver_ll, "field 'verLl'", LinearLayout.class);
    target.verPage = Utils.findRequiredViewAsType(source, R.id.ver_page, "field 'verPage'", VerticalViewPager.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_title, "method 'onViewClicked'");
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KindFragment target = this.target;
    // A second unbind fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verLl = null;
    target.verPage = null;
    target.tvRight = null;

    // Removing the listener drops the anonymous class's hold on the fragment.
    titleView.setOnClickListener(null);
    titleView = null;
  }
}
