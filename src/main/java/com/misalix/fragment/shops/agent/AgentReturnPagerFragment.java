/*
 * Shows one status page of agent returns, chosen by the PAGE_STATUS argument (0, 1 or 2), as a
 * paged list with pull-to-refresh and load-more. The first request is made when the lazy base
 * class calls initData. Every reply arrives in onMyUpgradePage, which either replaces or extends
 * the adapter data and then advances pageNo. Because of that, loadMore asks for the next page
 * without changing the counter itself. On failure, or when the first page is empty, an empty view
 * with a status-specific message is shown.
 */
package com.misalix.fragment.shops.agent;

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
import com.misalix.adapter.AgentReturnAdapter;
import com.misalix.base.BaseLazyFragment;
import com.misalix.model.resp.MyUpgradeDetailRespModel;
import com.misalix.model.resp.upgrade.MyUpgradeRespModel;
import com.misalix.net.imp.approval.MyUpgradeContract;
import com.misalix.net.imp.approval.MyUpgradePresenterImpl;

import java.util.List;

public class AgentReturnPagerFragment extends BaseLazyFragment implements MyUpgradeContract.MyUpgradeView {

    private static final int pageSize = 10;
    /**
     * pageNo is the next page to request. It goes up only after a successful reply, and refresh
     * puts it back to 1.
     */
    private int pageNo = 1;
    private int mPageStatus;

    @BindView(R.id.loading_view_root)
    RelativeLayout loadingViewRoot;
    @BindView(R.id.lottie_loading_view)
    LottieAnimationView lottieLoadingView;
    @BindView(R.id.rfl_agent_return)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_agent_return)
    RecyclerView mRecyclerView;
    private Unbinder mUnbinder;
    private AgentReturnAdapter mAdapter;
    private MyUpgradePresenterImpl myUpgradePresenter;

    /**
     * 接受参数 实例化对象
     */
    public static AgentReturnPagerFragment newInstance(int pageStatus) {
        AgentReturnPagerFragment fragment = new AgentReturnPagerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("PAGE_STATUS", pageStatus);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status is read from arguments, so it comes back when the system recreates the
        // fragment. It stays 0 if no arguments were given.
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

    /**
     * 展示数据
     */
    private void initAdapter() {
        mRefreshLayout.setOnRefreshListener(this::refresh);
        mRefreshLayout.setOnLoadMoreListener(this::loadMore);
        loadingViewRoot.setVisibility(View.VISIBLE);
        lottieLoadingView.playAnimation();
        myUpgradePresenter = new MyUpgradePresenterImpl(this);
        // The first request goes out while the loading animation is showing. The adapter is
        // created below it, before onMyUpgradePage needs it.
        myUpgradePresenter.myUpgradePage(mPageStatus, pageNo, pageSize);

        LinearLayoutManager manager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new AgentReturnAdapter(mPageStatus);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
        });
    }

    /**
     * 下拉刷新
     */
    private void refresh(RefreshLayout layout) {
        pageNo = 1;
        myUpgradePresenter.myUpgradePage(mPageStatus, pageNo, pageSize);
    }

    /**
     * 上拉加载
     */
    private void loadMore(RefreshLayout layout) {
        // pageNo is not incremented here, because onMyUpgradePage already advanced it after the
        // previous page.
        myUpgradePresenter.myUpgradePage(mPageStatus, pageNo, pageSize);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_agent_return;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onMyUpgradePage(MyUpgradeRespModel data) {
        loadingViewRoot.setVisibility(View.GONE);
        lottieLoadingView.cancelAnimation();
        mRefreshLayout.finishRefresh();
        List<MyUpgradeRespModel.ListBean> models = data.getList();
        if (pageNo == 1) {
            // On page 1 the data is replaced, so a refresh drops the old rows. Load-more is turned
            // back on in case an earlier short page had switched it off.
            mAdapter.setList(models);
            mRefreshLayout.setEnableLoadMore(true);
        } else {
            if (models != null) {
                mAdapter.addData(models);
            }
            mRefreshLayout.finishLoadMore(100);
        }
        // A null list takes the first branch before size is read, so the size check never runs on
        // null. For example, an empty page 1 shows the empty view, while 4 items on a later page
        // mark the list as having no more data.
        if (data.getList() == null || (models.size() <= 0 && pageNo == 1)) {
            emptyView();
        } else if (models.size() < pageSize) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // The counter advances even after an empty page, which is why emptyView above still sees
        // page 1.
        pageNo++;
    }

    @Override
    public void onMyUpgradeDetail(MyUpgradeDetailRespModel data) {

    }

    @Override
    public void fail(String s) {
        loadingViewRoot.setVisibility(View.GONE);
        lottieLoadingView.cancelAnimation();
        mRefreshLayout.finishRefresh();
        // Both finish calls are made because a failure can end either a refresh or a load-more.
        mRefreshLayout.finishLoadMore(100);
        emptyView();
    }

    /**
     * 空页面
     */
    private void emptyView() {
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view_all, null);
        ImageView ivImage = emptyView.findViewById(R.id.iv_empty_image);
        TextView tvTips = emptyView.findViewById(R.id.tv_empty_title_tips);
        ivImage.setImageResource(R.mipmap.icon_agent_return_empty);
        // Each status has its own message. Any other status keeps the layout's default tip text.
        switch (mPageStatus) {
            case 0:
                tvTips.setText(R.string.no_wait_return);
                break;
            case 1:
                tvTips.setText(R.string.no_has_returned);
                break;
            case 2:
                tvTips.setText(R.string.no_already_leave);
                break;
        }
        mAdapter.setEmptyView(emptyView);
        // When nothing has been loaded yet, load-more is turned off. After a later page fails, it
        // stays on.
        mRefreshLayout.setEnableLoadMore(pageNo != 1);
    }
}
