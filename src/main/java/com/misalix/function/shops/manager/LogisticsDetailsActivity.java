/*
 * Shows the logistics records for one application id and lets the user open tracking for a record
 * or copy its express number. onCreate reads the id from the intent, binds the views and calls
 * initAdapter, which shows a loading animation, asks LogisticsPresenterImpl for the records and
 * sets up the list. The presenter answers through onLogisticsInfo or fail, and both stop the
 * loading animation. An empty or failed result puts a shared empty-state view into the adapter.
 */
package com.misalix.function.shops.manager;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.misalix.R;
import com.misalix.adapter.manage.LogisticsDetailsAdapter;
import com.misalix.base.BaseActivity;
import com.misalix.model.resp.reward.LogisticsDetailRespModel;
import com.misalix.model.resp.reward.TrackLogisticsRespModel;
import com.misalix.net.imp.raward.LogisticsContract;
import com.misalix.net.imp.raward.LogisticsPresenterImpl;
import com.misalix.utils.ClipboardUtils;
import com.misalix.utils.ToastUtils;

public class LogisticsDetailsActivity extends BaseActivity implements LogisticsContract.LogisticsView {

  private static final int pageSize = 10;
  @BindView(R.id.rv_logistics_detail)
  RecyclerView mRecyclerView;
  @BindView(R.id.rfl_logistics_detail_refresh)
  SmartRefreshLayout mRefreshLayout;
  @BindView(R.id.loading_view_root)
  RelativeLayout loadingViewRoot;
  @BindView(R.id.lottie_loading_view)
  LottieAnimationView lottieLoadingView;

  /**
   * Id sent to the presenter; it stays 0 when the intent carries no extras or no "Apply_Id" entry.
   */
  private long mApplyId;
  private Unbinder mUnbinder;
  private LogisticsDetailsAdapter mAdapter;
  private int pageNo = 1;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_logistics_details);
    mUnbinder = ButterKnife.bind(this);
    setTitle(R.string.logistics_details);
    if (getIntent() != null && getIntent().getExtras() != null) {
      mApplyId = getIntent().getLongExtra("Apply_Id", 0);
    }
    initAdapter();
  }

  private void initAdapter() {
    loadingViewRoot.setVisibility(View.VISIBLE);
    lottieLoadingView.playAnimation();
    // Pull-to-refresh and load-more are both switched off, so the list is filled only by the
    // single request below.
    mRefreshLayout.setEnableRefresh(false);
    mRefreshLayout.setEnableLoadMore(false);
    LogisticsPresenterImpl presenterImpl = new LogisticsPresenterImpl(this);
    presenterImpl.logisticsInfo(mApplyId);
    LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
    mRecyclerView.setLayoutManager(mLayoutManager);
    mAdapter = new LogisticsDetailsAdapter();
    mRecyclerView.setAdapter(mAdapter);
    mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
      // The click position indexes the adapter's current data, so the cast relies on that data
      // holding only ListBean items, as set in onLogisticsInfo.
      LogisticsDetailRespModel.ListBean bean = (LogisticsDetailRespModel.ListBean) (adapter.getData().get(position));
      switch (view.getId()) {
        case R.id.rtv_check_look_logistics: {
          // LogisticsTrackActivity reads back exactly these four bundle keys in its onCreate;
          // renaming a key on either side loses that value there.
          Bundle bundle = new Bundle();
          bundle.putInt("BizType", bean.getBizType());
          bundle.putString("OrderNo", bean.getOrderNo());
          bundle.putString("ExpressNo", bean.getExpressNo());
          bundle.putString("ExpressCompany", bean.getExpressCompany());
          goToActivity(LogisticsTrackActivity.class, bundle);
        }
        break;
        case R.id.tv_logistics_num_copy:
          ClipboardUtils.copyText(this, bean.getExpressNo());
          ToastUtils.showShortCenterToast(getString(R.string.copy_successful));
          break;
      }
    });
  }

  protected void onDestroy() {
    super.onDestroy();
    if (mUnbinder != null) {
      mUnbinder.unbind();
    }
  }

  @Override
  public void onLogisticsInfo(LogisticsDetailRespModel logisticsDetailRespModel) {
    loadingViewRoot.setVisibility(View.GONE);
    lottieLoadingView.cancelAnimation();
    // A null or zero-length list is handled the same way as a failure and shows the empty view.
    if (logisticsDetailRespModel.getList() != null && logisticsDetailRespModel.getList().size() > 0) {
      mAdapter.setList(logisticsDetailRespModel.getList());
      // Marks the paging footer as finished, since no further page is ever requested here.
      mRefreshLayout.finishLoadMoreWithNoMoreData();
    } else {
      emptyView();
    }
  }

  @Override
  public void onTrackLogistics(TrackLogisticsRespModel trackLogisticsRespModel) {

  }

  @Override
  public void fail(String msg) {
    loadingViewRoot.setVisibility(View.GONE);
    lottieLoadingView.cancelAnimation();
    emptyView();
  }

  private void emptyView() {
    // A fresh empty-state view is inflated on each call without a parent and handed to the adapter
    // to display.
    View view = LayoutInflater.from(this).inflate(R.layout.empty_view_all, null);
    ImageView ivEmptyImage = (ImageView) view.findViewById(R.id.iv_empty_image);
    TextView tvEmptyTitle = (TextView) view.findViewById(R.id.tv_empty_title_tips);
    ivEmptyImage.setImageResource(R.mipmap.icon_logistics_empty);
    tvEmptyTitle.setText(R.string.logistics_no_update);
    mAdapter.setEmptyView(view);
  }

  @Override
  public Context getContext() {
    return this;
  }


}
