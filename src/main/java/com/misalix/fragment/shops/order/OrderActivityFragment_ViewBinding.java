/*
 * Binds and clears the two view fields of OrderActivityFragment. The constructor looks up the
 * RecyclerView and the NoPreloadViewPager by id in the inflated view and fails if either is
 * missing or has another type. unbind sets both fields to null and may be called only once.
 */
package com.misalix.fragment.shops.order;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misalix.R;
import com.misalix.widget.NoPreloadViewPager;

public class OrderActivityFragment_ViewBinding implements Unbinder {
  private OrderActivityFragment target;

  public OrderActivityFragment_ViewBinding(OrderActivityFragment target, View source) {
    this.target = target;

    // If the lookup fails, the quoted field name appears in the error message.
    target.rvPurchaseType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvPurchaseType'", RecyclerView.class);
    target.viewPagerPurchaseOrder = Utils.findRequiredViewAsType(source, R.id.view_pager_order, "field 'viewPagerPurchaseOrder'", NoPreloadViewPager.class);
  }

  @Override
  public void unbind() {
    OrderActivityFragment target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPurchaseType = null;
    target.viewPagerPurchaseOrder = null;
  }
}
