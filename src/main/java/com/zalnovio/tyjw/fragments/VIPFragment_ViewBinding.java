/*
 * Binds the views of a VIPFragment's layout to its fields and sends clicks on two views to its
 * click handler, then undoes all of it in unbind. The constructor looks up each view by ID inside
 * the source view and checks its type. It keeps its own references to the two clickable views so
 * that unbind can detach their listeners later. The constructor must run first, and unbind can
 * succeed only once, because it clears the stored target and a second call throws.
 */
package com.zalnovio.tyjw.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.tyjw.R;
import com.zalnovio.tyjw.widget.CircleImageView;

public class VIPFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. It is set by the constructor and cleared by unbind,
   * and null here means the bindings are already cleared.
   */
  private VIPFragment target;

  /**
   * Held only so that unbind can remove the listener set on this view and drop the reference.
   */
  private View btnTxView;

  private View txtOpenView;

  @UiThread
  public VIPFragment_ViewBinding(final VIPFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so an ID missing from the inflated layout, or a view of another
    // class, raises an exception whose message carries the quoted field description; the layout
    // and these fields must stay in step.
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.txtHuiyuan = Utils.findRequiredViewAsType(source, R.id.txt_huiyuan, "field 'txtHuiyuan'", TextView.class);
    target.txtCode = Utils.findRequiredViewAsType(source, R.id.txt_code, "field 'txtCode'", TextView.class);
    target.txtJie = Utils.findRequiredViewAsType(source, R.id.txt_jie, "field 'txtJie'", TextView.class);
    target.txtYe = Utils.findRequiredViewAsType(source, R.id.txt_ye, "field 'txtYe'", TextView.class);
    target.txtMayMoney = Utils.findRequiredViewAsType(source, R.id.txt_may_money, "field 'txtMayMoney'", TextView.class);
    target.txtLastMay = Utils.findRequiredViewAsType(source, R.id.txt_last_may, "field 'txtLastMay'", TextView.class);
    target.txtTodayMoney = Utils.findRequiredViewAsType(source, R.id.txt_today_money, "field 'txtTodayMoney'", TextView.class);
    target.txtMonthMoney = Utils.findRequiredViewAsType(source, R.id.txt_month_money, "field 'txtMonthMoney'", TextView.class);
    target.txtGrade = Utils.findRequiredViewAsType(source, R.id.txt_grade, "field 'txtGrade'", TextView.class);
    target.pbProgressbar = Utils.findRequiredViewAsType(source, R.id.pb_progressbar, "field 'pbProgressbar'", ProgressBar.class);
    target.ll12 = Utils.findRequiredViewAsType(source, R.id.ll_12, "field 'll12'", LinearLayout.class);
    target.btnCopy = Utils.findRequiredViewAsType(source, R.id.btn_copy, "field 'btnCopy'", TextView.class);
    target.txtNameGroupOne = Utils.findRequiredViewAsType(source, R.id.txt_name_group_one, "field 'txtNameGroupOne'", TextView.class);
    target.txtNameGroupTwo = Utils.findRequiredViewAsType(source, R.id.txt_name_group_two, "field 'txtNameGroupTwo'", TextView.class);
    target.txtNameGroupThree = Utils.findRequiredViewAsType(source, R.id.txt_name_group_three, "field 'txtNameGroupThree'", TextView.class);
    target.txtNameGroupFour = Utils.findRequiredViewAsType(source, R.id.txt_name_group_four, "field 'txtNameGroupFour'", TextView.class);
    target.txtexpGroupOne = Utils.findRequiredViewAsType(source, R.id.txt_exp_group_one, "field 'txtexpGroupOne'", TextView.class);
    target.txtexpGroupTwo = Utils.findRequiredViewAsType(source, R.id.txt_exp_group_two, "field 'txtexpGroupTwo'", TextView.class);
    target.txtexpGroupThree = Utils.findRequiredViewAsType(source, R.id.txt_exp_group_three, "field 'txtexpGroupThree'", TextView.class);
    target.txtexpGroupFour = Utils.findRequiredViewAsType(source, R.id.txt_exp_group_four, "field 'txtexpGroupFour'", TextView.class);
    target.txtTip = Utils.findRequiredViewAsType(source, R.id.txt_tip, "field 'txtTip'", TextView.class);
    target.lift = Utils.findRequiredViewAsType(source, R.id.lift, "field 'lift'", ImageView.class);
    // These two views are looked up as plain Views because only their click listener is needed;
    // the description names the handler method instead of a field.
    view = Utils.findRequiredView(source, R.id.btn_tx, "method 'onViewClicked'");
    btnTxView = view;
    // Butter Knife's debouncing listener drops further taps until the current one has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both clickable views call the same onViewClicked, so the fragment must tell them apart
        // by the view it is passed.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_open, "method 'onViewClicked'");
    txtOpenView = view;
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
    VIPFragment target = this.target;
    // This guard makes a second unbind fail instead of silently running again on a fragment that
    // is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the guard above holds even if a later step
    // fails.
    this.target = null;

    // Nulling each bound field lets the views be released once the fragment's view is gone; any
    // later use of these fields in the fragment sees null.
    target.civHead = null;
    target.tvUsername = null;
    target.txtHuiyuan = null;
    target.txtCode = null;
    target.txtJie = null;
    target.txtYe = null;
    target.txtMayMoney = null;
    target.txtLastMay = null;
    target.txtTodayMoney = null;
    target.txtMonthMoney = null;
    target.txtGrade = null;
    target.pbProgressbar = null;
    target.ll12 = null;
    target.btnCopy = null;
    target.txtNameGroupOne = null;
    target.txtNameGroupTwo = null;
    target.txtNameGroupThree = null;
    target.txtNameGroupFour = null;
    target.txtexpGroupOne = null;
    target.txtexpGroupTwo = null;
    target.txtexpGroupThree = null;
    target.txtexpGroupFour = null;
    target.txtTip = null;
    target.lift = null;

    // The anonymous listeners capture the fragment, so removing them from the views stops the
    // views from keeping it reachable.
    btnTxView.setOnClickListener(null);
    btnTxView = null;
    txtOpenView.setOnClickListener(null);
    txtOpenView = null;
  }
}
