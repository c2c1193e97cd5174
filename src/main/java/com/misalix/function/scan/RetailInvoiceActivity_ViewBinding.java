/*
 * Binds RetailInvoiceActivity's view fields: the constructor looks up each id under the given root
 * and assigns the result to the matching field, and unbind sets them all back to null.
 * findRequiredViewAsType throws an exception naming the field if a view is missing or has another
 * type, so every id listed must exist in the layout. The single-argument constructor uses the
 * activity window's decor view as the root.
 */
package com.misalix.function.scan;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.laoluo.shapewidget.RadiusTextView;
import com.misalix.R;

public class RetailInvoiceActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null here marks the bindings as already cleared.
   */
  private RetailInvoiceActivity target;

  public RetailInvoiceActivity_ViewBinding(RetailInvoiceActivity target) {
    // Searches the whole window, so setContentView must have run before this is called.
    this(target, target.getWindow().getDecorView());
  }

  public RetailInvoiceActivity_ViewBinding(RetailInvoiceActivity target, View source) {
    this.target = target;

    // Each lookup casts to the field's declared type; the quoted text is used only in the error
    // message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_retail_invoice_back, "field 'ivBack'", ImageView.class);
    target.tvRetailOperate = Utils.findRequiredViewAsType(source, R.id.tv_retail_operate, "field 'tvRetailOperate'", TextView.class);
    target.ivRetailScan = Utils.findRequiredViewAsType(source, R.id.iv_retail_scan, "field 'ivRetailScan'", ImageView.class);
    target.etRemarks = Utils.findRequiredViewAsType(source, R.id.et_retail_invoice_remarks, "field 'etRemarks'", EditText.class);
    target.tvWordCount = Utils.findRequiredViewAsType(source, R.id.tv_retail_invoice_word_count, "field 'tvWordCount'", TextView.class);
    target.clRetailInvoiceAddress = Utils.findRequiredViewAsType(source, R.id.cl_retail_invoice_address, "field 'clRetailInvoiceAddress'", ConstraintLayout.class);
    target.tvNoAddress = Utils.findRequiredViewAsType(source, R.id.tv_no_address, "field 'tvNoAddress'", TextView.class);
    target.tvAddressNamePhone = Utils.findRequiredViewAsType(source, R.id.tv_address_name_phone, "field 'tvAddressNamePhone'", TextView.class);
    target.tvAddressInfo = Utils.findRequiredViewAsType(source, R.id.tv_address_info, "field 'tvAddressInfo'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_retail_invoice_total_amount, "field 'tvTotalAmount'", TextView.class);
    target.tvTotalPiece = Utils.findRequiredViewAsType(source, R.id.tv_retail_invoice_total_piece, "field 'tvTotalPiece'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_retail_invoice_goods, "field 'mRecyclerView'", RecyclerView.class);
    target.clRetailInvoiceBottom = Utils.findRequiredViewAsType(source, R.id.cl_retail_invoice_bottom, "field 'clRetailInvoiceBottom'", ConstraintLayout.class);
    target.rtvConfirmDelivery = Utils.findRequiredViewAsType(source, R.id.rtv_retail_invoice_confirm_delivery, "field 'rtvConfirmDelivery'", RadiusTextView.class);
    target.groupRetailOperate = Utils.findRequiredViewAsType(source, R.id.group_retail_operate, "field 'groupRetailOperate'", ConstraintLayout.class);
    target.rtvDelete = Utils.findRequiredViewAsType(source, R.id.rtv_retail_invoice_delete, "field 'rtvDelete'", RadiusTextView.class);
    target.tvSameProductTips = Utils.findRequiredViewAsType(source, R.id.tv_same_product_tips, "field 'tvSameProductTips'", TextView.class);
  }

  @Override
  public void unbind() {
    RetailInvoiceActivity target = this.target;
    // A second unbind throws, because target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity no longer holds its views, and any later use of these fields in the
    // activity meets null.
    target.ivBack = null;
    target.tvRetailOperate = null;
    target.ivRetailScan = null;
    target.etRemarks = null;
    target.tvWordCount = null;
    target.clRetailInvoiceAddress = null;
    target.tvNoAddress = null;
    target.tvAddressNamePhone = null;
    target.tvAddressInfo = null;
    target.tvTotalAmount = null;
    target.tvTotalPiece = null;
    target.mRecyclerView = null;
    target.clRetailInvoiceBottom = null;
    target.rtvConfirmDelivery = null;
    target.groupRetailOperate = null;
    target.rtvDelete = null;
    target.tvSameProductTips = null;
  }
}
