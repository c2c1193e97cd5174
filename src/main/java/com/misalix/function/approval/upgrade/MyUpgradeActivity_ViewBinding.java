/*
 * Finds the tab strip and the pager of MyUpgradeActivity by id under a root view, stores them in
 * its fields, and sets them back to null on unbind. A missing or wrongly typed view throws an
 * IllegalStateException, and so does a second unbind.
 */
package com.misalix.function.approval.upgrade;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.misalix.R;
import com.misalix.widget.CustomViewPager;

public class MyUpgradeActivity_ViewBinding implements Unbinder {
  private MyUpgradeActivity target;

  public MyUpgradeActivity_ViewBinding(MyUpgradeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyUpgradeActivity_ViewBinding(MyUpgradeActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_my_upgrade_status, "field 'mTabLayout'", TabLayout.class);
    // The layout must declare this id as CustomViewPager, since the activity calls setCanScroll on
    // it.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_my_upgrade_status_pager, "field 'mViewPager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    MyUpgradeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
