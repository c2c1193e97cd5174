/*
 * Looks up the recharge detail screen's views by resource id inside a given root view and stores
 * each one in the matching field of a RechargeDetailActivity, then sets those same fields back to
 * null on unbind. Every lookup is required: ButterKnife's Utils throws an IllegalStateException
 * naming the field when an id is absent from the root or the view found there has another type. So
 * the constructor must run after the activity's content view is set. The held target is the only
 * state. Unbind drops it first, so an instance can be unbound once and any later call throws.
 */
package com.misalix.function.approval.recharge;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.laoluo.shapewidget.RadiusTextView;
import com.misalix.R;

/**
 * The lookups write straight into the activity's fields, so those fields must stay non-private and
 * this class must stay in the activity's package. A view field added to the activity needs a
 * matching lookup in the constructor and a matching null in unbind.
 */
public class RechargeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as already cleared.
   */
  private RechargeDetailActivity target;

  /**
   * Searches from the window's decor view, so any id inside the activity's window is found,
   * including the content set by setContentView.
   */
  public RechargeDetailActivity_ViewBinding(RechargeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RechargeDetailActivity_ViewBinding(RechargeDetailActivity target, View source) {
    this.target = target;

    // The quoted description is used only in the exception message, so keep it in step with the
    // field name when renaming.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_recharge_detail_back, "field 'ivBack'", ImageView.class);
    target.ivRechargeDetailUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_recharge_detail_user_avatar, "field 'ivRechargeDetailUserAvatar'", ImageView.class);
    target.tvRechargeDetailUserName = Utils.findRequiredViewAsType(source, R.id.tv_recharge_detail_user_name, "field 'tvRechargeDetailUserName'", TextView.class);
    target.ivRechargeDetailPhone = Utils.findRequiredViewAsType(source, R.id.iv_recharge_detail_phone, "field 'ivRechargeDetailPhone'", ImageView.class);
    target.ivRechargeStatus = Utils.findRequiredViewAsType(source, R.id.iv_recharge_status, "field 'ivRechargeStatus'", ImageView.class);
    target.tvRechargeDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_recharge_detail_time, "field 'tvRechargeDetailTime'", TextView.class);
    target.tvRechargeDetailWalletType = Utils.findRequiredViewAsType(source, R.id.tv_recharge_detail_wallet_type, "field 'tvRechargeDetailWalletType'", TextView.class);
    target.tvRechargeDetailOrdinaryMoney = Utils.findRequiredViewAsType(source, R.id.tv_recharge_detail_ordinary_money, "field 'tvRechargeDetailOrdinaryMoney'", TextView.class);
    target.tvRedemptionCodeInfo = Utils.findRequiredViewAsType(source, R.id.tv_redemption_code_info, "field 'tvRedemptionCodeInfo'", TextView.class);
    target.tvRechargeDetailPrevious = Utils.findRequiredViewAsType(source, R.id.tv_recharge_detail_previous, "field 'tvRechargeDetailPrevious'", TextView.class);
    target.tvRechargeDetailRelation = Utils.findRequiredViewAsType(source, R.id.tv_recharge_detail_relation, "field 'tvRechargeDetailRelation'", TextView.class);
    target.rvRechargeDetailImg = Utils.findRequiredViewAsType(source, R.id.rv_recharge_detail_img, "field 'rvRechargeDetailImg'", RecyclerView.class);
    target.tvFeeDeduction = Utils.findRequiredViewAsType(source, R.id.tv_fee_deduction, "field 'tvFeeDeduction'", TextView.class);
    target.tvTransferFee = Utils.findRequiredViewAsType(source, R.id.tv_transfer_fee, "field 'tvTransferFee'", TextView.class);
    target.tvPaymentVoucherUpload = Utils.findRequiredViewAsType(source, R.id.tv_payment_voucher_upload, "field 'tvPaymentVoucherUpload'", TextView.class);
    target.rvPaymentVoucherUpload = Utils.findRequiredViewAsType(source, R.id.rv_payment_voucher_upload, "field 'rvPaymentVoucherUpload'", RecyclerView.class);
    // These four ids are cast to the rounded text view class, so the layout must declare that
    // class, or a subclass, for each of them.
    target.tvRechargeDetailRefuse = Utils.findRequiredViewAsType(source, R.id.tv_recharge_detail_refuse, "field 'tvRechargeDetailRefuse'", RadiusTextView.class);
    target.tvRechargeDetailAgree = Utils.findRequiredViewAsType(source, R.id.tv_recharge_detail_agree, "field 'tvRechargeDetailAgree'", RadiusTextView.class);
    target.tvRechargeDetailClose = Utils.findRequiredViewAsType(source, R.id.tv_recharge_detail_close, "field 'tvRechargeDetailClose'", RadiusTextView.class);
    target.rtvInitiatorCheckVoucher = Utils.findRequiredViewAsType(source, R.id.rtv_initiator_check_voucher, "field 'rtvInitiatorCheckVoucher'", RadiusTextView.class);
    target.recyclerViewTransferList = Utils.findRequiredViewAsType(source, R.id.rv_transfer_list, "field 'recyclerViewTransferList'", RecyclerView.class);
    // A ConstraintLayout Group changes the visibility of every view it references, not just its
    // own.
    target.groupPaymentVoucher = Utils.findRequiredViewAsType(source, R.id.group_payment_voucher, "field 'groupPaymentVoucher'", Group.class);
    // findRequiredView returns a plain View with no type check, so this id may belong to any kind
    // of view.
    target.viewButtonBg = Utils.findRequiredView(source, R.id.view_button_bg, "field 'viewButtonBg'");
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be nulled before the clearing starts, which makes a
    // second unbind throw at once instead of running again.
    RechargeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the activity's fields no longer keep the views alive.
    target.ivBack = null;
    target.ivRechargeDetailUserAvatar = null;
    target.tvRechargeDetailUserName = null;
    target.ivRechargeDetailPhone = null;
    target.ivRechargeStatus = null;
    target.tvRechargeDetailTime = null;
    target.tvRechargeDetailWalletType = null;
    target.tvRechargeDetailOrdinaryMoney = null;
    target.tvRedemptionCodeInfo = null;
    target.tvRechargeDetailPrevious = null;
    target.tvRechargeDetailRelation = null;
    target.rvRechargeDetailImg = null;
    target.tvFeeDeduction = null;
    target.tvTransferFee = null;
    target.tvPaymentVoucherUpload = null;
    target.rvPaymentVoucherUpload = null;
    target.tvRechargeDetailRefuse = null;
    target.tvRechargeDetailAgree = null;
    target.tvRechargeDetailClose = null;
    target.rtvInitiatorCheckVoucher = null;
    target.recyclerViewTransferList = null;
    target.groupPaymentVoucher = null;
    target.viewButtonBg = null;
  }
}
