/*
 * Finds the receipt screen's date selector row, date result text, arrow icon, refresh layout, list
 * and loading animation views in a source view hierarchy and assigns them to a ReceiptFragment's
 * fields. unbind later sets those same fields back to null.
 */
package com.misalix.fragment.scan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.misalix.R;

public class ReceiptFragment_ViewBinding implements Unbinder {
    private ReceiptFragment target;

    /**
     * Every lookup is required: if an id is missing from the source, or its view is not of the
     * given class, construction fails. The quoted field name only labels that error.
     */
    public ReceiptFragment_ViewBinding(ReceiptFragment target, View source) {
        this.target = target;

        target.llShippingSelectDate = Utils.findRequiredViewAsType(source, R.id.ll_shipping_select_date, "field 'llShippingSelectDate'", LinearLayout.class);
        target.tvShippingDateResult = Utils.findRequiredViewAsType(source, R.id.tv_shipping_date_result, "field 'tvShippingDateResult'", TextView.class);
        target.ivShippingArrow = Utils.findRequiredViewAsType(source, R.id.iv_shipping_arrow, "field 'ivShippingArrow'", ImageView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rfl_shipping_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_shipping_list, "field 'mRecyclerView'", RecyclerView.class);
        target.loadingViewRoot = Utils.findRequiredViewAsType(source, R.id.loading_view_root, "field 'loadingViewRoot'", RelativeLayout.class);
        target.lottieLoadingView = Utils.findRequiredViewAsType(source, R.id.lottie_loading_view, "field 'lottieLoadingView'", LottieAnimationView.class);
    }

    @Override
    public void unbind() {
        ReceiptFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding may be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so this binding stops holding
        // the fragment even though the fragment outlives its views.
        this.target = null;

        target.llShippingSelectDate = null;
        target.tvShippingDateResult = null;
        target.ivShippingArrow = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.loadingViewRoot = null;
        target.lottieLoadingView = null;
    }
}
