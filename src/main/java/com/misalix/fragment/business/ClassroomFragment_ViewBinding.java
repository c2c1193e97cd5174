/*
 * Connects ClassroomFragment's @BindView fields to views found in the inflated layout, and sends
 * clicks on the no-network and service-error panels to its onViewClicked. The constructor runs
 * when ButterKnife.bind is called, and unbind undoes it exactly once by clearing the fields and
 * removing the click listeners.
 */
package com.misalix.fragment.business;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.misalix.R;
import com.misalix.widget.XCRecyclerView;

public class ClassroomFragment_ViewBinding implements Unbinder {
  private ClassroomFragment target;

  /**
   * Keeps the clickable views here so that unbind can remove their listeners after the target's
   * fields have been cleared.
   */
  private View viewNoNetwork;

  private View viewServiceError;

  public ClassroomFragment_ViewBinding(final ClassroomFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if the id is missing or the view has a different
    // type; the string describes the field in that error.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", XCRecyclerView.class);
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_no_network, "field 'layoutNoNetWork' and method 'onViewClicked'");
    target.layoutNoNetWork = Utils.castView(view, R.id.layout_no_network, "field 'layoutNoNetWork'", LinearLayout.class);
    viewNoNetwork = view;
    // ButterKnife's debouncing listener drops a click that comes right after another one;
    // onViewClicked adds its own DoubleClickUtils check on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_service_error, "field 'layoutServiceError' and method 'onViewClicked'");
    target.layoutServiceError = Utils.castView(view, R.id.layout_service_error, "field 'layoutServiceError'", LinearLayout.class);
    viewServiceError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClassroomFragment target = this.target;
    // A second unbind throws, so each binding instance can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call fails at the check above.
    this.target = null;

    target.rvContent = null;
    target.layoutRefresh = null;
    target.tvEmpty = null;
    target.layoutNoNetWork = null;
    target.layoutServiceError = null;

    // Removing the listeners stops the views from holding references to the fragment through the
    // anonymous classes.
    viewNoNetwork.setOnClickListener(null);
    viewNoNetwork = null;
    viewServiceError.setOnClickListener(null);
    viewServiceError = null;
  }
}
