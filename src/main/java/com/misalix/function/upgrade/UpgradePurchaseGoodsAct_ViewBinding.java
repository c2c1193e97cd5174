/*
 * Connects the activity's four view fields to views in its layout and later disconnects them. The
 * constructor finds each id under the given root view, checks its type and stores the view on the
 * target. unbind nulls those fields and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.misalix.function.upgrade;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.misalix.R;
import com.misalix.widget.XCRecyclerView;

public class UpgradePurchaseGoodsAct_ViewBinding implements Unbinder {
  private UpgradePurchaseGoodsAct target;

  public UpgradePurchaseGoodsAct_ViewBinding(UpgradePurchaseGoodsAct target) {
    // The one-argument form uses the activity window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public UpgradePurchaseGoodsAct_ViewBinding(UpgradePurchaseGoodsAct target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", XCRecyclerView.class);
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.tvUpgradePurchaseOrder = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_purchase_order, "field 'tvUpgradePurchaseOrder'", TextView.class);
  }

  @Override
  public void unbind() {
    UpgradePurchaseGoodsAct target = this.target;
    // The target is cleared just below, so this check turns a repeated unbind into an immediate
    // error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.layoutRefresh = null;
    target.tvEmpty = null;
    target.tvUpgradePurchaseOrder = null;
  }
}
