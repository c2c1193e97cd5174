/*
 * Connects the recharge detail screen's ten annotated view fields to the views in its layout and
 * clears them again. The one-argument constructor searches the activity's decor view; the
 * two-argument one resolves each id with findRequiredViewAsType, which throws when a view is
 * missing or has the wrong type, so the layout must contain every id listed. Binding order does
 * not matter, since each lookup is independent. unbind drops the target before nulling the fields,
 * so the activity must not touch them after onDestroy, and a second unbind call throws.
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

public class PlatformRechargeDetailActivity_ViewBinding implements Unbinder {
    private PlatformRechargeDetailActivity target;

    public PlatformRechargeDetailActivity_ViewBinding(PlatformRechargeDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PlatformRechargeDetailActivity_ViewBinding(PlatformRechargeDetailActivity target, View source) {
        this.target = target;

        // The quoted field name only appears in the exception message when this lookup fails.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_initiate_platform_recharge_back, "field 'ivBack'", ImageView.class);
        target.ivIconOperate = Utils.findRequiredViewAsType(source, R.id.iv_initiate_platform_recharge_operate, "field 'ivIconOperate'", ImageView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rfl_initiate_platform_approval, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_initiate_platform_recharge, "field 'mRecyclerView'", RecyclerView.class);
        target.clPlatformSubmit = Utils.findRequiredViewAsType(source, R.id.cl_platform_submit, "field 'clPlatformSubmit'", ConstraintLayout.class);
        target.tvRejectRemarks = Utils.findRequiredViewAsType(source, R.id.tv_reject_remarks, "field 'tvRejectRemarks'", TextView.class);
        target.tvPlatformNum = Utils.findRequiredViewAsType(source, R.id.tv_platform_num, "field 'tvPlatformNum'", TextView.class);
        target.tvTransferAmountCount = Utils.findRequiredViewAsType(source, R.id.tv_transfer_amount_count, "field 'tvTransferAmountCount'", TextView.class);
        target.rvPlatformPayVoucher = Utils.findRequiredViewAsType(source, R.id.rv_platform_pay_voucher, "field 'rvPlatformPayVoucher'", RecyclerView.class);
        target.rtvPlatformClose = Utils.findRequiredViewAsType(source, R.id.rtv_platform_close, "field 'rtvPlatformClose'", RadiusTextView.class);
    }

    @Override
    public void unbind() {
        PlatformRechargeDetailActivity target = this.target;
        // A cleared target means unbind already ran, so a repeat call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here; a new binding must be added in both
        // places.
        target.ivBack = null;
        target.ivIconOperate = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.clPlatformSubmit = null;
        target.tvRejectRemarks = null;
        target.tvPlatformNum = null;
        target.tvTransferAmountCount = null;
        target.rvPlatformPayVoucher = null;
        target.rtvPlatformClose = null;
    }
}
