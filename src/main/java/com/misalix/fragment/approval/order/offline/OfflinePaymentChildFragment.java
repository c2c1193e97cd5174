/*
 * Shows one paged list of offline-payment order groups for the status given to newInstance. From
 * each group the user can open a detail screen, or approve, pay or reject all of its orders after
 * a confirming dialog. initData builds the list and presenter and asks for page 1;
 * pull-to-refresh, load-more and the refresh event send the same kind of request, with pageNo as
 * the cursor. List responses handled by onListConfirmForOffline fill or extend the adapter and
 * advance pageNo. The onOrderBatch callbacks post the refresh event, so every observing instance
 * reloads page 1.
 */
package com.misalix.fragment.approval.order.offline;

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
import com.misalix.adapter.order.OfflinePaymentUnconfirmedAdapter;
import com.misalix.base.BaseLazyFragment;
import com.misalix.function.approval.order.OfflinePaymentNoApproveOrderDetailActivity;
import com.misalix.function.approval.order.OfflinePaymentNoPayOrderDetailActivity;
import com.misalix.model.BaseModel;
import com.misalix.model.req.OrderConfirmedReqModel;
import com.misalix.model.resp.order.OrderListDetailForSkipRespModel;
import com.misalix.model.resp.order.OrderListForSkipRespModel;
import com.misalix.net.imp.approval.OfflinePaymentContract;
import com.misalix.net.imp.approval.OfflinePaymentOperateContract;
import com.misalix.net.imp.approval.OfflinePaymentOperatePresenterImpl;
import com.misalix.net.imp.approval.OfflinePaymentPresenterImpl;
import com.misalix.utils.SpfUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.dialog.CustomDialog;

import java.util.ArrayList;
import java.util.List;

public class OfflinePaymentChildFragment extends BaseLazyFragment implements
        OfflinePaymentContract.OfflinePaymentView, OfflinePaymentOperateContract.OfflinePaymentOperateView {

    @BindView(R.id.rfl_order_confirmed)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_order_confirmed)
    RecyclerView mRecyclerView;
    @BindView(R.id.loading_view_root)
    RelativeLayout loadingViewRoot;
    @BindView(R.id.lottie_loading_view)
    LottieAnimationView lottieLoadingView;
    /**
     * Status from newInstance. 0 selects the listConfirmForOffline request and the approve detail
     * screen; any other value selects orderListForSkip and the pay detail screen. It also picks
     * the text emptyView shows.
     */
    private int mPageStatus;//页面标识
    /**
     * Status sent in every list request. 0 is sent as 1 and anything else as itself, so
     * newInstance(0) and newInstance(1) both request with 1, while newInstance(2) sends 2.
     */
    private int mPageUpdateStatus;

    private Unbinder mUnbinder;
    private OfflinePaymentUnconfirmedAdapter mAdapter;
    /**
     * Sent with each request and used to detect the last page: a response with fewer than 10 items
     * ends load-more.
     */
    private static final int pageSize = 10;
    /**
     * Next page to request. It starts at 1 and is reset to 1 by refresh and by the refresh event.
     * It goes up by one after each list response, so loadMore asks for the page after the last one
     * received.
     */
    private int pageNo = 1;
    private OfflinePaymentPresenterImpl offlinePaymentPresenter;
    private OfflinePaymentOperatePresenterImpl offlinePaymentOperatePresenter;

    /**
     * Stores the status under PAGE_STATUS, where onCreate reads it back.
     */
    public static OfflinePaymentChildFragment newInstance(int status) {
        OfflinePaymentChildFragment fragment = new OfflinePaymentChildFragment();
        //fragment传参
        Bundle args = new Bundle();
        args.putInt("PAGE_STATUS", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取fragment传参值
        if (getArguments() != null) {
            mPageStatus = getArguments().getInt("PAGE_STATUS");
            mPageUpdateStatus = mPageStatus == 0 ? 1 : mPageStatus;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_order_confirmed;
    }

    @Override
    protected void initView(View contextView) {
        super.initView(contextView);
        mUnbinder = ButterKnife.bind(this, contextView);
        // The three batch actions go through this presenter, and their results come back to the
        // onOrderBatch callbacks of this fragment.
        offlinePaymentOperatePresenter = new OfflinePaymentOperatePresenterImpl(this);
        // Reloads page 1 whenever any observer posts this key, including the batch callbacks
        // below. It relies on offlinePaymentPresenter already
        // being assigned in initAdapter before the first event arrives.
        LiveEventBus.get("refresh_offline_payment_un_page", String.class).observe(this, s -> {
            // pageNo is reset so the response is handled as a first page and replaces the adapter
            // list, although the request itself passes the literal 1.
            pageNo = 1;
            if (mPageStatus == 0) {
                offlinePaymentPresenter.listConfirmForOffline(new OrderConfirmedReqModel(1, mPageUpdateStatus, 1, pageSize));
            } else {
                offlinePaymentPresenter.orderListForSkip(new OrderConfirmedReqModel(1, mPageUpdateStatus, 1, pageSize));
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        initAdapter();
    }

    private void initAdapter() {
        // The spinners are not stopped here; onListConfirmForOffline or fail stops them when the
        // request finishes.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> refresh(refreshLayout));
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadMore(refreshLayout));
        //展示加载页面
        loadingViewRoot.setVisibility(View.VISIBLE);
        // The overlay stays up until the first list response or fail hides it and cancels the
        // animation.
        lottieLoadingView.playAnimation();
        //获取数据
        offlinePaymentPresenter = new OfflinePaymentPresenterImpl(this);
        if (mPageStatus == 0) {
            offlinePaymentPresenter.listConfirmForOffline(new OrderConfirmedReqModel(1, mPageUpdateStatus, pageNo, pageSize));
        } else {
            offlinePaymentPresenter.orderListForSkip(new OrderConfirmedReqModel(1, mPageUpdateStatus, pageNo, pageSize));
        }
        //初始化列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // mAdapter has to exist before the first response reaches onListConfirmForOffline, which
        // calls setList or addData on it.
        mAdapter = new OfflinePaymentUnconfirmedAdapter(mPageStatus);
        mRecyclerView.setAdapter(mAdapter);

        //设置item 子view的监听
        mAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            // The same bean supplies the detail screen's order numbers and the dialog text for all
            // three batch actions.
            OrderListForSkipRespModel.ListBean itemModel = (OrderListForSkipRespModel.ListBean) baseQuickAdapter.getData().get(position);
            switch (view.getId()) {
                case R.id.tv_op_unconfirmed_details: {
                    //待支付详情  待审核
                    Bundle bundle = new Bundle();
                    bundle.putInt("Status", mPageStatus);//0 待审核 1待支付
                    // putStringArrayList takes an ArrayList, so this cast requires getOrderNoList
                    // to return one.
                    bundle.putStringArrayList("OrderNos", (ArrayList<String>) itemModel.getOrderNoList());
                    if (mPageStatus == 0) {
                        goToActivity(OfflinePaymentNoApproveOrderDetailActivity.class, bundle);
                    } else {
                        goToActivity(OfflinePaymentNoPayOrderDetailActivity.class, bundle);
                    }
                    break;
                }
                // Confirming sends every order number of the group to orderBatchForwarding. The
                // list does not change until onOrderBatchForwarding posts the refresh event.
                case R.id.tv_op_agree_to_all_un: {
                    //全部同意
                    new CustomDialog.Builder(mContext)
                            .setTitle("全部同意")
                            .setGravity(Gravity.LEFT)
                            .setContent("订单信息：" + itemModel.getName() + "  " + itemModel.getCode() + "\n" +
                                    "订单数量：" + itemModel.getNumber() + "\n" +
                                    "请确认已收到款项：" + "￥" + itemModel.getAllPrice())
                            .setLeftRightStr(getString(R.string.i_am_thinking), "确认同意")
                            .setPositiveButton((dialog, which) -> {
                                //请求接口，二次确认
                                offlinePaymentOperatePresenter.orderBatchForwarding(itemModel.getOrderNoList());
                                dialog.dismiss();
                            })
                            .show();
                    break;
                }
                // This dialog adds the shipper and the paid amount to the text; confirming calls
                // orderBatchPayForOffline, whose result is handled in onOrderBatchPayForOffline.
                case R.id.tv_op_payment_to_all_un: {
                    //全部付款
                    new CustomDialog.Builder(mContext)
                            .setTitle("全部付款")
                            .setGravity(Gravity.LEFT)
                            .setContent("订单信息：" + itemModel.getName() + "  " + itemModel.getCode() + "\n" +
                                    "订单数量：" + itemModel.getNumber() + "\n" +
                                    "请确认已收到款项：" + "￥" + itemModel.getAllPrice() + "\n" +
                                    "采购对象：" + itemModel.getShipperName() + " " + itemModel.getShipperCode() + "\n" +
                                    "实付金额：" + "￥" + itemModel.getPayPrice())
                            .setLeftRightStr(getString(R.string.i_am_thinking), "确认付款")
                            .setPositiveButton((dialog, which) -> {
                                //请求接口，二次确认
                                offlinePaymentOperatePresenter.orderBatchPayForOffline(itemModel.getOrderNoList());
                                dialog.dismiss();
                            })
                            .show();
                    break;
                }
                // This dialog shows only the name, code and count; confirming calls
                // orderBatchCancel, whose result is handled in onOrderBatchCancel.
                case R.id.tv_op_reject_all_un: {
                    //全部拒绝
                    new CustomDialog.Builder(mContext)
                            .setTitle("全部拒绝")
                            .setGravity(Gravity.LEFT)
                            .setContent("订单信息：" + itemModel.getName() + "  " + itemModel.getCode() + "\n" +
                                    "订单数量：" + itemModel.getNumber())
                            .setLeftRightStr(getString(R.string.i_am_thinking), "确认拒绝")
                            .setPositiveButton((dialog, which) -> {
                                //请求接口，二次确认
                                offlinePaymentOperatePresenter.orderBatchCancel(itemModel.getOrderNoList());
                                dialog.dismiss();
                            })
                            .show();
                    break;
                }

                default:
                    break;
            }
        });
    }


    /**
     * 刷新
     */
    private void refresh(RefreshLayout refreshLayout) {
        // The cursor is reset first so the coming response replaces the list and re-enables
        // load-more.
        pageNo = 1;
        if (mPageStatus == 0) {
            offlinePaymentPresenter.listConfirmForOffline(new OrderConfirmedReqModel(1, mPageUpdateStatus, 1, pageSize));
        } else {
            offlinePaymentPresenter.orderListForSkip(new OrderConfirmedReqModel(1, mPageUpdateStatus, 1, pageSize));
        }
    }

    /**
     * 加载
     */
    private void loadMore(RefreshLayout refreshLayout) {
        // Asks for pageNo without changing it. pageNo only moves forward when a response arrives,
        // so after fail the next load-more asks for the same page again.
        if (mPageStatus == 0) {
            offlinePaymentPresenter.listConfirmForOffline(new OrderConfirmedReqModel(1, mPageUpdateStatus, pageNo, pageSize));
        } else {
            offlinePaymentPresenter.orderListForSkip(new OrderConfirmedReqModel(1, mPageUpdateStatus, pageNo, pageSize));
        }
    }

    @Override
    public void onOrderBatchPayForOffline(BaseModel model) {
        // Only code 200 counts as success. Success posts the refresh event, which reloads page 1
        // in each observing instance, and then REFRESH_RED_NODE. Any other code shows the server
        // message and leaves the list as it is.
        if (model.getCode() == 200) {
            LiveEventBus.get("refresh_offline_payment_un_page").post("");
            LiveEventBus.get("REFRESH_RED_NODE").post("");
            ToastUtils.showShortCenterToast("操作成功");
        } else {
            ToastUtils.showShortCenterToast(model.getMessage());
        }
    }

    @Override
    public void onOrderBatchForwarding(BaseModel model) {
        if (model.getCode() == 200) {
            LiveEventBus.get("refresh_offline_payment_un_page").post("");
            LiveEventBus.get("REFRESH_RED_NODE").post("");
            // The success text depends on the stored level id: any value but 7 gets the first
            // message. Integer.parseInt throws if the stored id is not a number.
            if (Integer.parseInt(SpfUtils.getLevelId(mContext)) != 7) {
                ToastUtils.showShortCenterToast("成功生成采购单，请去未支付进行付款");
            } else {
                ToastUtils.showShortCenterToast("成功生成采购单，请去平台未付款进行付款");
            }
            // The forwarding and cancel results also post refresh_my_approve, with a text naming
            // the bulk action; the pay result does not.
            LiveEventBus.get("refresh_my_approve").post("未审批全部同意");
        } else {
            ToastUtils.showShortCenterToast(model.getMessage());
        }
    }

    @Override
    public void onOrderBatchCancel(BaseModel model) {
        if (model.getCode() == 200) {
            LiveEventBus.get("refresh_offline_payment_un_page").post("");
            LiveEventBus.get("REFRESH_RED_NODE").post("");
            ToastUtils.showShortCenterToast("操作成功");
            LiveEventBus.get("refresh_my_approve").post("未审批全部拒绝");
        } else {
            ToastUtils.showShortCenterToast(model.getMessage());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a view destroyed before initView bound it. unbind clears the four
        // view fields.
        if (mUnbinder != null) mUnbinder.unbind();
    }

    @Override
    public void onListConfirmForOffline(OrderListForSkipRespModel model) {
        // Every list response hides the overlay and stops the refresh spinner, whether it answers
        // the first load, a refresh or load-more.
        loadingViewRoot.setVisibility(View.GONE);
        lottieLoadingView.cancelAnimation();
        mRefreshLayout.finishRefresh();
        List<OrderListForSkipRespModel.ListBean> list = model.getList();
        // pageNo still holds the page just requested. Page 1 replaces the whole list and
        // re-enables load-more that emptyView or no-more-data may have turned off. Later pages
        // append and close the footer after 100 ms.
        if (pageNo == 1) {
            mAdapter.setList(list);
            mRefreshLayout.setEnableLoadMore(true);
        } else {
            if (list != null) {
                mAdapter.addData(list);
            }
            mRefreshLayout.finishLoadMore(100);
        }
        // With pageSize 10: page 1 with 0 items calls emptyView; page 1 with 7 items, or page 3
        // with 0, marks no more data; page 2 with 10 leaves load-more open. A null list calls
        // emptyView on any page.
        if (model.getList() == null || (list.size() <= 0 && pageNo == 1)) {
            emptyView();
        } else if (list.size() < pageSize) {
            //当前页的数据小于页面大小，没有更多数据了
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Advances after every response, including empty ones, so the next load-more asks for the
        // following page.
        pageNo++;
    }

    @Override
    public void onOrderListDetailForSkip(OrderListDetailForSkipRespModel model) {

    }

    @Override
    public void onOrderPayForOffline(BaseModel model) {

    }

    @Override
    public void fail(String msg) {
        // pageNo is not advanced on failure. emptyView keeps load-more enabled only if an earlier
        // response had already moved pageNo past 1.
        loadingViewRoot.setVisibility(View.GONE);
        lottieLoadingView.cancelAnimation();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore(100);
        emptyView();
    }

    private void emptyView() {
        //空数据页面
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view_all, null);
        ImageView ivEmptyImage = emptyView.findViewById(R.id.iv_empty_image);
        TextView tvEmptyTitle = emptyView.findViewById(R.id.tv_empty_title_tips);
        ivEmptyImage.setImageResource(R.mipmap.icon_order_empty);
        switch (mPageStatus) {
            case 0:
                tvEmptyTitle.setText(R.string.no_unapproved_offline_payment);
                break;
            case 1:
                tvEmptyTitle.setText(R.string.no_unpaid_offline_payment);
                break;
        }
        mAdapter.setEmptyView(emptyView);
        // On the first page load-more is turned off, so an empty first list offers no footer. Once
        // later pages have loaded it stays on.
        mRefreshLayout.setEnableLoadMore(pageNo != 1);
    }
}
