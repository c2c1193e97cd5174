/*
 * Shows a paged team order report with a summary line, filtered by page status and, optionally, by
 * an auth code typed into the search box. initAdapter builds one OrderReportReqModel that refresh,
 * loadMore and search all change and resend through TeamReportPresenterImpl. Replies come back to
 * onOrderApprovalReport, onOrderApprovalReportSum or fail. pageNo is the shared paging cursor:
 * each non-null report reply advances it, while refresh and search reset it to 1. The request
 * model and presenter exist only after onActivityCreated, and the listeners that use them fire on
 * user action after that.
 */
package com.misalix.fragment.shops.supply;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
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
import com.laoluo.shapewidget.RadiusEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.misalix.R;
import com.misalix.adapter.team.TeamReportAdapter;
import com.misalix.base.BaseFragment;
import com.misalix.model.req.OrderReportReqModel;
import com.misalix.model.resp.team.OrderReportRespModel;
import com.misalix.model.resp.team.OrderReportSumRespModel;
import com.misalix.net.imp.team.report.TeamReportContract;
import com.misalix.net.imp.team.report.TeamReportPresenterImpl;
import com.misalix.utils.EmojiInputFilter;

import java.util.List;

public class TeamReportFragment extends BaseFragment implements TeamReportContract.TeamReportView {

    @BindView(R.id.rfl_team_report_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_team_report)
    RecyclerView mRecyclerView;
    @BindView(R.id.loading_view_root)
    RelativeLayout loadingViewRoot;
    @BindView(R.id.lottie_loading_view)
    LottieAnimationView lottieLoadingView;
    @BindView(R.id.ret_search_team_code)
    RadiusEditText retSearchTeamCode;
    @BindView(R.id.tv_processing_number)
    TextView tvProcessingNumber;
    private TeamReportPresenterImpl mPresenter;

    /**
     * Next page to request. Page 1 means the reply replaces the list, and each non-null reply
     * advances it, even one with no rows.
     */
    private int pageNo = 1;
    /**
     * A reply with fewer rows than this ends paging.
     */
    private static final int pageSize = 10;

    private Unbinder mUnbinder;
    private int mPageStatus;
    private OrderReportReqModel mReportReqModel;
    private TeamReportAdapter mAdapter;
    /**
     * Search text kept between pages so load-more requests stay filtered; an empty value means no
     * filter.
     */
    private String mAuthCode = "";

    public TeamReportFragment() {
    }

    /**
     * The status travels in the arguments and is read back in onCreate; a missing Bundle leaves it
     * at 0.
     */
    public static TeamReportFragment newInstance(int pageStatus) {
        TeamReportFragment fragment = new TeamReportFragment();
        Bundle args = new Bundle();
        args.putInt("PAGE_STATUS", pageStatus);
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

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_team_report, null);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initAdapter();
        retSearchTeamCode.setFilters(new InputFilter[]{new EmojiInputFilter()});
        // Only the IME search action is handled. An entirely empty field consumes the action
        // without sending a request, while text made only of spaces passes the check and trims to
        // an empty auth code.
        retSearchTeamCode.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (retSearchTeamCode.getText().toString().length() == 0) {
                    return true;
                }
                pageNo = 1;
                mReportReqModel.setPageNo(pageNo);
                mAuthCode = retSearchTeamCode.getEditableText().toString().trim();
                mReportReqModel.setAuthCode(mAuthCode);
                mPresenter.orderApprovalReport(mReportReqModel);
                return true;
            }
            return false;
        });
    }

    private void initAdapter() {
        mRefreshLayout.setOnRefreshListener(this::refresh);
        mRefreshLayout.setOnLoadMoreListener(this::loadMore);

        // The loading animation stays up until the first report reply or failure hides it.
        loadingViewRoot.setVisibility(View.VISIBLE);
        lottieLoadingView.playAnimation();
        mReportReqModel = new OrderReportReqModel();
        // The page status goes into the request as a string, and the summary request below does
        // the same.
        mReportReqModel.setType(Integer.toString(mPageStatus));
        mReportReqModel.setPageNo(pageNo);
        mReportReqModel.setPageSize(pageSize);
        mPresenter = new TeamReportPresenterImpl(this);
        mPresenter.orderApprovalReport(mReportReqModel);
        mPresenter.orderApprovalReportSum(Integer.toString(mPageStatus));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new TeamReportAdapter();
        mRecyclerView.setAdapter(mAdapter);
        View footView = LayoutInflater.from(mContext).inflate(R.layout.item_team_report, null);
        // A row inflated from item_team_report is placed above the list as a header.
        mAdapter.addHeaderView(footView);
    }

    private void refresh(RefreshLayout layout) {
        pageNo = 1;
        mReportReqModel.setPageNo(pageNo);
        // Refresh clears the auth code, which drops any search filter. Load-more keeps it.
        mAuthCode = "";
        mReportReqModel.setAuthCode(mAuthCode);
        mPresenter.orderApprovalReport(mReportReqModel);
    }

    private void loadMore(RefreshLayout layout) {
        // Sends the pageNo already advanced by the previous reply, together with the current auth
        // code.
        mReportReqModel.setPageNo(pageNo);
        mReportReqModel.setAuthCode(mAuthCode);
        mPresenter.orderApprovalReport(mReportReqModel);
    }

    @Override
    public void onOrderApprovalReport(OrderReportRespModel orderReportRespModel) {
        loadingViewRoot.setVisibility(View.GONE);
        lottieLoadingView.cancelAnimation();
        mRefreshLayout.finishRefresh();
        if (orderReportRespModel != null) {
            List<OrderReportRespModel.ListBean> lists = orderReportRespModel.getList();
            // On page 1 the list is replaced, even by a null list; later pages append their rows
            // and close the load-more indicator.
            if (pageNo == 1) {
                mAdapter.setList(lists);
            } else {
                if (lists != null) {
                    mAdapter.addData(lists);
                }
                mRefreshLayout.finishLoadMore(100);
            }
            // Load-more stays on while rows keep coming or paging has started. For example, a
            // first page of 7 rows enables it and then finishes with no more data since 7 < 10,
            // and pageNo becomes 2. A first page with no rows shows the empty view instead.
            if (orderReportRespModel.getList() != null && (lists.size() > 0 || pageNo != 1)) {
                mRefreshLayout.setEnableLoadMore(true);
                tvProcessingNumber.setVisibility(View.VISIBLE);
                if (lists.size() < pageSize) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                emptyView();
            }
            // Advanced after emptyView runs, so emptyView still sees the page this reply answered.
            pageNo++;
        } else {
            emptyView();
        }
    }

    @Override
    public void onOrderApprovalReportSum(OrderReportSumRespModel orderReportSumRespModel) {
        if (orderReportSumRespModel != null) {
            // Status 1 picks the replenishment text and any other status the approval text; both
            // sums are filled in as strings.
            tvProcessingNumber.setText(String.format(getString(mPageStatus == 1 ? R.string.replenishment_order_not_processed : R.string.approve_order_not_processed),
                    orderReportSumRespModel.getPeopleSum() + "", orderReportSumRespModel.getNotFinishedSum() + ""));
        }
    }

    @Override
    public void fail(String msg) {
        loadingViewRoot.setVisibility(View.GONE);
        lottieLoadingView.cancelAnimation();
        // Both indicators are closed because the failure may answer either a refresh or a
        // load-more.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore(100);
        emptyView();
    }

    /**
     * Installs a fresh empty view on the adapter and hides the summary. Load-more is allowed only
     * past page 1, so an empty first page cannot page further.
     */
    private void emptyView() {
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view_all, null);
        ImageView mIv = emptyView.findViewById(R.id.iv_empty_image);
        TextView mTvTitle = emptyView.findViewById(R.id.tv_empty_title_tips);
        mIv.setImageResource(R.mipmap.icon_no_report_empty);
        mTvTitle.setText(R.string.no_list);
        tvProcessingNumber.setVisibility(View.GONE);
        mAdapter.setEmptyView(emptyView);
        mRefreshLayout.setEnableLoadMore(pageNo != 1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != mUnbinder) {
            mUnbinder.unbind();
        }
    }
}
