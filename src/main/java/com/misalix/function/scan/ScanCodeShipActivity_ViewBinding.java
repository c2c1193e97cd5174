/*
 * Binds ScanCodeShipActivity's RecyclerView field to its view by id and clears it on unbind.
 */
package com.misalix.function.scan;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misalix.R;

public class ScanCodeShipActivity_ViewBinding implements Unbinder {
    private ScanCodeShipActivity target;

    @UiThread
    public ScanCodeShipActivity_ViewBinding(ScanCodeShipActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScanCodeShipActivity_ViewBinding(ScanCodeShipActivity target, View source) {
        this.target = target;

        // Fails with the field name in the message if the id is missing or the view is not a
        // RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_scan_code_ship, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScanCodeShipActivity target = this.target;
        // The target is nulled before the field, so calling unbind twice throws rather than
        // passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
