/*
 * Binds the payment fragment's four view fields by looking up each required view id in the source
 * view and casting it to the field's type. unbind drops the target reference first and then sets
 * each field to null, so a second call has no target.
 */
package com.misalix.fragment.bright;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.misalix.R;

public class BrightPlatformPaymentPagerFragment_ViewBinding implements Unbinder {
    private BrightPlatformPaymentPagerFragment target;

    public BrightPlatformPaymentPagerFragment_ViewBinding(BrightPlatformPaymentPagerFragment target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rfl_platform_payment, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_platform_payment, "field 'mRecyclerView'", RecyclerView.class);
        target.loadingViewRoot = Utils.findRequiredViewAsType(source, R.id.loading_view_root, "field 'loadingViewRoot'", RelativeLayout.class);
        target.lottieLoadingView = Utils.findRequiredViewAsType(source, R.id.lottie_loading_view, "field 'lottieLoadingView'", LottieAnimationView.class);
    }

    @Override
    public void unbind() {
        BrightPlatformPaymentPagerFragment target = this.target;
        // Calling unbind a second time fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.loadingViewRoot = null;
        target.lottieLoadingView = null;
    }
}
