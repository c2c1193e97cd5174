/*
 * Binds the registration-records menu. All three entries route their taps to onViewClicked, but
 * only the team performance label is stored in a field, because the activity changes its
 * visibility. unbind removes the three listeners and clears that field, and it can run only once.
 */
package com.misalix.function.shops.manager.panic;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalix.R;

public class RegRecordsApprovalsAct_ViewBinding implements Unbinder {
  private RegRecordsApprovalsAct target;

  /**
   * The three entry views are kept only so that unbind can detach their listeners.
   */
  private View teamPerformanceView;

  private View registrationDetailsView;

  private View registrationApprovalView;

  public RegRecordsApprovalsAct_ViewBinding(RegRecordsApprovalsAct target) {
    // The decor view is the root for every lookup, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RegRecordsApprovalsAct_ViewBinding(final RegRecordsApprovalsAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_team_performance, "field 'tvTeamPerformance' and method 'onViewClicked'");
    target.tvTeamPerformance = Utils.castView(view, R.id.tv_team_performance, "field 'tvTeamPerformance'", TextView.class);
    teamPerformanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This view is required for its click handler alone, so a missing id throws with a message
    // naming the method.
    view = Utils.findRequiredView(source, R.id.tv_registration_details, "method 'onViewClicked'");
    registrationDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_registration_approval, "method 'onViewClicked'");
    registrationApprovalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RegRecordsApprovalsAct target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The only field the activity owns is cleared; the other two views were never stored on it.
    target.tvTeamPerformance = null;

    teamPerformanceView.setOnClickListener(null);
    teamPerformanceView = null;
    registrationDetailsView.setOnClickListener(null);
    registrationDetailsView = null;
    registrationApprovalView.setOnClickListener(null);
    registrationApprovalView = null;
  }
}
