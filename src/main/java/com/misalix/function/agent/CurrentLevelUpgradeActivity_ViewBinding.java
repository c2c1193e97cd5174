/*
 * Connects CurrentLevelUpgradeActivity's list, loading overlay and animation fields to the views
 * with matching ids. It uses the window's decor view or a given root, and sets those fields back
 * to null on unbind.
 */
package com.misalix.function.agent;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.misalix.R;

public class CurrentLevelUpgradeActivity_ViewBinding implements Unbinder {
  private CurrentLevelUpgradeActivity target;

  public CurrentLevelUpgradeActivity_ViewBinding(CurrentLevelUpgradeActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CurrentLevelUpgradeActivity_ViewBinding(CurrentLevelUpgradeActivity target,
      View source) {
    this.target = target;

    // A missing view or one of the wrong type fails immediately, with an error that names the
    // field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_upgrade_level, "field 'mRecyclerView'", RecyclerView.class);
    target.loadingViewRoot = Utils.findRequiredViewAsType(source, R.id.loading_view_root, "field 'loadingViewRoot'", RelativeLayout.class);
    target.lottieLoadingView = Utils.findRequiredViewAsType(source, R.id.lottie_loading_view, "field 'lottieLoadingView'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    CurrentLevelUpgradeActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.loadingViewRoot = null;
    target.lottieLoadingView = null;
  }
}
