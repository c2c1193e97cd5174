/*
 * Connects the views of the wallet balance screen to MarginWalletAct's fields and sends clicks on
 * eight views to its onViewClicked. The constructor finds each view by id under a root view and
 * assigns the typed fields. It also stores every clickable view in its own field so that unbind
 * can later null the activity's fields and detach each listener. Bind after the content view is
 * set; unbind may be called only once.
 */
package com.misalix.function.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalix.R;

public class MarginWalletAct_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind's guard relies on that.
   */
  private MarginWalletAct target;

  /**
   * One field per clickable view, eight in all, kept only so that unbind can remove their
   * listeners.
   */
  private View view2131299049;

  private View view2131298199;

  private View view2131297501;

  private View view2131299430;

  private View view2131298940;

  private View view2131299346;

  private View view2131297421;

  private View view2131299251;

  /**
   * Uses the window's decor view as the root, so the activity must have set its content view
   * first.
   */
  public MarginWalletAct_ViewBinding(MarginWalletAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id throws IllegalStateException with the quoted description, and a view of the wrong
   * type fails in castView, so any mismatch with the layout surfaces at bind time.
   */
  public MarginWalletAct_ViewBinding(final MarginWalletAct target, View source) {
    this.target = target;

    View view;
    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rlLayout'", RelativeLayout.class);
    // viewBg, viewSnail and viewBrilliant are plain View fields, so no cast is needed.
    target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_no_network, "field 'layoutNoNetWork' and method 'onViewClicked'");
    target.layoutNoNetWork = Utils.castView(view, R.id.layout_no_network, "field 'layoutNoNetWork'", LinearLayout.class);
    view2131299049 = view;
    // Each listener forwards the clicked view to onViewClicked. Their shared debouncing base drops
    // clicks that arrive before the main thread re-enables clicks after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_service_error, "field 'layoutServiceError' and method 'onViewClicked'");
    target.layoutServiceError = Utils.castView(view, R.id.layout_service_error, "field 'layoutServiceError'", LinearLayout.class);
    view2131298199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131297501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCanWithdrawal = Utils.findRequiredViewAsType(source, R.id.tv_can_withdrawal, "field 'tvCanWithdrawal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_goto_withdrawal, "field 'tvGotoWithdrawal' and method 'onViewClicked'");
    target.tvGotoWithdrawal = Utils.castView(view, R.id.tv_goto_withdrawal, "field 'tvGotoWithdrawal'", TextView.class);
    view2131299430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_charge, "field 'tvCharge' and method 'onViewClicked'");
    target.tvCharge = Utils.castView(view, R.id.tv_charge, "field 'tvCharge'", TextView.class);
    view2131298940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutType = Utils.findRequiredViewAsType(source, R.id.layout_type, "field 'layoutType'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_snail, "field 'tvSnail' and method 'onViewClicked'");
    target.tvSnail = Utils.castView(view, R.id.tv_snail, "field 'tvSnail'", TextView.class);
    view2131299346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_brilliant, "field 'tvBrilliant' and method 'onViewClicked'");
    target.tvBrilliant = Utils.castView(view, R.id.tv_brilliant, "field 'tvBrilliant'", TextView.class);
    view2131299251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewSnail = Utils.findRequiredView(source, R.id.view_snail, "field 'viewSnail'");
    target.viewBrilliant = Utils.findRequiredView(source, R.id.view_brilliant, "field 'viewBrilliant'");
    // rl_bill_record has no field in the activity and is looked up only to attach the click
    // listener, so unbind detaches its listener but nulls no activity field for it.
    view = Utils.findRequiredView(source, R.id.rl_bill_record, "method 'onViewClicked'");
    view2131297421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MarginWalletAct target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlLayout = null;
    target.viewBg = null;
    target.tvTitle = null;
    target.tvTotalMoney = null;
    target.layoutNoNetWork = null;
    target.layoutServiceError = null;
    target.ivBack = null;
    target.tvCanWithdrawal = null;
    target.tvGotoWithdrawal = null;
    target.tvCharge = null;
    target.layoutType = null;
    target.tvSnail = null;
    target.tvBrilliant = null;
    target.viewSnail = null;
    target.viewBrilliant = null;

    // Removing the listeners drops their references to the activity, which they hold through the
    // captured target.
    view2131299049.setOnClickListener(null);
    view2131299049 = null;
    view2131298199.setOnClickListener(null);
    view2131298199 = null;
    view2131297501.setOnClickListener(null);
    view2131297501 = null;
    view2131299430.setOnClickListener(null);
    view2131299430 = null;
    view2131298940.setOnClickListener(null);
    view2131298940 = null;
    view2131299346.setOnClickListener(null);
    view2131299346 = null;
    view2131299251.setOnClickListener(null);
    view2131299251 = null;
    view2131297421.setOnClickListener(null);
    view2131297421 = null;
  }
}
