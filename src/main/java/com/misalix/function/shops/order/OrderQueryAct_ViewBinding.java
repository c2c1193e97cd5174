/*
 * Wires OrderQueryAct's four order-type tabs and its search icon to its fields, and sends those
 * five views plus the back icon to one onViewClicked(View) handler, passing the clicked view. The
 * constructor binds the views in turn and keeps a separate View reference for every clickable
 * view. unbind() nulls the five activity fields and then detaches all six listeners through those
 * references. unbind() may be called only once, and the one-argument constructor needs the content
 * view already set.
 */
package com.misalix.function.shops.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalix.R;

/**
 * Binds the four order-type tabs and the search icon of OrderQueryAct and sends their clicks, and
 * the back icon's, to onViewClicked(View).
 */
public class OrderQueryAct_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); a non-null value means the bindings are still live.
   */
  private OrderQueryAct target;

  private View tvOrderPurchaseView;

  private View tvOrderOutboundView;

  private View tvOrderActivityView;

  private View tvOrderExchangeView;

  private View imgOrderSearchView;

  /**
   * The back icon only carries clicks and has no activity field, so this is unbind()'s only handle
   * on its listener.
   */
  private View imgOrderBackView;

  public OrderQueryAct_ViewBinding(OrderQueryAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root, so the same lookups work against any view tree that holds these ids,
   * not only the activity window.
   */
  public OrderQueryAct_ViewBinding(final OrderQueryAct target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a view of another type throws here. The quoted
    // description only names the field or method in that error.
    view = Utils.findRequiredView(source, R.id.tv_order_purchase, "field 'tvOrderPurchase' and method 'onViewClicked'");
    // castView rechecks the type of the view already found; a tab whose layout element is not a
    // TextView throws here, naming the field.
    target.tvOrderPurchase = Utils.castView(view, R.id.tv_order_purchase, "field 'tvOrderPurchase'", TextView.class);
    tvOrderPurchaseView = view;
    // DebouncingOnClickListener drops a click that comes before the previous one has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener passes the view that was clicked, which is the only thing that
        // distinguishes the six sources in the one shared handler.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_outbound, "field 'tvOrderOutbound' and method 'onViewClicked'");
    target.tvOrderOutbound = Utils.castView(view, R.id.tv_order_outbound, "field 'tvOrderOutbound'", TextView.class);
    tvOrderOutboundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_activity, "field 'tvOrderActivity' and method 'onViewClicked'");
    target.tvOrderActivity = Utils.castView(view, R.id.tv_order_activity, "field 'tvOrderActivity'", TextView.class);
    tvOrderActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_exchange, "field 'tvOrderExchange' and method 'onViewClicked'");
    target.tvOrderExchange = Utils.castView(view, R.id.tv_order_exchange, "field 'tvOrderExchange'", TextView.class);
    tvOrderExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_order_search, "field 'imgOrderSearch' and method 'onViewClicked'");
    target.imgOrderSearch = Utils.castView(view, R.id.img_order_search, "field 'imgOrderSearch'", ImageView.class);
    imgOrderSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The views from here on only carry clicks; OrderQueryAct has no field for them.
    view = Utils.findRequiredView(source, R.id.img_order_back, "method 'onViewClicked'");
    imgOrderBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderQueryAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated unbind() fails at the check above.
    this.target = null;

    target.tvOrderPurchase = null;
    target.tvOrderOutbound = null;
    target.tvOrderActivity = null;
    target.tvOrderExchange = null;
    target.imgOrderSearch = null;

    // Each listener holds the activity through its captured target, so detaching them releases the
    // activity from the views.
    tvOrderPurchaseView.setOnClickListener(null);
    tvOrderPurchaseView = null;
    tvOrderOutboundView.setOnClickListener(null);
    tvOrderOutboundView = null;
    tvOrderActivityView.setOnClickListener(null);
    tvOrderActivityView = null;
    tvOrderExchangeView.setOnClickListener(null);
    tvOrderExchangeView = null;
    imgOrderSearchView.setOnClickListener(null);
    imgOrderSearchView = null;
    imgOrderBackView.setOnClickListener(null);
    imgOrderBackView = null;
  }
}
