/*
 * Binds and clears the five view fields of OneKeyPlatformPayActivity, looking them up in the
 * window's decor view or in a given root view. The constructor fills three summary text views, the
 * voucher grid and the confirm button, and unbind nulls them along with the stored target. A
 * second unbind throws IllegalStateException.
 */
package com.misalix.function.bright;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.laoluo.shapewidget.RadiusTextView;
import com.misalix.R;

public class OneKeyPlatformPayActivity_ViewBinding implements Unbinder {
    private OneKeyPlatformPayActivity target;

    public OneKeyPlatformPayActivity_ViewBinding(OneKeyPlatformPayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OneKeyPlatformPayActivity_ViewBinding(OneKeyPlatformPayActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the given class, and the
        // text passed with it names the field in that error.
        target.tvSubmitOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_o_submit_order_number, "field 'tvSubmitOrderNumber'", TextView.class);
        target.tvConfirmFunds = Utils.findRequiredViewAsType(source, R.id.tv_o_confirm_funds, "field 'tvConfirmFunds'", TextView.class);
        target.tvTotalPlatformFee = Utils.findRequiredViewAsType(source, R.id.tv_o_submit_total_platform_fee, "field 'tvTotalPlatformFee'", TextView.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_one_key_pay_voucher, "field 'mRecycleView'", RecyclerView.class);
        target.rtvConfirmPayment = Utils.findRequiredViewAsType(source, R.id.rtv_one_key_confirm_payment, "field 'rtvConfirmPayment'", RadiusTextView.class);
    }

    @Override
    public void unbind() {
        OneKeyPlatformPayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail at the check above instead of nulling
        // the fields again.
        this.target = null;

        // The field order matches the lookups in the constructor, one null for each bound view.
        target.tvSubmitOrderNumber = null;
        target.tvConfirmFunds = null;
        target.tvTotalPlatformFee = null;
        target.mRecycleView = null;
        target.rtvConfirmPayment = null;
    }
}
