/*
 * Fills the tab row and pager fields of the payment activity by id from a root view, and nulls
 * them on unbind. The one-argument constructor uses the window's decor view, so the content view
 * must already be set.
 */
package com.misalix.function.bright;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.misalix.R;
import com.misalix.widget.CustomViewPager;

public class BrightPlatformPaymentActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which marks the bindings as cleared.
     */
    private BrightPlatformPaymentActivity target;

    public BrightPlatformPaymentActivity_ViewBinding(BrightPlatformPaymentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BrightPlatformPaymentActivity_ViewBinding(BrightPlatformPaymentActivity target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_platform_payment, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_platform_payment_pager, "field 'mViewPager'", CustomViewPager.class);
    }

    @Override
    public void unbind() {
        BrightPlatformPaymentActivity target = this.target;
        // Unbinding twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Drops the activity reference before nulling its fields.
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
