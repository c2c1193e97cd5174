/*
 * Wires ForgetPassWordAct to its layout. The constructor finds each view by id, stores most of
 * them in the activity's fields, and gives the nine tappable ones a listener that hands the tapped
 * view to onViewClicked(View). It keeps its own references to those nine views, because unbind
 * first clears the activity's fields and then still has to remove their listeners.
 */
package com.misalix.function.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalix.R;

/**
 * Binds the views of both steps of ForgetPassWordAct (phone and code, then the new password
 * twice) and sends every listed click, the WeChat entry included, to its onViewClicked(View).
 * unbind() undoes this exactly once.
 */
public class ForgetPassWordAct_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to spot a second call.
   */
  private ForgetPassWordAct target;

  /**
   * The ...View fields hold every view that got a listener, so unbind can still reach them after
   * the activity's fields are cleared.
   */
  private View ivCloseView;

  private View tvCountryView;

  private View ivClearView;

  private View tvGetCodeView;

  private View tvNextStepView;

  private View ivEye1View;

  private View ivEye2View;

  private View tvSureView;

  private View ivWechatView;

  public ForgetPassWordAct_ViewBinding(ForgetPassWordAct target) {
    // Views are looked up from the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Works with any root view; the one-argument constructor passes the decor view.
   */
  public ForgetPassWordAct_ViewBinding(final ForgetPassWordAct target, View source) {
    this.target = target;

    // Reused for each tappable view: found as a plain View, cast into the activity's field, kept
    // for unbind, then given its listener.
    View view;
    // Every lookup is required: a missing id or a view of another type throws here. The quoted
    // description only names the field or method in that error.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // DebouncingOnClickListener drops a click that comes before the previous one has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, so one onViewClicked serves all nine views and has to tell them
        // apart by id.
        target.onViewClicked(p0);
      }
    });
    // Views that take no tap are found and cast in a single call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlStep1 = Utils.findRequiredViewAsType(source, R.id.rl_step1, "field 'rlStep1'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_country, "field 'tvCountry' and method 'onViewClicked'");
    target.tvCountry = Utils.castView(view, R.id.tv_country, "field 'tvCountry'", TextView.class);
    tvCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep' and method 'onViewClicked'");
    target.tvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
    tvNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlWeChat is only stored as a field and gets no listener here.
    target.rlWeChat = Utils.findRequiredViewAsType(source, R.id.rl_wechat, "field 'rlWeChat'", RelativeLayout.class);
    target.rlStep2 = Utils.findRequiredViewAsType(source, R.id.rl_step2, "field 'rlStep2'", RelativeLayout.class);
    // Step two's views: each password entry is followed by its own eye view, and both eyes are
    // wired the same way as the step one taps.
    target.etNewPassword1 = Utils.findRequiredViewAsType(source, R.id.et_new_password1, "field 'etNewPassword1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_eye1, "field 'ivEye1' and method 'onViewClicked'");
    target.ivEye1 = Utils.castView(view, R.id.iv_eye1, "field 'ivEye1'", ImageView.class);
    ivEye1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNewPassword2 = Utils.findRequiredViewAsType(source, R.id.et_new_password2, "field 'etNewPassword2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_eye2, "field 'ivEye2' and method 'onViewClicked'");
    target.ivEye2 = Utils.castView(view, R.id.iv_eye2, "field 'ivEye2'", ImageView.class);
    ivEye2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The views from here on only carry clicks; ForgetPassWordAct has no field for them.
    view = Utils.findRequiredView(source, R.id.iv_wechat, "method 'onViewClicked'");
    // Held only by this binding, since the activity has no field for it.
    ivWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPassWordAct target = this.target;
    // A second unbind throws, so it must run exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every activity field set in the constructor, so after unbind the activity no longer
    // holds the views and reading these fields gives null.
    target.ivClose = null;
    target.tvTitle = null;
    target.rlStep1 = null;
    target.tvCountry = null;
    target.etPhone = null;
    target.ivClear = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.tvNextStep = null;
    target.rlWeChat = null;
    target.rlStep2 = null;
    target.etNewPassword1 = null;
    target.ivEye1 = null;
    target.etNewPassword2 = null;
    target.ivEye2 = null;
    target.tvSure = null;

    // Removing the listeners stops the views from keeping the activity reachable.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvCountryView.setOnClickListener(null);
    tvCountryView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvNextStepView.setOnClickListener(null);
    tvNextStepView = null;
    ivEye1View.setOnClickListener(null);
    ivEye1View = null;
    ivEye2View.setOnClickListener(null);
    ivEye2View = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    // ivWechatView has no activity field, so this is the only place its listener is removed.
    ivWechatView.setOnClickListener(null);
    ivWechatView = null;
  }
}
