/*
 * Wires SignAct to its layout. The constructor finds each view by resource id under a root view
 * and stores the typed view in a SignAct field. For the clickable views it also keeps the untyped
 * view here and attaches a listener that forwards the click. All listeners call the same
 * onViewClicked with the clicked view, so SignAct has to tell the sources apart by the view's id.
 * The binding must be built after the layout is in place; unbind() then reverses it in two passes,
 * first setting SignAct's fields to null and then detaching the listeners.
 */
package com.misalix.function.sign;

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
 * Binds the views of both sign-up steps of SignAct (phone and code, then password and inviter)
 * and sends every listed click, the agreements and WeChat included, to onViewClicked(View).
 * unbind() undoes this exactly once.
 */
public class SignAct_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It doubles as the bound flag: unbind() sets it to null,
   * and a second unbind() finds it that way.
   */
  private SignAct target;

  /**
   * These View fields hold the clickable views apart from SignAct's fields, so unbind() can detach
   * each listener without reading SignAct. For ivWechatView, tvUserSignAgreementView and
   * tvPrivacyAgreementView they are the only references this binding keeps.
   */
  private View tvSignGetCodeView;

  private View tvSignNextStepView;

  private View ivCloseView;

  private View ivEyeView;

  private View tvSureView;

  private View ivPassClearView;

  private View ivAgreementView;

  private View tvSignCountryView;

  private View ivClearView;

  private View ivWechatView;

  private View tvUserSignAgreementView;

  private View tvPrivacyAgreementView;

  public SignAct_ViewBinding(SignAct target) {
    // Views are looked up from the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root that is searched for every id, and it is not read from target. Any view
   * tree handed in here is searched, not just the activity's window.
   */
  public SignAct_ViewBinding(final SignAct target, View source) {
    this.target = target;

    // Reused for each clickable view; it holds the untyped lookup result until that result is
    // cast, stored and given its listener.
    View view;
    // Every lookup is required: a missing id or a view of another type throws here. The quoted
    // description only names the field or method in that error.
    target.etSignPhone = Utils.findRequiredViewAsType(source, R.id.et_sign_phone, "field 'etSignPhone'", EditText.class);
    target.etSignCode = Utils.findRequiredViewAsType(source, R.id.et_sign_code, "field 'etSignCode'", EditText.class);
    // Clickable views are found untyped first and cast afterwards, because the untyped view is
    // what gets stored and wired. The description names both the field and onViewClicked, so a
    // failed lookup reports that both depend on this id, while a failed cast names only the field.
    view = Utils.findRequiredView(source, R.id.tv_sign_get_code, "field 'tvSignGetCode' and method 'onViewClicked'");
    target.tvSignGetCode = Utils.castView(view, R.id.tv_sign_get_code, "field 'tvSignGetCode'", TextView.class);
    // Kept so unbind() can remove this listener later.
    tvSignGetCodeView = view;
    // DebouncingOnClickListener drops a click that comes before the previous one has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, here tv_sign_get_code; passing it on is what lets one
        // onViewClicked serve all twelve clickable views.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign_next_step, "field 'tvSignNextStep' and method 'onViewClicked'");
    target.tvSignNextStep = Utils.castView(view, R.id.tv_sign_next_step, "field 'tvSignNextStep'", TextView.class);
    tvSignNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound without a listener get only a typed lookup and nothing of them is stored here,
    // so unbind() just nulls SignAct's field for them.
    target.rlStep1 = Utils.findRequiredViewAsType(source, R.id.rl_step1, "field 'rlStep1'", RelativeLayout.class);
    target.rlStep2 = Utils.findRequiredViewAsType(source, R.id.rl_step2, "field 'rlStep2'", RelativeLayout.class);
    target.tvOtherInfo = Utils.findRequiredViewAsType(source, R.id.tv_other_info, "field 'tvOtherInfo'", TextView.class);
    target.rlWechat = Utils.findRequiredViewAsType(source, R.id.rl_wechat, "field 'rlWechat'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_eye, "field 'ivEye' and method 'onViewClicked'");
    target.ivEye = Utils.castView(view, R.id.iv_eye, "field 'ivEye'", ImageView.class);
    ivEyeView = view;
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
    view = Utils.findRequiredView(source, R.id.iv_pass_clear, "field 'ivPassClear' and method 'onViewClicked'");
    target.ivPassClear = Utils.castView(view, R.id.iv_pass_clear, "field 'ivPassClear'", ImageView.class);
    ivPassClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSignInviter = Utils.findRequiredViewAsType(source, R.id.tv_sign_inviter, "field 'tvSignInviter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_agreement, "field 'ivAgreement' and method 'onViewClicked'");
    target.ivAgreement = Utils.castView(view, R.id.iv_agreement, "field 'ivAgreement'", ImageView.class);
    ivAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign_country, "field 'tvSignCountry' and method 'onViewClicked'");
    target.tvSignCountry = Utils.castView(view, R.id.tv_sign_country, "field 'tvSignCountry'", TextView.class);
    tvSignCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The views from here on only carry clicks; SignAct has no field for them.
    view = Utils.findRequiredView(source, R.id.iv_wechat, "method 'onViewClicked'");
    ivWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_sign_agreement, "method 'onViewClicked'");
    tvUserSignAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_agreement, "method 'onViewClicked'");
    tvPrivacyAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local so SignAct's fields can still be reached after this.target is cleared.
    SignAct target = this.target;
    // A second unbind throws, so it must run exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field is touched; this is what makes the guard above stop the next call.
    this.target = null;

    // From here on SignAct's view fields read null, so any SignAct code that runs after unbind()
    // and dereferences them gets a NullPointerException.
    target.etSignPhone = null;
    target.etSignCode = null;
    target.tvSignGetCode = null;
    target.tvSignNextStep = null;
    target.rlStep1 = null;
    target.rlStep2 = null;
    target.tvOtherInfo = null;
    target.rlWechat = null;
    target.ivClose = null;
    target.etNewPassword = null;
    target.ivEye = null;
    target.tvSure = null;
    target.ivPassClear = null;
    target.tvSignInviter = null;
    target.ivAgreement = null;
    target.tvSignCountry = null;
    target.tvTitle = null;
    target.ivClear = null;

    // Removing the listeners stops the views from keeping the activity reachable.
    tvSignGetCodeView.setOnClickListener(null);
    // Each view's listener is removed before the reference is dropped. Dropping the reference
    // alone would leave the listener, and with it target, attached to the view.
    tvSignGetCodeView = null;
    tvSignNextStepView.setOnClickListener(null);
    tvSignNextStepView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ivEyeView.setOnClickListener(null);
    ivEyeView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    ivPassClearView.setOnClickListener(null);
    ivPassClearView = null;
    ivAgreementView.setOnClickListener(null);
    ivAgreementView = null;
    tvSignCountryView.setOnClickListener(null);
    tvSignCountryView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    ivWechatView.setOnClickListener(null);
    ivWechatView = null;
    tvUserSignAgreementView.setOnClickListener(null);
    tvUserSignAgreementView = null;
    tvPrivacyAgreementView.setOnClickListener(null);
    tvPrivacyAgreementView = null;
  }
}
