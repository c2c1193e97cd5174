/*
 * Lists rank upgrade applications requested with status 1, page by page, and lets the user agree
 * to or reject each one. Paging goes through RankUpgradePresenterImpl and
 * onRankUpgradeApprovalPage, with pageNo as the shared cursor. Agree takes two requests:
 * phpVerifyJudgeIsSkip first, then onPhpVerifyJudgeIsSkip shows a confirmation whose positive
 * button sends phpRankApproveOperate with code 2. Reject confirms locally and sends code 3. Both
 * operations go through RankApproveOperatePresenterImpl; on success the list reloads page 1 and an
 * event is posted on LiveEventBus.
 */
package com.misalix.fragment.approval.rank;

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
import com.misalix.adapter.rank.RankNotApprovalAdapter;
import com.misalix.base.BaseLazyFragment;
import com.misalix.function.shops.set.ShopsCompositionInfoAct;
import com.misalix.model.php.PhpRankApproveIsSkipRespModel;
import com.misalix.model.resp.rank.RankPreCheckRespModel;
import com.misalix.model.resp.rank.RankUpgradeRespModel;
import com.misalix.net.imp.approval.RankApproveOperateContract;
import com.misalix.net.imp.approval.RankApproveOperatePresenterImpl;
import com.misalix.net.imp.approval.RankUpgradeContract;
import com.misalix.net.imp.approval.RankUpgradePresenterImpl;
import com.misalix.utils.ClipboardUtils;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.PhoneUtils;
import com.misalix.utils.SpfUtils;
import com.misalix.utils.StringUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.dialog.CallPhoneDialog;
import com.misalix.widget.dialog.CustomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists rank upgrade applications still awaiting approval, with agree and reject actions.
 */
public class RankNotApprovalFragment extends BaseLazyFragment implements RankUpgradeContract.RankUpgradeView,
        RankApproveOperateContract.RankApproveOperateView {

    @BindView(R.id.rfl_rank_not_approval)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_rank_not_approval)
    RecyclerView mRecyclerView;
    @BindView(R.id.loading_view_root)
    RelativeLayout loadingViewRoot;
    @BindView(R.id.lottie_loading_view)
    LottieAnimationView lottieLoadingView;
    private Unbinder mUnbinder;
    private RankNotApprovalAdapter mAdapter;
    private RankUpgradePresenterImpl mRankUpgradePresenter;
    /**
     * Next 1-based page to request. It is reset to 1 by refresh and after each successful approve
     * operation.
     */
    private int pageNo = 1;
    private static final int pageSize = 10;
    /**
     * These hold the row whose agree or reject was tapped most recently. The agree and reject
     * callbacks read itemListBean later, so they act on that row.
     */
    private int itemPosition;
    private RankUpgradeRespModel.ListBean itemListBean;
    /**
     * Sends the pre-check and the agree or reject operation; its results arrive in the
     * RankApproveOperateView callbacks of this class.
     */
    private RankApproveOperatePresenterImpl mOperatePresenter;

    /**
     * No arguments are set, because every list request here uses the fixed status 1.
     */
    public static RankNotApprovalFragment getInstance() {
        return new RankNotApprovalFragment();
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mUnbinder = ButterKnife.bind(this, rootView);
    }

    @Override
    protected void initData() {
        super.initData();
        initAdapter();
    }

    private void initAdapter() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> refresh(refreshLayout));
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadMore(refreshLayout));

        loadingViewRoot.setVisibility(View.VISIBLE);
        lottieLoadingView.playAnimation();

        mRankUpgradePresenter = new RankUpgradePresenterImpl(this);
        // The first load runs while pageNo is still 1, so its response replaces the list.
        mRankUpgradePresenter.phpRankUpgradeApprovalPage(1, pageNo, pageSize);
        mOperatePresenter = new RankApproveOperatePresenterImpl(this);

        LinearLayoutManager manager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new RankNotApprovalAdapter();
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only the agree and reject taps record the row that the later callbacks use.
            RankUpgradeRespModel.ListBean clickedBean = (RankUpgradeRespModel.ListBean) adapter.getData().get(position);
            // The mobile number is captured once for both actions of the phone dialog.
            String applyUserMobile = clickedBean.getApplyUserMobile();
            switch (view.getId()) {
                case R.id.iv_rank_phone_not:
                    if (!DoubleClickUtils.check()) {
                        new CallPhoneDialog.Builder(mContext).setSelect(new CallPhoneDialog.OnSelectListener() {
                            @Override
                            public void onCopyPhoneNumber(CallPhoneDialog dlg) {
                                ClipboardUtils.copyText(mContext, applyUserMobile);
                                ToastUtils.showShortCenterToast(getString(R.string.copy_successful));
                                dlg.dismiss();
                            }

                            @Override
                            public void onCall(CallPhoneDialog dlg) {
                                PhoneUtils.call(mContext, applyUserMobile);
                                dlg.dismiss();
                            }
                        }).show();
                    }
                    break;
                // The detail block opens the applicant's info screen with From_Other and the user
                // id as extras.
                case R.id.view_block_rank_not_detail:
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("From_Other", true);
                    bundle.putLong("id", clickedBean.getApplyUserId());
                    goToActivity(ShopsCompositionInfoAct.class, bundle);
                    break;
                case R.id.tv_rank_agree_not:
                    // Agree does not confirm here. It stores the row and sends the pre-check with
                    // the current user id and the row's audit id; the dialog appears later in
                    // onPhpVerifyJudgeIsSkip.
                    if (!DoubleClickUtils.check()) {
                        itemPosition = position;
                        itemListBean = clickedBean;
                        mOperatePresenter.phpVerifyJudgeIsSkip(SpfUtils.getUserId(mContext), String.valueOf(itemListBean.getAuditId()));
                    }
                    break;
                case R.id.tv_rank_refuse_not:
                    if (!DoubleClickUtils.check()) {
                        itemPosition = position;
                        itemListBean = clickedBean;
                        // Reject confirms locally, with the applicant's name in the title. The
                        // positive button sends operation code 3 for one audit id, which is read
                        // from itemListBean when the button is pressed.
                        new CustomDialog.Builder(mContext)
                                .setTitle(String.format(getString(R.string.reject_apply_ask), itemListBean.getApplyUserName()))
                                .setLeftRightStr(getString(R.string.think_again), getString(R.string.agree))
                                .setPositiveButton((dialog, which) -> {
                                    List<String> strings = new ArrayList<>();
                                    strings.add(String.valueOf(itemListBean.getAuditId()));
                                    mOperatePresenter.phpRankApproveOperate(SpfUtils.getUserId(mContext),
                                            String.valueOf(3), strings);
                                    dialog.dismiss();
                                }).show();
                    }
                    break;
            }
        });

    }

    @Override
    public void onRankUpgradeApprovalPage(RankUpgradeRespModel baseResp) {
        loadingViewRoot.setVisibility(View.GONE);
        lottieLoadingView.cancelAnimation();
        mRefreshLayout.finishRefresh();

        List<RankUpgradeRespModel.ListBean> list = baseResp.getList();
        // Page 1 replaces the data and re-enables load-more, which emptyView may have turned off.
        if (pageNo == 1) {
            mAdapter.setList(list);
            mRefreshLayout.setEnableLoadMore(true);
        } else {
            if (list != null) {
                mAdapter.addData(list);
            }
            mRefreshLayout.finishLoadMore(100);
        }
        // An empty or null first page shows the empty view. Fewer than pageSize rows, such as 4 of
        // 10, marks that no more data follows.
        if (baseResp.getList() == null || (list.size() <= 0 && pageNo == 1)) {
            emptyView();
        } else if (list.size() < pageSize) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Incremented after emptyView, so emptyView sees the page just loaded.
        pageNo++;
    }

    @Override
    public void onRankApprovePreCheck(RankPreCheckRespModel model) {
        // The title defaults to the agree question with the applicant's name. A non-empty warning
        // message replaces it in both branches. needWarning matters only when the message is
        // empty: true gives an empty title, false keeps the question.
        String title = String.format(getString(R.string.agree_apply_ask), itemListBean.getApplyUserName());
        if (model.isNeedWarning()) {
            title = StringUtils.isEmpty(model.getWarningMessage()) ? "" : model.getWarningMessage();
        } else if (!StringUtils.isEmpty(model.getWarningMessage())) {
            title = model.getWarningMessage();
        }
        // The positive button here only dismisses the dialog and sends no request.
        new CustomDialog.Builder(mContext)
                .setTitle(title)
                .setLeftRightStr(getString(R.string.think_again), getString(R.string.agree))
                .setPositiveButton((dialog, which) -> dialog.dismiss()).show();
    }

    @Override
    public void onPhpVerifyJudgeIsSkip(PhpRankApproveIsSkipRespModel model) {
        // The question uses the most recently tapped row. When is_skip equals "1", the content
        // shows the server's text instead of the question.
        String title = String.format(getString(R.string.agree_apply_ask),itemListBean.getApplyUserName());
        new CustomDialog.Builder(mContext)
                .setTitle("审批提醒")
                .setContent(model.getIs_skip().equals("1") ? model.getText() : title)
                .setLeftRightStr(getString(R.string.think_again), getString(R.string.agree))
                .setPositiveButton((dialog, which) -> {
                    // Operation code 2 is sent with a one-element list holding the row's audit id.
                    List<String> strings = new ArrayList<>();
                    strings.add(String.valueOf(itemListBean.getAuditId()));
                    mOperatePresenter.phpRankApproveOperate(SpfUtils.getUserId(mContext),
                            String.valueOf(2), strings);
                    dialog.dismiss();
                }).show();
    }

    @Override
    public void onPhpRankApproveOperate() {
        // Resetting pageNo before the request makes the reload replace the list instead of
        // appending to it. Agree and reject both reach this callback, so both show the same toast
        // and post the same refresh_my_approve event.
        pageNo = 1;
        mRankUpgradePresenter.phpRankUpgradeApprovalPage(1, 1, pageSize);
        ToastUtils.showShortCenterToast("操作成功");
        LiveEventBus.get("refresh_my_approve").post("职级升级拒绝审批");
    }

    @Override
    public void fail(String message) {
        // Clears the overlay and both indicators, then shows the empty view. Load-more is turned
        // off only when the failure happened while pageNo was 1.
        loadingViewRoot.setVisibility(View.GONE);
        lottieLoadingView.cancelAnimation();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore(100);
        emptyView();
    }

    private void refresh(RefreshLayout refreshLayout) {
        // With pageNo reset, the page 1 response replaces the list and re-enables load-more.
        pageNo = 1;
        mRankUpgradePresenter.phpRankUpgradeApprovalPage(1, 1, pageSize);
    }

    private void loadMore(RefreshLayout refreshLayout) {
        // pageNo already points at the page after the last one received.
        mRankUpgradePresenter.phpRankUpgradeApprovalPage(1, pageNo, pageSize);
    }

    private void emptyView() {
        // A fresh empty view is inflated on each call, and this page always uses the
        // no_unapproved_rank text.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view_all, null);
        ImageView iv_empty_image = emptyView.findViewById(R.id.iv_empty_image);
        TextView tv_empty_title_tips = emptyView.findViewById(R.id.tv_empty_title_tips);
        iv_empty_image.setImageResource(R.mipmap.icon_rank_upgrade_empty);
        tv_empty_title_tips.setText(R.string.no_unapproved_rank);
        mAdapter.setEmptyView(emptyView);
        // Load-more is turned off only for an empty or failed first page.
        mRefreshLayout.setEnableLoadMore(pageNo != 1);
    }

    @Override
    public void onRankApprovalReject() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mUnbinder is null only when initView has not bound the views.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_rank_not_approved;
    }
}
