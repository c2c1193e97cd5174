/*
 * Connects ExchangeMakeSureOrderAct's view fields to views under a given root and routes clicks on
 * four of them to onViewClicked. The constructor looks up each view, throwing if one is missing or
 * of the wrong type. It keeps the four clickable views so that unbind can detach their listeners.
 * unbind then nulls every field it set, and a second call throws.
 */
package com.misalix.function.shops.inventory;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalix.R;

public class ExchangeMakeSureOrderAct_ViewBinding implements Unbinder {
  private ExchangeMakeSureOrderAct target;

  /**
   * view7f090719 and the three fields below keep the address-info, no-address, pay and copy views
   * so unbind can remove their listeners.
   */
  private View view7f090719;

  private View view7f0908a5;

  private View view7f09092a;

  private View view7f0908f0;

  public ExchangeMakeSureOrderAct_ViewBinding(ExchangeMakeSureOrderAct target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ExchangeMakeSureOrderAct_ViewBinding(final ExchangeMakeSureOrderAct target, View source) {
    this.target = target;

    View view;
    target.tvAddressPhone = Utils.findRequiredViewAsType(source, R.id.tv_address_phone, "field 'tvAddressPhone'", TextView.class);
    // The view is found once and then cast, because it serves both as a field and as a click
    // target.
    view = Utils.findRequiredView(source, R.id.tv_address_info, "field 'tvAddressInfo' and method 'onViewClicked'");
    target.tvAddressInfo = Utils.castView(view, R.id.tv_address_info, "field 'tvAddressInfo'", TextView.class);
    view7f090719 = view;
    // DebouncingOnClickListener drops a click that follows another before its reset runs on the
    // main thread, which stops double submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_address, "field 'tvNoAddress' and method 'onViewClicked'");
    target.tvNoAddress = Utils.castView(view, R.id.tv_no_address, "field 'tvNoAddress'", TextView.class);
    view7f0908a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    target.tvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_order_create_time, "field 'tvOrderCreateTime'", TextView.class);
    // The pay and copy views get a listener only and no field in the activity.
    view = Utils.findRequiredView(source, R.id.tv_pay_now, "method 'onViewClicked'");
    view7f09092a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_no_copy, "method 'onViewClicked'");
    view7f0908f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExchangeMakeSureOrderAct target = this.target;
    // Clearing target first makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddressPhone = null;
    target.tvAddressInfo = null;
    target.tvNoAddress = null;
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
    target.tvOrderCreateTime = null;

    // Removing the listeners stops the views from holding the activity after unbinding.
    view7f090719.setOnClickListener(null);
    view7f090719 = null;
    view7f0908a5.setOnClickListener(null);
    view7f0908a5 = null;
    view7f09092a.setOnClickListener(null);
    view7f09092a = null;
    view7f0908f0.setOnClickListener(null);
    view7f0908f0 = null;
  }
}
