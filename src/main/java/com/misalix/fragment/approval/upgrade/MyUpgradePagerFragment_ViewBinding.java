/*
 * Binds the upgrade fragment's four view fields to views found in its layout, and clears them
 * again on unbind.
 */
package com.misalix.fragment.approval.upgrade;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.misalix.R;

public class MyUpgradePagerFragment_ViewBinding implements Unbinder {
  private MyUpgradePagerFragment target;

  /**
   * Each lookup throws if the id is missing or the view has another type, and names the field in
   * the message.
   */
  public MyUpgradePagerFragment_ViewBinding(MyUpgradePagerFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rfl_my_upgrade, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_my_upgrade, "field 'mRecyclerView'", RecyclerView.class);
    target.loadingViewRoot = Utils.findRequiredViewAsType(source, R.id.loading_view_root, "field 'loadingViewRoot'", RelativeLayout.class);
    target.lottieLoadingView = Utils.findRequiredViewAsType(source, R.id.lottie_loading_view, "field 'lottieLoadingView'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    MyUpgradePagerFragment target = this.target;
    // Unbinding works only once: target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the destroyed view.
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.loadingViewRoot = null;
    target.lottieLoadingView = null;
  }
}
