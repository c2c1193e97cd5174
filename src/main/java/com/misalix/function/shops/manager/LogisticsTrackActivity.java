/*
 * Shows the tracking timeline for one shipment. onCreate takes the business type, order number,
 * express number and courier name from the intent, and shows the courier name and express number
 * at once. If the network is up, it asks LogisticsPresenterImpl to track that shipment while a
 * loading dialog is shown; offline, it goes straight to the empty view. onTrackLogistics or fail
 * then dismisses the dialog and either fills the header and list from the response or shows the
 * empty view.
 */
package com.misalix.function.shops.manager;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.laoluo.shapewidget.RadiusTextView;
import com.misalix.R;
import com.misalix.adapter.manage.LogisticsInfoAdapter;
import com.misalix.base.BaseActivity;
import com.misalix.model.req.TrackLogisticsReqModel;
import com.misalix.model.resp.reward.LogisticsDetailRespModel;
import com.misalix.model.resp.reward.TrackLogisticsRespModel;
import com.misalix.net.imp.raward.LogisticsContract;
import com.misalix.net.imp.raward.LogisticsPresenterImpl;
import com.misalix.utils.ClipboardUtils;
import com.misalix.utils.ExpressIconUtils;
import com.misalix.utils.NetworkUtils;
import com.misalix.utils.ToastUtils;

public class LogisticsTrackActivity extends BaseActivity implements LogisticsContract.LogisticsView {

  @BindView(R.id.iv_courier_logo)
  ImageFilterView ivCourierLogo;
  @BindView(R.id.tv_courier_name)
  TextView tvCourierName;
  @BindView(R.id.tv_tracking_number)
  TextView tvTrackingNumber;
  @BindView(R.id.tv_tracking_number_copy)
  RadiusTextView tvTrackingNumberCopy;
  @BindView(R.id.rv_logistics_info)
  RecyclerView mRecyclerView;

  private LogisticsInfoAdapter mAdapter;
  private Unbinder mUnbinder;
  /**
   * When the intent has no extras, bizType stays 0, orderNo stays null and expressNo keeps its
   * initial empty string.
   */
  private int bizType;
  private String orderNo, expressNo = "";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_logistics_track);
    mUnbinder = ButterKnife.bind(this);
    if (getIntent() != null && getIntent().getExtras() != null) {
      bizType = getIntent().getIntExtra("BizType", 0);
      orderNo = getIntent().getStringExtra("OrderNo");
      expressNo = getIntent().getStringExtra("ExpressNo");
      String expressCompany = getIntent().getStringExtra("ExpressCompany");
      // A null courier name becomes an empty string; the express number is shown as given.
      tvCourierName.setText(expressCompany == null ? "" : expressCompany);
      tvTrackingNumber.setText(expressNo);
    }
    setTitle(R.string.logistics_tracking);
    initAdapter();
    LogisticsPresenterImpl mPresenter = new LogisticsPresenterImpl(this);
    if (NetworkUtils.isNetwork(this)) {
      showLoadingDialog();
      // The request carries the three values taken from the intent, so a missing extra is sent as
      // its default.
      mPresenter.trackLogistics(new TrackLogisticsReqModel(bizType, orderNo, expressNo));
    } else {
      emptyView();
    }
    tvTrackingNumberCopy.setOnClickListener(v -> {
      // Copies whatever the number view shows at click time. After a successful response, that is
      // the server's express number rather than the one from the intent.
      ClipboardUtils.copyText(this, tvTrackingNumber.getText());
      ToastUtils.showShortCenterToast(getString(R.string.copy_successful));
    });
  }

  private void initAdapter() {
    LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
    mRecyclerView.setLayoutManager(mLayoutManager);
    mAdapter = new LogisticsInfoAdapter();
    mRecyclerView.setAdapter(mAdapter);
  }

  protected void onDestroy() {
    super.onDestroy();
    if (mUnbinder != null) {
      mUnbinder.unbind();
    }
  }

  @Override
  public void onTrackLogistics(TrackLogisticsRespModel logisticsDetailRespModel) {
    dismissLoadingDialog();
    // A null response, a null expresses list or an empty expresses list all count as nothing to
    // show.
    if (logisticsDetailRespModel == null || logisticsDetailRespModel.getExpresses() == null || logisticsDetailRespModel.getExpresses().size() == 0) {
      emptyView();
      return;
    }
    // Only the first express entry is used; in a response with three entries, the second and third
    // are not displayed. The header is overwritten with that entry's company and number even when
    // its node list turns out to be empty below.
    tvCourierName.setText(logisticsDetailRespModel.getExpresses().get(0).getExpressCompany());
    tvTrackingNumber.setText(logisticsDetailRespModel.getExpresses().get(0).getExpressNo());
    ivCourierLogo.setImageResource(ExpressIconUtils.expressMap(logisticsDetailRespModel.getExpresses().get(0).getExpressIcon()));
    // The status is set before setList, so it is already in place when the new nodes are handed
    // over.
    mAdapter.setExpressStatus(logisticsDetailRespModel.getExpresses().get(0).getExpressStatus());
    if (logisticsDetailRespModel.getExpresses().get(0).getNodes() != null && logisticsDetailRespModel.getExpresses().get(0).getNodes().size() > 0) {
      mAdapter.setList(logisticsDetailRespModel.getExpresses().get(0).getNodes());
    } else {
      emptyView();
    }
  }

  @Override
  public void fail(String msg) {
    dismissLoadingDialog();
    emptyView();
  }

  private void emptyView() {
    View view = LayoutInflater.from(this).inflate(R.layout.empty_view_all, null);
    ImageView ivEmptyImage = (ImageView) view.findViewById(R.id.iv_empty_image);
    TextView tvEmptyTitle = (TextView) view.findViewById(R.id.tv_empty_title_tips);
    ivEmptyImage.setImageResource(R.mipmap.icon_logistics_empty);
    tvEmptyTitle.setText(R.string.logistics_no_update);
    mAdapter.setEmptyView(view);
  }

  @Override
  public void onLogisticsInfo(LogisticsDetailRespModel logisticsDetailRespModel) {

  }


  @Override
  public Context getContext() {
    return this;
  }


}
