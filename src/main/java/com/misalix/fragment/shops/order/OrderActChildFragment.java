/*
 * Shows a paged list of activity orders, filtered by a status and an optional activity id, and
 * lets the user open, cancel or pay each order. ActOrderPresenter loads the rows, and its success
 * and fail callbacks fill dataList, the list shared with the adapter, and switch between the list,
 * empty text, loading, no-network and service-error layers. The fields page, loadingMore and
 * reqModel are shared by every load path: each path sets pageNo and pageSize on reqModel before
 * calling the presenter, and a failed load-more steps page back. A payment event, or a result from
 * the detail screen, reloads every page already shown in a single request, and cancel results are
 * matched back to their row by orderNo. onCreateView must bind the views before onViewCreated uses
 * them.
 */
package com.misalix.fragment.shops.order;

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
import com.misalix.adapter.ActOrderFragmentAdapter;
import com.misalix.base.BaseFragment;
import com.misalix.function.pay.OfflinePayActivity;
import com.misalix.function.shops.order.ActOrderDetailAct;
import com.misalix.model.php.PhpActOrderListReqModel;
import com.misalix.model.php.PhpActOrderListRespModel;
import com.misalix.model.resp.PayMethodRespModel;
import com.misalix.net.imp.common.wechatpay.WechatPayContract;
import com.misalix.net.imp.common.wechatpay.WechatPayPresenter;
import com.misalix.net.imp.php.business.order.activity.ActOrderContract;
import com.misalix.net.imp.php.business.order.activity.ActOrderPresenter;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.NetworkUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.XCRecyclerView;
import com.misalix.widget.dialog.PayResultDialog;
import com.misalix.widget.dialog.SelectPayTypeDialog;

import java.util.ArrayList;
import java.util.List;

public class OrderActChildFragment extends BaseFragment implements
        ActOrderContract.IView, WechatPayContract.IView {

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

    /**
     * Released in onDestroyView, which nulls every bound view field.
     */
    private Unbinder mUnbinder;
    private ActOrderPresenter orderPresenter;
    private WechatPayPresenter wechatPayPresenter;
    private ActOrderFragmentAdapter adapter;
    //页码
    private int page = 1;
    /**
     * True only while a load-more request is in flight. It tells success and fail whether a failed
     * result must undo the page increment.
     */
    private boolean loadingMore;
    /**
     * A status of "0" keeps cancelled rows in place, marked as cancelled; any other status removes
     * them (see successCancel).
     */
    private String mStatus;
    private View footerView;
    /**
     * A value of 0 means no activity filter, and is sent as null.
     */
    private long activityId;
    private List<PhpActOrderListRespModel.ListBean> dataList;
    /**
     * The orderNo of the most recent cancel request, used to find its row when the result arrives.
     */
    private String cancelOrderNo;
    /**
     * A single request object is reused by every load, so each caller must set both the page
     * number and the page size.
     */
    private PhpActOrderListReqModel reqModel;
    /**
     * Told when the order list changes because of a cancel removal or a result from the detail
     * screen.
     */
    private OrderActivityFragment.ContactInterface callBack;

    public OrderActChildFragment() {
    }

    /**
     * Builds and returns a separate fragment; the instance it is called on is not touched. The
     * arguments are read back in onViewCreated.
     */
    public OrderActChildFragment newInstance(String status, long activityId) {
        Bundle args = new Bundle();
        args.putString("mStatus", status);
        args.putLong("activityId", activityId);
        OrderActChildFragment fragment = new OrderActChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Empties the list and starts the refresh layout's auto refresh, which fires the refresh
     * listener and so calls refresh(). The null checks allow calls before the view exists.
     */
    void setRefresh() {
        if (dataList != null && !dataList.isEmpty()) {
            dataList.clear();
        }
        if (adapter != null) adapter.notifyDataSetChanged();
        if (layoutRefresh != null) {
            layoutRefresh.autoRefresh();
        }
    }

    void setCallBack(OrderActivityFragment.ContactInterface callBack) {
        this.callBack = callBack;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_pager_order, null);
        // ButterKnife.bind creates OrderActChildFragment_ViewBinding, which fills the @BindView
        // fields and wires onViewClicked.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list is created before initWidget, so the adapter and every callback share this one
        // instance.
        dataList = new ArrayList<>();
        if (getArguments() != null) {
            mStatus = getArguments().getString("mStatus");
            activityId = getArguments().getLong("activityId");
        }
        wechatPayPresenter = new WechatPayPresenter(this);
        orderPresenter = new ActOrderPresenter(this);
        reqModel = new PhpActOrderListReqModel();
        // For example, an activityId of 0 sends null, while 42 sends "42".
        reqModel.setActivityId(activityId == 0 ? null : String.valueOf(activityId));
        reqModel.setStatus(mStatus);
        initWidget();
        // Without a network, the loading animation is replaced by the no-network layer, and
        // tapping that layer retries through onViewClicked.
        if (NetworkUtils.isNetwork(mContext)) {
            //请求订单列表
            page = 1;
            reqModel.setPageNo(page);
            reqModel.setPageSize(10);
            orderPresenter.phpActOrderList(reqModel);
        } else {
            loadingViewRoot.setVisibility(View.GONE);
            lottieLoadingView.cancelAnimation();
            layoutNoNetWork.setVisibility(View.VISIBLE);
        }
        // Both observers follow the view's lifecycle and rebuild every page loaded so far in one
        // request. For example, with page 3 the request has pageNo 1 and pageSize 30. page stays
        // at 3, so success does not clear the list again and the next load-more asks for page 4.
        LiveEventBus.get("OFFLINE_SUCCESS", String.class).observe(getViewLifecycleOwner(), suc -> {
            showNormalLoadingDialog(R.string.loading);
            dataList.clear();
            adapter.notifyDataSetChanged();
            reqModel.setPageNo(1);
            reqModel.setPageSize(page * 10);
            orderPresenter.phpActOrderList(reqModel);
        });

        LiveEventBus.get("WECHAT_PAY_SUCCESS", String.class).observe(getViewLifecycleOwner(), suc -> {
            showNormalLoadingDialog(R.string.loading);
           dataList.clear();
            adapter.notifyDataSetChanged();
            reqModel.setPageNo(1);
            reqModel.setPageSize(page * 10);
            orderPresenter.phpActOrderList(reqModel);
        });
    }

    private void initWidget() {
        layoutRefresh.setOnRefreshListener(this::refresh);
        layoutRefresh.setOnLoadMoreListener(this::loadMore);
        loadingViewRoot.setVisibility(View.VISIBLE);
        lottieLoadingView.playAnimation();
        rvContent.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // This footer appears under the list once a response brings fewer than 10 rows.
        footerView = LayoutInflater.from(mContext).inflate(R.layout.item_have_no_data_new, rvContent, false);
        adapter = new ActOrderFragmentAdapter(dataList, mContext);
        rvContent.setAdapter(adapter);

        adapter.setOnItemClickListener(new ActOrderFragmentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // position indexes dataList directly, which is valid because the adapter was built
                // on the same list.
                bundle.putString("orderNo", dataList.get(position).getOrderNo());
                bundle.putInt("goodsId", dataList.get(position).getId());
                // Request code 1001 is the one onActivityResult checks.
                goToActivityForResult(ActOrderDetailAct.class, bundle, 1001);
            }

            @Override
            public void onCancelClick(String orderNo, int position) {
                new PayResultDialog.Builder(mContext)
                        .setMessage(4, "是否取消订单")
                        .setNegativeButton((dialog, id) -> dialog.dismiss())
                        .setPositiveButton((dialog, id) -> {
                            dialog.dismiss();
                            // Cancels by the order's id, not its orderNo. The orderNo is kept so
                            // successCancel finds the row again if the list was reloaded.
                            cancelOrderNo = orderNo;
                            orderPresenter.phpActCancelOrder(dataList.get(position).getId(), position);
                        }).show();
            }

            @Override
            public void onPayClick(String orderNo, int position, double payMoney, long orderId) {
                // Turns the row's channel codes into dialog entries. For example, the codes
                // ["APPWEIXIN","OFFLINE"] produce a WeChat entry and an offline entry.
                List<PayMethodRespModel> list = new ArrayList<>();
                if (dataList.get(position).getPayChannelCodes() != null && dataList.get(position).getPayChannelCodes().size() > 0) {
                    for (String s : dataList.get(position).getPayChannelCodes()) {
                        PayMethodRespModel payMethodRespModel = new PayMethodRespModel();
                        // WECHAT, WEIXIN and APPWEIXIN all share the WeChat label. An unrecognised
                        // code stays -1 and is still added with its code, but without a name or
                        // description.
                        int code = -1;
                        switch (s) {
                            case "WECHAT":
                                code = 0;
                                break;
                            case "WEIXIN":
                                code = 1;
                                break;
                            case "OFFLINE":
                                code = 3;
                                break;
                            case "APPWEIXIN":
                                code = 2;
                                break;
                        }
                        switch (code) {
                            case 0:
                            case 1:
                            case 2:
                                payMethodRespModel.setMethodName("微信支付");
                                payMethodRespModel.setDesc("微信支付提供服务");
                                break;
                            case 3:
                                payMethodRespModel.setMethodName("线下支付");
                                payMethodRespModel.setDesc("线下付款需上传支付凭证");
                                break;
                        }
                        payMethodRespModel.setMethodCode(s);
                        list.add(payMethodRespModel);
                    }
                }

                // When the row has no channel codes, or none at all are listed, offline payment is
                // the only choice.
                if (list.isEmpty()) {
                    PayMethodRespModel payMethodRespModel = new PayMethodRespModel();
                    payMethodRespModel.setMethodName("线下支付");
                    payMethodRespModel.setDesc("线下付款需上传支付凭证");
                    payMethodRespModel.setMethodCode("OFFLINE");
                    list.add(payMethodRespModel);
                }

                new SelectPayTypeDialog.Builder(mContext)
                        .setData(list)
                        .setMoney(payMoney, 0)
                        .setClose((dialog, id) -> new PayResultDialog.Builder(mContext)
                                .setMessage(3, "是否放弃本次付款")
                                .setNegativeButton((dialog1, id1) -> {
                                    dialog1.dismiss();
                                    dialog.dismiss();
                                }).setPositiveButton((dialog1, id1) -> dialog1.dismiss()).show())
                        .setSelect((dialog, s) -> {
                            dialog.dismiss();
                            // Only OFFLINE and APPWEIXIN lead anywhere. Choosing any other code,
                            // such as WECHAT, just closes the dialog.
                            if (s.equals("OFFLINE")) {
                                Bundle bundle = new Bundle();
                                bundle.putString("OrderNo", orderNo);
                                bundle.putString("PayMethodCode", "OFFLINE");
                                bundle.putInt("Type", 4);
                                bundle.putLong("OrderId", orderId);
                                bundle.putDouble("PayMoney", payMoney);
                                bundle.putString("OrderType", "b2c");
                                goToActivity(OfflinePayActivity.class, bundle);
                            } else if (s.equals("APPWEIXIN")) {
                                // Returns early when DoubleClickUtils.check() is true, so no
                                // WeChat pay request is sent.
                                if (DoubleClickUtils.check()) return;
                                wechatPayPresenter.wechatPay(orderNo);
                            }
                        }).show();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the detail screen's result 1001 triggers the reload. It uses the same all-pages
        // request as the payment observers and then notifies the parent.
        if (requestCode == 1001 && resultCode == 1001) {
            dataList.clear();
            adapter.notifyDataSetChanged();
            reqModel.setPageNo(1);
            reqModel.setPageSize(page * 10);
            orderPresenter.phpActOrderList(reqModel);
            if (callBack != null) {
                callBack.callBack();
            }
        }
    }

    /**
     * 下拉刷新
     *
     * @param refreshlayout
     */
    private void refresh(RefreshLayout refreshlayout) {
        // Starting again at page 1 makes success clear the old rows before adding the new ones.
        page = 1;
        reqModel.setPageNo(page);
        reqModel.setPageSize(10);
        orderPresenter.phpActOrderList(reqModel);
    }

    /**
     * 上拉加载
     *
     * @param refreshlayout
     */
    private void loadMore(RefreshLayout refreshlayout) {
        // The page is advanced before the request; fail, or a 500 result, steps it back.
        loadingMore = true;
        page++;
        reqModel.setPageNo(page);
        reqModel.setPageSize(10);
        orderPresenter.phpActOrderList(reqModel);
    }

    @Override
    public void success(int code, List<PhpActOrderListRespModel.ListBean> list) {
        layoutRefresh.finishLoadMore();
        layoutRefresh.finishRefresh();
        tvEmpty.setVisibility(View.GONE);
        rvContent.setVisibility(View.VISIBLE);
        layoutNoNetWork.setVisibility(View.GONE);
        layoutServiceError.setVisibility(View.GONE);
        if (page == 1) {
            dataList.clear();
        }
        if (code == 200) {
            if (list != null && !list.isEmpty()) {
                dataList.addAll(list);
            }
            if (list != null && list.size() >= 10) {
                rvContent.removeFooterView();
                layoutRefresh.setEnableLoadMore(true);
            } else {
                rvContent.addFooterView(footerView);
                layoutRefresh.setEnableLoadMore(false);
            }
            rvContent.setEnterAnimation(mContext, page);
            //列表为空
            if (page == 1 && dataList.isEmpty()) {
                tvEmpty.setVisibility(View.VISIBLE);
                rvContent.setVisibility(View.GONE);
            }
        } else if (code == 500) {
            // Undoes the increment made by loadMore, so the next attempt asks for the same page
            // again.
            if (loadingMore && page > 1) {
                page--;
            }
            // The service-error layer is shown only when nothing at all is loaded.
            if (dataList.isEmpty()) {
                tvEmpty.setVisibility(View.GONE);
                rvContent.setVisibility(View.GONE);
                layoutNoNetWork.setVisibility(View.GONE);
                layoutServiceError.setVisibility(View.VISIBLE);
            }
        }
        // Runs for every code, so the loading animation and dialog always end.
        loadingMore = false;
        loadingViewRoot.setVisibility(View.GONE);
        lottieLoadingView.cancelAnimation();
        dismissNormalLoadingDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mUnbinder stays null if onCreateView never ran.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void fail(String msg) {
        // Unlike a 500 result, a failure never shows the service-error layer. When the first page
        // is empty, the empty text is shown instead.
        ToastUtils.showShortCenterToast(msg);
        if (loadingMore && page > 1) {
            page--;
        }
        loadingMore = false;
        if (layoutRefresh != null) {
            layoutRefresh.finishLoadMore();
            layoutRefresh.finishRefresh();
        }
        // unbind nulls the view fields, so a callback that arrives after onDestroyView would throw
        // here; the catch stops that exception from leaving the callback.
        try {
            loadingViewRoot.setVisibility(View.GONE);
            lottieLoadingView.cancelAnimation();
            layoutNoNetWork.setVisibility(View.GONE);
            layoutServiceError.setVisibility(View.GONE);
            if (tvEmpty != null && rvContent != null && page == 1 && dataList.isEmpty()) {
                tvEmpty.setVisibility(View.VISIBLE);
                rvContent.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        dismissNormalLoadingDialog();
    }

    @Override
    public void successCancel(int code, int position) {
        if (code == 200) {
            // The index passed in is replaced by a lookup on cancelOrderNo, so a reload between
            // the request and its result still updates the right row, or none at all (-1).
            position = indexOfOrder(cancelOrderNo);
            if (position < 0) {
                return;
            }
            // For status "0" the row stays and is marked cancelled, with status 0. For any other
            // status the row leaves the list.
            if (mStatus.equals("0")) {
                dataList.get(position).setStatus(0);
                dataList.get(position).setStatusDesc("已取消");
                adapter.notifyItemChanged(position);
            } else {
                dataList.remove(position);
                // Once the list is empty, the no-more-data footer is removed and load-more is
                // turned back on.
                if (dataList.isEmpty()) {
                    rvContent.removeFooterView();
                    layoutRefresh.setEnableLoadMore(true);
                }
                adapter.notifyDataSetChanged();
                if (callBack != null) {
                    callBack.callBack();
                }
                if (tvEmpty != null && rvContent != null && dataList.isEmpty()) {
                    tvEmpty.setVisibility(View.VISIBLE);
                    rvContent.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Returns the index of the first row whose orderNo matches, or -1 when orderNo is null or no
     * row matches.
     */
    private int indexOfOrder(String orderNo) {
        for (int i = 0; i < dataList.size(); i++) {
            if (orderNo != null && orderNo.equals(dataList.get(i).getOrderNo())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Both layers retry from page 1. The no-network layer needs a live network and shows the
     * loading animation first; the service-error layer retries at once, with no loading animation.
     */
    @OnClick({R.id.layout_no_network, R.id.layout_service_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_no_network://点击没有网络的界面
                if (NetworkUtils.isNetwork(mContext) && !DoubleClickUtils.check()) {
                    loadingViewRoot.setVisibility(View.VISIBLE);
                    lottieLoadingView.playAnimation();
                    page = 1;
                    reqModel.setPageNo(page);
                    reqModel.setPageSize(10);
                    orderPresenter.phpActOrderList(reqModel);
                }
                break;
            case R.id.layout_service_error://服务出错
                if (DoubleClickUtils.check()) return;
                page = 1;
                reqModel.setPageNo(page);
                reqModel.setPageSize(10);
                orderPresenter.phpActOrderList(reqModel);
                break;
        }
    }

    @Override
    public void failWechatPay(String msg) {
        // Only reports the message; the list and the paging state stay unchanged.
        ToastUtils.showShortCenterToast(msg);
    }

    /**
     * Reloads page 1 only when a network is present and the no-network or service-error layer is
     * showing. Otherwise the loaded list stays as it is.
     */
    void reloadData() {
        if (NetworkUtils.isNetwork(mContext)) {
            if (layoutNoNetWork.getVisibility() == View.VISIBLE || layoutServiceError.getVisibility() == View.VISIBLE) {
                page = 1;
                reqModel.setPageNo(page);
                reqModel.setPageSize(10);
                orderPresenter.phpActOrderList(reqModel);
            }
        }
    }

}
