/*
 * Connects LogisticsTrackingAct's view fields and click handler to its layout. The constructor
 * finds each view by id under the source view, casts it to the field's type and stores it on the
 * activity. It also gives tv_open and tv_copy a debouncing listener that forwards to
 * onViewClicked. unbind reverses all of this, and a second call throws.
 */
package com.misalix.function.shops.manager.panic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalix.R;

public class LogisticsTrackingAct_ViewBinding implements Unbinder {
  private LogisticsTrackingAct target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View view2131298212;

  private View view2131298507;

  public LogisticsTrackingAct_ViewBinding(LogisticsTrackingAct target) {
    // Uses the window's decor view as the search root, so the views can only be found after the
    // activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public LogisticsTrackingAct_ViewBinding(final LogisticsTrackingAct target, View source) {
    this.target = target;

    View view;
    // Each required lookup gets a description naming the field, which appears in the error when
    // the id is missing or the type does not match.
    target.ivCourier = Utils.findRequiredViewAsType(source, R.id.iv_courier, "field 'ivCourier'", ImageView.class);
    target.tvCourier = Utils.findRequiredViewAsType(source, R.id.tv_courier, "field 'tvCourier'", TextView.class);
    target.tvCourierNo = Utils.findRequiredViewAsType(source, R.id.tv_courier_no, "field 'tvCourierNo'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvOrderAddr = Utils.findRequiredViewAsType(source, R.id.tv_order_addr, "field 'tvOrderAddr'", TextView.class);
    // tv_open is both a field and a click source, so it is found once, cast for the field and kept
    // for its listener.
    view = Utils.findRequiredView(source, R.id.tv_open, "field 'tvOpen' and method 'onViewClicked'");
    target.tvOpen = Utils.castView(view, R.id.tv_open, "field 'tvOpen'", TextView.class);
    view2131298507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
    view2131298212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LogisticsTrackingAct target = this.target;
    // A second call fails here, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCourier = null;
    target.tvCourier = null;
    target.tvCourierNo = null;
    target.tvOrderNo = null;
    target.tvOrderAddr = null;
    target.tvOpen = null;
    target.rvContent = null;

    // Listeners are detached so the views no longer call into the finished activity.
    view2131298507.setOnClickListener(null);
    view2131298507 = null;
    view2131298212.setOnClickListener(null);
    view2131298212 = null;
  }
}
