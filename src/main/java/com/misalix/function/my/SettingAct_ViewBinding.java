/*
 * Binds SettingAct's views and click handlers to its inflated layout and later tears them down.
 * The constructors look up each required view by id, write the three field-bound views into the
 * activity, and attach a debouncing listener to all nine clickable views that forwards to
 * SettingAct.onViewClicked. Each clickable view is also kept in its own field so unbind can remove
 * its listener. unbind clears the activity's view fields and every listener, and a second call
 * throws.
 */
package com.misalix.function.my;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalix.R;

public class SettingAct_ViewBinding implements Unbinder {
  private SettingAct target;

  private View rlModifyPayPasswordClick;

  private View rlCancelAccountClick;

  private View tvChangePhoneNumberClick;

  private View rlModifyLoginPassClick;

  private View rlMyBankCardClick;

  private View rlDeviceManagementClick;

  private View rlUserAgreementClick;

  private View rlPrivacyPolicyClick;

  private View tvLoginOutClick;

  public SettingAct_ViewBinding(SettingAct target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set; SettingAct binds right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public SettingAct_ViewBinding(final SettingAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an IllegalStateException naming the field when the id is absent
    // from the layout, so a layout edit that drops one of these ids breaks the screen at startup
    // here.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // Views that are both a field and a click target are looked up once, then cast to the field
    // type and also stored for unbind.
    view = Utils.findRequiredView(source, R.id.rl_modify_pay_password, "field 'rlModifyPayPassword' and method 'onViewClicked'");
    target.rlModifyPayPassword = Utils.castView(view, R.id.rl_modify_pay_password, "field 'rlModifyPayPassword'", RelativeLayout.class);
    rlModifyPayPasswordClick = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // previous one, which keeps a quick double tap from opening a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cancel_account, "field 'rlCancelAccount' and method 'onViewClicked'");
    target.rlCancelAccount = Utils.castView(view, R.id.rl_cancel_account, "field 'rlCancelAccount'", RelativeLayout.class);
    rlCancelAccountClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining six ids are click targets only, so the activity gets no field for them, only
    // the shared onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.tv_change_phone_number, "method 'onViewClicked'");
    tvChangePhoneNumberClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_modify_login_pass, "method 'onViewClicked'");
    rlModifyLoginPassClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_bank_card, "method 'onViewClicked'");
    rlMyBankCardClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_device_management, "method 'onViewClicked'");
    rlDeviceManagementClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_agreement, "method 'onViewClicked'");
    rlUserAgreementClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_privacy_policy, "method 'onViewClicked'");
    rlPrivacyPolicyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_out, "method 'onViewClicked'");
    tvLoginOutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingAct target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once,
    // as SettingAct.onDestroy does.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields marks the views as gone, and clearing the listeners below
    // drops each view's reference back to the activity.
    target.tvPhone = null;
    target.rlModifyPayPassword = null;
    target.rlCancelAccount = null;

    rlModifyPayPasswordClick.setOnClickListener(null);
    rlModifyPayPasswordClick = null;
    rlCancelAccountClick.setOnClickListener(null);
    rlCancelAccountClick = null;
    tvChangePhoneNumberClick.setOnClickListener(null);
    tvChangePhoneNumberClick = null;
    rlModifyLoginPassClick.setOnClickListener(null);
    rlModifyLoginPassClick = null;
    rlMyBankCardClick.setOnClickListener(null);
    rlMyBankCardClick = null;
    rlDeviceManagementClick.setOnClickListener(null);
    rlDeviceManagementClick = null;
    rlUserAgreementClick.setOnClickListener(null);
    rlUserAgreementClick = null;
    rlPrivacyPolicyClick.setOnClickListener(null);
    rlPrivacyPolicyClick = null;
    tvLoginOutClick.setOnClickListener(null);
    tvLoginOutClick = null;
  }
}
