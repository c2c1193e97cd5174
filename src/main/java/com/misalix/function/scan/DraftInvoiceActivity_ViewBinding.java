/*
 * Connects the fields of a DraftInvoiceActivity to the views in its layout, and later disconnects
 * them, under the ButterKnife Unbinder contract. A constructor looks up twenty-one view ids under
 * a root view and assigns each one, cast to its declared type, to a field of the activity. unbind
 * sets the same fields back to null. The binding holds the activity as its only state, and unbind
 * can succeed only once per binding because it clears that reference first.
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

public class DraftInvoiceActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and null afterwards; the null value is how a repeated
   * unbind is detected.
   */
  private DraftInvoiceActivity target;

  public DraftInvoiceActivity_ViewBinding(DraftInvoiceActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: if an id is missing under source or its view has another type,
   * ButterKnife throws with the quoted field description in the message, and binding stops at that
   * field.
   */
  public DraftInvoiceActivity_ViewBinding(DraftInvoiceActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_draft_invoice_back, "field 'ivBack'", ImageView.class);
    target.tvScanInvoiceOperate = Utils.findRequiredViewAsType(source, R.id.tv_draft_invoice_operate, "field 'tvScanInvoiceOperate'", TextView.class);
    target.ivScanInvoiceScan = Utils.findRequiredViewAsType(source, R.id.iv_draft_invoice_scan, "field 'ivScanInvoiceScan'", ImageView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_draft_invoice_order_no, "field 'tvOrderNo'", TextView.class);
    target.rtvCopy = Utils.findRequiredViewAsType(source, R.id.rtv_draft_invoice_copy, "field 'rtvCopy'", RadiusTextView.class);
    target.ifvUserFace = Utils.findRequiredViewAsType(source, R.id.ifv_draft_invoice_user_face, "field 'ifvUserFace'", ImageFilterView.class);
    target.rtvAgentLevel = Utils.findRequiredViewAsType(source, R.id.rtv_draft_invoice_agent_level, "field 'rtvAgentLevel'", RadiusTextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_draft_invoice_user_name, "field 'tvUserName'", TextView.class);
    target.tvAuthCode = Utils.findRequiredViewAsType(source, R.id.tv_draft_invoice_auth_code, "field 'tvAuthCode'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_draft_invoice_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.etRemarks = Utils.findRequiredViewAsType(source, R.id.et_draft_invoice_remarks, "field 'etRemarks'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_draft_invoice_goods, "field 'mRecyclerView'", RecyclerView.class);
    target.clDraftInvoiceBottom = Utils.findRequiredViewAsType(source, R.id.cl_draft_invoice_bottom, "field 'clDraftInvoiceBottom'", ConstraintLayout.class);
    target.tvWordCount = Utils.findRequiredViewAsType(source, R.id.tv_draft_invoice_word_count, "field 'tvWordCount'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_draft_invoice_total_amount, "field 'tvTotalAmount'", TextView.class);
    target.tvTotalPiece = Utils.findRequiredViewAsType(source, R.id.tv_draft_invoice_total_piece, "field 'tvTotalPiece'", TextView.class);
    target.rtvConfirmDelivery = Utils.findRequiredViewAsType(source, R.id.rtv_draft_invoice_confirm_delivery, "field 'rtvConfirmDelivery'", RadiusTextView.class);
    target.rtvDraftOrderInvalid = Utils.findRequiredViewAsType(source, R.id.rtv_draft_order_invalid, "field 'rtvDraftOrderInvalid'", RadiusTextView.class);
    target.groupSnailOperate = Utils.findRequiredViewAsType(source, R.id.group_draft_operate, "field 'groupSnailOperate'", ConstraintLayout.class);
    target.rtvDelete = Utils.findRequiredViewAsType(source, R.id.rtv_draft_invoice_delete, "field 'rtvDelete'", RadiusTextView.class);
    target.tvSameProductTips = Utils.findRequiredViewAsType(source, R.id.tv_same_product_tips, "field 'tvSameProductTips'", TextView.class);
  }

  @Override
  public void unbind() {
    DraftInvoiceActivity target = this.target;
    // A second unbind on the same binding fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field means the activity no longer refers to the view hierarchy, and any
    // later use of these fields sees null.
    target.ivBack = null;
    target.tvScanInvoiceOperate = null;
    target.ivScanInvoiceScan = null;
    target.tvOrderNo = null;
    target.rtvCopy = null;
    target.ifvUserFace = null;
    target.rtvAgentLevel = null;
    target.tvUserName = null;
    target.tvAuthCode = null;
    target.tvPhoneNumber = null;
    target.etRemarks = null;
    target.mRecyclerView = null;
    target.clDraftInvoiceBottom = null;
    target.tvWordCount = null;
    target.tvTotalAmount = null;
    target.tvTotalPiece = null;
    target.rtvConfirmDelivery = null;
    target.rtvDraftOrderInvalid = null;
    target.groupSnailOperate = null;
    target.rtvDelete = null;
    target.tvSameProductTips = null;
  }
}
