/*
 * Lists recharge approval entries with status 0 in a paged, pull-to-refresh list and lets the user
 * add an entry to a platform recharge, optionally into an existing order passed in the intent.
 * Page requests go out from initAdapter, refresh, loadMore and a successful add. Each answer comes
 * back to onRechargeApprovePage or fail, and all of these paths share pageNo as the next page to
 * ask for. After a successful add the list reloads from page 1, and two LiveEventBus events are
 * posted so other screens can refresh.
 */
package com.misalix.function.approval.recharge;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.misalix.adapter.recharge.RechargeApprovalAdapter;
import com.misalix.base.BaseActivity;
import com.misalix.model.BaseModel;
import com.misalix.model.php.PhpRechargeRejectRespModel;
import com.misalix.model.resp.recharge.RechargeApproveRespModel;
import com.misalix.net.imp.approval.RechargeApproveContract;
import com.misalix.net.imp.approval.RechargeApprovePresenterImpl;
import com.misalix.net.imp.php.approve.RAOperateContract;
import com.misalix.net.imp.php.approve.RAOperatePresenterImpl;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.dialog.CustomDialog;

import java.util.List;

public class AddAgentActivity extends BaseActivity implements RechargeApproveContract.RechargeApproveView,
        RAOperateContract.RechargeApproveOperateView {

    @BindView(R.id.rfl_add_agent)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.rv_add_agent)
    RecyclerView mRecyclerView;

    @BindView(R.id.loading_view_root)
    RelativeLayout loadingViewRoot;
    @BindView(R.id.lottie_loading_view)
    LottieAnimationView lottieLoadingView;

    private static final int pageSize = 10;
    /**
     * Status filter sent with every page request and handed to the adapter and the detail screen;
     * nothing in this class changes it from 0.
     */
    private int mPageStatus = 0;
    /**
     * Next page to request: set to 1 by refresh and after a successful add, and raised by one
     * after every page response.
     */
    private int pageNo = 1;

    private RechargeApprovePresenterImpl mRechargeApprovePresenter;
    private RAOperatePresenterImpl mRAOperatePresenter;

    private RechargeApprovalAdapter mAdapter;
    /**
     * Stays null when the intent has no extras; an intent with extras but no "OrderNo" yields 0.
     */
    private Long orderNo;

    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_agent);
        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.add_agent);
        initAdapter();
        if (getIntent() != null && getIntent().getExtras() != null) {
            orderNo = getIntent().getLongExtra("OrderNo", 0);
        }
    }

    private void initAdapter() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> refresh(refreshLayout));
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadMore(refreshLayout));

        //showLoading
        loadingViewRoot.setVisibility(View.VISIBLE);
        lottieLoadingView.playAnimation();

        mRechargeApprovePresenter = new RechargeApprovePresenterImpl(this);
        mRechargeApprovePresenter.phpRechargeApprovePage(mPageStatus, pageNo, pageSize);
        mRAOperatePresenter = new RAOperatePresenterImpl(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new RechargeApprovalAdapter(mPageStatus);
        mAdapter.setAddAgentPage(true);
        mRecyclerView.setAdapter(mAdapter);

        //OnItemChildClickListener
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            RechargeApproveRespModel.ListBean model = (RechargeApproveRespModel.ListBean) adapter.getData().get(position);
            int id = view.getId();
            if (id == R.id.rtv_add_in_platform_recharge) {
                // Entries flagged for a prompt need an extra confirmation naming the user before
                // the common join dialog; all others go straight to that dialog.
                if (model.isShowPrompt()) {
                    new CustomDialog.Builder(this)
                            .setTitle(String.format(getString(R.string.add_again),model.getUserName()))
                            .setLeftRightStr(getString(R.string.me_think_again), getString(R.string.sure_add))
                            .setPositiveButton((dialog, which) -> {
                                dialog.dismiss();
                                //再次确认加入充值
                                addPlatformRechargeDialog(model);
                            })
                            .show();
                } else {
                    //确认加入充值
                    addPlatformRechargeDialog(model);
                }
            } else if (id == R.id.view_block) {
                // Tapping the row's block area opens the detail screen with the entry's id, trade
                // number and the current status filter.
                Bundle bundle = new Bundle();
                bundle.putLong("RechargeId", model.getId());
                bundle.putString("TprSn", model.getTradeNo());
                bundle.putInt("PAGE_STATUS", mPageStatus);
                goToActivity(RechargeDetailActivity.class, bundle);
            }
        });
    }

    /**
     * Sends the add request only from the positive button; the result arrives in
     * onAddPlatformRecharge. Both null and 0 for orderNo are sent as null.
     */
    public void addPlatformRechargeDialog(RechargeApproveRespModel.ListBean model) {
        new CustomDialog.Builder(this)
                .setTitle(getString(R.string.remind))
                .setContent(getString(R.string.unified_submission))
                .setLeftRightStr(getString(R.string.later_join), getString(R.string.sure_join))
                .setPositiveButton((dialog, which) -> {
                    dialog.dismiss();
                    // an order number of 0 (or none) means no existing order
                    mRAOperatePresenter.addPlatformRecharge(orderNo == null || orderNo == 0 ? null : orderNo, model.getTradeNo());
                })
                .show();
    }

    /**
     * Restarts from page 1, so onRechargeApprovePage replaces the list instead of appending to it.
     */
    private void refresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        mRechargeApprovePresenter.phpRechargeApprovePage(mPageStatus, pageNo, pageSize);
    }

    /**
     * Uses pageNo as already advanced by the previous response, so no increment is needed here.
     */
    private void loadMore(RefreshLayout refreshLayout) {
        mRechargeApprovePresenter.phpRechargeApprovePage(mPageStatus, pageNo, pageSize);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onRechargeApprovePage(RechargeApproveRespModel data) {
        loadingViewRoot.setVisibility(View.GONE);
        lottieLoadingView.cancelAnimation();
        mRefreshLayout.finishRefresh();

        List<RechargeApproveRespModel.ListBean> list = data.getList();
        // Page 1 replaces the adapter data and re-enables load more, which emptyView may have
        // turned off; later pages append non-null results.
        if (pageNo == 1) {
            mAdapter.setList(list);
            mRefreshLayout.setEnableLoadMore(true);
        } else {
            if (list != null) {
                mAdapter.addData(list);
            }
            mRefreshLayout.finishLoadMore(100);
        }

        // Worked example with pageSize 10: a first page of 7 items is shown and load more closes
        // because 7 < 10. A first page of 0 items shows the empty view. A later empty page also
        // closes load more because 0 < 10.
        if (data.getList() == null || (list.size() <= 0 && pageNo == 1)) {
            //showEmptyView
            emptyView();
        } else if (list.size() < pageSize) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Advanced on every response, including empty ones, so the next loadMore asks for the
        // following page.
        pageNo++;
    }

    @Override
    public void onPhpRechargeReject(String xjOperationType, PhpRechargeRejectRespModel data) {

    }

    @Override
    public void onAddPlatformRecharge(BaseModel data) {
        // Only code 200 counts as success; any other code shows the server's message and leaves
        // the list as it is.
        if (data.getCode() == 200) {
            //refresh
            pageNo = 1;
            mRechargeApprovePresenter.phpRechargeApprovePage(mPageStatus, pageNo, pageSize);
            ToastUtils.showShortCenterToast("加入成功");
            LiveEventBus.get("refresh_my_approve").post("充值审批加入成功");
            //刷新进件充值列表
            LiveEventBus.get("REFRESH_PLATFORM_RECHARGE").post("AddAgentJoinSuccess");
        } else {
            ToastUtils.showShortCenterToast(data.getMessage());
        }
    }

    @Override
    public void fail(String errorMsg) {
        // Stops both the refresh and the load-more spinners, since the failed request may have
        // come from either. pageNo is not advanced, so the next load asks for the same page again.
        loadingViewRoot.setVisibility(View.GONE);
        lottieLoadingView.cancelAnimation();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore(100);
        emptyView();
    }

    private void emptyView() {
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view_all, null);
        ImageView emptyImage = emptyView.findViewById(R.id.iv_empty_image);
        TextView tipsTitle = emptyView.findViewById(R.id.tv_empty_title_tips);

        emptyImage.setImageResource(R.mipmap.icon_recharge_empty);
        tipsTitle.setText(R.string.no_unapproved_recharge);
        mAdapter.setEmptyView(emptyView);
        // Load more is turned off only when the empty view appears while pageNo is still 1, that
        // is, when the first page came back empty or failed.
        mRefreshLayout.setEnableLoadMore(pageNo != 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound view fields; the null check covers a destroy that happens before
        // binding ran.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
