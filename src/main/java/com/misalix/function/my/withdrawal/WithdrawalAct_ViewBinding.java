/*
 * Connects WithdrawalAct's fields and clicks to its layout. The constructor looks up each view by
 * id in the source view and assigns it to the activity's field. For the five clickable views it
 * installs a DebouncingOnClickListener that forwards to onViewClicked, and it keeps each of those
 * views so unbind can detach the listener. The activity gets this binding from ButterKnife.bind in
 * onCreate and releases it in onDestroy, and unbind may run only once.
 */
package com.misalix.function.my.withdrawal;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalix.R;

public class WithdrawalAct_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private WithdrawalAct target;

  private View viewBack;

  private View viewContactCustomer;

  private View viewWithdrawal;

  private View viewWithdrawalAccount;

  private View viewWithdrawalRecord;

  public WithdrawalAct_ViewBinding(WithdrawalAct target) {
    // Defaults the lookup root to the window's decor view, so every id in the content set before
    // bind can be found.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawalAct_ViewBinding(final WithdrawalAct target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has another type; the quoted text names the field in
    // that error.
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", ConstraintLayout.class);
    target.tvPayeeName = Utils.findRequiredViewAsType(source, R.id.tv_payee_name, "field 'tvPayeeName'", TextView.class);
    // This view is both a field and a click target, so it is found once, cast for the field, and
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_withdrawal_account, "field 'tvWithdrawalAccount' and method 'onViewClicked'");
    target.tvWithdrawalAccount = Utils.castView(view, R.id.tv_withdrawal_account, "field 'tvWithdrawalAccount'", TextView.class);
    viewWithdrawalAccount = view;
    // The debouncing listener drops rapid repeat taps, so one quick double tap does not send two
    // requests or open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvBeneficiaryBank = Utils.findRequiredViewAsType(source, R.id.tv_beneficiary_bank, "field 'tvBeneficiaryBank'", TextView.class);
    target.tvWithdrawalAmount = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_amount, "field 'tvWithdrawalAmount'", TextView.class);
    target.tvHandlingFee = Utils.findRequiredViewAsType(source, R.id.tv_handling_fee, "field 'tvHandlingFee'", TextView.class);
    target.tvAmountAccount = Utils.findRequiredViewAsType(source, R.id.tv_amount_account, "field 'tvAmountAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_contact_customer, "field 'tvContactCustomer' and method 'onViewClicked'");
    target.tvContactCustomer = Utils.castView(view, R.id.tv_contact_customer, "field 'tvContactCustomer'", TextView.class);
    viewContactCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvWithdrawalCard = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_card, "field 'tvWithdrawalCard'", TextView.class);
    // The back icon has no field, only a click handler, so it is kept solely in viewBack for
    // unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdrawal_record, "method 'onViewClicked'");
    viewWithdrawalRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdrawal, "method 'onViewClicked'");
    viewWithdrawal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawalAct target = this.target;
    // A second unbind fails here instead of silently nulling already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTop = null;
    target.tvPayeeName = null;
    target.tvWithdrawalAccount = null;
    target.tvBeneficiaryBank = null;
    target.tvWithdrawalAmount = null;
    target.tvHandlingFee = null;
    target.tvAmountAccount = null;
    target.tvContactCustomer = null;
    target.tvWithdrawalCard = null;

    // Listeners are removed so the views no longer hold the anonymous listeners, which reference
    // the activity.
    viewWithdrawalAccount.setOnClickListener(null);
    viewWithdrawalAccount = null;
    viewContactCustomer.setOnClickListener(null);
    viewContactCustomer = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewWithdrawalRecord.setOnClickListener(null);
    viewWithdrawalRecord = null;
    viewWithdrawal.setOnClickListener(null);
    viewWithdrawal = null;
  }
}
