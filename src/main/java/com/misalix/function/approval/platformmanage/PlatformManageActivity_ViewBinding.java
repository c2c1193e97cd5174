/*
 * Fills the activity's view fields from its layout by id and clears them again on unbind. Each
 * lookup throws if the id is missing or the view has another type, so a layout change fails at
 * bind time. unbind may run only once.
 */
package com.misalix.function.approval.platformmanage;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.laoluo.shapewidget.RadiusTextView;
import com.misalix.R;
import com.misalix.widget.CustomViewPager;

public class PlatformManageActivity_ViewBinding implements Unbinder {
  private PlatformManageActivity target;

  public PlatformManageActivity_ViewBinding(PlatformManageActivity target) {
    // With no root given, views are looked up under the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public PlatformManageActivity_ViewBinding(PlatformManageActivity target, View source) {
    this.target = target;

    // The quoted text only names the field in the exception raised when the lookup fails.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_platform_manage_status, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_platform_manage_pager, "field 'mViewPager'", CustomViewPager.class);
    target.groupRechargeApprove = Utils.findRequiredViewAsType(source, R.id.group_manage_pager, "field 'groupRechargeApprove'", Group.class);
    target.rtvRechargeBg = Utils.findRequiredViewAsType(source, R.id.rtv_platform_manage_recharge_bg, "field 'rtvRechargeBg'", RadiusTextView.class);
    target.tvInitiatePlatformRecharges = Utils.findRequiredViewAsType(source, R.id.tv_initiate_platform_manage_recharges, "field 'tvInitiatePlatformRecharges'", TextView.class);
    target.rtvRechargeNum = Utils.findRequiredViewAsType(source, R.id.rtv_platform_manage_recharge_num, "field 'rtvRechargeNum'", TextView.class);
  }

  @Override
  public void unbind() {
    PlatformManageActivity target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any late callback that reads these fields sees null.
    target.mTabLayout = null;
    target.mViewPager = null;
    target.groupRechargeApprove = null;
    target.rtvRechargeBg = null;
    target.tvInitiatePlatformRecharges = null;
    target.rtvRechargeNum = null;
  }
}
