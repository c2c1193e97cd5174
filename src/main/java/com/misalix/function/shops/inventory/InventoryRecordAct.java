/*
 * Shows the paged stock-change history of one goods item, whose id arrives as the "goodsId" intent
 * extra. Requests go through StockRecordPresenter ten records at a time, and the responses come
 * back into success or fail. Both append to or keep the shared dataList, settle the refresh layout
 * and switch between the list and the empty text. Pull-to-refresh restarts at page 1, load-more
 * advances pageNo, and a row tap opens an order detail screen whose result code can trigger a
 * fresh reload. Butter Knife binds the three views in onCreate and unbinds them in onDestroy.
 */
package com.misalix.function.shops.inventory;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.misalix.R;
import com.misalix.adapter.CommonRecycleviewAdapter;
import com.misalix.adapter.RecycleViewHolder;
import com.misalix.base.BaseRightActivity;
import com.misalix.function.MainActivity;
import com.misalix.function.shops.order.ExchangeOrderDetailAct;
import com.misalix.function.shops.order.OrderDetailAct;
import com.misalix.model.resp.StockRecordRespModel;
import com.misalix.net.imp.shops.stock.record.StockRecordContract;
import com.misalix.net.imp.shops.stock.record.StockRecordPresenter;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.NetworkUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.XCRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 库存记录
 */
public class InventoryRecordAct extends BaseRightActivity implements StockRecordContract.IView {


    /**
     * The generated binding class assigns these fields directly, so they must stay non-private.
     */
    @BindView(R.id.rv_content)
    XCRecyclerView rvContent;
    @BindView(R.id.layout_refresh)
    SmartRefreshLayout layoutRefresh;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private CommonRecycleviewAdapter adapter;
    /**
     * Backing list shared with the adapter; success appends each page to it and refresh clears it,
     * so it holds all loaded pages in order.
     */
    private List<StockRecordRespModel.ListBean> dataList;
    private StockRecordPresenter stockRecordPresenter;
    private long goodsId;
    /**
     * 1-based index of the last requested page; the page size is fixed at 10 in every request.
     */
    private int pageNo = 1;

    private View footerView;

    private ClipboardManager myClipboard;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_pager_layout);
        // Binding must happen before tvEmpty is used below; the returned Unbinder is released in
        // onDestroy.
        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.inventory_record);
        setRightContent(R.string.main_sec);
        tvEmpty.setText(R.string.have_no_stock_record_o);
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Without this extra, goodsId keeps its default of 0, and that value is still sent
            // with each request.
            goodsId = getIntent().getExtras().getLong("goodsId");
        }
        iniWidget();
    }

    private void iniWidget() {
        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        dataList = new ArrayList<>();
        stockRecordPresenter = new StockRecordPresenter(this);
        // The first page is requested only when online; otherwise the no-network view is shown and
        // noNetWork handles the retry.
        if (NetworkUtils.isNetwork(InventoryRecordAct.this)) {
            showLoadingDialog();
            stockRecordPresenter.getStockRecord(goodsId, pageNo, 10);
        } else {
            showNoNetWork();
        }

        layoutRefresh.setOnRefreshListener(this::refresh);
        layoutRefresh.setOnLoadMoreListener(this::loadMore);
        rvContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Created once and reused: success adds it when the last page is reached and removes it
        // otherwise.
        footerView = LayoutInflater.from(this).inflate(R.layout.item_have_no_data_new, rvContent, false);
        adapter = new CommonRecycleviewAdapter<StockRecordRespModel.ListBean>(dataList, this, R.layout.item_inventory_record) {
            @Override
            protected void onBindView(RecycleViewHolder holder, int position) {
                TextView tvOrderNo = holder.getView(R.id.tv_order_no);
                TextView tvRecordInventory = holder.getView(R.id.tv_total_num);
                TextView tvOrderType = holder.getView(R.id.tv_order_type);
                TextView tvOrderTime = holder.getView(R.id.tv_order_time);
                TextView tvInventoryChange = holder.getView(R.id.tv_order_change);
                TextView tvOrderCopy = holder.getView(R.id.tv_order_copy);
                tvOrderNo.setText(String.format("订单编号：%s", dataList.get(position).getOrderNo()));
                tvRecordInventory.setText(String.format("库存:%s", dataList.get(position).getAfterStockNum()));
                tvOrderType.setText(dataList.get(position).getAdjustTypeDesc());
                tvOrderTime.setText(dataList.get(position).getCreateTime());
                // Only stockType 1 gets a plus sign; other types print transferNum as returned, so
                // a stockType 1 record with transferNum 5 shows "+5".
                tvInventoryChange.setText(String.format(dataList.get(position).getStockType() == 1 ? "+%s" : "%s", dataList.get(position).getTransferNum()));
                // The listener captures this row's position, so the copied text is the order
                // number of the record bound to this row.
                tvOrderCopy.setOnClickListener(view -> {
                    ClipData myClip = ClipData.newPlainText("text", dataList.get(position).getOrderNo());
                    myClipboard.setPrimaryClip(myClip);
                    ToastUtils.showShortCenterToast("订单编号复制成功");
                });
            }
        };
        rvContent.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommonRecycleviewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("orderNo", dataList.get(position).getOrderNo());
                // Order numbers starting with "SBO" open ExchangeOrderDetailAct and all others
                // open OrderDetailAct; both use request code 1001, which onActivityResult checks.
                if (dataList.get(position).getOrderNo().startsWith("SBO"))
                    goToActivityForResult(ExchangeOrderDetailAct.class, bundle, 1001);
                else
                    goToActivityForResult(OrderDetailAct.class, bundle, 1001);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    private void refresh(RefreshLayout refreshLayout) {
        // Clearing before the request means the page 1 response is appended to an empty list
        // rather than after the old rows.
        pageNo = 1;
        dataList.clear();
        stockRecordPresenter.getStockRecord(goodsId, pageNo, 10);
    }

    private void loadMore(RefreshLayout refreshLayout) {
        // The page is advanced before the request; fail steps it back, so the next load-more asks
        // for the same page again.
        pageNo++;
        stockRecordPresenter.getStockRecord(goodsId, pageNo, 10);
    }

    @Override
    public void success(List<StockRecordRespModel.ListBean> inventoryData) {
        showContentView();
        layoutRefresh.finishRefresh();
        layoutRefresh.finishLoadMore();
        if (inventoryData != null && !inventoryData.isEmpty())
            dataList.addAll(inventoryData);
        // A full page of 10 or more means more data may follow, so load-more stays on and the
        // footer is removed. A short page, such as 7 records, or a null list marks the end, so the
        // no-data footer is shown and load-more is turned off.
        if (inventoryData != null && inventoryData.size() >= 10) {
            rvContent.removeFooterView();
            layoutRefresh.setEnableLoadMore(true);
        } else {
            rvContent.addFooterView(footerView);
            layoutRefresh.setEnableLoadMore(false);
        }
        rvContent.setEnterAnimation(this, pageNo);
        // Visibility depends on the whole accumulated list, not on this page, so an empty later
        // page keeps the earlier rows visible.
        if (dataList.isEmpty()) {
            tvEmpty.setVisibility(View.VISIBLE);
            rvContent.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.GONE);
            rvContent.setVisibility(View.VISIBLE);
        }
        dismissLoadingDialog();
    }

    @Override
    protected void rightOnClick() {
        Bundle bundle = new Bundle();
        bundle.putInt("shouldJump", 1);
        goToActivity(MainActivity.class, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads only when the detail screen returns result code 1001; autoRefresh fires
        // the refresh listener, which restarts at page 1.
        if (requestCode == 1001 && resultCode == 1001) {
            layoutRefresh.autoRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void fail(String message) {
        // Only a load-more request runs with a page above 1, so its page number is handed back.
        if (pageNo > 1) {
            pageNo--;
        }
        if (layoutRefresh != null) {
            layoutRefresh.finishRefresh();
            layoutRefresh.finishLoadMore();
        }
        try {
            if (dataList != null && !dataList.isEmpty()) {
                rvContent.setVisibility(View.VISIBLE);
                tvEmpty.setVisibility(View.GONE);
            } else {
                tvEmpty.setVisibility(View.VISIBLE);
            }
            // The server-error view appears only when no rows are loaded and the message is
            // exactly "500"; serviceError500 then retries from page 1.
            if (dataList.isEmpty() && message.equals("500")) {
                showServiceError500();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        dismissLoadingDialog();
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        if (NetworkUtils.isNetwork(InventoryRecordAct.this)) {
            // Retries page 1 only when the network is back and DoubleClickUtils.check() returns
            // false.
            if (!DoubleClickUtils.check()) {
                showLoadingDialog();
                pageNo = 1;
                stockRecordPresenter.getStockRecord(goodsId, 1, 10);
            }
        }
    }


    @Override
    public void serviceError500() {
        super.serviceError500();
        // Same guard as noNetWork: page 1 is requested again only when DoubleClickUtils.check()
        // returns false.
        if (!DoubleClickUtils.check()) {
            pageNo = 1;
            stockRecordPresenter.getStockRecord(goodsId, 1, 10);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }


}
