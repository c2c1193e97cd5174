/*
 * Lists platform payment orders for the page status given at creation through
 * PlatformPaymentOrderPresenterImpl, with pull-to-refresh and load-more sharing one page counter.
 * Each row can open a detail screen or, after a confirmation dialog, cancel its order through
 * PlatformPaymentOperatePresenterImpl. List responses carry a result code: only 200 fills the
 * list, while any other code shows the empty view and the server message. A successful cancel
 * posts "REFRESH_PLATFORM_PAYMENT", and the observer set in initView turns that into a reload from
 * page one.
 */
package com.misalix.fragment.approval.platform;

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
import com.misalix.adapter.platform.PlatformPaymentOrderAdapter;
import com.misalix.base.BaseLazyFragment;
import com.misalix.function.approval.platform.PlatformPaymentOrderDetailActivity;
import com.misalix.model.BaseModel;
import com.misalix.model.resp.platform.PlatformPaymentOrderDetailsRespModel;
import com.misalix.model.resp.platform.PlatformPaymentOrderRespModel;
import com.misalix.net.imp.platform.PlatformPaymentOperateContract;
import com.misalix.net.imp.platform.PlatformPaymentOperatePresenterImpl;
import com.misalix.net.imp.platform.PlatformPaymentOrderContract;
import com.misalix.net.imp.platform.PlatformPaymentOrderPresenterImpl;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.dialog.CustomDialog;

import java.util.List;

public class PlatformPaymentChildFragment extends BaseLazyFragment implements PlatformPaymentOrderContract.PlatformPaymentOrderView, PlatformPaymentOperateContract.PlatformPaymentOperateView {
    /**
     * Sent with every list request and passed to the adapter and the detail screen; it also
     * selects the empty-view text and stays 0 without arguments.
     */
    private int mPageStatus;
    private Unbinder mUnbinder;
    /**
     * Next page to load: refresh and the bus event reset it to 1, each code-200 response raises it
     * by one, and loadMore requests it unchanged.
     */
    private int pageNo = 1;
    /**
     * Page length for requests and the cutoff that detects the last page.
     */
    private static final int pageSize = 10;

    private PlatformPaymentOrderPresenterImpl platformPaymentOrderPresenter;
    private PlatformPaymentOrderAdapter mAdapter;
    private PlatformPaymentOperatePresenterImpl platformPaymentOperatePresenter;
    @BindView(R.id.rfl_platform_payment_order)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_platform_payment_order)
    RecyclerView mRecyclerView;
    @BindView(R.id.loading_view_root)
    RelativeLayout loadingViewRoot;
    @BindView(R.id.lottie_loading_view)
    LottieAnimationView lottieLoadingView;

    /**
     * Puts the status under "PAGE_STATUS" for onCreate to read back.
     */
    public static PlatformPaymentChildFragment newInstance(int pageStatus) {
        PlatformPaymentChildFragment fragment = new PlatformPaymentChildFragment();
        Bundle args = new Bundle();
        args.putInt("PAGE_STATUS", pageStatus);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_platform_payment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.mPageStatus = getArguments().getInt("PAGE_STATUS");
        }
    }


    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // Views must be bound before initAdapter, which uses them immediately.
        this.mUnbinder = ButterKnife.bind(this, rootView);
        initAdapter();
        // Only the cancel dialog uses this presenter, so creating it here is early enough for any
        // row click.
        platformPaymentOperatePresenter = new PlatformPaymentOperatePresenterImpl(this);
        // Any post on this key, whatever its string, reloads page one. This fragment posts it
        // itself after a successful cancel, and it is the lifecycle owner of the subscription.
        LiveEventBus.get("REFRESH_PLATFORM_PAYMENT", String.class)
                .observe(this, aString -> {
                    pageNo = 1;
                    platformPaymentOrderPresenter.platformPaymentOrder(mPageStatus, "", 1, pageSize);
                });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Sends the first request before the adapter is created; onPlatformPaymentOrder depends on
     * mAdapter, which is set further down this method.
     */
    private void initAdapter() {
        mRefreshLayout.setOnRefreshListener(this::refresh);
        mRefreshLayout.setOnLoadMoreListener(this::loadMore);
        loadingViewRoot.setVisibility(View.VISIBLE);
        lottieLoadingView.playAnimation();
        platformPaymentOrderPresenter = new PlatformPaymentOrderPresenterImpl(this);
        platformPaymentOrderPresenter.platformPaymentOrder(mPageStatus, "", pageNo, pageSize);
        //RecyclerView初始化
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        //创建适配器
        mAdapter = new PlatformPaymentOrderAdapter(mPageStatus);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The cast requires every adapter item to be a PlatformPaymentOrderRespModel.ListBean.
            PlatformPaymentOrderRespModel.ListBean listBean = (PlatformPaymentOrderRespModel.ListBean) adapter.getData().get(position);
            switch (view.getId()) {
                //平台付款单详情
                case R.id.tv_payment_order_details:
                    Bundle bundle = new Bundle();
                    // The detail screen receives the status under "PageStatus" and the order id
                    // under "PlatformPaymentOrderId".
                    bundle.putInt("PageStatus", mPageStatus);
                    bundle.putLong("PlatformPaymentOrderId", listBean.getPlatformPaymentOrderId());
                    goToActivity(PlatformPaymentOrderDetailActivity.class, bundle);
                    break;
                //取消已提交的平付单
                case R.id.rtv_platform_payment_cancel_order:
                    // The dialog shows the order number and the order count on two lines. Only the
                    // confirm button sends the cancel request, and the dialog closes as soon as
                    // the request is sent, not when the result returns.
                    new CustomDialog.Builder(mContext)
                            .setTitle("取消订单")
                            .setGravity(Gravity.LEFT)
                            .setContent("付款单号：" + listBean.getOrderNo() + "\n" +
                                    "订单数量：" + listBean.getOrderNum())
                            .setLeftRightStr(getString(R.string.i_am_thinking), getString(R.string.confirm_cancel))
                            .setPositiveButton((dialog, which) -> {
                                platformPaymentOperatePresenter.platformPaymentOrderCancel(listBean.getPlatformPaymentOrderId());
                                dialog.dismiss();
                            }).show();
                    break;
                default:
                    break;
            }
        });
    }

    private void refresh(RefreshLayout refreshLayout) {
        // The literal 1 is passed with the reset, so this always requests page one.
        pageNo = 1;
        platformPaymentOrderPresenter.platformPaymentOrder(mPageStatus, "", 1, pageSize);
    }

    private void loadMore(RefreshLayout refreshLayout) {
        // The previous code-200 response has already advanced pageNo, so it is used unchanged.
        platformPaymentOrderPresenter.platformPaymentOrder(mPageStatus, "", pageNo, pageSize);
    }

    /**
     * Loading and refresh are finished first for every outcome. With code 200, page one replaces
     * the rows and later pages append and close load-more; for example, a page of 4 rows against
     * pageSize 10 marks no more data, and pageNo then advances. Any other code closes load-more,
     * shows the empty view and toasts the server message without advancing pageNo.
     */
    @Override
    public void onPlatformPaymentOrder(BaseModel<PlatformPaymentOrderRespModel> modelBaseModel) {
        loadingViewRoot.setVisibility(View.GONE);
        lottieLoadingView.cancelAnimation();
        mRefreshLayout.finishRefresh();
        if (modelBaseModel.getCode() == 200) {
            List<PlatformPaymentOrderRespModel.ListBean> list = modelBaseModel.getData().getList();
            if (pageNo == 1) {
                mAdapter.setList(list);
            } else {
                if (list != null) mAdapter.addData(list);
                mRefreshLayout.finishLoadMore(100);
            }
            // The null test runs first, so list.size() is reached only with a non-null list; an
            // empty first page shows the empty view.
            if (modelBaseModel.getData().getList() == null || (list.size() <= 0 && pageNo == 1)) {
                emptyView();
            } else {
                mRefreshLayout.setEnableLoadMore(true);
                if (list.size() < pageSize) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
            pageNo++;
        } else {
            mRefreshLayout.finishLoadMore(100);
            emptyView();
            ToastUtils.showShortCenterToast(modelBaseModel.getMessage());
        }
    }

    @Override
    public void onPlatformPaymentOrderSubmit(BaseModel baseModel) {

    }

    @Override
    public void onPlatformPaymentOrderDetails(BaseModel<PlatformPaymentOrderDetailsRespModel> platformPaymentOrderDetailsRespModelBaseModel) {

    }

    /**
     * On code 200 a toast confirms the cancel and the posted event reloads the list from page one;
     * any other code shows the server message instead.
     */
    @Override
    public void onPlatformPaymentOrderCancel(BaseModel baseModel) {
        if (baseModel.getCode() == 200) {
            ToastUtils.showShortCenterToast("取消成功\n订单退回审批页面");
            LiveEventBus.get("REFRESH_PLATFORM_PAYMENT").post("");
        } else {
            ToastUtils.showShortCenterToast(baseModel.getMessage());
        }
    }

    @Override
    public void fail(String errorMsg) {
        loadingViewRoot.setVisibility(View.GONE);
        lottieLoadingView.cancelAnimation();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore(100);
        emptyView();
    }

    /**
     * Inflates a new empty layout with the platform icon on each call; statuses 1, 2 and 3 get
     * their own title and others keep the layout's text. Load-more is turned off only while pageNo
     * is 1.
     */
    private void emptyView() {
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.empty_view_all, null);
        ImageView ivEmptyImage = view.findViewById(R.id.iv_empty_image);
        TextView tvEmptyTitleTips = view.findViewById(R.id.tv_empty_title_tips);
        ivEmptyImage.setImageResource(R.mipmap.icon_platform_empty);
        switch (this.mPageStatus) {
            case 1:
                tvEmptyTitleTips.setText(R.string.platform_payment_not_approved);
                break;
            case 2:
                tvEmptyTitleTips.setText(R.string.platform_payment_completed);
                break;
            case 3:
                tvEmptyTitleTips.setText(R.string.platform_payment_rejected);
                break;
            default:
                break;
        }
        mAdapter.setEmptyView(view);
        mRefreshLayout.setEnableLoadMore(!(pageNo == 1));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding is skipped when initView never assigned mUnbinder.
        if (this.mUnbinder != null) {
            this.mUnbinder.unbind();
        }
    }
}
