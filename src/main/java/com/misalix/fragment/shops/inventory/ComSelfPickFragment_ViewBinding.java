/*
 * Binds the self-pick fragment's list, select-all icon, totals, bottom bar, and its empty,
 * no-network and service-error layouts, and sends clicks from four views to the fragment's single
 * onViewClicked method along with the clicked view. unbind clears every field and listener set
 * here.
 */
package com.misalix.fragment.shops.inventory;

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

public class ComSelfPickFragment_ViewBinding implements Unbinder {
  private ComSelfPickFragment target;

  /**
   * These four views are kept only so unbind can remove their click listeners; two of them, the
   * select-all and submit-order texts, have no field on the fragment.
   */
  private View layoutNoNetWorkView;

  private View layoutServiceErrorView;

  private View tvCheckAllView;

  private View tvSubmitOrderView;

  public ComSelfPickFragment_ViewBinding(final ComSelfPickFragment target, View source) {
    this.target = target;

    View view;
    // Every lookup fails at bind time if its id is missing from the layout or the view has another
    // type.
    target.rvComContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvComContent'", XCRecyclerView.class);
    target.ivCheckAll = Utils.findRequiredViewAsType(source, R.id.iv_check_all, "field 'ivCheckAll'", ImageView.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", RelativeLayout.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    // The no-network and service-error layouts are stored as fields and also made clickable, so
    // tapping either calls onViewClicked with that layout.
    view = Utils.findRequiredView(source, R.id.layout_no_network, "field 'layoutNoNetWork' and method 'onViewClicked'");
    target.layoutNoNetWork = Utils.castView(view, R.id.layout_no_network, "field 'layoutNoNetWork'", LinearLayout.class);
    layoutNoNetWorkView = view;
    // Debouncing drops taps that follow one another too quickly, so a double tap leads to a single
    // handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets the shared handler tell which of the four views was tapped.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_service_error, "field 'layoutServiceError' and method 'onViewClicked'");
    target.layoutServiceError = Utils.castView(view, R.id.layout_service_error, "field 'layoutServiceError'", LinearLayout.class);
    layoutServiceErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for its click only, with no field assigned on the fragment.
    view = Utils.findRequiredView(source, R.id.tv_check_all, "method 'onViewClicked'");
    tvCheckAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like the select-all text, the submit-order text is wired for clicks alone.
    view = Utils.findRequiredView(source, R.id.tv_submit_order, "method 'onViewClicked'");
    tvSubmitOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ComSelfPickFragment target = this.target;
    // Calling unbind twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvComContent = null;
    target.ivCheckAll = null;
    target.tvTotalNum = null;
    target.tvTotalMoney = null;
    target.layoutBottom = null;
    target.layoutEmpty = null;
    target.tvTotal = null;
    target.layoutNoNetWork = null;
    target.layoutServiceError = null;

    // Detaching each listener removes its hold on the fragment, which would otherwise stay
    // reachable from the views.
    layoutNoNetWorkView.setOnClickListener(null);
    layoutNoNetWorkView = null;
    layoutServiceErrorView.setOnClickListener(null);
    layoutServiceErrorView = null;
    tvCheckAllView.setOnClickListener(null);
    tvCheckAllView = null;
    tvSubmitOrderView.setOnClickListener(null);
    tvSubmitOrderView = null;
  }
}
