/*
 * Binds the order-confirmation screen's views from a root view into the activity's fields, and
 * routes clicks on four views to the single handler target.onViewClicked. Three of those views are
 * also fields on the target, and the submit view is not. Each clicked view is also kept in a field
 * here so that unbind can detach its listener. unbind reverses the binding once, and a second call
 * throws.
 */
package com.misalix.function.shops.inventory;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalix.R;
import com.misalix.widget.XCRecyclerView;

public class SelfPickMakeSureOrderAct_ViewBinding implements Unbinder {
  private SelfPickMakeSureOrderAct target;

  private View tvAddressInfoView;
  private View tvNoAddressView;
  private View tvModeOfDistributionView;
  private View submitOrderView;

  public SelfPickMakeSureOrderAct_ViewBinding(SelfPickMakeSureOrderAct target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SelfPickMakeSureOrderAct_ViewBinding(final SelfPickMakeSureOrderAct target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // description only feeds that error message.
    target.tvAddressPhone = Utils.findRequiredViewAsType(source, R.id.tv_address_phone, "field 'tvAddressPhone'", TextView.class);
    View view;
    // One lookup serves both the field and the click listener; the view is also kept in
    // tvAddressInfoView because unbind clears the target's field before detaching the listener.
    view = Utils.findRequiredView(source, R.id.tv_address_info, "field 'tvAddressInfo' and method 'onViewClicked'");
    target.tvAddressInfo = Utils.castView(view, R.id.tv_address_info, "field 'tvAddressInfo'", TextView.class);
    tvAddressInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners pass the clicked view to the same onViewClicked, so that method must
        // tell them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_address, "field 'tvNoAddress' and method 'onViewClicked'");
    target.tvNoAddress = Utils.castView(view, R.id.tv_no_address, "field 'tvNoAddress'", TextView.class);
    tvNoAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", XCRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_mode_of_distribution, "field 'tvModeOfDistribution' and method 'onViewClicked'");
    target.tvModeOfDistribution = Utils.castView(view, R.id.tv_mode_of_distribution, "field 'tvModeOfDistribution'", TextView.class);
    tvModeOfDistributionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tvOrderCount'", TextView.class);
    target.tvOrderTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_order_total_count, "field 'tvOrderTotalCount'", TextView.class);
    target.tvTheFreight = Utils.findRequiredViewAsType(source, R.id.tv_the_freight, "field 'tvTheFreight'", TextView.class);
    target.tvToTheRelief = Utils.findRequiredViewAsType(source, R.id.tv_to_the_relief, "field 'tvToTheRelief'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.tvPayTips = Utils.findRequiredViewAsType(source, R.id.tv_pay_tips, "field 'tvPayTips'", TextView.class);
    // The submit view has no field on the target, so submitOrderView is the only reference unbind
    // can use to detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_submit_order, "method 'onViewClicked'");
    submitOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelfPickMakeSureOrderAct target = this.target;
    // Nulling target first makes any later unbind call fail here instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddressPhone = null;
    target.tvAddressInfo = null;
    target.tvNoAddress = null;
    target.rvContent = null;
    target.tvModeOfDistribution = null;
    target.tvOrderCount = null;
    target.tvOrderTotalCount = null;
    target.tvTheFreight = null;
    target.tvToTheRelief = null;
    target.tvPayMoney = null;
    target.tvPayTips = null;

    // The anonymous listeners capture the target, so removing them stops the views from keeping
    // the activity reachable.
    tvAddressInfoView.setOnClickListener(null);
    tvAddressInfoView = null;
    tvNoAddressView.setOnClickListener(null);
    tvNoAddressView = null;
    tvModeOfDistributionView.setOnClickListener(null);
    tvModeOfDistributionView = null;
    submitOrderView.setOnClickListener(null);
    submitOrderView = null;
  }
}
