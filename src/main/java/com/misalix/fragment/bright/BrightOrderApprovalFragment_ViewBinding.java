/*
 * Binds the order-approval fragment's six view fields, including the one-key payment bar and its
 * button, to views found in the layout, and clears them on unbind.
 */
package com.misalix.fragment.bright;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.laoluo.shapewidget.RadiusTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.misalix.R;

public class BrightOrderApprovalFragment_ViewBinding implements Unbinder {
  private BrightOrderApprovalFragment target;

  /**
   * A missing id or a view of another type makes the lookup throw, with the field name in the
   * message, so the layout must hold all six views.
   */
  public BrightOrderApprovalFragment_ViewBinding(BrightOrderApprovalFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rfl_bright_order_approval, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_bright_order_approval, "field 'mRecyclerView'", RecyclerView.class);
    target.loadingViewRoot = Utils.findRequiredViewAsType(source, R.id.loading_view_root, "field 'loadingViewRoot'", RelativeLayout.class);
    target.lottieLoadingView = Utils.findRequiredViewAsType(source, R.id.lottie_loading_view, "field 'lottieLoadingView'", LottieAnimationView.class);
    target.rlOneKeyPayment = Utils.findRequiredViewAsType(source, R.id.rl_one_key_payment, "field 'rlOneKeyPayment'", RelativeLayout.class);
    target.rtvOneKeyPayment = Utils.findRequiredViewAsType(source, R.id.rtv_one_key_payment, "field 'rtvOneKeyPayment'", RadiusTextView.class);
  }

  @Override
  public void unbind() {
    BrightOrderApprovalFragment target = this.target;
    // Unbinding works only once: target is cleared before the fields, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field drops the fragment's references to the destroyed view while the
    // fragment itself lives on.
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.loadingViewRoot = null;
    target.lottieLoadingView = null;
    target.rlOneKeyPayment = null;
    target.rtvOneKeyPayment = null;
  }
}
