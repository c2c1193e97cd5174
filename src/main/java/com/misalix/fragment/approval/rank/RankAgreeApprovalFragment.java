/*
 * Shows a paged list of rank upgrade applications for one approval status, read from the fragment
 * arguments, with pull-to-refresh and load-more. initData starts the first request through
 * RankUpgradePresenterImpl, and the results come back in onRankUpgradeApprovalPage or fail. pageNo
 * is the state shared between those callbacks and the refresh and load-more listeners. A row tap
 * opens the applicant's info screen or a dialog to copy or dial the applicant's mobile number. A
 * LiveEventBus message triggers an automatic refresh.
 */
package com.misalix.fragment.approval.rank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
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
import com.misalix.adapter.rank.RankAgreeApprovalAdapter;
import com.misalix.base.BaseLazyFragment;
import com.misalix.function.shops.set.ShopsCompositionInfoAct;
import com.misalix.model.resp.rank.RankUpgradeRespModel;
import com.misalix.net.imp.approval.RankUpgradeContract;
import com.misalix.net.imp.approval.RankUpgradePresenterImpl;
import com.misalix.utils.ClipboardUtils;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.PhoneUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.dialog.CallPhoneDialog;

import java.util.List;

/**
 * Lists rank upgrade applications for the approval status passed in the arguments.
 */
public class RankAgreeApprovalFragment extends BaseLazyFragment implements RankUpgradeContract.RankUpgradeView {

    /**
     * Argument key written by newInstance and read back in onCreate.
     */
    private static final String PAGE_STATUS = "PAGE_STATUS";
    @BindView(R.id.rfl_rank_approval)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_rank_agree_approval)
    RecyclerView mRecyclerView;
    @BindView(R.id.loading_view_root)
    RelativeLayout loadingViewRoot;
    @BindView(R.id.lottie_loading_view)
    LottieAnimationView lottieLoadingView;
    private Unbinder mUnbinder;
    /**
     * Status taken from the arguments; it stays 0 when the fragment was created without arguments.
     */
    private int mPageStatus;
    private RankAgreeApprovalAdapter mAdapter;
    private RankUpgradePresenterImpl mRankUpgradePresenter;
    /**
     * Next 1-based page to request. It advances after every successful response and goes back to 1
     * on refresh.
     */
    private int pageNo = 1;
    private static final int pageSize = 10;

    /**
     * status is the approval status. It is sent with every list request, handed to the adapter,
     * and used by emptyView to pick the empty text.
     */
    public static RankAgreeApprovalFragment newInstance(int status) {
        RankAgreeApprovalFragment fragment = new RankAgreeApprovalFragment();
        Bundle args = new Bundle();
        args.putInt(PAGE_STATUS, status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the fragment is created through newInstance; otherwise
        // mPageStatus keeps its default.
        if (getArguments() != null) {
            mPageStatus = getArguments().getInt(PAGE_STATUS);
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

        // The observer is tied to this fragment's lifecycle. ApproveAgree and ApproveReject both
        // call autoRefresh, which runs the refresh listener and reloads page 1; any other message
        // is ignored.
        LiveEventBus.get("refresh_rank_fragment", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String str) {
                if (str.equals("ApproveAgree")) {
                    mRefreshLayout.autoRefresh();
                }
                if (str.equals("ApproveReject")) {
                    mRefreshLayout.autoRefresh();
                }
            }
        });
    }

    private void initAdapter() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> refresh(refreshLayout));
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadMore(refreshLayout));

        // The loading overlay stays until onRankUpgradeApprovalPage or fail hides it.
        loadingViewRoot.setVisibility(View.VISIBLE);
        lottieLoadingView.playAnimation();

        mRankUpgradePresenter = new RankUpgradePresenterImpl(this);
        // The first request uses pageNo while it is still 1, so its response takes the replace
        // branch.
        mRankUpgradePresenter.phpRankUpgradeApprovalPage(mPageStatus, pageNo, pageSize);

        LinearLayoutManager manager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new RankAgreeApprovalAdapter(mPageStatus);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The tapped row's bean is read from the adapter data by position. The mobile number
            // is captured once for both dialog actions.
            RankUpgradeRespModel.ListBean listBean = (RankUpgradeRespModel.ListBean) adapter.getData().get(position);
            String applyUserMobile = listBean.getApplyUserMobile();
            switch (view.getId()) {
                case R.id.cl_rank_agree_item_root:
                    Bundle bundle = new Bundle();
                    // The info screen receives From_Other and the applicant's user id as extras.
                    bundle.putBoolean("From_Other", true);
                    bundle.putLong("id", listBean.getApplyUserId());
                    goToActivity(ShopsCompositionInfoAct.class, bundle);
                    break;
                case R.id.iv_rank_phone:
                    // The dialog opens only when DoubleClickUtils.check() returns false.
                    if (!DoubleClickUtils.check()) {
                        new CallPhoneDialog.Builder(mContext).setSelect(new CallPhoneDialog.OnSelectListener() {
                            @Override
                            public void onCopyPhoneNumber(CallPhoneDialog dlg) {
                                ClipboardUtils.copyText(mContext, applyUserMobile);
                                ToastUtils.showShortCenterToast(getString(R.string.copy_successful));
                                dlg.dismiss();
                            }

                            @Override
                            public void onCall(CallPhoneDialog dlg) {
                                PhoneUtils.call(mContext, applyUserMobile);
                                dlg.dismiss();
                            }
                        }).show();
                    }
                    break;
            }
        });
    }

    @Override
    public void onRankUpgradeApprovalPage(RankUpgradeRespModel baseResp) {
        loadingViewRoot.setVisibility(View.GONE);
        lottieLoadingView.cancelAnimation();
        mRefreshLayout.finishRefresh();

        List<RankUpgradeRespModel.ListBean> list = baseResp.getList();
        // Page 1 replaces the adapter data. Later pages are appended and close the load-more
        // footer after a 100 ms delay.
        if (pageNo == 1) {
            mAdapter.setList(list);
        } else {
            if (list != null) {
                mAdapter.addData(list);
            }
            mRefreshLayout.finishLoadMore(100);
        }
        // The null test comes first, so list.size() is never called on null. An empty first page
        // shows the empty view. A page with fewer than pageSize rows ends paging: 7 rows with
        // pageSize 10 marks no more data, while exactly 10 rows leaves load-more open.
        if (baseResp.getList() == null || (list.size() <= 0 && pageNo == 1)) {
            emptyView();
        } else if (list.size() < pageSize) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // pageNo advances only after emptyView has read it, so emptyView still sees the page just
        // loaded. After page 1 arrives, loadMore asks for page 2.
        pageNo++;
    }

    private void refresh(RefreshLayout refreshLayout) {
        // Resetting pageNo before the request makes the response take the replace branch.
        // Load-more is re-enabled because emptyView may have turned it off.
        pageNo = 1;
        mRefreshLayout.setEnableLoadMore(true);
        mRankUpgradePresenter.phpRankUpgradeApprovalPage(mPageStatus, 1, pageSize);
    }

    private void loadMore(RefreshLayout refreshLayout) {
        // pageNo already points at the page after the last one received.
        mRankUpgradePresenter.phpRankUpgradeApprovalPage(mPageStatus, pageNo, pageSize);
    }


    @Override
    public void fail(String message) {
        // A failure ends both the refresh and load-more indicators, hides the loading overlay and
        // shows the empty view.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore(100);
        loadingViewRoot.setVisibility(View.GONE);
        lottieLoadingView.cancelAnimation();
        emptyView();
    }

    private void emptyView() {
        // A new empty view is inflated on each call and handed to the adapter.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view_all, null);
        ImageView iv_empty_image = emptyView.findViewById(R.id.iv_empty_image);
        TextView tv_empty_title_tips = emptyView.findViewById(R.id.tv_empty_title_tips);
        iv_empty_image.setImageResource(R.mipmap.icon_rank_upgrade_empty);
        // The empty-state text depends on the approval status this page shows
        switch (mPageStatus) {
            case 2:
                tv_empty_title_tips.setText(R.string.no_agreed_rank);
                break;
            case 3:
                tv_empty_title_tips.setText(R.string.no_refuse_rank);
                break;
            case 4:
                tv_empty_title_tips.setText(R.string.no_invalid_rank);
                break;
        }
        // For a status other than 2, 3 or 4 no case matches, and the title keeps the text from
        // empty_view_all.
        mAdapter.setEmptyView(emptyView);
        // Load-more is turned off when the empty state came from the first page. For a later page,
        // such as pageNo 3 after a failed load-more, it stays enabled.
        mRefreshLayout.setEnableLoadMore(pageNo != 1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mUnbinder is null only when initView has not bound the views.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_rank_agree_approved;
    }
}
