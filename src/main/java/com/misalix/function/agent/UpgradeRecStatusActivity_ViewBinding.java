/*
 * Assigns the six view fields of UpgradeRecStatusActivity from the view tree and clears them in
 * unbind. No click listeners are bound. A missing or mistyped view makes the constructor throw,
 * and the message names the field.
 */
package com.misalix.function.agent;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misalix.R;

public class UpgradeRecStatusActivity_ViewBinding implements Unbinder {
  private UpgradeRecStatusActivity target;

  public UpgradeRecStatusActivity_ViewBinding(UpgradeRecStatusActivity target) {
    // Uses the decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public UpgradeRecStatusActivity_ViewBinding(UpgradeRecStatusActivity target, View source) {
    this.target = target;

    // The back icon is bound here, and the activity attaches its own listener to it.
    target.imgUpgradeRecBack = Utils.findRequiredViewAsType(source, R.id.img_upgrade_rec_back, "field 'imgUpgradeRecBack'", ImageView.class);
    target.ivUpgradeApprovalStatus = Utils.findRequiredViewAsType(source, R.id.iv_upgrade_approval_status, "field 'ivUpgradeApprovalStatus'", ImageView.class);
    target.tvUpgradeApprovalStatus = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_approval_status, "field 'tvUpgradeApprovalStatus'", TextView.class);
    target.tvUpgradeApprovalAmount = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_approval_amount, "field 'tvUpgradeApprovalAmount'", TextView.class);
    target.rvRechargeCertificate = Utils.findRequiredViewAsType(source, R.id.rv_recharge_certificate, "field 'rvRechargeCertificate'", RecyclerView.class);
    target.rvUpgradeApprovalProcess = Utils.findRequiredViewAsType(source, R.id.rv_upgrade_approval_process, "field 'rvUpgradeApprovalProcess'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UpgradeRecStatusActivity target = this.target;
    // Clearing target marks the bindings as released, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgUpgradeRecBack = null;
    target.ivUpgradeApprovalStatus = null;
    target.tvUpgradeApprovalStatus = null;
    target.tvUpgradeApprovalAmount = null;
    target.rvRechargeCertificate = null;
    target.rvUpgradeApprovalProcess = null;
  }
}
