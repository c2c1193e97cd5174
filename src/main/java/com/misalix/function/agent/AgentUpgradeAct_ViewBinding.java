/*
 * Connects AgentUpgradeAct's seven view fields to views found by id under a root view, and clears
 * them again on unbind. The activity creates it through ButterKnife.bind and calls unbind in
 * onDestroy.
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

public class AgentUpgradeAct_ViewBinding implements Unbinder {
  private AgentUpgradeAct target;

  /**
   * Uses the window's decor view as the root for the id lookups.
   */
  public AgentUpgradeAct_ViewBinding(AgentUpgradeAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgentUpgradeAct_ViewBinding(AgentUpgradeAct target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, and the quoted field
    // name is used in that error; viewUpgradePlaceholder is a plain View, so its lookup checks no
    // type.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rfl_agent_upgrade, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.viewUpgradePlaceholder = Utils.findRequiredView(source, R.id.view_upgrade_placeholder, "field 'viewUpgradePlaceholder'");
    target.tvUpgradeIn = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_in, "field 'tvUpgradeIn'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_upgrade_conditions, "field 'mRecyclerView'", RecyclerView.class);
    target.btnUpgradeOperation = Utils.findRequiredViewAsType(source, R.id.btn_upgrade_operation, "field 'btnUpgradeOperation'", ProgressButton.class);
    target.rtvGiveUpUpgrade = Utils.findRequiredViewAsType(source, R.id.rtv_give_up_upgrade, "field 'rtvGiveUpUpgrade'", RadiusTextView.class);
  }

  @Override
  public void unbind() {
    AgentUpgradeAct target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so this object no longer holds the activity.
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
