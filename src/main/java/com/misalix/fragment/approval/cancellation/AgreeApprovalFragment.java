/*
 * Shows one page-by-page list of cancellation requests for the status passed to newInstance,
 * loaded through CancelApprovePresenterImpl. initData binds the list, shows a loading animation
 * and asks for page 1. The presenter answers through onCancelApprovePage or fail, and each of them
 * hides the loading view and then either fills the adapter or shows an empty view. Pull-to-refresh
 * resets pageNo to 1, load-more reuses the current pageNo, and each successful response moves
 * pageNo forward. Row buttons open a copy-or-call dialog, the user's profile, or a detail screen
 * for that row's bean.
 */
package com.misalix.fragment.approval.cancellation;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.misalix.R;
import com.misalix.adapter.cancellation.AgreeApprovalAdapter;
import com.misalix.base.BaseLazyFragment;
import com.misalix.function.approval.CancellationApprovalDetailActivity;
import com.misalix.function.shops.set.ShopsCompositionInfoAct;
import com.misalix.model.resp.cancellation.CancelApproveRespModel;
import com.misalix.net.imp.approval.CancelApproveContract;
import com.misalix.net.imp.approval.CancelApprovePresenterImpl;
import com.misalix.utils.ClipboardUtils;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.PhoneUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.dialog.CallPhoneDialog;

import java.util.List;

/**
 * 撤销审批全部页面：已同意
 */
public class AgreeApprovalFragment extends BaseLazyFragment implements CancelApproveContract.CancelApproveView {

    /**
     * ButterKnife.bind in initView sets these views, and the unbinder in onDestroyView sets them
     * back to null, so they can only be used between those two calls.
     */
    @BindView(R.id.rfl_cancellation_approval)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_agree_approval)
    RecyclerView mRecyclerView;
    @BindView(R.id.loading_view_root)
    RelativeLayout loadingViewRoot;
    @BindView(R.id.lottie_loading_view)
    LottieAnimationView lottieLoadingView;

    /**
     * Created in initAdapter; onCancelApprovePage and emptyView write into it.
     */
    private AgreeApprovalAdapter mAdapter;

    private Unbinder mUnbinder;
    /**
     * Created in initAdapter, so refresh and loadMore depend on initData having run first.
     */
    private CancelApprovePresenterImpl mCancelApprovePresenter;

    //判断是哪个状态
    private int mPageStatus;
    //请求第几页先自定义
    private int pageNo = 1;
    //请求一页的条数
    private static final int pageSize = 10;


    /**
     * The status is kept in the arguments under "PAGE_STATUS" so that onCreate can read it back;
     * arguments are restored when the system recreates the fragment, which constructor parameters
     * are not.
     */
    public static AgreeApprovalFragment newInstance(int  pageStatus) {
        AgreeApprovalFragment fragment = new AgreeApprovalFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("PAGE_STATUS", pageStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments mPageStatus stays 0, which matches no case in emptyView, so the empty
        // title keeps the layout's own text.
        if (getArguments() != null) {
            mPageStatus = getArguments().getInt("PAGE_STATUS");
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_cancellation_agree_approved;
    }

    @Override
    protected void initView(@Nullable View rootView) {
        super.initView(rootView);
        // Views have to be bound before initData uses them; the Unbinder is kept so onDestroyView
        // can release them.
        mUnbinder = ButterKnife.bind(this, rootView);
    }

    @Override
    protected void initData() {
        super.initData();
        initAdapter();
    }

    /**
     * Sets up refresh and load-more, shows the loading overlay, sends the first request and
     * attaches the adapter and its row-click handling.
     */
    private void initAdapter() {
        //刷新加载更多
        mRefreshLayout.setOnRefreshListener(this::refresh);
        mRefreshLayout.setOnLoadMoreListener(this::loadMore);

        // The overlay stays visible until onCancelApprovePage or fail hides it.
        loadingViewRoot.setVisibility(View.VISIBLE);
        lottieLoadingView.playAnimation();
        mCancelApprovePresenter = new CancelApprovePresenterImpl(this);
        // pageNo is still 1 at this point, so this response replaces the list through setList.
        mCancelApprovePresenter.cancelApprovePage(mPageStatus, pageNo, pageSize);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter gets the page status so it can lay out rows for that status.
        mAdapter = new AgreeApprovalAdapter(mPageStatus);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener((baseAdapter, view, position) -> {
            // The bean is looked up by position in the adapter's current data, so it always
            // belongs to the tapped row.
            CancelApproveRespModel.ListBean bean = (CancelApproveRespModel.ListBean) baseAdapter.getData().get(position);
            int id = view.getId();
            if (id == R.id.iv_phone) {
                // When DoubleClickUtils.check returns true the tap is dropped, which stops several
                // dialogs opening from quick taps.
                if (DoubleClickUtils.check()) {
                    return;
                }
                new CallPhoneDialog.Builder(mContext).setSelect(new CallPhoneDialog.OnSelectListener() {
                    @Override
                    public void onCopyPhoneNumber(CallPhoneDialog dialog) {
                        // Copies the row's mobile number, then confirms the copy with a toast
                        // before closing the dialog.
                        ClipboardUtils.copyText(mContext, bean.getUserMobile());
                        ToastUtils.showShortCenterToast(getString(R.string.copy_successful));
                        dialog.dismiss();
                    }

                    @Override
                    public void onCall(CallPhoneDialog dialog) {
                        PhoneUtils.call(mContext, bean.getUserMobile());
                        dialog.dismiss();
                    }

                }).show();
            } else if (id == R.id.tv_ta_profile) {
                Bundle bundle = new Bundle();
                // getRelation() must not be null here; isUnder is true only for the exact text
                // "直属".
                bundle.putBoolean("isUnder", bean.getRelation().equals("直属"));
                bundle.putLong("id", bean.getUserId());
                goToActivity(ShopsCompositionInfoAct.class, bundle);
            } else if (id == R.id.tv_approval_details) {
                Bundle bundle = new Bundle();
                // The whole bean is passed as a Parcelable under "CancelListBean", so the detail
                // screen needs no extra request.
                bundle.putParcelable("CancelListBean", bean);
                goToActivity(CancellationApprovalDetailActivity.class, bundle);
            }
        });
    }

    /**
     * 刷新
     */
    private void refresh(@NonNull RefreshLayout refreshLayout) {
        // Going back to page 1 makes the next response replace the rows instead of adding to them.
        pageNo = 1;
        mCancelApprovePresenter.cancelApprovePage(mPageStatus, pageNo, pageSize);
    }

    /**
     * 加载更多
     */
    private void loadMore(@NonNull RefreshLayout refreshLayout) {
        // pageNo already points at the next page, because onCancelApprovePage moves it forward
        // after each response.
        mCancelApprovePresenter.cancelApprovePage(mPageStatus, pageNo, pageSize);
    }

    @Override
    public void onCancelApprovePage(CancelApproveRespModel data) {
        loadingViewRoot.setVisibility(View.GONE);
        lottieLoadingView.cancelAnimation();
        mRefreshLayout.finishRefresh();
        // getList() may return null; the branches below check for that before calling size().
        List<CancelApproveRespModel.ListBean> list = data.getList();
        // Example: after the first load pageNo is 2, so a load-more response is appended and
        // finishes load-more; a refresh sets pageNo back to 1, so setList replaces every row.
        if (pageNo == 1) {
            mAdapter.setList(list);
        } else {
            if (list != null) {
                mAdapter.addData(list);
            }
            // Load-more is finished 100 ms later rather than straight away.
            mRefreshLayout.finishLoadMore(100);
        }
        // Only a null list, or an empty first page, shows the empty view. An empty later page goes
        // to the else branch, where 0 < pageSize marks the end of the data.
        if (data.getList() == null
                || (list.size() <= 0 && pageNo == 1)) {
            //展示空布局
            emptyView();
        } else {
            //展示数据
            mRefreshLayout.setEnableLoadMore(true);
            //填充内容,如果一页字数小于规定条数，则没有下一页了
            if (list.size() < pageSize) {
                // Example: 7 rows < pageSize 10, so load-more reports that there is no more data.
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }

        // pageNo moves forward after every successful response, even an empty one, so the next
        // loadMore asks for the following page.
        pageNo++;
    }

    @Override
    public void fail(String data) {
        // Refresh and load-more are both finished because either one may have started the request.
        // pageNo is left as it is, so a later load-more asks for the same page again.
        loadingViewRoot.setVisibility(View.GONE);
        lottieLoadingView.cancelAnimation();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore(100);
        emptyView();
    }

    private void emptyView() {
        // The layout is inflated with no parent because the adapter holds it as its empty view;
        // the annotation silences the lint warning about the null parent.
        @SuppressLint("InflateParams") View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view_all, null);
        ImageView emptyImage = emptyView.findViewById(R.id.iv_empty_image);
        TextView emptyTitle = emptyView.findViewById(R.id.tv_empty_title_tips);
        emptyImage.setImageResource(R.mipmap.icon_cancellation_empty);
        // Status 2, 3 and 4 each choose their own empty message; any other value keeps the
        // layout's default text.
        switch (mPageStatus) {
            case 4:
                emptyTitle.setText(R.string.no_expired_member_cancellation);
                break;
            case 3:
                emptyTitle.setText(R.string.no_refuse_members_cancellation);
                break;
            case 2:
                emptyTitle.setText(R.string.no_agreed_member_cancellation);
                break;
            default:
                break;
        }
        // pageNo is read here before onCancelApprovePage moves it forward. That keeps load-more
        // off when page 1 is empty or fails, and on when a later page is the one affected.
        mAdapter.setEmptyView(emptyView);
        //判断是否是第一页，如果不是则没有下一页数据，如果是则可能有数据和空view
        mRefreshLayout.setEnableLoadMore(pageNo != 1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mUnbinder is still null if initView never ran; unbind clears the four bound view fields.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }


}
