/*
 * Binds a ComPurOrderFragment to its layout. Ten views are looked up and assigned to the
 * fragment's fields, and four clickable views all forward their taps to the single
 * onViewClicked(View) method. Passing the tapped view lets that method tell the submit button, the
 * no-network and service-error panels and the check-all text apart by id. Each clickable view is
 * also held in a private field here so unbind can remove its listener. unbind then nulls the
 * fragment's fields and these references, after which the binding is spent.
 */
package com.misalix.fragment.shops.purchase;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalix.R;
import com.misalix.widget.XCRecyclerView;

public class ComPurOrderFragment_ViewBinding implements Unbinder {
    private ComPurOrderFragment target;

    /**
     * These references are held only so unbind can remove the listeners set in the constructor.
     */
    private View tvSubmitOrderView;
    private View layoutNoNetworkView;
    private View layoutServiceErrorView;
    private View tvCheckAllView;

    public ComPurOrderFragment_ViewBinding(final ComPurOrderFragment target, View source) {
        this.target = target;

        // One local is reused for each clickable view, since each is first found as a plain View
        // and then cast to the type of its field.
        View view;
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", XCRecyclerView.class);
        target.tvPurchaseMoney = Utils.findRequiredViewAsType(source, R.id.tv_purchase_money, "field 'tvPurchaseMoney'", TextView.class);
        target.tvPurchaseNum = Utils.findRequiredViewAsType(source, R.id.tv_purchase_num, "field 'tvPurchaseNum'", TextView.class);
        target.tvPurchaseTotal = Utils.findRequiredViewAsType(source, R.id.tv_purchase_total, "field 'tvPurchaseTotal'", TextView.class);
        target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", RelativeLayout.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.ivCheckAll = Utils.findRequiredViewAsType(source, R.id.iv_check_all, "field 'ivCheckAll'", ImageView.class);
        // The text passed with each lookup names the field and method it serves, and it appears in
        // the error thrown when the id is missing.
        view = Utils.findRequiredView(source, R.id.tv_submit_order, "field 'tvSubmitOrder' and method 'onViewClicked'");
        target.tvSubmitOrder = Utils.castView(view, R.id.tv_submit_order, "field 'tvSubmitOrder'", TextView.class);
        tvSubmitOrderView = view;
        tvSubmitOrderView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_no_network, "field 'layoutNoNetwork' and method 'onViewClicked'");
        target.layoutNoNetwork = Utils.castView(view, R.id.layout_no_network, "field 'layoutNoNetwork'", LinearLayout.class);
        layoutNoNetworkView = view;
        layoutNoNetworkView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_service_error, "field 'layoutServiceError' and method 'onViewClicked'");
        target.layoutServiceError = Utils.castView(view, R.id.layout_service_error, "field 'layoutServiceError'", LinearLayout.class);
        layoutServiceErrorView = view;
        layoutServiceErrorView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The check-all text has no field on the fragment. It is found only to receive clicks and
        // is reached afterwards only through tvCheckAllView.
        view = Utils.findRequiredView(source, R.id.tv_check_all, "method 'onViewClicked'");
        tvCheckAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ComPurOrderFragment target = this.target;
        // Copying target into a local before clearing it makes a repeated unbind throw instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvContent = null;
        target.tvPurchaseMoney = null;
        target.tvPurchaseNum = null;
        target.tvPurchaseTotal = null;
        target.layoutBottom = null;
        target.tvEmpty = null;
        target.ivCheckAll = null;
        target.tvSubmitOrder = null;
        target.layoutNoNetwork = null;
        target.layoutServiceError = null;

        // Listeners are cleared as well as fields, because each anonymous listener captures the
        // fragment and would otherwise keep it linked to these views.
        tvSubmitOrderView.setOnClickListener(null);
        tvSubmitOrderView = null;
        layoutNoNetworkView.setOnClickListener(null);
        layoutNoNetworkView = null;
        layoutServiceErrorView.setOnClickListener(null);
        layoutServiceErrorView = null;
        tvCheckAllView.setOnClickListener(null);
        tvCheckAllView = null;
    }
}
