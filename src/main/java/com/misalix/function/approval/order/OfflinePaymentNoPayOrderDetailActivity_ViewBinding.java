/*
 * Looks up the refresh layout, list, loading overlay and Lottie view of
 * OfflinePaymentNoPayOrderDetailActivity by id in a source view and stores them in the activity's
 * fields, and unbind nulls them again. Each lookup throws if the id is absent or the view has
 * another type, so binding must follow setContentView, as the activity's onCreate does.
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

public class OfflinePaymentNoPayOrderDetailActivity_ViewBinding implements Unbinder {
  private OfflinePaymentNoPayOrderDetailActivity target;

  /**
   * Binds against the window's decor view, which contains the activity's content layout.
   */
  public OfflinePaymentNoPayOrderDetailActivity_ViewBinding(
      OfflinePaymentNoPayOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OfflinePaymentNoPayOrderDetailActivity_ViewBinding(
      OfflinePaymentNoPayOrderDetailActivity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rfl_offline_payment_detail, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_offline_payment_detail, "field 'mRecyclerView'", RecyclerView.class);
    target.loadingViewRoot = Utils.findRequiredViewAsType(source, R.id.loading_view_root, "field 'loadingViewRoot'", RelativeLayout.class);
    target.lottieLoadingView = Utils.findRequiredViewAsType(source, R.id.lottie_loading_view, "field 'lottieLoadingView'", LottieAnimationView.class);
  }

  /**
   * A second call throws because target is already null. Clearing the fields lets the activity
   * release its views once it is destroyed.
   */
  @Override
  public void unbind() {
    OfflinePaymentNoPayOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.loadingViewRoot = null;
    target.lottieLoadingView = null;
  }
}
