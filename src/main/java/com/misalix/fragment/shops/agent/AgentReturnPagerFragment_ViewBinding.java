/*
 * Binds the agent-return fragment's refresh layout, list, loading container and Lottie loading
 * animation from its inflated view, and clears those references again on unbind.
 */
package com.misalix.fragment.shops.agent;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.misalix.R;

public class AgentReturnPagerFragment_ViewBinding implements Unbinder {
  private AgentReturnPagerFragment target;

  /**
   * Each lookup fails at bind time if the id is absent from the source view or the view is not of
   * the stated type, so the layout must contain all four ids.
   */
  public AgentReturnPagerFragment_ViewBinding(AgentReturnPagerFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rfl_agent_return, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_agent_return, "field 'mRecyclerView'", RecyclerView.class);
    target.loadingViewRoot = Utils.findRequiredViewAsType(source, R.id.loading_view_root, "field 'loadingViewRoot'", RelativeLayout.class);
    target.lottieLoadingView = Utils.findRequiredViewAsType(source, R.id.lottie_loading_view, "field 'lottieLoadingView'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    // Clearing the stored target first makes a second unbind call throw instead of running twice.
    AgentReturnPagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.loadingViewRoot = null;
    target.lottieLoadingView = null;
  }
}
