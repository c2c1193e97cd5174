/*
 * Fills the label row and pager fields of the purchase-order activity by id from a root view, and
 * nulls them on unbind. The single-argument constructor relies on the window's decor view, so the
 * content view must already be set.
 */
package com.misalix.function.bright;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misalix.R;
import com.misalix.widget.NoPreloadViewPager;

public class BrightPurchaseOrderAct_ViewBinding implements Unbinder {
    private BrightPurchaseOrderAct target;

    public BrightPurchaseOrderAct_ViewBinding(BrightPurchaseOrderAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public BrightPurchaseOrderAct_ViewBinding(BrightPurchaseOrderAct target, View source) {
        this.target = target;

        // Throws if the id is missing or is not a RecyclerView.
        target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RecyclerView.class);
        target.viewPagerOrder = Utils.findRequiredViewAsType(source, R.id.view_pager_order, "field 'viewPagerOrder'", NoPreloadViewPager.class);
    }

    @Override
    public void unbind() {
        BrightPurchaseOrderAct target = this.target;
        // A second unbind throws because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvType = null;
        target.viewPagerOrder = null;
    }
}
