/*
 * Finds the four required views of OfflinePaymentOtherFragment by id, writes them into its fields
 * and sets those fields back to null on unbind.
 */
package com.misalix.fragment.approval.order.offline;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.misalix.R;

public class OfflinePaymentOtherFragment_ViewBinding implements Unbinder {
    private OfflinePaymentOtherFragment target;

    /**
     * Each lookup is required, so a missing id or a view of a different type fails with a message
     * naming the field.
     */
    public OfflinePaymentOtherFragment_ViewBinding(OfflinePaymentOtherFragment target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rfl_order_confirmed, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_order_confirmed, "field 'mRecyclerView'", RecyclerView.class);
        target.loadingViewRoot = Utils.findRequiredViewAsType(source, R.id.loading_view_root, "field 'loadingViewRoot'", RelativeLayout.class);
        target.lottieLoadingView = Utils.findRequiredViewAsType(source, R.id.lottie_loading_view, "field 'lottieLoadingView'", LottieAnimationView.class);
    }

    /**
     * Clears the fragment's view references so the destroyed view hierarchy is no longer held; a
     * second call throws, because the first call has already set target to null.
     */
    @Override
    public void unbind() {
        OfflinePaymentOtherFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.loadingViewRoot = null;
        target.lottieLoadingView = null;
    }
}
