/*
 * Finds the four required views of PlatformPaymentChildFragment by id, assigns them to its fields
 * and sets those fields back to null on unbind.
 */
package com.misalix.fragment.approval.platform;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.misalix.R;

public class PlatformPaymentChildFragment_ViewBinding implements Unbinder {
    private PlatformPaymentChildFragment target;

    /**
     * Every lookup is required, so a missing id or a view of the wrong type fails with a message
     * naming the field.
     */
    public PlatformPaymentChildFragment_ViewBinding(PlatformPaymentChildFragment target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rfl_platform_payment_order, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_platform_payment_order, "field 'mRecyclerView'", RecyclerView.class);
        target.loadingViewRoot = Utils.findRequiredViewAsType(source, R.id.loading_view_root, "field 'loadingViewRoot'", RelativeLayout.class);
        target.lottieLoadingView = Utils.findRequiredViewAsType(source, R.id.lottie_loading_view, "field 'lottieLoadingView'", LottieAnimationView.class);
    }

    /**
     * Releases the fragment's view references after its view is destroyed; calling unbind again
     * throws, because target is already null.
     */
    @Override
    public void unbind() {
        PlatformPaymentChildFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.loadingViewRoot = null;
        target.lottieLoadingView = null;
    }
}
