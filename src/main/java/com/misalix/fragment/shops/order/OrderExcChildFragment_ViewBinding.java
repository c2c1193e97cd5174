/*
 * Fills the fragment's seven view fields from the inflated layout and routes taps on the
 * no-network and service-error layouts to onViewClicked. unbind reverses this by nulling the
 * fields and removing the two listeners, and it may run only once per binding.
 */
package com.misalix.fragment.shops.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.misalix.R;
import com.misalix.widget.XCRecyclerView;

public class OrderExcChildFragment_ViewBinding implements Unbinder {
    private OrderExcChildFragment target;

    /**
     * The two clickable layouts are kept so unbind can remove their listeners.
     */
    private View noNetworkView;
    private View serviceErrorView;

    public OrderExcChildFragment_ViewBinding(OrderExcChildFragment target, View source) {
        this.target = target;

        // A missing id or a view of another type throws an exception naming the field.
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", XCRecyclerView.class);
        target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        View view;
        // Each clickable layout is looked up once, cast for its field, and kept for unbinding.
        view = Utils.findRequiredView(source, R.id.layout_no_network, "field 'layoutNoNetWork' and method 'onViewClicked'");
        target.layoutNoNetWork = Utils.castView(view, R.id.layout_no_network, "field 'layoutNoNetWork'", LinearLayout.class);
        noNetworkView = view;
        // The debouncing listener ignores a click that follows another too closely, before it
        // reaches onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_service_error, "field 'layoutServiceError' and method 'onViewClicked'");
        target.layoutServiceError = Utils.castView(view, R.id.layout_service_error, "field 'layoutServiceError'", LinearLayout.class);
        serviceErrorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.loadingViewRoot = Utils.findRequiredViewAsType(source, R.id.loading_view_root, "field 'loadingViewRoot'", RelativeLayout.class);
        target.lottieLoadingView = Utils.findRequiredViewAsType(source, R.id.lottie_loading_view, "field 'lottieLoadingView'", LottieAnimationView.class);
    }

    @Override
    public void unbind() {
        OrderExcChildFragment target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once cleared, these fields are null, which the fragment's null checks on layoutRefresh
        // and tvEmpty depend on.
        target.rvContent = null;
        target.layoutRefresh = null;
        target.tvEmpty = null;
        target.layoutNoNetWork = null;
        target.layoutServiceError = null;
        target.loadingViewRoot = null;
        target.lottieLoadingView = null;

        // Removing the listeners stops them from holding the fragment through the views.
        noNetworkView.setOnClickListener(null);
        noNetworkView = null;
        serviceErrorView.setOnClickListener(null);
        serviceErrorView = null;
    }
}
