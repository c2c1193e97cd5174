/*
 * Assigns the activity's tab and pager fields from the recharge-status view ids when
 * ButterKnife.bind(this) runs, and nulls them again in unbind. Each lookup throws if its view is
 * missing or is not the expected type.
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

public class StockTransferActivity_ViewBinding implements Unbinder {
  private StockTransferActivity target;

  @UiThread
  public StockTransferActivity_ViewBinding(StockTransferActivity target) {
    // The window's decor view is the search root when none is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StockTransferActivity_ViewBinding(StockTransferActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_recharge_status, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_recharge_status_pager, "field 'mViewPager'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockTransferActivity target = this.target;
    // A second unbind throws because the target was already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
