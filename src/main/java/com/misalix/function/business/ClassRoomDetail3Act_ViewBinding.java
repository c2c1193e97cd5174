/*
 * Binds the activity's annotated view fields and the two retry click handlers, and undoes both in
 * unbind. ButterKnife.bind(this) in the activity creates this binding, and the activity's
 * onDestroy calls unbind through the returned Unbinder.
 */
package com.misalix.function.business;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.misalix.R;
import com.misalix.widget.XCRecyclerView;

public class ClassRoomDetail3Act_ViewBinding implements Unbinder {
  private ClassRoomDetail3Act target;

  /**
   * Kept so unbind can clear this view's click listener.
   */
  private View view7f0902de;

  private View view7f0902f2;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public ClassRoomDetail3Act_ViewBinding(ClassRoomDetail3Act target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClassRoomDetail3Act_ViewBinding(final ClassRoomDetail3Act target, View source) {
    this.target = target;

    View view;
    target.ivTopBack = Utils.findRequiredViewAsType(source, R.id.iv_top_back, "field 'ivTopBack'", ImageView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    target.rvOtherData = Utils.findRequiredViewAsType(source, R.id.rv_other_data, "field 'rvOtherData'", XCRecyclerView.class);
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_no_network, "field 'layoutNoNetWork' and method 'onViewClicked'");
    target.layoutNoNetWork = Utils.castView(view, R.id.layout_no_network, "field 'layoutNoNetWork'", LinearLayout.class);
    view7f0902de = view;
    // DebouncingOnClickListener drops repeat clicks that come in quick succession; both error
    // layouts route to onViewClicked, which branches on the view id.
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
  }

  @Override
  public void unbind() {
    ClassRoomDetail3Act target = this.target;
    // A second unbind throws, because target is cleared at the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTopBack = null;
    target.layoutTitle = null;
    target.rvOtherData = null;
    target.layoutRefresh = null;
    target.layoutNoNetWork = null;
    target.layoutServiceError = null;

    // Removes the listeners so these views no longer reach the activity.
    view7f0902de.setOnClickListener(null);
    view7f0902de = null;
    view7f0902f2.setOnClickListener(null);
    view7f0902f2 = null;
  }
}
