/*
 * Connects AddAgentActivity's refresh layout, list, loading overlay and Lottie animation fields to
 * their views by ID, and nulls them on unbind. When no source view is given, the activity window's
 * decor view is searched.
 */
package com.misalix.function.approval.recharge;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.misalix.R;

public class AddAgentActivity_ViewBinding implements Unbinder {
  private AddAgentActivity target;

  public AddAgentActivity_ViewBinding(AddAgentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing ID, or a view of another class, throws at bind time with the field name in the
   * message.
   */
  public AddAgentActivity_ViewBinding(AddAgentActivity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rfl_add_agent, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_add_agent, "field 'mRecyclerView'", RecyclerView.class);
    target.loadingViewRoot = Utils.findRequiredViewAsType(source, R.id.loading_view_root, "field 'loadingViewRoot'", RelativeLayout.class);
    target.lottieLoadingView = Utils.findRequiredViewAsType(source, R.id.lottie_loading_view, "field 'lottieLoadingView'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    AddAgentActivity target = this.target;
    // Nulling the target first makes any later unbind call fail here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.loadingViewRoot = null;
    target.lottieLoadingView = null;
  }
}
