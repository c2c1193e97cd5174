/*
 * Shows a paged list of orders for one page status, ten per request, in a RecyclerView inside a
 * pull-to-refresh layout, using the confirmed-order presenter. initView binds the views. initData
 * builds the adapter, sends the first request and listens for bus messages that carry a status
 * code. Refresh, load-more and those messages each send an OrderConfirmedReqModel, and the shared
 * pageNo counter decides whether onOrderConfirmedPage replaces the list or extends it. Row buttons
 * copy text to the clipboard or open the order detail screen for a result.
 */
package com.misalix.fragment.approval.order;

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
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.misalix.R;
import com.misalix.adapter.order.ConfirmedAdapter;
import com.misalix.base.BaseLazyFragment;
import com.misalix.function.shops.order.OrderDetailAct;
import com.misalix.model.req.OrderConfirmedReqModel;
import com.misalix.model.resp.OrderConfirmedRespModel;
import com.misalix.net.imp.approval.OrderConfirmedContract;
import com.misalix.net.imp.approval.OrderConfirmedPresenterImpl;
import com.misalix.utils.ClipboardUtils;
import com.misalix.utils.ToastUtils;

import java.util.List;

public class ConfirmedFragment extends BaseLazyFragment implements OrderConfirmedContract.OrderConfirmedView {

    /**
     * Sent with every request; a reply with fewer rows than this ends paging.
     */
    private static final int pageSize = 10;

    private ConfirmedAdapter mAdapter;
    @BindView(R.id.rfl_order_confirmed)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_order_confirmed)
    RecyclerView mRecyclerView;

    @BindView(R.id.loading_view_root)
    RelativeLayout loadingViewRoot;
    @BindView(R.id.lottie_loading_view)
    LottieAnimationView lottieLoadingView;


    private OrderConfirmedPresenterImpl orderConfirmedPresenter;

    /**
     * Next page to request. It is reset to 1 by refresh and by bus reloads, and raised by one
     * after each successful reply.
     */
    private int pageNo = 1;

    /**
     * Read from the arguments; it goes into every request, the adapter and the choice of
     * empty-state title.
     */
    private int mPageStatus;
    private Unbinder mUnbinder;

    /**
     * Stores the status under PAGE_STATUS for onCreate; without these arguments mPageStatus stays
     * 0.
     */
    public static ConfirmedFragment newInstance(int status) {
        ConfirmedFragment fragment = new ConfirmedFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("PAGE_STATUS", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mPageStatus = getArguments().getInt("PAGE_STATUS");
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_order_confirmed;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mUnbinder = ButterKnife.bind(this, rootView);
    }

    @Override
    protected void initData() {
        super.initData();
        // Must run before the observer is registered, because the observer uses
        // orderConfirmedPresenter, which initAdapter creates.
        initAdapter();

        //收到状态为2或4的刷新通知时重新请求列表
        LiveEventBus
                .get("refresh_order_confirmed_page", Integer.class)
                .observe(this, statusCode -> {
                    // Only status codes 2 and 4 trigger a reload. pageNo is reset to 1 so the
                    // result replaces the list.
                    if (statusCode == 2 || statusCode == 4){
                        pageNo = 1;
                        // Uses the pageNo that was just reset, so this asks for page 1.
                        orderConfirmedPresenter.OrderConfirmedPage(new OrderConfirmedReqModel(2, mPageStatus, pageNo, pageSize));
                    }
                });
    }

    private void initAdapter() {

        //刷新加载更多
        mRefreshLayout.setOnRefreshListener(this::refresh);
        mRefreshLayout.setOnLoadMoreListener(this::loadMore);

        loadingViewRoot.setVisibility(View.VISIBLE);
        lottieLoadingView.playAnimation();
        orderConfirmedPresenter = new OrderConfirmedPresenterImpl(this);
        // pageNo is still 1 here, so the reply to this first request goes through setList.
        orderConfirmedPresenter.OrderConfirmedPage(new OrderConfirmedReqModel(2, mPageStatus, pageNo, pageSize));

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new ConfirmedAdapter(mPageStatus);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            // The row comes from the adapter's current data at the clicked position, cast to the
            // item type the adapter holds.
            OrderConfirmedRespModel.ListBean orderConfirmedRespModel = (OrderConfirmedRespModel.ListBean) adapter.getData().get(position);
            switch (view.getId()){

                // Copies the original user name, the user code and the original total price,
                // joined by spaces with ￥ before the price; a name N, a code C and a price 12.5
                // give "N C ￥12.5".
                case R.id.rtv_copy_order_source:
                    //复制原单
                    ClipboardUtils.copyText(mContext, orderConfirmedRespModel.getOriginalUserName() + " " + orderConfirmedRespModel.getOriginalUserCode() + " ￥" + orderConfirmedRespModel.getOriginalTotalPrice());
                    ToastUtils.showShortCenterToast(getString(R.string.copy_successful));
                    break;

                case R.id.rtv_copy_order_no:
                    //复制订单号
                    ClipboardUtils.copyText(mContext, orderConfirmedRespModel.getOrderNo());
                    ToastUtils.showShortCenterToast(getString(R.string.copy_successful));
                    break;

                case R.id.tv_order_details:
                    //详情
                    Bundle bundle = new Bundle();
                    bundle.putString("orderNo", orderConfirmedRespModel.getOrderNo());
                    // The order number goes under the key orderNo, and the screen is opened for a
                    // result with request code 1001.
                    goToActivityForResult(OrderDetailAct.class, bundle, 1001);
                    break;
            }

        });
    }

    /**
     * Restarts paging from page 1, so the reply replaces the rows and turns load-more back on.
     */
    private void refresh(RefreshLayout refreshLayout) {
        //刷新
        pageNo = 1;
        orderConfirmedPresenter.OrderConfirmedPage(new OrderConfirmedReqModel(2, mPageStatus, 1, pageSize));
    }

    /**
     * Asks for the page pageNo points at; a failed load does not raise pageNo, so the next
     * load-more repeats that page.
     */
    private void loadMore(RefreshLayout refreshLayout) {
        //加载更多分页
        orderConfirmedPresenter.OrderConfirmedPage(new OrderConfirmedReqModel(2, mPageStatus, pageNo, pageSize));
    }



    /**
     * Handles every page reply. It hides the loading view and ends the refresh; page 1 replaces
     * the rows and re-enables load-more, while later pages append a non-null list and end the
     * load-more indicator after 100 ms.
     */
    @Override
    public void onOrderConfirmedPage(OrderConfirmedRespModel orderConfirmedRespModel) {

        //数据
        loadingViewRoot.setVisibility(View.GONE);
        lottieLoadingView.cancelAnimation();
        mRefreshLayout.finishRefresh();
        List<OrderConfirmedRespModel.ListBean> listBean = orderConfirmedRespModel.getList();
        if (pageNo == 1) {
            mAdapter.setList(listBean);
            mRefreshLayout.setEnableLoadMore(true);
        } else {
            if (listBean != null) {
                mAdapter.addData(listBean);
            }
            mRefreshLayout.finishLoadMore(100);
        }

        // A missing list, or an empty first page, shows the empty view, and the null test runs
        // first so the size checks are skipped. Otherwise fewer than 10 rows ends paging; for
        // example, 4 rows on page 3 marks no more data.
        if (orderConfirmedRespModel.getList() == null || (listBean.size() <= 0 && pageNo == 1)) {
                    emptyView();
                } else if (listBean.size() < pageSize) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                // Raised after every reply, even an empty one; after page 1 it becomes 2.
                pageNo++;
    }

    /**
     * Ends both indicators, because either a refresh or a load-more may have failed, and shows the
     * empty view without changing pageNo.
     */
    @Override
    public void fail(String msgStr) {

        loadingViewRoot.setVisibility(View.GONE);
        lottieLoadingView.cancelAnimation();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore(100);
        emptyView();
    }

    /**
     * Builds a new empty-state view on each call. Load-more is disabled only when this happens on
     * page 1.
     */
    private void emptyView() {

        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view_all, null);
        ImageView emptyImage = emptyView.findViewById(R.id.iv_empty_image);
        TextView emptyTitle = emptyView.findViewById(R.id.tv_empty_title_tips);
        emptyImage.setImageResource(R.mipmap.icon_order_empty);
        // Statuses 2, 3 and 4 each get their own title; any other status keeps the title the
        // inflated layout already has.
        switch (mPageStatus) {

            case 2:
                //已确认
                emptyTitle.setText(R.string.no_confirmed_orders);
                break;

            case 3:
                //已转单
                emptyTitle.setText(R.string.no_transferred_orders);
                break;

            case 4:
                //订单作废
                emptyTitle.setText(R.string.no_void_orders);
                break;
        }
        mAdapter.setEmptyView(emptyView);
        mRefreshLayout.setEnableLoadMore(pageNo != 1);
    }

    /**
     * Clears the bound view fields once the view is destroyed; the null check covers a view that
     * was never bound.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
