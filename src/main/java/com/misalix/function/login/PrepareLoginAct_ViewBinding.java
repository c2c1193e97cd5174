/*
 * Connects PrepareLoginAct to its layout: it fills the three view fields and sends clicks from
 * seven views to onViewClicked. Each view is looked up under the given root, type-checked where a
 * field receives it, and kept here so unbind() can detach it. unbind() clears the activity's
 * fields and every listener, and it can run only once.
 */
package com.misalix.function.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalix.R;

public class PrepareLoginAct_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which both marks the binding as cleared and releases the activity.
   */
  private PrepareLoginAct target;

  private View ivCloseView;
  private View ivAgreementView;
  private View layoutWechatLoginView;
  private View privacyAgreementView;
  private View userSignAgreementView;
  private View phoneLoginView;
  private View signView;

  public PrepareLoginAct_ViewBinding(PrepareLoginAct target) {
    // Binding from the activity alone uses its window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public PrepareLoginAct_ViewBinding(final PrepareLoginAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, so a layout change to another widget
    // type fails here at bind time.
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // DebouncingOnClickListener drops a click that arrives before an earlier click has been
    // handled, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_agreement, "field 'ivAgreement' and method 'onViewClicked'");
    target.ivAgreement = Utils.castView(view, R.id.iv_agreement, "field 'ivAgreement'", ImageView.class);
    ivAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_wechat_login, "field 'layoutWechatLogin' and method 'onViewClicked'");
    target.layoutWechatLogin = Utils.castView(view, R.id.layout_wechat_login, "field 'layoutWechatLogin'", LinearLayout.class);
    layoutWechatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The remaining four views have no field in the activity; they are bound only for their click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_privacy_agreement, "method 'onViewClicked'");
    privacyAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_sign_agreement, "method 'onViewClicked'");
    userSignAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_phone_login, "method 'onViewClicked'");
    phoneLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign, "method 'onViewClicked'");
    signView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PrepareLoginAct target = this.target;
    // A second unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.ivAgreement = null;
    target.layoutWechatLogin = null;

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // it reachable.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ivAgreementView.setOnClickListener(null);
    ivAgreementView = null;
    layoutWechatLoginView.setOnClickListener(null);
    layoutWechatLoginView = null;
    privacyAgreementView.setOnClickListener(null);
    privacyAgreementView = null;
    userSignAgreementView.setOnClickListener(null);
    userSignAgreementView = null;
    phoneLoginView.setOnClickListener(null);
    phoneLoginView = null;
    signView.setOnClickListener(null);
    signView = null;
  }
}
