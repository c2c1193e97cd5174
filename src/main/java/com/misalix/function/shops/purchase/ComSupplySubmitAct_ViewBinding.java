/*
 * Wires the submit screen's views to its activity. The constructor finds the content list and the
 * submit button in the given root view. It stores the list in the activity field and sends
 * debounced submit clicks to onViewClicked. unbind reverses this and may run only once.
 */
package com.misalix.function.shops.purchase;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalix.R;
import com.misalix.widget.XCRecyclerView;

public class ComSupplySubmitAct_ViewBinding implements Unbinder {
  private ComSupplySubmitAct target;

  private View view7f0803d5;

  /**
   * With no root given, views are looked up in the activity window's decor view, so setContentView
   * must already have run.
   */
  public ComSupplySubmitAct_ViewBinding(ComSupplySubmitAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public ComSupplySubmitAct_ViewBinding(final ComSupplySubmitAct target, View source) {
    this.target = target;

    View view;
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", XCRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    view7f0803d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ComSupplySubmitAct target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;

    view7f0803d5.setOnClickListener(null);
    view7f0803d5 = null;
  }
}
