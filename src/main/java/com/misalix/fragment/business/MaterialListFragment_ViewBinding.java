/*
 * Connects MaterialListFragment's refresh layout, recycler view and loading views to the matching
 * views in an inflated layout, and clears those fields again on unbind.
 */
package com.misalix.fragment.business;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.misalix.R;

public class MaterialListFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind runs; null afterwards marks the bindings as cleared.
   */
  private MaterialListFragment target;

  public MaterialListFragment_ViewBinding(MaterialListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the quoted field
    // name goes into that error message.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_material_list, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_material_list, "field 'mRecyclerView'", RecyclerView.class);
    target.loadingViewRoot = Utils.findRequiredViewAsType(source, R.id.loading_view_root, "field 'loadingViewRoot'", RelativeLayout.class);
    target.lottieLoadingView = Utils.findRequiredViewAsType(source, R.id.lottie_loading_view, "field 'lottieLoadingView'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    MaterialListFragment target = this.target;
    // A second unbind call fails here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.loadingViewRoot = null;
    target.lottieLoadingView = null;
  }
}
