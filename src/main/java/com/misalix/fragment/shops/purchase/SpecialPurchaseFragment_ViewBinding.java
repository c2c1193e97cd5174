/*
 * Connects a SpecialPurchaseFragment's strip and pager fields to views in its inflated layout and
 * sets them back to null on unbind; each instance serves one bind and one unbind.
 */
package com.misalix.fragment.shops.purchase;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misalix.R;
import com.misalix.widget.NoPreloadViewPager;

public class SpecialPurchaseFragment_ViewBinding implements Unbinder {
  private SpecialPurchaseFragment target;

  public SpecialPurchaseFragment_ViewBinding(SpecialPurchaseFragment target, View source) {
    this.target = target;

    // The quoted description names the field in the error raised when the id is missing or has
    // another view type.
    target.rvPurchaseType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvPurchaseType'", RecyclerView.class);
    target.viewPagerPurchaseOrder = Utils.findRequiredViewAsType(source, R.id.view_pager_order, "field 'viewPagerPurchaseOrder'", NoPreloadViewPager.class);
  }

  @Override
  public void unbind() {
    SpecialPurchaseFragment target = this.target;
    // Unbinding a second time throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPurchaseType = null;
    target.viewPagerPurchaseOrder = null;
  }
}
