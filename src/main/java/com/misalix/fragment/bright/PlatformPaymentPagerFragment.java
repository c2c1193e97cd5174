/*
 * One page of a tabbed payment list, filtered by a status passed through newInstance arguments.
 * onCreate reads the status, initView binds views with ButterKnife, and initData then wires
 * refresh and load-more, shows a loading animation, asks MyUpgradePresenterImpl for the first page
 * and fills the list. The presenter answers through onMyUpgradePage or fail; both stop the loading
 * state, and fail also installs an empty view chosen by status. pageNo is shared by refresh,
 * loadMore and emptyView.
 */
package com.misalix.fragment.bright;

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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.misalix.R;
import com.misalix.adapter.bright.PlatformPaymentAdapter;
import com.misalix.base.BaseLazyFragment;
import com.misalix.function.bright.PlatformPayOrderDetailActivity;
import com.misalix.model.resp.MyUpgradeDetailRespModel;
import com.misalix.model.resp.upgrade.MyUpgradeRespModel;
import com.misalix.net.imp.approval.MyUpgradeContract;
import com.misalix.net.imp.approval.MyUpgradePresenterImpl;
import com.misalix.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class PlatformPaymentPagerFragment extends BaseLazyFragment implements MyUpgradeContract.MyUpgradeView {

    /**
     * These views are assigned by the binding class when ButterKnife.bind runs in initView, and
     * set to null again by unbind.
     */
    @BindView(R.id.rfl_platform_payment)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_platform_payment)
    RecyclerView mRecyclerView;
    @BindView(R.id.loading_view_root)
    RelativeLayout loadingViewRoot;
    @BindView(R.id.lottie_loading_view)
    LottieAnimationView lottieLoadingView;

    /**
     * Stays 0 when no arguments were set, which matches no case in emptyView and leaves the empty
     * title unchanged.
     */
    private int mPageStatus;
    private Unbinder mUnbinder;
    /**
     * 1-based page counter: refresh resets it, loadMore increments it, emptyView checks it.
     */
    private int pageNo = 1;
    private static final int pageSize = 10;
    private PlatformPaymentAdapter mAdapter;
    private MyUpgradePresenterImpl myUpgradePresenter;

    /**
     * The status travels in the argument Bundle, so it is still there when the system re-creates
     * the fragment.
     */
    public static PlatformPaymentPagerFragment newInstance(int pageStatus) {
        PlatformPaymentPagerFragment mFragment = new PlatformPaymentPagerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("PAGE_STATUS", pageStatus);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mPageStatus = getArguments().getInt("PAGE_STATUS");
        }
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // The Unbinder is kept so onDestroyView can clear the bound view fields.
        mUnbinder = ButterKnife.bind(this, rootView);
    }

    @Override
    protected void initData() {
        super.initData();
        initAdapter();
    }

    private void initAdapter() {
        mRefreshLayout.setOnRefreshListener(this::refresh);
        mRefreshLayout.setOnLoadMoreListener(this::loadMore);
        // The overlay stays visible until onMyUpgradePage or fail hides it.
        loadingViewRoot.setVisibility(View.VISIBLE);
        lottieLoadingView.playAnimation();
        myUpgradePresenter = new MyUpgradePresenterImpl(this);
        // First request: pageNo 1, pageSize 10.
        myUpgradePresenter.phpMyUpgradePage(mPageStatus, pageNo, pageSize);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new PlatformPaymentAdapter(mPageStatus);
        mRecyclerView.setAdapter(mAdapter);

        List<String> list = new ArrayList<>();
        list.add("1");
        list.add("2");
        list.add("3");
        // onMyUpgradePage does not change the adapter's data, so these three rows remain after
        // every reply.
        mAdapter.setList(list);

        // Ids tested here must be among those registered with addChildClickViewIds in
        // PlatformPaymentAdapter, or no click reaches this listener.
        mAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            if (view.getId() == R.id.view_payment_detail) {
                goToActivity(PlatformPayOrderDetailActivity.class);
            }
            if (view.getId() == R.id.rtv_platform_payment_cancel_order) {
                ToastUtils.showShortToast("取消订单");
            }
        });
    }

    private void refresh(RefreshLayout refreshLayout) {
        // After a reset to 1, a failing reply makes emptyView disable load-more.
        pageNo = 1;
        myUpgradePresenter.phpMyUpgradePage(mPageStatus, pageNo, pageSize);
    }

    private void loadMore(RefreshLayout refreshLayout) {
        // pageNo advances before the request, so loading more from page 1 asks for page 2; a
        // failed reply does not step it back.
        pageNo++;
        myUpgradePresenter.phpMyUpgradePage(mPageStatus, pageNo, pageSize);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_platform_payment;
    }

    @Override
    public void onMyUpgradePage(MyUpgradeRespModel response) {
        // Both refresh and load-more are finished, because either gesture may have triggered the
        // request.
        loadingViewRoot.setVisibility(View.GONE);
        lottieLoadingView.cancelAnimation();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void onMyUpgradeDetail(MyUpgradeDetailRespModel detailModel) {

    }

    @Override
    public void fail(String message) {
        loadingViewRoot.setVisibility(View.GONE);
        lottieLoadingView.cancelAnimation();
        mRefreshLayout.finishRefresh();
        // finishLoadMore(100) ends the load-more state after a 100 ms delay.
        mRefreshLayout.finishLoadMore(100);
        emptyView();
    }

    private void emptyView() {
        // Inflated with a null parent, so the root layout params of empty_view_all are not
        // applied; a new view is inflated on every failure.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view_all, null);
        ImageView ivEmptyImage = emptyView.findViewById(R.id.iv_empty_image);
        TextView tvEmptyTitleTips = emptyView.findViewById(R.id.tv_empty_title_tips);
        ivEmptyImage.setImageResource(R.mipmap.img_apply_approval_empty);
        switch (mPageStatus) {
            case 1:
                tvEmptyTitleTips.setText(R.string.no_not_approved_payment);
                break;
            case 2:
                tvEmptyTitleTips.setText(R.string.no_completed_payment);
                break;
            case 3:
                tvEmptyTitleTips.setText(R.string.no_close_payment);
                break;
            default:
                break;
        }
        mAdapter.setEmptyView(emptyView);
        // On page 1 (first load or refresh) load-more is turned off so paging cannot start from
        // the empty view; after a failed loadMore, e.g. pageNo 3, it stays enabled.
        mRefreshLayout.setEnableLoadMore(pageNo != 1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mUnbinder is null if initView never ran; unbinding nulls the view fields so the fragment
        // stops holding the destroyed view tree.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
