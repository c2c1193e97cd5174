/*
 * Fills the activity's tab and pager fields from their view ids when ButterKnife.bind(this) runs,
 * and clears them in unbind. A missing view, or one of the wrong type, makes the lookup throw
 * rather than leave a field null.
 */
package com.misalix.function.approval;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.misalix.R;
import com.misalix.widget.CustomViewPager;

public class RankUpgradeApprovalActivity_ViewBinding implements Unbinder {
  private RankUpgradeApprovalActivity target;

  @UiThread
  public RankUpgradeApprovalActivity_ViewBinding(RankUpgradeApprovalActivity target) {
    // Without an explicit root, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RankUpgradeApprovalActivity_ViewBinding(RankUpgradeApprovalActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_rank_status, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_rank_status_pager, "field 'mViewPager'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankUpgradeApprovalActivity target = this.target;
    // Unbinding twice throws, since the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
