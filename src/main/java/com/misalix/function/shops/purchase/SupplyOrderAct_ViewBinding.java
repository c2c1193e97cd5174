/*
 * Connects SupplyOrderAct's annotated fields and click handler to views in its layout. The
 * constructor looks up each required view by id, assigns it to the activity, and wires the submit
 * view to onViewClicked. unbind reverses this once and rejects a second call.
 */
package com.misalix.function.shops.purchase;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalix.R;
import com.misalix.widget.XCRecyclerView;

public class SupplyOrderAct_ViewBinding implements Unbinder {
  private SupplyOrderAct target;

  private View viewSubmitOrder;

  public SupplyOrderAct_ViewBinding(SupplyOrderAct target) {
    // The single-argument form searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SupplyOrderAct_ViewBinding(final SupplyOrderAct target, View source) {
    this.target = target;

    View view;
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", XCRecyclerView.class);
    target.tvSupplyMoney = Utils.findRequiredViewAsType(source, R.id.tv_supply_money, "field 'tvSupplyMoney'", TextView.class);
    target.tvSupplyNum = Utils.findRequiredViewAsType(source, R.id.tv_supply_num, "field 'tvSupplyNum'", TextView.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", RelativeLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.tvSupplyTotal = Utils.findRequiredViewAsType(source, R.id.tv_supply_total, "field 'tvSupplyTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit_order, "method 'onViewClicked'");
    viewSubmitOrder = view;
    // Each click accepted by ButterKnife's debouncing listener goes to onViewClicked, which
    // applies its own repeat-click check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SupplyOrderAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind hits the exception above.
    this.target = null;

    target.rvContent = null;
    target.tvSupplyMoney = null;
    target.tvSupplyNum = null;
    target.layoutBottom = null;
    target.tvEmpty = null;
    target.tvSupplyTotal = null;

    // Removes the listener, which holds the activity, from the submit view.
    viewSubmitOrder.setOnClickListener(null);
    viewSubmitOrder = null;
  }
}
