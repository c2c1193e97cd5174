/*
 * Finds the tab layout and the ViewPager2 by id for TeamReportActivity and stores them in its
 * fields. A missing id makes the constructor throw, and unbind clears both fields.
 */
package com.misalix.function.shops.team;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.misalix.R;

public class TeamReportActivity_ViewBinding implements Unbinder {
  private TeamReportActivity target;

  public TeamReportActivity_ViewBinding(TeamReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeamReportActivity_ViewBinding(TeamReportActivity target, View source) {
    this.target = target;

    target.mTabAwardReport = Utils.findRequiredViewAsType(source, R.id.tab_team_report, "field 'mTabAwardReport'", TabLayout.class);
    target.mViewPager2 = Utils.findRequiredViewAsType(source, R.id.viewpager2_team_report, "field 'mViewPager2'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    TeamReportActivity target = this.target;
    // Calling unbind a second time throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabAwardReport = null;
    target.mViewPager2 = null;
  }
}
