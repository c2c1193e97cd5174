/*
 * Shows one status tab of recharge approvals as a paged list. From each row the user can call or
 * copy a user's phone number, reject the request, add it to platform recharge, or open its detail
 * screen. The page status comes in through the arguments and is passed with every page request, to
 * the adapter and to the detail screen. The list presenter loads the pages. The first load, a
 * pull-down refresh and the shared refresh event all start again at page 1, and each response
 * advances pageNo so that load-more asks for the next page. Reject and add go through the operate
 * presenter, and on success they post events that reload this list.
 */
package com.misalix.fragment.approval.recharge;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.misalix.adapter.recharge.RechargeApprovalAdapter;
import com.misalix.base.BaseLazyFragment;
import com.misalix.function.approval.recharge.RechargeDetailActivity;
import com.misalix.model.BaseModel;
import com.misalix.model.php.PhpRechargeRejectRespModel;
import com.misalix.model.resp.recharge.RechargeApproveRespModel;
import com.misalix.net.imp.approval.RechargeApproveContract;
import com.misalix.net.imp.approval.RechargeApprovePresenterImpl;
import com.misalix.net.imp.php.approve.RAOperateContract;
import com.misalix.net.imp.php.approve.RAOperatePresenterImpl;
import com.misalix.utils.ClipboardUtils;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.PhoneUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.dialog.CallPhoneDialog;
import com.misalix.widget.dialog.CustomDialog;

import java.util.List;

/**
 * Serves as the view for both presenters. List pages arrive in onRechargeApprovePage, operation
 * results arrive in onPhpRechargeReject and onAddPlatformRecharge, and fail hides the loader and
 * shows the empty view.
 */
public class RechargeApproveFragment extends BaseLazyFragment implements RechargeApproveContract.RechargeApproveView, RAOperateContract.RechargeApproveOperateView {

    @BindView(R.id.rfl_recharge_approve)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_recharge_approve)
    RecyclerView mRecyclerView;
    @BindView(R.id.loading_view_root)
    RelativeLayout loadingViewRoot;
    @BindView(R.id.lottie_loading_view)
    LottieAnimationView lottieLoadingView;

    private RechargeApprovePresenterImpl mRechargeApprovePresenter;
    private RAOperatePresenterImpl mRAOperatePresenter;
    /**
     * Each request asks for 10 rows, and a page that returns fewer is taken as the last one.
     */
    private static final int pageSize = 10;
    /**
     * Holds the next page to request. It is reset to 1 on refresh and incremented after each
     * response, so once page 1 has loaded it is 2 and load-more fetches page 2.
     */
    private int pageNo = 1;
    /**
     * Read from PAGE_STATUS in onCreate, and stays at the int default 0 if no arguments were set.
     */
    private int mPageStatus;    //列表页面枚举
    private RechargeApprovalAdapter mAdapter;

    /**
     * Set by ButterKnife.bind in initView and released in onDestroyView.
     */
    private Unbinder mUnbinder;

    /**
     * Stores the status in the arguments Bundle, which the fragment keeps when the system
     * recreates it, so onCreate can read the status back.
     */
    public static RechargeApproveFragment newInstance(int type) {
        RechargeApproveFragment fragment = new RechargeApproveFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("PAGE_STATUS", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mPageStatus = getArguments().getInt("PAGE_STATUS");
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_recharge_approve;
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        // initAdapter relies on these bound fields already being set.
        mUnbinder = ButterKnife.bind(this, v);
    }

    @Override
    protected void initData() {
        super.initData();

        // Wires the list and starts the first request before subscribing to refresh events.
        initAdapter();

        //刷新列表
        LiveEventBus.get("REFRESH_RECHARGE_APPROVE", String.class).observe(this, s -> {
            pageNo = 1;
            // The literal 1 matches the pageNo just reset, so the response takes the replace
            // branch rather than appending.
            mRechargeApprovePresenter.phpRechargeApprovePage(mPageStatus, 1, pageSize);
        });
    }

    private void initAdapter() {
        // Pull-down and pull-up both use the same page request and differ only in the page number.
        mRefreshLayout.setOnRefreshListener(this::refresh);
        mRefreshLayout.setOnLoadMoreListener(this::loadMore);

        // The full-screen loader stays up until the first response or failure hides it.
        loadingViewRoot.setVisibility(View.VISIBLE);
        lottieLoadingView.playAnimation();

        //充值审批
        mRechargeApprovePresenter = new RechargeApprovePresenterImpl(this);
        // pageNo is still 1 here, so this is the first-page request.
        mRechargeApprovePresenter.phpRechargeApprovePage(mPageStatus, pageNo, pageSize);

        //操作审批
        mRAOperatePresenter = new RAOperatePresenterImpl(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new RechargeApprovalAdapter(mPageStatus);
        mRecyclerView.setAdapter(mAdapter);

        //点击事件
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The row's data is taken from the adapter's current list at the clicked position.
            RechargeApproveRespModel.ListBean itemData = (RechargeApproveRespModel.ListBean) adapter.getData().get(position);
            final String userMobile = itemData.getUserMobile();

            switch (view.getId()) {

                //拨打或复制手机号
                case R.id.iv_recharge_phone:
                    if (!DoubleClickUtils.check()) {
                        new CallPhoneDialog.Builder(mContext).setSelect(new CallPhoneDialog.OnSelectListener() {
                            @Override
                            public void onCopyPhoneNumber(CallPhoneDialog dialog) {
                                ClipboardUtils.copyText(mContext, userMobile);
                                ToastUtils.showShortCenterToast(getString(R.string.copy_successful));
                                dialog.dismiss();
                            }

                            @Override
                            public void onCall(CallPhoneDialog dialog) {
                                PhoneUtils.call(mContext, userMobile);
                                dialog.dismiss();
                            }
                        }).show();
                    }
                    break;

                //加入平台充值
                case R.id.rtv_add_in_platform_recharge:
                    //如果重复提交
                    if (itemData.isShowPrompt()) {
                        new CustomDialog.Builder(mContext)
                                .setTitle(String.format(getString(R.string.add_again), itemData.getUserName()))
                                .setLeftRightStr(getString(R.string.me_think_again), getString(R.string.sure_add))
                                .setPositiveButton((dialog, i) -> {
                                    dialog.dismiss();
                                    addPlatformRechargeDialog(itemData);
                                }).show();
                    } else {
                        addPlatformRechargeDialog(itemData);
                    }
                    break;

                //操作审批-拒绝
                case R.id.rtv_recharge_refuse:
                    new CustomDialog.Builder(mContext)
                            .setTitle(getString(R.string.about_to_refuse))
                            .setContent(String.format(getString(R.string.wallet_recharge_approval), itemData.getUserName()))
                            .setLeftRightStr(getString(R.string.me_think_again), getString(R.string.sure))
                            .setPositiveButton((dialog, i) -> {
                                dialog.dismiss();
                                // Sends "2" with the row's trade number, and the result comes back
                                // in onPhpRechargeReject.
                                mRAOperatePresenter.phpRechargeReject(String.valueOf(2), itemData.getTradeNo(), "");
                            }).show();
                    break;

                //点击item，进入详情
                case R.id.view_block:
                    // The detail screen receives the row id, the trade number and the current
                    // status tab.
                    Bundle bundle = new Bundle();
                    bundle.putLong("RechargeId", itemData.getId());
                    bundle.putString("TprSn", itemData.getTradeNo());
                    bundle.putInt("PAGE_STATUS", mPageStatus);
                    goToActivity(RechargeDetailActivity.class, bundle);
                    break;

                default:
                    break;
            }
        });
    }

    //加入平台充值提对话框
    public void addPlatformRechargeDialog(RechargeApproveRespModel.ListBean itemData) {
        new CustomDialog.Builder(mContext)
                .setTitle(getString(R.string.remind))
                .setContent(getString(R.string.unified_submission))
                .setLeftRightStr(getString(R.string.later_join), getString(R.string.sure_join))
                .setPositiveButton((dialog, i) -> {
                    dialog.dismiss();
                    mRAOperatePresenter.addPlatformRecharge(null, itemData.getTradeNo());
                }).show();
    }

    /**
     * The parameter is unused; it is there to match the refresh listener's signature.
     */
    private void refresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        mRechargeApprovePresenter.phpRechargeApprovePage(mPageStatus, 1, pageSize);
    }

    private void loadMore(RefreshLayout refreshLayout) {
        // Uses pageNo as the last response left it, so after pages 1 and 2 have loaded this
        // requests page 3.
        mRechargeApprovePresenter.phpRechargeApprovePage(mPageStatus, pageNo, pageSize);
    }

    @Override
    public void onRechargeApprovePage(RechargeApproveRespModel data) {
        // Any response, even an empty one, ends the initial loader and a pending pull-down.
        loadingViewRoot.setVisibility(View.GONE);
        lottieLoadingView.cancelAnimation();

        mRefreshLayout.finishRefresh();
        List<RechargeApproveRespModel.ListBean> dataList = data.getList();
        // On page 1 the list is replaced and load-more is turned back on, because emptyView turns
        // it off on page 1.
        if (pageNo == 1) {
            mAdapter.setList(dataList);
            mRefreshLayout.setEnableLoadMore(true);
        } else {
            // Later pages are appended only when the list is not null, and load-more finishes
            // after a 100 ms delay.
            if (dataList != null) {
                mAdapter.addData(dataList);
            }
            mRefreshLayout.finishLoadMore(100);
        }

        //空布局
        if (data.getList() == null || dataList.size() <= 0 && pageNo == 1) {
            emptyView();
        } else if (dataList.size() < pageSize) { //没有更多数据
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }

        // Advanced after every response, including ones that show the empty view.
        pageNo++;
    }

    @Override
    public void onPhpRechargeReject(String code, PhpRechargeRejectRespModel data) {
        // Success here is the string code "200"; on any other code the model's message is shown.
        if (code.equals("200")) {
            ToastUtils.showShortCenterToast("审批拒绝成功");
            // Posts on two keys. The REFRESH_RECHARGE_APPROVE post is turned into a page 1 reload
            // by the observer in initData.
            LiveEventBus.get("refresh_my_approve").post("充值审批拒绝");
            LiveEventBus.get("REFRESH_RECHARGE_APPROVE").post("");
        } else {
            ToastUtils.showShortCenterToast(data.getMsg());
        }
    }

    @Override
    public void onAddPlatformRecharge(BaseModel data) {
        // Here success is the numeric code 200 on the model, unlike the string code used in the
        // reject callback.
        if (data.getCode() == 200) {
            ToastUtils.showShortCenterToast("加入成功");
            LiveEventBus.get("refresh_my_approve").post("充值审批加入成功");
            LiveEventBus.get("REFRESH_RECHARGE_APPROVE").post("");
        } else {
            ToastUtils.showShortCenterToast(data.getMessage());
        }
    }

    @Override
    public void fail(String throwable) {
        loadingViewRoot.setVisibility(View.GONE);
        lottieLoadingView.cancelAnimation();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore(100);
        emptyView();
    }

    /**
     * Builds a fresh empty view on each call, with a message chosen by page status. Statuses
     * outside the listed cases keep the layout's own text.
     */
    private void emptyView() {
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view_all, null);
        ImageView ivEmptyImage = emptyView.findViewById(R.id.iv_empty_image);
        TextView tvEmptyInfo = emptyView.findViewById(R.id.tv_empty_title_tips);

        //空布局
        ivEmptyImage.setImageResource(R.mipmap.icon_recharge_empty);
        switch (mPageStatus) {
            case 0:   //未审批
                tvEmptyInfo.setText(R.string.no_unapproved_recharge);
                break;

            case 1:    //同意加入
                tvEmptyInfo.setText(R.string.no_agreed_recharge);
                break;

            case 2:  //拒绝
                tvEmptyInfo.setText(R.string.no_refuse_recharge);
                break;

            case 8:    //已提交
                tvEmptyInfo.setText(R.string.no_submitted_recharge);
                break;

            case 7:    //未提交
                tvEmptyInfo.setText(R.string.no_un_submitted_recharge);
                break;

            default:
                break;
        }
        mAdapter.setEmptyView(emptyView);
        //第一页时禁用加载更多
        mRefreshLayout.setEnableLoadMore(!(pageNo == 1));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            // Clears the bound view fields so the fragment does not hold on to the destroyed view.
            mUnbinder.unbind();
        }
    }

}
