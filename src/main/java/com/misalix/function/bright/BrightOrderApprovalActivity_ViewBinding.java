/*
 * Binds BrightOrderApprovalActivity's TabLayout and CustomViewPager fields by view id and clears
 * them again on unbind.
 */
package com.misalix.function.bright;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.misalix.R;
import com.misalix.widget.CustomViewPager;

public class BrightOrderApprovalActivity_ViewBinding implements Unbinder {
  private BrightOrderApprovalActivity target;

  @UiThread
  public BrightOrderApprovalActivity_ViewBinding(BrightOrderApprovalActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrightOrderApprovalActivity_ViewBinding(BrightOrderApprovalActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_order_approval, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_order_approval_pager, "field 'mViewPager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    BrightOrderApprovalActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
