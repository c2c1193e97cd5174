/*
 * Binds OfflinePaymentFragment's tab layout, pager and two dot views from the inflated layout, and
 * sets them to null on unbind. The dots are found as plain View, so only the tab layout and pager
 * are type-checked. A second unbind throws because the first clears target.
 */
package com.misalix.fragment.approval.order.offline;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.misalix.R;
import com.misalix.widget.CustomViewPager;

public class OfflinePaymentFragment_ViewBinding implements Unbinder {
  private OfflinePaymentFragment target;

  @UiThread
  public OfflinePaymentFragment_ViewBinding(OfflinePaymentFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_offline_payment_status, "field 'mTabLayout'", TabLayout.class);
    target.viewNode1 = Utils.findRequiredView(source, R.id.view_node1, "field 'viewNode1'");
    target.viewNode2 = Utils.findRequiredView(source, R.id.view_node2, "field 'viewNode2'");
    // The view must be a CustomViewPager, since the fragment calls setCanScroll on it.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_offline_payment_pager, "field 'mViewPager'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflinePaymentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.viewNode1 = null;
    target.viewNode2 = null;
    target.mViewPager = null;
  }
}
