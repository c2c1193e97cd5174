/*
 * Connects ExchangeCodeFragment to its inflated layout by finding each required view by id,
 * casting it, and storing it in the fragment's fields. The no-network and service-error panels
 * also get debounced click listeners that call the fragment's onViewClicked. Those two views are
 * kept here so that unbind can remove their listeners. unbind works only once: it clears the
 * fragment's fields and the listeners, and a second call throws.
 */
package com.misalix.fragment.shops.activity;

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

public class ExchangeCodeFragment_ViewBinding implements Unbinder {
    private ExchangeCodeFragment target;

    private View layoutNoNetWorkView;
    private View layoutServiceErrorView;

    /**
     * Each lookup fails with an error that names the field if the layout lacks the id or holds the
     * wrong view type, so layout and field types must match.
     */
    public ExchangeCodeFragment_ViewBinding(final ExchangeCodeFragment target, View source) {
        this.target = target;

        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", XCRecyclerView.class);
        target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.layout_no_network, "field 'layoutNoNetWork' and method 'onViewClicked'");
        target.layoutNoNetWork = Utils.castView(view, R.id.layout_no_network, "field 'layoutNoNetWork'", LinearLayout.class);
        layoutNoNetWorkView = view;
        // The debouncing listener drops taps that come too close together before onViewClicked
        // sees them, on top of the fragment's own DoubleClickUtils check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_service_error, "field 'layoutServiceError' and method 'onViewClicked'");
        target.layoutServiceError = Utils.castView(view, R.id.layout_service_error, "field 'layoutServiceError'", LinearLayout.class);
        layoutServiceErrorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.loadingViewRoot = Utils.findRequiredViewAsType(source, R.id.loading_view_root, 
                "field 'loadingViewRoot'", RelativeLayout.class);
        target.lottieLoadingView = Utils.findRequiredViewAsType(source, R.id.lottie_loading_view, 
                "field 'lottieLoadingView'", LottieAnimationView.class);
    }

    /**
     * Called from the fragment's onDestroyView; target is cleared first, so a repeated call fails
     * with the state error instead of clearing twice.
     */
    @Override
    public void unbind() {
        ExchangeCodeFragment target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvContent = null;
        target.layoutRefresh = null;
        target.tvEmpty = null;
        target.layoutNoNetWork = null;
        target.layoutServiceError = null;
        target.loadingViewRoot = null;
        target.lottieLoadingView = null;

        // Listeners are removed from the views kept here, because the fragment's own fields were
        // set to null just above.
        layoutNoNetWorkView.setOnClickListener(null);
        layoutNoNetWorkView = null;
        layoutServiceErrorView.setOnClickListener(null);
        layoutServiceErrorView = null;
    }
}
