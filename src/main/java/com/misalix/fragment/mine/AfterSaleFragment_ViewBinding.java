/*
 * Generated ButterKnife binding for AfterSaleFragment: the constructor looks up each annotated
 * view by id, assigns it to the fragment's field, and wires both error panels to the fragment's
 * onViewClicked through debouncing listeners. unbind nulls every field and detaches those
 * listeners, and may run only once.
 */
package com.misalix.fragment.mine;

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

public class AfterSaleFragment_ViewBinding implements Unbinder {
  private AfterSaleFragment target;

  /**
   * The two clickable panels are kept here, apart from the fragment fields, so unbind can still
   * detach their listeners after nulling the fragment's references.
   */
  private View layoutNoNetworkView;
  private View layoutServiceErrorView;

  public AfterSaleFragment_ViewBinding(final AfterSaleFragment target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", XCRecyclerView.class);
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    View view;
    // Found as a plain View first because the same view serves both the field cast and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.layout_no_network, "field 'layoutNoNetWork' and method 'onViewClicked'");
    target.layoutNoNetWork = Utils.castView(view, R.id.layout_no_network, "field 'layoutNoNetWork'", LinearLayout.class);
    layoutNoNetworkView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled, then forwards the view to onViewClicked, which tells the two panels apart by
    // id.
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
    target.loadingViewRoot = Utils.findRequiredViewAsType(source, R.id.loading_view_root, "field 'loadingViewRoot'", RelativeLayout.class);
    target.lottieLoadingView = Utils.findRequiredViewAsType(source, R.id.lottie_loading_view, "field 'lottieLoadingView'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    AfterSaleFragment target = this.target;
    // Throws on a second call, so unbind must run at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.layoutRefresh = null;
    target.tvEmpty = null;
    target.layoutNoNetWork = null;
    target.layoutServiceError = null;
    target.loadingViewRoot = null;
    target.lottieLoadingView = null;

    // Clearing the listener drops the anonymous class's reference to the fragment.
    layoutNoNetworkView.setOnClickListener(null);
    layoutNoNetworkView = null;
    layoutServiceErrorView.setOnClickListener(null);
    layoutServiceErrorView = null;
  }
}
