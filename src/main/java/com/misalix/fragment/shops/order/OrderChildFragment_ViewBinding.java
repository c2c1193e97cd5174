/*
 * Connects OrderChildFragment's view fields to the views found in a root view, and sends clicks on
 * the no-network and service-error layouts to onViewClicked. The constructor fills the fields and
 * sets the listeners, and unbind clears both, after which the fragment's fields are null. unbind
 * may run only once.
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

public class OrderChildFragment_ViewBinding implements Unbinder {
  private OrderChildFragment target;

  /**
   * These fields keep the two clickable layouts, so unbind can remove their listeners after the
   * fragment's fields are cleared.
   */
  private View view7f0902de;

  private View view7f0902f2;

  public OrderChildFragment_ViewBinding(final OrderChildFragment target, View source) {
    this.target = target;

    View view;
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", XCRecyclerView.class);
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    // findRequiredView and castView fail with the given field name if the id is missing or the
    // view has another type.
    view = Utils.findRequiredView(source, R.id.layout_no_network, "field 'layoutNoNetWork' and method 'onViewClicked'");
    target.layoutNoNetWork = Utils.castView(view, R.id.layout_no_network, "field 'layoutNoNetWork'", LinearLayout.class);
    view7f0902de = view;
    // The DebouncingOnClickListener passes the clicked view to onViewClicked, which switches on
    // the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_service_error, "field 'layoutServiceError' and method 'onViewClicked'");
    target.layoutServiceError = Utils.castView(view, R.id.layout_service_error, "field 'layoutServiceError'", LinearLayout.class);
    view7f0902f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loadingViewRoot = Utils.findRequiredViewAsType(source, R.id.loading_view_root, "field 'loadingViewRoot'", RelativeLayout.class);
    target.lottieLoadingView = Utils.findRequiredViewAsType(source, R.id.lottie_loading_view, "field 'lottieLoadingView'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    OrderChildFragment target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.layoutRefresh = null;
    target.tvEmpty = null;
    target.layoutNoNetWork = null;
    target.layoutServiceError = null;
    target.loadingViewRoot = null;
    target.lottieLoadingView = null;

    view7f0902de.setOnClickListener(null);
    view7f0902de = null;
    view7f0902f2.setOnClickListener(null);
    view7f0902f2 = null;
  }
}
