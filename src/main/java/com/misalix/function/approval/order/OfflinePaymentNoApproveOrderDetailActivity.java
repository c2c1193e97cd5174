/*
 * Shows a paged, pull-to-refresh list of orders awaiting offline-payment confirmation and lets the
 * user open order details, view payment vouchers, copy order fields, or refuse or confirm an
 * order. The status and order numbers from the intent extras go into every page request. Three
 * presenters handle paging, the refuse and confirm operations, and voucher lookup, each answering
 * through the view callbacks implemented here. pageNo holds the next page to request: it is reset
 * to 1 by refresh or by a successful operation and is incremented after each page response. A
 * successful refuse or confirm also posts on "refresh_offline_payment_un_page" so other screens
 * can reload.
 */
package com.misalix.function.approval.order;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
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
import com.misalix.adapter.order.OfflinePayNoApproveOrderDetailAdapter;
import com.misalix.base.BaseActivity;
import com.misalix.function.shops.order.OrderDetailAct;
import com.misalix.model.BaseModel;
import com.misalix.model.req.OrderConfirmedReqModel;
import com.misalix.model.resp.GetVoucherRespModel;
import com.misalix.model.resp.OrderConfirmedRespModel;
import com.misalix.net.imp.approval.GetVoucherContract;
import com.misalix.net.imp.approval.GetVoucherPresenterImpl;
import com.misalix.net.imp.approval.OrderConfirmedContract;
import com.misalix.net.imp.approval.OrderConfirmedPresenterImpl;
import com.misalix.net.imp.approval.OrderOperateContract;
import com.misalix.net.imp.approval.OrderOperatePresenterImpl;
import com.misalix.utils.CheckBigImageUtils;
import com.misalix.utils.ClipboardUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.dialog.CustomDialog;

import java.util.List;

/**
 * 线下付款确认 未审核订单明细
 */
public class OfflinePaymentNoApproveOrderDetailActivity extends BaseActivity implements OrderConfirmedContract.OrderConfirmedView, OrderOperateContract.OrderOperateView, GetVoucherContract.GetVoucherView {

    @BindView(R.id.lottie_loading_view)
    LottieAnimationView lottieLoadingView;
    @BindView(R.id.loading_view_root)
    RelativeLayout loadingViewRoot;
    @BindView(R.id.rfl_offline_payment_detail)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_offline_payment_detail)
    RecyclerView mRecyclerView;
    /**
     * 1-based number of the next page to fetch; only refresh, a successful operation and
     * onOrderConfirmedPage change it.
     */
    private int pageNo = 1;
    /**
     * A response with fewer items than this is treated as the last page.
     */
    private static final int pageSize = 10;
    private Unbinder mUnbinder;
    private OrderConfirmedPresenterImpl orderConfirmedPresenter;
    private OrderOperatePresenterImpl orderOperatePresenter;
    private GetVoucherPresenterImpl getVoucherPresenter;
    private OfflinePayNoApproveOrderDetailAdapter mAdapter;
    private int mStatus;
    /**
     * Status value sent in every page request: 0 is mapped to 1 and any other value is sent
     * unchanged (status 2 is sent as 2).
     */
    private int mUpdateStatus;
    private List<String> mOrderNos;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_payment_order_detail);
        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.order_list);
        // Without extras, both statuses keep their default of 0 and mOrderNos stays null, and
        // these values are what the requests send.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mStatus = getIntent().getExtras().getInt("Status");
            mUpdateStatus = mStatus == 0 ? 1 : mStatus;
            mOrderNos = getIntent().getExtras().getStringArrayList("OrderNos");
        }
        initAdapter();
        orderOperatePresenter = new OrderOperatePresenterImpl(this);
        getVoucherPresenter = new GetVoucherPresenterImpl(this);
    }

    private void initAdapter() {
        mRefreshLayout.setOnRefreshListener(this::refresh);
        mRefreshLayout.setOnLoadMoreListener(this::loadMore);
        // The loading overlay stays up until the first page response or failure hides it.
        loadingViewRoot.setVisibility(View.VISIBLE);
        lottieLoadingView.playAnimation();
        orderConfirmedPresenter = new OrderConfirmedPresenterImpl(this);
        // The first page is requested while the adapter is being set up; the response arrives in
        // onOrderConfirmedPage.
        orderConfirmedPresenter.OrderConfirmedPage(new OrderConfirmedReqModel(1, mUpdateStatus, pageNo, pageSize, mOrderNos));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new OfflinePayNoApproveOrderDetailAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            OrderConfirmedRespModel.ListBean bean = (OrderConfirmedRespModel.ListBean) adapter.getData().get(position);
            // The view ids are tested independently, so a click triggers only the branch whose id
            // matches the clicked child.
            if (view.getId() == R.id.tv_op_order_detail) {
                //去往订单明细
                Bundle bundle = new Bundle();
                bundle.putString("orderNo", bean.getOrderNo());
                goToActivity(OrderDetailAct.class, bundle);
            }
            if (view.getId() == R.id.tv_payment_voucher) {
                //查看支付凭证
                getVoucherPresenter.getVoucher(bean.getOrderNo());
            }
            if (view.getId() == R.id.rtv_op_copy_details_order_number) {
                //复制订单编号
                ClipboardUtils.copyText(this, bean.getOrderNo());
                ToastUtils.showShortCenterToast(getString(R.string.copy_successful));
            }
            if (view.getId() == R.id.rtv_op_copy_details_order_source) {
                //复制订单来源
                ClipboardUtils.copyText(this, bean.getOriginalUserName() + "  " + bean.getOriginalUserCode() + "  ￥" + bean.getOriginalTotalPrice());
                ToastUtils.showShortCenterToast(getString(R.string.copy_successful));
            }
            if (view.getId() == R.id.rtv_op_order_detail_refuse) {
                //拒绝
                new CustomDialog.Builder(this)
                        .setTitle("拒绝").setGravity(Gravity.LEFT)
                        .setContent("订单编号：" + bean.getOrderNo() + "\n费用总计：￥" + bean.getTotalPrice() + "\n订单来源：" + bean.getOriginalUserName()
                                + "  " + bean.getOriginalUserCode() + "  ￥" + bean.getOriginalTotalPrice())
                        .setLeftRightStr(getString(R.string.i_am_thinking), "确认拒绝")
                        .setPositiveButton((dialog, which) -> {
                            // Sent only after the dialog's positive button; the outcome arrives in
                            // onCancelOrder.
                            orderOperatePresenter.cancelOrder(bean.getOrderNo());
                            dialog.dismiss();
                        }).show();
            }
            if (view.getId() == R.id.rtv_op_order_detail_confirm_agree) {
                //确认同意
                new CustomDialog.Builder(this)
                        .setTitle("确认同意").setGravity(Gravity.LEFT)
                        .setContent("订单编号：" + bean.getOrderNo()
                                + "\n费用总计：￥" + bean.getTotalPrice()
                                + "\n订单来源：" + bean.getOriginalUserName()
                                + "  " + bean.getOriginalUserCode() + "  ￥" + bean.getOriginalTotalPrice())
                        .setLeftRightStr(getString(R.string.i_am_thinking), "确认提交")
                        .setPositiveButton((dialog, which) -> {
                            // Sent only after confirmation; the outcome arrives in
                            // onOrderConfirmed.
                            orderOperatePresenter.orderConfirmed(bean.getOrderNo());
                            dialog.dismiss();
                        }).show();
            }
        });
    }

    private void refresh(RefreshLayout refreshLayout) {
        // Resetting to page 1 makes the response replace the list instead of appending to it.
        pageNo = 1;
        orderConfirmedPresenter.OrderConfirmedPage(new OrderConfirmedReqModel(1, mUpdateStatus, pageNo, pageSize, mOrderNos));
    }

    private void loadMore(RefreshLayout refreshLayout) {
        // pageNo is not changed here because onOrderConfirmedPage has already advanced it: after
        // the first page loads, pageNo is 2, so this asks for page 2.
        orderConfirmedPresenter.OrderConfirmedPage(new OrderConfirmedReqModel(1, mUpdateStatus, pageNo, pageSize, mOrderNos));
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onOrderConfirmedPage(OrderConfirmedRespModel orderConfirmedModel) {
        // Every response hides the overlay and ends a pending refresh, whichever request caused
        // it.
        loadingViewRoot.setVisibility(View.GONE);
        lottieLoadingView.cancelAnimation();
        mRefreshLayout.finishRefresh();
        List<OrderConfirmedRespModel.ListBean> list = orderConfirmedModel.getList();
        // On page 1 the list is replaced and load-more is turned back on, since an earlier empty
        // view may have disabled it.
        if (pageNo == 1) {
            mRefreshLayout.setEnableLoadMore(true);
            mAdapter.setList(list);
        } else {
            if (list != null) {
                mAdapter.addData(list);
            }
            // The 100 ms delay only affects how soon the load-more footer closes.
            mRefreshLayout.finishLoadMore(100);
        }
        // The empty view appears when the list is null, or when page 1 comes back empty.
        // Otherwise, a page shorter than pageSize ends paging: with pageSize 10, a page of 4
        // orders means no more data.
        if (null == orderConfirmedModel.getList() || (!(list.size() > 0) && pageNo == 1)) {
            emptyView();
        } else {
            if (list.size() < pageSize) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        // Incremented after every response, including empty or short pages, so the next loadMore
        // asks for the following page.
        pageNo++;
    }

    @Override
    public void onOrderConfirmed(BaseModel baseModel) {
        // Code 200 counts as success: the list reloads from page 1 and the unprocessed list
        // elsewhere is told to refresh. Any other code shows the server message.
        if (baseModel.getCode() == 200) {
            pageNo = 1;
            orderConfirmedPresenter.OrderConfirmedPage(new OrderConfirmedReqModel(1, mUpdateStatus, pageNo, pageSize, mOrderNos));
            //刷新未处理
            LiveEventBus.get("refresh_offline_payment_un_page").post("");
        } else {
            ToastUtils.showShortCenterToast(baseModel.getMessage());
        }
    }

    @Override
    public void onCancelOrder(BaseModel baseModel) {
        if (baseModel.getCode() == 200) {
            pageNo = 1;
            orderConfirmedPresenter.OrderConfirmedPage(new OrderConfirmedReqModel(1, mUpdateStatus, pageNo, pageSize, mOrderNos));
            //刷新未处理
            LiveEventBus.get("refresh_offline_payment_un_page").post("");
        } else {
            ToastUtils.showShortCenterToast(baseModel.getMessage());
        }
    }

    @Override
    public void onGetVoucher(GetVoucherRespModel getVoucherRespModel) {
        // A null or empty evidence list shows a toast instead of opening the image viewer.
        if (null == getVoucherRespModel.getRechargeEvidence() || !(getVoucherRespModel.getRechargeEvidence().size() > 0)) {
            ToastUtils.showShortCenterToast("暂无支付凭证");
        } else {
            try {
                // Errors from the image viewer are only printed, so the screen stays open.
                CheckBigImageUtils.checkBigImageNoView(this, getVoucherRespModel.getRechargeEvidence(), true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void fail(String s) {
        loadingViewRoot.setVisibility(View.GONE);
        lottieLoadingView.cancelAnimation();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore(100);
        // If the failure happens on page 1, the empty view also disables load-more; on later pages
        // it stays enabled.
        emptyView();
    }

    private void emptyView() {
        // A new empty view is inflated with no parent on every call and given to the adapter,
        // which shows it while its data is empty.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view_all, null);
        ImageView iv_empty_image = emptyView.findViewById(R.id.iv_empty_image);
        TextView tv_empty_title_tips = emptyView.findViewById(R.id.tv_empty_title_tips);
        iv_empty_image.setImageResource(R.mipmap.icon_order_empty);
        tv_empty_title_tips.setText("暂无订单明细");
        mAdapter.setEmptyView(emptyView);
        //第一页数据为空时，禁止上拉加载
        mRefreshLayout.setEnableLoadMore(pageNo != 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears the ButterKnife view fields once the activity is destroyed; the null
        // check covers the case where binding never ran.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
