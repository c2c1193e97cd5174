/*
 * Links the five offline-payment views — the order number, amount and tip labels, the voucher grid
 * and the confirm button — to the activity's fields by id. unbind clears them when the activity is
 * destroyed.
 */
package com.misalix.function.pay;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.laoluo.shapewidget.RadiusTextView;
import com.misalix.R;

public class OfflinePayActivity_ViewBinding implements Unbinder {
  private OfflinePayActivity target;

  /**
   * Uses the window's decor view, so the content view must be set first, as the activity does
   * before binding.
   */
  public OfflinePayActivity_ViewBinding(OfflinePayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OfflinePayActivity_ViewBinding(OfflinePayActivity target, View source) {
    this.target = target;

    // Each required lookup fails at once when the id is missing from the layout or the view has
    // another type.
    target.tvOfflinePaymentNo = Utils.findRequiredViewAsType(source, R.id.tv_offline_payment_no, "field 'tvOfflinePaymentNo'", TextView.class);
    target.tvPaymentAmount = Utils.findRequiredViewAsType(source, R.id.tv_payment_amount, "field 'tvPaymentAmount'", TextView.class);
    target.tvPaymentAmountTips = Utils.findRequiredViewAsType(source, R.id.tv_payment_amount_tips, "field 'tvPaymentAmountTips'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_offline_pay_annex, "field 'mRecyclerView'", RecyclerView.class);
    target.rtvConfirmPayment = Utils.findRequiredViewAsType(source, R.id.rtv_confirm_payment, "field 'rtvConfirmPayment'", RadiusTextView.class);
  }

  @Override
  public void unbind() {
    OfflinePayActivity target = this.target;
    // Calling unbind twice throws, so the activity unbinds only once, in onDestroy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOfflinePaymentNo = null;
    target.tvPaymentAmount = null;
    target.tvPaymentAmountTips = null;
    target.mRecyclerView = null;
    target.rtvConfirmPayment = null;
  }
}
