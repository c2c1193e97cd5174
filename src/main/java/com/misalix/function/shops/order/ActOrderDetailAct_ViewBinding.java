/*
 * Connects an order-detail activity to its layout: each widget field of the activity is looked up
 * by resource id under a root view, and four tappable text views are wired to one click handler.
 * The constructor must run after the layout exists. `unbind` then reverses every assignment and
 * listener, and can run only once per instance.
 */
package com.misalix.function.shops.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalix.R;

/**
 * Holds the activity and the clickable views between binding and unbinding, so `unbind` knows what
 * to clear.
 */
public class ActOrderDetailAct_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by `unbind`; a null value is how a second `unbind` call is
   * detected.
   */
  private ActOrderDetailAct target;

  /**
   * The raw views that carry click listeners are kept here, apart from the activity's typed
   * fields, so `unbind` can detach the listeners without going through the activity.
   */
  private View tvOrderNoCopyView;

  private View tvBottomLeftView;

  private View tvBottomCenterView;

  private View tvBottomRightView;

  public ActOrderDetailAct_ViewBinding(ActOrderDetailAct target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity window; this only works once the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public ActOrderDetailAct_ViewBinding(final ActOrderDetailAct target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: if the id is missing or the view has a different type, binding
    // fails with an exception whose message carries the quoted field description.
    target.ivOrderIcon = Utils.findRequiredViewAsType(source, R.id.iv_order_icon, "field 'ivOrderIcon'", ImageView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvOrderCountdown = Utils.findRequiredViewAsType(source, R.id.tv_order_countdown, "field 'tvOrderCountdown'", TextView.class);
    target.tvOrderNamePhone = Utils.findRequiredViewAsType(source, R.id.tv_order_name_phone, "field 'tvOrderNamePhone'", TextView.class);
    target.tvOrderAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_address, "field 'tvOrderAddress'", TextView.class);
    target.layoutAddress = Utils.findRequiredViewAsType(source, R.id.layout_address, "field 'layoutAddress'", RelativeLayout.class);
    target.tvOrderBuyer = Utils.findRequiredViewAsType(source, R.id.tv_order_buyer, "field 'tvOrderBuyer'", TextView.class);
    target.tvOrderProvider = Utils.findRequiredViewAsType(source, R.id.tv_order_provider, "field 'tvOrderProvider'", TextView.class);
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", RecyclerView.class);
    target.tvOrderMore = Utils.findRequiredViewAsType(source, R.id.tv_order_more, "field 'tvOrderMore'", TextView.class);
    target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tvOrderCount'", TextView.class);
    target.tvOrderTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_order_total_num, "field 'tvOrderTotalNum'", TextView.class);
    target.tvOrderPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_money, "field 'tvOrderPayMoney'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    // Clickable views are found and cast in two steps because the untyped view is also needed to
    // attach the listener and to store it for `unbind`.
    view = Utils.findRequiredView(source, R.id.tv_order_no_copy, "field 'tvOrderNoCopy' and method 'onViewClicked'");
    target.tvOrderNoCopy = Utils.castView(view, R.id.tv_order_no_copy, "field 'tvOrderNoCopy'", TextView.class);
    tvOrderNoCopyView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, so a quick double tap does not fire `onViewClicked` twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views call the same `onViewClicked`, which receives the tapped view
        // and must tell the views apart by it.
        target.onViewClicked(p0);
      }
    });
    target.tvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_order_create_time, "field 'tvOrderCreateTime'", TextView.class);
    // Same find, cast, store and listen pattern as the copy view, for the left button of the
    // bottom bar.
    view = Utils.findRequiredView(source, R.id.tv_bottom_left, "field 'tvBottomLeft' and method 'onViewClicked'");
    target.tvBottomLeft = Utils.castView(view, R.id.tv_bottom_left, "field 'tvBottomLeft'", TextView.class);
    tvBottomLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Centre button of the bottom bar, wired to the same handler.
    view = Utils.findRequiredView(source, R.id.tv_bottom_center, "field 'tvBottomCenter' and method 'onViewClicked'");
    target.tvBottomCenter = Utils.castView(view, R.id.tv_bottom_center, "field 'tvBottomCenter'", TextView.class);
    tvBottomCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Right button of the bottom bar, wired to the same handler.
    view = Utils.findRequiredView(source, R.id.tv_bottom_right, "field 'tvBottomRight' and method 'onViewClicked'");
    target.tvBottomRight = Utils.castView(view, R.id.tv_bottom_right, "field 'tvBottomRight'", TextView.class);
    tvBottomRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The rest are plain display views with no listeners, so only the activity keeps a reference
    // to them.
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    target.tvOrderFreightContent = Utils.findRequiredViewAsType(source, R.id.tv_order_freight_content, "field 'tvOrderFreightContent'", TextView.class);
    target.tvOrderReliefContent = Utils.findRequiredViewAsType(source, R.id.tv_order_relief_content, "field 'tvOrderReliefContent'", TextView.class);
    target.tvOrderFreight = Utils.findRequiredViewAsType(source, R.id.tv_order_freight, "field 'tvOrderFreight'", TextView.class);
    target.tvOrderRelief = Utils.findRequiredViewAsType(source, R.id.tv_order_relief, "field 'tvOrderRelief'", TextView.class);
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", RelativeLayout.class);
    target.tvOrderShippingMethodContent = Utils.findRequiredViewAsType(source, R.id.tv_order_shipping_method_content, "field 'tvOrderShippingMethodContent'", TextView.class);
    target.tvOrderShippingMethod = Utils.findRequiredViewAsType(source, R.id.tv_order_shipping_method, "field 'tvOrderShippingMethod'", TextView.class);
  }

  @Override
  public void unbind() {
    ActOrderDetailAct target = this.target;
    // A second call finds `target` already null and throws instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // `target` is cleared before the fields, so any later call is rejected even though cleanup
    // runs through the local copy.
    this.target = null;

    // Nulling every field drops the activity's references to the view tree, so the views can be
    // garbage-collected once the layout is discarded.
    target.ivOrderIcon = null;
    target.tvOrderType = null;
    target.tvOrderCountdown = null;
    target.tvOrderNamePhone = null;
    target.tvOrderAddress = null;
    target.layoutAddress = null;
    target.tvOrderBuyer = null;
    target.tvOrderProvider = null;
    target.rvOrder = null;
    target.tvOrderMore = null;
    target.tvOrderCount = null;
    target.tvOrderTotalNum = null;
    target.tvOrderPayMoney = null;
    target.tvOrderNo = null;
    target.tvOrderNoCopy = null;
    target.tvOrderCreateTime = null;
    target.tvBottomLeft = null;
    target.tvBottomCenter = null;
    target.tvBottomRight = null;
    target.layoutBottom = null;
    target.tvOrderFreightContent = null;
    target.tvOrderReliefContent = null;
    target.tvOrderFreight = null;
    target.tvOrderRelief = null;
    target.layoutRoot = null;
    target.tvOrderShippingMethodContent = null;
    target.tvOrderShippingMethod = null;

    // Each listener is an anonymous class holding the activity, so removing it breaks the path
    // from a live view back to the activity before the stored view reference is dropped.
    tvOrderNoCopyView.setOnClickListener(null);
    tvOrderNoCopyView = null;
    tvBottomLeftView.setOnClickListener(null);
    tvBottomLeftView = null;
    tvBottomCenterView.setOnClickListener(null);
    tvBottomCenterView = null;
    tvBottomRightView.setOnClickListener(null);
    tvBottomRightView = null;
  }
}
