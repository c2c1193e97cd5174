/*
 * Binds ScanCodeRecordActivity's tab layout and pager fields to their views by id, and clears them
 * again in unbind.
 */
package com.misalix.function.scan;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.misalix.R;

public class ScanCodeRecordActivity_ViewBinding implements Unbinder {
    private ScanCodeRecordActivity target;

    @UiThread
    public ScanCodeRecordActivity_ViewBinding(ScanCodeRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScanCodeRecordActivity_ViewBinding(ScanCodeRecordActivity target, View source) {
        this.target = target;

        // Looks up each view by id and casts it; a missing or wrongly typed view fails here, with
        // the field name in the message.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_invoice_receipt, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager2 = Utils.findRequiredViewAsType(source, R.id.viewpager2_award, "field 'mViewPager2'", ViewPager2.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScanCodeRecordActivity target = this.target;
        // The target is cleared first, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager2 = null;
    }
}
