/*
 * Attaches SpecialSupplyFragment's strip and pager fields to views in its layout and routes taps
 * on tv_onr_key to onViewClicked. unbind undoes both. The button view is kept in tvOnrKey only so
 * that unbind can take its listener off again.
 */
package com.misalix.fragment.shops.supply;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalix.R;

public class SpecialSupplyFragment_ViewBinding implements Unbinder {
  private SpecialSupplyFragment target;

  private View tvOnrKey;

  public SpecialSupplyFragment_ViewBinding(final SpecialSupplyFragment target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the id is missing or has
    // another view type.
    target.rvPurchaseType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvPurchaseType'", RecyclerView.class);
    target.viewPagerPurchaseOrder = Utils.findRequiredViewAsType(source, R.id.view_pager_order, "field 'viewPagerPurchaseOrder'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_onr_key, "method 'onViewClicked'");
    tvOnrKey = view;
    // Debounced, so a burst of quick taps leads to a single onViewClicked call instead of several
    // order screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SpecialSupplyFragment target = this.target;
    // Unbinding twice throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPurchaseType = null;
    target.viewPagerPurchaseOrder = null;

    // Taking the listener off stops the button from keeping the fragment reachable through the
    // anonymous listener.
    tvOnrKey.setOnClickListener(null);
    tvOnrKey = null;
  }
}
