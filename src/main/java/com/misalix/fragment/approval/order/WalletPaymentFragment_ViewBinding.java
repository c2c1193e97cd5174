/*
 * Looks up the tab layout and the custom pager of WalletPaymentFragment by id and assigns them to
 * its fields, throwing if either view is missing. unbind clears both fields and throws if it is
 * called after the binding has already been released.
 */
package com.misalix.fragment.approval.order;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.misalix.R;
import com.misalix.widget.CustomViewPager;

public class WalletPaymentFragment_ViewBinding implements Unbinder {
    private WalletPaymentFragment target;

    public WalletPaymentFragment_ViewBinding(WalletPaymentFragment target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_wallet_payment_status, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_wallet_payment_pager, "field 'mViewPager'", CustomViewPager.class);
    }

    @Override
    public void unbind() {
        WalletPaymentFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target first makes any later unbind call fail the check above.
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
