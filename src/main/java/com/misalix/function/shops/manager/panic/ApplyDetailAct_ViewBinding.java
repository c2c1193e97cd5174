/*
 * Finds the activity's views under a root view, assigns them to its bound fields, and routes taps
 * on the status and order-status labels to onViewClicked through debouncing listeners. The
 * one-argument constructor uses the window's decor view as the root. unbind nulls the fields and
 * removes the listeners, and calling it a second time throws IllegalStateException.
 */
package com.misalix.function.shops.manager.panic;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalix.R;

public class ApplyDetailAct_ViewBinding implements Unbinder {
  private ApplyDetailAct target;

  /**
   * Both clickable views are kept so that unbind can remove the listeners attached to them.
   */
  private View tvStatusView;
  private View tvOrderStatusView;

  public ApplyDetailAct_ViewBinding(ApplyDetailAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplyDetailAct_ViewBinding(final ApplyDetailAct target, View source) {
    this.target = target;

    View view;
    // When the id is missing from the layout, the lookup fails with an error that includes this
    // description of the field and method.
    view = Utils.findRequiredView(source, R.id.tv_status, "field 'tvStatus' and method 'onViewClicked'");
    target.tvStatus = Utils.castView(view, R.id.tv_status, "field 'tvStatus'", TextView.class);
    tvStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and cast in a single call.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvGoodsMoneyFreight = Utils.findRequiredViewAsType(source, R.id.tv_goods_money_freight, "field 'tvGoodsMoneyFreight'", TextView.class);
    target.rvProgress = Utils.findRequiredViewAsType(source, R.id.rv_progress, "field 'rvProgress'", RecyclerView.class);
    target.rvLogisticsInfo = Utils.findRequiredViewAsType(source, R.id.rv_logistics_info, "field 'rvLogisticsInfo'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus' and method 'onViewClicked'");
    target.tvOrderStatus = Utils.castView(view, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    tvOrderStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyDetailAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind hits the check above and throws.
    this.target = null;

    target.tvStatus = null;
    target.rvContent = null;
    target.tvTotalMoney = null;
    target.tvGoodsMoneyFreight = null;
    target.rvProgress = null;
    target.rvLogisticsInfo = null;
    target.tvOrderStatus = null;

    tvStatusView.setOnClickListener(null);
    tvStatusView = null;
    tvOrderStatusView.setOnClickListener(null);
    tvOrderStatusView = null;
  }
}
