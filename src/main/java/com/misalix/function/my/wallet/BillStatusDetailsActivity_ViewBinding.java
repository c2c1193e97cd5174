/*
 * Connects BillStatusDetailsActivity's eighteen annotated view fields to views found by id under a
 * root view and clears them again on unbind. ButterKnife.bind(this) in the activity's onCreate
 * creates it through the one-argument constructor, and the activity's onDestroy calls unbind on
 * the returned Unbinder. The activity relies on these fields being set before it touches any view,
 * and it shows and hides whole sections through the Group fields.
 */
package com.misalix.function.my.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.laoluo.shapewidget.RadiusTextView;
import com.misalix.R;

public class BillStatusDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set only between binding and unbind; null afterwards marks the binding as cleared.
     */
    private BillStatusDetailsActivity target;

    public BillStatusDetailsActivity_ViewBinding(BillStatusDetailsActivity target) {
        // Uses the activity window's decor view as the search root, so it finds ids in whatever
        // layout setContentView installed; binding before setContentView would find none of them
        // and throw.
        this(target, target.getWindow().getDecorView());
    }

    public BillStatusDetailsActivity_ViewBinding(BillStatusDetailsActivity target, View source) {
        this.target = target;

        // Each lookup throws an IllegalStateException naming the field when the id is absent from
        // the layout or the view has another class. A layout change that drops or retypes one of
        // these views therefore fails at bind time, not later when the field is used.
        target.imgBillStatusBack = Utils.findRequiredViewAsType(source, R.id.img_bill_status_back, "field 'imgBillStatusBack'", ImageView.class);
        target.ivBillPayStatus = Utils.findRequiredViewAsType(source, R.id.iv_bill_pay_status, "field 'ivBillPayStatus'", ImageView.class);
        target.tvBillPayStatus = Utils.findRequiredViewAsType(source, R.id.tv_bill_pay_status, "field 'tvBillPayStatus'", TextView.class);
        target.tvBillAmount = Utils.findRequiredViewAsType(source, R.id.tv_bill_amount, "field 'tvBillAmount'", TextView.class);
        target.rtvBillOverage = Utils.findRequiredViewAsType(source, R.id.rtv_bill_overage, "field 'rtvBillOverage'", RadiusTextView.class);
        target.cl_billStatusDetailsBlock = Utils.findRequiredViewAsType(source, R.id.cl_bill_status_details_block, "field 'cl_billStatusDetailsBlock'", ConstraintLayout.class);
        // A ConstraintLayout Group applies its visibility to every view it references, which lets
        // the activity hide a whole section with one call.
        target.groupRefund = Utils.findRequiredViewAsType(source, R.id.group_refund, "field 'groupRefund'", Group.class);
        target.groupRefundTime = Utils.findRequiredViewAsType(source, R.id.group_refund_time, "field 'groupRefundTime'", Group.class);
        target.tvBillPayMode = Utils.findRequiredViewAsType(source, R.id.tv_bill_pay_mode, "field 'tvBillPayMode'", TextView.class);
        target.tvBillPayType = Utils.findRequiredViewAsType(source, R.id.tv_bill_pay_type, "field 'tvBillPayType'", TextView.class);
        target.tvBillRefundTime = Utils.findRequiredViewAsType(source, R.id.tv_bill_refund_time, "field 'tvBillRefundTime'", TextView.class);
        target.tvBillCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_bill_create_time, "field 'tvBillCreateTime'", TextView.class);
        target.tvBillOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_bill_order_number, "field 'tvBillOrderNumber'", TextView.class);
        target.tvBillSerialNumber = Utils.findRequiredViewAsType(source, R.id.tv_bill_serial_number, "field 'tvBillSerialNumber'", TextView.class);
        target.groupRechargeCertificate = Utils.findRequiredViewAsType(source, R.id.group_recharge_certificate, "field 'groupRechargeCertificate'", Group.class);
        target.rvBillRechargeCertificate = Utils.findRequiredViewAsType(source, R.id.rv_bill_recharge_certificate, "field 'rvBillRechargeCertificate'", RecyclerView.class);
        target.groupApprovalProcess = Utils.findRequiredViewAsType(source, R.id.group_approval_process, "field 'groupApprovalProcess'", Group.class);
        target.rvBillApprovalProcess = Utils.findRequiredViewAsType(source, R.id.rv_bill_approval_process, "field 'rvBillApprovalProcess'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BillStatusDetailsActivity target = this.target;
        // A second unbind throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments every view field of the activity is null, so any code that reads
        // them after onDestroy gets null.
        target.imgBillStatusBack = null;
        target.ivBillPayStatus = null;
        target.tvBillPayStatus = null;
        target.tvBillAmount = null;
        target.rtvBillOverage = null;
        target.cl_billStatusDetailsBlock = null;
        target.groupRefund = null;
        target.groupRefundTime = null;
        target.tvBillPayMode = null;
        target.tvBillPayType = null;
        target.tvBillRefundTime = null;
        target.tvBillCreateTime = null;
        target.tvBillOrderNumber = null;
        target.tvBillSerialNumber = null;
        target.groupRechargeCertificate = null;
        target.rvBillRechargeCertificate = null;
        target.groupApprovalProcess = null;
        target.rvBillApprovalProcess = null;
    }
}
