/*
 * ButterKnife binding for ClassRoomListAct: it finds the list, refresh layout and empty text by id
 * in a source view and stores them in the activity's fields. unbind sets those fields back to null
 * and allows only one call.
 */
package com.misalix.function.business;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.misalix.R;
import com.misalix.widget.XCRecyclerView;

public class ClassRoomListAct_ViewBinding implements Unbinder {
  private ClassRoomListAct target;

  public ClassRoomListAct_ViewBinding(ClassRoomListAct target) {
    // Uses the window's decor view as the source, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ClassRoomListAct_ViewBinding(ClassRoomListAct target, View source) {
    this.target = target;

    // If a view is missing or has another type, the lookup fails with an error naming the field
    // given here.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", XCRecyclerView.class);
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    ClassRoomListAct target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.layoutRefresh = null;
    target.tvEmpty = null;
  }
}
