/*
 * Binds PlatformRechargeFragment's four view fields from its root view and clears them again. The
 * constructor looks up each id as a required view of the declared type. unbind nulls the fields
 * and drops the target, so a second unbind throws IllegalStateException.
 */
package com.misalix.fragment.approval.platform;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.laoluo.shapewidget.RadiusTextView;
import com.misalix.R;
import com.misalix.widget.CustomViewPager;

public class PlatformRechargeFragment_ViewBinding implements Unbinder {
  private PlatformRechargeFragment target;

  @UiThread
  public PlatformRechargeFragment_ViewBinding(PlatformRechargeFragment target, View source) {
    this.target = target;

    // If an id is missing or its view has another type, the lookup fails here with an exception
    // that names the field from the quoted description.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_platform_status, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_platform_pager, "field 'mViewPager'", CustomViewPager.class);
    target.rtvPlatformRecharge = Utils.findRequiredViewAsType(source, R.id.rtv_platform_recharge_bg, "field 'rtvPlatformRecharge'", RadiusTextView.class);
    target.rtvPlatformRechargeNum = Utils.findRequiredViewAsType(source, R.id.rtv_platform_recharge_num, "field 'rtvPlatformRechargeNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatformRechargeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the fragment's null check in onPlatformRechargesStatistics is what
    // keeps a late reply from touching the badge.
    target.mTabLayout = null;
    target.mViewPager = null;
    target.rtvPlatformRecharge = null;
    target.rtvPlatformRechargeNum = null;
  }
}
