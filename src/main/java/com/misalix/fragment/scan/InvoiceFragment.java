/*
 * Shows a paged, pull-to-refresh list of shipping orders for one calendar month, and opens a
 * detail screen when a row's record area is tapped. initData derives the month's first and last
 * day from the date label and wires the month picker. initAdapter then sends the first page
 * request through the presenter. Every reload path (pull-down, month change, the refresh_invoice
 * bus event) sets pageNo to 1 and reuses startTime and endTime. onSendTrailOrderList replaces or
 * appends rows and then advances pageNo, while failures and an empty first page fall back to the
 * empty view.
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
import com.misalix.function.scan.DraftInvoiceActivity;
import com.misalix.function.scan.RetailInvoiceDraftActivity;
import com.misalix.function.scan.ShipmentRecordActivity;
import com.misalix.model.BaseModel;
import com.misalix.model.req.scan.ShipListReqModel;
import com.misalix.model.resp.scan.ShipListDetailRespModel;
import com.misalix.model.resp.scan.ShipListRespModel;
import com.misalix.net.imp.scan.InvoiceContract;
import com.misalix.net.imp.scan.InvoicePresenterImpl;
import com.misalix.utils.ClipboardUtils;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.TimeUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.dialog.SelectYearMonthDialog;

import java.util.List;

/**
 * 发货单列表
 */
public class InvoiceFragment extends BaseLazyFragment implements InvoiceContract.InvoiceView {

    private Unbinder mUnbinder;
    @BindView(R.id.ll_shipping_select_date) LinearLayout llShippingSelectDate;
    @BindView(R.id.tv_shipping_date_result) TextView tvShippingDateResult;
    @BindView(R.id.iv_shipping_arrow) ImageView ivShippingArrow;
    @BindView(R.id.rfl_shipping_refresh) SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_shipping_list) RecyclerView mRecyclerView;
    @BindView(R.id.loading_view_root) RelativeLayout loadingViewRoot;
    @BindView(R.id.lottie_loading_view) LottieAnimationView lottieLoadingView;
    private ShippingListAdapter mAdapter;
    private InvoicePresenterImpl mInvoicePresenter;
    /**
     * Number of the next page to request. It is reset to 1 before any reload and advanced only
     * after a successful response, so a failed request leaves it unchanged and the next load more
     * retries the same page.
     */
    private int pageNo = 1;
    private static final int pageSize = 10;
    private int currentYear;
    private int currentMonth;
    /**
     * First and last day of the selected month, as produced by TimeUtils. Every list request sends
     * this pair.
     */
    private String startTime, endTime;
    /**
     * Created on the first tap of the date selector and reused on later taps, so the dialog is
     * built only once.
     */
    private SelectYearMonthDialog.Builder builder;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_shipping_list;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // initData reads these bound views, so binding has to happen here first. The returned
        // Unbinder is released in onDestroyView.
        mUnbinder = ButterKnife.bind(this, view);
    }

    @Override
    protected void initData() {
        super.initData();
        currentYear = TimeUtils.getYear();
        currentMonth = TimeUtils.getMonth();
        tvShippingDateResult.setText((currentYear + "年" + currentMonth + "月"));
        // Both bounds are parsed from the label text just set, which is the same kind of string
        // the picker later passes to these helpers.
        startTime = TimeUtils.getFirstDayOfMonth(tvShippingDateResult.getText().toString());
        endTime = TimeUtils.getLastDayOfMonth(tvShippingDateResult.getText().toString());
        onClick();
        // initAdapter sends the first request using startTime and endTime, so it runs after they
        // are set. It also creates mInvoicePresenter, which the observer below calls.
        initAdapter();

        // Observed with this fragment as lifecycle owner. Any post on refresh_invoice reloads page
        // 1 of the current month, whatever the payload string is.
        LiveEventBus.get("refresh_invoice", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String bean) {
                pageNo = 1;
                mInvoicePresenter.sendTrailOrderList(new ShipListReqModel(startTime, endTime, pageNo, pageSize));
            }
        });
    }

    private void onClick() {
        llShippingSelectDate.setOnClickListener(v -> {
            // When DoubleClickUtils.check reports a repeated tap, the click is dropped.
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
                    // The new bounds come from the picker's text. Paging then restarts at 1, so
                    // the reply replaces the list instead of appending to it.
                    startTime = TimeUtils.getFirstDayOfMonth(selectedDate);
                    endTime = TimeUtils.getLastDayOfMonth(selectedDate);
                    pageNo = 1;
                    mInvoicePresenter.sendTrailOrderList(new ShipListReqModel(startTime, endTime, pageNo, pageSize));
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
        // The loading animation starts before the first request and is stopped by either
        // onSendTrailOrderList or fail.
        loadingViewRoot.setVisibility(View.VISIBLE);
        lottieLoadingView.playAnimation();
        LinearLayoutManager manager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new ShippingListAdapter(1);
        mRecyclerView.setAdapter(mAdapter);
        mInvoicePresenter = new InvoicePresenterImpl(this);
        mInvoicePresenter.sendTrailOrderList(new ShipListReqModel(startTime, endTime, pageNo, pageSize));
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ShipListRespModel.ListBean bean = (ShipListRespModel.ListBean) adapter.getItem(position);
            if (view.getId() == R.id.rtv_ship_copy){
                ClipboardUtils.copyText(mContext,bean.getOrderNo());
                ToastUtils.showShortCenterToast(getString(R.string.copy_successful));
            }

            // Status 1 goes to DraftInvoiceActivity for type 1, otherwise to
            // RetailInvoiceDraftActivity with isDraftResult true. Any other status goes to
            // ShipmentRecordActivity with ShipmentType 1 for type 1, otherwise to
            // RetailInvoiceDraftActivity with isDraftResult false. Every branch passes OrderId.
            if (view.getId() == R.id.view_ship_record){
                Bundle bundle =new Bundle();
                //未完成的
                if (bean.getStatus() == 1) {
                    //草稿单
                    if (bean.getType() == 1){
                        bundle.putLong("OrderId", bean.getOrderId());
                        goToActivity(DraftInvoiceActivity.class,bundle);
                    }else{
                        //零售单
                        bundle.putLong("OrderId", bean.getOrderId());
                        bundle.putBoolean("isDraftResult", true);
                        goToActivity(RetailInvoiceDraftActivity.class,bundle);
                    }
                }else{ //已完成的
                    if (bean.getType() == 1){
                        bundle.putInt("ShipmentType", 1);
                        bundle.putLong("OrderId", bean.getOrderId());
                        goToActivity(ShipmentRecordActivity.class,bundle);
                    }else{
                        bundle.putLong("OrderId", bean.getOrderId());
                        bundle.putBoolean("isDraftResult", false);
                        goToActivity(RetailInvoiceDraftActivity.class,bundle);
                    }
                }
            }
        });
    }
    private void refresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        // The pull-down indicator is closed right away, and the response handler calls
        // finishRefresh again when data arrives.
        refreshLayout.finishRefresh();
        mInvoicePresenter.sendTrailOrderList(new ShipListReqModel(startTime, endTime, pageNo, pageSize));
    }
    private void loadMore(RefreshLayout refreshLayout) {
        // No increment is made here, because pageNo already names the next page after the last
        // success.
        mInvoicePresenter.sendTrailOrderList(new ShipListReqModel(startTime, endTime, pageNo, pageSize));
    }

    @Override
    public void onSendTrailOrderList(BaseModel<ShipListRespModel> object) {
        loadingViewRoot.setVisibility(View.GONE);
        lottieLoadingView.cancelAnimation();
        // 完成刷新
        mRefreshLayout.finishRefresh();
        // getData is read without a null check, so a response that reaches this point must carry a
        // data object. The list inside it may be null.
        List<ShipListRespModel.ListBean> modelList = object.getData().getList();
        // Page 1 replaces the whole list and later pages append to it. Only the append path closes
        // the load-more footer, after a 100 ms delay.
        if (pageNo == 1) {
            mAdapter.setList(modelList);
        } else {
            if (modelList != null) {
                mAdapter.addData(modelList);
            }
            mRefreshLayout.finishLoadMore(100);
        }
        // The null test comes first, so size() is never called on a null list. With pageSize 10:
        // page 1 returning 10 rows enables load more and pageNo becomes 2. Page 2 returning 4 rows
        // appends them, 4 < 10 marks no more data, and pageNo becomes 3. An empty page 2 also ends
        // paging instead of showing the empty view.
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
    public void onSendTrailOrderDetail(BaseModel<ShipListDetailRespModel> object) {

    }

    @Override
    public void onSendTrailCancelOrder(BaseModel object) {

    }

    @Override
    public void fail(String text) {
        // Stops every indicator, because the failed request may have come from the first load, a
        // pull-down or a load more. pageNo is not advanced.
        loadingViewRoot.setVisibility(View.GONE);
        lottieLoadingView.cancelAnimation();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore(100);
        emptyView();
    }
    private void emptyView() {
        // A new empty view is inflated on each call. When this is called from the response
        // handler, pageNo has not yet been advanced, so load more stays enabled only if an earlier
        // page already loaded.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view_all, null);
        ImageView ivEmptyImage = emptyView.findViewById(R.id.iv_empty_image);
        TextView tvEmptyTitle = emptyView.findViewById(R.id.tv_empty_title_tips);
        ivEmptyImage.setImageResource(R.mipmap.icon_no_report_empty);
        tvEmptyTitle.setText(R.string.no_invoice);
        mAdapter.setEmptyView(emptyView);
        mRefreshLayout.setEnableLoadMore(pageNo != 1);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The check covers the case where initView never produced an Unbinder. unbind nulls the
        // bound view fields.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
