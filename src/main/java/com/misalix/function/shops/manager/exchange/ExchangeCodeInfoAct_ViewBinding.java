/*
 * Connects ExchangeCodeInfoAct's eight view fields to their layout views by id and clears them
 * again. The one-argument constructor searches the activity's window decor view, while the
 * two-argument one searches any given source view. findRequiredViewAsType fails when an id is
 * absent or has another type, naming the quoted field in its message. After unbind the activity no
 * longer holds these views.
 */
package com.misalix.function.shops.manager.exchange;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misalix.R;

public class ExchangeCodeInfoAct_ViewBinding implements Unbinder {
  private ExchangeCodeInfoAct target;

  public ExchangeCodeInfoAct_ViewBinding(ExchangeCodeInfoAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExchangeCodeInfoAct_ViewBinding(ExchangeCodeInfoAct target, View source) {
    this.target = target;

    target.tvUsersAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_users_author_name, "field 'tvUsersAuthorName'", TextView.class);
    target.tvUsersPhone = Utils.findRequiredViewAsType(source, R.id.tv_users_phone, "field 'tvUsersPhone'", TextView.class);
    target.tvUsersWechat = Utils.findRequiredViewAsType(source, R.id.tv_users_wechat, "field 'tvUsersWechat'", TextView.class);
    target.tvUsersCode = Utils.findRequiredViewAsType(source, R.id.tv_users_code, "field 'tvUsersCode'", TextView.class);
    target.tvUserTime = Utils.findRequiredViewAsType(source, R.id.tv_user_time, "field 'tvUserTime'", TextView.class);
    target.tvExchangeCode = Utils.findRequiredViewAsType(source, R.id.tv_exchange_code, "field 'tvExchangeCode'", TextView.class);
    target.tvExchangeCodeName = Utils.findRequiredViewAsType(source, R.id.tv_exchange_code_name, "field 'tvExchangeCodeName'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ExchangeCodeInfoAct target = this.target;
    // target is nulled on the first call, so a second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset here, so the activity keeps no view from the old
    // layout after onDestroy.
    target.tvUsersAuthorName = null;
    target.tvUsersPhone = null;
    target.tvUsersWechat = null;
    target.tvUsersCode = null;
    target.tvUserTime = null;
    target.tvExchangeCode = null;
    target.tvExchangeCodeName = null;
    target.rootLayout = null;
  }
}
