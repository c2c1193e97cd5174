/*
 * Shows a paged list of the order lines under one platform payment order. onCreate reads a page
 * status and a payment order id from the intent extras, then initAdapter wires pull-to-refresh and
 * load-more, shows the Lottie loading overlay and asks the presenter for page 1. The presenter
 * answers through onPlatformPaymentOrderDetails or fail, which hide the overlay, end the running
 * gesture and either fill the adapter or show the empty view. pageNo is the shared page cursor:
 * refresh resets it to 1, loadMore reuses it, and each successful response advances it by one.
 */
package com.misalix.function.approval.platform;

import android.content.Context;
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
import com.misalix.adapter.platform.PlatformPayOrderDetailAdapter;
import com.misalix.base.BaseActivity;
import com.misalix.function.shops.order.OrderDetailAct;
import com.misalix.model.BaseModel;
import com.misalix.model.resp.platform.PlatformPaymentOrderDetailsRespModel;
import com.misalix.model.resp.platform.PlatformPaymentOrderRespModel;
import com.misalix.net.imp.platform.PlatformPaymentOrderContract;
import com.misalix.net.imp.platform.PlatformPaymentOrderPresenterImpl;
import com.misalix.utils.ClipboardUtils;
import com.misalix.utils.ToastUtils;

import java.util.List;

public class PlatformPaymentOrderDetailActivity extends BaseActivity implements PlatformPaymentOrderContract.PlatformPaymentOrderView {
    /**
     * Also the end-of-data threshold: any page with fewer than 10 items stops further load-more.
     */
    private static final int pageSize = 10;//每页显示数
    private PlatformPaymentOrderPresenterImpl platformPaymentOrderPresenter;
    /**
     * Next page to request; it starts at 1 and is advanced only after a successful response.
     */
    private int pageNo = 1;
    private long platformPaymentOrderId;
    private int mPageStatus;
    @BindView(R.id.rfl_platform_payment_detail)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_platform_payment_detail)
    RecyclerView mRecyclerView;
    @BindView(R.id.loading_view_root)
    RelativeLayout loadingViewRoot;
    @BindView(R.id.lottie_loading_view)
    LottieAnimationView lottieLoadingView;
    private PlatformPayOrderDetailAdapter mAdapter;
    private Unbinder mUnbinder;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_platform_pay_order_detail);
        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.order_list);
        // Bundle.getInt and getLong return 0 for a missing key, so absent extras reach the
        // presenter as 0.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mPageStatus = getIntent().getExtras().getInt("PageStatus");
            platformPaymentOrderId = getIntent().getExtras().getLong("PlatformPaymentOrderId");
        }
        initAdapter();
    }

    private void initAdapter() {
        mRefreshLayout.setOnRefreshListener((layout) -> refresh(layout));
        mRefreshLayout.setOnLoadMoreListener((layout) -> loadMore(layout));
        loadingViewRoot.setVisibility(View.VISIBLE);
        lottieLoadingView.playAnimation();
        platformPaymentOrderPresenter = new PlatformPaymentOrderPresenterImpl(this);
        platformPaymentOrderPresenter.platformPaymentOrderDetails(mPageStatus,platformPaymentOrderId, pageNo, pageSize);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new PlatformPayOrderDetailAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.finishRefresh();
        // All three ids are checked with separate ifs on the item at the clicked position; each
        // child view matches at most one of them.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            PlatformPaymentOrderDetailsRespModel.ListBean listBean = (PlatformPaymentOrderDetailsRespModel.ListBean) adapter.getData().get(position);
            if (view.getId() == R.id.tv_order_details) {
                Bundle bundle = new Bundle();
                bundle.putString("orderNo", listBean.getOrderNo());
                goToActivity(OrderDetailAct.class, bundle);
            }
            if (view.getId() == R.id.rtv_copy_details_order_number) {
                ClipboardUtils.copyText(this, listBean.getOrderNo());
                ToastUtils.showShortCenterToast(getString(R.string.copy_successful));
            }
            if (view.getId() == R.id.rtv_copy_details_order_source) {
                // The two values are joined with two spaces and the price gets a yuan sign, e.g.
                // name A, code B, price 9.9 copies "A  B  ￥9.9".
                ClipboardUtils.copyText(this, listBean.getOriginalUserName() + "  " + listBean.getOriginalUserCode() + "  ￥" + listBean.getOriginalTotalPrice());
                ToastUtils.showShortCenterToast(getString(R.string.copy_successful));
            }
        });
    }

    private void refresh(RefreshLayout layout) {
        pageNo = 1;
        platformPaymentOrderPresenter.platformPaymentOrderDetails(mPageStatus,platformPaymentOrderId, pageNo, pageSize);
    }

    private void loadMore(RefreshLayout layout) {
        platformPaymentOrderPresenter.platformPaymentOrderDetails(mPageStatus,platformPaymentOrderId, pageNo, pageSize);
    }

    @Override
    public void onPlatformPaymentOrder(BaseModel<PlatformPaymentOrderRespModel> baseModel) {

    }

    @Override
    public void onPlatformPaymentOrderDetails(BaseModel<PlatformPaymentOrderDetailsRespModel> baseModel) {
        // Hides the overlay shown in initAdapter and ends the refresh spinner on every response,
        // whether it came from the first load, a refresh or a load-more.
        loadingViewRoot.setVisibility(View.GONE);
        lottieLoadingView.cancelAnimation();
        mRefreshLayout.finishRefresh();
        List<PlatformPaymentOrderDetailsRespModel.ListBean> list = baseModel.getData().getList();
        // Page 1 replaces the adapter data and re-enables load-more, which emptyView may have
        // turned off; later pages append. Trace: page 1 with 10 items is set and pageNo becomes 2;
        // page 2 with 3 items is appended, and because 3 < 10 the layout stops offering more,
        // leaving pageNo at 3.
        if (pageNo == 1) {
            mRefreshLayout.setEnableLoadMore(true);
            mAdapter.setList(list);
        } else {
            if (list != null) {
                mAdapter.addData(list);
            }
            mRefreshLayout.finishLoadMore(100);
        }
        // A null list, or an empty first page, shows the empty view; an empty later page falls
        // into the short-page branch and ends load-more.
        if (baseModel.getData().getList() == null || (list.size() <= 0 && pageNo == 1)) {
            emptyView();
        } else if (list.size() < pageSize) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // The cursor moves on even after an empty or short page.
        pageNo = pageNo + 1;
    }

    @Override
    public void fail(String message) {
        // pageNo is left unchanged, so the next load-more asks for the same page again.
        loadingViewRoot.setVisibility(View.GONE);
        lottieLoadingView.cancelAnimation();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore(100);
        emptyView();
    }

    /**
     * Builds a fresh empty view each time it is called and hands it to the adapter. It runs before
     * pageNo is advanced, so an empty first page leaves load-more disabled.
     */
    private void emptyView() {
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view_all, null);
        ImageView emptyImage = emptyView.findViewById(R.id.iv_empty_image);
        TextView emptyTitle = emptyView.findViewById(R.id.tv_empty_title_tips);
        emptyImage.setImageResource(R.mipmap.icon_order_empty);
        emptyTitle.setText("暂无订单明细");
        mAdapter.setEmptyView(emptyView);
        //  第一页时不可以加载更多
        mRefreshLayout.setEnableLoadMore(pageNo != 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind clears the bound view fields; the check skips it when onCreate never reached the
        // bind call.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
