/*
 * Assigns the eight view fields of UpgradePurchaseActivity from the view tree and clears them
 * again in unbind. This class sets up no click bindings. Each lookup throws if its id is missing
 * or the view has another type, and the message names the field.
 */
package com.misalix.function.agent;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.laoluo.shapewidget.RadiusTextView;
import com.misalix.R;

public class UpgradePurchaseActivity_ViewBinding implements Unbinder {
  private UpgradePurchaseActivity target;

  public UpgradePurchaseActivity_ViewBinding(UpgradePurchaseActivity target) {
    // Uses the activity's decor view as the lookup root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public UpgradePurchaseActivity_ViewBinding(UpgradePurchaseActivity target, View source) {
    this.target = target;

    // Each lookup is independent of the others, and the first missing view stops the constructor
    // with an exception.
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_purchase_tips, "field 'tvTips'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_upgrade_purchase, "field 'mRecyclerView'", RecyclerView.class);
    target.rtvAllSelect = Utils.findRequiredViewAsType(source, R.id.rtv_upgrade_all_select, "field 'rtvAllSelect'", RadiusTextView.class);
    target.clUpgradeSubmit = Utils.findRequiredViewAsType(source, R.id.cl_upgrade_submit, "field 'clUpgradeSubmit'", ConstraintLayout.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_total_amount, "field 'tvTotalAmount'", TextView.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_purchase_total_count, "field 'tvTotalCount'", TextView.class);
    target.rtvSubmit = Utils.findRequiredViewAsType(source, R.id.rtv_upgrade_purchase_submit, "field 'rtvSubmit'", RadiusTextView.class);
    target.rtvDelete = Utils.findRequiredViewAsType(source, R.id.rtv_upgrade_purchase_delete, "field 'rtvDelete'", RadiusTextView.class);
  }

  @Override
  public void unbind() {
    UpgradePurchaseActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields are cleared here, since no listeners were attached.
    target.tvTips = null;
    target.mRecyclerView = null;
    target.rtvAllSelect = null;
    target.clUpgradeSubmit = null;
    target.tvTotalAmount = null;
    target.tvTotalCount = null;
    target.rtvSubmit = null;
    target.rtvDelete = null;
  }
}
