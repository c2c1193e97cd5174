/*
 * Wires the inventory fragment's category strip, goods pager, empty message and exchange entry to
 * its layout, and routes clicks on the exchange entry to onViewClicked.
 */
package com.misalix.fragment.shops.inventory;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalix.R;
import com.misalix.widget.CustomViewPager;

public class ComInventoryFragment_ViewBinding implements Unbinder {
  private ComInventoryFragment target;

  /**
   * Held so unbind can detach the click listener from the exchange entry.
   */
  private View layoutExchangeView;

  public ComInventoryFragment_ViewBinding(final ComInventoryFragment target, View source) {
    this.target = target;

    View view;
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RecyclerView.class);
    target.viewPagerGoods = Utils.findRequiredViewAsType(source, R.id.view_pager_goods, "field 'viewPagerGoods'", CustomViewPager.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_exchange, "field 'layoutExchange' and method 'onViewClicked'");
    target.layoutExchange = Utils.castView(view, R.id.layout_exchange, "field 'layoutExchange'", LinearLayout.class);
    layoutExchangeView = view;
    // The debouncing listener drops clicks that come in quick succession, so a burst of taps
    // triggers one exchange check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ComInventoryFragment target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvType = null;
    target.viewPagerGoods = null;
    target.tvEmpty = null;
    target.layoutExchange = null;

    // Removing the listener drops its reference to the fragment.
    layoutExchangeView.setOnClickListener(null);
    layoutExchangeView = null;
  }
}
