/*
 * Attaches TravelTypeAct's list and submit fields to views by id. Taps on submit go through a
 * debouncing listener to onViewClicked. unbind nulls the fields, removes the listener and allows
 * only one call.
 */
package com.misalix.function.shops.manager.travel;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalix.R;
import com.misalix.widget.XCRecyclerView;

public class TravelTypeAct_ViewBinding implements Unbinder {
  private TravelTypeAct target;

  private View tvSubmitView;

  public TravelTypeAct_ViewBinding(TravelTypeAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public TravelTypeAct_ViewBinding(final TravelTypeAct target, View source) {
    this.target = target;

    View view;
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", XCRecyclerView.class);
    // The submit view is found once and used twice: it is cast into tvSubmit and also kept in
    // tvSubmitView.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    // This separate reference lets unbind remove the listener after the target's tvSubmit field
    // has been nulled.
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TravelTypeAct target = this.target;
    // A repeated unbind throws, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.tvSubmit = null;

    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
