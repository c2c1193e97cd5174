/*
 * Binds the recharge screen's thirteen views from a root view onto fields of
 * WalletRechargeNewActivity, and nulls those fields again on unbind. It registers no click
 * listeners. The constructor must run after the activity's layout is set, because each lookup is
 * required and fails when an id is missing or the view has another type. After unbind has cleared
 * the bindings, a second call throws.
 */
package com.misalix.function.my.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.laoluo.shapewidget.RadiusLinearLayout;
import com.laoluo.shapewidget.RadiusTextView;
import com.misalix.R;

public class WalletRechargeNewActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the activity; it is set to null there, which marks this binder
   * as spent.
   */
  private WalletRechargeNewActivity target;

  /**
   * Uses the window's decor view as the lookup root, so every id must exist somewhere in the
   * activity's window.
   */
  public WalletRechargeNewActivity_ViewBinding(WalletRechargeNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WalletRechargeNewActivity_ViewBinding(WalletRechargeNewActivity target, View source) {
    this.target = target;

    // Each lookup passes a description string that ButterKnife puts in its error message when the
    // view is missing or has the wrong type.
    target.ivWalletImg = Utils.findRequiredViewAsType(source, R.id.iv_wallet_img, "field 'ivWalletImg'", ImageView.class);
    target.tvWalletRechargeName = Utils.findRequiredViewAsType(source, R.id.tv_wallet_recharge_name, "field 'tvWalletRechargeName'", TextView.class);
    target.tvWalletRechargeNumMoney = Utils.findRequiredViewAsType(source, R.id.tv_wallet_recharge_num_money, "field 'tvWalletRechargeNumMoney'", TextView.class);
    target.etRechargeAmount = Utils.findRequiredViewAsType(source, R.id.et_wallet_recharge_amount, "field 'etRechargeAmount'", EditText.class);
    target.rllOrdinaryWallet = Utils.findRequiredViewAsType(source, R.id.rll_ordinary_wallet, "field 'rllOrdinaryWallet'", RadiusLinearLayout.class);
    target.tvWalletRechargeTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_wallet_recharge_total_num, "field 'tvWalletRechargeTotalNum'", TextView.class);
    // The field tvWalletRechargeMoney is bound to the id tv_wallet_recharge_total_money, so the
    // two names differ here; renaming either side means keeping the other in step.
    target.tvWalletRechargeMoney = Utils.findRequiredViewAsType(source, R.id.tv_wallet_recharge_total_money, "field 'tvWalletRechargeMoney'", TextView.class);
    target.rllOtherWallet = Utils.findRequiredViewAsType(source, R.id.rll_other_wallet, "field 'rllOtherWallet'", RadiusLinearLayout.class);
    target.tvWalletSubtract = Utils.findRequiredViewAsType(source, R.id.tv_wallet_subtract, "field 'tvWalletSubtract'", TextView.class);
    target.tvWalletAdd = Utils.findRequiredViewAsType(source, R.id.tv_wallet_add, "field 'tvWalletAdd'", TextView.class);
    target.etRechargeNum = Utils.findRequiredViewAsType(source, R.id.et_recharge_num, "field 'etRechargeNum'", EditText.class);
    target.rvRechargeAnnex = Utils.findRequiredViewAsType(source, R.id.rv_recharge_annex, "field 'rvRechargeAnnex'", RecyclerView.class);
    target.rtvConfirmRecharge = Utils.findRequiredViewAsType(source, R.id.rtv_confirm_recharge, "field 'rtvConfirmRecharge'", RadiusTextView.class);
  }

  @Override
  public void unbind() {
    WalletRechargeNewActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later unbind call hits the check above.
    this.target = null;

    // Nulling the fields drops the activity's references to these views, so any code that touches
    // them after unbind sees null.
    target.ivWalletImg = null;
    target.tvWalletRechargeName = null;
    target.tvWalletRechargeNumMoney = null;
    target.etRechargeAmount = null;
    target.rllOrdinaryWallet = null;
    target.tvWalletRechargeTotalNum = null;
    target.tvWalletRechargeMoney = null;
    target.rllOtherWallet = null;
    target.tvWalletSubtract = null;
    target.tvWalletAdd = null;
    target.etRechargeNum = null;
    target.rvRechargeAnnex = null;
    target.rtvConfirmRecharge = null;
  }
}
