/*
 * Connects ScanCodeInvoiceActivity's @BindView fields to their views and releases them. The
 * constructor looks up each id inside a source view, by default the window's decor view, and
 * assigns the result to the matching field. unbind sets the same fields back to null.
 * ButterKnife.bind in the activity's onCreate returns this object, and onDestroy calls unbind on
 * it.
 */
package com.misalix.function.scan;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.laoluo.shapewidget.RadiusTextView;
import com.misalix.R;

public class ScanCodeInvoiceActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then finds it null and throws.
   */
  private ScanCodeInvoiceActivity target;

  public ScanCodeInvoiceActivity_ViewBinding(ScanCodeInvoiceActivity target) {
    // Uses the decor view, so the content view must already be set; onCreate calls setContentView
    // before bind.
    this(target, target.getWindow().getDecorView());
  }

  public ScanCodeInvoiceActivity_ViewBinding(ScanCodeInvoiceActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is missing from the
    // layout or the view has another type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_scan_invoice_back, "field 'ivBack'", ImageView.class);
    target.tvScanInvoiceOperate = Utils.findRequiredViewAsType(source, R.id.tv_scan_invoice_operate, "field 'tvScanInvoiceOperate'", TextView.class);
    target.ivScanInvoiceScan = Utils.findRequiredViewAsType(source, R.id.iv_scan_invoice_scan, "field 'ivScanInvoiceScan'", ImageView.class);
    target.ifvUserFace = Utils.findRequiredViewAsType(source, R.id.ifv_scan_invoice_user_face, "field 'ifvUserFace'", ImageFilterView.class);
    target.rtvAgentLevel = Utils.findRequiredViewAsType(source, R.id.rtv_scan_invoice_agent_level, "field 'rtvAgentLevel'", RadiusTextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_scan_invoice_user_name, "field 'tvUserName'", TextView.class);
    target.tvAuthCode = Utils.findRequiredViewAsType(source, R.id.tv_scan_invoice_auth_code, "field 'tvAuthCode'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_scan_invoice_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.etRemarks = Utils.findRequiredViewAsType(source, R.id.et_scan_invoice_remarks, "field 'etRemarks'", EditText.class);
    target.tvWordCount = Utils.findRequiredViewAsType(source, R.id.tv_scan_invoice_word_count, "field 'tvWordCount'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_scan_invoice_goods, "field 'mRecyclerView'", RecyclerView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_scan_invoice_total_amount, "field 'tvTotalAmount'", TextView.class);
    target.tvTotalPiece = Utils.findRequiredViewAsType(source, R.id.tv_scan_invoice_total_piece, "field 'tvTotalPiece'", TextView.class);
    target.clScanInvoiceBottom = Utils.findRequiredViewAsType(source, R.id.cl_scan_invoice_bottom, "field 'clScanInvoiceBottom'", ConstraintLayout.class);
    target.rtvConfirmDelivery = Utils.findRequiredViewAsType(source, R.id.rtv_scan_invoice_confirm_delivery, "field 'rtvConfirmDelivery'", RadiusTextView.class);
    target.groupSnailOperate = Utils.findRequiredViewAsType(source, R.id.group_scan_operate, "field 'groupSnailOperate'", ConstraintLayout.class);
    target.rtvDelete = Utils.findRequiredViewAsType(source, R.id.rtv_scan_invoice_delete, "field 'rtvDelete'", RadiusTextView.class);
    target.tvSameProductTips = Utils.findRequiredViewAsType(source, R.id.tv_same_product_tips, "field 'tvSameProductTips'", TextView.class);
  }

  @Override
  public void unbind() {
    ScanCodeInvoiceActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field stops the activity from holding views after destroy; reading one
    // afterwards yields null.
    target.ivBack = null;
    target.tvScanInvoiceOperate = null;
    target.ivScanInvoiceScan = null;
    target.ifvUserFace = null;
    target.rtvAgentLevel = null;
    target.tvUserName = null;
    target.tvAuthCode = null;
    target.tvPhoneNumber = null;
    target.etRemarks = null;
    target.tvWordCount = null;
    target.mRecyclerView = null;
    target.tvTotalAmount = null;
    target.tvTotalPiece = null;
    target.clScanInvoiceBottom = null;
    target.rtvConfirmDelivery = null;
    target.groupSnailOperate = null;
    target.rtvDelete = null;
    target.tvSameProductTips = null;
  }
}
