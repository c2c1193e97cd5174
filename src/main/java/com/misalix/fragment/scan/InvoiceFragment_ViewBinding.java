/*
 * Fills seven view fields of InvoiceFragment from the inflated layout, by id and type, when
 * constructed, and clears them again in unbind. No listeners are attached, so unbind only nulls
 * fields. A second unbind call throws because the first call drops the target reference.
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

public class InvoiceFragment_ViewBinding implements Unbinder {
  private InvoiceFragment target;

  public InvoiceFragment_ViewBinding(InvoiceFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different class, and it names the
    // field from the quoted text.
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
    InvoiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target before nulling the fields is what makes a repeated unbind fail at
    // the check above.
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
