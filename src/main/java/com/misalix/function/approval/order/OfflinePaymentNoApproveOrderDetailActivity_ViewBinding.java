/*
 * Looks up the four views that OfflinePaymentNoApproveOrderDetailActivity declares (refresh
 * layout, list, loading overlay and its Lottie animation) by id in a source view and assigns them
 * to the activity's fields, then clears those fields again in unbind. Utils.findRequiredViewAsType
 * throws if an id is missing from the layout or the view there is of another type, so the layout
 * must already be set before binding.
 */
package com.misalix.function.approval.order;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.misalix.R;

public class OfflinePaymentNoApproveOrderDetailActivity_ViewBinding implements Unbinder {
  private OfflinePaymentNoApproveOrderDetailActivity target;

  /**
   * Uses the activity window's decor view as the source, which holds the content view set by
   * setContentView.
   */
  public OfflinePaymentNoApproveOrderDetailActivity_ViewBinding(
      OfflinePaymentNoApproveOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OfflinePaymentNoApproveOrderDetailActivity_ViewBinding(
      OfflinePaymentNoApproveOrderDetailActivity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rfl_offline_payment_detail, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_offline_payment_detail, "field 'mRecyclerView'", RecyclerView.class);
    target.loadingViewRoot = Utils.findRequiredViewAsType(source, R.id.loading_view_root, "field 'loadingViewRoot'", RelativeLayout.class);
    target.lottieLoadingView = Utils.findRequiredViewAsType(source, R.id.lottie_loading_view, "field 'lottieLoadingView'", LottieAnimationView.class);
  }

  /**
   * Works only once: the first call nulls target, so a second call throws instead of touching the
   * activity, and nulling the fields drops the activity's references to its views.
   */
  @Override
  public void unbind() {
    OfflinePaymentNoApproveOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.loadingViewRoot = null;
    target.lottieLoadingView = null;
  }
}
