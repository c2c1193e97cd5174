/*
 * Binds the wallet recharge screen's view fields to views found by resource ID, and releases them
 * again on unbind. The constructor stores the activity as the target and fills each field from the
 * source view. The stored target doubles as the bound-state flag: unbind checks it, clears it,
 * then nulls the same fields that were bound.
 */
package com.misalix.function.my.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.laoluo.shapewidget.RadiusTextView;
import com.misalix.R;

public class WalletRechargeActivity_ViewBinding implements Unbinder {
  private WalletRechargeActivity target;

  public WalletRechargeActivity_ViewBinding(WalletRechargeActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public WalletRechargeActivity_ViewBinding(WalletRechargeActivity target, View source) {
    this.target = target;

    // Each required lookup throws if its ID is absent from the source view or the view cannot be
    // cast to the given class.
    target.etRechargeAmount = Utils.findRequiredViewAsType(source, R.id.et_recharge_amount, "field 'etRechargeAmount'", EditText.class);
    target.tvIncludingMargin = Utils.findRequiredViewAsType(source, R.id.tv_including_margin, "field 'tvIncludingMargin'", TextView.class);
    target.ivClearAmount = Utils.findRequiredViewAsType(source, R.id.iv_clear_amount, "field 'ivClearAmount'", ImageView.class);
    target.rvRechargeAnnex = Utils.findRequiredViewAsType(source, R.id.rv_recharge_annex, "field 'rvRechargeAnnex'", RecyclerView.class);
    target.groupRedemptionCode = Utils.findRequiredViewAsType(source, R.id.groupRedemptionCode, "field 'groupRedemptionCode'", Group.class);
    // Looked up as a plain View, so no type cast is applied.
    target.viewRedemptionCode = Utils.findRequiredView(source, R.id.view_redemption_code, "field 'viewRedemptionCode'");
    target.tvEnterRedemptionCode = Utils.findRequiredViewAsType(source, R.id.tv_enter_redemption_code, "field 'tvEnterRedemptionCode'", TextView.class);
    target.tvLessAmount = Utils.findRequiredViewAsType(source, R.id.tv_less_amount, "field 'tvLessAmount'", TextView.class);
    target.rtvConfirmRecharge = Utils.findRequiredViewAsType(source, R.id.rtv_confirm_recharge, "field 'rtvConfirmRecharge'", RadiusTextView.class);
  }

  @Override
  public void unbind() {
    WalletRechargeActivity target = this.target;
    // Makes unbind single-use, so a second call throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeat call hits the guard above.
    this.target = null;

    // Dropping these references lets the views be released once the screen is gone.
    target.etRechargeAmount = null;
    target.tvIncludingMargin = null;
    target.ivClearAmount = null;
    target.rvRechargeAnnex = null;
    target.groupRedemptionCode = null;
    target.viewRedemptionCode = null;
    target.tvEnterRedemptionCode = null;
    target.tvLessAmount = null;
    target.rtvConfirmRecharge = null;
  }
}
