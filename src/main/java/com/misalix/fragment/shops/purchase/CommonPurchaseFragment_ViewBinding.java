/*
 * Binds by id the two views marked with @BindView in CommonPurchaseFragment, the category row and
 * the order pager. ButterKnife.bind in that fragment's onCreateView constructs this binding, and
 * unbind, called from onDestroyView, sets both fields back to null.
 */
package com.misalix.fragment.shops.purchase;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misalix.R;
import com.misalix.widget.NoPreloadViewPager;

public class CommonPurchaseFragment_ViewBinding implements Unbinder {
    private CommonPurchaseFragment target;

    public CommonPurchaseFragment_ViewBinding(CommonPurchaseFragment target, View source) {
        this.target = target;

        target.rvPurchaseType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvPurchaseType'", RecyclerView.class);
        target.viewPagerPurchaseOrder = Utils.findRequiredViewAsType(source, R.id.view_pager_order, "field 'viewPagerPurchaseOrder'", NoPreloadViewPager.class);
    }

    @Override
    public void unbind() {
        CommonPurchaseFragment target = this.target;
        // A second unbind throws because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvPurchaseType = null;
        target.viewPagerPurchaseOrder = null;
    }
}
