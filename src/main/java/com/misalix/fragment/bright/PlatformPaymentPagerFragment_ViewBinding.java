/*
 * ButterKnife binding for PlatformPaymentPagerFragment. The constructor looks up each view by id
 * in the source tree and assigns it to the fragment's fields, and unbind sets them back to null;
 * the binding can be unbound only once.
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

public class PlatformPaymentPagerFragment_ViewBinding implements Unbinder {
  private PlatformPaymentPagerFragment target;

  public PlatformPaymentPagerFragment_ViewBinding(PlatformPaymentPagerFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing or of
    // another type, so a layout mismatch surfaces at bind time.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rfl_platform_payment, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_platform_payment, "field 'mRecyclerView'", RecyclerView.class);
    target.loadingViewRoot = Utils.findRequiredViewAsType(source, R.id.loading_view_root, "field 'loadingViewRoot'", RelativeLayout.class);
    target.lottieLoadingView = Utils.findRequiredViewAsType(source, R.id.lottie_loading_view, "field 'lottieLoadingView'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    PlatformPaymentPagerFragment target = this.target;
    // A second unbind call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.loadingViewRoot = null;
    target.lottieLoadingView = null;
  }
}
