/*
 * Binds the views of the exchange order detail screen into fields of ExchangeOrderDetailAct and
 * routes taps on the copy button and the three bottom buttons to the activity's single
 * onViewClicked method. The constructor does every lookup at once against a root view, and unbind
 * later clears both the activity's fields and the listeners set here. Binding must happen after
 * the activity's layout is set, because every lookup is required and fails if its id is absent;
 * unbind may run only once.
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

public class ExchangeOrderDetailAct_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value here marks the binding as already released.
   */
  private ExchangeOrderDetailAct target;

  /**
   * Views that received click listeners are also kept here, so unbind can still detach the
   * listeners after it has nulled the activity's own fields.
   */
  private View tvOrderNoCopyView;
  private View tvBottomLeftView;
  private View tvBottomCenterView;
  private View tvBottomRightView;

  /**
   * Uses the window's decor view as the search root, so the ids are found only once setContentView
   * has inflated the layout.
   */
  public ExchangeOrderDetailAct_ViewBinding(ExchangeOrderDetailAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws with the quoted field description in its message when the id is
   * missing or the view has another type. A layout change that drops or retypes one of these ids
   * therefore fails here at bind time instead of later.
   */
  public ExchangeOrderDetailAct_ViewBinding(final ExchangeOrderDetailAct target, View source) {
    this.target = target;

    View view;
    target.layoutAddress = Utils.findRequiredViewAsType(source, R.id.layout_address, "field 'layoutAddress'", RelativeLayout.class);
    target.tvAddressPhone = Utils.findRequiredViewAsType(source, R.id.tv_address_phone, "field 'tvAddressPhone'", TextView.class);
    target.tvAddressInfo = Utils.findRequiredViewAsType(source, R.id.tv_address_info, "field 'tvAddressInfo'", TextView.class);
    target.ivOrderIcon = Utils.findRequiredViewAsType(source, R.id.iv_order_icon, "field 'ivOrderIcon'", ImageView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvOrderCountdown = Utils.findRequiredViewAsType(source, R.id.tv_order_countdown, "field 'tvOrderCountdown'", TextView.class);
    target.rvOrderBefore = Utils.findRequiredViewAsType(source, R.id.rv_order_before, "field 'rvOrderBefore'", RecyclerView.class);
    target.tvOrderMoreBefore = Utils.findRequiredViewAsType(source, R.id.tv_order_more_before, "field 'tvOrderMoreBefore'", TextView.class);
    target.rvOrderAfter = Utils.findRequiredViewAsType(source, R.id.rv_order_after, "field 'rvOrderAfter'", RecyclerView.class);
    target.tvOrderMoreAfter = Utils.findRequiredViewAsType(source, R.id.tv_order_more_after, "field 'tvOrderMoreAfter'", TextView.class);
    target.tvOrderPriceBefore = Utils.findRequiredViewAsType(source, R.id.tv_order_price_before, "field 'tvOrderPriceBefore'", TextView.class);
    target.tvOrderPriceAfter = Utils.findRequiredViewAsType(source, R.id.tv_order_price_after, "field 'tvOrderPriceAfter'", TextView.class);
    target.tvOrderBeforeNum = Utils.findRequiredViewAsType(source, R.id.tv_order_before_num, "field 'tvOrderBeforeNum'", TextView.class);
    target.tvOrderAfterNum = Utils.findRequiredViewAsType(source, R.id.tv_order_after_num, "field 'tvOrderAfterNum'", TextView.class);
    target.tvOrderPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_money, "field 'tvOrderPayMoney'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    // A view that is both a field and a click source is looked up once, cast for the field, and
    // kept for the listener.
    view = Utils.findRequiredView(source, R.id.tv_order_no_copy, "field 'tvOrderNoCopy' and method 'onViewClicked'");
    target.tvOrderNoCopy = Utils.castView(view, R.id.tv_order_no_copy, "field 'tvOrderNoCopy'", TextView.class);
    tvOrderNoCopyView = view;
    // All four listeners call the same onViewClicked, so the activity must tell the buttons apart
    // by view id. The debouncing listener drops a second tap that arrives before the first tap's
    // posted re-enable runs.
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
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ExchangeOrderDetailAct target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the activity object lives on; any
    // activity code that touches them after unbind sees null.
    target.layoutAddress = null;
    target.tvAddressPhone = null;
    target.tvAddressInfo = null;
    target.ivOrderIcon = null;
    target.tvOrderType = null;
    target.tvOrderCountdown = null;
    target.rvOrderBefore = null;
    target.tvOrderMoreBefore = null;
    target.rvOrderAfter = null;
    target.tvOrderMoreAfter = null;
    target.tvOrderPriceBefore = null;
    target.tvOrderPriceAfter = null;
    target.tvOrderBeforeNum = null;
    target.tvOrderAfterNum = null;
    target.tvOrderPayMoney = null;
    target.tvOrderNo = null;
    target.tvOrderNoCopy = null;
    target.tvOrderCreateTime = null;
    target.tvBottomLeft = null;
    target.tvBottomCenter = null;
    target.tvBottomRight = null;
    target.layoutBottom = null;
    target.layoutRoot = null;

    // The anonymous listeners capture the activity, so leaving them on the views would keep the
    // activity reachable through its view tree.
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
