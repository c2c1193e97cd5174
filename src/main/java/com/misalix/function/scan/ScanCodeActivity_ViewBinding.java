/*
 * Binds ScanCodeActivity's close icon and scanner view into its fields and clears them in
 * unbind(). The one-argument constructor searches the window's decor view. A missing or wrongly
 * typed view fails binding with an exception naming the field, and a second unbind() throws
 * IllegalStateException.
 */
package com.misalix.function.scan;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.misalix.R;

public class ScanCodeActivity_ViewBinding implements Unbinder {
    private ScanCodeActivity target;

    public ScanCodeActivity_ViewBinding(ScanCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ScanCodeActivity_ViewBinding(ScanCodeActivity target, View source) {
        this.target = target;

        target.ivScanClose = Utils.findRequiredViewAsType(source, R.id.iv_scan_close, "field 'ivScanClose'", ImageView.class);
        target.mZXingView = Utils.findRequiredViewAsType(source, R.id.zxing_view, "field 'mZXingView'", ZXingView.class);
    }

    @Override
    public void unbind() {
        ScanCodeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Marking the binding cleared here makes any later unbind() call throw.
        this.target = null;

        target.ivScanClose = null;
        target.mZXingView = null;
    }
}
