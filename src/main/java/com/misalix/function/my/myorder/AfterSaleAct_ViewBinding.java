/*
 * Binds AfterSaleAct's two view fields by id and clears them again on unbind.
 */
package com.misalix.function.my.myorder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misalix.R;
import com.misalix.widget.NoPreloadViewPager;

public class AfterSaleAct_ViewBinding implements Unbinder {
  private AfterSaleAct target;

  public AfterSaleAct_ViewBinding(AfterSaleAct target) {
    // Uses the activity's whole decor view as the root searched for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  public AfterSaleAct_ViewBinding(AfterSaleAct target, View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, if the id is absent or the view is not of the
    // given class.
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RecyclerView.class);
    target.viewPagerOrder = Utils.findRequiredViewAsType(source, R.id.view_pager_order, "field 'viewPagerOrder'", NoPreloadViewPager.class);
  }

  @Override
  public void unbind() {
    AfterSaleAct target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvType = null;
    target.viewPagerOrder = null;
  }
}
