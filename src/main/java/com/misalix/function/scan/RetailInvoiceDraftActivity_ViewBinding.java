/*
 * Binds the views of RetailInvoiceDraftActivity's layout into that activity's fields, and clears
 * them again when asked. The one-argument constructor searches the whole window, while the
 * two-argument one searches under a given root view. Each field is filled by looking up one view
 * id and checking its type. unbind() nulls the same fields and may run only once per binding.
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

public class RetailInvoiceDraftActivity_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind() can reach the activity's fields; set to null afterwards to mark the
     * binding as cleared.
     */
    private RetailInvoiceDraftActivity target;

    public RetailInvoiceDraftActivity_ViewBinding(RetailInvoiceDraftActivity target) {
        // The decor view is the root of the activity's window, so every id in the content layout
        // is found under it; the layout must already be set, or the lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public RetailInvoiceDraftActivity_ViewBinding(RetailInvoiceDraftActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the quoted field if the id is absent under
        // source or the view is not of the given class, so a layout change that drops or retypes
        // any of these ids breaks binding at once.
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
        target.rtvOrderInvalid = Utils.findRequiredViewAsType(source, R.id.rtv_retail_draft_order_invalid, "field 'rtvOrderInvalid'", RadiusTextView.class);
    }

    @Override
    public void unbind() {
        RetailInvoiceDraftActivity target = this.target;
        // A second unbind() finds target already null and throws, so callers must unbind exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so even a partial run leaves this binding marked as used.
        this.target = null;

        // Nulling each view field stops the activity holding views after unbind; any activity code
        // that reads these fields afterwards gets null.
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
        target.rtvOrderInvalid = null;
    }
}
