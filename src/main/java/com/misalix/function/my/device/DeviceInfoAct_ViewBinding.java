/*
 * Binds DeviceInfoAct's three text fields and its delete button, routing clicks on the button to
 * onViewClicked through a debouncing listener. unbind nulls those fields and detaches the
 * listener, and may run only once.
 */
package com.misalix.function.my.device;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalix.R;

public class DeviceInfoAct_ViewBinding implements Unbinder {
  private DeviceInfoAct target;

  private View tvDeleteDeviceView;

  public DeviceInfoAct_ViewBinding(DeviceInfoAct target) {
    // Searches the whole window, so it has to be called after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceInfoAct_ViewBinding(final DeviceInfoAct target, View source) {
    this.target = target;

    View view;
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    target.tvDeviceModel = Utils.findRequiredViewAsType(source, R.id.tv_device_model, "field 'tvDeviceModel'", TextView.class);
    target.tvLastLoginTime = Utils.findRequiredViewAsType(source, R.id.tv_last_login_time, "field 'tvLastLoginTime'", TextView.class);
    // The delete view is both a field and a click source, so one lookup serves the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_delete_this_device, "field 'tvDeleteDevice' and method 'onViewClicked'");
    target.tvDeleteDevice = Utils.castView(view, R.id.tv_delete_this_device, "field 'tvDeleteDevice'", TextView.class);
    tvDeleteDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceInfoAct target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDeviceName = null;
    target.tvDeviceModel = null;
    target.tvLastLoginTime = null;
    target.tvDeleteDevice = null;

    // Detaching the listener drops the captured reference to the activity.
    tvDeleteDeviceView.setOnClickListener(null);
    tvDeleteDeviceView = null;
  }
}
