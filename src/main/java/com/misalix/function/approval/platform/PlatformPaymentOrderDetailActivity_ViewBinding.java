/*
 * Connects the payment order detail screen's four annotated view fields to the views in its layout
 * and clears them again. The one-argument constructor searches the activity's decor view; the
 * two-argument one finds each id with findRequiredViewAsType, which throws when the view is
 * missing or has the wrong type. unbind drops the target first, so a second call throws instead of
 * nulling the fields twice.
 */
package com.misalix.function.approval.platform;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.misalix.R;

public class PlatformPaymentOrderDetailActivity_ViewBinding implements Unbinder {
    private PlatformPaymentOrderDetailActivity target;

    public PlatformPaymentOrderDetailActivity_ViewBinding(PlatformPaymentOrderDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PlatformPaymentOrderDetailActivity_ViewBinding(PlatformPaymentOrderDetailActivity target, View source) {
        this.target = target;

        // The quoted field name only appears in the exception message when this lookup fails.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rfl_platform_payment_detail, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_platform_payment_detail, "field 'mRecyclerView'", RecyclerView.class);
        target.loadingViewRoot = Utils.findRequiredViewAsType(source, R.id.loading_view_root, "field 'loadingViewRoot'", RelativeLayout.class);
        target.lottieLoadingView = Utils.findRequiredViewAsType(source, R.id.lottie_loading_view, "field 'lottieLoadingView'", LottieAnimationView.class);
    }

    @Override
    public void unbind() {
        PlatformPaymentOrderDetailActivity target = this.target;
        // A cleared target means unbind already ran, so a repeat call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.loadingViewRoot = null;
        target.lottieLoadingView = null;
    }
}
