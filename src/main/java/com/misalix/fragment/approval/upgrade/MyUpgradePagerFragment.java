/*
 * Shows the upgrade list for one page status in a pull-to-refresh RecyclerView, paging through a
 * presenter ten rows at a time. The status passed to newInstance is read back in onCreate. It then
 * drives the presenter request, the adapter and the empty-state text. initAdapter wires the
 * refresh and load-more listeners, shows the Lottie loading overlay and sends the first request.
 * The presenter answers through onMyUpgradePage or fail, both of which hide the overlay and end
 * the refresh widget. pageNo is the shared cursor: refresh resets it to 1, each successful
 * response advances it, and load-more simply reuses it.
 */
package com.misalix.fragment.approval.upgrade;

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
import com.misalix.adapter.upgrade.MyUpgradeAdapter;
import com.misalix.base.BaseLazyFragment;
import com.misalix.model.resp.MyUpgradeDetailRespModel;
import com.misalix.model.resp.upgrade.MyUpgradeRespModel;
import com.misalix.net.imp.approval.MyUpgradeContract;
import com.misalix.net.imp.approval.MyUpgradePresenterImpl;

import java.util.List;

/**
 * 我的升级
 **/
public class MyUpgradePagerFragment extends BaseLazyFragment implements MyUpgradeContract.MyUpgradeView {

    /**
     * Zero if no arguments were given; only the values 1 to 4 pick an empty-state text.
     */
    private int mPageStatus;
    private MyUpgradePresenterImpl myUpgradePresenter;
    /**
     * Next page to request; it is advanced only in onMyUpgradePage, so loadMore reads it
     * unchanged.
     */
    private int pageNo = 1;
    private static final int pageSize = 10;
    @BindView(R.id.rfl_my_upgrade)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_my_upgrade)
    RecyclerView mRecyclerView;
    @BindView(R.id.loading_view_root)
    RelativeLayout loadingViewRoot;
    @BindView(R.id.lottie_loading_view)
    LottieAnimationView lottieLoadingView;

    private Unbinder mUnbinder;
    private MyUpgradeAdapter mAdapter;

    public static MyUpgradePagerFragment newInstance(int pageStatus) {
        MyUpgradePagerFragment fragment = new MyUpgradePagerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("PAGE_STATUS", pageStatus);
        fragment.setArguments(bundle);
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
        mUnbinder = ButterKnife.bind(this, view);
    }

    @Override
    protected void initData() {
        super.initData();
        initAdapter();
    }

    private void initAdapter() {
        mRefreshLayout.setOnRefreshListener(this::refresh);
        mRefreshLayout.setOnLoadMoreListener(this::loadMore);

        loadingViewRoot.setVisibility(View.VISIBLE);
        lottieLoadingView.playAnimation();
        myUpgradePresenter = new MyUpgradePresenterImpl(this);
        myUpgradePresenter.phpMyUpgradePage(mPageStatus, pageNo, pageSize);

        LinearLayoutManager manager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new MyUpgradeAdapter(mPageStatus);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void refresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        myUpgradePresenter.phpMyUpgradePage(mPageStatus, pageNo, pageSize);
    }

    /**
     * Sends pageNo as the last response left it: after a first page of ten rows it is already 2.
     */
    private void loadMore(RefreshLayout refreshLayout) {
        myUpgradePresenter.phpMyUpgradePage(mPageStatus, pageNo, pageSize);
    }

    @Override
    public void onMyUpgradePage(MyUpgradeRespModel responseModel) {
        loadingViewRoot.setVisibility(View.GONE);
        lottieLoadingView.cancelAnimation();
        mRefreshLayout.finishRefresh();
        List<MyUpgradeRespModel.ListBean> list = responseModel.getList();
        // Page 1 replaces the rows and re-enables load-more, which emptyView may have turned off.
        if (pageNo == 1) {
            mAdapter.setList(list);
            mRefreshLayout.setEnableLoadMore(true);
        } else {
            if (list != null) {
                mAdapter.addData(list);
            }
            mRefreshLayout.finishLoadMore(100);
        }
        // Reads as "null list, or empty list on page 1". For example, page 1 with 4 rows skips the
        // first branch and 4 < 10 stops load-more, while an empty page 2 only stops load-more.
        if (null == responseModel.getList() || list.size() <= 0 && pageNo == 1) {
            emptyView();
        } else if (list.size() < pageSize) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Advanced even when the page was empty, and after emptyView has already run with the old
        // value.
        pageNo++;
    }

    @Override
    public void onMyUpgradeDetail(MyUpgradeDetailRespModel model) {

    }

    /**
     * pageNo is left as it is, so a later load-more asks for the same page again.
     */
    @Override
    public void fail(String errorInfo) {
        loadingViewRoot.setVisibility(View.GONE);
        lottieLoadingView.cancelAnimation();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore(100);
        emptyView();
    }

    private void emptyView() {
        View emptyLayout = LayoutInflater.from(mContext).inflate(R.layout.empty_view_all, null);
        ImageView ivEmptyImage = emptyLayout.findViewById(R.id.iv_empty_image);
        TextView tvEmptyTitle = emptyLayout.findViewById(R.id.tv_empty_title_tips);
        ivEmptyImage.setImageResource(R.mipmap.icon_upgrade_empty);

        // Any other status keeps the layout's default title.
        switch (mPageStatus) {
            case 4: //4未审核
                tvEmptyTitle.setText(R.string.no_pending_upgrade);
                break;
            case 1: //1审核通过
                tvEmptyTitle.setText(R.string.no_approved_upgrade);
                break;
            case 2: //2审核拒绝
                tvEmptyTitle.setText(R.string.no_rejected_upgrade);
                break;
            case 3: //3取消
                tvEmptyTitle.setText(R.string.no_cancelled_upgrades);
                break;
        }
        mAdapter.setEmptyView(emptyLayout);
        // On the first page this disables load-more, because pageNo has not yet been advanced when
        // onMyUpgradePage or fail calls this.
        mRefreshLayout.setEnableLoadMore(pageNo != 1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when the view was never bound through initView.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_my_upgrade;
    }

}
