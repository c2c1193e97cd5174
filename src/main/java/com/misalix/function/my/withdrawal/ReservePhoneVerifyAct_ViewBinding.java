/*
 * Connects ReservePhoneVerifyAct to its views: the constructor finds each required view by id in
 * the source view, casts it and assigns it to the activity's field, and gives the get-code and
 * confirm views debounced click listeners that both call onViewClicked, which tells them apart by
 * id. unbind clears those fields and listeners, and may run only once.
 */
package com.misalix.function.my.withdrawal;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalix.R;

/** ReservePhoneVerifyAct view injector implementation class. */
public class ReservePhoneVerifyAct_ViewBinding implements Unbinder {

  /**
   * Non-null between construction and unbind; unbind uses it to detect a second call.
   */
  private ReservePhoneVerifyAct target;

  /**
   * Kept so unbind can still remove the click listeners after the activity's fields are cleared.
   */
  private View tvGetCodeView;
  private View tvSureView;

  public ReservePhoneVerifyAct_ViewBinding(ReservePhoneVerifyAct target) {
    // Binding an activity searches its whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ReservePhoneVerifyAct_ViewBinding(final ReservePhoneVerifyAct target, View source) {
    this.target = target;

    // ReservePhoneVerifyAct's view fields that should be bind by ButterKnife
    target.tvReservePhone = Utils.findRequiredViewAsType(source, R.id.tv_reserve_phone, "field 'tvReservePhone'", TextView.class);
    // Each lookup throws, naming the quoted field, when the id is absent from the source view or
    // the view has the wrong type.
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    View tvGetCodeView = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(tvGetCodeView, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    this.tvGetCodeView = tvGetCodeView;
    // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
    tvGetCodeView.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
    View tvSureView = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(tvSureView, R.id.tv_sure, "field 'tvSure'", TextView.class);
    this.tvSureView = tvSureView;
    tvSureView.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
  }

  @Override
  public void unbind() {
    ReservePhoneVerifyAct target = this.target;
    // A second unbind throws instead of touching the already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // ReservePhoneVerifyAct's view fields that should be bind by ButterKnife
    target.tvReservePhone = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.tvSure = null;

    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
