/*
 * Lists rush-buy activity titles twenty at a time through PanicBuyPresenter and opens a tapped one
 * in PanicBuyingDetailNewAct. onCreate builds the list and then requests page 1; refresh resets
 * pageNo to 1 and load-more raises it. success replaces the rows on page 1, appends them
 * otherwise, and switches between the list and the empty message. fail steps pageNo back and shows
 * either the server error view or the empty message. The no-network and server-error retries both
 * start again from page 1.
 */
package com.misalix.function.shops.manager.panic;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.misalix.R;
import com.misalix.adapter.CommonRecycleviewAdapter;
import com.misalix.adapter.RecycleViewHolder;
import com.misalix.base.BaseActivity;
import com.misalix.model.resp.PanicBuyActivityModel;
import com.misalix.net.imp.shops.manage.panic.list.PanicBuyContract;
import com.misalix.net.imp.shops.manage.panic.list.PanicBuyPresenter;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.NetworkUtils;
import com.misalix.widget.XCRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 抢购活动: the rush-buy activities, a page of 20 at a time, on the same list screen as TravelAct.
 * A row opens the activity's detail (PanicBuyingDetailNewAct, as the home banner does).
 */
public class PanicBuyingActivity extends BaseActivity implements PanicBuyContract.IView {

    private static final int PAGE_SIZE = 20;

    private SmartRefreshLayout layoutRefresh;
    private XCRecyclerView rvData;
    private TextView tvEmpty;

    /**
     * One-based page last requested; success reads it to replace or append, and fail lowers it
     * after a failed load-more.
     */
    private int pageNo = 1;
    private PanicBuyPresenter panicBuyPresenter;
    private List<PanicBuyActivityModel.ListBean> dataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_panic_buying);
        setTitle(R.string.panic_buying_title);
        layoutRefresh = findViewById(R.id.layout_refresh);
        rvData = findViewById(R.id.rv_data);
        tvEmpty = findViewById(R.id.tv_empty);

        // The list and adapter must exist before the first reply arrives, since success adds to
        // dataList.
        initWidget();
        panicBuyPresenter = new PanicBuyPresenter(this);
        if (NetworkUtils.isNetwork(this)) {
            showLoadingDialog();
            panicBuyPresenter.getPanicBuyList(pageNo, PAGE_SIZE);
        } else {
            showNoNetWork();
        }
    }

    private void initWidget() {
        dataList = new ArrayList<>();
        layoutRefresh.setOnRefreshListener(this::refresh);
        layoutRefresh.setOnLoadMoreListener(this::loadMore);
        rvData.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvData.setAdapter(new CommonRecycleviewAdapter<PanicBuyActivityModel.ListBean>(dataList, this, R.layout.item_activity_travel) {
            @Override
            protected void onBindView(RecycleViewHolder holder, int position) {
                holder.setText(R.id.tv_travel_name, dataList.get(position).getTitle());
                holder.setViewVisible(position == 0, R.id.view_top);
                // The listener is set again on each bind and reads the row at the bound position,
                // passing that activity's id as detailId.
                holder.setOnClickListener(R.id.tv_travel_name, v -> {
                    Bundle bundle = new Bundle();
                    bundle.putLong("detailId", dataList.get(position).getId());
                    goToActivity(PanicBuyingDetailNewAct.class, bundle);
                });
            }
        });
    }

    private void loadMore(RefreshLayout refreshLayout) {
        pageNo++;
        panicBuyPresenter.getPanicBuyList(pageNo, PAGE_SIZE);
    }

    private void refresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        panicBuyPresenter.getPanicBuyList(pageNo, PAGE_SIZE);
    }

    @Override
    public void success(List<PanicBuyActivityModel.ListBean> data) {
        layoutRefresh.finishRefresh();
        layoutRefresh.finishLoadMore();
        showContentView();
        dismissLoadingDialog();
        // Example: 20 rows keep load-more on and 12 turn it off; a count at or above the page size
        // counts as possibly more.
        layoutRefresh.setEnableLoadMore(data.size() >= PAGE_SIZE);
        if (pageNo == 1) {
            dataList.clear();
        }
        dataList.addAll(data);
        // As on TravelAct: XCRecyclerView refreshes the rows (its getAdapter() is the wrapper).
        rvData.setEnterAnimation(this, pageNo);
        // Visibility follows all rows loaded so far, so an empty later page keeps the list shown;
        // only an empty first page shows the message.
        rvData.setVisibility(dataList.isEmpty() ? View.GONE : View.VISIBLE);
        tvEmpty.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void fail(String msg) {
        // Undoes the raise from loadMore. If page 4 fails, pageNo is left at 3, so the next
        // load-more asks for page 4 again.
        if (pageNo > 1) {
            pageNo--;
        }
        showContentView();
        dismissLoadingDialog();
        if (layoutRefresh != null) {
            layoutRefresh.finishRefresh();
            layoutRefresh.finishLoadMore();
        }
        // A message containing "500" shows the server error view. Any other failure shows the
        // empty message only when no rows are loaded, leaving rows already shown in place.
        if (msg != null && msg.contains("500")) {
            showServiceError500();
        } else if (dataList.isEmpty()) {
            rvData.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        // The reload runs only when the network is back and DoubleClickUtils.check() returns
        // false.
        if (NetworkUtils.isNetwork(this) && !DoubleClickUtils.check()) {
            showLoadingDialog();
            pageNo = 1;
            panicBuyPresenter.getPanicBuyList(pageNo, PAGE_SIZE);
        }
    }

    @Override
    public void serviceError500() {
        super.serviceError500();
        // Same guard as the no-network retry; the reload starts from page 1 without the loading
        // dialog.
        if (!DoubleClickUtils.check()) {
            pageNo = 1;
            panicBuyPresenter.getPanicBuyList(pageNo, PAGE_SIZE);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
