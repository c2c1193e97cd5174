/*
 * Shows one status tab of recharge orders in a paged, pull-to-refresh list, and lets the user
 * open, void or withdraw an order. The status passed to newInstance decides which orders the list
 * presenter asks for, the text of the empty view, and which screen an item opens. After initView
 * binds the views, initData builds the presenters and the adapter and loads page 1; results come
 * back through onPlatformRechargeOrder or fail. A successful void or withdraw posts
 * "REFRESH_PLATFORM_RECHARGE", and every fragment observing that key reloads page 1.
 */
package com.misalix.fragment.approval.platform;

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
import com.misalix.adapter.platform.PlatformRechargeAdapter;
import com.misalix.base.BaseLazyFragment;
import com.misalix.function.approval.platform.InitiatePlatformRechargeActivity;
import com.misalix.function.approval.platform.PlatformRechargeDetailActivity;
import com.misalix.model.BaseModel;
import com.misalix.model.resp.message.WalletNoticeCountRespModel;
import com.misalix.model.resp.platform.PlatformRechargeOrderRespModel;
import com.misalix.net.imp.approval.PlatformRechargeContract;
import com.misalix.net.imp.approval.PlatformRechargeOperateContract;
import com.misalix.net.imp.approval.PlatformRechargeOperatePresenterImpl;
import com.misalix.net.imp.approval.PlatformRechargePresenterImpl;
import com.misalix.net.imp.message.WalletNoticeContract;
import com.misalix.net.imp.message.WalletNoticePresenterImpl;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.dialog.CustomDialog;

import java.util.List;

/**
 * @Description: 待审批，审批中，审批通过，审批驳回 对应的子Fragment
 */

public class PlatformRechargeChildFragment extends BaseLazyFragment implements PlatformRechargeContract.PlatformRechargeView, PlatformRechargeOperateContract.RechargeOperateView, WalletNoticeContract.WalletNoticeView {

    /**
     * The number of rows asked for per request; a page shorter than this ends paging.
     */
    private static final int pageSize = 10;
    @BindView(R.id.rfl_platform_recharge)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_platform_recharge)
    RecyclerView mRecyclerView;
    @BindView(R.id.loading_view_root)
    RelativeLayout loadingViewRoot;
    @BindView(R.id.lottie_loading_view)
    LottieAnimationView lottieLoadingView;

    private Unbinder mUnbinder;
    private PlatformRechargePresenterImpl platformRechargePresenter;
    private PlatformRechargeOperatePresenterImpl platformRechargeOperatePresenter;
    private WalletNoticePresenterImpl mWalletNoticePresenter;
    private PlatformRechargeAdapter mAdapter;

    //分页页码
    private int pageNo = 1;
    //订单状态
    private int mPageStatus;

    /**
     * The status is stored under "PAGE_STATUS"; emptyView knows statuses 1 through 4, and item
     * clicks treat status 1 differently from the others.
     */
    public static PlatformRechargeChildFragment newInstance(int pageStatus) {

        PlatformRechargeChildFragment fragment = new PlatformRechargeChildFragment();
        Bundle args = new Bundle();
        args.putInt("PAGE_STATUS", pageStatus);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mPageStatus = getArguments().getInt("PAGE_STATUS");
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Must come before initData, which touches the bound views in initAdapter.
        mUnbinder = ButterKnife.bind(this, view);
    }

    @Override
    protected void initData() {
        super.initData();
        // The observer below is tied to this fragment's lifecycle and is registered after
        // initAdapter, because it uses the presenter that initAdapter creates.
        initAdapter();
        //刷新数据
        LiveEventBus.get("REFRESH_PLATFORM_RECHARGE", String.class)
                .observe(this, s -> {
                    // Resetting pageNo makes the reply replace the list instead of being appended
                    // to it.
                    pageNo = 1;
                    platformRechargePresenter.platformRechargeOrder(mPageStatus, pageNo, pageSize);
                });
    }

    private void initAdapter() {
        mRefreshLayout.setOnRefreshListener(this::refresh);
        mRefreshLayout.setOnLoadMoreListener(this::loadMore);

        //默认展示加载菊花
        loadingViewRoot.setVisibility(View.VISIBLE);
        // Hidden again by onPlatformRechargeOrder or fail, whichever ends the first request.
        lottieLoadingView.playAnimation();

        platformRechargePresenter = new PlatformRechargePresenterImpl(this);
        // The first load uses pageNo 1; the presenter gets this fragment as its view, so its reply
        // arrives in onPlatformRechargeOrder or fail.
        platformRechargePresenter.platformRechargeOrder(mPageStatus, pageNo, pageSize);

        platformRechargeOperatePresenter = new PlatformRechargeOperatePresenterImpl(this);
        mWalletNoticePresenter = new WalletNoticePresenterImpl(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mAdapter = new PlatformRechargeAdapter(mPageStatus);
        mRecyclerView.setAdapter(mAdapter);

        // Handles clicks on children inside a row; the row's bean is read from the adapter data at
        // the clicked position, and its id is sent on as the order number.
        mAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            PlatformRechargeOrderRespModel.ListBean bean = (PlatformRechargeOrderRespModel.ListBean) baseQuickAdapter.getData().get(position);
            switch (view.getId()) {
                case R.id.view_block_platform_regular_detail: {
                    Bundle bundle = new Bundle();
                    bundle.putLong("OrderNo", bean.getId());
                    // Status 1 opens the initiate screen with this order; other statuses open the
                    // detail screen and report the notice as checked, a reply that
                    // onRechargeNoticeCheck ignores.
                    if (mPageStatus == 1) {
                        goToActivity(InitiatePlatformRechargeActivity.class, bundle);
                    } else {
                        goToActivity(PlatformRechargeDetailActivity.class, bundle);
                        mWalletNoticePresenter.rechargeNoticeCheck();
                    }
                    break;
                }
                case R.id.tv_platform_recharge_invalid: {
                    // Only the dialog's positive button sends the void request;
                    // onPlatformRechargeInvalid handles the reply.
                    new CustomDialog.Builder(mContext)
                            .setTitle(getString(R.string.platform_invalid_recharge))
                            .setLeftRightStr(getString(R.string.thinking), getString(R.string.ensure))
                            .setPositiveButton((dialog, which) -> {
                                platformRechargeOperatePresenter.platformRechargeInvalid(bean.getId());
                                dialog.dismiss();
                            })
                            .show();
                    break;
                }
                case R.id.rtv_platform_recharge_withdraw: {
                    new CustomDialog.Builder(mContext)
                            .setTitle(getString(R.string.platform_withdraw_recharge))
                            .setLeftRightStr(getString(R.string.thinking), getString(R.string.ensure))
                            .setPositiveButton((dialog, which) -> {
                                // The withdraw request goes to the server only after confirmation;
                                // onPlatformRechargeRevoke handles the reply.
                                platformRechargeOperatePresenter.platformRechargeRevoke(bean.getId());
                                dialog.dismiss();
                            })
                            .show();
                    break;
                }
            }
        });
    }

    private void refresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        platformRechargePresenter.platformRechargeOrder(mPageStatus, pageNo, pageSize);
    }

    /**
     * pageNo is not reset here; it already points past the last page loaded, because each
     * successful reply increments it.
     */
    private void loadMore(RefreshLayout refreshLayout) {
        platformRechargePresenter.platformRechargeOrder(mPageStatus, pageNo, pageSize);
    }

    @Override
    public void onPlatformRechargeOrder(BaseModel<PlatformRechargeOrderRespModel> basemodel) {
        loadingViewRoot.setVisibility(View.GONE);
        lottieLoadingView.cancelAnimation();
        // Stops the loading animation and the refresh header first, so the screen settles whatever
        // the result.
        mRefreshLayout.finishRefresh();

        if (basemodel.getCode() == 200) {
            List<PlatformRechargeOrderRespModel.ListBean> list = basemodel.getData().getList();
            // pageNo is still the page just requested; it is only incremented at the end of this
            // branch.
            if (pageNo == 1) {
                //说明是第一页数据
                mAdapter.setList(list);
                mRefreshLayout.setEnableLoadMore(true);
            } else {
                //不是第一页数据
                if (list != null) mAdapter.addData(list);
                // Closes the load-more footer after a 100 ms delay.
                mRefreshLayout.finishLoadMore(100);
            }

            // A null list shows the empty view on any page, and an empty first page does too; the
            // null check comes first, so list.size() is never called on null.
            if (basemodel.getData().getList() == null || (list.size() <= 0 && pageNo == 1)) {
                emptyView();
            } else {
                // Example: page 1 returns 10 rows, so loading more stays on and pageNo becomes 2;
                // page 2 then returns 4 rows, fewer than 10, so the footer shows that there is no
                // more data.
                if (list.size() < pageSize) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
            // Runs on every successful reply, whether it was empty or not.
            pageNo++;
        } else {
            // On a server error pageNo stays unchanged, so a later load more asks for the same
            // page again.
            mRefreshLayout.finishLoadMore(100);
            emptyView();
            ToastUtils.showShortCenterToast(basemodel.getMessage());
        }
    }

    @Override
    public void onPlatformRechargeRevoke(BaseModel basemodel) {
        if (basemodel.getCode() == 200) {
            // The post triggers the observer in initData, which reloads page 1 in each fragment
            // listening on this key.
            LiveEventBus.get("REFRESH_PLATFORM_RECHARGE").post("");
        } else {
            ToastUtils.showShortCenterToast(basemodel.getMessage());
        }
    }

    @Override
    public void onPlatformRechargeInvalid(BaseModel basemodel) {
        if (basemodel.getCode() == 200) {
            LiveEventBus.get("REFRESH_PLATFORM_RECHARGE").post("");
        } else {
            ToastUtils.showShortCenterToast(basemodel.getMessage());
        }
    }

    @Override
    public void onRechargeNoticeCheck(BaseModel basemodel) {

    }

    @Override
    public void onGetWalletNoticeCount(WalletNoticeCountRespModel walletNoticeCount) {

    }

    /**
     * The failure path clears every loading indicator and shows the empty view, leaving pageNo
     * unchanged.
     */
    @Override
    public void fail(String message) {
        loadingViewRoot.setVisibility(View.GONE);
        lottieLoadingView.cancelAnimation();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore(100);
        emptyView();
    }

    private void emptyView() {
        // Inflated without a parent, because the adapter attaches it as its empty view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_view_all, null);
        ImageView image = view.findViewById(R.id.iv_empty_image);
        TextView tvTitleTips = view.findViewById(R.id.tv_empty_title_tips);
        image.setImageResource(R.mipmap.icon_platform_empty);
        // A status outside 1 to 4 keeps the layout's own title text.
        switch (mPageStatus) {
            case 1:
                tvTitleTips.setText(R.string.platform_not_initiated);
                break;
            case 2:
                tvTitleTips.setText(R.string.platform_approval);
                break;
            case 3:
                tvTitleTips.setText(R.string.platform_approved);
                break;
            case 4:
                tvTitleTips.setText(R.string.platform_rejected);
                break;
        }
        mAdapter.setEmptyView(view);
        // Loading more stays off when the empty view replaces the first page, and stays on for
        // later pages.
        mRefreshLayout.setEnableLoadMore(pageNo != 1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) mUnbinder.unbind();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_platform_recharge_child;
    }
}
