/*
 * Binds AddBankInfoAct's nine view fields from a root view. Clicks on the bank row, next step,
 * both clear icons and the scan icon all go to its single onViewClicked, which switches on the
 * view id. Each click passes through ButterKnife's debouncing listener. unbind clears the
 * activity's fields, then detaches and drops every clickable view it kept, and calling it twice
 * throws.
 */
package com.misalix.function.my.withdrawal;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalix.R;

public class AddBankInfoAct_ViewBinding implements Unbinder {
  private AddBankInfoAct target;

  /**
   * Clickable views are kept here, apart from the activity's fields, so unbind can remove their
   * listeners; the scan icon has no field in the activity at all.
   */
  private View tvBankView;

  private View tvNextStepView;

  private View ivClear1View;

  private View ivClear2View;

  private View ivBankTakeView;

  public AddBankInfoAct_ViewBinding(AddBankInfoAct target) {
    // The decor view is the lookup root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AddBankInfoAct_ViewBinding(final AddBankInfoAct target, View source) {
    this.target = target;

    View view;
    target.etBankCode = Utils.findRequiredViewAsType(source, R.id.et_bank_code, "field 'etBankCode'", EditText.class);
    // For a view that is both a field and a click target, the view is found once, cast into the
    // field, stored for unbind and given a listener. A missing id or wrong type fails with the
    // description text.
    view = Utils.findRequiredView(source, R.id.tv_bank, "field 'tvBank' and method 'onViewClicked'");
    target.tvBank = Utils.castView(view, R.id.tv_bank, "field 'tvBank'", TextView.class);
    tvBankView = view;
    // ButterKnife's debouncing listener suppresses a click that follows another debounced click
    // too closely, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCardholder = Utils.findRequiredViewAsType(source, R.id.tv_cardholder, "field 'tvCardholder'", TextView.class);
    target.tvIdentityNumber = Utils.findRequiredViewAsType(source, R.id.tv_identity_number, "field 'tvIdentityNumber'", TextView.class);
    target.etMobilePhone = Utils.findRequiredViewAsType(source, R.id.et_mobile_phone, "field 'etMobilePhone'", EditText.class);
    target.layoutMoreInfo = Utils.findRequiredViewAsType(source, R.id.layout_more_info, "field 'layoutMoreInfo'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep' and method 'onViewClicked'");
    target.tvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
    tvNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear1, "field 'ivClear1' and method 'onViewClicked'");
    target.ivClear1 = Utils.castView(view, R.id.iv_clear1, "field 'ivClear1'", ImageView.class);
    ivClear1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear2, "field 'ivClear2' and method 'onViewClicked'");
    target.ivClear2 = Utils.castView(view, R.id.iv_clear2, "field 'ivClear2'", ImageView.class);
    ivClear2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The scan icon is found only so the click handler can be attached.
    view = Utils.findRequiredView(source, R.id.iv_bank_take, "method 'onViewClicked'");
    ivBankTakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddBankInfoAct target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etBankCode = null;
    target.tvBank = null;
    target.tvCardholder = null;
    target.tvIdentityNumber = null;
    target.etMobilePhone = null;
    target.layoutMoreInfo = null;
    target.tvNextStep = null;
    target.ivClear1 = null;
    target.ivClear2 = null;

    // Listeners are removed before the references are dropped, so these views no longer hold
    // listeners that point at the activity.
    tvBankView.setOnClickListener(null);
    tvBankView = null;
    tvNextStepView.setOnClickListener(null);
    tvNextStepView = null;
    ivClear1View.setOnClickListener(null);
    ivClear1View = null;
    ivClear2View.setOnClickListener(null);
    ivClear2View = null;
    ivBankTakeView.setOnClickListener(null);
    ivBankTakeView = null;
  }
}
