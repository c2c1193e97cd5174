/*
 * Assigns PlatformPayOrderDetailActivity's four view fields by id and clears them on unbind. The
 * one-argument constructor searches the window's decor view. The two-argument constructor accepts
 * any root view.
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

public class PlatformPayOrderDetailActivity_ViewBinding implements Unbinder {
    private PlatformPayOrderDetailActivity target;

    public PlatformPayOrderDetailActivity_ViewBinding(PlatformPayOrderDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PlatformPayOrderDetailActivity_ViewBinding(PlatformPayOrderDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type. The
        // quoted field name is used in that error message.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rfl_platform_payment_detail, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_platform_payment_detail, "field 'mRecyclerView'", RecyclerView.class);

        target.loadingViewRoot = Utils.findRequiredViewAsType(source, R.id.loading_view_root, "field 'loadingViewRoot'", RelativeLayout.class);
        target.lottieLoadingView = Utils.findRequiredViewAsType(source, R.id.lottie_loading_view, "field 'lottieLoadingView'", LottieAnimationView.class);
    }

    @Override
    public void unbind() {
        PlatformPayOrderDetailActivity target = this.target;
        // Clearing target on the first call makes any second unbind throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.loadingViewRoot = null;
        target.lottieLoadingView = null;
    }
}
