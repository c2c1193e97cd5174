/*
 * Fills OrderActChildFragment's seven view fields from its inflated layout and sends clicks on the
 * no-network and service-error layers to its onViewClicked, through ButterKnife's helpers. The
 * fragment's ButterKnife.bind call creates it, and onDestroyView calls unbind. unbind nulls every
 * field it filled and detaches both listeners, and a second call throws.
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

public class OrderActChildFragment_ViewBinding implements Unbinder {
  private OrderActChildFragment target;

  /**
   * Held so unbind can detach this view's click listener after the fragment's own field is
   * cleared.
   */
  private View layoutNoNetWorkView;

  private View layoutServiceErrorView;

  public OrderActChildFragment_ViewBinding(final OrderActChildFragment target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", XCRecyclerView.class);
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    View view;
    // The quoted text appears in the exception thrown when the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.layout_no_network, "field 'layoutNoNetWork' and method 'onViewClicked'");
    target.layoutNoNetWork = Utils.castView(view, R.id.layout_no_network, "field 'layoutNoNetWork'", LinearLayout.class);
    layoutNoNetWorkView = view;
    // The debouncing listener lets a quick double tap reach onViewClicked only once, so a retry is
    // not sent twice.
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
    // Every lookup searches the same source view, so binding the loading views after the click
    // wiring changes nothing.
    target.loadingViewRoot = Utils.findRequiredViewAsType(source, R.id.loading_view_root, "field 'loadingViewRoot'", RelativeLayout.class);
    target.lottieLoadingView = Utils.findRequiredViewAsType(source, R.id.lottie_loading_view, "field 'lottieLoadingView'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    OrderActChildFragment target = this.target;
    // Clearing target first makes any later unbind throw rather than act on fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.layoutRefresh = null;
    target.tvEmpty = null;
    target.layoutNoNetWork = null;
    target.layoutServiceError = null;
    target.loadingViewRoot = null;
    target.lottieLoadingView = null;

    // Removing the listeners drops their reference to the fragment, so the views no longer keep it
    // reachable.
    layoutNoNetWorkView.setOnClickListener(null);
    layoutNoNetWorkView = null;
    layoutServiceErrorView.setOnClickListener(null);
    layoutServiceErrorView = null;
  }
}
