/*
 * Connects three text views in a view tree to the target activity's single click handler, and
 * disconnects them again. Construction looks up each view by id, keeps a reference to it and
 * installs a debouncing click listener that forwards the tapped view to onViewClicked. unbind
 * drops the target and removes all three listeners.
 */
package com.misalix.function.shops.manager.travel;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalix.R;

public class TravelDetailMoreAct_ViewBinding implements Unbinder {
  private TravelDetailMoreAct target;

  private View tvActivityDescriptionView;

  private View tvPersonalInfoView;

  private View tvLogisticsInfoView;

  public TravelDetailMoreAct_ViewBinding(TravelDetailMoreAct target) {
    // Searches the whole window, so the activity's content view must already be set; a missing id
    // makes the lookup fail.
    this(target, target.getWindow().getDecorView());
  }

  public TravelDetailMoreAct_ViewBinding(final TravelDetailMoreAct target, View source) {
    this.target = target;

    View view;
    // All three views call the same onViewClicked, which has to tell them apart by the view's id.
    view = Utils.findRequiredView(source, R.id.tv_activity_description, "method 'onViewClicked'");
    tvActivityDescriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_personal_info, "method 'onViewClicked'");
    tvPersonalInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logistics_info, "method 'onViewClicked'");
    tvLogisticsInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target marks the binding as used, so a second unbind call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvActivityDescriptionView.setOnClickListener(null);
    tvActivityDescriptionView = null;
    tvPersonalInfoView.setOnClickListener(null);
    tvPersonalInfoView = null;
    tvLogisticsInfoView.setOnClickListener(null);
    tvLogisticsInfoView = null;
  }
}
