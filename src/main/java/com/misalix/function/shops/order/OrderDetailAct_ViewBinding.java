/*
 * Binds 34 views of the order detail screen into OrderDetailAct fields, including two recycler
 * lists and the bottom action bar. Taps on the order-number copy button and the three bottom
 * buttons all go to the activity's one onViewClicked, which must dispatch on view id. The
 * constructor performs every lookup eagerly against a root view. unbind reverses it by nulling
 * each field and then detaching the four listeners through references kept in this class. The two
 * calls must be paired: bind after the layout is set, and unbind exactly once.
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

public class OrderDetailAct_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind, so a null here is how a repeated
   * unbind is detected.
   */
  private OrderDetailAct target;

  /**
   * The four click-source views are kept apart from the activity's fields because unbind nulls
   * those fields before it removes the listeners.
   */
  private View tvOrderNoCopyView;
  private View tvBottomLeftView;
  private View tvBottomCenterView;
  private View tvBottomRightView;

  /**
   * Looks up the ids under the window's decor view, which holds them only after setContentView has
   * run.
   */
  public OrderDetailAct_ViewBinding(OrderDetailAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in the listed order and stop at the first missing or mistyped id with an exception
   * naming the field. The layout must therefore contain every id here, including the freight,
   * relief, margin and picture-list views near the end.
   */
  public OrderDetailAct_ViewBinding(final OrderDetailAct target, View source) {
    this.target = target;

    View view;
    target.ivOrderIcon = Utils.findRequiredViewAsType(source, R.id.iv_order_icon, "field 'ivOrderIcon'", ImageView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvOrderCountdown = Utils.findRequiredViewAsType(source, R.id.tv_order_countdown, "field 'tvOrderCountdown'", TextView.class);
    target.tvOrderNamePhone = Utils.findRequiredViewAsType(source, R.id.tv_order_name_phone, "field 'tvOrderNamePhone'", TextView.class);
    target.tvOrderAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_address, "field 'tvOrderAddress'", TextView.class);
    target.layoutAddress = Utils.findRequiredViewAsType(source, R.id.layout_address, "field 'layoutAddress'", RelativeLayout.class);
    target.tvOrderDepot = Utils.findRequiredViewAsType(source, R.id.tv_order_depot, "field 'tvOrderDepot'", TextView.class);
    target.tvOrderBuyer = Utils.findRequiredViewAsType(source, R.id.tv_order_buyer, "field 'tvOrderBuyer'", TextView.class);
    target.tvOrderProvider = Utils.findRequiredViewAsType(source, R.id.tv_order_provider, "field 'tvOrderProvider'", TextView.class);
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", RecyclerView.class);
    target.tvOrderMore = Utils.findRequiredViewAsType(source, R.id.tv_order_more, "field 'tvOrderMore'", TextView.class);
    target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tvOrderCount'", TextView.class);
    target.tvOrderTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_order_total_num, "field 'tvOrderTotalNum'", TextView.class);
    // The field name differs from its id here, so searching for the layout id alone will not find
    // this binding.
    target.totalDesc = Utils.findRequiredViewAsType(source, R.id.tv_total_desc, "field 'totalDesc'", TextView.class);
    target.tvOrderPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_money, "field 'tvOrderPayMoney'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    // The description string names both the field and the click method, so a failure message shows
    // that both depend on this view.
    view = Utils.findRequiredView(source, R.id.tv_order_no_copy, "field 'tvOrderNoCopy' and method 'onViewClicked'");
    target.tvOrderNoCopy = Utils.castView(view, R.id.tv_order_no_copy, "field 'tvOrderNoCopy'", TextView.class);
    tvOrderNoCopyView = view;
    // The anonymous listener captures the activity, which is why unbind must remove it from the
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_order_create_time, "field 'tvOrderCreateTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bottom_left, "field 'tvBottomLeft' and method 'onViewClicked'");
    target.tvBottomLeft = Utils.castView(view, R.id.tv_bottom_left, "field 'tvBottomLeft'", TextView.class);
    tvBottomLeftView = view;
    // This uses the same handler as the copy button; the activity can tell the bottom buttons
    // apart only by the id of the clicked view.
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
    view = Utils.findRequiredView(source, R.id.tv_bottom_right, "field 'tvBottomRight' and method 'onViewClicked'");
    target.tvBottomRight = Utils.castView(view, R.id.tv_bottom_right, "field 'tvBottomRight'", TextView.class);
    tvBottomRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    target.tvOrderFreightContent = Utils.findRequiredViewAsType(source, R.id.tv_order_freight_content, "field 'tvOrderFreightContent'", TextView.class);
    target.tvOrderReliefContent = Utils.findRequiredViewAsType(source, R.id.tv_order_relief_content, "field 'tvOrderReliefContent'", TextView.class);
    target.tvOrderFreight = Utils.findRequiredViewAsType(source, R.id.tv_order_freight, "field 'tvOrderFreight'", TextView.class);
    target.tvOrderRelief = Utils.findRequiredViewAsType(source, R.id.tv_order_relief, "field 'tvOrderRelief'", TextView.class);
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", RelativeLayout.class);
    target.tvOrderShippingMethodContent = Utils.findRequiredViewAsType(source, R.id.tv_order_shipping_method_content, "field 'tvOrderShippingMethodContent'", TextView.class);
    target.tvOrderShippingMethod = Utils.findRequiredViewAsType(source, R.id.tv_order_shipping_method, "field 'tvOrderShippingMethod'", TextView.class);
    target.tvMarginDesc = Utils.findRequiredViewAsType(source, R.id.tv_margin_desc, "field 'tvMarginDesc'", TextView.class);
    target.tvMargin = Utils.findRequiredViewAsType(source, R.id.tv_margin, "field 'tvMargin'", TextView.class);
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rvPic'", RecyclerView.class);
    // These two fields use the layout's underscore ids as field names, so renaming them in the
    // activity means changing both this line and its matching line in unbind.
    target.tv_order_type_desc = Utils.findRequiredViewAsType(source, R.id.tv_order_type_desc, "field 'tv_order_type_desc'", TextView.class);
    target.tv_order_type_name = Utils.findRequiredViewAsType(source, R.id.tv_order_type_name, "field 'tv_order_type_name'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDetailAct target = this.target;
    // A second unbind throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the view tree be freed even if the activity object is still
    // referenced; activity code must not use these fields after this point.
    target.ivOrderIcon = null;
    target.tvOrderType = null;
    target.tvOrderCountdown = null;
    target.tvOrderNamePhone = null;
    target.tvOrderAddress = null;
    target.layoutAddress = null;
    target.tvOrderDepot = null;
    target.tvOrderBuyer = null;
    target.tvOrderProvider = null;
    target.rvOrder = null;
    target.tvOrderMore = null;
    target.tvOrderCount = null;
    target.tvOrderTotalNum = null;
    target.totalDesc = null;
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
    target.tvMarginDesc = null;
    target.tvMargin = null;
    target.rvPic = null;
    target.tv_order_type_desc = null;
    target.tv_order_type_name = null;

    // Detaching the listeners removes the last link from the views back to the activity, which the
    // anonymous listener classes hold.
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
