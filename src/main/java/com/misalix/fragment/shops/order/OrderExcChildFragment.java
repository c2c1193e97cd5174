/*
 * Shows one tab of exchange orders filtered by a status code, loading them page by page through
 * ExchangeOrderPresenter and letting the user open, cancel or pay an order. Refresh, load-more,
 * retry clicks and reloadData all rewrite the shared reqModel and the page counter, then call
 * getOrderList. The success and fail callbacks then reconcile dataList, the footer, the empty,
 * no-network and service-error views and the loading animation. Payment runs through dialogs that
 * lead to the offline-pay screen, a WeChat pay request, or a pay-password check followed by
 * payOrder. After a payment, cancellation or detail-screen result, the list is reloaded in one
 * request covering every page loaded so far.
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
import com.misalix.adapter.ExchangeOrderFragmentAdapter;
import com.misalix.base.BaseFragment;
import com.misalix.function.my.ModifyPayPasswordStep1;
import com.misalix.function.pay.OfflinePayActivity;
import com.misalix.function.shops.order.ExchangeOrderDetailAct;
import com.misalix.model.VerifyPasswordModel;
import com.misalix.model.req.ExchangeOrderReqModel;
import com.misalix.model.req.PayOrderReqModel;
import com.misalix.model.resp.ExchangeOrderRespModel;
import com.misalix.model.resp.PayMethodRespModel;
import com.misalix.net.imp.common.wechatpay.WechatPayContract;
import com.misalix.net.imp.common.wechatpay.WechatPayPresenter;
import com.misalix.net.imp.shops.exchange.order.ExchangeOrderPresenter;
import com.misalix.net.imp.shops.exchange.order.IExchangeOrderView;
import com.misalix.net.imp.shops.pay.IPayInfoView;
import com.misalix.net.imp.shops.pay.PayInfoPresenter;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.NetworkUtils;
import com.misalix.utils.StringUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.XCRecyclerView;
import com.misalix.widget.dialog.InputPayPassDialog;
import com.misalix.widget.dialog.PayResultDialog;
import com.misalix.widget.dialog.SelectPayTypeDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Description:    兑换订单页面Fragment
 */
public class OrderExcChildFragment extends BaseFragment implements IExchangeOrderView, IPayInfoView, WechatPayContract.IView {
    @BindView(R.id.rv_content)
    XCRecyclerView rvContent;
    @BindView(R.id.layout_refresh)
    SmartRefreshLayout layoutRefresh;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.layout_no_network)
    LinearLayout layoutNoNetWork;
    @BindView(R.id.layout_service_error)
    LinearLayout layoutServiceError;
    @BindView(R.id.loading_view_root)
    RelativeLayout loadingViewRoot;
    @BindView(R.id.lottie_loading_view)
    LottieAnimationView lottieLoadingView;
    private Unbinder mUnbinder;
    private ExchangeOrderFragmentAdapter adapter;
    private List<ExchangeOrderRespModel.ListBean> dataList;
    /**
     * Order number of the last confirmed cancellation; successCancel finds the row by this number
     * rather than by the position the adapter reported.
     */
    private String cancelOrderNo;
    private ExchangeOrderPresenter exchangeOrderPresenter;
    /**
     * Status filter sent with every list request; successCancel also uses it to decide whether a
     * cancelled row is updated in place (0) or removed.
     */
    private int mStatus; //订单状态
    /**
     * Number of pages currently loaded, at least 1; loadMore raises it, error paths roll it back,
     * and reloads ask for page * 10 rows so one request covers all loaded pages.
     */
    private int page = 1;
    private PayInfoPresenter payInfoPresenter;
    /**
     * Kept from the password dialog so successVerify can send it with the payOrder request.
     */
    private String payPassWord;
    private WechatPayPresenter wechatPayPresenter;
    /**
     * Order being paid, set together with payMoney and orderType in onPayClick and read later by
     * the dialogs and payment callbacks.
     */
    private String orderNo;
    private double payMoney;
    //支付方法
    private String payMethodCode; //OFFLINE线下支付\APPWEIXIN微信\其他为输入支付密码支付
    private int orderType;
    /**
     * Password dialog handle; it is dismissed only when successPay gets code 200, so the dialog
     * stays open after a failed payment.
     */
    private DialogInterface dialogInterface;
    /**
     * "No more data" footer, inflated once and attached or removed by success depending on how
     * many rows came back.
     */
    private View footerView;
    private OrderExchangeFragment.ContactInterface callBack;

    /**
     * Single request object shared by every load; callers must set page number and page size each
     * time because previous values persist.
     */
    private ExchangeOrderReqModel reqModel;
    private long time;

    public OrderExcChildFragment() {
    }

    /**
     * Builds a separate fragment whose arguments carry the status under "mStatus", the key
     * onViewCreated reads back.
     */
    public OrderExcChildFragment newInstance(int status) {
        Bundle args = new Bundle();
        args.putInt("mStatus", status);
        OrderExcChildFragment fragment = new OrderExcChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 刷新数据
     */
    void setRefresh() {
        // Clears the visible rows first so stale orders are not shown during the reload.
        // autoRefresh then fires the refresh listener, which calls refresh(). The null check
        // covers the period after unbinding, when the view fields are null.
        if (dataList != null && !dataList.isEmpty()) {
            dataList.clear();
            adapter.notifyDataSetChanged();
        }
        if (layoutRefresh != null) {
            layoutRefresh.autoRefresh();
        }
    }

    void setCallBack(OrderExchangeFragment.ContactInterface callBack) {
        this.callBack = callBack;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without a parent, and the ButterKnife unbinder is kept so
        // onDestroyView can release the bound fields.
        View view = inflater.inflate(R.layout.view_pager_order, null);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list is created before initWidget, so the adapter holds this same instance and later
        // clear or addAll calls stay in sync with it.
        dataList = new ArrayList<>();
        if (getArguments() != null) {
            mStatus = getArguments().getInt("mStatus");
        }
        wechatPayPresenter = new WechatPayPresenter(this);
        exchangeOrderPresenter = new ExchangeOrderPresenter(this);
        reqModel = new ExchangeOrderReqModel();
        reqModel.setStatus(mStatus);
        page = 1;
        reqModel.setPageNo(page);
        reqModel.setPageSize(10);
        initWidget();
        // The first load runs only with a network connection; otherwise the loading animation
        // stops and the no-network layout appears, and tapping that layout retries.
        if (NetworkUtils.isNetwork(mContext)) {
            exchangeOrderPresenter.getOrderList(reqModel);
        } else {
            loadingViewRoot.setVisibility(View.GONE);
            lottieLoadingView.cancelAnimation();
            layoutNoNetWork.setVisibility(View.VISIBLE);
        }

        payInfoPresenter = new PayInfoPresenter(this);
        //监听线下支付成功
        LiveEventBus.get("OFFLINE_SUCCESS", String.class)
                .observe(getViewLifecycleOwner(), event -> {
                    // After an offline-pay success event, the fragment reloads from page 1 with
                    // size page * 10 and leaves page unchanged. For example, after three pages one
                    // request asks for 30 rows, and the next loadMore still asks for page 4.
                    // Observing with the view lifecycle owner ends delivery when the view is
                    // destroyed.
                    showNormalLoadingDialog(R.string.loading);
                    dataList.clear();
                    adapter.notifyDataSetChanged();
                    reqModel.setPageNo(1);
                    reqModel.setPageSize(page * 10);
                    exchangeOrderPresenter.getOrderList(reqModel);
                });

        //监听微信支付成功
        LiveEventBus.get("WECHAT_PAY_SUCCESS", String.class)
                .observe(getViewLifecycleOwner(), event -> {
                    // Same whole-list reload as the offline event, triggered by a WeChat pay
                    // success event.
                    showNormalLoadingDialog(R.string.loading);
                    dataList.clear();
                    adapter.notifyDataSetChanged();
                    reqModel.setPageNo(1);
                    reqModel.setPageSize(page * 10);
                    exchangeOrderPresenter.getOrderList(reqModel);
                });
    }

    private void initWidget() {
        layoutRefresh.setOnRefreshListener(layout -> refresh(layout));//刷新
        layoutRefresh.setOnLoadMoreListener(layout -> loadMore(layout));//加载更多
        // The loading animation stays visible until success or fail hides it.
        loadingViewRoot.setVisibility(View.VISIBLE);
        lottieLoadingView.playAnimation();
        //初始化rv
        rvContent.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The footer is inflated against rvContent, without being attached, so it gets proper
        // layout params; success attaches it when a page is short.
        footerView = LayoutInflater.from(mContext).inflate(R.layout.item_have_no_data_new, rvContent, false);
        adapter = new ExchangeOrderFragmentAdapter(dataList, mContext);
        rvContent.setAdapter(adapter);
        //监听事件
        adapter.setOnItemClickListener(new ExchangeOrderFragmentAdapter.OnItemClickListener() {
            //item点击查看详情
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // The detail screen uses request code 1001; onActivityResult reloads only when it
                // returns result code 1001.
                bundle.putString("orderNo", dataList.get(position).getOrderNo());
                goToActivityForResult(ExchangeOrderDetailAct.class, bundle, 1001);

            }

            //取消
            @Override
            public void onCancelClick(final String orderNo, final int position) {
                // Only the confirm button stores cancelOrderNo and sends cancelOrder; the other
                // button just closes the dialog.
                new PayResultDialog.Builder(mContext)
                        .setMessage(4, "是否取消订单")
                        .setNegativeButton((dialog, which) -> dialog.dismiss())
                        .setPositiveButton((dialog, which) -> {
                            dialog.dismiss();
                            cancelOrderNo = orderNo;
                            exchangeOrderPresenter.cancelOrder(orderNo, position);
                        }).show();
            }

            //付款
            @Override
            public void onPayClick(String orderNo, int position, double money) {
                // Order type, number and amount go into fields because the dialogs and later
                // payment callbacks read them from there.
                orderType = dataList.get(position).getOrderType();
                OrderExcChildFragment.this.orderNo = orderNo;
                payMoney = money;
                new SelectPayTypeDialog.Builder(mContext)
                        .setData(null)
                        .setMoney(payMoney, time + 50)
                        .setClose((dialog, which) -> {
                            // Closing the pay-type dialog asks for confirmation. The negative
                            // button dismisses both the confirmation and the pay-type dialog,
                            // while the positive button dismisses only the confirmation, returning
                            // to the choice.
                            new PayResultDialog.Builder(mContext)
                                    .setMessage(3, "是否放弃本次付款")
                                    .setNegativeButton((dialog1, which1) -> {
                                        dialog1.dismiss();
                                        dialog.dismiss();
                                    })
                                    .setPositiveButton((dialog12, which12) -> dialog12.dismiss()).show();
                        })
                        .setSelect((dialog, type) -> {
                            dialog.dismiss();
                            // This dialog gets no method list (setData(null)), and any selection
                            // sends a WeChat pay request for the stored order;
                            // DoubleClickUtils.check suppresses repeated taps.
                            payMethodCode = type;
                            //直接发起微信支付
                            if (!DoubleClickUtils.check()) {
                                wechatPayPresenter.wechatPay(OrderExcChildFragment.this.orderNo);
                            }
                        })
                        .show();
            }

        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads every loaded row in one request, as the pay events do, then tells the parent
        // through callBack so it can update as well.
        if (requestCode == 1001 && resultCode == 1001) {
            dataList.clear();
            adapter.notifyDataSetChanged();
            reqModel.setPageNo(1);
            reqModel.setPageSize(page * 10);
            exchangeOrderPresenter.getOrderList(reqModel);
            if (callBack != null) {
                callBack.callBack();
            }
        }
    }

    //刷新
    private void refresh(RefreshLayout refreshlayout) {
        // Resets page and size to 10, undoing any enlarged page * 10 size left by a reload.
        page = 1;
        reqModel.setPageNo(1);
        reqModel.setPageSize(10);
        exchangeOrderPresenter.getOrderList(reqModel);
    }

    //加载更多
    private void loadMore(RefreshLayout refreshlayout) {
        // The page is raised before the request; on error, success (code 500) or fail lowers it
        // again, so the next load-more asks for the same page.
        page++;
        reqModel.setPageNo(page);
        reqModel.setPageSize(10);
        exchangeOrderPresenter.getOrderList(reqModel);
    }

    @Override
    public void success(int page, int code, List<ExchangeOrderRespModel.ListBean> list) {
        // The view is already unbound, so only the loading dialog is closed.
        if (layoutRefresh == null) {
            dismissNormalLoadingDialog();
            return;
        }
        layoutRefresh.finishLoadMore();
        layoutRefresh.finishRefresh();
        //重置
        tvEmpty.setVisibility(View.GONE);
        rvContent.setVisibility(View.VISIBLE);
        layoutNoNetWork.setVisibility(View.GONE);
        layoutServiceError.setVisibility(View.GONE);
        // This reads the field this.page, not the page parameter. On page 1, rows are replaced
        // instead of appended; reload callers clear dataList themselves because this.page may be
        // above 1.
        if (this.page == 1) {
            dataList.clear();
        }
        if (code == 200) {
            if (list != null && !list.isEmpty()) {
                dataList.addAll(list);
            }
            // A page of at least 10 rows suggests more may exist, so the footer is removed and
            // load-more enabled; a shorter page shows the footer and stops load-more. A reload of
            // size 30 returning 30 rows therefore keeps load-more on.
            if (list != null && list.size() >= 10) {
                rvContent.removeFooterView();
                layoutRefresh.setEnableLoadMore(true);
            } else {
                rvContent.addFooterView(footerView);
                layoutRefresh.setEnableLoadMore(false);
            }
            //列表动画
            rvContent.setEnterAnimation(mContext, this.page);
            // Shows the empty text only when the first page came back with no rows.
            if (this.page == 1 && dataList.isEmpty()) {//数据为空的情况
                tvEmpty.setVisibility(View.VISIBLE);
                rvContent.setVisibility(View.GONE);
            }
        } else if (code == 500) {
            // A server error undoes the load-more increment. The service-error layout is shown
            // only when no rows remain, so existing rows stay visible. Codes other than 200 and
            // 500 only reset the views.
            if (this.page > 1) {
                this.page--;
            }
            if (dataList.isEmpty()) {//没有数据时显示服务异常
                tvEmpty.setVisibility(View.GONE);
                rvContent.setVisibility(View.GONE);
                layoutNoNetWork.setVisibility(View.GONE);
                layoutServiceError.setVisibility(View.VISIBLE);
            }
        }
        // Runs for every code, so the animation and dialog close whatever the outcome.
        loadingViewRoot.setVisibility(View.GONE);
        lottieLoadingView.cancelAnimation();
        dismissNormalLoadingDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which is why several callbacks check them for null.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void fail(String errorMsg) {
        if (layoutRefresh != null) {
            // isLoading is true only during load-more, so only that case rolls the page back; a
            // refresh already has page 1.
            if (layoutRefresh.isLoading() && page > 1) {
                page--;
            }
            layoutRefresh.finishLoadMore();
            layoutRefresh.finishRefresh();
        }
        // View fields may already be null when the callback arrives after the view is gone; the
        // try keeps such a late callback from crashing. Failures show the empty text, not the
        // error layouts.
        try {
            loadingViewRoot.setVisibility(View.GONE);
            lottieLoadingView.cancelAnimation();
            layoutNoNetWork.setVisibility(View.GONE);
            layoutServiceError.setVisibility(View.GONE);
            if (tvEmpty != null && rvContent != null && page == 1 && dataList.isEmpty()) { //数据为空的情况
                tvEmpty.setVisibility(View.VISIBLE);
                rvContent.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        dismissNormalLoadingDialog();
    }

    //取消
    @Override
    public void successCancel(int code, int position) {
        if (code == 200) {
            // The reported position is replaced by a lookup on cancelOrderNo; a negative index
            // means the order is no longer listed and nothing changes.
            position = ExchangeOrderRespModel.indexOfOrder(dataList, cancelOrderNo);
            if (position < 0) {
                return;
            }
            // The status-0 tab keeps the row and marks it with status -1, a cancelled description
            // and no operation list. Other tabs remove the row and notify the parent.
            if (mStatus == 0) {
                dataList.get(position).setStatus(-1);
                dataList.get(position).setStatusDesc("已取消");
                dataList.get(position).setOprList(null);
                adapter.notifyItemChanged(position);
            } else {
                dataList.remove(position);
                // Once the last row is gone, the footer is removed and load-more is re-enabled.
                if (dataList.isEmpty()) {
                    //移除尾部
                    rvContent.removeFooterView();
                    layoutRefresh.setEnableLoadMore(true);
                }
                adapter.notifyDataSetChanged();
                if (callBack != null) {
                    callBack.callBack();
                }
                if (tvEmpty != null && rvContent != null && dataList.isEmpty()) { //数据为空的情况
                    tvEmpty.setVisibility(View.VISIBLE);
                    rvContent.setVisibility(View.GONE);
                }
            }
        }
    }

    //支付
    @Override
    public void successPM(List<PayMethodRespModel> list) {
        // A null method list shows no dialog; otherwise the pay-type dialog lists the returned
        // methods.
        if (list != null) {
            new SelectPayTypeDialog.Builder(mContext)
                    .setData(list)
                    .setMoney(payMoney, time + 50)
                    .setClose((dialog, which) -> new PayResultDialog.Builder(mContext)
                            .setMessage(3, "是否放弃本次付款")
                            .setNegativeButton((dialog1, which1) -> {
                                dialog1.dismiss();
                                dialog.dismiss();
                            })
                            .setPositiveButton((dialog12, which12) -> dialog12.dismiss()).show())
                    .setSelect((dialog, type) -> {
                        dialog.dismiss();
                        payMethodCode = type;
                        //线下支付的话跳转到添加线下支付的照片添加页面
                        if (payMethodCode.equals("OFFLINE")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("OrderNo", orderNo);
                            bundle.putString("PayMethodCode", payMethodCode);
                            bundle.putInt("Type", orderType);
                            bundle.putDouble("PayMoney", payMoney);
                            goToActivity(OfflinePayActivity.class, bundle);
                        } else if (payMethodCode.equals("APPWEIXIN")) {//微信直接调用微信
                            if (!DoubleClickUtils.check()) {
                                wechatPayPresenter.wechatPay(orderNo);
                            }
                        } else {//钱包支付
                            new InputPayPassDialog.Builder(mContext)
                                    .setSelect((dialogInterface, pass) -> {
                                        // The dialog handle and password are stored for
                                        // successVerify and successPay; the "paying" dialog stays
                                        // up until a verify or pay callback dismisses it.
                                        this.dialogInterface = dialogInterface;
                                        payPassWord = pass;
                                        showNormalLoadingDialog(R.string.paying);
                                        VerifyPasswordModel model = new VerifyPasswordModel();
                                        model.setPassword(pass);
                                        payInfoPresenter.verifyPayPassword(model);
                                    })
                                    .setData(Arrays.asList(getResources().getStringArray(R.array.number)),
                                            Arrays.asList(getResources().getStringArray(R.array.english_letter)))
                                    .setClose((passDialog, which) -> new PayResultDialog.Builder(mContext)
                                            .setMessage(3, "是否放弃本次付款")
                                            .setNegativeButton((dialog1, which1) -> {
                                                dialog1.dismiss();
                                                passDialog.dismiss();
                                            })
                                            .setPositiveButton((dialog12, which12) -> dialog12.dismiss()).show()).show();
                        }
                    }).show();
        }
    }

    @Override
    public void failPM(String errorData) {

    }

    //验证支付密码返回
    @Override
    public void successVerify(int code, String msg) {
        // Code 200 continues straight to payOrder with the stored order fields, keeping the
        // loading dialog up. Code 100504 shows the message. Code 100503 offers the screen for
        // changing the pay password.
        if (code == 200) {
            PayOrderReqModel payOrderReqModel = new PayOrderReqModel();
            payOrderReqModel.setOrderNo(orderNo);
            payOrderReqModel.setType(orderType);
            payOrderReqModel.setPayPassword(payPassWord);
            payOrderReqModel.setPayMethodCode(payMethodCode);
            payInfoPresenter.payOrder(payOrderReqModel);
        } else if (code == 100504) {
            dismissNormalLoadingDialog();
            ToastUtils.showShortCenterToast(msg);
        } else if (code == 100503) {
            dismissNormalLoadingDialog();
            new PayResultDialog.Builder(mContext)
                    .setMessage(1, "密码输错3次 已冻结")
                    .setNegativeButton((dialog, which) -> dialog.dismiss())
                    .setPositiveButton((dialog, which) -> {
                        dialog.dismiss();
                        goToActivity(ModifyPayPasswordStep1.class);
                    }).show();
        }
    }


    @Override
    public void failVerify(String errorData) {
        // Closes the loading dialog and shows the error text only when it is not blank.
        dismissNormalLoadingDialog();
        if (!StringUtils.isBlank(errorData)) {
            ToastUtils.showShortCenterToast(errorData);
        }

    }

    // 支付
    @Override
    public void successPay(int code, String msg) {
        // On success the message is shown, the password dialog closed and every loaded row
        // reloaded; success() later closes the loading dialog. Any other code closes the loading
        // dialog and shows the message.
        if (code == 200) {
            if (!StringUtils.isBlank(msg)) {
                ToastUtils.showShortCenterToast(msg);
            }
            if (dialogInterface != null) {
                dialogInterface.dismiss();
            }
            dataList.clear();
            adapter.notifyDataSetChanged();
            reqModel.setPageNo(1);
            reqModel.setPageSize(page * 10);
            exchangeOrderPresenter.getOrderList(reqModel);
        } else {
            dismissNormalLoadingDialog();
            if (!StringUtils.isBlank(msg)) {
                ToastUtils.showShortCenterToast(msg);
            }
        }
    }

    @Override
    public void failPay(String errorData) {
        // Closes the loading dialog and shows the error text only when it is not blank.
        dismissNormalLoadingDialog();
        if (!StringUtils.isBlank(errorData)) {
            ToastUtils.showShortCenterToast(errorData);
        }
    }

    @OnClick({R.id.layout_no_network, R.id.layout_service_error})
    public void onViewClicked(View view) {
        // The no-network retry runs only when a connection exists and replays the loading
        // animation; the service-error retry skips both. Both restart from page 1 with size 10.
        switch (view.getId()) {
            case R.id.layout_no_network:
                if (NetworkUtils.isNetwork(mContext)) {
                    if (!DoubleClickUtils.check()) {
                        loadingViewRoot.setVisibility(View.VISIBLE);
                        lottieLoadingView.playAnimation();
                        page = 1;
                        reqModel.setPageNo(page);
                        reqModel.setPageSize(10);
                        exchangeOrderPresenter.getOrderList(reqModel);
                    }
                }
                break;
            case R.id.layout_service_error:
                if (!DoubleClickUtils.check()) {
                    page = 1;
                    reqModel.setPageNo(page);
                    reqModel.setPageSize(10);
                    exchangeOrderPresenter.getOrderList(reqModel);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reloads only when a connection exists and one of the error layouts is visible, so a list
     * already showing is left alone.
     */
    void reloadData() {
        if (NetworkUtils.isNetwork(mContext)) {
            if (layoutNoNetWork.getVisibility() == View.VISIBLE || layoutServiceError.getVisibility() == View.VISIBLE) {
                page = 1;
                reqModel.setPageNo(page);
                reqModel.setPageSize(10);
                exchangeOrderPresenter.getOrderList(reqModel);
            }
        }
    }

    @Override
    public void failWechatPay(String errorMessage) {
        ToastUtils.showShortCenterToast(errorMessage);
    }
}
