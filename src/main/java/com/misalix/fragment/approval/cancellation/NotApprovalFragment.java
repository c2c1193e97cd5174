/*
 * Lists cancellation requests still waiting for approval, paged through CancelApprovePresenterImpl
 * with the same pageNo handling as the agreed list. Each row also has agree and reject buttons,
 * which first show a confirmation dialog and then send the row's applyId through
 * PhpCancelOperatePresenterImpl. When either action succeeds, onCancelOperate reloads from page 1,
 * shows a toast and posts on the "refresh_my_approve" LiveEventBus channel. A request failure
 * hides the loading views and shows the empty view.
 */
package com.misalix.fragment.approval.cancellation;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.misalix.adapter.cancellation.NotApprovalAdapter;
import com.misalix.base.BaseLazyFragment;
import com.misalix.function.approval.UploadVoucherActivity;
import com.misalix.function.shops.set.ShopsCompositionInfoAct;
import com.misalix.model.resp.cancellation.CancelApproveRespModel;
import com.misalix.net.imp.approval.CancelApproveContract;
import com.misalix.net.imp.approval.CancelApprovePresenterImpl;
import com.misalix.net.imp.php.approve.PhpCancelOperateContract;
import com.misalix.net.imp.php.approve.PhpCancelOperatePresenterImpl;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.dialog.CallPhoneDialog;
import com.misalix.widget.dialog.CustomDialog;

import java.util.List;

/**
 * 撤销审批全部页面：未审批
 */
public class NotApprovalFragment extends BaseLazyFragment implements CancelApproveContract.CancelApproveView,
        PhpCancelOperateContract.CancelOperateView {

    /**
     * ButterKnife.bind in initView sets these views, and onDestroyView releases them through the
     * unbinder.
     */
    @BindView(R.id.rfl_cancellation_not_approval)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_not_approval)
    RecyclerView mRecyclerView;
    @BindView(R.id.loading_view_root)
    RelativeLayout loadingViewRoot;
    @BindView(R.id.lottie_loading_view)
    LottieAnimationView lottieLoadingView;

    /**
     * Created in initAdapter; unlike the agreed list, this adapter is not given the page status.
     */
    private NotApprovalAdapter mAdapter;

    private Unbinder mUnbinder;
    /**
     * Created in initAdapter; refresh, loadMore and onCancelOperate all reuse it.
     */
    private CancelApprovePresenterImpl mCancelApprovePresenter;

    //判断是哪个状态
    private int mPageStatus;
    //请求第几页先自定义
    private int pageNo = 1;
    //请求一页的条数
    private static final int pageSize = 10;

    /**
     * The status goes into the arguments under "PAGE_STATUS" so it survives the fragment being
     * recreated; onCreate reads it back.
     */
    public static NotApprovalFragment newInstance(int pageStatus) {
        NotApprovalFragment fragment = new NotApprovalFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("PAGE_STATUS", pageStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments mPageStatus stays 0, and that value is what every request then sends.
        if (getArguments() != null) {
            mPageStatus = getArguments().getInt("PAGE_STATUS");
        }
    }


    @Override
    protected int getContentViewId() {
        return R.layout.fragment_cancellation_not_approved;
    }

    @Override
    protected void initView(@Nullable View rootView) {
        super.initView(rootView);
        // Binding has to happen before initData uses any view; the Unbinder is kept for
        // onDestroyView.
        mUnbinder = ButterKnife.bind(this, rootView);
    }

    @Override
    protected void initData() {
        super.initData();
        initAdapter();
    }

    /**
     * Sets up refresh and load-more, starts loading page 1, then builds the list and its
     * per-button click handling.
     */
    private void initAdapter() {
        //刷新加载更多
        mRefreshLayout.setOnRefreshListener(this::refresh);
        mRefreshLayout.setOnLoadMoreListener(this::loadMore);

        loadingViewRoot.setVisibility(View.VISIBLE);
        lottieLoadingView.playAnimation();
        mCancelApprovePresenter = new CancelApprovePresenterImpl(this);
        // pageNo is 1 here, so this first response goes through setList.
        mCancelApprovePresenter.cancelApprovePage(mPageStatus, pageNo, pageSize);

        // This local presenter is captured by the confirm lambdas below; its successful results
        // arrive at onCancelOperate.
        PhpCancelOperatePresenterImpl mNotPresenterImpl = new PhpCancelOperatePresenterImpl(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new NotApprovalAdapter();
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener((baseAdapter, view, position) -> {
            // The bean comes from the adapter's current data at the tapped position.
            CancelApproveRespModel.ListBean bean = (CancelApproveRespModel.ListBean) baseAdapter.getData().get(position);
            switch (view.getId()) {
                case R.id.iv_phone_not:
                    // When DoubleClickUtils.check returns true the tap is dropped, so quick repeat
                    // taps do not stack dialogs.
                    if (DoubleClickUtils.check()) {
                        return;
                    }
                    new CallPhoneDialog.Builder(mContext).setSelect(new CallPhoneDialog.OnSelectListener() {
                        @Override
                        public void onCopyPhoneNumber(CallPhoneDialog dialog) {
                            ToastUtils.showShortCenterToast(getString(R.string.copy_successful));
                            dialog.dismiss();
                        }

                        @Override
                        public void onCall(CallPhoneDialog dialog) {
                            dialog.dismiss();
                        }

                    }).show();
                    break;
                case R.id.tv_refuse_not:
                    if (DoubleClickUtils.check()) {
                        return;
                    }
                    // The user's name is formatted into the confirmation text. Only the right-hand
                    // "refuse" button sends the reject request; "think again" leaves the request
                    // untouched.
                    new CustomDialog.Builder(mContext).setTitle("提示")
                            .setContent(String.format(getString(R.string.confirm_reject_cancellation), bean.getUserName()))
                            .setLeftRightStr(getString(R.string.think_again), getString(R.string.refuse))
                            .setPositiveButton((dialog, which) -> {
                                mNotPresenterImpl.cancelApproveReject(bean.getApplyId());
                                dialog.dismiss();
                            }).show();
                    break;
                case R.id.tv_agree_not:
                    if (DoubleClickUtils.check()) {
                        return;
                    }
                    // Uses the same flow as reject, but the positive button sends
                    // cancelApproveAgree with the row's applyId.
                    new CustomDialog.Builder(mContext).setTitle("提示")
                            .setContent(String.format(getString(R.string.confirm_user_cancellation), bean.getUserName()))
                            .setLeftRightStr(getString(R.string.think_again), getString(R.string.agree))
                            .setPositiveButton((dialog, which) -> {
                                mNotPresenterImpl.cancelApproveAgree(bean.getApplyId());
                                dialog.dismiss();
                            }).show();
                    break;
                case R.id.tv_ta_profile_not:
                    Bundle bundle = new Bundle();
                    // getRelation() must not be null; isUnder is true only for the exact text
                    // "直属".
                    bundle.putBoolean("isUnder", bean.getRelation().equals("直属"));
                    bundle.putLong("id", bean.getUserId());
                    goToActivity(ShopsCompositionInfoAct.class, bundle);
                    break;
                default:
                    break;
            }
        });
    }

    private void NonExcellentProvincialApproval(String bean) {
        //普通省级审批
        new CustomDialog.Builder(mContext).setContent(String.format(getString(R.string.confirm_reject_cancellation), bean))
                .setLeftRightStr(getString(R.string.think_again), getString(R.string.agree))
                .setPositiveButton((dialog, which) -> {
                    dialog.dismiss();
                }).show();
    }

    private void ExcellentProvincialUploadVoucher() {
        goToActivity(UploadVoucherActivity.class);

    }

    /**
     * 刷新
     */
    private void refresh(@NonNull RefreshLayout refreshLayout) {
        // Going back to page 1 makes the reply replace the rows rather than being appended.
        pageNo = 1;
        mCancelApprovePresenter.cancelApprovePage(mPageStatus, pageNo, pageSize);
    }

    /**
     * 加载更多
     */
    private void loadMore(@NonNull RefreshLayout refreshLayout) {
        // Uses pageNo as left by the last successful response, which is already the next page.
        mCancelApprovePresenter.cancelApprovePage(mPageStatus, pageNo, pageSize);
    }

    @Override
    public void onCancelApprovePage(CancelApproveRespModel data) {
        loadingViewRoot.setVisibility(View.GONE);
        lottieLoadingView.cancelAnimation();
        mRefreshLayout.finishRefresh();
        // getList() may be null; the checks below guard size() against that.
        List<CancelApproveRespModel.ListBean> list = data.getList();
        // Example: pageNo 1 replaces everything through setList; pageNo 3 appends the reply and
        // ends the load-more animation after 100 ms.
        if (pageNo == 1) {
            mAdapter.setList(list);
        } else {
            if (list != null) {
                mAdapter.addData(list);
            }
            mRefreshLayout.finishLoadMore(100);
        }
        // Only a null list or an empty first page shows the empty view; an empty later page is
        // handled as the last page below.
        if (data.getList() == null
                || (list.size() <= 0 && pageNo == 1)) {
            //展示空布局
            emptyView();
        } else {
            //展示数据
            mRefreshLayout.setEnableLoadMore(true);
            //填充内容,如果一页字数小于规定条数，则没有下一页了
            if (list.size() < pageSize) {
                // Example: 4 rows < pageSize 10, so load-more is marked as having no more data.
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }

        // pageNo moves forward after every successful response, so the next load-more asks for the
        // following page.
        pageNo++;
    }

    @Override
    public void onCancelOperate(String data) {
        //同意和拒绝
        pageNo = 1;
        // Resetting pageNo means the reloaded first page replaces the list instead of adding to
        // the rows already shown.
        mCancelApprovePresenter.cancelApprovePage(mPageStatus, pageNo, pageSize);
        ToastUtils.showShortCenterToast("操作成功");
        // Sent on the "refresh_my_approve" channel so that any observer registered there can
        // update after an agree or a reject.
        LiveEventBus.get("refresh_my_approve").post("退出同意和拒绝");
    }

    @Override
    public void fail(String data) {
        // Both indicators are finished because either refresh or load-more may have started the
        // request; pageNo is not changed.
        loadingViewRoot.setVisibility(View.GONE);
        lottieLoadingView.cancelAnimation();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore(100);
        emptyView();
    }

    private void emptyView() {
        // The layout is inflated without a parent because the adapter holds it as its empty view;
        // the annotation silences lint about the null parent.
        @SuppressLint("InflateParams") View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view_all, null);
        ImageView emptyImage = emptyView.findViewById(R.id.iv_empty_image);
        TextView emptyTitle = emptyView.findViewById(R.id.tv_empty_title_tips);
        emptyImage.setImageResource(R.mipmap.icon_cancellation_empty);
        // One fixed message is used here, whatever the page status is.
        emptyTitle.setText(R.string.no_unapproved_member_cancellation);
        // pageNo is read before any increment, so load-more is turned off when page 1 is empty or
        // fails.
        mAdapter.setEmptyView(emptyView);
        //判断是否是第一页，如果不是则没有下一页数据，如果是则可能有数据和空view
        mRefreshLayout.setEnableLoadMore(pageNo != 1);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mUnbinder is null if initView never ran; unbind clears the bound view fields.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }


}
