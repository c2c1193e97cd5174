/*
 * Connects an AwardReportFragment to its layout. The constructor finds the refresh layout, list,
 * loading overlay, animation, search box and count text by id inside source and stores each in the
 * fragment's field, and unbind sets all six back to null.
 */
package com.misalix.fragment.shops.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.laoluo.shapewidget.RadiusEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.misalix.R;

public class AwardReportFragment_ViewBinding implements Unbinder {
  private AwardReportFragment target;

  public AwardReportFragment_ViewBinding(AwardReportFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw with the field's name in the
    // message, so the layout must hold all six views.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rfl_award_report_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_award_report, "field 'mRecyclerView'", RecyclerView.class);
    target.loadingViewRoot = Utils.findRequiredViewAsType(source, R.id.loading_view_root, "field 'loadingViewRoot'", RelativeLayout.class);
    target.lottieLoadingView = Utils.findRequiredViewAsType(source, R.id.lottie_loading_view, "field 'lottieLoadingView'", LottieAnimationView.class);
    target.retSearchAwardName = Utils.findRequiredViewAsType(source, R.id.ret_search_award_name, "field 'retSearchAwardName'", RadiusEditText.class);
    target.tvSignUpNumber = Utils.findRequiredViewAsType(source, R.id.tv_sign_up_number, "field 'tvSignUpNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    AwardReportFragment target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment must not touch these views until they are bound again.
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.loadingViewRoot = null;
    target.lottieLoadingView = null;
    target.retSearchAwardName = null;
    target.tvSignUpNumber = null;
  }
}
