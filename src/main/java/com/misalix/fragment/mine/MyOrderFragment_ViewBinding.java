/*
 * Looks up the fragment's views in the inflated layout by id, stores them in the fragment's
 * fields, and sends clicks on the no-network and service-error layouts to the fragment's
 * onViewClicked. The constructor does all of the binding in one pass. unbind reverses it: it nulls
 * the fragment's view fields and detaches both click listeners. unbind may run only once for each
 * binding object.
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

public class MyOrderFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. It becomes null once unbind has run, which is how a second unbind call
   * is detected.
   */
  private MyOrderFragment target;

  /**
   * Kept so that unbind can remove the click listener from this view after the fragment's own
   * field has been cleared.
   */
  private View viewLayoutNoNetWork;

  private View viewLayoutServiceError;

  public MyOrderFragment_ViewBinding(final MyOrderFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source or the view has a different
    // class. The quoted text names the field in that error.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", XCRecyclerView.class);
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_no_network, "field 'layoutNoNetWork' and method 'onViewClicked'");
    target.layoutNoNetWork = Utils.castView(view, R.id.layout_no_network, "field 'layoutNoNetWork'", LinearLayout.class);
    viewLayoutNoNetWork = view;
    // The debouncing listener drops a click that follows another too quickly, so a double tap does
    // not run onViewClicked twice. Both layouts pass the clicked view to the same handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_service_error, "field 'layoutServiceError' and method 'onViewClicked'");
    target.layoutServiceError = Utils.castView(view, R.id.layout_service_error, "field 'layoutServiceError'", LinearLayout.class);
    viewLayoutServiceError = view;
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
    MyOrderFragment target = this.target;
    // The local copy is taken before the field is nulled, so the rest of this method can still
    // reach the fragment while a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.layoutRefresh = null;
    target.tvEmpty = null;
    target.layoutNoNetWork = null;
    target.layoutServiceError = null;
    target.loadingViewRoot = null;
    target.lottieLoadingView = null;

    viewLayoutNoNetWork.setOnClickListener(null);
    viewLayoutNoNetWork = null;
    viewLayoutServiceError.setOnClickListener(null);
    viewLayoutServiceError = null;
  }
}
