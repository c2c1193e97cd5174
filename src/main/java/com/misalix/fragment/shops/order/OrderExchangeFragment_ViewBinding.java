/*
 * Looks up the tab RecyclerView and the pager in the inflated view by id and stores them in the
 * fragment's fields, failing with an error naming the field if a view is missing or of another
 * type.
 */
package com.misalix.fragment.shops.order;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misalix.R;
import com.misalix.widget.NoPreloadViewPager;

/**
 * OrderExchangeFragment
 */
public class OrderExchangeFragment_ViewBinding implements Unbinder {
    private OrderExchangeFragment target;

    public OrderExchangeFragment_ViewBinding(OrderExchangeFragment target, View source) {
        this.target = target;

        target.rvPurchaseType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvPurchaseType'", RecyclerView.class);
        target.viewPagerPurchaseOrder = Utils.findRequiredViewAsType(source, R.id.view_pager_order, "field 'viewPagerPurchaseOrder'", NoPreloadViewPager.class);
    }

    @Override
    public void unbind() {
        OrderExchangeFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding is cleared exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvPurchaseType = null;
        target.viewPagerPurchaseOrder = null;
    }
}
