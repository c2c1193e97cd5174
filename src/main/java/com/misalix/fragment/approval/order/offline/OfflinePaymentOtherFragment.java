/*
 * Shows a pageable list of offline payment orders for the page status given at creation, loaded
 * through OrderConfirmedPresenterImpl, and lets each row open order details, copy text to the
 * clipboard or fetch payment vouchers through GetVoucherPresenterImpl. initAdapter wires
 * pull-to-refresh and load-more to the same page request and starts the first one.
 * onOrderConfirmedPage replaces or appends rows and advances pageNo, while failures and empty
 * results swap in an empty view chosen by status. A "refresh_order_confirmed_page" event carrying
 * 2 or 4 reloads from page one.
 */
package com.misalix.fragment.approval.order.offline;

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
import com.misalix.adapter.order.ConfirmedAdapter;
import com.misalix.base.BaseLazyFragment;
import com.misalix.function.shops.order.OrderDetailAct;
import com.misalix.model.req.OrderConfirmedReqModel;
import com.misalix.model.resp.GetVoucherRespModel;
import com.misalix.model.resp.OrderConfirmedRespModel;
import com.misalix.net.imp.approval.GetVoucherContract;
import com.misalix.net.imp.approval.GetVoucherPresenterImpl;
import com.misalix.net.imp.approval.OrderConfirmedContract;
import com.misalix.net.imp.approval.OrderConfirmedPresenterImpl;
import com.misalix.utils.CheckBigImageUtils;
import com.misalix.utils.ClipboardUtils;
import com.misalix.utils.ToastUtils;

import java.util.List;

/**
 * 线下支付别人的
 */
public class OfflinePaymentOtherFragment extends BaseLazyFragment implements OrderConfirmedContract.OrderConfirmedView, GetVoucherContract.GetVoucherView {

    /**
     * Sent with every list request and used to pick the empty-view text; stays 0 if the fragment
     * was built without arguments.
     */
    private int mPageStatus;
    private Unbinder mUnbinder;
    /**
     * Next page to request: refresh and the bus event reset it to 1, and each list response raises
     * it by one, so loadMore always asks for the page after the last one received.
     */
    private int pageNo = 1;
    /**
     * Page length for every request; a response shorter than this marks the end of the data.
     */
    private static final int pageSize = 10;

    private OrderConfirmedPresenterImpl orderConfirmedPresenter;
    private GetVoucherPresenterImpl getVoucherPresenter;
    private ConfirmedAdapter mAdapter;
    @BindView(R.id.rfl_order_confirmed)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_order_confirmed)
    RecyclerView mRecyclerView;
    @BindView(R.id.loading_view_root)
    RelativeLayout loadingViewRoot;
    @BindView(R.id.lottie_loading_view)
    LottieAnimationView lottieLoadingView;

    /**
     * Stores the status under "PAGE_STATUS" in the arguments bundle, which onCreate reads back.
     */
    public static OfflinePaymentOtherFragment newInstance(int pageStatus) {
        OfflinePaymentOtherFragment fragment = new OfflinePaymentOtherFragment();
        Bundle args = new Bundle();
        args.putInt("PAGE_STATUS", pageStatus);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_order_confirmed;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.mPageStatus = getArguments().getInt("PAGE_STATUS");
        }
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // Binding must happen before initAdapter runs, because initAdapter uses the refresh
        // layout, loading views and recycler view straight away.
        this.mUnbinder = ButterKnife.bind(this, rootView);
        getVoucherPresenter = new GetVoucherPresenterImpl(this);
    }

    @Override
    protected void initData() {
        super.initData();
        initAdapter();
        // The fragment is the lifecycle owner of this subscription, and it is registered after
        // initAdapter so orderConfirmedPresenter is already set when an event arrives.
        LiveEventBus.get("refresh_order_confirmed_page", Integer.class)
                .observe(this, integer -> {
                    // Only event values 2 and 4 trigger a reload, and the request still uses this
                    // fragment's own mPageStatus rather than the event value.
                    if (integer == 2 || integer == 4) {
                        pageNo = 1;
                        orderConfirmedPresenter.OrderConfirmedPage(new OrderConfirmedReqModel(1, mPageStatus, pageNo, pageSize));
                    }
                });
    }


    /**
     * Shows the loading animation, which stays up until the first response or failure hides it,
     * and sends the page-one request before the adapter exists; onOrderConfirmedPage depends on
     * mAdapter, which is assigned further down this method.
     */
    private void initAdapter() {
        mRefreshLayout.setOnRefreshListener(this::refresh);
        mRefreshLayout.setOnLoadMoreListener(this::loadMore);
        loadingViewRoot.setVisibility(View.VISIBLE);
        lottieLoadingView.playAnimation();
        orderConfirmedPresenter = new OrderConfirmedPresenterImpl(this);
        orderConfirmedPresenter.OrderConfirmedPage(new OrderConfirmedReqModel(1, mPageStatus, pageNo, pageSize));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new ConfirmedAdapter(mPageStatus);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setShowPaymentVoucher(true);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Rows are read back from the adapter by position and cast, so every item in the
            // adapter must be an OrderConfirmedRespModel.ListBean.
            OrderConfirmedRespModel.ListBean listBean = (OrderConfirmedRespModel.ListBean) adapter.getData().get(position);
            switch (view.getId()) {
                //支付凭证
                case R.id.tv_payment_voucher:
                    getVoucherPresenter.getVoucher(listBean.getOrderNo());
                    break;
                //复制单号
                case R.id.rtv_copy_order_no:
                    ClipboardUtils.copyText(mContext, listBean.getOrderNo());
                    ToastUtils.showShortCenterToast(getString(R.string.copy_successful));
                    break;
                //订单详情
                case R.id.tv_order_details:
                    Bundle bundle = new Bundle();
                    bundle.putString("orderNo", listBean.getOrderNo());
                    // Passes the order number under "orderNo" and uses request code 1001.
                    goToActivityForResult(OrderDetailAct.class, bundle, 1001);
                    break;
                //复制客户
                case R.id.rtv_copy_order_source:
                    // The copied text is name, code and price separated by spaces, with a yuan
                    // sign before the price, for example "A 7 ￥9.5".
                    ClipboardUtils.copyText(mContext, listBean.getOriginalUserName() + " " + listBean.getOriginalUserCode() + " ￥" + listBean.getOriginalTotalPrice());
                    ToastUtils.showShortCenterToast(getString(R.string.copy_successful));
                    break;
                default:
                    break;
            }
        });
    }

    private void refresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        // The literal 1 is passed alongside the reset, so this always asks for page one whatever
        // pageNo held before.
        orderConfirmedPresenter.OrderConfirmedPage(new OrderConfirmedReqModel(1, mPageStatus, 1, pageSize));
    }

    private void loadMore(RefreshLayout refreshLayout) {
        // Uses pageNo as it stands, because the previous response has already advanced it.
        orderConfirmedPresenter.OrderConfirmedPage(new OrderConfirmedReqModel(1, mPageStatus, pageNo, pageSize));
    }

    /**
     * Example: page one returns 10 rows, which fill the adapter, enable load-more and move pageNo
     * to 2; loadMore then fetches page 2, which returns 7 rows, fewer than pageSize, so no more
     * data is signalled and pageNo becomes 3.
     */
    @Override
    public void onOrderConfirmedPage(OrderConfirmedRespModel orderConfirmedRespModel) {
        loadingViewRoot.setVisibility(View.GONE);
        lottieLoadingView.cancelAnimation();
        mRefreshLayout.finishRefresh();
        List<OrderConfirmedRespModel.ListBean> list = orderConfirmedRespModel.getList();
        if (pageNo == 1) {
            mAdapter.setList(list);
        } else {
            if (list != null) {
                mAdapter.addData(list);
            }
            mRefreshLayout.finishLoadMore(100);
        }
        // The null test runs first, so list.size() is reached only with a non-null list; an empty
        // later page falls to the else branch, where 0 below pageSize ends loading.
        if (orderConfirmedRespModel.getList() == null || (list.size() <= 0 && pageNo == 1)) {
            emptyView();
        } else {
            mRefreshLayout.setEnableLoadMore(true);
            if (list.size() < pageSize) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        // Raised after every response, including empty ones.
        pageNo++;

    }

    @Override
    public void onGetVoucher(GetVoucherRespModel getVoucherRespModel) {
        // A null or empty evidence list only shows a toast; otherwise the images open through
        // CheckBigImageUtils.
        if (getVoucherRespModel.getRechargeEvidence() == null || !(getVoucherRespModel.getRechargeEvidence().size() > 0)) {
            ToastUtils.showShortCenterToast("暂无支付凭证");
        } else {
            CheckBigImageUtils.checkBigImageNoView(mContext, getVoucherRespModel.getRechargeEvidence(), true);
        }
    }

    @Override
    public void fail(String errorMsg) {
        loadingViewRoot.setVisibility(View.GONE);
        lottieLoadingView.cancelAnimation();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore(100);
        emptyView();
    }

    /**
     * Inflates a new empty layout with the order icon on each call; statuses 2 and 4 get their own
     * title string and any other status keeps the layout's text. Load-more is switched off only
     * while pageNo is 1, so an empty first page cannot be pulled for more.
     */
    private void emptyView() {
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.empty_view_all, null);
        ImageView ivEmptyImage = view.findViewById(R.id.iv_empty_image);
        TextView tvEmptyTitleTips = view.findViewById(R.id.tv_empty_title_tips);
        ivEmptyImage.setImageResource(R.mipmap.icon_order_empty);
        switch (this.mPageStatus) {
            case 2:
                tvEmptyTitleTips.setText(R.string.no_completed_offline_payment);
                break;
            case 4:
                tvEmptyTitleTips.setText(R.string.no_rejected_offline_payment);
                break;
            default:
                break;
        }
        mAdapter.setEmptyView(view);
        mRefreshLayout.setEnableLoadMore(!(pageNo == 1));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The check skips unbinding when initView never assigned mUnbinder.
        if (this.mUnbinder != null) {
            this.mUnbinder.unbind();
        }
    }
}
