/*
 * Reads the activity id from the intent, builds one request model and asks UnApplyPresenter for a
 * page; the presenter answers through successList or failList. pageNo is shared state between the
 * request and those callbacks: refresh sets it to 1, loadMore raises it, failList takes back a
 * failed raise, and successList reads it to choose between replacing and appending rows.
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
import com.misalix.model.req.ApplyUnApproveReqModel;
import com.misalix.model.resp.ApplyUnApproveRespModel;
import com.misalix.net.imp.shops.manage.panic.team.UnApplyContract;
import com.misalix.net.imp.shops.manage.panic.team.UnApplyPresenter;
import com.misalix.utils.NetworkUtils;
import com.misalix.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 未审批人数 (MyTeamPerformAct and ApplyApprovalAct pass "activityId"): the sign-ups of the activity
 * that nobody has approved yet, a page of 20 at a time, with their total.
 */
public class UnapprovedNumberDetailAct extends BaseActivity implements UnApplyContract.IView {

    private static final int PAGE_SIZE = 20;

    private TextView tvTotal;
    private TextView tvEmpty;
    private RecyclerView rvContent;
    private SmartRefreshLayout layoutRefresh;

    private UnApplyPresenter unApplyPresenter;
    private ApplyUnApproveReqModel reqModel;
    /**
     * Must match the page of the request in flight, since successList decides between replacing
     * and appending from it.
     */
    private int pageNo = 1;
    private final List<ApplyUnApproveRespModel.ListBean> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unapproved_number_detail);
        setTitle(R.string.unapproved_title);
        tvTotal = findViewById(R.id.tv_unapproved_total);
        tvEmpty = findViewById(R.id.tv_empty);
        rvContent = findViewById(R.id.rv_content);
        layoutRefresh = findViewById(R.id.layout_refresh);
        // Stays 0 when the intent has no extras; Bundle.getLong also gives 0 for a missing key,
        // and that 0 is then sent as the id.
        long activityId = 0;
        if (getIntent() != null && getIntent().getExtras() != null) {
            activityId = getIntent().getExtras().getLong("activityId");
        }
        // Built once and reused for every page; afterwards only its page number changes.
        reqModel = new ApplyUnApproveReqModel();
        reqModel.setActivityId(activityId);
        reqModel.setPageNo(pageNo);
        reqModel.setPageSize(PAGE_SIZE);
        unApplyPresenter = new UnApplyPresenter(this);

        layoutRefresh.setOnRefreshListener(this::refresh);
        layoutRefresh.setOnLoadMoreListener(this::loadMore);
        rvContent.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvContent.setAdapter(new CommonRecycleviewAdapter<ApplyUnApproveRespModel.ListBean>(dataList, this, R.layout.item_unapproved_person) {
            @Override
            protected void onBindView(RecycleViewHolder holder, int position) {
                holder.setText(R.id.tv_name, dataList.get(position).getAuthName());
                holder.setText(R.id.tv_phone_num, dataList.get(position).getMobile());
            }
        });

        // Without a network the first request is not sent; noNetWork below refetches page 1 when
        // it is called with the network available.
        if (NetworkUtils.isNetwork(this)) {
            showLoadingDialog();
            unApplyPresenter.getUnApplyList(reqModel);
        } else {
            showNoNetWork();
        }
    }

    /**
     * Rows are not cleared here; successList clears them when the page-1 answer arrives, so the
     * old rows stay until then.
     */
    private void refresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        reqModel.setPageNo(pageNo);
        unApplyPresenter.getUnApplyList(reqModel);
    }

    /**
     * Raised before the call: after page 1 a pull asks for page 2, and if that fails failList puts
     * it back to 1.
     */
    private void loadMore(RefreshLayout refreshLayout) {
        pageNo++;
        reqModel.setPageNo(pageNo);
        unApplyPresenter.getUnApplyList(reqModel);
    }

    @Override
    public void successList(int total, List<ApplyUnApproveRespModel.ListBean> list) {
        dismissLoadingDialog();
        showContentView();
        layoutRefresh.finishRefresh();
        layoutRefresh.finishLoadMore();
        tvTotal.setText(String.format("未审批:%s人", total));
        if (pageNo == 1) {
            dataList.clear();
        }
        dataList.addAll(list);
        rvContent.getAdapter().notifyDataSetChanged();
        // Load more stays on only after a full page: 20 rows keep it on, 13 turn it off. When the
        // total is a multiple of 20, the next pull returns an empty list, and that turns it off.
        layoutRefresh.setEnableLoadMore(list.size() >= PAGE_SIZE);
        // Checked against the whole list, so an empty later page keeps the earlier rows shown.
        rvContent.setVisibility(dataList.isEmpty() ? View.GONE : View.VISIBLE);
        tvEmpty.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void failList(String data) {
        dismissLoadingDialog();
        // Takes back loadMore's raise so the next pull asks for the same page again; a failed page
        // 3 leaves pageNo at 2, and page 1 has nothing to undo.
        if (pageNo > 1) {
            pageNo--;
            reqModel.setPageNo(pageNo);
        }
        if (layoutRefresh != null) {
            layoutRefresh.finishRefresh();
            layoutRefresh.finishLoadMore();
        }
        ToastUtils.showShortCenterToast(data);
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        // Refetches page 1 only when the network is available now; otherwise no request is made.
        if (NetworkUtils.isNetwork(this)) {
            pageNo = 1;
            reqModel.setPageNo(pageNo);
            unApplyPresenter.getUnApplyList(reqModel);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
