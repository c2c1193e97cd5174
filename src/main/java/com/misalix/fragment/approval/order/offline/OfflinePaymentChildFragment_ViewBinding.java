/*
 * Connects OfflinePaymentChildFragment's four view fields to views found by id in the inflated
 * layout, and clears them again on unbind. The constructor looks each view up once, both required
 * and type-checked, so a missing or wrong-typed view fails at bind time rather than on first use.
 */
package com.misalix.fragment.approval.order.offline;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.misalix.R;

public class OfflinePaymentChildFragment_ViewBinding implements Unbinder {
  private OfflinePaymentChildFragment target;

  @UiThread
  public OfflinePaymentChildFragment_ViewBinding(OfflinePaymentChildFragment target, View source) {
    this.target = target;

    // Each lookup carries the field name, so an error says which binding failed.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rfl_order_confirmed, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_order_confirmed, "field 'mRecyclerView'", RecyclerView.class);
    target.loadingViewRoot = Utils.findRequiredViewAsType(source, R.id.loading_view_root, "field 'loadingViewRoot'", RelativeLayout.class);
    target.lottieLoadingView = Utils.findRequiredViewAsType(source, R.id.lottie_loading_view, "field 'lottieLoadingView'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflinePaymentChildFragment target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.loadingViewRoot = null;
    target.lottieLoadingView = null;
  }
}
