/*
 * Binds CancelApprovalAct's header, payee fields and timeline list to its fields, and sends clicks
 * on the close, customer-service and cancel views to its onViewClicked. Those three clickable
 * views are never assigned to the activity. They are held here only so that unbind can detach
 * their listeners.
 */
package com.misalix.function.my.cancel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalix.R;

public class CancelApprovalAct_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  private CancelApprovalAct target;

  private View closeView;
  private View customerServiceView;
  private View cancelView;

  public CancelApprovalAct_ViewBinding(CancelApprovalAct target) {
    // Looks views up from the decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public CancelApprovalAct_ViewBinding(final CancelApprovalAct target, View source) {
    this.target = target;

    View view;
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", ConstraintLayout.class);
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
    target.tvPayeeName = Utils.findRequiredViewAsType(source, R.id.tv_payee_name, "field 'tvPayeeName'", TextView.class);
    target.tvWithdrawalAccount = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_account, "field 'tvWithdrawalAccount'", TextView.class);
    target.tvBeneficiaryBank = Utils.findRequiredViewAsType(source, R.id.tv_beneficiary_bank, "field 'tvBeneficiaryBank'", TextView.class);
    target.rvProgress = Utils.findRequiredViewAsType(source, R.id.rv_progress, "field 'rvProgress'", RecyclerView.class);
    // Required lookup: a layout without this id makes construction throw, and the text names the
    // method that needs the view.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    closeView = view;
    // Debounced, so a rapid double tap on close triggers goBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_customer_service, "method 'onViewClicked'");
    customerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    cancelView = view;
    // A burst of taps on cancel opens a single confirmation dialog instead of one per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CancelApprovalAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTop = null;
    target.ivPicture = null;
    target.tvPayeeName = null;
    target.tvWithdrawalAccount = null;
    target.tvBeneficiaryBank = null;
    target.rvProgress = null;

    // Listeners are cleared after the fields, so clicks can no longer reach the released activity.
    closeView.setOnClickListener(null);
    closeView = null;
    customerServiceView.setOnClickListener(null);
    customerServiceView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
