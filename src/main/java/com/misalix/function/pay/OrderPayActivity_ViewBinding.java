/*
 * Finds fourteen views by resource id inside a root view and assigns them to fields of an
 * OrderPayActivity, then sets those fields back to null when unbind is called. The constructor
 * binds and unbind releases, and unbind works only once per binding instance.
 */
package com.misalix.function.pay;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.laoluo.shapewidget.RadiusTextView;
import com.misalix.R;

public class OrderPayActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. A null value means the bindings have already been
   * cleared.
   */
  private OrderPayActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set before this runs.
   */
  public OrderPayActivity_ViewBinding(OrderPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is absent from the source or the view is not of the given class.
   * The quoted string names the field in that error. Fields are assigned in order, so a failure
   * leaves the earlier fields set.
   */
  public OrderPayActivity_ViewBinding(OrderPayActivity target, View source) {
    this.target = target;

    target.tvPayOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_pay_order_no, "field 'tvPayOrderNo'", TextView.class);
    target.tvPaymentAmount = Utils.findRequiredViewAsType(source, R.id.tv_payment_amount, "field 'tvPaymentAmount'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_offline_pay_annex, "field 'mRecyclerView'", RecyclerView.class);
    target.rtvConfirmPayment = Utils.findRequiredViewAsType(source, R.id.rtv_confirm_payment, "field 'rtvConfirmPayment'", RadiusTextView.class);
    target.tvPaymentAmountTips = Utils.findRequiredViewAsType(source, R.id.tv_payment_amount_tips, "field 'tvPaymentAmountTips'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.etRedemptionCode = Utils.findRequiredViewAsType(source, R.id.et_redemption_code, "field 'etRedemptionCode'", EditText.class);
    target.groupRedemptionCode = Utils.findRequiredViewAsType(source, R.id.group_redemption_code, "field 'groupRedemptionCode'", Group.class);
    target.groupPayOrderNo = Utils.findRequiredViewAsType(source, R.id.group_pay_order_no, "field 'groupPayOrderNo'", Group.class);
    // This field and groupNotEditable are bound as ConstraintLayout views, whereas the other two
    // group fields are bound as Group.
    target.groupEditable = Utils.findRequiredViewAsType(source, R.id.group_order_pay_editable, "field 'groupEditable'", ConstraintLayout.class);
    target.tvContainMargin = Utils.findRequiredViewAsType(source, R.id.tv_contain_margin, "field 'tvContainMargin'", TextView.class);
    target.etRechargeAmount = Utils.findRequiredViewAsType(source, R.id.et_recharge_amount, "field 'etRechargeAmount'", EditText.class);
    target.ivClearAmount = Utils.findRequiredViewAsType(source, R.id.iv_clear_amount, "field 'ivClearAmount'", ImageView.class);
    target.groupNotEditable = Utils.findRequiredViewAsType(source, R.id.group_order_pay_not_editable, "field 'groupNotEditable'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local and clears the field before releasing views, so a second call
    // throws instead of running again.
    OrderPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the activity let go of its views. Any later use of these
    // fields sees null.
    target.tvPayOrderNo = null;
    target.tvPaymentAmount = null;
    target.mRecyclerView = null;
    target.rtvConfirmPayment = null;
    target.tvPaymentAmountTips = null;
    target.tvPayType = null;
    target.etRedemptionCode = null;
    target.groupRedemptionCode = null;
    target.groupPayOrderNo = null;
    target.groupEditable = null;
    target.tvContainMargin = null;
    target.etRechargeAmount = null;
    target.ivClearAmount = null;
    target.groupNotEditable = null;
  }
}
