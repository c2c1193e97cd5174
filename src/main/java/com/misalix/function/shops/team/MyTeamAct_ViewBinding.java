/*
 * Binds the views of a MyTeamAct screen to its fields and sends clicks on ten of them to the
 * activity's onViewClicked, then undoes that on unbind. The two-argument constructor looks up each
 * view by resource id under a given root. Where a typed field is needed it casts the view, and it
 * keeps its own reference to every clickable view so the listener can be removed later. unbind
 * nulls the target's fields, detaches those listeners and clears the target, so a second unbind
 * throws. A missing id or a wrong view type fails inside Utils, whose message strings name the
 * field or method that depends on it.
 */
package com.misalix.function.shops.team;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.misalix.R;
import com.misalix.widget.MyScrollView;

public class MyTeamAct_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here as its "already cleared" marker.
   */
  private MyTeamAct target;

  /**
   * Kept apart from the target's fields because iv_top_back and iv_under_search have no field on
   * the target, and unbind needs a reference to every clickable view to detach its listener.
   */
  private View ivBackView;
  private View tvTeamReportView;
  private View tvTeamReportToolbarView;
  private View tvMyTeamLeftView;
  private View tvMyTeamRightView;
  private View cbTypeView;
  private View layoutNoNetWorkView;
  private View layoutServiceErrorView;
  private View ivTopBackView;
  private View ivUnderSearchView;

  public MyTeamAct_ViewBinding(MyTeamAct target) {
    // The window's decor view is the root, so ids are searched across the whole window, and the
    // activity must already have its content view set or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public MyTeamAct_ViewBinding(final MyTeamAct target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the error raised when the id is absent, so it names
    // both the field and the click method that depend on this view.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener filters rapid repeat clicks before calling doClick, so onViewClicked
    // is not run several times for one quick burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten clickable views share one handler, which must tell them apart by the clicked
        // view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_team_report, "field 'tvTeamReport' and method 'onViewClicked'");
    target.tvTeamReport = Utils.castView(view, R.id.tv_team_report, "field 'tvTeamReport'", TextView.class);
    tvTeamReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_team_report_toolbar, "field 'tvTeamReportToolbar' and method 'onViewClicked'");
    target.tvTeamReportToolbar = Utils.castView(view, R.id.tv_team_report_toolbar, "field 'tvTeamReportToolbar'", TextView.class);
    tvTeamReportToolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain View fields need no cast, so the lookup alone is enough.
    target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
    // findRequiredViewAsType does lookup and cast together for views that get no click listener
    // and so need no local reference.
    target.tvMyTeamTips = Utils.findRequiredViewAsType(source, R.id.tv_my_team_tips, "field 'tvMyTeamTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_my_team_left, "field 'tvMyTeamLeft' and method 'onViewClicked'");
    target.tvMyTeamLeft = Utils.castView(view, R.id.tv_my_team_left, "field 'tvMyTeamLeft'", TextView.class);
    tvMyTeamLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_team_right, "field 'tvMyTeamRight' and method 'onViewClicked'");
    target.tvMyTeamRight = Utils.castView(view, R.id.tv_my_team_right, "field 'tvMyTeamRight'", TextView.class);
    tvMyTeamRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewLeft = Utils.findRequiredView(source, R.id.view_left, "field 'viewLeft'");
    target.viewRight = Utils.findRequiredView(source, R.id.view_right, "field 'viewRight'");
    target.viewBlank = Utils.findRequiredView(source, R.id.view_blank, "field 'viewBlank'");
    target.tvPersonSelf = Utils.findRequiredViewAsType(source, R.id.tv_person_self, "field 'tvPersonSelf'", TextView.class);
    target.tvPersonUnder = Utils.findRequiredViewAsType(source, R.id.tv_person_under, "field 'tvPersonUnder'", TextView.class);
    target.tvPersonIndirect = Utils.findRequiredViewAsType(source, R.id.tv_person_indirect, "field 'tvPersonIndirect'", TextView.class);
    target.tvPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_people_num, "field 'tvPeopleNum'", TextView.class);
    target.layoutScroll = Utils.findRequiredViewAsType(source, R.id.layout_scroll, "field 'layoutScroll'", MyScrollView.class);
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", RelativeLayout.class);
    target.layoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'layoutSearch'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'cbType' and method 'onViewClicked'");
    // The view with id tv_type is cast to CheckBox for the cbType field, so binding fails at once
    // if the layout gives that id to another view type.
    target.cbType = Utils.castView(view, R.id.tv_type, "field 'cbType'", CheckBox.class);
    cbTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vpComposition = Utils.findRequiredViewAsType(source, R.id.view_pager_composition, "field 'vpComposition'", ViewPager.class);
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_no_network, "field 'layoutNoNetWork' and method 'onViewClicked'");
    target.layoutNoNetWork = Utils.castView(view, R.id.layout_no_network, "field 'layoutNoNetWork'", LinearLayout.class);
    layoutNoNetWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // Click-only binding: no target field receives this view, only the local reference kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.iv_top_back, "method 'onViewClicked'");
    ivTopBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_under_search, "method 'onViewClicked'");
    ivUnderSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyTeamAct target = this.target;
    // Fails fast on a second unbind instead of dereferencing views that were already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds none of the bound views, so any code on it that reads these
    // fields after unbind gets null.
    target.ivBack = null;
    target.tvTeamReport = null;
    target.tvTeamReportToolbar = null;
    target.viewBg = null;
    target.tvMyTeamTips = null;
    target.tvMyTeamLeft = null;
    target.tvMyTeamRight = null;
    target.viewLeft = null;
    target.viewRight = null;
    target.viewBlank = null;
    target.tvPersonSelf = null;
    target.tvPersonUnder = null;
    target.tvPersonIndirect = null;
    target.tvPeopleNum = null;
    target.layoutScroll = null;
    target.layoutTop = null;
    target.layoutSearch = null;
    target.cbType = null;
    target.vpComposition = null;
    target.layoutRefresh = null;
    target.layoutNoNetWork = null;
    target.layoutServiceError = null;

    // Each listener is removed before its reference is dropped, so a view that outlives the
    // binding no longer calls into the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvTeamReportView.setOnClickListener(null);
    tvTeamReportView = null;
    tvTeamReportToolbarView.setOnClickListener(null);
    tvTeamReportToolbarView = null;
    tvMyTeamLeftView.setOnClickListener(null);
    tvMyTeamLeftView = null;
    tvMyTeamRightView.setOnClickListener(null);
    tvMyTeamRightView = null;
    cbTypeView.setOnClickListener(null);
    cbTypeView = null;
    layoutNoNetWorkView.setOnClickListener(null);
    layoutNoNetWorkView = null;
    layoutServiceErrorView.setOnClickListener(null);
    layoutServiceErrorView = null;
    ivTopBackView.setOnClickListener(null);
    ivTopBackView = null;
    ivUnderSearchView.setOnClickListener(null);
    ivUnderSearchView = null;
  }
}
