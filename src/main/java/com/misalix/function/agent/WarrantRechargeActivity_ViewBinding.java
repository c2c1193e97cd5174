/*
 * Attaches the recharge screen's seven view fields to views found by id under a root view, and
 * detaches them again on unbind. The one-argument constructor uses the window's decor view as that
 * root. Each lookup goes through ButterKnife's required-view helper, so a missing id or a view of
 * the wrong class makes construction fail with a message naming the field. Binding happens once
 * per instance: after unbind the target reference is gone and a second unbind throws.
 */
package com.misalix.function.agent;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.laoluo.shapewidget.RadiusTextView;
import com.misalix.R;

public class WarrantRechargeActivity_ViewBinding implements Unbinder {
  private WarrantRechargeActivity target;

  public WarrantRechargeActivity_ViewBinding(WarrantRechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WarrantRechargeActivity_ViewBinding(WarrantRechargeActivity target, View source) {
    this.target = target;

    target.iconBack = Utils.findRequiredViewAsType(source, R.id.img_warrant_recharge_back, "field 'iconBack'", ImageView.class);
    target.titleWarrantText = Utils.findRequiredViewAsType(source, R.id.title_warrant_text, "field 'titleWarrantText'", TextView.class);
    target.tvWarrantAmount = Utils.findRequiredViewAsType(source, R.id.tv_warrant_amount, "field 'tvWarrantAmount'", TextView.class);
    target.tvWarrantAmountRecharge = Utils.findRequiredViewAsType(source, R.id.tv_warrant_amount_recharge, "field 'tvWarrantAmountRecharge'", TextView.class);
    target.tvWarrantOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_warrant_order_num, "field 'tvWarrantOrderNum'", TextView.class);
    target.tvWarrantPaymentMethod = Utils.findRequiredViewAsType(source, R.id.tv_warrant_payment_method, "field 'tvWarrantPaymentMethod'", TextView.class);
    target.rtvConfirmWarrantPay = Utils.findRequiredViewAsType(source, R.id.rtv_confirm_warrant_pay, "field 'rtvConfirmWarrantPay'", RadiusTextView.class);
  }

  @Override
  public void unbind() {
    WarrantRechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so any later unbind call fails at the
    // null check above.
    this.target = null;

    target.iconBack = null;
    target.titleWarrantText = null;
    target.tvWarrantAmount = null;
    target.tvWarrantAmountRecharge = null;
    target.tvWarrantOrderNum = null;
    target.tvWarrantPaymentMethod = null;
    target.rtvConfirmWarrantPay = null;
  }
}
