/*
 * Assigns ManagerAct's single rvData field from its layout and clears it on unbind. ManagerAct
 * sets the layout manager and adapter on that field after binding in onCreate.
 */
package com.misalix.function.shops.manager;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misalix.R;
import com.misalix.widget.XCRecyclerView;

public class ManagerAct_ViewBinding implements Unbinder {
  private ManagerAct target;

  @UiThread
  public ManagerAct_ViewBinding(ManagerAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerAct_ViewBinding(ManagerAct target, View source) {
    this.target = target;

    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", XCRecyclerView.class);
  }

  @Override
  public void unbind() {
    ManagerAct target = this.target;
    // Throws on a second unbind, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvData = null;
  }
}
