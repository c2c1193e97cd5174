/*
 * Binds TeamReportFragment's six view fields to views in the fragment layout and clears them on
 * unbind. onCreateView creates the binding through ButterKnife.bind, and onDestroyView calls
 * unbind, after which the fields are null.
 */
package com.misalix.fragment.shops.supply;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.laoluo.shapewidget.RadiusEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.misalix.R;

public class TeamReportFragment_ViewBinding implements Unbinder {
  private TeamReportFragment target;

  @UiThread
  public TeamReportFragment_ViewBinding(TeamReportFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the layout or the view is not of the given
    // class, and the error message names the field.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rfl_team_report_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_team_report, "field 'mRecyclerView'", RecyclerView.class);
    target.loadingViewRoot = Utils.findRequiredViewAsType(source, R.id.loading_view_root, "field 'loadingViewRoot'", RelativeLayout.class);
    target.lottieLoadingView = Utils.findRequiredViewAsType(source, R.id.lottie_loading_view, "field 'lottieLoadingView'", LottieAnimationView.class);
    target.retSearchTeamCode = Utils.findRequiredViewAsType(source, R.id.ret_search_team_code, "field 'retSearchTeamCode'", RadiusEditText.class);
    target.tvProcessingNumber = Utils.findRequiredViewAsType(source, R.id.tv_processing_number, "field 'tvProcessingNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    TeamReportFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.loadingViewRoot = null;
    target.lottieLoadingView = null;
    target.retSearchTeamCode = null;
    target.tvProcessingNumber = null;
  }
}
