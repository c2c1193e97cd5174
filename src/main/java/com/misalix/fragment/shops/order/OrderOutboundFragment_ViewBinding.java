/*
 * Looks up the outbound fragment's tab list, pager and header text by id and stores them in its
 * fields, throwing with the field name if a view is absent or of another type. unbind nulls the
 * three fields and clears target, so a second call throws IllegalStateException.
 */
package com.misalix.fragment.shops.order;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misalix.R;
import com.misalix.widget.NoPreloadViewPager;

public class OrderOutboundFragment_ViewBinding implements Unbinder {
    private OrderOutboundFragment target;

    public OrderOutboundFragment_ViewBinding(OrderOutboundFragment target, View source) {
        this.target = target;

        target.rvOutboundType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvOutboundType'", RecyclerView.class);
        target.viewPagerOutboundOrder = Utils.findRequiredViewAsType(source, R.id.view_pager_order, "field 'viewPagerOutboundOrder'", NoPreloadViewPager.class);
        target.tvOutboundOrders = Utils.findRequiredViewAsType(source, R.id.tv_outbound_orders, "field 'tvOutboundOrders'", TextView.class);
    }

    @Override
    public void unbind() {
        OrderOutboundFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so this instance cannot unbind again.
        this.target = null;

        target.rvOutboundType = null;
        target.viewPagerOutboundOrder = null;
        target.tvOutboundOrders = null;
    }
}
