/*
 * Shows one tab of the user's order list, paging through results from OrderListPresenter ten at a
 * time with pull-to-refresh and load-more, and lets the user cancel or pay an order. Presenter
 * callbacks such as success, fail and successCancel update the shared dataList that the adapter
 * renders and switch between the loading, empty, no-network and service-error views. Paying runs
 * as a chain: onPayClick stores the order, successPM opens the method and password dialogs, and
 * successVerify and successPay complete it, all through fields the steps share.
 */
package com.misalix.fragment.mine;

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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.misalix.R;
import com.misalix.adapter.MyOrderQueryFragmentAdapter;
import com.misalix.base.BaseFragment;
import com.misalix.function.bright.BrightViewLogisticsAct;
import com.misalix.function.my.ModifyPayPasswordStep1;
import com.misalix.function.my.myorder.MyOrderAct;
import com.misalix.function.shops.order.OrderDetailAct;
import com.misalix.model.req.OrderListReqModel;
import com.misalix.model.req.PayOrderReqModel;
import com.misalix.model.resp.OrderListRespModel;
import com.misalix.model.resp.PayMethodRespModel;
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
 * @description: 我的订单
 */
public class MyOrderFragment extends BaseFragment implements IOrderListView, IPayInfoView, PhpPayContract.IView {

    @BindView(R.id.loading_view_root)
    RelativeLayout loadingViewRoot;
    @BindView(R.id.lottie_loading_view)
    LottieAnimationView lottieLoadingView;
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

    /**
     * Renders dataList directly, so every change to that list must be followed by a notify call on
     * this adapter.
     */
    private MyOrderQueryFragmentAdapter adapter;
    private OrderListPresenter orderListPresenter;
    /**
     * Status for this tab, read from the "mStatus" argument and sent with each list request; in
     * successCancel, 0 keeps a cancelled order in place while other values remove it.
     */
    private int mStatus;
    /**
     * One request object reused for every list call; page number and page size are changed on it
     * in place before each request.
     */
    private OrderListReqModel reqModel;
    private PayInfoPresenter payInfoPresenter;
    /**
     * orderNo, payMoney and orderType describe the order being paid; onPayClick sets them and the
     * later pay dialogs and successVerify read them.
     */
    private String orderNo;
    private double payMoney;
    private int orderType;
    private PhpPayPresenter phpPayPresenter;
    private List<OrderListRespModel.ListBean> dataList;
    /**
     * Set just before phpCancelOrder and read by successCancel; only the latest confirmed cancel
     * is kept.
     */
    private String cancelOrderNo;
    /**
     * payMethodCode and payPassWord are saved from the pay dialogs so successVerify can build the
     * PayOrderReqModel.
     */
    private String payMethodCode;
    private String payPassWord;
    //输入密码框
    private DialogInterface dialogInterface;

    private Unbinder mUnbinder;
    /**
     * Derived in onPayClick, never below zero, and passed to the pay method dialog with 50 added.
     */
    private long time;
    private MyOrderAct.ContactInterface callBack;

    /**
     * 1-based index of the last page requested; loadMore raises it before the call and the failure
     * paths lower it again.
     */
    private int page = 1;
    /**
     * Shown under the list once a page comes back with fewer than ten orders.
     */
    private View footerView;

    /**
     * Builds a new fragment carrying the status in its arguments; the receiver instance is not
     * touched.
     */
    public MyOrderFragment newInstance(int status) {
        Bundle args = new Bundle();
        args.putInt("mStatus", status);
        MyOrderFragment fragment = new MyOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Empties the visible list, then autoRefresh fires the refresh listener, which reloads page 1.
     */
    public void setRefresh() {
        if(dataList!=null)
            if(!dataList.isEmpty())
                dataList.clear();
        if (adapter != null) adapter.notifyDataSetChanged();
        if (layoutRefresh != null) layoutRefresh.autoRefresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_pager_order, null, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    public void setCallBack(MyOrderAct.ContactInterface callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Created before initWidget so the adapter holds this same list instance for its whole
        // life.
        dataList = new ArrayList<>();

        if (getArguments() != null) {
            mStatus = getArguments().getInt("mStatus");
        }
        phpPayPresenter = new PhpPayPresenter(this);
        payInfoPresenter = new PayInfoPresenter(this);
        orderListPresenter = new OrderListPresenter(this);
        reqModel = new OrderListReqModel();
        // Page size starts at 10; success and fail put it back to 10 after onActivityResult
        // enlarges it.
        reqModel.setType(2);
        reqModel.setStatus(mStatus);
        page = 1;
        reqModel.setPageNo(page);
        reqModel.setPageSize(10);
        tvEmpty.setVisibility(View.GONE);
        initWidget();
        // Without a connection no request is made; the loading view is hidden and the no-network
        // panel, whose click retries, is shown.
        if (NetworkUtils.isNetwork(mContext)) {
            orderListPresenter.getOrderList(reqModel, -1);
        } else {
            loadingViewRoot.setVisibility(View.GONE);
            lottieLoadingView.cancelAnimation();
            layoutNoNetWork.setVisibility(View.VISIBLE);
        }
    }

    private void initWidget() {
        layoutRefresh.setOnRefreshListener(this::refresh);
        layoutRefresh.setOnLoadMoreListener(this::loadMore);
        loadingViewRoot.setVisibility(View.VISIBLE);
        lottieLoadingView.playAnimation();
        rvContent.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Inflated with rvContent as parent but not attached; success adds or removes it depending
        // on the page length.
        footerView = LayoutInflater.from(mContext).inflate(R.layout.item_have_no_data_new, rvContent, false);
        adapter = new MyOrderQueryFragmentAdapter(dataList, mContext);
        rvContent.setAdapter(adapter);
        adapter.setOnItemClickListener(new MyOrderQueryFragmentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("orderNo", dataList.get(position).getOrderNo());
                // Request code 1001 is matched in onActivityResult, which reloads the list when
                // the detail screen returns result 1001.
                goToActivityForResult(OrderDetailAct.class, bundle, 1001);
            }

            @Override
            public void onLookLogistics(String logistics, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("orderNo", dataList.get(position).getOrderNo());
                goToActivity(BrightViewLogisticsAct.class, bundle);
            }

            @Override
            public void onCancelClick(final String orderNumber, final int position) {
                // The cancel request is sent only from the positive button; the negative button
                // just closes the dialog.
                new PayResultDialog.Builder(mContext)
                        .setMessage(4, "是否取消订单")
                        .setNegativeButton(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Order type and the useReplenish flag are read at confirm time. The
                        // order number is kept so successCancel finds the row again if the list
                        // was reloaded.
                        cancelOrderNo = orderNumber;
                        orderListPresenter.phpCancelOrder(orderNumber, String.valueOf(dataList.get(position).getOrderType()), dataList.get(position).getUseReplenish(), position);
                    }
                })
                        .show();
            }

            @Override
            public void onPayClick(final String orderNumber, final int position, double money) {
                orderType = dataList.get(position).getOrderType();
                // Stores intervalTime minus the parsed createTime, clamped at zero; for example
                // 1800 and 1000 give 800, while 900 and 1000 give 0.
                time = (dataList.get(position).getIntervalTime() - TimeUtils.stringToLong(dataList.get(position).getCreateTime())) > 0 ? dataList.get(position).getIntervalTime() - TimeUtils.stringToLong(dataList.get(position).getCreateTime()) : 0;
                orderNo = orderNumber;
                payMoney = money;
                // Only fetches the pay methods; successPM continues the flow with the stored order
                // fields.
                payInfoPresenter.getPayMethodList(orderNo);
            }

        });

    }

    @OnClick({R.id.layout_no_network, R.id.layout_service_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 网络出错
            case R.id.layout_no_network:
                // Retries only when a connection is now available and the tap is not a repeat;
                // otherwise the panel stays.
                if (NetworkUtils.isNetwork(mContext)) {
                    if (DoubleClickUtils.check()) return;
                    loadingViewRoot.setVisibility(View.VISIBLE);
                    lottieLoadingView.playAnimation();
                    page = 1;
                    reqModel.setPageNo(1);
                    orderListPresenter.getOrderList(reqModel, -1);
                }
                break;
            case R.id.layout_service_error:
                // Unlike the no-network panel, this retry skips the connection check and the
                // loading animation.
                if (DoubleClickUtils.check()) return;
                page = 1;
                reqModel.setPageNo(1);
                orderListPresenter.getOrderList(reqModel, -1);
                break;
            default:
                break;
        }
    }

    private void refresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh always restarts at page 1; success clears dataList for page 1 before
        // adding the results.
        page = 1;
        reqModel.setPageNo(1);
        orderListPresenter.getOrderList(reqModel, -1);
    }

    private void loadMore(RefreshLayout refreshLayout) {
        // Page is raised before the request; a code 500 in success, or fail while load more is
        // running, lowers it again so the next attempt asks for the same page.
        page++;
        reqModel.setPageNo(page);
        orderListPresenter.getOrderList(reqModel, -1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) mUnbinder.unbind();
    }

    public void reloadData() {
        // Only retries when an error panel is showing, so an already loaded list is not reloaded.
        if (NetworkUtils.isNetwork(mContext) && (layoutNoNetWork.getVisibility() == View.VISIBLE || layoutServiceError.getVisibility() == View.VISIBLE)) {
            page = 1;
            reqModel.setPageNo(1);
            orderListPresenter.getOrderList(reqModel, -1);
        }
    }

    @Override
    public void success(int code, List<OrderListRespModel.ListBean> list) {
        loadingViewRoot.setVisibility(View.GONE);
        lottieLoadingView.cancelAnimation();
        layoutRefresh.finishLoadMore();
        layoutRefresh.finishRefresh();
        // Restores the normal page size in case onActivityResult asked for several pages in one
        // call.
        reqModel.setPageSize(10);
        layoutNoNetWork.setVisibility(View.GONE);
        layoutServiceError.setVisibility(View.GONE);
        // On page 1 the old rows are dropped whatever the response code, so a code 500 on page 1
        // ends with an empty list and the service-error panel.
        if (page == 1) {
            dataList.clear();
        }
        if (code == 200) {
            if (list != null && !list.isEmpty())
                dataList.addAll(list);
            // A full page of ten or more means more may follow; fewer, for example 4 rows on page
            // 2, adds the no-data footer and turns off load more.
            if (list != null && list.size() >= 10) {
                rvContent.removeFooterView();
                layoutRefresh.setEnableLoadMore(true);
            } else {
                rvContent.addFooterView(footerView);
                layoutRefresh.setEnableLoadMore(false);
            }
            adapter.notifyDataSetChanged();
            // The empty text appears only when the first page is empty, never after a short later
            // page.
            if (page == 1 && dataList.isEmpty()) {
                tvEmpty.setVisibility(View.VISIBLE);
                rvContent.setVisibility(View.GONE);
            } else {
                tvEmpty.setVisibility(View.GONE);
                rvContent.setVisibility(View.VISIBLE);
            }
        } else if (code == 500) {
            // Undoes the increment made by loadMore; for example a failed page 3 leaves page at 2.
            if (page > 1) page--;
            if (dataList.isEmpty()) {
                tvEmpty.setVisibility(View.GONE);
                rvContent.setVisibility(View.GONE);
                layoutNoNetWork.setVisibility(View.GONE);
                layoutServiceError.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void successCancel(int code, int position) {
        if (code == 200) {
            // The position argument is replaced by a lookup of cancelOrderNo; a negative result
            // means the order is no longer listed and nothing changes.
            position = OrderListRespModel.indexOfOrder(dataList, cancelOrderNo);
            if (position < 0) {
                return;
            }
            // With status 0 the row stays and is rewritten as voided with no operations; other
            // tabs drop it and tell the activity through callBack.
            if (mStatus == 0) {
                dataList.get(position).setStatus(0);
                dataList.get(position).setStatusDesc("已作废");
                dataList.get(position).setOprList(null);
                adapter.notifyItemChanged(position);
            } else {
                dataList.remove(position);
                if (dataList.isEmpty()) {
                    // After the last row goes, the footer is removed and load more is turned back
                    // on.
                    rvContent.removeFooterView();
                    layoutRefresh.setEnableLoadMore(true);
                }
                adapter.notifyDataSetChanged();
                if (callBack != null) callBack.callBack();
            }
        }
    }

    @Override
    public void fail(String msg) {
        if (layoutRefresh != null) {
            // Only a failed load-more lowers page; a failed refresh stays at page 1.
            if (layoutRefresh.isLoading() && page > 1) page--;
            layoutRefresh.finishLoadMore();
            layoutRefresh.finishRefresh();
        }
        // Any exception from the view updates is printed and swallowed, so the page size reset
        // below still runs.
        try {
            loadingViewRoot.setVisibility(View.GONE);
            lottieLoadingView.cancelAnimation();
            layoutNoNetWork.setVisibility(View.GONE);
            layoutServiceError.setVisibility(View.GONE);
            if (tvEmpty != null && rvContent != null && page == 1 && dataList.isEmpty()) {
                tvEmpty.setVisibility(View.VISIBLE);
                rvContent.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        reqModel.setPageSize(10);
    }

    @Override
    public void successPM(List<PayMethodRespModel> data) {
        if (data != null) {
            // Nothing opens when the method list is null. Closing this dialog asks for
            // confirmation: its negative button closes both dialogs, its positive button only the
            // confirmation.
            new SelectPayTypeDialog.Builder(mContext).setData(data).setMoney(payMoney, time + 50)
                    .setClose(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, int which) {
                            new PayResultDialog.Builder(mContext).setMessage(3, "是否放弃本次付款")
                                    .setNegativeButton(new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface confirmDialog, int which) {
                                            confirmDialog.dismiss();
                                            dialog.dismiss();
                                        }
                                    }).setPositiveButton(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface confirmDialog, int which) {
                                    confirmDialog.dismiss();
                                }
                            }).show();
                        }
                    }).setSelect((dialog, payMethodCode) -> {
                dialog.dismiss();
                MyOrderFragment.this.payMethodCode = payMethodCode;
                // The chosen method opens the password dialog, fed the number and letter string
                // arrays; each entered password is saved with its dialog so successPay can close
                // it, then sent to phpPayOrder.
                new InputPayPassDialog.Builder(mContext).setSelect((dialogInterface, payPassWord) -> {
                    MyOrderFragment.this.dialogInterface = dialogInterface;
                    MyOrderFragment.this.payPassWord = payPassWord;
                    phpPayPresenter.phpPayOrder(payPassWord, payMethodCode, String.valueOf(orderType), orderNo, null);
                }).setData(Arrays.asList(getResources().getStringArray(R.array.number)), Arrays.asList(getResources().getStringArray(R.array.english_letter)))
                        .setClose(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface passDialog, int which) {
                                // Same confirmation as for the method dialog: negative closes
                                // both, positive keeps the password dialog open.
                                new PayResultDialog.Builder(mContext).setMessage(3, "是否放弃本次付款")
                                        .setNegativeButton(new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface confirmDialog, int which) {
                                                confirmDialog.dismiss();
                                                passDialog.dismiss();
                                            }
                                        }).setPositiveButton(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface confirmDialog, int which) {
                                        confirmDialog.dismiss();
                                    }
                                }).show();
                            }
                        }).show();
            }).show();
        }
    }

    @Override
    public void failPM(String msg) {

    }

    @Override
    public void successVerify(int code, String msg) {
        // Code 200 builds the pay request from the fields stored in onPayClick and the two
        // dialogs; 100504 only shows the message, and 100503 offers a dialog whose positive button
        // opens ModifyPayPasswordStep1.
        if (code == 200) {
            //验证通过调起支付
            PayOrderReqModel payOrderReqModel = new PayOrderReqModel();
            payOrderReqModel.setOrderNo(orderNo);
            payOrderReqModel.setType(orderType);
            payOrderReqModel.setPayPassword(payPassWord);
            payOrderReqModel.setPayMethodCode(payMethodCode);
            payInfoPresenter.payOrder(payOrderReqModel);
        } else if (code == 100504) {
            ToastUtils.showShortCenterToast(msg);
        } else if (code == 100503) {
            new PayResultDialog.Builder(mContext).setMessage(1, "密码输错3次 已冻结")
                    .setNegativeButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    goToActivity(ModifyPayPasswordStep1.class);
                }
            }).show();
        }
    }

    @Override
    public void failVerify(String msg) {
        if (!StringUtils.isBlank(msg)) {
            ToastUtils.showShortCenterToast(msg);
        }
    }

    @Override
    public void successPay(int code, String msg) {
        // After a successful payment the saved password dialog is closed and autoRefresh reloads
        // page 1.
        if (code == 200) {
            if (!StringUtils.isBlank(msg)) {
                ToastUtils.showShortCenterToast(msg);
            }
            if (dialogInterface != null) {
                dialogInterface.dismiss();
            }
            layoutRefresh.autoRefresh();
        }
    }

    @Override
    public void failPay(String msg) {
        if (!StringUtils.isBlank(msg)) {
            ToastUtils.showShortCenterToast(msg);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 1001; other results leave the list as
        // it is.
        if (requestCode == 1001 && resultCode == 1001) {
            dataList.clear();
            adapter.notifyDataSetChanged();
            // reload every page loaded so far in a single request
            reqModel.setPageNo(1);
            // Fetches every loaded page at once: with page 3, page 1 is asked with size 30, page
            // stays 3, and success resets the size to 10 so the next load more asks for page 4.
            reqModel.setPageSize(page * 10);
            orderListPresenter.getOrderList(reqModel, -1);
        }
    }

}
