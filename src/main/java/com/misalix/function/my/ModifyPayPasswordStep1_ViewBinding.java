/*
 * ButterKnife binding for ModifyPayPasswordStep1. The constructor looks up each annotated view in
 * the given root, assigns it to the activity's field and, for the six clickable views, installs a
 * debouncing listener that forwards to onViewClicked. References to those six views are kept so
 * that unbind can detach the listeners; unbind also nulls every bound field and the target. A
 * second unbind throws, because target is already null.
 */
package com.misalix.function.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalix.R;

public class ModifyPayPasswordStep1_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-cleared marker.
   */
  private ModifyPayPasswordStep1 target;

  /**
   * These six view references exist only so unbind can remove their click listeners after the
   * target's fields are nulled.
   */
  private View viewIvClose;

  private View viewTvGetCode;

  private View viewIvPassClear;

  private View viewIvEye;

  private View viewTvNextStep;

  private View viewLlChange;

  public ModifyPayPasswordStep1_ViewBinding(ModifyPayPasswordStep1 target) {
    // Uses the window's decor view as the search root, so this must run after setContentView for
    // the views to be found, as the activity's onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPayPasswordStep1_ViewBinding(final ModifyPayPasswordStep1 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView and fails with the field name otherwise.
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    // Each clickable view gets its own debouncing listener that suppresses rapid repeat clicks.
    // All of them route to the single onViewClicked switch, which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and cast in a single call, with no stored reference.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    target.etPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'etPhoneCode'", EditText.class);
    target.tvPhoneCode1 = Utils.findRequiredViewAsType(source, R.id.tv_phone_code_1, "field 'tvPhoneCode1'", TextView.class);
    target.tvPhoneCode2 = Utils.findRequiredViewAsType(source, R.id.tv_phone_code_2, "field 'tvPhoneCode2'", TextView.class);
    target.tvPhoneCode3 = Utils.findRequiredViewAsType(source, R.id.tv_phone_code_3, "field 'tvPhoneCode3'", TextView.class);
    target.tvPhoneCode4 = Utils.findRequiredViewAsType(source, R.id.tv_phone_code_4, "field 'tvPhoneCode4'", TextView.class);
    target.tvPhoneCode5 = Utils.findRequiredViewAsType(source, R.id.tv_phone_code_5, "field 'tvPhoneCode5'", TextView.class);
    target.tvPhoneCode6 = Utils.findRequiredViewAsType(source, R.id.tv_phone_code_6, "field 'tvPhoneCode6'", TextView.class);
    // The same lookup, cast, keep and listen sequence repeats for tv_get_code, iv_pass_clear,
    // iv_eye, tv_next_step and ll_change.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    viewTvGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlPhoneNum = Utils.findRequiredViewAsType(source, R.id.rl_phone_num, "field 'rlPhoneNum'", RelativeLayout.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_pass_clear, "field 'ivPassClear' and method 'onViewClicked'");
    target.ivPassClear = Utils.castView(view, R.id.iv_pass_clear, "field 'ivPassClear'", ImageView.class);
    viewIvPassClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_eye, "field 'ivEye' and method 'onViewClicked'");
    target.ivEye = Utils.castView(view, R.id.iv_eye, "field 'ivEye'", ImageView.class);
    viewIvEye = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlLoginPassword = Utils.findRequiredViewAsType(source, R.id.rl_login_password, "field 'rlLoginPassword'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep' and method 'onViewClicked'");
    target.tvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
    viewTvNextStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tvChange'", TextView.class);
    target.rlOther = Utils.findRequiredViewAsType(source, R.id.rl_other, "field 'rlOther'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_change, "field 'llChange' and method 'onViewClicked'");
    target.llChange = Utils.castView(view, R.id.ll_change, "field 'llChange'", LinearLayout.class);
    viewLlChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before this.target is cleared, so the fields can still be nulled through
    // it.
    ModifyPayPasswordStep1 target = this.target;
    // Guards against unbinding twice; the activity's onDestroy calls unbind once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are nulled, any code in the activity that touches them after unbind gets
    // null.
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
    target.etPassword = null;
    target.ivPassClear = null;
    target.ivEye = null;
    target.rlLoginPassword = null;
    target.tvNextStep = null;
    target.tvChange = null;
    target.rlOther = null;
    target.llChange = null;

    // Removing the listeners stops the views from holding the anonymous listeners, each of which
    // references the target.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewTvGetCode.setOnClickListener(null);
    viewTvGetCode = null;
    viewIvPassClear.setOnClickListener(null);
    viewIvPassClear = null;
    viewIvEye.setOnClickListener(null);
    viewIvEye = null;
    viewTvNextStep.setOnClickListener(null);
    viewTvNextStep = null;
    viewLlChange.setOnClickListener(null);
    viewLlChange = null;
  }
}
