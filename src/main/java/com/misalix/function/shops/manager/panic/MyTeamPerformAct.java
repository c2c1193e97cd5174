/*
 * Shows a team's application approval summary for one activity, with a paged list of approvers
 * below it. onCreate reads activityId, builds the request model, list and adapter in iniData, then
 * asks TeamPerformPresenter for the report. successReport fills the four counts and may add one
 * row. Both successReport and failReport then request the first list page, so the list always
 * follows the report. Further pages come from load-more: successList appends them and failList
 * rolls the page number back. Clicks open the detail, search and unapproved screens with
 * activityId passed in a Bundle.
 */
package com.misalix.function.shops.manager.panic;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.misalix.R;
import com.misalix.adapter.CommonRecycleviewAdapter;
import com.misalix.adapter.RecycleViewHolder;
import com.misalix.base.BaseActivity;
import com.misalix.model.req.ApplyTeamApproveReqModel;
import com.misalix.model.resp.ApplyTeamApproveRespModel;
import com.misalix.model.resp.ApplyTeamReportModel;
import com.misalix.net.imp.shops.manage.panic.team.TeamPerformContract;
import com.misalix.net.imp.shops.manage.panic.team.TeamPerformPresenter;
import com.misalix.utils.NetworkUtils;
import com.misalix.utils.SpfUtils;
import com.misalix.widget.XCRecyclerView;
import com.misalix.widget.dialog.ApplyTipsDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * @description:我的团队绩效
 */
public class MyTeamPerformAct extends BaseActivity implements TeamPerformContract.IView {

    @BindView(R.id.tv_registration_number)
    TextView tvRegistrationNumber;//报名人数
    @BindView(R.id.tv_unapproved_number)
    TextView tvUnapprovedNumber;//未审批
    @BindView(R.id.tv_approved_number)
    TextView tvApprovedNumber;//已审批
    @BindView(R.id.tv_reject_number)
    TextView tvRejectNumber;//拒绝申请
    @BindView(R.id.tv_unapproved)
    TextView tvUnapproved;//未审批按钮
    @BindView(R.id.rv_content)
    XCRecyclerView rvContent;
    @BindView(R.id.layout_refresh)//上拉加载更多
            SmartRefreshLayout layoutRefresh;

    private View footerView;
    private TeamPerformPresenter performPresenter;

    private Unbinder mUnbinder;
    /**
     * Holds activityId, page number and page size for every list request; loadMore and failList
     * keep its page in step with pageNo.
     */
    private ApplyTeamApproveReqModel reqModel;
    private long activityId;
    private Bundle bundle;
    private List<ApplyTeamApproveRespModel.ListBean> dataList;
    private CommonRecycleviewAdapter adapter;

    /**
     * Page of the next list request. loadMore raises it and failList lowers it after a failure,
     * but never below 1.
     */
    private int pageNo = 1;
    /**
     * True only when the stored level id is 7. It decides both the arrow on tv_unapproved and
     * whether tapping it opens UnapprovedNumberDetailAct.
     */
    private boolean isLevel2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_approval);
        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.my_team_performance);
        performPresenter = new TeamPerformPresenter(this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            activityId = getIntent().getExtras().getLong("activityId");
        }
        // Must run after activityId is read, because iniData copies it into reqModel and bundle.
        iniData();
        // Without network nothing is requested, so the counts and the list stay empty.
        if (NetworkUtils.isNetwork(this)) {
            performPresenter.getApplyTeamReport(activityId);
        }
    }

    private void iniData() {
        reqModel = new ApplyTeamApproveReqModel();
        reqModel.setActivityId(activityId);
        reqModel.setPageNo(pageNo);
        // This page size of 10 must match the 10 in successList, which treats a shorter page as
        // the last one.
        reqModel.setPageSize(10);
        dataList = new ArrayList<>();

        layoutRefresh.setEnableRefresh(false);//刷新禁用
        layoutRefresh.setOnLoadMoreListener(this::loadMore);

        isLevel2 = Integer.parseInt(SpfUtils.getLevelId(this)) == 7;
        if (isLevel2) {
            Drawable drawable = getResources().getDrawable(R.mipmap.img_more_small);
            /// 一定要调用,设置图片的边界(不然图片显示不出来)
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvUnapproved.setCompoundDrawables(null, null, drawable, null);
        }
        // One bundle is shared by all navigations. An item click adds approveUserId to a copy of it
        // only.
        bundle = new Bundle();//传值
        bundle.putLong("activityId", activityId);

        rvContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Inflated against rvContent only to get its layout params. successList attaches it once
        // the list has ended.
        footerView = LayoutInflater.from(this).inflate(R.layout.item_have_no_data_new, rvContent, false);

        adapter = new CommonRecycleviewAdapter<ApplyTeamApproveRespModel.ListBean>(dataList, this,
                R.layout.item_apply_approval) {
            @Override
            protected void onBindView(RecycleViewHolder holder, int position) {
                final View vLine = holder.getView(R.id.view_line);
                ImageView ivFinish = holder.getView(R.id.iv_finish);
                TextView tvMyPerformance = holder.getView(R.id.tv_my_performance);
                TextView tvMyUnapproved = holder.getView(R.id.tv_my_unapproved);
                TextView tvMyApproved = holder.getView(R.id.tv_my_approved);

                // The divider is hidden for the first row only.
                vLine.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                tvMyApproved.setText(String.format("已审批:%s", dataList.get(position).getApprovedNum()));
                tvMyUnapproved.setText(String.format("未审批:%s", dataList.get(position).getUnapprovedNum()));
                tvMyPerformance.setText(dataList.get(position).getTitle());

                //已审批>0且未审批=0时显示完成标记
                if (dataList.get(position).getApprovedNum() > 0 &&dataList.get(position).getUnapprovedNum()==0){
                    ivFinish.setVisibility(View.VISIBLE);
                }else {
                    ivFinish.setVisibility(View.GONE);
                }
            }
        };

        rvContent.setAdapter(adapter);

        adapter.setOnItemClickListener(new CommonRecycleviewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The copy keeps approveUserId out of the shared bundle, so later search or
                // unapproved navigation carries activityId alone.
                Bundle itemBundle = new Bundle(bundle);
                itemBundle.putLong("approveUserId", dataList.get(position).getApproveUserId());
                goToActivity(ApplyInfoAct.class, itemBundle);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    private void loadMore(RefreshLayout refreshlayout) {
        // The page is raised before the request. If the request fails, failList brings it back so
        // the next pull asks for the same page.
        pageNo++;
        reqModel.setPageNo(pageNo);
        performPresenter.getApplyTeamList(reqModel);
    }

    @Override
    public void successList(List<ApplyTeamApproveRespModel.ListBean> list) {
        layoutRefresh.finishLoadMore();

        dataList.addAll(list);
        // A full page of 10 keeps load-more on; anything shorter is taken as the last page.
        layoutRefresh.setEnableLoadMore(list.size() == 10);
        // Example: a report row plus 4 list rows gives a size of 5 and a short page, so the footer
        // is added and load-more turns off. A page of exactly 10 removes the footer. While the
        // whole list holds one row or none, no footer is shown.
        if (dataList.size() > 1 && list.size() < 10) {
            rvContent.addFooterView(footerView);
        } else {
            rvContent.removeFooterView();
        }

        rvContent.setEnterAnimation(this, pageNo);
    }

    @Override
    public void successReport(ApplyTeamReportModel model) {
        tvRegistrationNumber.setText(String.valueOf(model.getApplyNum()));
        tvUnapprovedNumber.setText(String.valueOf(model.getUnapprovedNum()));
        tvApprovedNumber.setText(String.valueOf(model.getApprovedNum()));
        tvRejectNumber.setText(String.valueOf(model.getRejectNum()));

        if (model.getApprove() != null) {
            // The report's approve entry becomes a row in the same shape as the list items. The
            // list is requested only after this, so this row sits at position 0 ahead of all list
            // rows.
            ApplyTeamApproveRespModel.ListBean bean = new ApplyTeamApproveRespModel.ListBean();
            bean.setApprovedNum(model.getApprove().getApprovedNum());
            bean.setUnapprovedNum(model.getApprove().getUnapprovedNum());
            bean.setApproveUserId(model.getApprove().getApproveUserId());
            bean.setTitle(model.getApprove().getTitle());
            dataList.add(bean);
            adapter.notifyDataSetChanged();
        }
        // failReport() also requests the list, so it loads even if the report fails.
        performPresenter.getApplyTeamList(reqModel);
    }


    @Override
    public void failReport(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        // The list still loads, just without the report row.
        performPresenter.getApplyTeamList(reqModel);
    }

    @Override
    public void failList(String msg) {
        try {
            layoutRefresh.finishLoadMore();
            // Example: a failed request for page 3 sets pageNo back to 2, so the next loadMore
            // asks for page 3 again. A failed first page stays at 1.
            if (pageNo > 1) {
                pageNo--;
                reqModel.setPageNo(pageNo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @OnClick({R.id.tv_search, R.id.tv_question, R.id.tv_unapproved})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search: //搜索
                // Search and the unapproved screen receive the shared bundle, which holds only
                // activityId.
                goToActivity(SearchApplyTeamAct.class, bundle);
                break;
            case R.id.tv_question://提示弹窗
                ApplyTipsDialog.Builder builder = new ApplyTipsDialog.Builder(this);
                builder.show();
                break;
            case R.id.tv_unapproved://未审批人列表
                // Other levels get no arrow, and the tap does nothing.
                if (isLevel2) {
                    goToActivity(UnapprovedNumberDetailAct.class, bundle);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

}
