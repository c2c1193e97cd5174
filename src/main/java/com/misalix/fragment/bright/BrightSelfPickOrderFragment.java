/*
 * Shows one status tab of a paged order list, loading ten orders at a time through
 * OrderListPresenter and rendering them with OrderQueryFragmentAdapter inside a pull-to-refresh
 * layout. The result callbacks switch between the list and the empty, no-network, service-error
 * and loading views. onActivityCreated must run after onCreateView has bound the views, because it
 * builds the shared list, presenters and request model and starts the first load. Refresh,
 * load-more, retry taps and the callbacks all share the page counter, the reused request model and
 * dataList. A row's pay button starts a chain of a pay-method dialog, a password dialog and the
 * pay presenters, while cancelling an order or returning from order details updates or reloads the
 * same list.
 */
package com.misalix.fragment.bright;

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
import com.misalix.adapter.OrderQueryFragmentAdapter;
import com.misalix.base.BaseFragment;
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
 * Serves as the view for three presenters, and every callback assumes onActivityCreated has
 * already created dataList, the adapter and the request model.
 */
public class BrightSelfPickOrderFragment extends BaseFragment implements IOrderListView, IPayInfoView, PhpPayContract.IView {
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
    /**
     * Status filter read from the "mStatus" argument. A value of 0 also makes a cancelled order
     * stay in the list, marked in place, instead of being removed.
     */
    private int mStatus;
    /**
     * Shared with the adapter by reference, so each change here is followed by a notify call on
     * the adapter.
     */
    private List<OrderListRespModel.ListBean> dataList;
    /**
     * Order number from the last confirmed cancel. successCancel uses it to find the row again.
     */
    private String cancelOrderNo;
    private OrderQueryFragmentAdapter adapter;
    private OrderListPresenter orderListPresenter;
    private PayInfoPresenter payInfoPresenter;
    /**
     * One-based number of the last requested page. With a page size of 10, page 3 means up to 30
     * orders are on screen.
     */
    private int page = 1;
    private OrderListReqModel reqModel;
    /**
     * Password from the last password dialog, reused by successVerify to build the pay request.
     */
    private String payPassWord;
    private MyOrderAct.ContactInterface callBack;
    /**
     * The password dialog that submitted the payment, kept so successPay can close it.
     */
    private DialogInterface dialogInterface;
    private PhpPayPresenter phpPayPresenter;
    /**
     * Pay method chosen in the select dialog, read by successVerify.
     */
    private String payMethodCode;
    private String orderNo;
    private double payMoney;
    private int orderType;
    /**
     * Remaining pay time: the row's interval time minus its parsed create time, clamped so it is
     * never below zero.
     */
    private long time;
    private View footerView;

    /**
     * Returns a new fragment that carries the status in its arguments. The status only takes
     * effect when onActivityCreated reads it.
     */
    public BrightSelfPickOrderFragment newInstance(int status) {
        Bundle args = new Bundle();
        args.putInt("mStatus", status);
        BrightSelfPickOrderFragment fragment = new BrightSelfPickOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The host callback fires after a cancel removes a row in a tab whose status is not 0.
     */
    public void setCallBack(MyOrderAct.ContactInterface callBack) {
        this.callBack = callBack;
    }

    @Override
    public void success(int flag, List<OrderListRespModel.ListBean> dataList) {
        // Bound views are null after onDestroyView unbinds them, so a response arriving late stops
        // here instead of touching them.
        if (layoutRefresh == null) {
            return;
        }
        // Undoes the load-more page bump on a non-200 answer so the next load-more asks for the
        // same page again. For example, a failing page 2 steps back to 1.
        if (flag != 200 && page > 1 && layoutRefresh.isLoading()) {
            page--;
        }
        loadingViewRoot.setVisibility(View.GONE);
        lottieLoadingView.cancelAnimation();
        layoutRefresh.finishLoadMore();
        layoutRefresh.finishRefresh();
        layoutNoNetWork.setVisibility(View.GONE);
        layoutServiceError.setVisibility(View.GONE);
        if (flag == 200) {
            if (page == 1) {
                this.dataList.clear();
            }
            if (dataList != null && !dataList.isEmpty()) {
                this.dataList.addAll(dataList);
            }
            // Fewer than 10 rows means there is no further page. For example, 7 rows add the end
            // footer and stop load-more, while exactly 10 keep load-more enabled.
            if (dataList == null || dataList.size() < 10) {
                rvContent.addFooterView(footerView);
                layoutRefresh.setEnableLoadMore(false);
            } else {
                rvContent.removeFooterView();
                layoutRefresh.setEnableLoadMore(true);
            }
            adapter.notifyDataSetChanged();
            // The empty text is shown only for a first page with no orders. On later pages an
            // empty answer keeps the existing rows visible.
            if (page == 1 && this.dataList.isEmpty()) {
                tvEmpty.setVisibility(View.VISIBLE);
                rvContent.setVisibility(View.GONE);
            } else {
                tvEmpty.setVisibility(View.GONE);
                rvContent.setVisibility(View.VISIBLE);
            }
        } else if (flag == 500) {
            // The service-error layout only replaces an empty list. When rows are already shown, a
            // 500 leaves them in place.
            if (this.dataList.isEmpty()) {
                tvEmpty.setVisibility(View.GONE);
                rvContent.setVisibility(View.GONE);
                layoutNoNetWork.setVisibility(View.GONE);
                layoutServiceError.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void fail(String errorCode) {
        if (layoutRefresh != null && layoutRefresh.isLoading() && page > 1) {
            page--;
        }
        if (layoutRefresh != null) {
            layoutRefresh.finishLoadMore();
            layoutRefresh.finishRefresh();
        }
        // The view work is wrapped so that an exception here is only printed.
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

    }

    @Override
    public void successVerify(int flag, String msg) {
        if (flag == 200) {
            PayOrderReqModel payOrderReqModel = new PayOrderReqModel();
            payOrderReqModel.setOrderNo(orderNo);
            payOrderReqModel.setType(orderType);
            payOrderReqModel.setPayPassword(payPassWord);
            payOrderReqModel.setPayMethodCode(payMethodCode);
            payInfoPresenter.payOrder(payOrderReqModel);
        } else {
            // Flag 100504 only shows the server message. Flag 100503 opens a dialog whose positive
            // button goes to ModifyPayPasswordStep1. Any other non-200 flag does nothing.
            if (flag == 100504) {
                ToastUtils.showShortCenterToast(msg);
            } else if (flag == 100503) {
                new PayResultDialog.Builder(mContext)
                        .setMessage(1, "密码输错3次 已冻结")
                        .setNegativeButton((dialog, which) -> dialog.dismiss())
                        .setPositiveButton((dialog, which) -> {
                            dialog.dismiss();
                            goToActivity(ModifyPayPasswordStep1.class);
                        }).show();
            }
        }
    }

    @Override
    public void failVerify(String errorCode) {
        if (!StringUtils.isBlank(errorCode)) {
            ToastUtils.showShortCenterToast(errorCode);
        }
    }

    @Override
    public void successPay(int ret, String msg) {
        if (ret == 200) {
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
    public void failPay(String errorMsg) {
        if (!StringUtils.isBlank(errorMsg)) {
            ToastUtils.showShortCenterToast(errorMsg);
        }
    }

    @Override
    public void successPM(List<PayMethodRespModel> payMethodRespModels) {
        if (payMethodRespModels != null) {
            new SelectPayTypeDialog.Builder(mContext)
                    .setData(payMethodRespModels)
                    .setMoney(payMoney, time + 50)
                    .setClose((dialog, which) -> {
                        new PayResultDialog.Builder(mContext)
                                .setMessage(3, "是否放弃本次付款")
                                .setNegativeButton((dialog1, which1) -> {
                                    dialog1.dismiss();
                                    dialog.dismiss();
                                }).setPositiveButton((dialog12, which12) -> dialog12.dismiss()).show();
                    })
                    .setSelect((dialog, payCode) -> {
                        dialog.dismiss();
                        // The chosen method is stored here, and the password dialog's submit sends
                        // it to phpPayOrder with the order type converted to a string.
                        payMethodCode = payCode;
                        new InputPayPassDialog.Builder(mContext)
                                .setSelect((dialog14, password) -> {
                                    // Kept so that successPay can dismiss the password dialog once
                                    // payment succeeds.
                                    dialogInterface = dialog14;
                                    payPassWord = password;
                                    phpPayPresenter.phpPayOrder(password, payCode, String.valueOf(orderType), orderNo, null);
                                })
                                .setData(Arrays.asList(getResources().getStringArray(R.array.number)),
                                        Arrays.asList(getResources().getStringArray(R.array.english_letter)))
                                .setClose((dialog13, which) -> new PayResultDialog.Builder(mContext)
                                        .setMessage(3, "是否放弃本次付款")
                                        .setNegativeButton((dialog14, which1) -> {
                                            dialog14.dismiss();
                                            dialog13.dismiss();
                                        }).setPositiveButton((dialog15, which12) -> dialog15.dismiss()).show()
                                ).show();
                    }).show();

        }
    }

    /**
     * Pay-method errors are ignored and no dialog opens.
     */
    @Override
    public void failPM(String errorMsg) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == 1001) {
            // Cleared here because page stays above 1 in this case and success would otherwise
            // append duplicates rather than replace.
            dataList.clear();
            OrderListReqModel reloadModel = new OrderListReqModel();
            reloadModel.setType(2);
            reloadModel.setStatus(mStatus);
            reloadModel.setPageNo(1);
            reloadModel.setPageSize(page * 10);
            orderListPresenter.getOrderList(reloadModel, -1);
        }
    }

    @Override
    public void successCancel(int status, int position) {
        if (status == 200) {
            position = OrderListRespModel.indexOfOrder(dataList, cancelOrderNo);
            if (position < 0) {
                return;
            }
            // In tab 0 the row stays: its status becomes 0 and its operation list is cleared so it
            // shows no actions.
            if (mStatus == 0) {
                dataList.get(position).setStatus(0);
                dataList.get(position).setStatusDesc("已作废");
                dataList.get(position).setOprList(null);
                adapter.notifyItemChanged(position);
            } else {
                dataList.remove(position);
                // When the last row is removed, the footer goes and load-more is re-enabled.
                if (dataList.isEmpty()) {
                    rvContent.removeFooterView();
                    layoutRefresh.setEnableLoadMore(true);
                }
                adapter.notifyDataSetChanged();
                if (callBack != null) {
                    callBack.callBack();
                }
            }
        }
    }

    /**
     * Clears the shown rows first so stale orders vanish, then autoRefresh reloads page 1. The
     * null checks allow calls before the list or views exist.
     */
    public void setRefresh() {
        if (dataList != null && !dataList.isEmpty()) {
            dataList.clear();
            adapter.notifyDataSetChanged();
        }
        if (layoutRefresh != null) {
            layoutRefresh.autoRefresh();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_pager_order, null);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        dataList = new ArrayList<>();
        if (getArguments() != null) {
            mStatus = getArguments().getInt("mStatus");
        }
        phpPayPresenter = new PhpPayPresenter(this);
        payInfoPresenter = new PayInfoPresenter(this);
        orderListPresenter = new OrderListPresenter(this);
        reqModel = new OrderListReqModel();
        // The request model is reused by every later load except onActivityResult, which builds
        // its own. Only pageNo changes.
        reqModel.setType(2);
        reqModel.setStatus(mStatus);
        reqModel.setPageNo(page);
        reqModel.setPageSize(10);
        initWidget();
        // Without a network, hides the loader and shows the no-network layout, which retries
        // through onViewClicked when tapped.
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
        // Inflated once and attached by success when the last page arrives.
        footerView = LayoutInflater.from(mContext).inflate(R.layout.item_have_no_data_new, rvContent, false);
        adapter = new OrderQueryFragmentAdapter(dataList, mContext);
        rvContent.setAdapter(adapter);
        adapter.setOnItemClickListener(new OrderQueryFragmentAdapter.OnItemClickListener() {
            @Override
            public void onCancelClick(String orderNo, int position) {
                new PayResultDialog.Builder(mContext)
                        .setMessage(4, "是否取消订单")
                        .setNegativeButton((dialog, which) -> dialog.dismiss())
                        .setPositiveButton((dialog, which) -> {
                            dialog.dismiss();
                            cancelOrderNo = orderNo;
                            orderListPresenter.phpCancelOrder(orderNo, String.valueOf(dataList.get(position).getOrderType()), dataList.get(position).getUseReplenish(), position);
                        }).show();
            }

            @Override
            public void onPayClick(String orderNo, int position, double refundsMoney) {
                orderType = dataList.get(position).getOrderType();
                time = dataList.get(position).getIntervalTime() - TimeUtils.stringToLong(dataList.get(position).getCreateTime()) > 0 ? dataList.get(position).getIntervalTime() - TimeUtils.stringToLong(dataList.get(position).getCreateTime()) : 0;
                BrightSelfPickOrderFragment.this.orderNo = orderNo;
                payMoney = refundsMoney;
                payInfoPresenter.getPayMethodList(BrightSelfPickOrderFragment.this.orderNo);
            }

            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("orderNo", dataList.get(position).getOrderNo());
                goToActivityForResult(OrderDetailAct.class, bundle, 1001);
            }
        });
    }

    /**
     * Setting page to 1 makes success replace the list instead of appending to it.
     */
    private void refresh(RefreshLayout refreshLayout) {
        page = 1;
        reqModel.setPageNo(page);
        orderListPresenter.getOrderList(reqModel, -1);
    }

    private void loadMore(RefreshLayout refreshLayout) {
        // The page is raised before the request and stepped back if the load-more fails. success
        // also reads page to decide whether to clear the list.
        page = page + 1;
        reqModel.setPageNo(page);
        orderListPresenter.getOrderList(reqModel, -1);
    }

    @OnClick({R.id.layout_no_network, R.id.layout_service_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_no_network:
                if (NetworkUtils.isNetwork(mContext)) {
                    if (DoubleClickUtils.check()) return;
                    loadingViewRoot.setVisibility(View.VISIBLE);
                    lottieLoadingView.playAnimation();
                    page = 1;
                    reqModel.setPageNo(page);
                    orderListPresenter.getOrderList(reqModel, -1);
                }
                break;
            case R.id.layout_service_error:
                if (DoubleClickUtils.check()) return;
                page = 1;
                reqModel.setPageNo(page);
                orderListPresenter.getOrderList(reqModel, -1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * Reloads page 1 only when a network is present and an error layout is visible; otherwise it
     * does nothing.
     */
    public void reloadData() {
        if (NetworkUtils.isNetwork(mContext)) {
            if (layoutNoNetWork.getVisibility() == View.VISIBLE || layoutServiceError.getVisibility() == View.VISIBLE) {
                page = 1;
                reqModel.setPageNo(page);
                orderListPresenter.getOrderList(reqModel, -1);
            }
        }

    }
}
