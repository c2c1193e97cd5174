/*
 * Connects PurchaseChildFragment's annotated fields to views found by id in the inflated layout,
 * and sends clicks on the no-network and service-error layouts to its onViewClicked. Each lookup
 * throws an exception that names the field if the id is missing or the view has a different type.
 * unbind reverses the work in order: it clears the target's five view fields, then detaches both
 * click listeners.
 */
package com.misalix.fragment.shops.purchase;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.misalix.R;
import com.misalix.widget.XCRecyclerView;

public class PurchaseChildFragment_ViewBinding implements Unbinder {
  private PurchaseChildFragment target;

  /**
   * The two clickable views are kept so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View layoutNoNetworkView;
  private View layoutServiceErrorView;

  public PurchaseChildFragment_ViewBinding(final PurchaseChildFragment target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", XCRecyclerView.class);
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layout_no_network, "field 'layoutNoNetwork' and method 'onViewClicked'");
    target.layoutNoNetwork = Utils.castView(view, R.id.layout_no_network, "field 'layoutNoNetwork'", LinearLayout.class);
    layoutNoNetworkView = view;
    // DebouncingOnClickListener drops clicks that follow another click too closely, before they
    // reach onViewClicked.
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
    PurchaseChildFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.layoutRefresh = null;
    target.tvEmpty = null;
    target.layoutNoNetwork = null;
    target.layoutServiceError = null;

    layoutNoNetworkView.setOnClickListener(null);
    layoutNoNetworkView = null;
    layoutServiceErrorView.setOnClickListener(null);
    layoutServiceErrorView = null;
  }
}
