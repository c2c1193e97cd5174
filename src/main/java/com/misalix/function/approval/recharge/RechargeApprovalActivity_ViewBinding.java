/*
 * Resolves the six view fields that RechargeApprovalActivity uses from a source view by ID: its
 * tabs, pager, action group, action button, action label and badge. It clears them again on
 * unbind, and the one-argument form searches the activity window's decor view.
 */
package com.misalix.function.approval.recharge;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.laoluo.shapewidget.RadiusTextView;
import com.misalix.R;
import com.misalix.widget.CustomViewPager;

public class RechargeApprovalActivity_ViewBinding implements Unbinder {
  private RechargeApprovalActivity target;

  public RechargeApprovalActivity_ViewBinding(RechargeApprovalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each field must resolve to a view of the stated class, or construction throws with the field
   * name in the message. The pager must therefore be a CustomViewPager in the layout, not a plain
   * ViewPager.
   */
  public RechargeApprovalActivity_ViewBinding(RechargeApprovalActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_recharge_status, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_recharge_status_pager, "field 'mViewPager'", CustomViewPager.class);
    target.groupRechargeApprove = Utils.findRequiredViewAsType(source, R.id.group_recharge_approve, "field 'groupRechargeApprove'", Group.class);
    target.rtvRechargeBg = Utils.findRequiredViewAsType(source, R.id.rtv_recharge_bg, "field 'rtvRechargeBg'", RadiusTextView.class);
    target.tvInitiatePlatformRecharges = Utils.findRequiredViewAsType(source, R.id.tv_initiate_platform_recharges, "field 'tvInitiatePlatformRecharges'", TextView.class);
    target.rtvRechargeNum = Utils.findRequiredViewAsType(source, R.id.rtv_recharge_num, "field 'rtvRechargeNum'", TextView.class);
  }

  @Override
  public void unbind() {
    RechargeApprovalActivity target = this.target;
    // After the first unbind the target is null, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.groupRechargeApprove = null;
    target.rtvRechargeBg = null;
    target.tvInitiatePlatformRecharges = null;
    target.rtvRechargeNum = null;
  }
}
