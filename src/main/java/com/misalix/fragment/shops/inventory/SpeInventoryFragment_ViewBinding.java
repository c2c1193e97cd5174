/*
 * Connects SpeInventoryFragment to its layout. The constructor finds the tab list, the goods pager
 * and the empty view by id and stores them in the fragment. unbind clears them once.
 */
package com.misalix.fragment.shops.inventory;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misalix.R;
import com.misalix.widget.CustomViewPager;

public class SpeInventoryFragment_ViewBinding implements Unbinder {
  private SpeInventoryFragment target;

  /**
   * Each lookup throws if the view is missing or has another type, so a mismatched layout fails
   * when the view is created.
   */
  public SpeInventoryFragment_ViewBinding(SpeInventoryFragment target, View source) {
    this.target = target;

    target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RecyclerView.class);
    target.viewPagerGoods = Utils.findRequiredViewAsType(source, R.id.view_pager_goods, "field 'viewPagerGoods'", CustomViewPager.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    SpeInventoryFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvType = null;
    target.viewPagerGoods = null;
    target.tvEmpty = null;
  }
}
