/*
 * Fills fifteen view fields of an InitiatePlatformRechargeActivity from its layout and clears them
 * again in unbind. No listeners are attached here, so any click handling for these views,
 * including the cancel, submit and delete buttons, happens outside this class. The constructor
 * must finish before unbind, and unbind may run only once.
 */
package com.misalix.function.approval.platform;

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

public class InitiatePlatformRechargeActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; nulled by unbind so a second call can be detected.
     */
    private InitiatePlatformRechargeActivity target;

    public InitiatePlatformRechargeActivity_ViewBinding(InitiatePlatformRechargeActivity target) {
        // Uses the decor view as the search root, so the content view must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    public InitiatePlatformRechargeActivity_ViewBinding(InitiatePlatformRechargeActivity target, View source) {
        this.target = target;

        // Each lookup throws an IllegalStateException naming the field if the id is missing from
        // the layout or the view is not of the field's type, so every id listed here must stay in
        // the layout with a matching widget.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_initiate_platform_recharge_back, "field 'ivBack'", ImageView.class);
        target.ivIconOperate = Utils.findRequiredViewAsType(source, R.id.iv_initiate_platform_recharge_operate, "field 'ivIconOperate'", ImageView.class);
        target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_initiate_platform_recharge_edit, "field 'tvEdit'", TextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rfl_initiate_platform_approval, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_initiate_platform_recharge, "field 'mRecyclerView'", RecyclerView.class);
        target.clPlatformSubmit = Utils.findRequiredViewAsType(source, R.id.cl_platform_submit, "field 'clPlatformSubmit'", ConstraintLayout.class);
        target.tvRejectRemarks = Utils.findRequiredViewAsType(source, R.id.tv_reject_remarks, "field 'tvRejectRemarks'", TextView.class);
        target.tvPlatformNum = Utils.findRequiredViewAsType(source, R.id.tv_platform_num, "field 'tvPlatformNum'", TextView.class);
        target.tvTransferAmountCount = Utils.findRequiredViewAsType(source, R.id.tv_transfer_amount_count, "field 'tvTransferAmountCount'", TextView.class);
        target.rvPlatformPayVoucher = Utils.findRequiredViewAsType(source, R.id.rv_platform_pay_voucher, "field 'rvPlatformPayVoucher'", RecyclerView.class);
        target.rtvPlatformCancel = Utils.findRequiredViewAsType(source, R.id.rtv_platform_cancel, "field 'rtvPlatformCancel'", RadiusTextView.class);
        target.rtvPlatformSubmit = Utils.findRequiredViewAsType(source, R.id.rtv_platform_submit, "field 'rtvPlatformSubmit'", RadiusTextView.class);
        target.clPlatformDelete = Utils.findRequiredViewAsType(source, R.id.cl_platform_delete, "field 'clPlatformDelete'", ConstraintLayout.class);
        target.tvInitiateSelect = Utils.findRequiredViewAsType(source, R.id.tv_initiate_select, "field 'tvInitiateSelect'", TextView.class);
        target.rtvPlatformDelete = Utils.findRequiredViewAsType(source, R.id.rtv_platform_delete, "field 'rtvPlatformDelete'", RadiusTextView.class);
    }

    @Override
    public void unbind() {
        // Take target and clear it up front so a repeated unbind throws the IllegalStateException.
        InitiatePlatformRechargeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Only the fields are nulled; with no listeners registered there is nothing else to
        // detach.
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
