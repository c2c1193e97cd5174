/*
 * Connects ComPurchaseGoodsAct's four annotated fields to their views by id. It looks the views up
 * in the activity window's decor view, or in a given root view, and clears the fields again on
 * unbind.
 */
package com.misalix.function.agent;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misalix.R;
import com.misalix.widget.NoPreloadViewPager;

public class ComPurchaseGoodsAct_ViewBinding implements Unbinder {
  private ComPurchaseGoodsAct target;

  public ComPurchaseGoodsAct_ViewBinding(ComPurchaseGoodsAct target) {
    // Uses the whole window's decor view as the search root, so setContentView must have run
    // before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  public ComPurchaseGoodsAct_ViewBinding(ComPurchaseGoodsAct target, View source) {
    this.target = target;

    // Each lookup fails at once if the view with that id is missing or has a different type, and
    // the message names the field.
    target.rvPurchaseType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvPurchaseType'", RecyclerView.class);
    target.viewPagerPurchaseOrder = Utils.findRequiredViewAsType(source, R.id.view_pager_order, "field 'viewPagerPurchaseOrder'", NoPreloadViewPager.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    target.totalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'totalNum'", TextView.class);
  }

  @Override
  public void unbind() {
    ComPurchaseGoodsAct target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPurchaseType = null;
    target.viewPagerPurchaseOrder = null;
    target.layoutBottom = null;
    target.totalNum = null;
  }
}
