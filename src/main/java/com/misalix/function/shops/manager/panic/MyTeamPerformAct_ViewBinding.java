package com.misalix.function.shops.manager.panic;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.misalix.R;
import com.misalix.widget.XCRecyclerView;

/**
 * Binds the registration counts and the list of MyTeamPerformAct and sends the search, question
 * and unapproved clicks to onViewClicked(View).
 */
public class MyTeamPerformAct_ViewBinding implements Unbinder {
  private MyTeamPerformAct target;

  private View tvUnapprovedView;

  private View tvSearchView;

  private View tvQuestionView;

  public MyTeamPerformAct_ViewBinding(MyTeamPerformAct target) {
    // Views are looked up from the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public MyTeamPerformAct_ViewBinding(final MyTeamPerformAct target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a view of another type throws here. The quoted
    // description only names the field or method in that error.
    target.tvRegistrationNumber = Utils.findRequiredViewAsType(source, R.id.tv_registration_number, "field 'tvRegistrationNumber'", TextView.class);
    target.tvUnapprovedNumber = Utils.findRequiredViewAsType(source, R.id.tv_unapproved_number, "field 'tvUnapprovedNumber'", TextView.class);
    target.tvApprovedNumber = Utils.findRequiredViewAsType(source, R.id.tv_approved_number, "field 'tvApprovedNumber'", TextView.class);
    target.tvRejectNumber = Utils.findRequiredViewAsType(source, R.id.tv_reject_number, "field 'tvRejectNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_unapproved, "field 'tvUnapproved' and method 'onViewClicked'");
    target.tvUnapproved = Utils.castView(view, R.id.tv_unapproved, "field 'tvUnapproved'", TextView.class);
    tvUnapprovedView = view;
    // DebouncingOnClickListener drops a click that comes before the previous one has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", XCRecyclerView.class);
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
    // The views from here on only carry clicks; MyTeamPerformAct has no field for them.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_question, "method 'onViewClicked'");
    tvQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyTeamPerformAct target = this.target;
    // A second unbind throws, so it must run exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRegistrationNumber = null;
    target.tvUnapprovedNumber = null;
    target.tvApprovedNumber = null;
    target.tvRejectNumber = null;
    target.tvUnapproved = null;
    target.rvContent = null;
    target.layoutRefresh = null;

    // Removing the listeners stops the views from keeping the activity reachable.
    tvUnapprovedView.setOnClickListener(null);
    tvUnapprovedView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvQuestionView.setOnClickListener(null);
    tvQuestionView = null;
  }
}
