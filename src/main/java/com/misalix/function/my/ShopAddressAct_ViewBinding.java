/*
 * Binds ShopAddressAct's three layout views and its add-address click to the activity, and clears
 * them on unbind. The constructor looks each view up by id, failing when one is missing, and
 * routes clicks on the add button through a debouncing listener to onViewClicked. unbind nulls the
 * fields, removes that listener and throws if called a second time.
 */
package com.misalix.function.my;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.misalix.R;
import com.misalix.widget.XCRecyclerView;

public class ShopAddressAct_ViewBinding implements Unbinder {
  private ShopAddressAct target;

  private View addNewAddressClick;

  public ShopAddressAct_ViewBinding(ShopAddressAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopAddressAct_ViewBinding(final ShopAddressAct target, View source) {
    this.target = target;

    View view;
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", XCRecyclerView.class);
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_new_address, "method 'onViewClicked'");
    addNewAddressClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopAddressAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are nulled, ShopAddressAct.success returns early on a late response because
    // layoutRefresh is null.
    target.layoutEmpty = null;
    target.rvContent = null;
    target.layoutRefresh = null;

    addNewAddressClick.setOnClickListener(null);
    addNewAddressClick = null;
  }
}
