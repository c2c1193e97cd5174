/*
 * Binds the views of a SearchMyTeamAct to its fields and sends taps on four of them to the
 * activity's single onViewClicked handler through debounced listeners. The constructor does all
 * lookups at once, and unbind later clears the fields and detaches the listeners. Each tapped view
 * is also kept in a field of this class so that unbind can still reach it after the activity's own
 * fields are nulled.
 */
package com.misalix.function.shops.team;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.misalix.R;
import com.misalix.widget.XCRecyclerView;

public class SearchMyTeamAct_ViewBinding implements Unbinder {
  private SearchMyTeamAct target;

  /**
   * Each of these four view fields holds a view that got a click listener, so unbind can remove
   * that listener; they are set only in the two-argument constructor.
   */
  private View view7f090213;

  private View view7f0902de;

  private View view7f0902f2;

  private View view7f09078a;

  public SearchMyTeamAct_ViewBinding(SearchMyTeamAct target) {
    // The window's decor view is the search root, so the activity must already have called
    // setContentView or the required lookups below will fail.
    this(target, target.getWindow().getDecorView());
  }

  public SearchMyTeamAct_ViewBinding(final SearchMyTeamAct target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // A required lookup throws if the id is missing; the description string only names the field
    // and method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    view7f090213 = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still pending,
    // so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All four listeners forward to the same handler, which has to tell the views apart by the
        // clicked view's id.
        target.onViewClicked(clicked);
      }
    });
    target.layoutSearchInfo = Utils.findRequiredViewAsType(source, R.id.layout_search_info, "field 'layoutSearchInfo'", RelativeLayout.class);
    target.rvSearchContent = Utils.findRequiredViewAsType(source, R.id.rv_search_content, "field 'rvSearchContent'", XCRecyclerView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_no_network, "field 'layoutNoNetWork' and method 'onViewClicked'");
    target.layoutNoNetWork = Utils.castView(view, R.id.layout_no_network, "field 'layoutNoNetWork'", LinearLayout.class);
    view7f0902de = view;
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
    // tv_cancel gets a listener but no activity field, so unbind only detaches its listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view7f09078a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SearchMyTeamAct target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.ivClear = null;
    target.layoutSearchInfo = null;
    target.rvSearchContent = null;
    target.layoutEmpty = null;
    target.layoutRefresh = null;
    target.layoutNoNetWork = null;
    target.layoutServiceError = null;

    // The anonymous listeners capture target, so clearing them stops these views from keeping the
    // activity reachable.
    view7f090213.setOnClickListener(null);
    view7f090213 = null;
    view7f0902de.setOnClickListener(null);
    view7f0902de = null;
    view7f0902f2.setOnClickListener(null);
    view7f0902f2 = null;
    view7f09078a.setOnClickListener(null);
    view7f09078a = null;
  }
}
