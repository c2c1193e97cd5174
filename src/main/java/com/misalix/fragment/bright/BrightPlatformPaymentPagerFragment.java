/*
 * Shows one status-filtered page of platform payment entries in a pull-to-refresh list that loads
 * lazily. newInstance stores the status, and onCreate reads it back. initView binds the views, and
 * initData then wires the refresh listeners, starts the loading animation and asks the presenter
 * for page 1. Pulling down or loading more changes pageNo and asks again. The presenter answers
 * through onMyUpgradePage or fail, and both hide the loading view and stop the refresh indicators.
 * fail also installs an empty view chosen by the status.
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
import com.misalix.adapter.bright.BrightPlatformPaymentAdapter;
import com.misalix.base.BaseLazyFragment;
import com.misalix.function.bright.BrightPlatformPayOrderDetailActivity;
import com.misalix.model.resp.MyUpgradeDetailRespModel;
import com.misalix.model.resp.upgrade.MyUpgradeRespModel;
import com.misalix.net.imp.approval.MyUpgradeContract;
import com.misalix.net.imp.approval.MyUpgradePresenterImpl;
import com.misalix.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class BrightPlatformPaymentPagerFragment extends BaseLazyFragment implements MyUpgradeContract.MyUpgradeView{

    /**
     * These view fields are filled by the generated _ViewBinding class when initView calls
     * ButterKnife.bind. They become null again once onDestroyView unbinds.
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
     * Status sent with every page request. In emptyView, 1, 2 and 3 choose the empty-list title,
     * and any other value leaves the title as the layout has it.
     */
    private int mPageStatus;
    private static final int pageSize = 10;
    /**
     * One-based page index. refresh resets it to 1 and loadMore increments it.
     */
    private int pageNo = 1;
    private BrightPlatformPaymentAdapter mAdapter;
    private Unbinder mUnbinder;
    private MyUpgradePresenterImpl myUpgradePresenter;

    public static BrightPlatformPaymentPagerFragment newInstance(int pageStatus) {
        BrightPlatformPaymentPagerFragment fragment = new BrightPlatformPaymentPagerFragment();
        Bundle bundle = new Bundle();
        // The key here must match the one onCreate reads.
        bundle.putInt("PAGE_STATUS", pageStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mPageStatus stays 0, so emptyView takes its default branch.
        if (getArguments() != null) {
            mPageStatus = getArguments().getInt("PAGE_STATUS");
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_bright_platform_payment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The Unbinder is kept so onDestroyView can clear the bound view fields.
        mUnbinder = ButterKnife.bind(this, view);
    }

    @Override
    protected void initData() {
        // This reads the views bound in initView, so initView must run first.
        super.initData();
        initAdapter();
    }

    private void initAdapter() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> refresh(refreshLayout));
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadMore(refreshLayout));
        loadingViewRoot.setVisibility(View.VISIBLE);
        lottieLoadingView.playAnimation();

        // The fragment passes itself as the view, so results come back through onMyUpgradePage or
        // fail.
        myUpgradePresenter = new MyUpgradePresenterImpl(this);

        myUpgradePresenter.phpMyUpgradePage(mPageStatus, pageNo, pageSize);

        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new BrightPlatformPaymentAdapter(mPageStatus);
        mRecyclerView.setAdapter(mAdapter);

        // Placeholder items shown in the list
        List<String> mData = new ArrayList<>();
        mData.add("1");
        mData.add("2");
        mData.add("3");
        mAdapter.setList(mData);

        // Each id is checked on its own: the detail view opens the order detail screen, and the
        // cancel button only shows a short toast.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if(view.getId() == R.id.view_payment_detail) {
                goToActivity(BrightPlatformPayOrderDetailActivity.class);
            }

            if(view.getId() == R.id.rtv_platform_payment_cancel_order) {
                ToastUtils.showShortToast("取消订单");
            }
        });
    }

    private void refresh(RefreshLayout refreshLayout) {
        // Going back to 1 makes the request reload the first page.
        pageNo = 1;

        myUpgradePresenter.phpMyUpgradePage(mPageStatus, pageNo, pageSize);
    }

    private void loadMore(RefreshLayout refreshLayout) {
        // The index rises before the request, so after the first page this asks for page 2.
        pageNo++;
        myUpgradePresenter.phpMyUpgradePage(mPageStatus, pageNo, pageSize);
    }


    @Override
    public void onMyUpgradePage(MyUpgradeRespModel model) {
        loadingViewRoot.setVisibility(View.GONE);
        lottieLoadingView.cancelAnimation();
        // Both indicators are finished because the callback cannot tell whether a refresh or a
        // load-more started the request.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void onMyUpgradeDetail(MyUpgradeDetailRespModel model) {

    }

    @Override
    public void fail(String errMsg) {
        loadingViewRoot.setVisibility(View.GONE);
        lottieLoadingView.cancelAnimation();
        mRefreshLayout.finishRefresh();
        // Here the load-more footer finishes after a 100 ms delay.
        mRefreshLayout.finishLoadMore(100);
        emptyView();
    }

    private void emptyView() {
        // It is inflated with no parent and then handed to the adapter, which shows it when the
        // list has no items.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view_all, null);
        ImageView ivEmptyImage = emptyView.findViewById(R.id.iv_empty_image);
        TextView tvEmptyTitle = emptyView.findViewById(R.id.tv_empty_title_tips);
        ivEmptyImage.setImageResource(R.mipmap.img_apply_approval_empty);
        switch (mPageStatus) {
            case 1:
                tvEmptyTitle.setText(R.string.no_not_approved_payment);
                break;
            case 2:
                tvEmptyTitle.setText(R.string.no_completed_payment);
                break;
            case 3:
                tvEmptyTitle.setText(R.string.no_close_payment);
                break;
            default:
                break;
        }
        mAdapter.setEmptyView(emptyView);
        // If the failure was on the first page, load-more is turned off. After a failed load-more
        // to page 3 it stays on.
        mRefreshLayout.setEnableLoadMore(pageNo != 1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check skips unbinding when initView never ran.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
