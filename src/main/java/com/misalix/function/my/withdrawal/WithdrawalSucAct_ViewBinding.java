/*
 * Binds WithdrawalSucAct's views and its close-icon click for ButterKnife. The one-argument
 * constructor looks views up in the activity's window decor view. The two-argument constructor
 * finds each id in source, assigns it to the activity's package-private fields and wires the close
 * icon to onViewClicked. unbind nulls every field and detaches the listener, and it works only
 * once.
 */
package com.misalix.function.my.withdrawal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalix.R;

public class WithdrawalSucAct_ViewBinding implements Unbinder {
  private WithdrawalSucAct target;

  /**
   * Kept so that unbind can remove the click listener from this same view.
   */
  private View ivCloseView;

  public WithdrawalSucAct_ViewBinding(WithdrawalSucAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawalSucAct_ViewBinding(final WithdrawalSucAct target, View source) {
    this.target = target;

    View view;
    // Fails at bind time if the layout has no iv_close view.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // The debouncing listener drops repeated clicks in quick succession, so a fast double tap runs
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvPayeeName = Utils.findRequiredViewAsType(source, R.id.tv_payee_name, "field 'tvPayeeName'", TextView.class);
    target.tvWithdrawalAccount = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_account, "field 'tvWithdrawalAccount'", TextView.class);
    target.tvBeneficiaryBank = Utils.findRequiredViewAsType(source, R.id.tv_beneficiary_bank, "field 'tvBeneficiaryBank'", TextView.class);
    target.tvWithdrawalAmount = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_amount, "field 'tvWithdrawalAmount'", TextView.class);
    target.tvHandlingFee = Utils.findRequiredViewAsType(source, R.id.tv_handling_fee, "field 'tvHandlingFee'", TextView.class);
    target.tvAmountAccount = Utils.findRequiredViewAsType(source, R.id.tv_amount_account, "field 'tvAmountAccount'", TextView.class);
    target.tvSubmitSuccess = Utils.findRequiredViewAsType(source, R.id.tv_submit_success, "field 'tvSubmitSuccess'", TextView.class);
  }

  @Override
  public void unbind() {
    WithdrawalSucAct target = this.target;
    // A second unbind fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvPayeeName = null;
    target.tvWithdrawalAccount = null;
    target.tvBeneficiaryBank = null;
    target.tvWithdrawalAmount = null;
    target.tvHandlingFee = null;
    target.tvAmountAccount = null;
    target.tvSubmitSuccess = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
