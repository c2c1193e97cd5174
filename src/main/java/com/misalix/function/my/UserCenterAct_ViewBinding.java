/*
 * Connects UserCenterAct's annotated fields to views in its layout and routes clicks on the unbind
 * button, the WeChat row and the address row to onViewClicked. The constructor looks up every
 * view. unbind later clears the fields and listeners the constructor set, so it runs once, after
 * the activity is done with its views.
 */
package com.misalix.function.my;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalix.R;

public class UserCenterAct_ViewBinding implements Unbinder {
  private UserCenterAct target;

  private View view7f090a8e;

  private View view7f090420;

  private View view7f0903ff;

  /**
   * Uses the window's decor view as the root, so each lookup searches the activity's whole
   * content.
   */
  public UserCenterAct_ViewBinding(UserCenterAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserCenterAct_ViewBinding(final UserCenterAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another class, so the
    // layout must keep these ids and view types.
    target.tvUserNick = Utils.findRequiredViewAsType(source, R.id.tv_user_nick, "field 'tvUserNick'", TextView.class);
    target.tvUserSex = Utils.findRequiredViewAsType(source, R.id.tv_user_sex, "field 'tvUserSex'", TextView.class);
    target.tvUserBirth = Utils.findRequiredViewAsType(source, R.id.tv_user_birth, "field 'tvUserBirth'", TextView.class);
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    target.tvBindWechat = Utils.findRequiredViewAsType(source, R.id.tv_bind_wechat, "field 'tvBindWechat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_unbind_wechat, "field 'tvUnbindWechat' and method 'onViewClicked'");
    target.tvUnbindWechat = Utils.castView(view, R.id.tv_unbind_wechat, "field 'tvUnbindWechat'", TextView.class);
    // The clickable view is kept in a field so unbind can detach its listener later.
    view7f090a8e = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, then passes the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVision = Utils.findRequiredViewAsType(source, R.id.tv_vision, "field 'tvVision'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    view = Utils.findRequiredView(source, R.id.rl_weChat, "field 'rlWeChat' and method 'onViewClicked'");
    target.rlWeChat = Utils.castView(view, R.id.rl_weChat, "field 'rlWeChat'", RelativeLayout.class);
    view7f090420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The address row has no field in the activity; it is looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.rl_address, "method 'onViewClicked'");
    view7f0903ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserCenterAct target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserNick = null;
    target.tvUserSex = null;
    target.tvUserBirth = null;
    target.tvWechat = null;
    target.tvBindWechat = null;
    target.tvUnbindWechat = null;
    target.tvVision = null;
    target.viewLine = null;
    target.rlWeChat = null;

    view7f090a8e.setOnClickListener(null);
    view7f090a8e = null;
    view7f090420.setOnClickListener(null);
    view7f090420 = null;
    view7f0903ff.setOnClickListener(null);
    view7f0903ff = null;
  }
}
