/*
 * Shows one paged list of orders, filtered by the type and status read from the arguments, and
 * lets the user open, cancel or pay an order from a row. onViewCreated builds a shared
 * OrderListReqModel and sends it through OrderListPresenter. success and fail then switch between
 * the loading, empty, no-network and service-error views, and grow or reset dataList, which the
 * adapter reads directly. Paying runs in steps: a pay click stores orderNo, orderType, payMoney
 * and time, the payment methods are fetched, and the chosen code leads to OfflinePayActivity,
 * wechatPayPresenter, or a password dialog that feeds phpPayPresenter.
 */
package com.misalix.fragment.shops.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.misalix.R;
import com.misalix.adapter.OrderQueryFragmentAdapter;
import com.misalix.base.BaseFragment;
import com.misalix.function.my.ModifyPayPasswordStep1;
import com.misalix.function.pay.OfflinePayActivity;
import com.misalix.function.shops.order.OrderDetailAct;
import com.misalix.model.req.OrderListReqModel;
import com.misalix.model.req.PayOrderReqModel;
import com.misalix.model.resp.OrderListRespModel;
import com.misalix.model.resp.PayMethodRespModel;
import com.misalix.net.imp.common.wechatpay.WechatPayContract;
import com.misalix.net.imp.common.wechatpay.WechatPayPresenter;
import com.misalix.net.imp.php.business.order.pay.PhpPayContract;
import com.misalix.net.imp.php.business.order.pay.PhpPayPresenter;
import com.misalix.net.imp.shops.orderlist.IOrderListView;
import com.misalix.net.imp.shops.orderlist.OrderListPresenter;
import com.misalix.net.imp.shops.pay.IPayInfoView;
import com.misalix.net.imp.shops.pay.PayInfoPresenter;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.NetworkUtils;
import com.misalix.utils.StringUtils;
import com.misalix.utils.TimeUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.XCRecyclerView;
import com.misalix.widget.dialog.InputPayPassDialog;
import com.misalix.widget.dialog.PayResultDialog;
import com.misalix.widget.dialog.SelectPayTypeDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 订单查询之子fragment
 */
public class OrderChildFragment extends BaseFragment implements IOrderListView,
        IPayInfoView, PhpPayContract.IView, WechatPayContract.IView {


    /**
     * These view fields are set by ButterKnife.bind in onCreateView and set back to null by the
     * unbinder in onDestroyView, so a callback that arrives later sees nulls.
     */
    @BindView(R.id.rv_content)
    XCRecyclerView rvContent;
    @BindView(R.id.layout_refresh)
    SmartRefreshLayout layoutRefresh;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.loading_view_root)
    RelativeLayout loadingViewRoot;
    @BindView(R.id.lottie_loading_view)
    LottieAnimationView lottieLoadingView;
    @BindView(R.id.layout_no_network)
    LinearLayout layoutNoNetWork;
    @BindView(R.id.layout_service_error)
    LinearLayout layoutServiceError;
    /**
     * The same list object is handed to OrderQueryFragmentAdapter, so it is only cleared and
     * refilled in place, never reassigned after onViewCreated.
     */
    private List<OrderListRespModel.ListBean> dataList;
    /**
     * Holds the order number of the last confirmed cancel, so successCancel can find the row again
     * by number.
     */
    private String cancelOrderNo;
    private Unbinder mUnbinder;
    private OrderQueryFragmentAdapter adapter;
    /**
     * Holds the number of the last page requested, starting at 1. loadMore raises it before the
     * request, and fail lowers it again when a load-more fails. Reloads use page * 10 as the page
     * size to refetch every loaded row at once.
     */
    private int page = 1;
    private OrderListPresenter orderListPresenter;
    private OrderListReqModel reqModel;
    /**
     * mType and mStatus come from the arguments and go into every list request. mStatus 0 also
     * makes a cancel keep its row instead of removing it.
     */
    private int mType;
    private int mStatus;
    private PayInfoPresenter payInfoPresenter;
    private PhpPayPresenter phpPayPresenter;
    private WechatPayPresenter wechatPayPresenter;
    /**
     * These payment fields are filled step by step by onPayClick, successPM and the password
     * dialog, and later callbacks read them, so each callback sees the values of the most recent
     * payment attempt.
     */
    private String payPassWord;
    private String payMethodCode;
    private String orderNo;
    private int orderType;
    private long time;
    private double payMoney;
    /**
     * Holds the password dialog, so successPay can close it once the payment succeeds.
     */
    private DialogInterface dialogInterface;
    /**
     * Read from an OrderPurchaseFragment parent at start (otherwise it stays 0), replaced by
     * PURCHASE_ORDER_QUERY events, and sent with every list request.
     */
    private int screenOrder;//筛选条件
    /**
     * Inflated once in initWidget. success attaches it when a page returns fewer than 10 rows and
     * removes it otherwise.
     */
    private View footerView;
    /**
     * These callbacks are set through setCallBack1 and setCallBack2 and are called after a
     * detail-screen result or after a row is removed by a cancel.
     */
    private OrderPurchaseFragment.ContactInterface callBack1;
    private OrderOutboundFragment.ContactInterface callBack2;

    /**
     * Puts mType and mStatus into a bundle that onViewCreated reads back, and returns a new
     * fragment. The fields of the fragment this is called on are not used.
     */
    public OrderChildFragment newInstance(int mType, int mStatus) {
        Bundle bundle = new Bundle();
        bundle.putInt("mType", mType);
        bundle.putInt("mStatus", mStatus);
        OrderChildFragment fragment = new OrderChildFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * autoRefresh makes the refresh layout call refresh(). Once the view is unbound, layoutRefresh
     * is null and only the rows are cleared.
     */
    void setRefresh() {
        if (dataList != null && !dataList.isEmpty()) {
            dataList.clear();
        }
        if (layoutRefresh != null) {
            layoutRefresh.autoRefresh();
        }
    }

    void setCallBack1(OrderPurchaseFragment.ContactInterface callBack) {
        this.callBack1 = callBack;
    }

    void setCallBack2(OrderOutboundFragment.ContactInterface callBack) {
        this.callBack2 = callBack;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.view_pager_order, null);
        // Binding here fills the @BindView fields before onViewCreated and initWidget use them.
        // mUnbinder is kept for onDestroyView.
        mUnbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // The list must exist before initWidget, because the adapter is built around this list
        // object.
        dataList = new ArrayList<>();
        if (getArguments() != null) {
            mType = getArguments().getInt("mType");
            mStatus = getArguments().getInt("mStatus");
        }
        if (getParentFragment() instanceof OrderPurchaseFragment) {
            screenOrder = ((OrderPurchaseFragment) getParentFragment()).getScreenOrder();
        }
        wechatPayPresenter = new WechatPayPresenter(this);
        orderListPresenter = new OrderListPresenter(this);
        reqModel = new OrderListReqModel();
        reqModel.setType(mType);
        reqModel.setStatus(mStatus);
        // The first request asks for page 1 with 10 rows.
        reqModel.setPageNo(page);
        reqModel.setPageSize(10);
        initWidget();
        // Without a network no request is sent. The no-network layout is shown, and a tap on it or
        // a call to reloadData retries later.
        if (NetworkUtils.isNetwork(mContext)) {
            orderListPresenter.getOrderList(reqModel, screenOrder);
        } else {
            loadingViewRoot.setVisibility(View.GONE);
            lottieLoadingView.cancelAnimation();
            layoutNoNetWork.setVisibility(View.VISIBLE);
        }
        payInfoPresenter = new PayInfoPresenter(this);
        phpPayPresenter = new PhpPayPresenter(this);
        //线下支付成功
        LiveEventBus.get("OFFLINE_SUCCESS", String.class).observe(this, o -> {
            showNormalLoadingDialog(R.string.loading);
            dataList.clear();
            reqModel.setPageNo(1);
            // With pageNo 1, a size of page * 10 refetches all shown rows in one call. For
            // example, after three loaded pages it asks for 30 rows. page itself stays 3, so later
            // load-mores continue from there.
            reqModel.setPageSize(page * 10);
            orderListPresenter.getOrderList(reqModel, screenOrder);
        });
        //微信支付成功
        LiveEventBus.get("WECHAT_PAY_SUCCESS", String.class).observe(this, o -> {
            showNormalLoadingDialog(R.string.loading);
            dataList.clear();
            reqModel.setPageNo(1);
            reqModel.setPageSize(page * 10);
            orderListPresenter.getOrderList(reqModel, screenOrder);
        });
        //出库成功
        LiveEventBus.get("OUTBOUND_ORDER", String.class).observe(this, o -> {
            showNormalLoadingDialog(R.string.loading);
            dataList.clear();
            reqModel.setPageNo(1);
            reqModel.setPageSize(page * 10);
            orderListPresenter.getOrderList(reqModel, screenOrder);
        });
        //采购订单的筛选条件
        LiveEventBus.get("PURCHASE_ORDER_QUERY", Integer.class).observe(this, integer -> {
            screenOrder = integer;
            if (NetworkUtils.isNetwork(mContext)) {
                dataList.clear();
                page = 1;
                reqModel.setPageNo(page);
                reqModel.setPageSize(page * 10);
                orderListPresenter.getOrderList(reqModel, screenOrder);
            }
        });
    }

    private void initWidget() {
        layoutRefresh.setOnRefreshListener(this::refresh);
        layoutRefresh.setOnLoadMoreListener(this::loadMore);
        loadingViewRoot.setVisibility(View.VISIBLE);
        lottieLoadingView.playAnimation();
        rvContent.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The footer is inflated once and reused by success, which adds or removes it after each
        // page.
        footerView = LayoutInflater.from(mContext).inflate(R.layout.item_have_no_data_new, rvContent, false);
        adapter = new OrderQueryFragmentAdapter(dataList, mContext);
        rvContent.setAdapter(adapter);
        adapter.setOnItemClickListener(new OrderQueryFragmentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("orderNo", dataList.get(position).getOrderNo());
                bundle.putBoolean("fromOrderQueryAct", true);
                // An orderType of 4 is sent as 1 and any other value as 2. Request code 1001 is
                // checked again in onActivityResult.
                bundle.putInt("orderType", dataList.get(position).getOrderType() == 4 ? 1 : 2);
                goToActivityForResult(OrderDetailAct.class, bundle, 1001);
            }

            @Override
            public void onCancelClick(String orderNumber, int position) {
                new PayResultDialog.Builder(mContext)
                        .setMessage(4, "是否取消订单")
                        .setNegativeButton((dialog, which) -> dialog.dismiss())
                        .setPositiveButton((dialog, which) -> {
                            dialog.dismiss();
                            // cancelOrderNo is stored before the request, so successCancel can
                            // look up the row by number.
                            cancelOrderNo = orderNumber;
                            orderListPresenter.cancelOrder(orderNumber, position);
                        })
                        .show();
            }

            @Override
            public void onPayClick(String orderNumber, int position, double money) {
                orderType = dataList.get(position).getOrderType();
                //秒数大于0才开始计时，倒计时的秒数
                time = dataList.get(position).getIntervalTime() - TimeUtils.stringToLong(dataList.get(position).getCreateTime()) > 0 ?
                        dataList.get(position).getIntervalTime() - TimeUtils.stringToLong(dataList.get(position).getCreateTime()) :
                        0;
                orderNo = orderNumber;
                payMoney = money;
                // The method list arrives in successPM, which reads the order fields stored just
                // above.
                payInfoPresenter.getPayMethodList(orderNo);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads only when both the request code and the result code are 1001.
        if (requestCode == 1001 && resultCode == 1001) {
            dataList.clear();
            reqModel.setPageNo(1);
            reqModel.setPageSize(page * 10);
            orderListPresenter.getOrderList(reqModel, screenOrder);

            if (callBack1 != null) {
                callBack1.callBack();
            }
            if (callBack2 != null) {
                callBack2.callBack();
            }
        }
    }

    private void refresh(RefreshLayout refreshlayout) {
        page = 1;
        reqModel.setPageNo(1);
        // The page size goes back to 10, undoing any page * 10 size left by an earlier full
        // reload.
        reqModel.setPageSize(10);
        orderListPresenter.getOrderList(reqModel, screenOrder);
    }

    private void loadMore(RefreshLayout refreshlayout) {
        // The page number goes up before the request, and fail lowers it again if this load fails.
        ++page;
        reqModel.setPageNo(page);
        reqModel.setPageSize(10);
        orderListPresenter.getOrderList(reqModel, screenOrder);
    }

    @Override
    public void success(int code, List<OrderListRespModel.ListBean> list) {
        loadingViewRoot.setVisibility(View.GONE);
        lottieLoadingView.cancelAnimation();
        // Both the load-more state and the refresh state are finished, because either one may have
        // started the request.
        layoutRefresh.finishLoadMore();
        layoutRefresh.finishRefresh();
        tvEmpty.setVisibility(View.GONE);
        rvContent.setVisibility(View.VISIBLE);
        layoutNoNetWork.setVisibility(View.GONE);
        layoutServiceError.setVisibility(View.GONE);
        // Page 1 replaces the rows instead of appending, so a refresh drops the old rows.
        if (page == 1) {
            dataList.clear();
        }
        if (code == 200) {
            if (list != null && !list.isEmpty()) {
                dataList.addAll(list);
            }
            //判断footer添加没
            if (list != null && list.size() >= 10) {
                // A full page of 10 or more means more rows may follow, so load-more stays on. A
                // shorter page shows the footer and turns load-more off.
                rvContent.removeFooterView();
                layoutRefresh.setEnableLoadMore(true);
            } else {
                rvContent.addFooterView(footerView);
                layoutRefresh.setEnableLoadMore(false);
            }
            rvContent.setEnterAnimation(mContext, page);
            if (page == 1 && dataList.isEmpty()) {
                tvEmpty.setVisibility(View.VISIBLE);
                rvContent.setVisibility(View.GONE);
            }
        } else if (code == 500 && dataList.isEmpty()) {
            tvEmpty.setVisibility(View.GONE);
            rvContent.setVisibility(View.GONE);
            layoutNoNetWork.setVisibility(View.GONE);
            layoutServiceError.setVisibility(View.VISIBLE);
        }
        // This closes the loading dialog that the event handlers open.
        dismissNormalLoadingDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void fail(String errorMsg) {
        if (layoutRefresh != null) {
            // Lowering page on a failed load-more lets the next load-more ask for the same page
            // again. For example, if page 3 fails, page goes back to 2 and the next loadMore asks
            // for 3 again.
            if (layoutRefresh.isLoading() && page > 1) {
                page--;
            }
            layoutRefresh.finishLoadMore();
            layoutRefresh.finishRefresh();
        }
        // The views may be null after unbind, and the catch keeps a late failure callback from
        // crashing.
        try {
            loadingViewRoot.setVisibility(View.GONE);
            lottieLoadingView.cancelAnimation();
            layoutNoNetWork.setVisibility(View.GONE);
            layoutServiceError.setVisibility(View.GONE);
            if (tvEmpty != null && rvContent != null) {
                if (page == 1 && dataList.isEmpty()) {
                    tvEmpty.setVisibility(View.VISIBLE);
                    rvContent.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        dismissNormalLoadingDialog();
    }


    @Override
    public void successCancel(int code, int position) {
        // The position passed in is replaced by a lookup of cancelOrderNo. A negative result
        // leaves the list untouched.
        position = OrderListRespModel.indexOfOrder(dataList, cancelOrderNo);
        if (position < 0) {
            return;
        }
        // With mStatus 0 the cancelled row stays and is marked in place. Any other status removes
        // it, because the row no longer matches that status.
        if (mStatus == 0) {
            dataList.get(position).setStatus(0);
            dataList.get(position).setStatusDesc("已作废");
            dataList.get(position).setOprList(null);
            //局部刷新
            adapter.notifyItemChanged(position);
        } else {
            dataList.remove(position);
            // Once the list is empty, the footer is dropped and load-more is turned on again.
            if (dataList.isEmpty()) {
                rvContent.removeFooterView();
                layoutRefresh.setEnableLoadMore(true);
            }
            //全局刷新
            adapter.notifyDataSetChanged();
            if (callBack1 != null) {
                callBack1.callBack();
            }
            if (callBack2 != null) {
                callBack2.callBack();
            }
            if (tvEmpty != null && rvContent != null && dataList.isEmpty()) {
                tvEmpty.setVisibility(View.VISIBLE);
                rvContent.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void successPM(List<PayMethodRespModel> list) {
        // A null method list shows no dialog. failPM also does nothing, so the pay click has no
        // visible effect in those cases.
        if (list != null) {
            new SelectPayTypeDialog.Builder(mContext)
                    .setData(list)
                    .setMoney(payMoney, time + 50)
                    .setClose((dialog, which) -> {
                        new PayResultDialog.Builder(mContext)
                                .setMessage(3, "是否放弃本次付款")
                                .setNegativeButton((dialog1, which1) -> {
                                    dialog1.dismiss();
                                    dialog.dismiss();
                                })
                                .setPositiveButton((dialog1, which1) -> dialog1.dismiss())
                                .show();
                    })
                    .setSelect((dialog, code) -> {
                        dialog.dismiss();
                        payMethodCode = code;
                        // OFFLINE opens OfflinePayActivity with the stored order data. APPWEIXIN
                        // goes to wechatPayPresenter. Any other code asks for the pay password.
                        if (code.equals("OFFLINE")) {
                            //线下支付
                            Bundle bundle = new Bundle();
                            bundle.putString("OrderNo", orderNo);
                            bundle.putString("PayMethodCode", payMethodCode);
                            bundle.putInt("Type", orderType);
                            bundle.putDouble("PayMoney", payMoney);
                            goToActivity(OfflinePayActivity.class, bundle);
                        } else if (payMethodCode.equals("APPWEIXIN")) {
                            //微信支付
                            if (!DoubleClickUtils.check()) {
                                wechatPayPresenter.wechatPay(orderNo);
                            }
                        } else {
                            new InputPayPassDialog.Builder(mContext)
                                    .setSelect((dialog1, pwd) -> {
                                        // The password dialog is kept, so successPay can close it
                                        // after the payment goes through.
                                        dialogInterface = dialog1;
                                        payPassWord = pwd;
                                        // When mType is 1, the type sent is "4" for orderType 1
                                        // and "5" for anything else. Otherwise orderType is sent
                                        // as it is, for example 3 becomes "3".
                                        if (mType == 1) {
                                            phpPayPresenter.phpPayOrder(payPassWord, payMethodCode, String.valueOf(orderType == 1 ? 4 : 5), orderNo, null);
                                        } else {
                                            phpPayPresenter.phpPayOrder(payPassWord, payMethodCode, String.valueOf(orderType), orderNo, null);
                                        }
                                    })
                                    .setData(Arrays.asList(getResources().getStringArray(R.array.number)),
                                            Arrays.asList(getResources().getStringArray(R.array.english_letter)))
                                    .setClose((dialog1, which) -> {
                                        new PayResultDialog.Builder(mContext)
                                                .setMessage(3, "是否放弃本次付款")
                                                .setNegativeButton((dialog2, which2) -> {
                                                    dialog2.dismiss();
                                                    dialog1.dismiss();
                                                })
                                                .setPositiveButton((dialog2, which1) -> dialog2.dismiss())
                                                .show();
                                    })
                                    .show();
                        }

                    })
                    .show();
        }
    }

    @Override
    public void failPM(String errorMsg) {

    }

    @Override
    public void successVerify(int code, String msg) {
        if (code == 200) {
            // This local request shadows the list-query field reqModel and is separate from it.
            PayOrderReqModel reqModel = new PayOrderReqModel();
            reqModel.setOrderNo(orderNo);
            reqModel.setType(orderType);
            reqModel.setPayPassword(payPassWord);
            reqModel.setPayMethodCode(payMethodCode);
            payInfoPresenter.payOrder(reqModel);
        } else if (code == 100504) {
            ToastUtils.showShortCenterToast(msg);
        } else if (code == 100503) {
            new PayResultDialog.Builder(mContext)
                    .setMessage(1, "密码输入3次 已冻结")
                    .setNegativeButton((dialog, which) -> dialog.dismiss())
                    .setPositiveButton((dialog, which) -> {
                        dialog.dismiss();
                        goToActivity(ModifyPayPasswordStep1.class);
                    })
                    .show();
        }
    }

    @Override
    public void failVerify(String errorMsg) {
        dismissNormalLoadingDialog();
        if (!StringUtils.isBlank(errorMsg)) {
            ToastUtils.showShortCenterToast(errorMsg);
        }
    }

    @Override
    public void successPay(int code, String msg) {
        // Only code 200 closes the password dialog and reloads every loaded row. Other codes
        // change nothing.
        if (code == 200) {
            if (!StringUtils.isBlank(msg)) {
                ToastUtils.showShortCenterToast(msg);
            }
            if (dialogInterface != null) {
                dialogInterface.dismiss();
            }
            dataList.clear();
            reqModel.setPageNo(1);
            reqModel.setPageSize(page * 10);
            orderListPresenter.getOrderList(reqModel, screenOrder);
        }
    }

    @Override
    public void failPay(String errorMsg) {
        dismissNormalLoadingDialog();
        if (!StringUtils.isBlank(errorMsg)) {
            ToastUtils.showShortCenterToast(errorMsg);
        }
    }


    @OnClick({R.id.layout_no_network, R.id.layout_service_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_no_network:
                //无网络情况点击按钮
                if (NetworkUtils.isNetwork(mContext)) {
                    if (!DoubleClickUtils.check()) {
                        loadingViewRoot.setVisibility(View.VISIBLE);
                        lottieLoadingView.playAnimation();
                        page = 1;
                        reqModel.setPageNo(1);
                        reqModel.setPageSize(10);
                        orderListPresenter.getOrderList(reqModel, screenOrder);
                    }
                }
                break;
            case R.id.layout_service_error:
                if (!DoubleClickUtils.check()) {
                    page = 1;
                    reqModel.setPageNo(1);
                    reqModel.setPageSize(10);
                    orderListPresenter.getOrderList(reqModel, screenOrder);
                }
                break;
        }
    }

    /**
     * This reloads only when the network is up and an error layout is visible, so a list that is
     * already showing is not refetched.
     */
    void reloadData() {
        if (NetworkUtils.isNetwork(mContext) && (layoutNoNetWork.getVisibility() == View.VISIBLE ||
                layoutServiceError.getVisibility() == View.VISIBLE)) {
            page = 1;
            reqModel.setPageNo(1);
            reqModel.setPageSize(10);
            orderListPresenter.getOrderList(reqModel, screenOrder);
        }
    }

    @Override
    public void failWechatPay(String msg) {
        // A WeChat payment failure only shows its message. The list and the stored payment fields
        // stay as they are.
        ToastUtils.showShortCenterToast(msg);
    }
}
