/*
 * Binds PlatformManageFragment's refresh layout, list, loader overlay and animation view from its
 * root view, then clears them. The constructor requires each id to exist with the declared type.
 * unbind nulls the fields and forgets the target, so a second call throws IllegalStateException.
 */
package com.misalix.fragment.approval.platformmanage;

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

public class PlatformManageFragment_ViewBinding implements Unbinder {
  private PlatformManageFragment target;

  @UiThread
  public PlatformManageFragment_ViewBinding(PlatformManageFragment target, View source) {
    this.target = target;

    // Each description string names the field in the exception that is raised when its view is
    // missing or has another type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rfl_platform_manage, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_platform_manage, "field 'mRecyclerView'", RecyclerView.class);
    target.loadingViewRoot = Utils.findRequiredViewAsType(source, R.id.loading_view_root, "field 'loadingViewRoot'", RelativeLayout.class);
    target.lottieLoadingView = Utils.findRequiredViewAsType(source, R.id.lottie_loading_view, "field 'lottieLoadingView'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatformManageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the guard above fires on any repeat call.
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.loadingViewRoot = null;
    target.lottieLoadingView = null;
  }
}
