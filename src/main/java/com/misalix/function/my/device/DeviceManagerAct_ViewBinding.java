/*
 * Binds DeviceManagerAct's current-device label and list view, and routes clicks on the
 * current-device area to onViewClicked through a debouncing listener. unbind nulls the fields,
 * detaches the listener, and throws if called a second time.
 */
package com.misalix.function.my.device;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalix.R;
import com.misalix.widget.XCRecyclerView;

public class DeviceManagerAct_ViewBinding implements Unbinder {
  private DeviceManagerAct target;

  private View layoutCurrentView;

  public DeviceManagerAct_ViewBinding(DeviceManagerAct target) {
    // The window's decor view is the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceManagerAct_ViewBinding(final DeviceManagerAct target, View source) {
    this.target = target;

    target.tvCurDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_cur_device_name, "field 'tvCurDeviceName'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", XCRecyclerView.class);
    // The current-device area gets only a listener and has no field on the activity.
    View view = Utils.findRequiredView(source, R.id.layout_current, "method 'onViewClicked'");
    layoutCurrentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceManagerAct target = this.target;
    // A null target shows the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCurDeviceName = null;
    target.rvContent = null;

    // Clearing the listener releases the captured activity reference.
    layoutCurrentView.setOnClickListener(null);
    layoutCurrentView = null;
  }
}
