/*
 * Connects SpePurOrderFragment's fields to views found by id in an inflated layout. Seven of them
 * are only looked up and cast. Four others (the check-all text, the submit text, the no-network
 * layout and the service-error layout) also get a debounced click listener, and every one of those
 * listeners calls the target's single onViewClicked with the clicked view, so that method must
 * tell them apart by id. Every lookup throws an exception naming the field if the id is absent or
 * the view has another type. unbind can run once only: it clears all eleven fields and then
 * removes the four listeners.
 */
package com.misalix.fragment.shops.purchase;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalix.R;
import com.misalix.widget.XCRecyclerView;

public class SpePurOrderFragment_ViewBinding implements Unbinder {
  private SpePurOrderFragment target;

  /**
   * Kept only so unbind can detach the listeners these views hold.
   */
  private View tvCheckAllView;
  private View tvSubmitOrderView;
  private View layoutNoNetworkView;
  private View layoutServiceErrorView;

  public SpePurOrderFragment_ViewBinding(final SpePurOrderFragment target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", XCRecyclerView.class);
    target.tvPurchaseMoney = Utils.findRequiredViewAsType(source, R.id.tv_purchase_money, "field 'tvPurchaseMoney'", TextView.class);
    target.tvPurchaseNum = Utils.findRequiredViewAsType(source, R.id.tv_purchase_num, "field 'tvPurchaseNum'", TextView.class);
    target.tvPurchaseTotal = Utils.findRequiredViewAsType(source, R.id.tv_purchase_total, "field 'tvPurchaseTotal'", TextView.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", RelativeLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.ivCheckAll = Utils.findRequiredViewAsType(source, R.id.iv_check_all, "field 'ivCheckAll'", ImageView.class);
    View view;
    // For clickable views the view is found once, cast into the field and also saved locally, so
    // the same instance both gets the listener and can be reached later.
    view = Utils.findRequiredView(source, R.id.tv_check_all, "field 'tvCheckAll' and method 'onViewClicked'");
    target.tvCheckAll = Utils.castView(view, R.id.tv_check_all, "field 'tvCheckAll'", TextView.class);
    tvCheckAllView = view;
    // Clicks arriving too close to a previous click are dropped by DebouncingOnClickListener
    // before reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit_order, "field 'tvSubmitOrder' and method 'onViewClicked'");
    target.tvSubmitOrder = Utils.castView(view, R.id.tv_submit_order, "field 'tvSubmitOrder'", TextView.class);
    tvSubmitOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_no_network, "field 'layoutNoNetwork' and method 'onViewClicked'");
    target.layoutNoNetwork = Utils.castView(view, R.id.layout_no_network, "field 'layoutNoNetwork'", LinearLayout.class);
    layoutNoNetworkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_service_error, "field 'layoutServiceError' and method 'onViewClicked'");
    target.layoutServiceError = Utils.castView(view, R.id.layout_service_error, "field 'layoutServiceError'", LinearLayout.class);
    layoutServiceErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SpePurOrderFragment target = this.target;
    // A repeated unbind throws here instead of nulling fields and listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the view hierarchy be released while the fragment object itself
    // lives on.
    target.rvContent = null;
    target.tvPurchaseMoney = null;
    target.tvPurchaseNum = null;
    target.tvPurchaseTotal = null;
    target.layoutBottom = null;
    target.tvEmpty = null;
    target.ivCheckAll = null;
    target.tvCheckAll = null;
    target.tvSubmitOrder = null;
    target.layoutNoNetwork = null;
    target.layoutServiceError = null;

    // Removing the listeners breaks the links from these views back to the target.
    tvCheckAllView.setOnClickListener(null);
    tvCheckAllView = null;
    tvSubmitOrderView.setOnClickListener(null);
    tvSubmitOrderView = null;
    layoutNoNetworkView.setOnClickListener(null);
    layoutNoNetworkView = null;
    layoutServiceErrorView.setOnClickListener(null);
    layoutServiceErrorView = null;
  }
}
