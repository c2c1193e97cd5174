/*
 * Connects InventoryFragment to its inflated layout. The constructor looks up each required view
 * by id, stores it in the fragment's field, and attaches click handlers to the three filter tabs
 * that forward to onViewClicked. unbind reverses all of this exactly once, clearing the fields and
 * detaching the handlers.
 */
package com.misalix.fragment.shops.inventory;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.misalix.R;
import com.misalix.widget.XCRecyclerView;
import com.misalix.widget.refresh.GichancyHeader;

public class InventoryFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a second unbind is refused by checking it for null.
   */
  private InventoryFragment target;

  /**
   * The tab views are kept here so unbind can remove their click listeners after the fragment's
   * own fields are nulled.
   */
  private View tvAllInventoryView;

  private View tvHaveInventoryView;

  private View tvNoInventoryView;

  public InventoryFragment_ViewBinding(final InventoryFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks the id or the view has another type, so a
    // layout change fails at bind time rather than later.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", XCRecyclerView.class);
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.gichancyHeader = Utils.findRequiredViewAsType(source, R.id.refresh_header, "field 'gichancyHeader'", GichancyHeader.class);
    view = Utils.findRequiredView(source, R.id.tv_all_inventory, "field 'tvAllInventory' and method 'onViewClicked'");
    target.tvAllInventory = Utils.castView(view, R.id.tv_all_inventory, "field 'tvAllInventory'", TextView.class);
    tvAllInventoryView = view;
    // The debouncing listener collapses rapid repeat taps, so one burst of taps reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_have_inventory, "field 'tvHaveInventory' and method 'onViewClicked'");
    target.tvHaveInventory = Utils.castView(view, R.id.tv_have_inventory, "field 'tvHaveInventory'", TextView.class);
    tvHaveInventoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_inventory, "field 'tvNoInventory' and method 'onViewClicked'");
    target.tvNoInventory = Utils.castView(view, R.id.tv_no_inventory, "field 'tvNoInventory'", TextView.class);
    tvNoInventoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InventoryFragment target = this.target;
    // Calling unbind twice throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every view field in the fragment is null, which is why InventoryFragment's
    // callbacks check those fields before using them.
    target.rvContent = null;
    target.layoutRefresh = null;
    target.tvInfo = null;
    target.tvEmpty = null;
    target.gichancyHeader = null;
    target.tvAllInventory = null;
    target.tvHaveInventory = null;
    target.tvNoInventory = null;

    tvAllInventoryView.setOnClickListener(null);
    tvAllInventoryView = null;
    tvHaveInventoryView.setOnClickListener(null);
    tvHaveInventoryView = null;
    tvNoInventoryView.setOnClickListener(null);
    tvNoInventoryView = null;
  }
}
