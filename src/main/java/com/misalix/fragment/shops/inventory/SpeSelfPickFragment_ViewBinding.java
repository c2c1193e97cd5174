/*
 * Fills the self-pick fragment's view fields from its inflated layout and sends clicks on four
 * views to the fragment's onViewClicked, using ButterKnife's helpers. The constructor must run
 * once per inflated view, before the fragment touches those fields. unbind reverses the work by
 * nulling the fields and detaching the listeners, and a second call throws. The four private View
 * fields exist only so that unbind can reach the clickable views again.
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

public class SpeSelfPickFragment_ViewBinding implements Unbinder {
  private SpeSelfPickFragment target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View layoutNoNetWorkView;

  private View layoutServiceErrorView;

  /**
   * tv_check_all and tv_submit_order have no field on the fragment, so this holder is the only
   * reference to each of them.
   */
  private View tvCheckAllView;

  private View tvSubmitOrderView;

  public SpeSelfPickFragment_ViewBinding(final SpeSelfPickFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type.
    // The quoted text names the field in that error message.
    target.rvSpeContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvSpeContent'", XCRecyclerView.class);
    target.ivCheckAll = Utils.findRequiredViewAsType(source, R.id.iv_check_all, "field 'ivCheckAll'", ImageView.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", RelativeLayout.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layout_no_network, "field 'layoutNoNetWork' and method 'onViewClicked'");
    target.layoutNoNetWork = Utils.castView(view, R.id.layout_no_network, "field 'layoutNoNetWork'", LinearLayout.class);
    layoutNoNetWorkView = view;
    // A debouncing listener ignores a click that arrives while an earlier debounced click is still
    // being handled, so a double tap calls onViewClicked only once.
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
    // The view is a click source only, so no cast is made and the fragment gets no field for it.
    view = Utils.findRequiredView(source, R.id.tv_check_all, "method 'onViewClicked'");
    tvCheckAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit_order, "method 'onViewClicked'");
    tvSubmitOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SpeSelfPickFragment target = this.target;
    // The target is read and then cleared before any work, so a repeated unbind fails fast instead
    // of touching nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSpeContent = null;
    target.ivCheckAll = null;
    target.tvTotalNum = null;
    target.tvTotalMoney = null;
    target.layoutBottom = null;
    target.layoutEmpty = null;
    target.tvTotal = null;
    target.layoutNoNetWork = null;
    target.layoutServiceError = null;

    // Clearing each listener drops the anonymous class's reference to the fragment, so the views
    // no longer keep it reachable.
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
