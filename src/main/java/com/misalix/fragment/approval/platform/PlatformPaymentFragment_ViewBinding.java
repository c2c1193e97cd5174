/*
 * Fills PlatformPaymentFragment's tab layout and pager fields from the inflated view by id, and
 * sets them back to null on unbind; a second unbind throws IllegalStateException.
 */
package com.misalix.fragment.approval.platform;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.misalix.R;
import com.misalix.widget.CustomViewPager;

public class PlatformPaymentFragment_ViewBinding implements Unbinder {
  private PlatformPaymentFragment target;

  public PlatformPaymentFragment_ViewBinding(PlatformPaymentFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // and names the field in its message.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_platform_payment, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_platform_payment_pager, "field 'mViewPager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    PlatformPaymentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
