/*
 * Looks up each view id in the given root and stores the view straight into the activity's fields,
 * so those fields hold views only from the end of construction until unbind. The four clickable
 * views are also kept in this object's own fields, because unbind nulls the activity's fields
 * before it detaches their listeners. unbind undoes the constructor in three steps: it drops
 * target, clears every activity field the constructor set, then detaches and forgets the listener
 * views.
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
 * Binds the views of PhpOrderDetailAct's layout into its fields. Only the order-number copy view
 * and the three bottom views get click listeners, all routed to onViewClicked(View).
 */
public class PhpOrderDetailAct_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the check at the top of unbind reads that null as already cleared.
   */
  private PhpOrderDetailAct target;

  /**
   * This field and the next three keep the clicked views apart from the activity's own fields, so
   * unbind can still reach them after clearing those.
   */
  private View tvBottomLeftView;

  private View tvBottomRightView;

  private View tvBottomCenterView;

  private View tvOrderNoCopyView;

  public PhpOrderDetailAct_ViewBinding(PhpOrderDetailAct target) {
    // Views are looked up from the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in order, so if one throws, the fields assigned before it stay set on the activity
   * and no binding object is returned to unbind them.
   */
  public PhpOrderDetailAct_ViewBinding(final PhpOrderDetailAct target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a view of another type throws here. The quoted
    // description only names the field or method in that error.
    target.ivOrderIcon = Utils.findRequiredViewAsType(source, R.id.iv_order_icon, "field 'ivOrderIcon'", ImageView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvOrderCountdown = Utils.findRequiredViewAsType(source, R.id.tv_order_countdown, "field 'tvOrderCountdown'", TextView.class);
    target.tvOrderNamePhone = Utils.findRequiredViewAsType(source, R.id.tv_order_name_phone, "field 'tvOrderNamePhone'", TextView.class);
    target.tvOrderAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_address, "field 'tvOrderAddress'", TextView.class);
    target.layoutAddress = Utils.findRequiredViewAsType(source, R.id.layout_address, "field 'layoutAddress'", RelativeLayout.class);
    target.tvOrderShippingMethod = Utils.findRequiredViewAsType(source, R.id.tv_order_shipping_method, "field 'tvOrderShippingMethod'", TextView.class);
    target.tvOrderShippingMethodContent = Utils.findRequiredViewAsType(source, R.id.tv_order_shipping_method_content, "field 'tvOrderShippingMethodContent'", TextView.class);
    target.tvOrderFreight = Utils.findRequiredViewAsType(source, R.id.tv_order_freight, "field 'tvOrderFreight'", TextView.class);
    target.tvOrderRelief = Utils.findRequiredViewAsType(source, R.id.tv_order_relief, "field 'tvOrderRelief'", TextView.class);
    target.tvOrderFreightContent = Utils.findRequiredViewAsType(source, R.id.tv_order_freight_content, "field 'tvOrderFreightContent'", TextView.class);
    target.tvOrderReliefContent = Utils.findRequiredViewAsType(source, R.id.tv_order_relief_content, "field 'tvOrderReliefContent'", TextView.class);
    target.tvOrderProvider = Utils.findRequiredViewAsType(source, R.id.tv_order_provider, "field 'tvOrderProvider'", TextView.class);
    target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tvOrderCount'", TextView.class);
    target.tvOrderTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_order_total_num, "field 'tvOrderTotalNum'", TextView.class);
    target.tvOrderPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_money, "field 'tvOrderPayMoney'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvOrderBuyer = Utils.findRequiredViewAsType(source, R.id.tv_order_buyer, "field 'tvOrderBuyer'", TextView.class);
    target.tvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_order_create_time, "field 'tvOrderCreateTime'", TextView.class);
    // Only the view is bound; nothing here gives rvOrder or rvPic an adapter or a layout manager.
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", RecyclerView.class);
    target.tvOrderMore = Utils.findRequiredViewAsType(source, R.id.tv_order_more, "field 'tvOrderMore'", TextView.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    // For a clicked view the lookup is split: findRequiredView returns the untyped view that gets
    // the listener, and castView checks the type only for the field, so both refer to the same
    // object.
    view = Utils.findRequiredView(source, R.id.tv_bottom_left, "field 'tvBottomLeft' and method 'onViewClicked'");
    target.tvBottomLeft = Utils.castView(view, R.id.tv_bottom_left, "field 'tvBottomLeft'", TextView.class);
    tvBottomLeftView = view;
    // DebouncingOnClickListener drops a click that comes before the previous one has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same method with the tapped view, so onViewClicked tells
        // them apart only by that view.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_right, "field 'tvBottomRight' and method 'onViewClicked'");
    target.tvBottomRight = Utils.castView(view, R.id.tv_bottom_right, "field 'tvBottomRight'", TextView.class);
    tvBottomRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_center, "field 'tvBottomCenter' and method 'onViewClicked'");
    target.tvBottomCenter = Utils.castView(view, R.id.tv_bottom_center, "field 'tvBottomCenter'", TextView.class);
    tvBottomCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rvPic, layoutRoot, tvMargin and tvMarginDesc are bound among and after the clicked views but
    // get no listener.
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rvPic'", RecyclerView.class);
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_order_no_copy, "field 'tvOrderNoCopy' and method 'onViewClicked'");
    target.tvOrderNoCopy = Utils.castView(view, R.id.tv_order_no_copy, "field 'tvOrderNoCopy'", TextView.class);
    tvOrderNoCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMargin = Utils.findRequiredViewAsType(source, R.id.tv_margin, "field 'tvMargin'", TextView.class);
    target.tvMarginDesc = Utils.findRequiredViewAsType(source, R.id.tv_margin_desc, "field 'tvMarginDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    // Kept in a local so the activity's fields can still be cleared after this.target is nulled.
    PhpOrderDetailAct target = this.target;
    // A second unbind throws, so it must run exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so if a later step throws, a repeat call still stops at the
    // check above.
    this.target = null;

    // All 30 fields the constructor set are cleared, so after unbind the activity's view fields
    // are null and any use of them throws NullPointerException.
    target.ivOrderIcon = null;
    target.tvOrderType = null;
    target.tvOrderCountdown = null;
    target.tvOrderNamePhone = null;
    target.tvOrderAddress = null;
    target.layoutAddress = null;
    target.tvOrderShippingMethod = null;
    target.tvOrderShippingMethodContent = null;
    target.tvOrderFreight = null;
    target.tvOrderRelief = null;
    target.tvOrderFreightContent = null;
    target.tvOrderReliefContent = null;
    target.tvOrderProvider = null;
    target.tvOrderCount = null;
    target.tvOrderTotalNum = null;
    target.tvOrderPayMoney = null;
    target.tvOrderNo = null;
    target.tvOrderBuyer = null;
    target.tvOrderCreateTime = null;
    target.rvOrder = null;
    target.tvOrderMore = null;
    target.layoutBottom = null;
    target.tvBottomLeft = null;
    target.tvBottomRight = null;
    target.tvBottomCenter = null;
    target.rvPic = null;
    target.layoutRoot = null;
    target.tvOrderNoCopy = null;
    target.tvMargin = null;
    target.tvMarginDesc = null;

    // Removing the listeners stops the views from keeping the activity reachable.
    tvBottomLeftView.setOnClickListener(null);
    // Dropping the view as well leaves this binding holding no views once unbind ends.
    tvBottomLeftView = null;
    tvBottomRightView.setOnClickListener(null);
    tvBottomRightView = null;
    tvBottomCenterView.setOnClickListener(null);
    tvBottomCenterView = null;
    tvOrderNoCopyView.setOnClickListener(null);
    tvOrderNoCopyView = null;
  }
}
