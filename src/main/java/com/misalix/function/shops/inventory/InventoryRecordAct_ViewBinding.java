/*
 * Butter Knife binding that looks up the list, refresh layout and empty-text views of
 * InventoryRecordAct by id and writes them into its fields, then sets those fields back to null on
 * unbind.
 */
package com.misalix.function.shops.inventory;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.misalix.R;
import com.misalix.widget.XCRecyclerView;

public class InventoryRecordAct_ViewBinding implements Unbinder {
  private InventoryRecordAct target;

  public InventoryRecordAct_ViewBinding(InventoryRecordAct target) {
    // With no root view given, the views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public InventoryRecordAct_ViewBinding(InventoryRecordAct target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or wrong view type fails here, and the error
    // message names the quoted field.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", XCRecyclerView.class);
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    InventoryRecordAct target = this.target;
    // unbind may run only once; a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.layoutRefresh = null;
    target.tvEmpty = null;
  }
}
