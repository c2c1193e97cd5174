/*
 * Finds the thirteen views of MyUpgradeDetailActivity by id under a root view and assigns each to
 * the activity field of the same name, then sets all of them back to null on unbind. Every lookup
 * is required, so an id missing from the layout, or a view that is not of the requested type,
 * throws an IllegalStateException naming the field. The activity binds after setContentView, so
 * the decor view already holds these ids.
 */
package com.misalix.function.approval.upgrade;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misalix.R;

public class MyUpgradeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind; once it is null, a second call throws.
   */
  private MyUpgradeDetailActivity target;

  public MyUpgradeDetailActivity_ViewBinding(MyUpgradeDetailActivity target) {
    // Searches the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MyUpgradeDetailActivity_ViewBinding(MyUpgradeDetailActivity target, View source) {
    this.target = target;

    target.tvUpgradeUserName = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_user_name, "field 'tvUpgradeUserName'", TextView.class);
    target.tvUpgradeTime = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_time, "field 'tvUpgradeTime'", TextView.class);
    target.tvUpgradeType = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_type, "field 'tvUpgradeType'", TextView.class);
    target.tvUpgradeContent = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_content, "field 'tvUpgradeContent'", TextView.class);
    target.tvUpgradeSuperior = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_superior, "field 'tvUpgradeSuperior'", TextView.class);
    target.tvUpgradeRedemptionCodeName = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_redemption_code_name, "field 'tvUpgradeRedemptionCodeName'", TextView.class);
    target.tvUpgradeRedemptionCode = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_redemption_code, "field 'tvUpgradeRedemptionCode'", TextView.class);
    target.tvUpgradeMarginPayment = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_margin_payment, "field 'tvUpgradeMarginPayment'", TextView.class);
    target.tvUpgradePurchaseAmount = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_purchase_amount, "field 'tvUpgradePurchaseAmount'", TextView.class);
    target.tvUpgradeAggregateAmount = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_aggregate_amount, "field 'tvUpgradeAggregateAmount'", TextView.class);
    // The activity attaches a click listener to this view right after binding, so the lookup must
    // succeed.
    target.tvUpgradeAggregateAmountTips = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_aggregate_amount_tips, "field 'tvUpgradeAggregateAmountTips'", TextView.class);
    // Looked up as a RecyclerView so the activity can set its grid layout manager and adapter.
    target.rvUpgradeDetailVoucher = Utils.findRequiredViewAsType(source, R.id.rv_upgrade_detail_voucher, "field 'rvUpgradeDetailVoucher'", RecyclerView.class);
    target.tvCurrentApprover = Utils.findRequiredViewAsType(source, R.id.tv_current_approver, "field 'tvCurrentApprover'", TextView.class);
  }

  @Override
  public void unbind() {
    MyUpgradeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a repeated unbind throw rather than touch the activity again.
    this.target = null;

    // Drops the activity's view references so the fields no longer hold the views after unbind.
    target.tvUpgradeUserName = null;
    target.tvUpgradeTime = null;
    target.tvUpgradeType = null;
    target.tvUpgradeContent = null;
    target.tvUpgradeSuperior = null;
    target.tvUpgradeRedemptionCodeName = null;
    target.tvUpgradeRedemptionCode = null;
    target.tvUpgradeMarginPayment = null;
    target.tvUpgradePurchaseAmount = null;
    target.tvUpgradeAggregateAmount = null;
    target.tvUpgradeAggregateAmountTips = null;
    target.rvUpgradeDetailVoucher = null;
    target.tvCurrentApprover = null;
  }
}
