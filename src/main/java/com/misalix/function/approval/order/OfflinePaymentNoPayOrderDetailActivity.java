/*
 * Shows a paged, pull-to-refresh list of unpaid offline-payment orders for the order numbers and
 * status passed in the intent, and lets the user open an order, view its payment voucher, copy
 * order data, reject it or confirm its offline payment. Four presenters do the network work and
 * answer through this activity's callbacks. List pages arrive in onOrderListDetailForSkip, which
 * replaces or appends adapter data depending on pageNo, while successful reject or pay results
 * reload page 1 and post LiveEventBus events. pageNo is shared by refresh, load-more, the event
 * observer and the result callbacks, and it advances after every list response.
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
import com.misalix.adapter.order.OfflinePaymentNoPayOrderDetailAdapter;
import com.misalix.base.BaseActivity;
import com.misalix.function.shops.order.OrderDetailAct;
import com.misalix.model.BaseModel;
import com.misalix.model.req.OrderConfirmedReqModel;
import com.misalix.model.resp.GetVoucherRespModel;
import com.misalix.model.resp.order.OrderListDetailForSkipRespModel;
import com.misalix.model.resp.order.OrderListForSkipRespModel;
import com.misalix.net.imp.approval.GetVoucherContract;
import com.misalix.net.imp.approval.GetVoucherPresenterImpl;
import com.misalix.net.imp.approval.OfflinePaymentContract;
import com.misalix.net.imp.approval.OfflinePaymentOperateContract;
import com.misalix.net.imp.approval.OfflinePaymentOperatePresenterImpl;
import com.misalix.net.imp.approval.OfflinePaymentPresenterImpl;
import com.misalix.net.imp.approval.OrderOperateContract;
import com.misalix.net.imp.approval.OrderOperatePresenterImpl;
import com.misalix.utils.CheckBigImageUtils;
import com.misalix.utils.ClipboardUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.dialog.CustomDialog;

import java.util.List;

/**
 * description 线下支付未支付明细
 */
public class OfflinePaymentNoPayOrderDetailActivity extends BaseActivity implements OfflinePaymentContract.OfflinePaymentView, OrderOperateContract.OrderOperateView, OfflinePaymentOperateContract.OfflinePaymentOperateView, GetVoucherContract.GetVoucherView {

    @BindView(R.id.rv_offline_payment_detail)
    RecyclerView mRecyclerView;
    @BindView(R.id.rfl_offline_payment_detail)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.loading_view_root)
    RelativeLayout loadingViewRoot;
    @BindView(R.id.lottie_loading_view)
    LottieAnimationView lottieLoadingView;
    private OfflinePaymentNoPayOrderDetailAdapter mAdapter;

    private Unbinder mUnbinder;

    //每页数
    private static final int pageSize = 10;
    /**
     * Next page to request. Refresh, the event observer and successful actions reset it to 1, and
     * onOrderListDetailForSkip increments it after every response, so load-more asks for the page
     * after the last one received.
     */
    private int pageNo = 1;
    private OrderOperatePresenterImpl orderOperatePresenter;
    private OfflinePaymentOperatePresenterImpl offlinePaymentOperatePresenter;
    private OfflinePaymentPresenterImpl offlinePaymentPresenter;
    private int mStatus;
    /**
     * Status sent in every list request. onCreate maps an incoming Status of 0 to 1 and keeps any
     * other value; without intent extras it stays 0 and mOrderNos stays null.
     */
    private int mUpdateStatus;
    /**
     * 传递OrderNo的List进行查
     */
    private List<String> mOrderNos;
    private GetVoucherPresenterImpl getVoucherPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_payment_order_detail);
        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.order_list);

        if (getIntent() != null && getIntent().getExtras() != null) {
            mStatus = getIntent().getExtras().getInt("Status");
            //更新什么状态 默认更新未审核的
            mUpdateStatus = mStatus == 0 ? 1 : mStatus;
            mOrderNos = getIntent().getExtras().getStringArrayList("OrderNos");
        }

        initAdapter();

        orderOperatePresenter = new OrderOperatePresenterImpl(this);
        offlinePaymentOperatePresenter = new OfflinePaymentOperatePresenterImpl(this);
        getVoucherPresenter = new GetVoucherPresenterImpl(this);

        // Reloads page 1 only when the event carries "cancel". This activity's own posts on this
        // channel send an empty string, so they do not trigger this observer.
        // offlinePaymentPresenter is already set here because initAdapter ran first.
        LiveEventBus.get("refresh_offline_payment_un_page", String.class).observe(this, s -> {
            if (s.equals("cancel")) {
                pageNo = 1;
                offlinePaymentPresenter.orderListDetailForSkip(new OrderConfirmedReqModel(1, mUpdateStatus, 1, pageSize, mOrderNos));
            }
        });
    }

    /**
     * Wires refresh and load-more, sends the page-1 request while pageNo is still 1, installs the
     * adapter and handles the row buttons.
     */
    private void initAdapter() {
        //设置刷新的回调
        mRefreshLayout.setOnRefreshListener(refreshLayout -> refresh(refreshLayout));
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadMore(refreshLayout));

        loadingViewRoot.setVisibility(View.VISIBLE);
        lottieLoadingView.playAnimation();

        offlinePaymentPresenter = new OfflinePaymentPresenterImpl(this);
        offlinePaymentPresenter.orderListDetailForSkip(new OrderConfirmedReqModel(1, mUpdateStatus, pageNo, pageSize, mOrderNos));

        //1 : 默认垂直方向
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new OfflinePaymentNoPayOrderDetailAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // The loading overlay shown above is hidden again as soon as the adapter is set, without
        // waiting for the response; onOrderListDetailForSkip and fail also hide it.
        loadingViewRoot.setVisibility(View.GONE);
        lottieLoadingView.cancelAnimation();
        mRefreshLayout.finishRefresh();

        // One listener serves every clickable child: the row is taken by adapter position and the
        // clicked view's id picks the action. Reject and confirm act only from the dialog's
        // positive button, and their results return in onCancelOrder and onOrderPayForOffline.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            OrderListDetailForSkipRespModel.ListBean listBean = (OrderListDetailForSkipRespModel.ListBean) adapter.getData().get(position);

            if (view.getId() == R.id.tv_op_order_detail) {
                Bundle postOrderId = new Bundle();
                postOrderId.putString("orderNo", listBean.getOrderNo());
                goToActivity(OrderDetailAct.class, postOrderId);
            }

            //查看支付凭证
            if (view.getId() == R.id.tv_payment_voucher) {
                // The voucher result comes back in onGetVoucher.
                getVoucherPresenter.getVoucher(listBean.getOrderNo());
            }

            if (view.getId() == R.id.rtv_op_copy_details_order_number) {
                ClipboardUtils.copyText(this, listBean.getOrderNo());
                ToastUtils.showShortCenterToast(getString(R.string.copy_successful));
            }

            if (view.getId() == R.id.rtv_op_copy_details_order_source) {
                ClipboardUtils.copyText(this, listBean.getOriginalUserName() + "  " +
                        listBean.getOriginalUserCode() + "  " + "￥" + listBean.getOriginalTotalPrice());
                ToastUtils.showShortCenterToast(getString(R.string.copy_successful));
            }

            //拒绝 取消订单
            if (view.getId() == R.id.rtv_op_order_detail_refuse) {
                new CustomDialog.Builder(this)
                        .setTitle("拒绝")
                        .setGravity(Gravity.LEFT)
                        .setContent("订单编号：" + listBean.getOrderNo() + "\n费用总计：" +
                                "￥" + listBean.getTotalPrice() + "\n订单来源：" + listBean.getOriginalUserName() + "  " +
                                listBean.getOriginalUserCode() + "  " + "￥" + listBean.getOriginalTotalPrice())
                        .setLeftRightStr(getString(R.string.i_am_thinking), "确认拒绝")
                        .setPositiveButton((dialog, which) -> {
                            orderOperatePresenter.cancelOrder(listBean.getOrderNo());
                            dialog.dismiss();
                        }).show();
            }

            //线下支付
            if (view.getId() == R.id.rtv_op_order_detail_confirm_agree) {
                new CustomDialog.Builder(this)
                        .setTitle("确认付款")
                        .setGravity(Gravity.LEFT)
                        .setContent("订单编号：" + listBean.getOrderNo() + "\n费用总计：" +
                                "￥" + listBean.getTotalPrice() + "\n订单来源：" + listBean.getOriginalUserName() + "  " +
                                listBean.getOriginalUserCode() + "  " + "￥" + listBean.getOriginalTotalPrice())
                        .setLeftRightStr(getString(R.string.i_am_thinking), "确认提交")
                        .setPositiveButton((dialog, which) -> {
                            offlinePaymentOperatePresenter.orderPayForOffline(listBean.getOrderNo());
                            dialog.dismiss();
                        }).show();
            }
        });
    }

    /**
     * Restarts paging: page 1 is requested, and its response replaces the adapter list.
     */
    private void refresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        offlinePaymentPresenter.orderListDetailForSkip(new OrderConfirmedReqModel(1, mUpdateStatus, pageNo, pageSize, mOrderNos));
    }

    /**
     * Requests pageNo as the last response left it, for example 2 after the first page arrived.
     */
    private void loadMore(RefreshLayout refreshLayout) {
        offlinePaymentPresenter.orderListDetailForSkip(new OrderConfirmedReqModel(1, mUpdateStatus, pageNo, pageSize, mOrderNos));
    }

    /**
     * Page 1 replaces the list; later pages are appended and end the load-more spinner. Example
     * with pageSize 10: page 1 returns 10 rows, so the list is set, load-more is enabled and
     * pageNo becomes 2. Page 2 then returns 4 rows, which are appended; 4 < 10 marks no more data
     * and pageNo becomes 3.
     */
    @Override
    public void onOrderListDetailForSkip(OrderListDetailForSkipRespModel respModel) {
        loadingViewRoot.setVisibility(View.GONE);
        lottieLoadingView.cancelAnimation();
        mRefreshLayout.finishRefresh();
        // datas can be null; it reaches setList before the null check below, and addData skips it.
        List<OrderListDetailForSkipRespModel.ListBean> datas = respModel.getList();
        if (pageNo == 1) {
            mAdapter.setList(datas);
        } else {
            if (datas != null) {
                mAdapter.addData(datas);
            }
            mRefreshLayout.finishLoadMore(100);
        }
        //数据为空
        if (respModel.getList() == null || (datas.size() <= 0 && pageNo == 1)) {
            // emptyView runs before pageNo++, so its pageNo != 1 check sees the page just handled.
            // A null list on page 2 keeps load-more on, and an empty page 1 turns it off. An empty
            // but non-null later page goes to the else branch and ends with no more data.
            emptyView();
        } else {
            mRefreshLayout.setEnableLoadMore(true);
            if (datas.size() < pageSize) {
                mRefreshLayout.finishLoadMoreWithNoMoreData(); //不足每页的数据，设置数据全部加载完毕，没有更多的数据
            }
        }
        // Advanced on every response, including empty and null ones.
        pageNo++;
    }

    /**
     * Required by the implemented contracts but not used by this screen, so it does nothing.
     */
    @Override
    public void onListConfirmForOffline(OrderListForSkipRespModel respModel) {

    }

    @Override
    public void onOrderConfirmed(BaseModel respModel) {

    }

    /**
     * After a successful rejection, page 1 is reloaded and two events are posted:
     * refresh_offline_payment_un_page with an empty payload and OFFLINE_SUCCESS with "cancel". Any
     * code other than 200 only shows the server message.
     */
    @Override
    public void onCancelOrder(BaseModel respModel) {
        if (respModel.getCode() == 200) {
            pageNo = 1;
            offlinePaymentPresenter.orderListDetailForSkip(new OrderConfirmedReqModel(1, mUpdateStatus, 1, pageSize, mOrderNos));
            LiveEventBus.get("refresh_offline_payment_un_page").post("");
            LiveEventBus.get("OFFLINE_SUCCESS").post("cancel");
        } else {
            ToastUtils.showShortCenterToast(respModel.getMessage());
        }
    }

    /**
     * Same as onCancelOrder on success, except that no OFFLINE_SUCCESS event is posted.
     */
    @Override
    public void onOrderPayForOffline(BaseModel respModel) {
        if (respModel.getCode() == 200) {
            pageNo = 1;
            offlinePaymentPresenter.orderListDetailForSkip(new OrderConfirmedReqModel(1, mUpdateStatus, 1, pageSize, mOrderNos));
            LiveEventBus.get("refresh_offline_payment_un_page").post("");
        } else {
            ToastUtils.showShortCenterToast(respModel.getMessage());
        }
    }

    /**
     * Batch callbacks from the contracts; this screen only handles single orders, so they do
     * nothing.
     */
    @Override
    public void onOrderBatchPayForOffline(BaseModel respModel) {

    }

    @Override
    public void onOrderBatchCancel(BaseModel respModel) {

    }

    @Override
    public void onOrderBatchForwarding(BaseModel respModel) {

    }

    /**
     * Opens the voucher images when the list is non-empty. Any exception from the viewer is
     * printed and swallowed, so the screen stays as it is. A null or empty list shows a toast
     * instead.
     */
    @Override
    public void onGetVoucher(GetVoucherRespModel respModel) {
        if (respModel.getRechargeEvidence() != null && respModel.getRechargeEvidence().size() > 0) {
            try {
                CheckBigImageUtils.checkBigImageNoView(this, respModel.getRechargeEvidence(), true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.showShortCenterToast("暂无支付凭证");
        }
    }

    /**
     * Ends both loading states and shows the empty view; msg is not displayed, and the adapter's
     * current rows are not cleared.
     */
    @Override
    public void fail(String msg) {
        loadingViewRoot.setVisibility(View.GONE);
        lottieLoadingView.cancelAnimation();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore(100);
        emptyView();
    }

    /**
     * Inflates a new empty view on each call. Load-more is disabled only while pageNo is 1, that
     * is, when the first page produced nothing.
     */
    private void emptyView() {
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view_all, null);
        ImageView ivEmpty = emptyView.findViewById(R.id.iv_empty_image);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty_title_tips);
        ivEmpty.setImageResource(R.mipmap.icon_order_empty);
        tvEmpty.setText("暂无订单明细");
        mAdapter.setEmptyView(emptyView);
        mRefreshLayout.setEnableLoadMore(pageNo != 1);
    }

    /**
     * Releases the view bindings after the base class teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * Returns the activity itself as the context for the view contracts.
     */
    @Override
    public Context getContext() {
        return this;
    }
}
