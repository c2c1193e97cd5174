/*
 * Connects an OrderPurchaseFragment to its inflated layout. The constructor looks up six views by
 * id, stores them in the fragment's fields and sends taps on the order layout to onViewClicked.
 * unbind undoes each step, so the fragment must not use those fields after unbind has set them
 * back to null.
 */
package com.misalix.fragment.shops.order;

import android.view.View;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalix.R;
import com.misalix.widget.NoPreloadViewPager;

public class OrderPurchaseFragment_ViewBinding implements Unbinder {
    private OrderPurchaseFragment target;

    private View layoutOrderView;

    /**
     * Each lookup fails at once if the id is missing from source or points to a view of another
     * type, so a layout change shows up at binding time rather than later as a null field.
     */
    public OrderPurchaseFragment_ViewBinding(final OrderPurchaseFragment target, View source) {
        this.target = target;

        target.rvPurchaseType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvPurchaseType'", RecyclerView.class);
        target.viewPagerPurchaseOrder = Utils.findRequiredViewAsType(source, R.id.view_pager_order, "field 'viewPagerPurchaseOrder'", NoPreloadViewPager.class);
        target.cbSelectOrder = Utils.findRequiredViewAsType(source, R.id.cb_select_order, "field 'cbSelectOrder'", CheckBox.class);
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", RecyclerView.class);
        // The order layout is stored in the fragment's field and also kept in layoutOrderView, so
        // unbind can later remove the listener it gets here.
        View view = Utils.findRequiredView(source, R.id.layout_order, "field 'layoutOrder' and method 'onViewClicked'");
        target.layoutOrder = Utils.castView(view, R.id.layout_order, "field 'layoutOrder'", ConstraintLayout.class);
        layoutOrderView = view;
        layoutOrderView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        OrderPurchaseFragment target = this.target;
        // A second call finds target already null and throws, so each binding can be released only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvPurchaseType = null;
        target.viewPagerPurchaseOrder = null;
        target.cbSelectOrder = null;
        target.viewLine = null;
        target.rvOrder = null;
        target.layoutOrder = null;

        layoutOrderView.setOnClickListener(null);
        layoutOrderView = null;
    }
}
