/*
 * Shows the sign-up approval summary of one activity: four totals and a paged list of approval
 * groups, fetched through ApprovalPresenter with a single reused request model. onCreate reads the
 * activity id, sets up the list and sends page 1. Pull-to-refresh resets pageNo to 1 and load-more
 * raises it; both copy it into the request before calling the presenter. The presenter answers
 * through successApproval, which replaces the rows on page 1 and appends them on later pages, or
 * through fail, which steps pageNo back so the failed page is asked for again. pageNo, reqModel
 * and dataList are the state these callbacks share.
 */
package com.misalix.function.shops.manager.panic;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.misalix.R;
import com.misalix.adapter.CommonRecycleviewAdapter;
import com.misalix.adapter.RecycleViewHolder;
import com.misalix.base.BaseActivity;
import com.misalix.model.req.ApplyApprovalReqModel;
import com.misalix.model.resp.ApplyApprovalRespModel;
import com.misalix.model.resp.GenerateOrderRespModel;
import com.misalix.net.imp.shops.manage.panic.approval.ApprovalContract;
import com.misalix.net.imp.shops.manage.panic.approval.ApprovalPresenter;
import com.misalix.utils.NetworkUtils;
import com.misalix.utils.SpfUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.XCRecyclerView;
import com.misalix.widget.dialog.ApplyTipsDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 报名审批 (RegRecordsApprovalsAct passes "activityId"): the counts of the activity's sign-ups, then
 * one row per approval group with its approved and waiting numbers. A row opens ApprovalDetailAct,
 * where the single sign-ups are agreed or refused. Same screen as MyTeamPerformAct.
 */
public class ApplyApprovalAct extends BaseActivity implements ApprovalContract.IView {

    /**
     * Rows asked for per request; a reply with exactly this many rows is taken to mean another
     * page may exist.
     */
    private static final int PAGE_SIZE = 10;

    private TextView tvRegistrationNumber;
    private TextView tvUnapprovedNumber;
    private TextView tvApprovedNumber;
    private TextView tvRejectNumber;
    private SmartRefreshLayout layoutRefresh;

    private ApprovalPresenter approvalPresenter;
    private ApplyApprovalReqModel reqModel;
    private long activityId;
    /**
     * One-based number of the page last requested; successApproval reads it to choose between
     * replacing and appending rows.
     */
    private int pageNo = 1;
    private boolean isLevel2;
    /**
     * Same list object the adapter binds from, so it is changed in place and never reassigned.
     */
    private final List<ApplyApprovalRespModel.ListBean> dataList = new ArrayList<>();
    private CommonRecycleviewAdapter<ApplyApprovalRespModel.ListBean> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_approval);
        setTitle(R.string.apply_approval_title);
        tvRegistrationNumber = findViewById(R.id.tv_registration_number);
        tvUnapprovedNumber = findViewById(R.id.tv_unapproved_number);
        tvApprovedNumber = findViewById(R.id.tv_approved_number);
        tvRejectNumber = findViewById(R.id.tv_reject_number);
        layoutRefresh = findViewById(R.id.layout_refresh);
        XCRecyclerView rvContent = findViewById(R.id.rv_content);
        TextView tvUnapproved = findViewById(R.id.tv_unapproved);
        // Without extras, activityId keeps its default of 0, and that value is still sent in the
        // request.
        if (getIntent() != null && getIntent().getExtras() != null) {
            activityId = getIntent().getExtras().getLong("activityId");
        }
        approvalPresenter = new ApprovalPresenter(this);
        reqModel = new ApplyApprovalReqModel();
        // This one request object is reused for every load; only its page number changes after
        // this.
        reqModel.setActivityId(activityId);
        reqModel.setPageNo(pageNo);
        reqModel.setPageSize(PAGE_SIZE);

        layoutRefresh.setOnRefreshListener(this::refresh);
        layoutRefresh.setOnLoadMoreListener(this::loadMore);

        // As on the team performance screen, only level 7 may open the list of those not approved.
        isLevel2 = Integer.parseInt(SpfUtils.getLevelId(this)) == 7;
        // The arrow and the click action on the unapproved label both depend on this flag, which
        // is read once here.
        if (isLevel2) {
            Drawable drawable = getResources().getDrawable(R.mipmap.img_more_small);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // natural size first; without bounds it would have no size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvUnapproved.setCompoundDrawables(null, null, drawable, null);
        }
        // The listener is attached for everyone, but it does nothing unless the level check above
        // passed.
        tvUnapproved.setOnClickListener(v -> {
            if (isLevel2) {
                goToActivity(UnapprovedNumberDetailAct.class, activityBundle());
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(v -> goToActivity(SearchApplyTeamAct.class, activityBundle()));
        findViewById(R.id.tv_question).setOnClickListener(v -> new ApplyTipsDialog.Builder(this).show());

        rvContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new CommonRecycleviewAdapter<ApplyApprovalRespModel.ListBean>(dataList, this, R.layout.item_apply_approval) {
            @Override
            protected void onBindView(RecycleViewHolder holder, int position) {
                ApplyApprovalRespModel.ListBean bean = dataList.get(position);
                holder.setViewVisible(position != 0, R.id.view_line);
                holder.setText(R.id.tv_my_performance, bean.getTitle());
                holder.setText(R.id.tv_my_unapproved, String.format("未审批:%s", bean.getUnapprovedNum()));
                holder.setText(R.id.tv_my_approved, String.format("已审批:%s", bean.getApprovedNum()));
                ImageView ivFinish = holder.getView(R.id.iv_finish);
                // The finished mark needs at least one approval and none waiting. Approved 3 with
                // waiting 0 shows it; approved 0 with waiting 0, or approved 3 with waiting 1,
                // hides it.
                ivFinish.setVisibility(bean.getApprovedNum() > 0 && bean.getUnapprovedNum() == 0 ? View.VISIBLE : View.GONE);
            }
        };
        rvContent.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommonRecycleviewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The detail screen gets the activity id plus this group's user id, status and
                // applied count, read from the row at the clicked position.
                Bundle bundle = activityBundle();
                bundle.putLong("applyUserId", dataList.get(position).getApplyUserId());
                bundle.putInt("status", dataList.get(position).getStatus());
                bundle.putInt("appliedUserNum", dataList.get(position).getAppliedUserNum());
                goToActivity(ApprovalDetailAct.class, bundle);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });

        // Only the first load shows the loading dialog; later loads rely on the refresh layout's
        // own indicators.
        if (NetworkUtils.isNetwork(this)) {
            showLoadingDialog();
            approvalPresenter.getApplyApproval(reqModel);
        } else {
            showNoNetWork();
        }
    }

    /**
     * A new bundle per call keeps extras added for one screen from reaching another.
     */
    private Bundle activityBundle() {
        Bundle bundle = new Bundle();
        bundle.putLong("activityId", activityId);
        return bundle;
    }

    private void refresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        reqModel.setPageNo(pageNo);
        approvalPresenter.getApplyApproval(reqModel);
    }

    private void loadMore(RefreshLayout refreshLayout) {
        // The page is raised before the request goes out; fail lowers it again if the request does
        // not succeed.
        pageNo++;
        reqModel.setPageNo(pageNo);
        approvalPresenter.getApplyApproval(reqModel);
    }

    @Override
    public void successApproval(ApplyApprovalRespModel respModel) {
        dismissLoadingDialog();
        showContentView();
        layoutRefresh.finishRefresh();
        layoutRefresh.finishLoadMore();
        // The four totals come with every page, so a later page overwrites them with the newest
        // values.
        tvRegistrationNumber.setText(String.valueOf(respModel.getApplyNum()));
        tvUnapprovedNumber.setText(String.valueOf(respModel.getUnapprovedNum()));
        tvApprovedNumber.setText(String.valueOf(respModel.getApprovedNum()));
        tvRejectNumber.setText(String.valueOf(respModel.getRejectNum()));
        // A missing list counts as empty, so a first page with no rows still clears the old ones.
        List<ApplyApprovalRespModel.ListBean> list = respModel.getList() == null ? new ArrayList<>() : respModel.getList();
        if (pageNo == 1) {
            dataList.clear();
        }
        dataList.addAll(list);
        adapter.notifyDataSetChanged();
        // Example: a page of 10 rows keeps load-more on, while 7 rows or 0 turn it off.
        layoutRefresh.setEnableLoadMore(list.size() == PAGE_SIZE);
    }

    @Override
    public void successGenerate(GenerateOrderRespModel model) {
    }

    @Override
    public void fail(String msg) {
        dismissLoadingDialog();
        // Only a load-more page is rolled back. If page 3 fails, pageNo returns to 2 and the next
        // load-more asks for 3 again; page 1 stays 1.
        if (pageNo > 1) {
            pageNo--;
        }
        if (layoutRefresh != null) {
            layoutRefresh.finishRefresh();
            layoutRefresh.finishLoadMore();
        }
        ToastUtils.showShortCenterToast(msg);
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        // If the network is back when this runs, the list is reloaded from page 1.
        if (NetworkUtils.isNetwork(this)) {
            pageNo = 1;
            reqModel.setPageNo(pageNo);
            approvalPresenter.getApplyApproval(reqModel);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
