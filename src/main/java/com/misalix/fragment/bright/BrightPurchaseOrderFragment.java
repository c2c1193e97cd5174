/*
 * Shows one order-status tab as a paged list, loading 10 orders per request through
 * OrderListPresenter into an XCRecyclerView inside a SmartRefreshLayout, and lets the user open,
 * cancel or pay an order. Pull-to-refresh resets page to 1 and load-more advances it. The success
 * and fail callbacks close the refresh state, step page back after a failed load-more, and switch
 * between the list, empty, no-network and service-error views. Paying is a chain:
 * getPayMethodList, then successPM, the password dialog, phpPayOrder, successVerify, payOrder and
 * successPay. Fields set at the start of that chain carry orderNo, orderType, payMoney, time,
 * payMethodCode and payPassWord to the later steps.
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
import com.misalix.function.bright.BrightOrderDetailAct;
import com.misalix.function.bright.BrightPurchaseOrderAct;
import com.misalix.function.my.ModifyPayPasswordStep1;
import com.misalix.function.my.myorder.MyOrderAct;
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
 * Acts as the callback target for all three presenters created in onActivityCreated, so results
 * from the list, cancel and pay requests all arrive back in this one instance.
 */
public class BrightPurchaseOrderFragment extends BaseFragment implements IOrderListView, IPayInfoView, PhpPayContract.IView {
    @BindView(R.id.rv_content)
    XCRecyclerView rvContent; //RecyclerView
    @BindView(R.id.layout_refresh)
    SmartRefreshLayout layoutRefresh; //刷新布局
    @BindView(R.id.tv_empty)
    TextView tvEmpty; //无数据提示
    @BindView(R.id.layout_no_network)
    LinearLayout layoutNoNetWork; //无网络布局
    @BindView(R.id.layout_service_error)
    LinearLayout layoutServiceError; //服务器异常布局
    @BindView(R.id.loading_view_root)
    RelativeLayout loadingViewRoot;//进度条布局
    @BindView(R.id.lottie_loading_view)
    LottieAnimationView lottieLoadingView; //进度条
    private DialogInterface dialogInterface; //支付弹框接口
    private List<OrderListRespModel.ListBean> dataList; //数据源
    /**
     * Number of the order whose cancel was last confirmed; successCancel finds the row again with
     * this value instead of trusting the position it is given.
     */
    private String cancelOrderNo;
    /**
     * 1-based page last requested; loadMore raises it before sending, and success or fail lower it
     * again when a load-more does not succeed.
     */
    private int page = 1; //页码
    private int orderType; //订单类型
    private int mStatus; //订单状态
    private View footerView; //每页数据量不足一页以下的布局
    private OrderQueryFragmentAdapter adapter; //列表适配器
    private Unbinder mUnbinder; //view绑定
    private OrderListReqModel reqModel; //订单列表请求参数
    private OrderListPresenter orderListPresenter;
    private String payPassWord; //支付密码
    private String orderNo; //订单号
    private String payMethodCode; //支付方式编码
    private double payMoney; //支付金额
    /**
     * Remaining pay time worked out in onPayClick, never below zero; successPM passes it to the
     * pay-type dialog with 50 added.
     */
    private long time; //剩余支付时间
    private PayInfoPresenter payInfoPresenter;
    private PhpPayPresenter phpPayPresenter;
    /**
     * 取消订单后通知BrightPurchaseOrderAct
     */
    private BrightPurchaseOrderAct.ContactInterface callBack;

    /**
     * 构造方法
     *
     * @param mStatus 订单状态
     * @return BrightPurchaseOrderFragment
     */
    public BrightPurchaseOrderFragment newInstance(int mStatus) {
        Bundle args = new Bundle();
        args.putInt("mStatus", mStatus);
        BrightPurchaseOrderFragment brightPurchaseOrderFragment = new BrightPurchaseOrderFragment();
        brightPurchaseOrderFragment.setArguments(args);
        return brightPurchaseOrderFragment;
    }

    /**
     * 设置重新加载
     */
    public void setRefresh() {
        // Empties the visible rows first so old orders are not shown while the refresh runs; the
        // null checks cover calls made before onActivityCreated or after the views are unbound.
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
        View rootView = inflater.inflate(R.layout.view_pager_order, null);
        mUnbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields to null, so presenter callbacks that arrive after
        // this must check those views before using them.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }


    public void setCallBack(BrightPurchaseOrderAct.ContactInterface callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter built in initWidget is handed this same list, so every later change to
        // dataList must be followed by an adapter notify call.
        dataList = new ArrayList<>();
        if (getArguments() != null) {
            mStatus = getArguments().getInt("mStatus");
        }
        phpPayPresenter = new PhpPayPresenter(this);
        payInfoPresenter = new PayInfoPresenter(this);
        orderListPresenter = new OrderListPresenter(this);
        //加载订单
        reqModel = new OrderListReqModel();
        //请求类型
        reqModel.setType(2);
        //订单状态
        reqModel.setStatus(mStatus);
        //页码
        reqModel.setPageNo(page);
        //一页显示数据量
        reqModel.setPageSize(10);
        initWidget();
        // When offline no request is sent; the loader is hidden and the no-network layout is
        // shown, and tapping that layout retries.
        if (NetworkUtils.isNetwork(mContext)) {
            //加载数据
            orderListPresenter.getOrderList(reqModel, -1);
        } else {
            loadingViewRoot.setVisibility(View.GONE);
            lottieLoadingView.cancelAnimation();
            layoutNoNetWork.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.layout_no_network, R.id.layout_service_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //重新加载-无网
            case R.id.layout_no_network:
                // Does nothing while still offline or when DoubleClickUtils reports a repeated
                // tap.
                if (!NetworkUtils.isNetwork(mContext) || DoubleClickUtils.check())
                    break;

                loadingViewRoot.setVisibility(View.GONE);
                lottieLoadingView.cancelAnimation();

                page = 1;
                reqModel.setPageNo(page);
                orderListPresenter.getOrderList(reqModel, -1);
                break;
            //重新加载-服务异常
            case R.id.layout_service_error:
                if (DoubleClickUtils.check()) {
                    break;
                }

                page = 1;
                reqModel.setPageNo(page);
                orderListPresenter.getOrderList(reqModel, -1);
                break;
        }
    }

    /**
     * 初始化列表
     */
    private void initWidget() {
        layoutRefresh.setOnRefreshListener(this::refresh); //添加刷新监听
        layoutRefresh.setOnLoadMoreListener(this::loadMore); //加载更多监听

        loadingViewRoot.setVisibility(View.VISIBLE);
        lottieLoadingView.playAnimation();

        rvContent.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Inflated against rvContent only for its layout params and not attached; success adds it
        // as a footer when a page comes back short.
        footerView = LayoutInflater.from(mContext).inflate(R.layout.item_have_no_data_new, rvContent, false);
        adapter = new OrderQueryFragmentAdapter(dataList, mContext);
        rvContent.setAdapter(adapter);
        adapter.setOnItemClickListener(new OrderQueryFragmentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //订单详情
                Bundle bundle = new Bundle();
                // Reads the order number from dataList at tap time; request code 1001 is the one
                // onActivityResult checks for.
                bundle.putString("orderNo", dataList.get(position).getOrderNo());
                goToActivityForResult(BrightOrderDetailAct.class, bundle, 1001);
            }

            @Override
            public void onCancelClick(String orderNo, int position) {
                //取消订单
                PayResultDialog.Builder builder = new PayResultDialog.Builder(mContext);
                builder.setMessage(4, "是否取消订单");
                //取消
                builder.setNegativeButton((dialog, which) -> dialog.dismiss());
                //确定
                builder.setPositiveButton((dialog, which) -> {
                    dialog.dismiss();
                    // Saved before the request so successCancel can find the row by number even if
                    // the list has changed in the meantime.
                    cancelOrderNo = orderNo;
                    orderListPresenter.phpCancelOrder(orderNo, String.valueOf(dataList.get(position).getOrderType()), dataList.get(position).getUseReplenish(), position);
                });
                builder.show();
            }

            @Override
            public void onPayClick(String orderNo, int position, double money) {
                // These values are kept in fields because they are only used later, in successPM,
                // successVerify and the password dialog callback.
                orderType = dataList.get(position).getOrderType();
                // Interval time minus parsed create time, clamped at zero; for example 1800 and
                // 600 give 1200, while 500 and 600 give -100 and so 0.
                time = (dataList.get(position).getIntervalTime() - TimeUtils.stringToLong(dataList.get(position).getCreateTime())) > 0 ? dataList.get(position).getIntervalTime() - TimeUtils.stringToLong(dataList.get(position).getCreateTime()) : 0;
                BrightPurchaseOrderFragment.this.orderNo = orderNo;
                payMoney = money;
                //支付
                payInfoPresenter.getPayMethodList(BrightPurchaseOrderFragment.this.orderNo);
            }
        });
    }

    /**
     * 刷新
     *
     * @param refreshLayout RefreshLayout
     */
    private void refresh(RefreshLayout refreshLayout) {
        page = 1;
        reqModel.setPageNo(page);
        // Puts the page size back to 10, because onActivityResult may have enlarged it.
        reqModel.setPageSize(10);
        orderListPresenter.getOrderList(reqModel, -1);
    }

    /**
     * 加载更多
     *
     * @param refreshLayout RefreshLayout
     */
    private void loadMore(RefreshLayout refreshLayout) {
        // Pre-increment, so after the first page the next request is for page 2; if that fails,
        // page is lowered back to 1.
        reqModel.setPageNo(++page);
        reqModel.setPageSize(10);
        orderListPresenter.getOrderList(reqModel, -1);
    }

    /**
     * 重新加载数据
     */
    public void reloadData() {
        // Reloads only when the network is up and one of the error layouts is showing; otherwise
        // it does nothing.
        if (NetworkUtils.isNetwork(mContext)
                && (layoutNoNetWork.getVisibility() == View.VISIBLE
                || layoutServiceError.getVisibility() == View.VISIBLE)) {
            page = 1;
            reqModel.setPageNo(page);
            orderListPresenter.getOrderList(reqModel, -1);
        }
    }

    @Override
    public void success(int code, List<OrderListRespModel.ListBean> list) {
        // A null view means the fragment's views are already unbound, so the result is ignored.
        if (loadingViewRoot == null) {
            return;
        }
        // A non-200 result during a load-more lowers page, so the next load-more asks for the same
        // page again; for example a failed page 3 sets page to 2, and the next loadMore requests
        // 3.
        if (code != 200 && page > 1 && layoutRefresh.isLoading()) {
            page--;
        }
        loadingViewRoot.setVisibility(View.GONE);
        lottieLoadingView.cancelAnimation();
        layoutRefresh.finishLoadMore();
        layoutRefresh.finishRefresh();
        layoutNoNetWork.setVisibility(View.GONE);
        layoutServiceError.setVisibility(View.GONE);

        // Page 1 replaces the list and later pages append to it; a null or empty list on page 1
        // still clears it.
        if (code == 200) {
            //刷新-清除原有数据
            if (page == 1) {
                dataList.clear();
            }
            if (list != null && !list.isEmpty()) {
                dataList.addAll(list);
            }

            //根据返回数据大小，判断是否显示footerView
            if (list != null && list.size() >= 10) {
                //原来是一页以下显示footerView状态，删除footerView
                rvContent.removeFooterView();
                layoutRefresh.setEnableLoadMore(true);
            } else {
                //原来未显示footerView状态，则显示footerView
                rvContent.addFooterView(footerView);
                layoutRefresh.setEnableLoadMore(false); //显示footer
            }
            adapter.notifyDataSetChanged(); //刷新adapter

            //第一页无数据，显示无数据文字提示
            if (page == 1 && dataList.isEmpty()) {
                tvEmpty.setVisibility(View.VISIBLE);
                rvContent.setVisibility(View.GONE);
            } else {
                tvEmpty.setVisibility(View.GONE);
                rvContent.setVisibility(View.VISIBLE);
            }

        } else if (code == 500) {
            //服务异常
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
            // Ignores the position passed in and looks the order up again by cancelOrderNo; a
            // negative index means it is gone and nothing changes.
            position = OrderListRespModel.indexOfOrder(dataList, cancelOrderNo);
            if (position < 0) {
                return;
            }
            // On the tab whose status is 0 the row stays but is marked voided, with its operation
            // list cleared; on other tabs it is removed and the activity is told through callBack.
            if (mStatus == 0) {
                dataList.get(position).setStatus(0);
                dataList.get(position).setStatusDesc("已作废");
                dataList.get(position).setOprList(null);
                adapter.notifyItemChanged(position);
            } else {
                //其他状态页面移除该item
                dataList.remove(position);
                // When the last row is removed the footer is taken off and load-more is turned
                // back on.
                if (dataList.isEmpty()) {
                    //每页数据量不足一页以下，显示footerView状态，删除footerView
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

    @Override
    public void failPM(String msg) {

    }


    @Override
    public void fail(String msg) {

        //关闭刷新
        if (layoutRefresh != null) {
            // Same rollback as in success: a failed load-more puts page back so it can be retried.
            if (layoutRefresh.isLoading() && page > 1) {
                page--;
            }
            layoutRefresh.finishLoadMore();
            layoutRefresh.finishRefresh();
        }
        try {
            loadingViewRoot.setVisibility(View.GONE);
            lottieLoadingView.cancelAnimation();
            layoutNoNetWork.setVisibility(View.GONE);
            layoutServiceError.setVisibility(View.GONE);
            // Views may already be unbound here; the try block also catches any other exception
            // from these view calls.
            if (tvEmpty == null || rvContent == null)
                return;
            // Shows the empty hint only for a failed first load with nothing listed.
            if (page == 1 && dataList.isEmpty()) {
                tvEmpty.setVisibility(View.VISIBLE);
                rvContent.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void successPM(List<PayMethodRespModel> data) {
        if (data != null) {
            SelectPayTypeDialog.Builder builder = new SelectPayTypeDialog.Builder(mContext);
            builder.setData(data);
            builder.setMoney(payMoney, time + 50);
            // Closing asks whether to give up; the negative button closes both the confirmation
            // and the pay-type dialog, and the positive button closes only the confirmation, so
            // payment can go on.
            builder.setClose((dialog, which) -> {
                PayResultDialog.Builder payBack = new PayResultDialog.Builder(mContext);
                payBack.setMessage(3, "是否放弃本次付款");
                payBack.setNegativeButton((dialog1, which1) -> {
                    dialog1.dismiss();
                    dialog.dismiss();
                });
                payBack.setPositiveButton((dialog1, which1) -> dialog1.dismiss());
                payBack.show();
            });
            // Picking a method closes the type dialog, stores its code for successVerify and opens
            // the password dialog.
            builder.setSelect((dialog, payMethodCode) -> {
                dialog.dismiss();
                this.payMethodCode = payMethodCode;
                InputPayPassDialog.Builder payDig = new InputPayPassDialog.Builder(mContext);
                payDig.setSelect((dialogInterface, password) -> {
                    // The password dialog handle is kept so that successPay can close it once
                    // payment succeeds.
                    this.dialogInterface = dialogInterface;
                    payPassWord = password;
                    //支付
                    phpPayPresenter.phpPayOrder(password, payMethodCode, orderType + "", orderNo, null);
                });
                // Fills the password keypad from the number and letter string arrays.
                payDig.setData(Arrays.asList(getResources().getStringArray(R.array.number)), Arrays.asList(getResources().getStringArray(R.array.english_letter)));
                payDig.setClose((dialog1, which) -> {
                    PayResultDialog.Builder payBack = new PayResultDialog.Builder(mContext);
                    payBack.setMessage(3, "是否放弃本次付款");
                    payBack.setNegativeButton((dialog1_1, which1) -> {
                        dialog1_1.dismiss();
                        dialog1.dismiss();
                    });
                    payBack.setPositiveButton((dialog2, which1) -> dialog2.dismiss());
                    payBack.show();
                });
                payDig.show();

            });
            builder.show();
        }
    }

    @Override
    public void successVerify(int error, String msg) {
        // Code 200 sends the payment using the stored order and method fields; the outcome arrives
        // in successPay or failPay.
        if (error == 200) {
            PayOrderReqModel model = new PayOrderReqModel();
            model.setOrderNo(orderNo);
            model.setType(orderType);
            model.setPayPassword(payPassWord);
            model.setPayMethodCode(payMethodCode);
            payInfoPresenter.payOrder(model);
        } else if (error == 100504) {
            ToastUtils.showShortCenterToast(msg);
        } else if (error == 100503) {
            PayResultDialog.Builder payBack = new PayResultDialog.Builder(mContext);
            payBack.setMessage(1, "密码输错3次 已冻结");
            payBack.setNegativeButton((dialog, which) -> dialog.dismiss());
            payBack.setPositiveButton((dialog, which) -> {
                dialog.dismiss();
                //忘记支付密码
                goToActivity(ModifyPayPasswordStep1.class);
            });
            payBack.show();
        }
    }

    @Override
    public void failVerify(String msg) {
        if (!StringUtils.isBlank(msg)) {
            ToastUtils.showShortCenterToast(msg);
        }
    }

    @Override
    public void successPay(int error, String msg) {
        // Only code 200 closes the password dialog and starts autoRefresh, which reloads from page
        // 1.
        if (error == 200) {
            if (!StringUtils.isBlank(msg)) {
                ToastUtils.showShortCenterToast(msg);
            }

            if (dialogInterface != null) {
                dialogInterface.dismiss();
            }
            //刷新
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
        // Reloads all pages seen so far in one request of size 10 times page; for example page 3
        // asks page 1 with 30 rows. page keeps its value, so the next loadMore asks page 4 with
        // size 10.
        if (requestCode == 1001 && resultCode == 1001) {
            dataList.clear();
            reqModel.setPageNo(1);
            reqModel.setPageSize(10 * page);
            orderListPresenter.getOrderList(reqModel, -1);
        }
    }
}
