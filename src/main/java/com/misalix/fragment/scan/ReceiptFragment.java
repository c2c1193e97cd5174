/*
 * Shows a paged, pull-to-refresh list of received orders for one calendar month. It uses the same
 * layout and ShippingListAdapter as the invoice list but requests data through
 * ReceiptPresenterImpl. The date label sets startTime and endTime, and every reload path
 * (pull-down, month picker, the refresh_receipt bus event) resets pageNo to 1 before calling
 * sendTrailReceiveOrderList. Responses replace or append rows and advance pageNo, while failures
 * and an empty first page show the empty view. Tapping a row's record area opens
 * ShipmentRecordActivity.
 */
package com.misalix.fragment.scan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.misalix.R;
import com.misalix.adapter.scan.ShippingListAdapter;
import com.misalix.base.BaseLazyFragment;
import com.misalix.function.scan.ShipmentRecordActivity;
import com.misalix.model.BaseModel;
import com.misalix.model.req.scan.ShipListReqModel;
import com.misalix.model.resp.scan.ShipListDetailRespModel;
import com.misalix.model.resp.scan.ShipListRespModel;
import com.misalix.net.imp.scan.ReceiptContract;
import com.misalix.net.imp.scan.ReceiptPresenterImpl;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.TimeUtils;
import com.misalix.widget.dialog.SelectYearMonthDialog;

import java.util.List;

/**
 * 收货单
 */
public class ReceiptFragment extends BaseLazyFragment implements ReceiptContract.ReceiptView {
    private Unbinder mUnbinder;
    @BindView(R.id.ll_shipping_select_date) LinearLayout llShippingSelectDate;
    @BindView(R.id.tv_shipping_date_result) TextView tvShippingDateResult;
    @BindView(R.id.iv_shipping_arrow) ImageView ivShippingArrow;
    @BindView(R.id.rfl_shipping_refresh) SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_shipping_list) RecyclerView mRecyclerView;
    @BindView(R.id.loading_view_root) RelativeLayout loadingViewRoot;
    @BindView(R.id.lottie_loading_view) LottieAnimationView lottieLoadingView;
    private ShippingListAdapter mAdapter;

    private ReceiptPresenterImpl mReceiptPresenter;
    /**
     * Next page to request. Only a successful response advances it, so after a failure load more
     * asks for the same page again.
     */
    private int pageNo = 1;
    private static final int pageSize = 10;
    private int currentYear;
    private int currentMonth;
    /**
     * First and last day of the chosen month, derived by TimeUtils from the label text and sent
     * with every request.
     */
    private String startTime, endTime;
    /**
     * Built on the first tap and shown again on later taps instead of being recreated.
     */
    private SelectYearMonthDialog.Builder builder;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_shipping_list;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Views must be bound here because initData reads them. onDestroyView releases this
        // Unbinder.
        mUnbinder = ButterKnife.bind(this, view);
    }

    @Override
    protected void initData() {
        super.initData();
        currentYear = TimeUtils.getYear();
        currentMonth = TimeUtils.getMonth();
        tvShippingDateResult.setText((currentYear + "年" + currentMonth + "月"));
        startTime = TimeUtils.getFirstDayOfMonth(tvShippingDateResult.getText().toString());
        endTime = TimeUtils.getLastDayOfMonth(tvShippingDateResult.getText().toString());
        onClick();
        // initAdapter runs after the month range is set because it sends the first request with
        // that range. It also creates the presenter that the bus observer below calls.
        initAdapter();

        // Observed with this fragment as lifecycle owner. Any refresh_receipt post reloads page 1
        // of the current month, regardless of its string.
        LiveEventBus.get("refresh_receipt", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String bean) {
                pageNo = 1;
                mReceiptPresenter.sendTrailReceiveOrderList(new ShipListReqModel(startTime, endTime, pageNo, pageSize));
            }
        });
    }

    private void onClick() {
        llShippingSelectDate.setOnClickListener(v -> {
            // A repeated tap reported by DoubleClickUtils is dropped.
            if (DoubleClickUtils.check()) {
                return;
            }
            if (builder == null) {
                builder = new SelectYearMonthDialog.Builder(mContext);

                builder.setData(currentYear, currentMonth)
                        .setClose((dialog, which) -> dialog.dismiss())
                        .setSelect((dialog, selectedDate) -> {
                    dialog.dismiss();
                    tvShippingDateResult.setText(selectedDate);
                    // The bounds come from the picker's text, and paging restarts at 1 so the
                    // reply replaces the list.
                    startTime = TimeUtils.getFirstDayOfMonth(selectedDate);
                    endTime = TimeUtils.getLastDayOfMonth(selectedDate);
                    pageNo = 1;
                    mReceiptPresenter.sendTrailReceiveOrderList(new ShipListReqModel(startTime, endTime, pageNo, pageSize));
                })
                        .show();
            } else {
                builder.show();
            }
        });
    }
    private void initAdapter() {
        mRefreshLayout.setOnRefreshListener(this::refresh);
        mRefreshLayout.setOnLoadMoreListener(this::loadMore);
        // The loading overlay stays visible until onSendTrailReceiveOrderList or fail hides it.
        loadingViewRoot.setVisibility(View.VISIBLE);
        lottieLoadingView.playAnimation();
        LinearLayoutManager manager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new ShippingListAdapter(1);
        mRecyclerView.setAdapter(mAdapter);

        mReceiptPresenter = new ReceiptPresenterImpl(this);
        mReceiptPresenter.sendTrailReceiveOrderList(new ShipListReqModel(startTime, endTime, pageNo, pageSize));

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ShipListRespModel.ListBean bean = (ShipListRespModel.ListBean) adapter.getItem(position);
            // Only the record area reacts. Every row opens ShipmentRecordActivity with
            // ShipmentType 2 and the row's OrderId.
            if (view.getId() == R.id.view_ship_record){
               Bundle bundle =new Bundle();
               bundle.putInt("ShipmentType", 2);
               bundle.putLong("OrderId", bean.getOrderId());
               goToActivity(ShipmentRecordActivity.class,bundle);
            }
        });
    }
    private void refresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        // The pull-down indicator is closed immediately, and the response handler closes it again
        // when data arrives.
        refreshLayout.finishRefresh();
        mReceiptPresenter.sendTrailReceiveOrderList(new ShipListReqModel(startTime, endTime, pageNo, pageSize));
    }
    private void loadMore(RefreshLayout refreshLayout) {
        // Sends pageNo unchanged, because it already names the page after the last success.
        mReceiptPresenter.sendTrailReceiveOrderList(new ShipListReqModel(startTime, endTime, pageNo, pageSize));
    }

    @Override
    public void onSendTrailReceiveOrderList(BaseModel<ShipListRespModel> object) {
        loadingViewRoot.setVisibility(View.GONE);
        lottieLoadingView.cancelAnimation();
        // 完成刷新
        mRefreshLayout.finishRefresh();
        // data is read without a null check, so a response that reaches this point must contain
        // it. Its list may be null.
        List<ShipListRespModel.ListBean> modelList = object.getData().getList();
        if (pageNo == 1) {
            mAdapter.setList(modelList);
        } else {
            if (modelList != null) {
                mAdapter.addData(modelList);
            }
            mRefreshLayout.finishLoadMore(100);
        }
        // Checking for null first keeps size() off a null list. With pageSize 10: a first page of
        // 7 rows sets the list, 7 < 10 marks no more data, and pageNo becomes 2. A later empty
        // page skips the empty view and also marks no more data.
        if (object.getData().getList() == null || (modelList.size() <= 0 && pageNo == 1)) {
            emptyView();
        } else {
            mRefreshLayout.setEnableLoadMore(true);
            if (modelList.size() < pageSize) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        pageNo++;
    }

    @Override
    public void onSendTrailReceiveOrderDetail(BaseModel<ShipListDetailRespModel> object) {

    }

    @Override
    public void onSendTrailReceiveConfirm(BaseModel object) {

    }

    @Override
    public void fail(String text) {
        // Closes every indicator, because the failure could belong to the first load, a refresh or
        // a load more. pageNo is not advanced.
        loadingViewRoot.setVisibility(View.GONE);
        lottieLoadingView.cancelAnimation();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore(100);
        emptyView();
    }
    private void emptyView() {
        // When this is called from the response handler, pageNo has not been advanced yet, so load
        // more stays on only if an earlier page had already loaded.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view_all, null);
        ImageView ivEmptyImage = emptyView.findViewById(R.id.iv_empty_image);
        TextView tvEmptyTitle = emptyView.findViewById(R.id.tv_empty_title_tips);
        ivEmptyImage.setImageResource(R.mipmap.icon_no_report_empty);
        tvEmptyTitle.setText(R.string.no_receipt);
        mAdapter.setEmptyView(emptyView);
        mRefreshLayout.setEnableLoadMore(pageNo != 1);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound view fields. It runs only if initView produced an Unbinder.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
