/*
 * Connects WalletAct's annotated fields to views in its layout. It attaches click handlers for the
 * no-network layout, the service-error layout, the back icon, the recharge button and the
 * bill-record row, and each handler calls onViewClicked. The constructor resolves every view up
 * front and keeps each clickable view so that unbind can remove its listener. unbind then nulls
 * the activity's fields and may be called only once.
 */
package com.misalix.function.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalix.R;

public class WalletAct_ViewBinding implements Unbinder {
  private WalletAct target;

  /**
   * Each of these five fields holds a clickable view whose listener unbind detaches.
   */
  private View view7f0902de;

  private View view7f0902f2;

  private View view7f090203;

  private View view7f090790;

  private View view7f090402;

  public WalletAct_ViewBinding(WalletAct target) {
    // Uses the window's decor view as the root, so each lookup searches the activity's whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public WalletAct_ViewBinding(final WalletAct target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id, or a view of another class in a typed lookup, throws
    // when the activity binds.
    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rlLayout'", RelativeLayout.class);
    target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    // The message names both the field and the method, so a failed lookup reports which binding
    // needed the view.
    view = Utils.findRequiredView(source, R.id.layout_no_network, "field 'layoutNoNetWork' and method 'onViewClicked'");
    target.layoutNoNetWork = Utils.castView(view, R.id.layout_no_network, "field 'layoutNoNetWork'", LinearLayout.class);
    view7f0902de = view;
    // The debounced listener drops a click that arrives while an earlier one is still being
    // handled, then forwards the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_service_error, "field 'layoutServiceError' and method 'onViewClicked'");
    target.layoutServiceError = Utils.castView(view, R.id.layout_service_error, "field 'layoutServiceError'", LinearLayout.class);
    view7f0902f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f090203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewWallet = Utils.findRequiredView(source, R.id.view_wallet, "field 'viewWallet'");
    view = Utils.findRequiredView(source, R.id.tv_charge, "field 'tvGoRecharge' and method 'onViewClicked'");
    target.tvGoRecharge = Utils.castView(view, R.id.tv_charge, "field 'tvGoRecharge'", TextView.class);
    view7f090790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The bill-record row has no field in the activity; it is found only so the click handler can
    // be attached.
    view = Utils.findRequiredView(source, R.id.rl_bill_record, "method 'onViewClicked'");
    view7f090402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WalletAct target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlLayout = null;
    target.viewBg = null;
    target.tvTitle = null;
    target.tvTotalMoney = null;
    target.layoutNoNetWork = null;
    target.layoutServiceError = null;
    target.ivBack = null;
    target.viewWallet = null;
    target.tvGoRecharge = null;

    // Listeners are removed from the kept views so they no longer reference the activity after
    // unbinding.
    view7f0902de.setOnClickListener(null);
    view7f0902de = null;
    view7f0902f2.setOnClickListener(null);
    view7f0902f2 = null;
    view7f090203.setOnClickListener(null);
    view7f090203 = null;
    view7f090790.setOnClickListener(null);
    view7f090790 = null;
    view7f090402.setOnClickListener(null);
    view7f090402 = null;
  }
}
