/*
 * Shows a paged list of expense orders with a search field, and a header filled from the platform
 * submit statistics (a count and a total amount). The first page loads behind a Lottie loading
 * overlay. After that, searching, pull-to-refresh and load-more all call getExpenseOrderPage with
 * mPageStatus, the stored authCode and the shared pageNo, and onExpenseOrderPage or fail handles
 * the answer. From each row the user can open the order detail, reject the order or add it to the
 * platform; the last two need a confirmation dialog first. A successful add reloads page 1 and
 * posts to two LiveEventBus keys.
 */
package com.misalix.function.approval.platformmanage;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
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
import com.laoluo.shapewidget.RadiusEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.misalix.R;
import com.misalix.adapter.approval.FeeApprovalAdapter;
import com.misalix.base.BaseActivity;
import com.misalix.function.approval.fee.FeeApprovalDetailActivity;
import com.misalix.model.BaseModel;
import com.misalix.model.req.PlatformSubmitStatisticsRespModel;
import com.misalix.model.resp.ExpenseOrderDetailRespBean;
import com.misalix.model.resp.ExpenseOrderPageRespModel;
import com.misalix.net.imp.approval.ExpenseApproveContract;
import com.misalix.net.imp.approval.ExpenseApprovePresenterImpl;
import com.misalix.net.imp.approval.ExpenseOperateContract;
import com.misalix.net.imp.approval.ExpenseOperatePresenterImpl;
import com.misalix.net.imp.approval.PlatformManageStatisticsContract;
import com.misalix.net.imp.approval.PlatformManageStatisticsPresenterImpl;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.dialog.CustomDialog;

import java.util.List;

public class PlatformAddAgentActivity extends BaseActivity implements ExpenseApproveContract.ExpenseApproveView,
        ExpenseOperateContract.ExpenseOperateView, PlatformManageStatisticsContract.PlatformManageStatisticsView {

    @BindView(R.id.ret_platform_add_agent_search)
    RadiusEditText retPlatformAddAgentSearch;

    @BindView(R.id.rfl_platform_add_agent)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.rv_platform_add_agent)
    RecyclerView mRecyclerView;

    @BindView(R.id.loading_view_root)
    RelativeLayout loadingViewRoot;

    @BindView(R.id.lottie_loading_view)
    LottieAnimationView lottieLoadingView;

    @BindView(R.id.tv_platform_add_agent_num)
    TextView tvPlatformNum;

    @BindView(R.id.tv_add_agent_transfer_amount_count)
    TextView tvTransferAmountCount;

    private Unbinder mUnbinder;

    /**
     * The same value goes to the adapter and to every page request.
     */
    private int mPageStatus = 0;
    /**
     * Page to request next. Refresh and a successful add reset it to 1, and it advances only after
     * a successful page response.
     */
    private int pageNo = 1;
    private static final int pageSize = 10;
    private FeeApprovalAdapter mAdapter;

    /**
     * Search text sent with every page request. It is null until the user first presses search, so
     * the first load passes null.
     */
    private String authCode;

    private ExpenseApprovePresenterImpl mExpenseApprovePresenter;

    private ExpenseOperatePresenterImpl mExpenseOperatePresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_platform_add_agent);
        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.add_agent);

        mExpenseApprovePresenter = new ExpenseApprovePresenterImpl(this);

        mExpenseOperatePresenter = new ExpenseOperatePresenterImpl(this);

        // The statistics presenter is not kept; its answer arrives through
        // onPlatformSubmitStatistics.
        new PlatformManageStatisticsPresenterImpl(this).platformSubmitStatistics();

        initAdapter();

        // autoRefresh runs the refresh listener, which resets pageNo to 1, so each search restarts
        // from the first page with the new authCode. Empty text is not filtered out. Only the
        // search action returns true; other editor actions are left unhandled.
        retPlatformAddAgentSearch.setOnEditorActionListener((v, actionId, event) -> {
            boolean isOk = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                isOk = true;
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                authCode = retPlatformAddAgentSearch.getText().toString();

                mRefreshLayout.autoRefresh();
            }
            return isOk;
        });
    }

    private void initAdapter() {
        mRefreshLayout.setOnRefreshListener(this::refresh);
        mRefreshLayout.setOnLoadMoreListener(this::loadMore);

        // The overlay covers the first load. onExpenseOrderPage and fail hide it, while later
        // loads use the refresh layout's own indicators.
        loadingViewRoot.setVisibility(View.VISIBLE);
        lottieLoadingView.playAnimation();

        mExpenseApprovePresenter = new ExpenseApprovePresenterImpl(this);
        // First page request, sent with pageNo 1 and authCode still null.
        mExpenseApprovePresenter.getExpenseOrderPage(mPageStatus, authCode, pageNo, pageSize);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mAdapter = new FeeApprovalAdapter(mPageStatus);
        mAdapter.setAddAgentPage(true);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The row is taken by position from the adapter's current data, so each action uses
            // the order number of the tapped row.
            ExpenseOrderPageRespModel.ListBean listBean = (ExpenseOrderPageRespModel.ListBean) adapter.getData().get(position);
            switch (view.getId()) {
                case R.id.view_block:
                    Bundle bundle = new Bundle();
                    // FeeApprovalDetailActivity receives the order number under the key "OrderNo".
                    bundle.putString("OrderNo", listBean.getOrderNo());
                    goToActivity(FeeApprovalDetailActivity.class, bundle);
                    break;
                case R.id.rtv_fee_refuse:
                    new CustomDialog.Builder(this).setTitle(getString(R.string.about_to_refuse))
                            .setContent("确定拒绝该费用审批")
                            .setLeftRightStr(getString(R.string.me_think_again), getString(R.string.sure))
                            .setPositiveButton((dialog, which) -> {
                                dialog.dismiss();

                                // The reject request is sent only after the user confirms the
                                // dialog.
                                mExpenseOperatePresenter.feeApprovalReject(listBean.getOrderNo());
                            }).show();
                    break;
                case R.id.rtv_fee_add_platform_submit:

                    new CustomDialog.Builder(this).setTitle("提醒")
                            .setContent("请确保该笔费用您已收到，后续可以在平台管理统一发起流程")
                            .setLeftRightStr(getString(R.string.later_join), getString(R.string.sure_join))
                            .setPositiveButton((dialog, which) -> {
                                dialog.dismiss();

                                // The second argument is passed as null; the result comes back in
                                // onExpenseLevel2AddPlatform.
                                mExpenseOperatePresenter.expenseLevel2AddPlatform(listBean.getOrderNo(), null);
                            }).show();

                    break;
            }
        });
    }

    private void refresh(RefreshLayout refreshLayout) {
        pageNo = 1;

        mExpenseApprovePresenter.getExpenseOrderPage(mPageStatus, authCode, pageNo, pageSize);
    }

    private void loadMore(RefreshLayout refreshLayout) {
        mExpenseApprovePresenter.getExpenseOrderPage(mPageStatus, authCode, pageNo, pageSize);
    }

    @Override
    public void onExpenseOrderPage(ExpenseOrderPageRespModel pageModel) {

        // Any page response ends the initial loading overlay.
        loadingViewRoot.setVisibility(View.GONE);
        lottieLoadingView.cancelAnimation();

        mRefreshLayout.finishRefresh();

        List<ExpenseOrderPageRespModel.ListBean> list = pageModel.getList();

        // Page 1 replaces the rows and turns load-more back on. Later pages are appended, and the
        // footer closes after a 100 ms delay.
        if (pageNo == 1) {
            mAdapter.setList(list);
            mRefreshLayout.setEnableLoadMore(true);

        } else {
            if (list != null) {
                mAdapter.addData(list);
            }

            mRefreshLayout.finishLoadMore(100);
        }
        // A null list shows the empty view on any page. That check comes first, so list.size() is
        // never called on null. With a non-null list, the empty view is used only for an empty
        // page 1. Example with pageSize 10: page 2 returning 3 rows appends them, marks no more
        // data, and pageNo becomes 3.
        if (pageModel.getList() == null || (list.size() <= 0 && pageNo == 1)) {
            emptyView();
        } else {
            if (list.size() < pageSize) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }

        pageNo++;
    }

    @Override
    public void onExpenseOrderDetail(ExpenseOrderDetailRespBean expenseOrderDetailRespBean) {

    }

    @Override
    public void onExpenseOrderAgreeDirect(BaseModel baseModel) {

    }

    @Override
    public void onExpenseLevel2AddPlatform(BaseModel baseModel) {

        // Only code 200 counts as success. Any other code shows the server's message and leaves
        // the list as it is.
        if (baseModel.getCode() == 200) {

            pageNo = 1;
            // Reloads page 1 directly, without the pull indicator; the response replaces the rows
            // because pageNo is 1.
            mExpenseApprovePresenter.getExpenseOrderPage(mPageStatus, authCode, pageNo, pageSize);

            ToastUtils.showShortCenterToast("加入成功");

            // Posts to two LiveEventBus keys so that any observer of them can react to the add.
            LiveEventBus.get("refresh_my_approve").post("加入平台提交成功");

            LiveEventBus.get("ADD_PLATFORM_SUCCESS").post("AddPlatformSuccess");
        } else {
            ToastUtils.showShortCenterToast(baseModel.getMessage());
        }
    }

    @Override
    public void expenseReject(BaseModel baseModel) {

    }

    @Override
    public void expenseLevel2Reject(BaseModel baseModel) {

    }

    @Override
    public void onPlatformSubmitStatistics(BaseModel<PlatformSubmitStatisticsRespModel> respModel) {

        // The count is inserted as returned, and a null total amount is shown as "0". Example:
        // totalNum 3 with totalAmount null shows a count of 3 and an amount of 0.
        tvPlatformNum.setText(String.format("数量（%s人）", respModel.getData().getTotalNum()));
        tvTransferAmountCount.setText(String.format("转交平台共计:￥%s", respModel.getData().getTotalAmount() == null ? "0" : respModel.getData().getTotalAmount()));
    }

    @Override
    public void fail(String msg) {

        // Failure also ends the overlay, stops both indicators and shows the empty view. pageNo is
        // unchanged, so the next load-more asks for the same page.
        loadingViewRoot.setVisibility(View.GONE);
        lottieLoadingView.cancelAnimation();

        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore(100);
        emptyView();
    }


    /**
     * Installs the "no approval content" empty view without clearing the rows.
     * setEnableLoadMore(pageNo != 1) turns load-more off when the first page failed or came back
     * empty. It keeps load-more on when pageNo is past 1, as after a failed later page.
     */
    private void emptyView() {
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view_all, null);

        ImageView ivEmpty = emptyView.findViewById(R.id.iv_empty_image);
        TextView tvEmptyTitle = emptyView.findViewById(R.id.tv_empty_title_tips);

        ivEmpty.setImageResource(R.mipmap.icon_recharge_empty);
        tvEmptyTitle.setText(R.string.no_approval_content);

        mAdapter.setEmptyView(emptyView);
        mRefreshLayout.setEnableLoadMore(pageNo != 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
