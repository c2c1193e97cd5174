/*
 * Binds OldAgentUpgradeAct's annotated fields to views found by id and clears them again. The
 * one-argument constructor searches the window's decor view. Each lookup fails if its id is
 * missing or the view is not of the expected type. unbind nulls every field and the target, so a
 * second call throws IllegalStateException.
 */
package com.misalix.function.agent;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.laoluo.shapewidget.RadiusTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.misalix.R;
import com.misalix.widget.ProgressButton;

public class OldAgentUpgradeAct_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind to mark the binding as cleared.
   */
  private OldAgentUpgradeAct target;

  public OldAgentUpgradeAct_ViewBinding(OldAgentUpgradeAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public OldAgentUpgradeAct_ViewBinding(OldAgentUpgradeAct target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rfl_agent_upgrade, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // The placeholder is looked up as a plain View, so no type check applies.
    target.viewUpgradePlaceholder = Utils.findRequiredView(source, R.id.view_upgrade_placeholder, "field 'viewUpgradePlaceholder'");
    target.tvUpgradeIn = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_in, "field 'tvUpgradeIn'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_upgrade_conditions, "field 'mRecyclerView'", RecyclerView.class);
    target.btnUpgradeOperation = Utils.findRequiredViewAsType(source, R.id.btn_upgrade_operation, "field 'btnUpgradeOperation'", ProgressButton.class);
    target.rtvGiveUpUpgrade = Utils.findRequiredViewAsType(source, R.id.rtv_give_up_upgrade, "field 'rtvGiveUpUpgrade'", RadiusTextView.class);
  }

  @Override
  public void unbind() {
    OldAgentUpgradeAct target = this.target;
    // A cleared binding cannot be unbound again; this check catches a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.mRefreshLayout = null;
    target.viewUpgradePlaceholder = null;
    target.tvUpgradeIn = null;
    target.mRecyclerView = null;
    target.btnUpgradeOperation = null;
    target.rtvGiveUpUpgrade = null;
  }
}
