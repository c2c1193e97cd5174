/*
 * Binds BarCodeActivity's single ZXingView field, from the window decor view or from a given root
 * view. It clears the field on unbind, which throws if called a second time.
 */
package com.misalix.function.other;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.misalix.R;

public class BarCodeActivity_ViewBinding implements Unbinder {
  private BarCodeActivity target;

  public BarCodeActivity_ViewBinding(BarCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BarCodeActivity_ViewBinding(BarCodeActivity target, View source) {
    this.target = target;

    // Fails at bind time if zxing_view is missing or is not a ZXingView.
    target.mZXingView = Utils.findRequiredViewAsType(source, R.id.zxing_view, "field 'mZXingView'", ZXingView.class);
  }

  @Override
  public void unbind() {
    BarCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mZXingView = null;
  }
}
