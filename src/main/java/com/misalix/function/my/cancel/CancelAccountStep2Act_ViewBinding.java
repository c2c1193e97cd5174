/*
 * Connects a CancelAccountStep2Act layout to the activity's view fields and sends clicks on eleven
 * views to its single onViewClicked handler. The constructor searches a source view for each id,
 * casts the view to the field's type and stores it on the target. For each clickable view it also
 * keeps the view in a field of its own and attaches a debouncing click listener. unbind reverses
 * this: it nulls the target's view fields and removes every stored listener, and it works only
 * once per instance.
 */
package com.misalix.function.my.cancel;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalix.R;

/**
 * The target is held only until unbind; a null target means the bindings have already been
 * cleared.
 */
public class CancelAccountStep2Act_ViewBinding implements Unbinder {
  private CancelAccountStep2Act target;

  /**
   * These views are kept only so that unbind can remove their click listeners; the last four have
   * no matching field on the target.
   */
  private View clearCodeView;
  private View bankTakeView;
  private View selectBankInfoView;
  private View cancelView;
  private View accountBankOtherView;
  private View resultView;
  private View picView;
  private View yourselfView;
  private View othersView;
  private View applicationTemplateView;
  private View uploadAgainView;

  /**
   * This constructor searches the activity's window decor view, so the activity's content view
   * must be set before it runs, or the required lookups fail.
   */
  public CancelAccountStep2Act_ViewBinding(CancelAccountStep2Act target) {
    this(target, target.getWindow().getDecorView());
  }

  public CancelAccountStep2Act_ViewBinding(final CancelAccountStep2Act target, View source) {
    this.target = target;

    View view;
    // Each findRequired call fails when the id is missing from source, and the quoted text names
    // the field in that error.
    target.tvAccountBank = Utils.findRequiredViewAsType(source, R.id.tv_account_bank, "field 'tvAccountBank'", TextView.class);
    target.etBankCode = Utils.findRequiredViewAsType(source, R.id.et_bank_code, "field 'etBankCode'", EditText.class);
    target.tvAccountCode = Utils.findRequiredViewAsType(source, R.id.tv_account_code, "field 'tvAccountCode'", TextView.class);
    // Each view is looked up once and used three ways: it is cast into the target field, given a
    // click listener, and kept here for unbind.
    view = Utils.findRequiredView(source, R.id.iv_clear_code, "field 'ivClearCode' and method 'onViewClicked'");
    target.ivClearCode = Utils.castView(view, R.id.iv_clear_code, "field 'ivClearCode'", ImageView.class);
    clearCodeView = view;
    // DebouncingOnClickListener ignores a click that comes right after one it has accepted, so a
    // quick double tap reaches onViewClicked once. Every listener passes the clicked view, so the
    // handler can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bank_take, "field 'ivBankTake' and method 'onViewClicked'");
    target.ivBankTake = Utils.castView(view, R.id.iv_bank_take, "field 'ivBankTake'", ImageView.class);
    bankTakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_bank_info, "field 'tvSelectBankInfo' and method 'onViewClicked'");
    target.tvSelectBankInfo = Utils.castView(view, R.id.tv_select_bank_info, "field 'tvSelectBankInfo'", TextView.class);
    selectBankInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutSelf = Utils.findRequiredViewAsType(source, R.id.layout_self, "field 'layoutSelf'", ConstraintLayout.class);
    target.etAccountName = Utils.findRequiredViewAsType(source, R.id.et_account_name, "field 'etAccountName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_account_bank_other, "field 'tvAccountBankOther' and method 'onViewClicked'");
    target.tvAccountBankOther = Utils.castView(view, R.id.tv_account_bank_other, "field 'tvAccountBankOther'", TextView.class);
    accountBankOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_result, "field 'ivResult' and method 'onViewClicked'");
    target.ivResult = Utils.castView(view, R.id.iv_result, "field 'ivResult'", ImageView.class);
    resultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutResult = Utils.findRequiredViewAsType(source, R.id.layout_result, "field 'layoutResult'", RelativeLayout.class);
    target.tvTakePhoto = Utils.findRequiredViewAsType(source, R.id.tv_take_photo, "field 'tvTakePhoto'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_pic, "field 'layoutPic' and method 'onViewClicked'");
    target.layoutPic = Utils.castView(view, R.id.layout_pic, "field 'layoutPic'", RelativeLayout.class);
    picView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutOther = Utils.findRequiredViewAsType(source, R.id.layout_other, "field 'layoutOther'", ConstraintLayout.class);
    target.ivSubmitting = Utils.findRequiredViewAsType(source, R.id.iv_submitting, "field 'ivSubmitting'", ImageView.class);
    target.layoutSubmitting = Utils.findRequiredViewAsType(source, R.id.layout_submitting, "field 'layoutSubmitting'", LinearLayout.class);
    // Only a click is bound here, because rv_yourself has no field on the target; the same holds
    // for the next three views.
    view = Utils.findRequiredView(source, R.id.rv_yourself, "method 'onViewClicked'");
    yourselfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_others, "method 'onViewClicked'");
    othersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_application_template, "method 'onViewClicked'");
    applicationTemplateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload_again, "method 'onViewClicked'");
    uploadAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so a second unbind call fails
    // the null check and throws.
    CancelAccountStep2Act target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These fields are nulled so the activity no longer refers to the layout's views after unbind.
    target.tvAccountBank = null;
    target.etBankCode = null;
    target.tvAccountCode = null;
    target.ivClearCode = null;
    target.ivBankTake = null;
    target.tvSelectBankInfo = null;
    target.tvCancel = null;
    target.layoutSelf = null;
    target.etAccountName = null;
    target.tvAccountBankOther = null;
    target.ivResult = null;
    target.layoutResult = null;
    target.tvTakePhoto = null;
    target.layoutPic = null;
    target.layoutOther = null;
    target.ivSubmitting = null;
    target.layoutSubmitting = null;

    // Removing each listener drops the anonymous listener's captured target reference before the
    // stored view is released.
    clearCodeView.setOnClickListener(null);
    clearCodeView = null;
    bankTakeView.setOnClickListener(null);
    bankTakeView = null;
    selectBankInfoView.setOnClickListener(null);
    selectBankInfoView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    accountBankOtherView.setOnClickListener(null);
    accountBankOtherView = null;
    resultView.setOnClickListener(null);
    resultView = null;
    picView.setOnClickListener(null);
    picView = null;
    yourselfView.setOnClickListener(null);
    yourselfView = null;
    othersView.setOnClickListener(null);
    othersView = null;
    applicationTemplateView.setOnClickListener(null);
    applicationTemplateView = null;
    uploadAgainView.setOnClickListener(null);
    uploadAgainView = null;
  }
}
