/*
 * Binds BrightInventoryAct's seven view fields and attaches click handlers to the three tab views.
 * Each tab is looked up once as a plain View and cast into its field. It is also kept in a private
 * field and given a DebouncingOnClickListener that forwards to onViewClicked. unbind nulls the
 * activity's fields and removes the three listeners, using the kept View references.
 */
package com.misalix.function.bright;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.misalix.R;
import com.misalix.widget.XCRecyclerView;

public class BrightInventoryAct_ViewBinding implements Unbinder {
  private BrightInventoryAct target;

  /**
   * Kept so unbind can still reach the views to remove listeners after the activity's own fields
   * are nulled.
   */
  private View tvAllInventoryView;
  private View tvHaveInventoryView;
  private View tvNoInventoryView;

  public BrightInventoryAct_ViewBinding(BrightInventoryAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it.
   */
  public BrightInventoryAct_ViewBinding(final BrightInventoryAct target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", XCRecyclerView.class);
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    // Reused for the three tab lookups; each message names both the field and the click method, so
    // a missing view is reported against both.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_all_inventory, "field 'tvAllInventory' and method 'onViewClicked'");
    target.tvAllInventory = Utils.castView(view, R.id.tv_all_inventory, "field 'tvAllInventory'", TextView.class);
    tvAllInventoryView = view;
    // ButterKnife's debouncing listener filters repeated clicks arriving in quick succession
    // before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_have_inventory, "field 'tvHaveInventory' and method 'onViewClicked'");
    target.tvHaveInventory = Utils.castView(view, R.id.tv_have_inventory, "field 'tvHaveInventory'", TextView.class);
    tvHaveInventoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_inventory, "field 'tvNoInventory' and method 'onViewClicked'");
    target.tvNoInventory = Utils.castView(view, R.id.tv_no_inventory, "field 'tvNoInventory'", TextView.class);
    tvNoInventoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BrightInventoryAct target = this.target;
    // Throws on a second call because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.layoutRefresh = null;
    target.tvInfo = null;
    target.tvEmpty = null;
    target.tvAllInventory = null;
    target.tvHaveInventory = null;
    target.tvNoInventory = null;

    // Listeners are removed so the views no longer hold anonymous classes that reference the
    // activity.
    tvAllInventoryView.setOnClickListener(null);
    tvAllInventoryView = null;
    tvHaveInventoryView.setOnClickListener(null);
    tvHaveInventoryView = null;
    tvNoInventoryView.setOnClickListener(null);
    tvNoInventoryView = null;
  }
}
