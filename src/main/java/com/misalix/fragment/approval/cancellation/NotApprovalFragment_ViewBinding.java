/*
 * Connects the four view fields of NotApprovalFragment to its layout: the constructor finds each
 * view by id under source and casts it to the field's type, and unbind sets all four back to null.
 */
package com.misalix.fragment.approval.cancellation;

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

public class NotApprovalFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; a null value means the bindings were already cleared.
   */
  private NotApprovalFragment target;

  @UiThread
  public NotApprovalFragment_ViewBinding(NotApprovalFragment target, View source) {
    this.target = target;

    // Throws if a view id is missing or of another type; the quoted field name appears in that
    // error.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rfl_cancellation_not_approval, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_not_approval, "field 'mRecyclerView'", RecyclerView.class);
    target.loadingViewRoot = Utils.findRequiredViewAsType(source, R.id.loading_view_root, "field 'loadingViewRoot'", RelativeLayout.class);
    target.lottieLoadingView = Utils.findRequiredViewAsType(source, R.id.lottie_loading_view, "field 'lottieLoadingView'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotApprovalFragment target = this.target;
    // Calling unbind a second time throws, because target was already set to null by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.loadingViewRoot = null;
    target.lottieLoadingView = null;
  }
}
