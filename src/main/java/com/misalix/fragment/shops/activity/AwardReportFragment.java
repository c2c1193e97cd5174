/*
 * Shows a paged list of report entries for one reward and page status, with a count line and a
 * search box that filters by code. One RewardReportReqModel carries type, page, size and reward id
 * to the presenter on the first load, on refresh, on load-more and on search. onRewardReport fills
 * or extends the adapter, shows the total and advances pageNo. Fail, a null response and an empty
 * first page fall back to emptyView. The search listener is attached in onActivityCreated after
 * initAdapter, because it uses the request model and presenter that initAdapter builds.
 */
package com.misalix.fragment.shops.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.laoluo.shapewidget.RadiusEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.misalix.R;
import com.misalix.adapter.manage.AwardReportAdapter;
import com.misalix.base.BaseFragment;
import com.misalix.model.req.RewardReportReqModel;
import com.misalix.model.resp.reward.RewardReportRespModel;
import com.misalix.net.imp.raward.RewardReportContract;
import com.misalix.net.imp.raward.RewardReportPresenterImpl;
import com.misalix.utils.EmojiInputFilter;

import java.util.List;

public class AwardReportFragment extends BaseFragment implements RewardReportContract.RewardReportView {

    @BindView(R.id.rfl_award_report_refresh)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.rv_award_report)
    RecyclerView mRecyclerView;

    @BindView(R.id.loading_view_root)
    RelativeLayout loadingViewRoot;

    @BindView(R.id.lottie_loading_view)
    LottieAnimationView lottieLoadingView;

    @BindView(R.id.ret_search_award_name)
    RadiusEditText retSearchAwardName;

    @BindView(R.id.tv_sign_up_number)
    TextView tvSignUpNumber;

    private RewardReportPresenterImpl mPresenter;
    private Unbinder mUnbinder;

    private AwardReportAdapter mAdapter;
    private int mPageStatus;
    private int pageNo = 1;
    /**
     * Ten rows per request; a page shorter than this ends load-more.
     */
    private static final int pageSize = 10;
    private RewardReportReqModel mReportReqModel;
    /**
     * Stays null when the fragment has no arguments, and is 0 when the arguments lack the key.
     */
    private Long mRewardId;

    public static AwardReportFragment newInstance(int pageStatus, Long rewardId) {
        AwardReportFragment fragment = new AwardReportFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("PAGE_STATUS", pageStatus);
        // rewardId is unboxed here, so it must not be null.
        bundle.putLong("REWARD_ID", rewardId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mPageStatus = getArguments().getInt("PAGE_STATUS");
            mRewardId = getArguments().getLong("REWARD_ID");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the root view's own layout_ attributes are not applied.
        View contentView = inflater.inflate(R.layout.fragment_award_report, null);
        mUnbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initAdapter();

        // 设置表情输入过滤
        retSearchAwardName.setFilters(new InputFilter[]{new EmojiInputFilter()});

        retSearchAwardName.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String text = retSearchAwardName.getText().toString();
                // The length check runs on the untrimmed text, so a query of only spaces still
                // searches with an empty code after trim. An empty box sends nothing, but the
                // action is still consumed by returning true.
                if (text.length() != 0) {
                    pageNo = 1;
                    // A search restarts at page 1 with the trimmed code. Refresh resets
                    // authCode to empty, and load-more keeps the current one.
                    mReportReqModel.setPageNo(pageNo);
                    mReportReqModel.setAuthCode(retSearchAwardName.getEditableText().toString().trim());
                    mPresenter.rewardReport(mReportReqModel);
                }
                return true;
            }
            // Other editor actions are left to the default handling.
            return false;
        });
    }

    private void initAdapter() {
        mRefreshLayout.setOnRefreshListener(this::refresh);
        mRefreshLayout.setOnLoadMoreListener(this::loadMore);

        loadingViewRoot.setVisibility(View.VISIBLE);
        lottieLoadingView.playAnimation();

        // One request model is reused for every call. Each call overwrites its pageNo, and refresh
        // and search overwrite its authCode.
        mReportReqModel = new RewardReportReqModel();
        // Type and reward id come from the arguments and are never changed afterwards; only pageNo
        // and authCode vary between calls.
        mReportReqModel.setType(mPageStatus);
        mReportReqModel.setPageNo(pageNo);
        mReportReqModel.setPageSize(pageSize);
        mReportReqModel.setRewardId(mRewardId);

        mPresenter = new RewardReportPresenterImpl(this);
        mPresenter.rewardReport(mReportReqModel);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new AwardReportAdapter();
        mRecyclerView.setAdapter(mAdapter);

        // 添加 RecyclerView 头部 view
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.item_award_report, null);
        mAdapter.addHeaderView(headerView);
    }

    private void refresh(RefreshLayout refreshLayout) {
        // The refresh indicator is closed later, in onRewardReport or fail, not here.
        pageNo = 1;
        mReportReqModel.setPageNo(pageNo);
        mReportReqModel.setAuthCode("");
        mPresenter.rewardReport(mReportReqModel);
    }

    private void loadMore(RefreshLayout refreshLayout) {
        // pageNo was already raised past the last page received by onRewardReport.
        mReportReqModel.setPageNo(pageNo);
        mPresenter.rewardReport(mReportReqModel);
    }

    @Override
    public void onRewardReport(RewardReportRespModel respModel) {
        loadingViewRoot.setVisibility(View.GONE);
        lottieLoadingView.cancelAnimation();
        mRefreshLayout.finishRefresh();
        // A null response goes straight to emptyView without raising pageNo.
        if (respModel != null) {
            List<RewardReportRespModel.ListBean> listBeans = respModel.getList();
            // Only a page with rows shows the count and turns load-more on. The total is passed as
            // text into the status-specific string. Example: a total of 23 on status 1 uses the
            // sign-up string, and any other status uses the not-signed-up string.
            if (listBeans != null && listBeans.size() > 0) {
                // 显示报名人数 / 未报名人数
                tvSignUpNumber.setText(String.format(getString(mPageStatus == 1 ? R.string.sign_up : R.string.not_sign_up), respModel.getTotal() + ""));
                tvSignUpNumber.setVisibility(View.VISIBLE);
                mRefreshLayout.setEnableLoadMore(true);
            }
            // Page 1 replaces the rows so a refresh or a new search drops old ones; later pages
            // are appended and then close the load-more indicator.
            if (pageNo == 1) {
                mAdapter.setList(listBeans);
            } else {
                if (listBeans != null) {
                    mAdapter.addData(listBeans);
                }
                mRefreshLayout.finishLoadMore(100);
            }

            // An empty later page skips emptyView and ends load-more, since 0 is below pageSize.
            // Example: page 1 and page 2 with 10 rows each take pageNo to 3, and page 3 with 3
            // rows is appended and stops loading.
            if (respModel.getList() == null || (listBeans.size() <= 0 && pageNo == 1)) {
                emptyView();
            } else {
                if (listBeans.size() < pageSize) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            // Not reached on fail or a null response, so the next load-more asks for the same page
            // again.
            pageNo++;
        } else {
            emptyView();
        }
    }

    @Override
    public void fail(String errMsg) {
        // Closes every indicator, since the failed call may be the first load, a refresh, a search
        // or a load-more.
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
        emptyImageView.setImageResource(R.mipmap.icon_no_report_empty);
        emptyTitleView.setText(R.string.no_list);
        // The count text is shown again when a page with data arrives.
        tvSignUpNumber.setVisibility(View.GONE);
        mAdapter.setEmptyView(emptyView);
        // Load-more is off until a page has arrived and stays on afterwards, so a failed later
        // page can be retried.
        mRefreshLayout.setEnableLoadMore(pageNo != 1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

}
