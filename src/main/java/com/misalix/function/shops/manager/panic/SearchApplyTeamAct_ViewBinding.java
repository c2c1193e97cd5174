package com.misalix.function.shops.manager.panic;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.misalix.R;
import com.misalix.widget.XCRecyclerView;

/**
 * Binds the search box, list and empty layout of SearchApplyTeamAct and sends the search, close
 * and clear clicks to onViewClicked(View).
 */
public class SearchApplyTeamAct_ViewBinding implements Unbinder {
  private SearchApplyTeamAct target;

  private View ivClearView;

  private View tvSearchView;

  private View ivCloseView;

  public SearchApplyTeamAct_ViewBinding(SearchApplyTeamAct target) {
    // Views are looked up from the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public SearchApplyTeamAct_ViewBinding(final SearchApplyTeamAct target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a view of another type throws here. The quoted
    // description only names the field or method in that error.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", XCRecyclerView.class);
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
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
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
    // The views from here on only carry clicks; SearchApplyTeamAct has no field for them.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchApplyTeamAct target = this.target;
    // A second unbind throws, so it must run exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.layoutRefresh = null;
    target.etSearch = null;
    target.ivClear = null;
    target.layoutEmpty = null;

    // Removing the listeners stops the views from keeping the activity reachable.
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
