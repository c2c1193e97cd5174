/*
 * Connects WithdrawalRecordAct's recycler, refresh layout and empty text to its layout by id,
 * without any click listeners. The activity creates it through ButterKnife.bind in onCreate.
 * unbind nulls the three fields once and throws if it is called again.
 */
package com.misalix.function.my.withdrawal;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.misalix.R;
import com.misalix.widget.XCRecyclerView;

public class WithdrawalRecordAct_ViewBinding implements Unbinder {
  private WithdrawalRecordAct target;

  public WithdrawalRecordAct_ViewBinding(WithdrawalRecordAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawalRecordAct_ViewBinding(WithdrawalRecordAct target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has the wrong type, naming the field in
    // the error.
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", XCRecyclerView.class);
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    WithdrawalRecordAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvData = null;
    target.layoutRefresh = null;
    target.tvEmpty = null;
  }
}
