/*
 * Assigns BrightSelfPickOrderFragment's view fields from the inflated layout and routes taps on
 * the no-network and service-error layouts to onViewClicked. The constructor fails when a required
 * view is missing or has the wrong type. unbind clears the fields and both listeners, and it may
 * run only once.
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

public class BrightSelfPickOrderFragment_ViewBinding implements Unbinder {
  private BrightSelfPickOrderFragment target;

  /**
   * Holds the clickable layouts so unbind can detach their listeners.
   */
  private View view7f0902de;

  private View view7f0902f2;

  public BrightSelfPickOrderFragment_ViewBinding(final BrightSelfPickOrderFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the view is absent or cannot be cast to the requested
    // class.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", XCRecyclerView.class);
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_no_network, "field 'layoutNoNetWork' and method 'onViewClicked'");
    target.layoutNoNetWork = Utils.castView(view, R.id.layout_no_network, "field 'layoutNoNetWork'", LinearLayout.class);
    view7f0902de = view;
    // DebouncingOnClickListener drops rapid repeated taps before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_service_error, "field 'layoutServiceError' and method 'onViewClicked'");
    target.layoutServiceError = Utils.castView(view, R.id.layout_service_error, "field 'layoutServiceError'", LinearLayout.class);
    view7f0902f2 = view;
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
    BrightSelfPickOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.layoutRefresh = null;
    target.tvEmpty = null;
    target.layoutNoNetWork = null;
    target.layoutServiceError = null;
    target.loadingViewRoot = null;
    target.lottieLoadingView = null;

    // Detaching the listeners stops the views from calling into the fragment after unbinding.
    view7f0902de.setOnClickListener(null);
    view7f0902de = null;
    view7f0902f2.setOnClickListener(null);
    view7f0902f2 = null;
  }
}
