/*
 * Shows one status page of platform recharge orders as a paged list with pull-to-refresh and
 * load-more. initView binds the views and reads the stored user's spread code, and every page
 * request sends that code to the presenter. The presenter answers in onPlatformManagePage or in
 * fail. A row can open a detail screen or confirm a revoke or invalidate request, and after either
 * succeeds the fragment posts a refresh event that makes each observer, this one included, reload
 * from page 1.
 */
package com.misalix.fragment.approval.platformmanage;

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
import com.misalix.adapter.platform.PlatformManageAdapter;
import com.misalix.base.BaseLazyFragment;
import com.misalix.function.approval.platform.InitiatePlatformRechargeActivity;
import com.misalix.function.approval.platform.PlatformRechargeDetailActivity;
import com.misalix.model.BaseModel;
import com.misalix.model.resp.PlatformManagePageRespModel;
import com.misalix.net.imp.approval.PlatformManageContract;
import com.misalix.net.imp.approval.PlatformManagePresenterImpl;
import com.misalix.utils.SpfUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.dialog.CustomDialog;

import java.util.List;

/**
 * 平台充值管理
 */
public class PlatformManageFragment extends BaseLazyFragment implements PlatformManageContract.PlatformManageView {

    @BindView(R.id.rfl_platform_manage)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_platform_manage)
    RecyclerView mRecyclerView;
    @BindView(R.id.loading_view_root)
    RelativeLayout loadingViewRoot;
    @BindView(R.id.lottie_loading_view)
    LottieAnimationView lottieLoadingView;

    private Unbinder mUnbinder;
    /**
     * Spread code from the saved user info, sent with every page request.
     */
    private String authCode;
    /**
     * Passed to the adapter. Status 1 opens detail clicks in InitiatePlatformRechargeActivity; every
     * other status opens PlatformRechargeDetailActivity.
     */
    private int mPageStatus;
    private PlatformManageAdapter mAdapter;
    private PlatformManagePresenterImpl platformManagePresenter;
    /**
     * The next page to request. It is reset to 1 on refresh or on a refresh event, and raised only
     * after a code-200 reply, so a failed load-more asks for the same page again.
     */
    private int pageNo = 1;
    /**
     * Rows per request. A page shorter than this marks the end of the list.
     */
    private static final int pageSize = 10;


    /**
     * Stores the status in the arguments, and onCreate reads it back.
     */
    public static PlatformManageFragment newInstance(int status) {
        PlatformManageFragment fragment = new PlatformManageFragment();
        Bundle args = new Bundle();
        args.putInt("PAGE_STATUS", status);
        fragment.setArguments(args);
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
    protected void initView(View view) {
        super.initView(view);
        mUnbinder = ButterKnife.bind(this, view);
        // Read once here, and each later page request sends this value.
        authCode = SpfUtils.getUserInfoModel(mContext).getSpreadCode();
    }

    @Override
    protected void initData() {
        super.initData();
        // initAdapter creates the presenter, so it has to run before the observer below, which
        // calls the presenter.
        initAdapter();
        // Posted by onPlatformManageOrderInvalid and onPlatformManageOrderRevoke. The loading
        // overlay is not shown for these reloads.
        LiveEventBus.get("REFRESH_PLATFORM_RECHARGE", String.class)
                .observe(this, value -> {
                    // 刷新
                    pageNo = 1;
                    platformManagePresenter.platformManagePage(pageNo, pageSize, authCode);
                });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_platform_manage;
    }

    private void initAdapter() {
        mRefreshLayout.setOnRefreshListener(this::refresh);
        mRefreshLayout.setOnLoadMoreListener(this::loadMore);

        // 加载动画
        loadingViewRoot.setVisibility(View.VISIBLE);
        lottieLoadingView.playAnimation();

        platformManagePresenter = new PlatformManagePresenterImpl(this);
        // The first request starts at page 1, the field's initial value.
        platformManagePresenter.platformManagePage(pageNo, pageSize, authCode);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        mAdapter = new PlatformManageAdapter(mPageStatus);
        mRecyclerView.setAdapter(mAdapter);

        // The row's ListBean is fetched by position, and the id of the clicked child view picks
        // the action.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            PlatformManagePageRespModel.ListBean listBean = (PlatformManagePageRespModel.ListBean) adapter.getData().get(position);
            switch (view.getId()) {
                // 跳转充值明细
                case R.id.view_block_platform_manage_detail:
                    Bundle bundle = new Bundle();

                    // The row id is sent under the key OrderNo to both detail screens.
                    bundle.putLong("OrderNo", listBean.getId());
                    if (mPageStatus == 1) {
                        goToActivity(InitiatePlatformRechargeActivity.class, bundle);
                    } else {
                        goToActivity(PlatformRechargeDetailActivity.class, bundle);
                    }
                    break;

                //撤销
                case R.id.rtv_platform_manage_withdraw:
                    // Revoke and invalidate both ask for confirmation first. Only the positive
                    // button sends the request, and success arrives in onPlatformManageOrderRevoke
                    // or onPlatformManageOrderInvalid.
                    CustomDialog.Builder orderWithdraw = new CustomDialog.Builder(mContext);
                    orderWithdraw.setTitle(getString(R.string.platform_withdraw_recharge))
                            .setLeftRightStr(getString(R.string.thinking), getString(R.string.ensure))
                            .setPositiveButton((dialog, which) -> {
                                platformManagePresenter.platformManageOrderRevoke(listBean.getId().intValue());
                                dialog.dismiss();
                            })
                            .show();
                    break;

                //作废
                case R.id.tv_platform_manage_invalid:
                    CustomDialog.Builder invalidRecharge = new CustomDialog.Builder(mContext);
                    invalidRecharge.setTitle(getString(R.string.platform_invalid_recharge))
                            .setLeftRightStr(getString(R.string.thinking), getString(R.string.ensure))
                            .setPositiveButton((dialog, which) -> {
                                platformManagePresenter.platformManageOrderInvalid(listBean.getId().intValue());
                                dialog.dismiss();
                            })
                            .show();
                    break;
                default:
                    break;
            }
        });
    }


    /**
     * Pull-to-refresh restarts from page 1, and onPlatformManagePage then replaces the list.
     */
    private void refresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        platformManagePresenter.platformManagePage(pageNo, pageSize, authCode);
    }

    /**
     * Requests pageNo as it stands, because the previous successful reply already raised it. For
     * example, after page 1 succeeds pageNo is 2, so this call requests page 2.
     */
    private void loadMore(RefreshLayout refreshLayout) {
        platformManagePresenter.platformManagePage(pageNo, pageSize, authCode);
    }

    @Override
    public void onPlatformManagePage(BaseModel<PlatformManagePageRespModel> respModel) {
        // The first-load overlay is hidden on every reply.
        loadingViewRoot.setVisibility(View.GONE);
        lottieLoadingView.cancelAnimation();
        // Refresh is finished on every response. Load-more is finished for pages after the first
        // and for a failed code.
        mRefreshLayout.finishRefresh();

        if (respModel.getCode() == 200) {

            List<PlatformManagePageRespModel.ListBean> orderList = respModel.getData().getList();
            // Page 1 replaces the list and turns load-more back on after emptyView may have turned
            // it off. Later pages are appended.
            if (pageNo == 1) {
                mAdapter.setList(orderList);
                mRefreshLayout.setEnableLoadMore(true);
            } else {
                if (orderList != null) {
                    mAdapter.addData(orderList);
                }
                mRefreshLayout.finishLoadMore(100);
            }

            // Worked cases with pageSize 10: page 1 with 10 rows leaves load-more open, and page 1
            // with 4 rows marks no more data. Page 1 with 0 rows or a null list shows the empty
            // view. Page 3 with 0 rows marks no more data and keeps the rows already shown.
            if (respModel.getData().getList() != null && (orderList.size() > 0 || pageNo != 1)) {
                if (orderList.size() < pageSize) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                emptyView();
            }
            // Advanced for every code-200 reply, including empty ones.
            pageNo++;
        } else {
            // A failed code leaves pageNo unchanged, ends any load-more, shows the empty view and
            // toasts the server message.
            mRefreshLayout.finishLoadMore(100);
            emptyView();
            ToastUtils.showShortCenterToast(respModel.getMessage());
        }
    }


    /**
     * Posting the refresh key reloads page 1 in each observer, including this fragment's own
     * observer from initData.
     */
    @Override
    public void onPlatformManageOrderInvalid() {
        // 作废
        LiveEventBus.get("REFRESH_PLATFORM_RECHARGE").post("");
    }

    /**
     * Same page-1 reload as after invalidating an order.
     */
    @Override
    public void onPlatformManageOrderRevoke() {
        // 撤销
        LiveEventBus.get("REFRESH_PLATFORM_RECHARGE").post("");
    }

    /**
     * On a transport failure this ends the overlay and both refresh states and shows the empty
     * view. pageNo is left unchanged, so the next pull asks for the same page.
     */
    @Override
    public void fail(String message) {
        loadingViewRoot.setVisibility(View.GONE);
        lottieLoadingView.cancelAnimation();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore(100);
        emptyView();
    }

    /**
     * 空视图
     */
    private void emptyView() {
        // A new empty view is inflated with no parent on each call and handed to the adapter,
        // which shows it when it holds no rows.
        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_view_all, null);
        ImageView ivDrawable = view.findViewById(R.id.iv_empty_image);
        TextView tvContent = view.findViewById(R.id.tv_empty_title_tips);
        ivDrawable.setImageResource(R.mipmap.icon_platform_manage_empty);
        tvContent.setText(R.string.no_approval_content);
        mAdapter.setEmptyView(view);
        // This runs before pageNo++ in onPlatformManagePage, so pageNo is still the page just
        // requested. On page 1 load-more is turned off, and on later pages it stays on.
        mRefreshLayout.setEnableLoadMore(pageNo != 1);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mUnbinder is null if initView never ran. Unbinding nulls the four bound views.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }


}
