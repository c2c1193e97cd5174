/*
 * Attaches the eleven view fields of the cancellation detail screen to views found by id under a
 * root view, and clears them again on unbind. The one-argument constructor uses the activity
 * window's decor view as that root, so the layout must be set before binding. Each lookup uses
 * ButterKnife's required-view helper, which fails with a message naming the field when the id is
 * missing or the view has a different class. Fields are set in the order they are declared, and
 * unbind nulls the same eleven. A second unbind throws because the target reference is dropped on
 * the first call.
 */
package com.misalix.function.approval;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misalix.R;

public class CancellationApprovalDetailActivity_ViewBinding implements Unbinder {
  private CancellationApprovalDetailActivity target;

  public CancellationApprovalDetailActivity_ViewBinding(
      CancellationApprovalDetailActivity target) {
    // Delegates to the two-argument constructor with the decor view, which contains the views
    // inflated by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public CancellationApprovalDetailActivity_ViewBinding(
      CancellationApprovalDetailActivity target, View source) {
    // The target is kept only so unbind can reach it later.
    this.target = target;

    target.tvInitiateCancellationTime = Utils.findRequiredViewAsType(source, R.id.tv_initiate_cancellation_time, "field 'tvInitiateCancellationTime'", TextView.class);
    target.ivUserAvatarApprovalDetail = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar_approval_detail, "field 'ivUserAvatarApprovalDetail'", ImageView.class);
    target.tvUserNameApprovalDetail = Utils.findRequiredViewAsType(source, R.id.tv_user_name_approval_detail, "field 'tvUserNameApprovalDetail'", TextView.class);
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    target.tvPreviousApprovalDetail = Utils.findRequiredViewAsType(source, R.id.tv_previous_approval_detail, "field 'tvPreviousApprovalDetail'", TextView.class);
    target.tvRelationApprovalDetail = Utils.findRequiredViewAsType(source, R.id.tv_relation_approval_detail, "field 'tvRelationApprovalDetail'", TextView.class);
    target.tvTaProfileApprovalDetail = Utils.findRequiredViewAsType(source, R.id.tv_ta_profile_approval_detail, "field 'tvTaProfileApprovalDetail'", TextView.class);
    target.rvApprovalVoucherImg = Utils.findRequiredViewAsType(source, R.id.rv_approval_voucher_img, "field 'rvApprovalVoucherImg'", RecyclerView.class);
    target.rvApprovalProcess = Utils.findRequiredViewAsType(source, R.id.rv_approval_process, "field 'rvApprovalProcess'", RecyclerView.class);
    // Both Group fields are constraint-layout groups, whose visibility is applied to the views
    // they reference.
    target.groupCancelDetailVoucher = Utils.findRequiredViewAsType(source, R.id.group_cancel_detail_voucher, "field 'groupCancelDetailVoucher'", Group.class);
    target.groupCancelDetailProcess = Utils.findRequiredViewAsType(source, R.id.group_cancel_detail_process, "field 'groupCancelDetailProcess'", Group.class);
  }

  @Override
  public void unbind() {
    CancellationApprovalDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes a repeated unbind fail at the check above instead of
    // clearing the fields twice.
    this.target = null;

    // All eleven fields bound in the constructor are cleared, so the activity holds no view
    // references after unbinding.
    target.tvInitiateCancellationTime = null;
    target.ivUserAvatarApprovalDetail = null;
    target.tvUserNameApprovalDetail = null;
    target.ivPhone = null;
    target.tvPreviousApprovalDetail = null;
    target.tvRelationApprovalDetail = null;
    target.tvTaProfileApprovalDetail = null;
    target.rvApprovalVoucherImg = null;
    target.rvApprovalProcess = null;
    target.groupCancelDetailVoucher = null;
    target.groupCancelDetailProcess = null;
  }
}
