/*
 * Binds the phone-verification screen's views to fields of CancelAccountVerifyPhoneAct and routes
 * clicks on the close, get-code and next-step views to its one onViewClicked handler. The
 * constructor looks up each view by id and assigns it to the activity, so the activity's fields
 * are usable only once construction has finished. unbind later clears those fields and detaches
 * the three click listeners, and it may be called only once.
 */
package com.misalix.function.my.cancel;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalix.R;

public class CancelAccountVerifyPhoneAct_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released and makes a second
   * unbind throw.
   */
  private CancelAccountVerifyPhoneAct target;

  /**
   * The three clickable views are kept here as well as on the target, so unbind can still remove
   * their listeners after the target's fields have been nulled.
   */
  private View closeView;
  private View getCodeView;
  private View nextStepView;

  public CancelAccountVerifyPhoneAct_ViewBinding(CancelAccountVerifyPhoneAct target) {
    // Uses the window's decor view as the lookup root, so the activity must already have set its
    // content view or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public CancelAccountVerifyPhoneAct_ViewBinding(final CancelAccountVerifyPhoneAct target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws instead of returning null when the id is absent from the layout; the
    // description text is what appears in that error.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    closeView = view;
    // The debouncing listener ignores clicks that arrive before the previous click has been
    // handled, so a quick burst of taps calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    target.etPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'etPhoneCode'", EditText.class);
    target.tvPhoneCode1 = Utils.findRequiredViewAsType(source, R.id.tv_phone_code_1, "field 'tvPhoneCode1'", TextView.class);
    target.tvPhoneCode2 = Utils.findRequiredViewAsType(source, R.id.tv_phone_code_2, "field 'tvPhoneCode2'", TextView.class);
    target.tvPhoneCode3 = Utils.findRequiredViewAsType(source, R.id.tv_phone_code_3, "field 'tvPhoneCode3'", TextView.class);
    target.tvPhoneCode4 = Utils.findRequiredViewAsType(source, R.id.tv_phone_code_4, "field 'tvPhoneCode4'", TextView.class);
    target.tvPhoneCode5 = Utils.findRequiredViewAsType(source, R.id.tv_phone_code_5, "field 'tvPhoneCode5'", TextView.class);
    target.tvPhoneCode6 = Utils.findRequiredViewAsType(source, R.id.tv_phone_code_6, "field 'tvPhoneCode6'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlPhoneNum = Utils.findRequiredViewAsType(source, R.id.rl_phone_num, "field 'rlPhoneNum'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep' and method 'onViewClicked'");
    target.tvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
    nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CancelAccountVerifyPhoneAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvTitle = null;
    target.tvPhoneNum = null;
    target.etPhoneCode = null;
    target.tvPhoneCode1 = null;
    target.tvPhoneCode2 = null;
    target.tvPhoneCode3 = null;
    target.tvPhoneCode4 = null;
    target.tvPhoneCode5 = null;
    target.tvPhoneCode6 = null;
    target.tvGetCode = null;
    target.rlPhoneNum = null;
    target.tvNextStep = null;

    // Listeners are removed after the fields are cleared, so a later click on these views can no
    // longer reach the released activity.
    closeView.setOnClickListener(null);
    closeView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    nextStepView.setOnClickListener(null);
    nextStepView = null;
  }
}
