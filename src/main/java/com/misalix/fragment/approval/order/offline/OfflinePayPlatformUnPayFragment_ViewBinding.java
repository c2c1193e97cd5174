/*
 * Fills each @BindView field of the fragment with its view from the inflated layout, and sets
 * those fields back to null on unbind. The fragment creates this binding through ButterKnife.bind
 * in initView and releases it in onDestroyView.
 */
package com.misalix.fragment.approval.order.offline;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.laoluo.shapewidget.RadiusTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.misalix.R;

public class OfflinePayPlatformUnPayFragment_ViewBinding implements Unbinder {

    /**
     * Held only until unbind, so a cleared binding no longer references the fragment.
     */
    private OfflinePayPlatformUnPayFragment target;

    /**
     * ButterKnife's findRequiredViewAsType finds each id in source and casts the view to the given
     * class, throwing with the quoted field name when the view is missing or of another type.
     */
    public OfflinePayPlatformUnPayFragment_ViewBinding(OfflinePayPlatformUnPayFragment target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rfl_op_platform_un_payment, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_op_platform_un_payment, "field 'mRecyclerView'", RecyclerView.class);
        target.loadingViewRoot = Utils.findRequiredViewAsType(source, R.id.loading_view_root, "field 'loadingViewRoot'", RelativeLayout.class);
        target.lottieLoadingView = Utils.findRequiredViewAsType(source, R.id.lottie_loading_view, "field 'lottieLoadingView'", LottieAnimationView.class);
        target.tvSelectOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_op_order_num, "field 'tvSelectOrderNum'", TextView.class);
        target.tvTransferAmountCount = Utils.findRequiredViewAsType(source, R.id.tv_op_transfer_amount_count, "field 'tvTransferAmountCount'", TextView.class);
        target.rvPaymentVoucherUpload = Utils.findRequiredViewAsType(source, R.id.rv_op_platform_pay_voucher, "field 'rvPaymentVoucherUpload'", RecyclerView.class);
        target.rtvOneClickSubmitPlatform = Utils.findRequiredViewAsType(source, R.id.rtv_op_one_click_submit_platform, "field 'rtvOneClickSubmitPlatform'", RadiusTextView.class);
        target.clOneKeySubmitPlatform = Utils.findRequiredViewAsType(source, R.id.cl_op_one_key_submit_platform, "field 'clOneKeySubmitPlatform'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        OfflinePayPlatformUnPayFragment target = this.target;
        // A second unbind fails here, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are nulled, so a repeat call stops at the check
        // above.
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.loadingViewRoot = null;
        target.lottieLoadingView = null;
        target.tvSelectOrderNum = null;
        target.tvTransferAmountCount = null;
        target.rvPaymentVoucherUpload = null;
        target.rtvOneClickSubmitPlatform = null;
        target.clOneKeySubmitPlatform = null;
    }

}
