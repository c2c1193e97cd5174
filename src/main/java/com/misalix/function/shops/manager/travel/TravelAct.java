/*
 * Shows a paged list of travel activities and opens the detail screen for any activity the user
 * may join. TravelListPresenter fetches pages of 20 and answers through success or fail. pageNo is
 * the shared cursor: refresh, retries and the return from the detail screen reset it to 1, and
 * load more advances it. Each page is written into dataList, which the adapter reads directly, and
 * an empty result swaps the list for tvEmpty. When the detail screen finishes with result 1001,
 * the list reloads from page 1.
 */
package com.misalix.function.shops.manager.travel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.misalix.R;
import com.misalix.adapter.CommonRecycleviewAdapter;
import com.misalix.adapter.RecycleViewHolder;
import com.misalix.base.BaseActivity;
import com.misalix.model.resp.TravelActivityListRespModel;
import com.misalix.net.imp.shops.manage.travel.list.TravelListContract;
import com.misalix.net.imp.shops.manage.travel.list.TravelListPresenter;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.NetworkUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.XCRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 活动列表
 */

public class TravelAct extends BaseActivity implements TravelListContract.IView{

    @BindView(R.id.layout_refresh)
    SmartRefreshLayout layoutRefresh;
    @BindView(R.id.rv_data)
    XCRecyclerView rvData;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Page cursor starting at 1. loadMore advances it before its request, and fail steps it back,
     * so a failed page is asked for again next time.
     */
    private int pageNo = 1;
    private Unbinder mUnbinder;
    private TravelListPresenter travelListPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_panic_buying);
        mUnbinder = ButterKnife.bind(this);

        setTitle(R.string.activity_travel);

        initWidget();
        travelListPresenter = new TravelListPresenter(this);
        // The first page is requested only when a network is present; otherwise the no-network
        // view is shown instead.
        if (NetworkUtils.isNetwork(this)) {
            showLoadingDialog();
            travelListPresenter.getTravelList(pageNo, 20);
        } else {
            showNoNetWork();
        }
    }

    /**
     * The adapter is built over this same list object, so success must clear and add in place
     * rather than assign a new list.
     */
    private List<TravelActivityListRespModel.ListBean> dataList;
    private void initWidget() {
        dataList = new ArrayList<>();
        layoutRefresh.setOnRefreshListener(this::refresh);
        layoutRefresh.setOnLoadMoreListener(this::loadMore);
        rvData.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvData.setAdapter(new CommonRecycleviewAdapter<TravelActivityListRespModel.ListBean>(dataList, this, R.layout.item_activity_travel) {
            @Override
            protected void onBindView(RecycleViewHolder holder, int position) {
                holder.setText(R.id.tv_travel_name, dataList.get(position).title);
                // The top spacer is shown only for the first row.
                holder.setViewVisible(position == 0, R.id.view_top);
                holder.setOnClickListener(R.id.tv_travel_name, v -> {
                    // Items the user cannot join show a toast and never open the detail screen.
                    if (!dataList.get(position).canParticipate) {
                        ToastUtils.showShortCenterToast("您无法参加本次活动");
                        return;
                    }

                    Bundle bundle = new Bundle();
                    bundle.putString("travelName", dataList.get(position).title);
                    bundle.putLong("activityId", dataList.get(position).id);
                    // Request code 1001 pairs with onActivityResult, which reloads page 1 when the
                    // detail screen returns 1001.
                    goToActivityForResult(TravelDetailAct.class, bundle, 1001);
                });
            }
        });
    }

    private void loadMore(RefreshLayout refreshLayout) {
        // The page is advanced before the request; fail steps it back so a failed load more
        // retries the same page number.
        pageNo++;
        travelListPresenter.getTravelList(pageNo, 20);
    }

    private void refresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        travelListPresenter.getTravelList(pageNo, 20);
    }

    @Override
    public void success(List<TravelActivityListRespModel.ListBean> dataList) {
        layoutRefresh.finishRefresh();
        layoutRefresh.finishLoadMore();
        showContentView();
        dismissLoadingDialog();
        rvData.setVisibility(View.VISIBLE);
        tvEmpty.setVisibility(View.GONE);
        // Load more stays on only after a full page: 20 items keep it enabled, 7 items turn it
        // off.
        layoutRefresh.setEnableLoadMore(dataList.size() >= 20);
        // Page 1 replaces the list; later pages append, e.g. page 2 adds items 21 to 40 after the
        // first 20.
        if (pageNo == 1) {
            this.dataList.clear();
        }
        this.dataList.addAll(dataList);
        rvData.setEnterAnimation(this, pageNo);
        // The empty check runs on the combined list, so an empty later page does not hide rows
        // already shown.
        if (this.dataList.isEmpty()) {
            rvData.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void fail(String message) {
        // Undo the advance made by loadMore; page 1 is never reduced below 1.
        if (pageNo > 1) {
            pageNo--;
        }
        try {
            showContentView();
            dismissLoadingDialog();
            layoutRefresh.finishRefresh();
            layoutRefresh.finishLoadMore();
            // A message containing 500 shows the server error view; any other failure shows
            // tvEmpty only when no rows are loaded, so earlier pages stay visible.
            if (message.contains("500")) {
                showServiceError500();
            } else if (dataList.isEmpty()) {
                rvData.setVisibility(View.GONE);
                tvEmpty.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        // Reload from page 1 only when the network is back and DoubleClickUtils.check() returns
        // false.
        if (NetworkUtils.isNetwork(this) && !DoubleClickUtils.check()) {
            showLoadingDialog();
            pageNo = 1;
            travelListPresenter.getTravelList(pageNo, 20);
        }
    }

    @Override
    public void serviceError500() {
        super.serviceError500();
        // Retry from page 1 unless DoubleClickUtils.check() returns true.
        if (!DoubleClickUtils.check()) {
            pageNo = 1;
            travelListPresenter.getTravelList(pageNo, 20);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 1001. TravelDetailAct returns 1001 after NotParticipateAct does, and
        // the list is then reloaded from page 1 to show the change.
        if (requestCode == 1001 && resultCode == 1001) {
            pageNo = 1;
            travelListPresenter.getTravelList(pageNo, 20);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears the bound view fields; the null check covers a destroy before the bind
        // in onCreate ran.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
