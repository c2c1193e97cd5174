/*
 * Looks up each view id in the given root, stores eighteen of the views in SearchExOrderAct's
 * fields and attaches a listener to twelve, each forwarding the tap to onViewClicked(View). Eleven
 * clicked views also have an activity field, while the cancel view has only a listener. Each
 * clicked view is kept in this object's own fields as well, because unbind first drops target,
 * then nulls all 18 activity fields, and only then detaches the twelve listeners through those
 * fields.
 */
package com.misalix.function.shops.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.misalix.R;
import com.misalix.widget.XCRecyclerView;

/**
 * Binds the search box, the time filters and the result/empty/error layouts of SearchExOrderAct
 * and sends every listed click to onViewClicked(View).
 */
public class SearchExOrderAct_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the check at the top of unbind reads that null as already cleared.
   */
  private SearchExOrderAct target;

  /**
   * This field and the eleven that follow hold one clicked view each, so unbind can detach the
   * listeners after the activity's fields are gone.
   */
  private View ivClearView;

  private View tvSearchTodayView;

  private View tvSearchWeekView;

  private View tvSearchMonthView;

  private View tvResetView;

  private View tvSureView;

  private View layoutServiceErrorView;

  private View layoutNoNetWorkView;

  private View tvSearchSelfDefinedView;

  private View etStartTimeView;

  private View etDeadlineView;

  private View tvCancelView;

  public SearchExOrderAct_ViewBinding(SearchExOrderAct target) {
    // Views are looked up from the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run one after another; if one throws, the fields assigned before it stay set on the
   * activity and no binding is returned to clear them.
   */
  public SearchExOrderAct_ViewBinding(final SearchExOrderAct target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a view of another type throws here. The quoted
    // description only names the field or method in that error.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // Only bound: no refresh or load-more listener is set on layoutRefresh here.
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
    // The clicked-view lookup is split: findRequiredView gives the untyped view that gets the
    // listener, and castView checks the type only for the field, so both hold the same object.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    ivClearView = view;
    // DebouncingOnClickListener drops a click that comes before the previous one has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Today, week and month each get their own listener but share one handler, which can tell them
    // apart only by the view it is passed.
    view = Utils.findRequiredView(source, R.id.tv_search_today, "field 'tvSearchToday' and method 'onViewClicked'");
    target.tvSearchToday = Utils.castView(view, R.id.tv_search_today, "field 'tvSearchToday'", TextView.class);
    tvSearchTodayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_week, "field 'tvSearchWeek' and method 'onViewClicked'");
    target.tvSearchWeek = Utils.castView(view, R.id.tv_search_week, "field 'tvSearchWeek'", TextView.class);
    tvSearchWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_month, "field 'tvSearchMonth' and method 'onViewClicked'");
    target.tvSearchMonth = Utils.castView(view, R.id.tv_search_month, "field 'tvSearchMonth'", TextView.class);
    tvSearchMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search-info and defined-time layouts are bound without a listener.
    target.layoutSearchInfo = Utils.findRequiredViewAsType(source, R.id.layout_search_info, "field 'layoutSearchInfo'", RelativeLayout.class);
    target.layoutDefinedTime = Utils.findRequiredViewAsType(source, R.id.layout_defined_time, "field 'layoutDefinedTime'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onViewClicked'");
    target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
    tvResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
    // The whole error layout is clickable, so a tap anywhere inside it that no child consumes
    // reaches onViewClicked; the next block does the same for the no-network layout.
    view = Utils.findRequiredView(source, R.id.layout_service_error, "field 'layoutServiceError' and method 'onViewClicked'");
    target.layoutServiceError = Utils.castView(view, R.id.layout_service_error, "field 'layoutServiceError'", LinearLayout.class);
    layoutServiceErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_no_network, "field 'layoutNoNetWork' and method 'onViewClicked'");
    target.layoutNoNetWork = Utils.castView(view, R.id.layout_no_network, "field 'layoutNoNetWork'", LinearLayout.class);
    layoutNoNetWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_search_self_defined, "field 'tvSearchSelfDefined' and method 'onViewClicked'");
    target.tvSearchSelfDefined = Utils.castView(view, R.id.tv_search_self_defined, "field 'tvSearchSelfDefined'", TextView.class);
    tvSearchSelfDefinedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The start and end time fields are EditText views, yet they take the same click path as the
    // buttons, so onViewClicked also receives taps on them.
    view = Utils.findRequiredView(source, R.id.et_start_time, "field 'etStartTime' and method 'onViewClicked'");
    target.etStartTime = Utils.castView(view, R.id.et_start_time, "field 'etStartTime'", EditText.class);
    etStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_deadline, "field 'etDeadline' and method 'onViewClicked'");
    target.etDeadline = Utils.castView(view, R.id.et_deadline, "field 'etDeadline'", EditText.class);
    etDeadlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The result list is bound as XCRecyclerView with no listener and no adapter set here.
    target.rvSearchContent = Utils.findRequiredViewAsType(source, R.id.rv_search_content, "field 'rvSearchContent'", XCRecyclerView.class);
    // The views from here on only carry clicks; SearchExOrderAct has no field for them.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    // Kept only here, since the activity has no field for this view; unbind detaches its listener
    // through it.
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Kept in a local so the activity's fields can still be cleared after this.target is nulled.
    SearchExOrderAct target = this.target;
    // A second unbind throws, so it must run exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so if a later step throws, a repeat call still stops at the check above.
    this.target = null;

    // All 18 fields the constructor set are cleared; afterwards any use of them in the activity
    // throws NullPointerException.
    target.etSearch = null;
    target.layoutRefresh = null;
    target.ivClear = null;
    target.tvSearchToday = null;
    target.tvSearchWeek = null;
    target.tvSearchMonth = null;
    target.layoutSearchInfo = null;
    target.layoutDefinedTime = null;
    target.tvReset = null;
    target.tvSure = null;
    target.layoutEmpty = null;
    target.layoutServiceError = null;
    target.layoutNoNetWork = null;
    target.ivMore = null;
    target.tvSearchSelfDefined = null;
    target.etStartTime = null;
    target.etDeadline = null;
    target.rvSearchContent = null;

    // Removing the listeners stops the views from keeping the activity reachable.
    ivClearView.setOnClickListener(null);
    // Each listener view is dropped right after it is detached, so the binding keeps no view once
    // unbind ends.
    ivClearView = null;
    tvSearchTodayView.setOnClickListener(null);
    tvSearchTodayView = null;
    tvSearchWeekView.setOnClickListener(null);
    tvSearchWeekView = null;
    tvSearchMonthView.setOnClickListener(null);
    tvSearchMonthView = null;
    tvResetView.setOnClickListener(null);
    tvResetView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    layoutServiceErrorView.setOnClickListener(null);
    layoutServiceErrorView = null;
    layoutNoNetWorkView.setOnClickListener(null);
    layoutNoNetWorkView = null;
    tvSearchSelfDefinedView.setOnClickListener(null);
    tvSearchSelfDefinedView = null;
    etStartTimeView.setOnClickListener(null);
    etStartTimeView = null;
    etDeadlineView.setOnClickListener(null);
    etDeadlineView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
