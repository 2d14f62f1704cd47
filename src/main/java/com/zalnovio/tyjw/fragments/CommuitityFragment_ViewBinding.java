/*
 * Wires CommuitityFragment's view fields to views found by id under the given root, and clears
 * them again on unbind. The constructor looks each view up and casts it to the class passed, and
 * the lookup fails with the quoted field name if an id is absent from source or its view is of
 * another class. unbind may run once per binding; a second call throws.
 */
package com.zalnovio.tyjw.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnovio.tyjw.R;
import com.zalnovio.tyjw.widget.indicator.MagicIndicator;

public class CommuitityFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private CommuitityFragment target;

  @UiThread
  public CommuitityFragment_ViewBinding(CommuitityFragment target, View source) {
    this.target = target;

    // The quoted string only names the field in the error raised when this id is missing from
    // source or its view is not of the requested class.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewpager'", ViewPager.class);
    target.tabBar = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'tabBar'", MagicIndicator.class);
    target.afterCouponShareTv = Utils.findRequiredViewAsType(source, R.id.after_coupon_share_tv, "field 'afterCouponShareTv'", TextView.class);
    target.shareFl = Utils.findRequiredViewAsType(source, R.id.share_fl, "field 'shareFl'", FrameLayout.class);
    target.priceShareTv = Utils.findRequiredViewAsType(source, R.id.price_share_tv, "field 'priceShareTv'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.titleShareTv = Utils.findRequiredViewAsType(source, R.id.title_share_tv, "field 'titleShareTv'", TextView.class);
    target.tvForShare = Utils.findRequiredViewAsType(source, R.id.tv_for_share, "field 'tvForShare'", TextView.class);
    // erweimaTv is looked up as an ImageView, so the view at this id in the layout must be one.
    target.erweimaTv = Utils.findRequiredViewAsType(source, R.id.erweima_tv, "field 'erweimaTv'", ImageView.class);
    target.copyFriendsBtn = Utils.findRequiredViewAsType(source, R.id.copy_friends_btn, "field 'copyFriendsBtn'", TextView.class);
    target.copyFriendsCicleBtn = Utils.findRequiredViewAsType(source, R.id.copy_friends_cicle_btn, "field 'copyFriendsCicleBtn'", TextView.class);
    target.copyFriendsQq = Utils.findRequiredViewAsType(source, R.id.copy_friends_qq, "field 'copyFriendsQq'", TextView.class);
    target.copyFriendsCicleZone = Utils.findRequiredViewAsType(source, R.id.copy_friends_cicle_zone, "field 'copyFriendsCicleZone'", TextView.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    // viewZz is kept as a plain View, so it uses the lookup that does no cast.
    target.viewZz = Utils.findRequiredView(source, R.id.view_zz, "field 'viewZz'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CommuitityFragment target = this.target;
    // Any unbind after the first finds target already null and fails here instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the check above catches every later call.
    this.target = null;

    // Dropping each reference stops the fragment from holding on to its old view hierarchy.
    target.viewpager = null;
    target.tabBar = null;
    target.afterCouponShareTv = null;
    target.shareFl = null;
    target.priceShareTv = null;
    target.iv = null;
    target.titleShareTv = null;
    target.tvForShare = null;
    target.erweimaTv = null;
    target.copyFriendsBtn = null;
    target.copyFriendsCicleBtn = null;
    target.copyFriendsQq = null;
    target.copyFriendsCicleZone = null;
    target.llShare = null;
    target.viewZz = null;
  }
}
