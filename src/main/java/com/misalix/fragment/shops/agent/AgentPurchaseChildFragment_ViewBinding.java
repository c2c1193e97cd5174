/*
 * Connects AgentPurchaseChildFragment to its inflated layout. The constructor finds each required
 * view in source and stores it in the fragment's fields. It also routes taps on the no-network and
 * service-error layouts to onViewClicked through debouncing listeners. unbind reverses all of
 * this, and it can be called only once.
 */
package com.misalix.fragment.shops.agent;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.misalix.R;
import com.misalix.widget.XCRecyclerView;

public class AgentPurchaseChildFragment_ViewBinding implements Unbinder {
    private AgentPurchaseChildFragment target;

    /**
     * The two clickable views are kept here so unbind can remove their listeners after the
     * fragment's own fields have been set to null.
     */
    private View layoutNoNetworkView;
    private View layoutServiceErrorView;

    public AgentPurchaseChildFragment_ViewBinding(final AgentPurchaseChildFragment target, View source) {
        this.target = target;

        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", XCRecyclerView.class);
        target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.layout_no_network, "field 'layoutNoNetwork' and method 'onViewClicked'");
        target.layoutNoNetwork = Utils.castView(view, R.id.layout_no_network, "field 'layoutNoNetwork'", LinearLayout.class);
        layoutNoNetworkView = view;
        // DebouncingOnClickListener filters rapid repeat taps before onViewClicked runs, which
        // adds to the DoubleClickUtils check inside it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.layout_service_error, "field 'layoutServiceError' and method 'onViewClicked'");
        target.layoutServiceError = Utils.castView(view2, R.id.layout_service_error, "field 'layoutServiceError'", LinearLayout.class);
        layoutServiceErrorView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        AgentPurchaseChildFragment target = this.target;
        // A second call throws, because target is set to null on the first call and that null is
        // the only record that unbinding already happened.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvContent = null;
        target.layoutRefresh = null;
        target.tvEmpty = null;
        target.layoutNoNetwork = null;
        target.layoutServiceError = null;
        layoutNoNetworkView.setOnClickListener(null);
        layoutNoNetworkView = null;
        layoutServiceErrorView.setOnClickListener(null);
        layoutServiceErrorView = null;
    }
}
