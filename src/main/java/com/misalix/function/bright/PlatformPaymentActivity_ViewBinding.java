/*
 * Assigns PlatformPaymentActivity's tab layout and pager fields by id and clears both on unbind.
 * The one-argument constructor searches the window's decor view, while the two-argument
 * constructor accepts any root view.
 */
package com.misalix.function.bright;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.misalix.R;
import com.misalix.widget.CustomViewPager;

public class PlatformPaymentActivity_ViewBinding implements Unbinder {
    private PlatformPaymentActivity target;


    public PlatformPaymentActivity_ViewBinding(PlatformPaymentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PlatformPaymentActivity_ViewBinding(PlatformPaymentActivity target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_platform_payment, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_platform_payment_pager, "field 'mViewPager'", CustomViewPager.class);

    }

    @Override
    public void unbind() {
        PlatformPaymentActivity target = this.target;
        // The first unbind clears target, so a second call throws here instead of nulling the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;


    }
}
