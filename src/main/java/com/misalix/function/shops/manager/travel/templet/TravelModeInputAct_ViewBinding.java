/*
 * Wires TravelModeInputAct to its layout: each annotated view is looked up by id in the source
 * view, type-checked and stored in the activity's field. The six clickable views get a debouncing
 * listener that forwards to onViewClicked. The view references kept here exist so unbind can
 * detach exactly those listeners and null the activity's fields, which makes the binding one-shot.
 */
package com.misalix.function.shops.manager.travel.templet;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalix.R;

public class TravelModeInputAct_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the binding as already cleared.
   */
  private TravelModeInputAct target;

  /**
   * References kept only to remove their click listeners in unbind, since the activity fields are
   * nulled first.
   */
  private View tvDepartureView;
  private View tvArrivalAddressView;
  private View tvArrivalTimeView;
  private View tvTravelModeView;
  private View ivPictureView;
  private View tvSubmitView;

  /**
   * Uses the window's decor view as the lookup root, so every id must exist somewhere in the
   * activity's content.
   */
  public TravelModeInputAct_ViewBinding(TravelModeInputAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public TravelModeInputAct_ViewBinding(final TravelModeInputAct target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted description if the id is missing or the view is
    // not a ConstraintLayout.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", ConstraintLayout.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    View view;
    // Views that also take clicks are found first as plain Views, then cast, so one lookup serves
    // both the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_departure, "field 'tvDeparture' and method 'onViewClicked'");
    target.tvDeparture = Utils.castView(view, R.id.tv_departure, "field 'tvDeparture'", TextView.class);
    tvDepartureView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one fast double tap does not open two
    // dialogs or send two submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_arrival_address, "field 'tvArrivalAddress' and method 'onViewClicked'");
    target.tvArrivalAddress = Utils.castView(view, R.id.tv_arrival_address, "field 'tvArrivalAddress'", TextView.class);
    tvArrivalAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_arrival_time, "field 'tvArrivalTime' and method 'onViewClicked'");
    target.tvArrivalTime = Utils.castView(view, R.id.tv_arrival_time, "field 'tvArrivalTime'", TextView.class);
    tvArrivalTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_travel_mode, "field 'tvTravelMode' and method 'onViewClicked'");
    target.tvTravelMode = Utils.castView(view, R.id.tv_travel_mode, "field 'tvTravelMode'", TextView.class);
    tvTravelModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The number field is only bound to a field; its input is handled by listeners the activity
    // adds itself.
    target.etTrainFlight = Utils.findRequiredViewAsType(source, R.id.et_train_flight, "field 'etTrainFlight'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_picture, "field 'ivPicture' and method 'onViewClicked'");
    target.ivPicture = Utils.castView(view, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
    ivPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Calling unbind a second time throws IllegalStateException.
   */
  @Override
  public void unbind() {
    TravelModeInputAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These nulls and listener removals must list the same views as the binding constructor, or an
    // unbound view keeps a reference to the activity.
    target.layout = null;
    target.tvAuthor = null;
    target.tvDeparture = null;
    target.tvArrivalAddress = null;
    target.tvArrivalTime = null;
    target.tvTravelMode = null;
    target.etTrainFlight = null;
    target.ivPicture = null;
    target.tvSubmit = null;

    tvDepartureView.setOnClickListener(null);
    tvDepartureView = null;
    tvArrivalAddressView.setOnClickListener(null);
    tvArrivalAddressView = null;
    tvArrivalTimeView.setOnClickListener(null);
    tvArrivalTimeView = null;
    tvTravelModeView.setOnClickListener(null);
    tvTravelModeView = null;
    ivPictureView.setOnClickListener(null);
    ivPictureView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
