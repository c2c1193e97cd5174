/*
 * Binds the activity's views to its fields and sends clicks on the two address views and the
 * submit view to onViewClicked. The two-argument constructor looks up each view in the given root
 * and fails when a required view is missing or of the wrong type. The one-argument form uses the
 * window's decor view as that root. unbind clears every field and listener and may be called only
 * once.
 */
package com.misalix.function.agent;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalix.R;
import com.misalix.widget.XCRecyclerView;

public class AgentPurchaseMakeSureOrderAct_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second call is detected.
   */
  private AgentPurchaseMakeSureOrderAct target;

  /**
   * This field and the two below are kept only so that unbind can remove each view's click
   * listener.
   */
  private View view7f090719;

  private View view7f0908a5;

  private View view7f090a42;

  public AgentPurchaseMakeSureOrderAct_ViewBinding(AgentPurchaseMakeSureOrderAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgentPurchaseMakeSureOrderAct_ViewBinding(final AgentPurchaseMakeSureOrderAct target,
      View source) {
    this.target = target;

    View view;
    target.layoutHaveResult = Utils.findRequiredViewAsType(source, R.id.layout_have_result, "field 'layoutHaveResult'", RelativeLayout.class);
    target.tvAddressPhone = Utils.findRequiredViewAsType(source, R.id.tv_address_phone, "field 'tvAddressPhone'", TextView.class);
    // The address info view is both a field and a click target, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_address_info, "field 'tvAddressInfo' and method 'onViewClicked'");
    target.tvAddressInfo = Utils.castView(view, R.id.tv_address_info, "field 'tvAddressInfo'", TextView.class);
    view7f090719 = view;
    // DebouncingOnClickListener ignores taps that come in quick succession, so a fast double tap
    // reaches onViewClicked once.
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
    target.tvNoResult = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'tvNoResult'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", XCRecyclerView.class);
    target.layoutDistribution = Utils.findRequiredViewAsType(source, R.id.layout_distribution, "field 'layoutDistribution'", RelativeLayout.class);
    target.layoutFreight = Utils.findRequiredViewAsType(source, R.id.layout_freight, "field 'layoutFreight'", RelativeLayout.class);
    target.tvDistribution = Utils.findRequiredViewAsType(source, R.id.tv_distribution, "field 'tvDistribution'", TextView.class);
    target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tvOrderCount'", TextView.class);
    target.tvOrderTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_order_total_count, "field 'tvOrderTotalCount'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    // The submit view has no field and is held only for its listener.
    view = Utils.findRequiredView(source, R.id.tv_submit_order, "method 'onViewClicked'");
    view7f090a42 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AgentPurchaseMakeSureOrderAct target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutHaveResult = null;
    target.tvAddressPhone = null;
    target.tvAddressInfo = null;
    target.tvNoAddress = null;
    target.tvNoResult = null;
    target.rvContent = null;
    target.layoutDistribution = null;
    target.layoutFreight = null;
    target.tvDistribution = null;
    target.tvOrderCount = null;
    target.tvOrderTotalCount = null;
    target.tvFreight = null;
    target.tvOrderType = null;
    target.tvPayMoney = null;

    // Removing the listeners drops their references to the activity.
    view7f090719.setOnClickListener(null);
    view7f090719 = null;
    view7f0908a5.setOnClickListener(null);
    view7f0908a5 = null;
    view7f090a42.setOnClickListener(null);
    view7f090a42 = null;
  }
}
