/*
 * Looks up the detail activity's fifteen views by id and assigns them to its fields, then sets all
 * of them to null on unbind. Each lookup throws when a view is missing or has the wrong type, so
 * the layout and the field types must agree. Binding and unbinding are one-shot, because the
 * target reference is dropped on the first unbind.
 */
package com.misalix.function.approval.platformmanage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.laoluo.shapewidget.RadiusTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.misalix.R;

public class PlatformManageDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null marks a binding that has already been
   * released.
   */
  private PlatformManageDetailActivity target;

  public PlatformManageDetailActivity_ViewBinding(PlatformManageDetailActivity target) {
    // Uses the decor view as the root, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public PlatformManageDetailActivity_ViewBinding(PlatformManageDetailActivity target,
      View source) {
    this.target = target;

    // The quoted text is used only to name the field in the exception when the lookup fails.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_platform_manage_detail_back, "field 'ivBack'", ImageView.class);
    target.ivIconOperate = Utils.findRequiredViewAsType(source, R.id.iv_platform_manage_detail_operate, "field 'ivIconOperate'", ImageView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_platform_manage_detail_edit, "field 'tvEdit'", TextView.class);
    // The field is declared as SmartRefreshLayout, so the view under this id must be that class or
    // a subclass of it.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rfl_platform_manage_detail_approval, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_platform_manage_detail, "field 'mRecyclerView'", RecyclerView.class);
    target.clPlatformSubmit = Utils.findRequiredViewAsType(source, R.id.cl_platform_manage_submit, "field 'clPlatformSubmit'", ConstraintLayout.class);
    target.tvRejectRemarks = Utils.findRequiredViewAsType(source, R.id.tv_reject_remarks, "field 'tvRejectRemarks'", TextView.class);
    target.tvPlatformNum = Utils.findRequiredViewAsType(source, R.id.tv_platform_manage_num, "field 'tvPlatformNum'", TextView.class);
    target.tvTransferAmountCount = Utils.findRequiredViewAsType(source, R.id.tv_transfer_amount_count, "field 'tvTransferAmountCount'", TextView.class);
    target.rvPlatformPayVoucher = Utils.findRequiredViewAsType(source, R.id.rv_platform_manage_pay_voucher, "field 'rvPlatformPayVoucher'", RecyclerView.class);
    target.rtvPlatformCancel = Utils.findRequiredViewAsType(source, R.id.rtv_platform_manage_cancel, "field 'rtvPlatformCancel'", RadiusTextView.class);
    target.rtvPlatformSubmit = Utils.findRequiredViewAsType(source, R.id.rtv_platform_manage_submit, "field 'rtvPlatformSubmit'", RadiusTextView.class);
    target.clPlatformDelete = Utils.findRequiredViewAsType(source, R.id.cl_platform_manage_delete, "field 'clPlatformDelete'", ConstraintLayout.class);
    target.tvInitiateSelect = Utils.findRequiredViewAsType(source, R.id.tv_platform_manage_select, "field 'tvInitiateSelect'", TextView.class);
    target.rtvPlatformDelete = Utils.findRequiredViewAsType(source, R.id.rtv_platform_manage_delete, "field 'rtvPlatformDelete'", RadiusTextView.class);
  }

  @Override
  public void unbind() {
    PlatformManageDetailActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are, so any repeat call stops at the guard above.
    this.target = null;

    // Each field is set to null so the activity holds no reference to the old view tree after
    // unbind.
    target.ivBack = null;
    target.ivIconOperate = null;
    target.tvEdit = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.clPlatformSubmit = null;
    target.tvRejectRemarks = null;
    target.tvPlatformNum = null;
    target.tvTransferAmountCount = null;
    target.rvPlatformPayVoucher = null;
    target.rtvPlatformCancel = null;
    target.rtvPlatformSubmit = null;
    target.clPlatformDelete = null;
    target.tvInitiateSelect = null;
    target.rtvPlatformDelete = null;
  }
}
