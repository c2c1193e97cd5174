/*
 * Connects BrightPurchaseOrderFragment's annotated fields to views found in the inflated layout
 * and routes taps on the two error layouts to its onViewClicked. The constructor does all the
 * lookups at once and fails when a required view is missing. unbind undoes this by setting the
 * fields and listeners to null, and it works once only.
 */
package com.misalix.fragment.bright;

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

public class BrightPurchaseOrderFragment_ViewBinding implements Unbinder {
  private BrightPurchaseOrderFragment target;

  private View viewNoNetwork;

  private View viewServiceError;

  /**
   * Each lookup names the field in its message, so a missing or wrongly typed view produces an
   * error that points to the field involved.
   */
  public BrightPurchaseOrderFragment_ViewBinding(final BrightPurchaseOrderFragment target,
      View source) {
    this.target = target;

    View view;
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", XCRecyclerView.class);
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_no_network, "field 'layoutNoNetWork' and method 'onViewClicked'");
    target.layoutNoNetWork = Utils.castView(view, R.id.layout_no_network, "field 'layoutNoNetWork'", LinearLayout.class);
    viewNoNetwork = view;
    // The debouncing listener drops taps that come too close together, on top of the
    // DoubleClickUtils check in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_service_error, "field 'layoutServiceError' and method 'onViewClicked'");
    target.layoutServiceError = Utils.castView(view, R.id.layout_service_error, "field 'layoutServiceError'", LinearLayout.class);
    viewServiceError = view;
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
    BrightPurchaseOrderFragment target = this.target;
    // A second call throws instead of passing silently, because target has already been set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.layoutRefresh = null;
    target.tvEmpty = null;
    target.layoutNoNetWork = null;
    target.layoutServiceError = null;
    target.loadingViewRoot = null;
    target.lottieLoadingView = null;

    // The listeners are removed so the detached views no longer hold a reference to the fragment.
    viewNoNetwork.setOnClickListener(null);
    viewNoNetwork = null;
    viewServiceError.setOnClickListener(null);
    viewServiceError = null;
  }
}
