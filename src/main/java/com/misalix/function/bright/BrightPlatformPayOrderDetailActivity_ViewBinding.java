/*
 * Fills the four view fields of the order-detail activity by id from a root view, and nulls them
 * again on unbind. The one-argument constructor uses the activity's window decor view as the root,
 * so it only works after the content view is set. Each lookup fails if its id is missing or has
 * another view type.
 */
package com.misalix.function.bright;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.misalix.R;

public class BrightPlatformPayOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null marks the bindings as already cleared.
     */
    private BrightPlatformPayOrderDetailActivity target;

    public BrightPlatformPayOrderDetailActivity_ViewBinding(BrightPlatformPayOrderDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BrightPlatformPayOrderDetailActivity_ViewBinding(BrightPlatformPayOrderDetailActivity target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rfl_platform_payment_detail, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_platform_payment_detail, "field 'mRecyclerView'", RecyclerView.class);
        target.loadingViewRoot = Utils.findRequiredViewAsType(source, R.id.loading_view_root, "field 'loadingViewRoot'", RelativeLayout.class);
        target.lottieLoadingView = Utils.findRequiredViewAsType(source, R.id.lottie_loading_view, "field 'lottieLoadingView'", LottieAnimationView.class);
    }

    @Override
    public void unbind() {
        BrightPlatformPayOrderDetailActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are nulled, so the binding no longer keeps
        // the activity reachable.
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.loadingViewRoot = null;
        target.lottieLoadingView = null;
    }
}
