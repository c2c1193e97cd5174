/*
 * Lists the user's past withdrawals in a pull-to-refresh recycler. onCreate builds the header, the
 * adapter over dataList and the refresh listener, then requests the list through WRecordPresenter,
 * or shows the no-network view when offline. success replaces dataList with the returned rows or
 * shows the empty text, and code 500 switches to the service-error view. The noNetWork and
 * serviceError500 callbacks retry the same request. Tapping a row opens WithdrawalSucAct with that
 * row's order number.
 */
package com.misalix.function.my.withdrawal;

import android.content.Context;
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
import com.misalix.base.BaseActivity;
import com.misalix.model.resp.WithdrawListRespModel;
import com.misalix.net.imp.my.wallet.record.WRecordContract;
import com.misalix.net.imp.my.wallet.record.WRecordPresenter;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.NetworkUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.XCRecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class WithdrawalRecordAct extends BaseActivity implements WRecordContract.IView {

    @BindView(R.id.rv_data)
    XCRecyclerView rvData;
    @BindView(R.id.layout_refresh)
    SmartRefreshLayout layoutRefresh;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Inflated once in initWidget; footerAdded makes sure it is attached at most once across
     * refreshes and is never removed.
     */
    private View footerView;
    private boolean footerAdded;
    /**
     * The adapter holds this same list, so it is cleared and refilled in place, never reassigned.
     */
    private List<WithdrawListRespModel.ListBean> dataList;
    private CommonRecycleviewAdapter<WithdrawListRespModel.ListBean> adapter;

    private Unbinder mUnbinder;
    private WRecordPresenter wRecordPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal_record);
        mUnbinder = ButterKnife.bind(this);

        setTitle(R.string.withdrawal_record);
        // Only the text is set here; success toggles its visibility.
        tvEmpty.setText(R.string.have_no_withdrawal_record_o);

        initWidget();

        wRecordPresenter = new WRecordPresenter(this);

        if (NetworkUtils.isNetwork(this)) {
            showLoadingDialog();
            wRecordPresenter.withdrawList();
        } else {
            showNoNetWork();
        }


    }

    private void initWidget() {
        // Pull-to-refresh sends the same request without a loading dialog; success or fail stops
        // the refresh animation.
        layoutRefresh.setOnRefreshListener(layout -> refresh(layout));
        // withdrawList takes no page argument and each response replaces the whole list, so
        // load-more is off.
        layoutRefresh.setEnableLoadMore(false);

        dataList = new ArrayList<>();
        rvData.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        //添加头部与底部
        View headerView = LayoutInflater.from(this).inflate(R.layout.item_recycler_blank_header, rvData, false);
        rvData.addHeaderView(headerView);

        // Inflated against rvData with attachToRoot false, so the item layout params apply without
        // attaching it yet.
        footerView = LayoutInflater.from(this).inflate(R.layout.item_have_no_data_new, rvData, false);


        adapter = new CommonRecycleviewAdapter<WithdrawListRespModel.ListBean>(dataList, this, R.layout.item_withdrawal_record) {
            @Override
            protected void onBindView(RecycleViewHolder holder, final int position) {
                TextView tvContent = holder.getView(R.id.tv_content);
                TextView tvTime = holder.getView(R.id.tv_time);
                TextView tvMoney = holder.getView(R.id.tv_money);

                tvContent.setText(dataList.get(position).getStatus());
                tvTime.setText(dataList.get(position).getTranDate());
                // Same grouping as the withdrawal screen but with no unit suffix, e.g. 1234.5
                // shows as "1,234.50".
                tvMoney.setText(new DecimalFormat("#,##0.00").format(dataList.get(position).getAmount()));
            }
        };
        rvData.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommonRecycleviewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Bundle bundle=new Bundle();
                // Passes the order number under "orderNo", matching WithdrawalAct's hand-off to
                // WithdrawalSucAct.
                bundle.putString("orderNo",dataList.get(position).getOrderNo());
                goToActivity(WithdrawalSucAct.class,bundle);
            }

            @Override
            public void onItemLongClick(View v, int position) {

            }
        });

    }

    /**
     * 下拉刷新
     *
     * @param refreshLayout
     */
    private void refresh(RefreshLayout refreshLayout) {

        // No loading dialog here, since the refresh header already shows progress.
        wRecordPresenter.withdrawList();
    }

    @Override
    public Context getContext() {
        return this;
    }


    @Override
    public void success(int code, WithdrawListRespModel respModel) {
        // A null layoutRefresh means the views were unbound in onDestroy before the response came,
        // so only the dialog is closed.
        if (layoutRefresh == null) {
            dismissLoadingDialog();
            return;
        }
        layoutRefresh.finishRefresh();
        dismissLoadingDialog();
        showContentView();
        // Code 200 with rows replaces the list; code 200 with an empty or null list falls to the
        // empty branch; 500 shows the error view and keeps the current rows.
        if (code == 200 && null != respModel.getList() && respModel.getList().size()>0) {
            dataList.clear();
            dataList.addAll(respModel.getList());
            adapter.notifyDataSetChanged();
            tvEmpty.setVisibility(View.GONE);

            if (!footerAdded) {
                rvData.addFooterView(footerView);
                footerAdded = true;
            }
        } else if(code == 500) {
            showServiceError500();
        }else {
            dataList.clear();
            adapter.notifyDataSetChanged();
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void noNetWork() {
        // Once the network is back, the list is requested again unless DoubleClickUtils.check()
        // returns true.
        super.noNetWork();
        if (NetworkUtils.isNetwork(this)) {
            if (!DoubleClickUtils.check()) {
                showLoadingDialog();
                wRecordPresenter.withdrawList();
            }
        }
    }

    @Override
    public void serviceError500() {
        super.serviceError500();
        // Retries without a loading dialog, gated by the same DoubleClickUtils check.
        if (!DoubleClickUtils.check()) {
            wRecordPresenter.withdrawList();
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
    public void fail(String msg) {
        // Same unbound guard as in success, so a late failure does not touch a null view.
        if (layoutRefresh != null) {
            layoutRefresh.finishRefresh();
        }
        dismissLoadingDialog();
        ToastUtils.showShortCenterToast(msg);
    }
}
