/*
 * Shows a paged list of expense approval orders for one page status, ten per request, in a
 * RecyclerView inside a pull-to-refresh layout. initView binds the views and creates the operate
 * presenter. initData then builds the adapter, sends the first page request through the approve
 * presenter and listens on the event bus for reload requests. Refresh, load-more and bus messages
 * all request a page, and the shared pageNo counter decides whether onExpenseOrderPage replaces
 * the list or extends it. Row buttons open the detail screen, or confirm a reject or
 * add-to-platform call through the operate presenter.
 */
package com.misalix.fragment.approval.fee;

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
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.misalix.R;
import com.misalix.adapter.approval.FeeApprovalAdapter;
import com.misalix.base.BaseLazyFragment;
import com.misalix.function.approval.fee.FeeApprovalDetailActivity;
import com.misalix.model.BaseModel;
import com.misalix.model.resp.ExpenseOrderDetailRespBean;
import com.misalix.model.resp.ExpenseOrderPageRespModel;
import com.misalix.net.imp.approval.ExpenseApproveContract;
import com.misalix.net.imp.approval.ExpenseApprovePresenterImpl;
import com.misalix.net.imp.approval.ExpenseOperateContract;
import com.misalix.net.imp.approval.ExpenseOperatePresenterImpl;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.dialog.CustomDialog;

import java.util.List;

/**
 * 费用审批
 */
public class FeeApproveFragment extends BaseLazyFragment implements ExpenseApproveContract.ExpenseApproveView,
                                                                    ExpenseOperateContract.ExpenseOperateView{

    /**
     * Sent with every page request; a reply with fewer rows than this marks the end of the list.
     */
    private static final int pageSize = 10;

    private FeeApprovalAdapter mAdapter;
    @BindView(R.id.rfl_fee_approve)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_fee_approve)
    RecyclerView mRecyclerView;
    @BindView(R.id.loading_view_root)
    RelativeLayout loadingViewRoot;
    @BindView(R.id.lottie_loading_view)
    LottieAnimationView lottieLoadingView;

    private ExpenseApprovePresenterImpl mExpenseApprovePresenter;
    private ExpenseOperatePresenterImpl mExpenseOperatePresenter;

    /**
     * Next page to request. It starts at 1, is reset to 1 by refresh and by bus reloads, and is
     * raised by one after every successful reply, so once page 1 has arrived it holds 2.
     */
    private int pageNo = 1;

    /**
     * Status filter read from the arguments; it goes into every page request, the adapter and the
     * detail screen.
     */
    private int mPageStatus;
    private String authCode;

    private Unbinder mUnbinder;

    /**
     * Stores the status under PAGE_STATUS, which onCreate reads back; a fragment created any other
     * way keeps mPageStatus at 0.
     */
    public static FeeApproveFragment newInstance(int status) {
        FeeApproveFragment fragment = new FeeApproveFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("PAGE_STATUS", status);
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
        return R.layout.fragment_fee_approve;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // The Unbinder is kept so onDestroyView can clear the bound view fields; the operate
        // presenter is created here, ahead of the list, so it exists before any row button can be
        // tapped.
        mUnbinder = ButterKnife.bind(this, rootView);
        mExpenseOperatePresenter = new ExpenseOperatePresenterImpl(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Must run before the bus observer is registered, because the observer calls
        // mExpenseApprovePresenter, which initAdapter creates.
        initAdapter();

        //收到刷新通知时从第一页重新加载
        LiveEventBus
                .get("REFRESH_RECHARGE_APPROVE", String.class)
                .observe(this, msg -> {
                   pageNo = 1;
                   // Page 1 is passed directly; since pageNo was just reset to 1, the reply goes
                   // through setList and replaces the rows.
                   mExpenseApprovePresenter.getExpenseOrderPage(mPageStatus, authCode, 1, pageSize);
                });
    }

    private void initAdapter() {

        //刷新加载更多
        mRefreshLayout.setOnRefreshListener(this::refresh);
        mRefreshLayout.setOnLoadMoreListener(this::loadMore);

        // The full-screen loading animation is shown only for this first request;
        // onExpenseOrderPage and fail both hide it again.
        loadingViewRoot.setVisibility(View.VISIBLE);
        lottieLoadingView.playAnimation();
        mExpenseApprovePresenter = new ExpenseApprovePresenterImpl(this);
        // pageNo is still 1 here, so the reply to this first request replaces the list rather than
        // appending.
        mExpenseApprovePresenter.getExpenseOrderPage(mPageStatus, authCode, pageNo, pageSize);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new FeeApprovalAdapter(mPageStatus);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            // The row is fetched by the clicked position from the adapter's current data and cast
            // to the item type the adapter holds.
            ExpenseOrderPageRespModel.ListBean listBean = (ExpenseOrderPageRespModel.ListBean) adapter.getData().get(position);
            switch (view.getId()){
                case R.id.view_block:
                    //详情
                    Bundle bundle = new Bundle();
                    // The detail screen receives the order number and the same status filter under
                    // the keys OrderNo and PageStatus.
                    bundle.putString("OrderNo", listBean.getOrderNo());
                    bundle.putInt("PageStatus", mPageStatus);
                    goToActivity(FeeApprovalDetailActivity.class, bundle);
                    break;
                case R.id.rtv_fee_refuse:
                    //拒绝费用申请
                    new CustomDialog.Builder(mContext)
                            .setTitle(getString(R.string.about_to_refuse))
                            .setContent("确定拒绝该费用审批")
                            .setLeftRightStr(getString(R.string.me_think_again), getString(R.string.sure))
                            .setPositiveButton((dialog, which) -> {
                                dialog.dismiss();
                                // Only the dialog's positive button sends the reject, and it
                                // closes the dialog first.
                                mExpenseOperatePresenter.feeApprovalReject(listBean.getOrderNo());
                            }).show();

                    break;
                case R.id.rtv_fee_add_platform_submit:
                    //是否加入平台
                    new CustomDialog.Builder(mContext)
                            .setTitle("提醒")
                            .setContent("请确保该笔费用您已收到，后续可以在平台管理统一发起流程")
                            .setLeftRightStr(getString(R.string.later_join), getString(R.string.sure_join))
                            .setPositiveButton((dialog, which) -> {
                                dialog.dismiss();
                                //确认加入平台
                                mExpenseOperatePresenter.expenseLevel2AddPlatform(listBean.getOrderNo(), null);
                            }).show();

                    break;
            }
        });
    }

    /**
     * Restarts paging: with pageNo back at 1, the reply replaces the rows and re-enables
     * load-more.
     */
    private void refresh(RefreshLayout refreshLayout) {
        //刷新
        pageNo = 1;
        mExpenseApprovePresenter.getExpenseOrderPage(mPageStatus, authCode, 1, pageSize);
    }

    /**
     * Asks for whatever page pageNo points at. pageNo is raised only in onExpenseOrderPage, so
     * after a failed load it is unchanged and the next load-more repeats the same page.
     */
    private void loadMore(RefreshLayout refreshLayout) {
        //加载更多分页
        mExpenseApprovePresenter.getExpenseOrderPage(mPageStatus, authCode, pageNo, pageSize);
    }



    /**
     * Handles every page reply. It hides the loading view and ends the refresh, then branches on
     * pageNo: page 1 replaces the rows and turns load-more back on, while later pages append a
     * non-null list and end the load-more indicator after 100 ms.
     */
    @Override
    public void onExpenseOrderPage(ExpenseOrderPageRespModel responseModel) {

        //数据
        loadingViewRoot.setVisibility(View.GONE);
        lottieLoadingView.cancelAnimation();
        mRefreshLayout.finishRefresh();
        List<ExpenseOrderPageRespModel.ListBean> listBean = responseModel.getList();
        if (pageNo == 1) {
            mRefreshLayout.setEnableLoadMore(true);
            mAdapter.setList(listBean);
        } else {
            if (listBean != null) {
                mAdapter.addData(listBean);
            }
            mRefreshLayout.finishLoadMore(100);
        }

        // A missing list, or an empty first page, shows the empty view, and the null test comes
        // first so the size checks are skipped for a missing list. Otherwise a short page ends
        // paging: with pageSize 10, a page of 7 rows marks no more data, and so does an empty
        // later page.
        if (responseModel.getList() == null || (listBean.size() <= 0 && pageNo == 1)) {
            emptyView();
        } else if (listBean.size() < pageSize) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Raised after every reply, even an empty one, so the next load-more asks for the
        // following page; for example, after page 2 arrives it becomes 3.
        pageNo++;
    }

    /**
     * On code 200 it shows a toast and posts two bus messages. The REFRESH_RECHARGE_APPROVE
     * message is also observed in initData, so this fragment reloads its own first page. Any other
     * code shows the server's message.
     */
    @Override
    public void onExpenseOrderAgreeDirect(BaseModel baseModel) {

        //同意
        if (baseModel.getCode() == 200) {
            ToastUtils.showShortCenterToast("加入成功");
            //通知我的审批刷新
            LiveEventBus.get("refresh_my_approve").post("充值审批加入成功");
            //刷新当前列表
            LiveEventBus.get("REFRESH_RECHARGE_APPROVE").post("");
        } else {
            ToastUtils.showShortCenterToast(baseModel.getMessage());
        }
    }

    /**
     * Ends both the refresh and the load-more indicators, because either kind of request may be
     * the one that failed, then shows the empty view; pageNo is left as it was.
     */
    @Override
    public void fail(String msgStr) {

        loadingViewRoot.setVisibility(View.GONE);
        lottieLoadingView.cancelAnimation();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore(100);
        emptyView();
    }

    /**
     * Inflates and installs a new empty-state view on each call. Load-more is turned off only when
     * this happens on page 1, so a failure on a later page still lets the user pull to load more.
     */
    private void emptyView() {

        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view_all, null);
        ImageView emptyImage = emptyView.findViewById(R.id.iv_empty_image);
        TextView emptyTitle = emptyView.findViewById(R.id.tv_empty_title_tips);
        emptyImage.setImageResource(R.mipmap.icon_recharge_empty);
        emptyTitle.setText(R.string.no_approval_content);
        mAdapter.setEmptyView(emptyView);
        mRefreshLayout.setEnableLoadMore(pageNo != 1);
    }

    @Override
    public void onExpenseOrderDetail(ExpenseOrderDetailRespBean orderDetailRespBean) {

    }

    @Override
    public void onExpenseLevel2AddPlatform(BaseModel baseModel) {

    }

    @Override
    public void expenseLevel2Reject(BaseModel baseModel) {

    }

    @Override
    public void expenseReject(BaseModel baseModel) {

    }

    /**
     * Clears the bound view fields once the view is gone; the null check covers a view that was
     * never bound.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
