/*
 * Shows a paged list of rewards for the page status given at creation, and opens the next screen
 * for a reward when it is tapped. A page request goes out when the list is set up and on each
 * pull-to-refresh or load-more. onRewardPage fills or extends the adapter and advances pageNo,
 * while fail and empty first pages fall back to emptyView. A tap stores the reward's name, status
 * and id in mRewardBundle and asks for its detail. The matching detail callback adds the response
 * to that same bundle and starts the screen it picks, so a tap must come before each detail
 * callback.
 */
package com.misalix.fragment.shops.activity;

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
import com.misalix.adapter.manage.AwardAdapter;
import com.misalix.base.BaseLazyFragment;
import com.misalix.function.shops.manager.AwardAddressActivity;
import com.misalix.function.shops.manager.AwardDetailActivity;
import com.misalix.function.shops.manager.FeedbackActivity;
import com.misalix.model.BaseModel;
import com.misalix.model.resp.reward.RewardDetailRespModel;
import com.misalix.model.resp.reward.RewardPageRespModel;
import com.misalix.net.imp.raward.RewardPageContract;
import com.misalix.net.imp.raward.RewardPagePresenterImpl;
import com.misalix.net.imp.raward.RewardRelatedContract;
import com.misalix.net.imp.raward.RewardRelatedPresenterImpl;

import java.util.List;

public class AwardListFragment extends BaseLazyFragment implements RewardPageContract.RewardPageView, RewardRelatedContract.RewardRelatedView {

    @BindView(R.id.rfl_award_refresh)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.rv_award_list)
    RecyclerView mRecyclerView;

    @BindView(R.id.loading_view_root)
    RelativeLayout loadingViewRoot;

    @BindView(R.id.lottie_loading_view)
    LottieAnimationView lottieLoadingView;

    private RewardPagePresenterImpl mRewardPagePresenter;
    private Unbinder mUnbinder;

    private AwardAdapter mAdapter;
    /**
     * Read from the "PAGE_STATUS" argument and stays 0 when the fragment has no arguments; it
     * picks the detail request on tap and the empty-view title.
     */
    private int mPageStatus;
    /**
     * Next page to ask for: reset to 1 on refresh and raised by one after each page response.
     */
    private int pageNo = 1;
    /**
     * Sent with every request; a page with fewer rows than this marks the end of the list.
     */
    private static final int pageSize = 15;
    private RewardRelatedPresenterImpl mRewardRelatedPresenter;
    /**
     * Created anew on each tap and filled further by the detail callback that answers that tap.
     */
    private Bundle mRewardBundle;

    public static AwardListFragment newInstance(int pageStatus) {
        AwardListFragment fragment = new AwardListFragment();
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
    protected int getContentViewId() {
        return R.layout.fragment_award_list;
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
        // Both handlers share one presenter and pageNo, so a refresh simply restarts paging at
        // page 1.
        mRefreshLayout.setOnRefreshListener(this::refresh);
        mRefreshLayout.setOnLoadMoreListener(this::loadMore);

        // The loading overlay stays up until the first page response or failure hides it.
        loadingViewRoot.setVisibility(View.VISIBLE);
        lottieLoadingView.playAnimation();

        mRewardPagePresenter = new RewardPagePresenterImpl(this);
        mRewardPagePresenter.rewardPage(mPageStatus, pageNo, pageSize);

        mRewardRelatedPresenter = new RewardRelatedPresenterImpl(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new AwardAdapter();
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // 获取当前条目
            RewardPageRespModel.ListBean bean = (RewardPageRespModel.ListBean) adapter.getData().get(position);
            mRewardBundle = new Bundle();
            mRewardBundle.putString("Activity_Name", bean.getRewardName());
            mRewardBundle.putInt("Page_Status", mPageStatus);
            mRewardBundle.putLong("Reward_Id", bean.getId());
            // Status 1 is answered in onRewardUserDetail; any other status is answered in
            // onRewardHistoryDetail.
            if (mPageStatus == 1) {
                // 请求用户的奖品详情
                mRewardRelatedPresenter.rewardUserDetail(bean.getId());
            } else {
                // 请求历史奖品详情
                mRewardRelatedPresenter.rewardHistoryDetail(bean.getId());
            }
        });
    }

    private void refresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        // The refresh indicator is closed at once rather than when the response lands;
        // onRewardPage closes it again.
        refreshLayout.finishRefresh();
        mRewardPagePresenter.rewardPage(mPageStatus, pageNo, pageSize);
    }

    private void loadMore(RefreshLayout refreshLayout) {
        // pageNo already points past the last page received, because onRewardPage raises it after
        // each response.
        mRewardPagePresenter.rewardPage(mPageStatus, pageNo, pageSize);
    }

    @Override
    public void onRewardPage(RewardPageRespModel respModel) {
        loadingViewRoot.setVisibility(View.GONE);
        lottieLoadingView.cancelAnimation();
        mRefreshLayout.finishRefresh();
        List<RewardPageRespModel.ListBean> listBeans = respModel.getList();
        // Page 1 replaces the adapter's rows so a refresh drops older ones; later pages are
        // appended, and only then is the load-more indicator closed.
        if (pageNo == 1) {
            mAdapter.setList(listBeans);
        } else {
            if (listBeans != null) {
                mAdapter.addData(listBeans);
            }
            mRefreshLayout.finishLoadMore(100);
        }

        // An empty later page is not treated as empty: it reaches the else branch, where 0 is
        // below pageSize, so loading more ends. Example: page 1 with 15 rows enables load-more and
        // sets pageNo to 2; page 2 with 7 rows is appended, 7 < 15 stops further loading, and
        // pageNo becomes 3.
        if (respModel.getList() == null || (listBeans.size() <= 0 && pageNo == 1)) {
            emptyView();
        } else {
            mRefreshLayout.setEnableLoadMore(true);
            if (listBeans.size() < pageSize) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }

        // Runs for every response, even an empty one, but not on fail, so after a failure the next
        // load-more asks for the same page again.
        pageNo++;
    }

    @Override
    public void onRewardUserDetail(RewardDetailRespModel data) {
        // A null detail opens nothing.
        if (data != null) {
            int pageType = data.getPageType();
            mRewardBundle.putParcelable("RewardDetailModel", data);
            // Page types 1 and 3 both open the detail screen; any type outside 1 to 4 opens
            // nothing.
            switch (pageType) {
                // 进入到奖品详情页
                case 1:
                case 3:
                    goToActivity(AwardDetailActivity.class, mRewardBundle);
                    break;
                // 去填地址页
                case 2:
                    goToActivity(AwardAddressActivity.class, mRewardBundle);
                    break;
                // 去留言板
                case 4:
                    goToActivity(FeedbackActivity.class, mRewardBundle);
                    break;
            }
        }
    }

    @Override
    public void onRewardHistoryDetail(BaseModel<RewardDetailRespModel> data) {
        // Unlike the user detail, the history response is passed on with its code and message, and
        // always opens the detail screen.
        mRewardBundle.putParcelable("RewardDetailModel", data.getData());
        mRewardBundle.putInt("History_Code", data.getCode());
        mRewardBundle.putString("History_Message", data.getMessage());
        goToActivity(AwardDetailActivity.class, mRewardBundle);
    }

    @Override
    public void onRewardSaveApply(BaseModel data) {

    }

    @Override
    public void fail(String errMsg) {
        // Closes every indicator, since the failed request may have come from the first load, a
        // refresh or a load-more.
        loadingViewRoot.setVisibility(View.GONE);
        lottieLoadingView.cancelAnimation();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore(100);
        emptyView();
    }

    private void emptyView() {
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view_all, null);
        ImageView emptyImageView = emptyView.findViewById(R.id.iv_empty_image);
        TextView emptyTitleView = emptyView.findViewById(R.id.tv_empty_title_tips);
        emptyImageView.setImageResource(R.mipmap.icon_award_empty);
        // Other statuses keep whatever title the empty layout already holds.
        if (mPageStatus == 1 || mPageStatus == 2) {
            emptyTitleView.setText(R.string.no_activity);
        }
        mAdapter.setEmptyView(emptyView);
        // Load-more stays off until a page has arrived and is kept on after that, so a failed
        // later page can be tried again.
        mRefreshLayout.setEnableLoadMore(pageNo != 1);
    }

    @Override
    public void onDestroyView() {
        // Unbinding clears the bound view fields once the view is gone.
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

}
