/*
 * Binds the views of a code-login screen to the fields of a CodeLoginAct and routes clicks on
 * eight of them to its single onViewClicked method, which tells the sources apart by view id. The
 * constructor looks up every view once, and unbind later reverses that work by clearing the
 * activity's fields and the listeners held here. The two calls must run in that order, and unbind
 * may run only once.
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

public class CodeLoginAct_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the activity's fields. Unbind sets it to null, which is also how a
   * second unbind is detected.
   */
  private CodeLoginAct target;

  /**
   * Kept only so unbind can remove the click listener from this view; the other *View fields below
   * serve the same purpose.
   */
  private View ivCloseView;

  private View tvGetCodeView;

  private View tvCountryView;

  private View tvLoginView;

  private View ivClearView;

  private View tvPasswordLoginView;

  private View tvSignView;

  private View ivWechatView;

  /**
   * Uses the window's decor view as the search root, so every id must be somewhere in the
   * activity's whole view tree.
   */
  public CodeLoginAct_ViewBinding(CodeLoginAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public CodeLoginAct_ViewBinding(final CodeLoginAct target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, so a failed lookup reports which
    // binding broke; the view is then cast to the declared field type.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick forwards the view, so
    // onViewClicked receives the view itself and switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views have no click handler, so they are looked up and typed in one step and no
    // listener reference is kept for them.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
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
    view = Utils.findRequiredView(source, R.id.tv_country, "field 'tvCountry' and method 'onViewClicked'");
    target.tvCountry = Utils.castView(view, R.id.tv_country, "field 'tvCountry'", TextView.class);
    tvCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlWeChat = Utils.findRequiredViewAsType(source, R.id.rl_wechat, "field 'rlWeChat'", RelativeLayout.class);
    // The password-login, sign and WeChat views are not stored on the activity; only their
    // listeners are wired, and the views are kept here for unbind.
    view = Utils.findRequiredView(source, R.id.tv_password_login, "method 'onViewClicked'");
    tvPasswordLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign, "method 'onViewClicked'");
    tvSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat, "method 'onViewClicked'");
    ivWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws if called twice because target is cleared on the first call. Fields are nulled before
   * listeners are detached, and after this no click reaches the activity.
   */
  @Override
  public void unbind() {
    CodeLoginAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.tvCountry = null;
    target.tvLogin = null;
    target.ivClear = null;
    target.rlWeChat = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvCountryView.setOnClickListener(null);
    tvCountryView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    tvPasswordLoginView.setOnClickListener(null);
    tvPasswordLoginView = null;
    tvSignView.setOnClickListener(null);
    tvSignView = null;
    ivWechatView.setOnClickListener(null);
    ivWechatView = null;
  }
}
