/*
 * Attaches the approval screen's tab strip and pager fields to views found by id under a root
 * view, and clears them on unbind. The one-argument constructor uses the window's decor view as
 * that root. A missing id or a view of the wrong class makes construction fail with a message
 * naming the field. A second unbind throws because the target has already been dropped.
 */
package com.misalix.function.approval;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.misalix.R;
import com.misalix.widget.CustomViewPager;

public class CancellationApprovalActivity_ViewBinding implements Unbinder {
  private CancellationApprovalActivity target;

  public CancellationApprovalActivity_ViewBinding(CancellationApprovalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CancellationApprovalActivity_ViewBinding(CancellationApprovalActivity target,
      View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_cancellation_status, "field 'mTabLayout'", TabLayout.class);
    target.mViewPage = Utils.findRequiredViewAsType(source, R.id.vp_cancellation_page, "field 'mViewPage'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    CancellationApprovalActivity target = this.target;
    // Reaching here a second time means this binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPage = null;
  }
}
