/*
 * Looks up the five bound views of LogisticsTrackActivity by id and assigns them to its fields,
 * then sets them back to null on unbind. Binding happens in the activity's onCreate before any
 * field is touched, and unbind happens in onDestroy. The intent values written into tvCourierName
 * and tvTrackingNumber depend on these fields already being set.
 */
package com.misalix.function.shops.manager;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.laoluo.shapewidget.RadiusTextView;
import com.misalix.R;

public class LogisticsTrackActivity_ViewBinding implements Unbinder {
  private LogisticsTrackActivity target;

  @UiThread
  public LogisticsTrackActivity_ViewBinding(LogisticsTrackActivity target) {
    // Uses the decor view as the search root, so the whole window's view hierarchy is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogisticsTrackActivity_ViewBinding(LogisticsTrackActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, with the field name in the
    // message.
    target.ivCourierLogo = Utils.findRequiredViewAsType(source, R.id.iv_courier_logo, "field 'ivCourierLogo'", ImageFilterView.class);
    target.tvCourierName = Utils.findRequiredViewAsType(source, R.id.tv_courier_name, "field 'tvCourierName'", TextView.class);
    target.tvTrackingNumber = Utils.findRequiredViewAsType(source, R.id.tv_tracking_number, "field 'tvTrackingNumber'", TextView.class);
    target.tvTrackingNumberCopy = Utils.findRequiredViewAsType(source, R.id.tv_tracking_number_copy, "field 'tvTrackingNumberCopy'", RadiusTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_logistics_info, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LogisticsTrackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCourierLogo = null;
    target.tvCourierName = null;
    target.tvTrackingNumber = null;
    target.tvTrackingNumberCopy = null;
    target.mRecyclerView = null;
  }
}
