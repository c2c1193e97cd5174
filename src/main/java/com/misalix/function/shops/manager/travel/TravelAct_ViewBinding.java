/*
 * Looks up the three views TravelAct uses by id, stores them in its fields and sets those fields
 * back to null on unbind.
 */
package com.misalix.function.shops.manager.travel;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.misalix.R;
import com.misalix.widget.XCRecyclerView;

public class TravelAct_ViewBinding implements Unbinder {
  private TravelAct target;

  public TravelAct_ViewBinding(TravelAct target) {
    // The one-argument form searches the activity's window decor view, so setContentView must run
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  public TravelAct_ViewBinding(TravelAct target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type.
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", XCRecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    TravelAct target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutRefresh = null;
    target.rvData = null;
    target.tvEmpty = null;
  }
}
