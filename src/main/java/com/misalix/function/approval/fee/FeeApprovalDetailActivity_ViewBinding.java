/*
 * Looks up the views of the fee approval detail layout, stores them in the activity's fields, and
 * later clears those fields again. The constructor finds each view by resource id under one root
 * view, casts it to the field's declared type and assigns it to the target. unbind() sets the same
 * fields back to null and drops the target, so the activity stops holding references to its views.
 * The layout must be inflated before construction, and unbind() may run only once per binding.
 */
package com.misalix.function.approval.fee;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.laoluo.shapewidget.RadiusTextView;
import com.misalix.R;

public class FeeApprovalDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); it also serves as the flag that tells unbind()
   * whether clearing has already happened.
   */
  private FeeApprovalDetailActivity target;

  @UiThread
  public FeeApprovalDetailActivity_ViewBinding(FeeApprovalDetailActivity target) {
    // The window's decor view is used as the root, so every lookup searches the whole window
    // hierarchy; setContentView must already have run, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeeApprovalDetailActivity_ViewBinding(FeeApprovalDetailActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another type, throws at bind time. The
    // quoted field description only feeds that error message.
    target.tvFeeUserName = Utils.findRequiredViewAsType(source, R.id.tv_fee_user_name, "field 'tvFeeUserName'", TextView.class);
    target.tvFeeTime = Utils.findRequiredViewAsType(source, R.id.tv_fee_time, "field 'tvFeeTime'", TextView.class);
    target.tvFeeType = Utils.findRequiredViewAsType(source, R.id.tv_fee_type, "field 'tvFeeType'", TextView.class);
    target.tvFeeContentTips = Utils.findRequiredViewAsType(source, R.id.tv_fee_content_tips, "field 'tvFeeContentTips'", TextView.class);
    target.tvFeeContent = Utils.findRequiredViewAsType(source, R.id.tv_fee_content, "field 'tvFeeContent'", TextView.class);
    target.tvFeeSuperior = Utils.findRequiredViewAsType(source, R.id.tv_fee_superior, "field 'tvFeeSuperior'", TextView.class);
    target.tvFeeRedemptionCodeName = Utils.findRequiredViewAsType(source, R.id.tv_fee_redemption_code_name, "field 'tvFeeRedemptionCodeName'", TextView.class);
    target.tvFeeRedemptionCode = Utils.findRequiredViewAsType(source, R.id.tv_fee_redemption_code, "field 'tvFeeRedemptionCode'", TextView.class);
    // The cast target here is RadiusTextView, so the layout must declare this id with that widget
    // or a subclass, not a plain TextView.
    target.rtvFeeData = Utils.findRequiredViewAsType(source, R.id.rtv_fee_data, "field 'rtvFeeData'", RadiusTextView.class);
    target.tvFeeApprover = Utils.findRequiredViewAsType(source, R.id.tv_fee_approver, "field 'tvFeeApprover'", TextView.class);
    target.tvFeeApproverTime = Utils.findRequiredViewAsType(source, R.id.tv_fee_approver_time, "field 'tvFeeApproverTime'", TextView.class);
    target.tvFeeMarginPayment = Utils.findRequiredViewAsType(source, R.id.tv_fee_margin_payment, "field 'tvFeeMarginPayment'", TextView.class);
    target.tvFeePurchaseAmount = Utils.findRequiredViewAsType(source, R.id.tv_fee_purchase_amount, "field 'tvFeePurchaseAmount'", TextView.class);
    target.tvFeeAggregateCost = Utils.findRequiredViewAsType(source, R.id.tv_fee_aggregate_cost, "field 'tvFeeAggregateCost'", TextView.class);
    target.tvFeeRechargeAmount = Utils.findRequiredViewAsType(source, R.id.tv_fee_recharge_amount, "field 'tvFeeRechargeAmount'", TextView.class);
    // Bound as a RecyclerView only; the activity must still attach a layout manager and an adapter
    // itself.
    target.rvRechargeDetailImg = Utils.findRequiredViewAsType(source, R.id.rv_recharge_detail_img, "field 'rvRechargeDetailImg'", RecyclerView.class);
    target.tvFeeDepositTransfer = Utils.findRequiredViewAsType(source, R.id.tv_fee_deposit_transfer, "field 'tvFeeDepositTransfer'", TextView.class);
    target.tvFeeInfoReplenishmentAmount = Utils.findRequiredViewAsType(source, R.id.tv_fee_info_replenishment_amount, "field 'tvFeeInfoReplenishmentAmount'", TextView.class);
    target.tvFeeInfoAggregateCost = Utils.findRequiredViewAsType(source, R.id.tv_fee_info_aggregate_cost, "field 'tvFeeInfoAggregateCost'", TextView.class);
    // This field is bound to the id tv_fee_fee_need_pay, whose name does not follow the field
    // name, so renaming either one means updating this line to match.
    target.tvFeeNeedPay = Utils.findRequiredViewAsType(source, R.id.tv_fee_fee_need_pay, "field 'tvFeeNeedPay'", TextView.class);
    target.tvFeeInfoPaymentVoucherTips = Utils.findRequiredViewAsType(source, R.id.tv_fee_info_payment_voucher_tips, "field 'tvFeeInfoPaymentVoucherTips'", TextView.class);
    target.rvFeePaymentVoucherUpload = Utils.findRequiredViewAsType(source, R.id.rv_fee_payment_voucher_upload, "field 'rvFeePaymentVoucherUpload'", RecyclerView.class);
    // The left and right approval buttons and the close button below are RadiusTextViews as well;
    // any click handling is set up by the activity, not by this binding.
    target.rtvFeeApprovalLeft = Utils.findRequiredViewAsType(source, R.id.rtv_fee_approval_left, "field 'rtvFeeApprovalLeft'", RadiusTextView.class);
    target.rtvFeeApprovalRight = Utils.findRequiredViewAsType(source, R.id.rtv_fee_approval_right, "field 'rtvFeeApprovalRight'", RadiusTextView.class);
    target.tvFeeChargedExpensesTips = Utils.findRequiredViewAsType(source, R.id.tv_fee_charged_expenses_tips, "field 'tvFeeChargedExpensesTips'", TextView.class);
    target.rtvFeeApprovalClose = Utils.findRequiredViewAsType(source, R.id.rtv_fee_approval_close, "field 'rtvFeeApprovalClose'", RadiusTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and checked before anything is cleared, so a second unbind()
    // throws IllegalStateException instead of writing to fields it no longer tracks.
    FeeApprovalDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means a repeated call fails the check above even if clearing a
    // field below were to throw.
    this.target = null;

    // Nulling every field lets the views be garbage collected while the activity object is still
    // alive; this list must stay in step with the assignments in the constructor.
    target.tvFeeUserName = null;
    target.tvFeeTime = null;
    target.tvFeeType = null;
    target.tvFeeContentTips = null;
    target.tvFeeContent = null;
    target.tvFeeSuperior = null;
    target.tvFeeRedemptionCodeName = null;
    target.tvFeeRedemptionCode = null;
    target.rtvFeeData = null;
    target.tvFeeApprover = null;
    target.tvFeeApproverTime = null;
    target.tvFeeMarginPayment = null;
    target.tvFeePurchaseAmount = null;
    target.tvFeeAggregateCost = null;
    target.tvFeeRechargeAmount = null;
    target.rvRechargeDetailImg = null;
    target.tvFeeDepositTransfer = null;
    target.tvFeeInfoReplenishmentAmount = null;
    target.tvFeeInfoAggregateCost = null;
    target.tvFeeNeedPay = null;
    target.tvFeeInfoPaymentVoucherTips = null;
    target.rvFeePaymentVoucherUpload = null;
    target.rtvFeeApprovalLeft = null;
    target.rtvFeeApprovalRight = null;
    target.tvFeeChargedExpensesTips = null;
    target.rtvFeeApprovalClose = null;
  }
}
