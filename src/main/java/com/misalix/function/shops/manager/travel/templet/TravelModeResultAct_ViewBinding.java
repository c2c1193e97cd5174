/*
 * Binds seven views of the travel result screen into fields of a TravelModeResultAct and clears
 * them again. The one-argument constructor searches the window's decor view, and the two-argument
 * constructor searches the given view for each id. After binding, unbind may be called only once,
 * because the second call throws.
 */
package com.misalix.function.shops.manager.travel.templet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misalix.R;

public class TravelModeResultAct_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can null the same fields. It is set to null on the first unbind, which is
   * how a repeated unbind is detected.
   */
  private TravelModeResultAct target;

  public TravelModeResultAct_ViewBinding(TravelModeResultAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public TravelModeResultAct_ViewBinding(TravelModeResultAct target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source view or has the wrong type, and the
    // message names the field it was meant for.
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvDeparture = Utils.findRequiredViewAsType(source, R.id.tv_departure, "field 'tvDeparture'", TextView.class);
    target.tvArrivalAddress = Utils.findRequiredViewAsType(source, R.id.tv_arrival_address, "field 'tvArrivalAddress'", TextView.class);
    target.tvArrivalTime = Utils.findRequiredViewAsType(source, R.id.tv_arrival_time, "field 'tvArrivalTime'", TextView.class);
    target.tvTravelMode = Utils.findRequiredViewAsType(source, R.id.tv_travel_mode, "field 'tvTravelMode'", TextView.class);
    target.tvTrainFlight = Utils.findRequiredViewAsType(source, R.id.tv_train_flight, "field 'tvTrainFlight'", TextView.class);
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
  }

  @Override
  public void unbind() {
    TravelModeResultAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a second unbind fails at the null check
    // above.
    this.target = null;

    target.tvAuthor = null;
    target.tvDeparture = null;
    target.tvArrivalAddress = null;
    target.tvArrivalTime = null;
    target.tvTravelMode = null;
    target.tvTrainFlight = null;
    target.ivPicture = null;
  }
}
