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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.misalix.R;
import com.misalix.adapter.order.UnconfirmedAdapter;
import com.misalix.base.BaseLazyFragment;
import com.misalix.function.shops.order.OrderDetailAct;
import com.misalix.model.BaseModel;
import com.misalix.model.php.PhpOrderConfirmRespModel;
import com.misalix.model.req.OrderConfirmedReqModel;
import com.misalix.model.resp.OrderConfirmedRespModel;
import com.misalix.model.resp.OrderDetailRespModel;
import com.misalix.net.imp.approval.OrderConfirmedContract;
import com.misalix.net.imp.approval.OrderConfirmedPresenterImpl;
import com.misalix.net.imp.approval.OrderOperateContract;
import com.misalix.net.imp.approval.OrderOperatePresenterImpl;
import com.misalix.net.imp.php.approve.PhpOrderOperateContract;
import com.misalix.net.imp.php.approve.PhpOrderOperatePresenterImpl;
import com.misalix.net.imp.shops.detail.OrderDetailContract;
import com.misalix.net.imp.shops.detail.OrderDetailPresenter;
import com.misalix.utils.ClipboardUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.dialog.CustomDialog;

import java.util.List;

public class UnconfirmedFragment extends BaseLazyFragment implements OrderConfirmedContract.OrderConfirmedView, OrderOperateContract.OrderOperateView, PhpOrderOperateContract.PhpOrderOperateView, OrderDetailContract.IView
{
    private int mPageStatus;
    private Unbinder mUnbinder;
    private OrderConfirmedPresenterImpl mOrderConfirmedPresenter;
    private OrderOperatePresenterImpl mOrderOperatePresenter;
    private PhpOrderOperatePresenterImpl mPhpOrderOperatePresenter;
    @BindView(R.id.rfl_order_unconfirmed)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_order_unconfirmed)
    RecyclerView mRecyclerView;
    private UnconfirmedAdapter mAdapter;
    private OrderDetailPresenter orderDetailPresenter;
    private int pageNo = 1;
    private static final int pageSize = 10;
    private int itemPosition;
    @BindView(R.id.loading_view_root)
    RelativeLayout loadingViewRoot;
    @BindView(R.id.lottie_loading_view)
    LottieAnimationView lottieLoadingView;

    public static UnconfirmedFragment newInstance(final int status) {
        UnconfirmedFragment pageFragment = new UnconfirmedFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("PAGE_STATUS", status);
        pageFragment.setArguments(bundle);
        return pageFragment;
    }
    @Override
    protected int getContentViewId() {
        return R.layout.fragment_order_unconfirmed;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mPageStatus = getArguments().getInt("PAGE_STATUS");
        }
    }
    @Override
    protected void initView(View view) {
        super.initView(view);
        mUnbinder = ButterKnife.bind(this, view);
        LiveEventBus.get("refresh_order_confirmed_page", Integer.class).observe(this, type->{
            if (type == 2){
                pageNo = 1;
                mOrderConfirmedPresenter.OrderConfirmedPage(new OrderConfirmedReqModel(2, mPageStatus, pageNo, pageSize));
            }
        });
    }
    @Override
    protected void initData() {
        super.initData();
        initAdapter();
    }

    private void initAdapter() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> refresh(refreshLayout));
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadMore(refreshLayout));
        loadingViewRoot.setVisibility(View.VISIBLE);
        lottieLoadingView.playAnimation();
        mOrderConfirmedPresenter = new OrderConfirmedPresenterImpl(UnconfirmedFragment.this);
        mOrderConfirmedPresenter.OrderConfirmedPage(new OrderConfirmedReqModel(2, mPageStatus, pageNo, pageSize));
        mOrderOperatePresenter = new OrderOperatePresenterImpl(UnconfirmedFragment.this);
        mPhpOrderOperatePresenter = new PhpOrderOperatePresenterImpl(UnconfirmedFragment.this);
        orderDetailPresenter = new OrderDetailPresenter(UnconfirmedFragment.this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new UnconfirmedAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((com.chad.library.adapter.base.listener.OnItemChildClickListener) (adapter, view, position) -> {
            itemPosition = position;
            OrderConfirmedRespModel.ListBean listBean = (OrderConfirmedRespModel.ListBean) adapter.getData().get(position);
            switch (view.getId()) {
                case R.id.tv_order_details_un: //详情
                    Bundle bundle = new Bundle();
                    bundle.putString("orderNo", listBean.getOrderNo());
                    bundle.putInt("type", listBean.getFeeType());
                    goToActivityForResult(OrderDetailAct.class, bundle, 1001);
                    break;
                case R.id.tv_confirm_order_un: //确认订单
                    new CustomDialog.Builder(mContext).setTitle("确认订单")
                            .setContent("确认订单，会自动向上级生成采购订单")
                            .setLeftRightStr(getString(R.string.i_am_thinking), "确认并提交")
                            .setPositiveButton((dialog, which) -> {
                          mOrderOperatePresenter.orderConfirmed(listBean.getOrderNo());
                                dialog.dismiss();
                            }).show();
                    break;
                case R.id.rtv_copy_order_no: //复制订单编号
                    ClipboardUtils.copyText(mContext, listBean.getOrderNo());
                    ToastUtils.showShortCenterToast(getString(R.string.copy_successful));
                    break;
                case R.id.rtv_copy_order_source: //复制订单来源
                    ClipboardUtils.copyText(mContext, listBean.getOriginalUserName()+" "+listBean.getOriginalUserCode()+" ￥"+listBean.getOriginalTotalPrice());
                    ToastUtils.showShortCenterToast(getString(R.string.copy_successful));
                    break;
                case R.id.tv_order_refuse_un: //拒绝
                    new CustomDialog.Builder(mContext).setTitle("提示").setContent("确认要拒绝订单吗？").setLeftRightStr(getString(R.string.i_am_thinking), "确认并拒绝")
                    .setPositiveButton((dialog, which) -> {
                        mOrderOperatePresenter.cancelOrder(listBean.getOrderNo());
                        dialog.dismiss();
                    }).show();
                    break;
            }
        });
    }
    private void refresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        mOrderConfirmedPresenter.OrderConfirmedPage(new OrderConfirmedReqModel(2, mPageStatus, pageNo, pageSize));
    }
    private void loadMore(RefreshLayout refreshLayout) {
        mOrderConfirmedPresenter.OrderConfirmedPage(new OrderConfirmedReqModel(2, mPageStatus, pageNo, pageSize));
    }

    @Override
    public void onOrderConfirmedPage(OrderConfirmedRespModel orderConfirmedRespModel) {
        loadingViewRoot.setVisibility(View.GONE);
        lottieLoadingView.cancelAnimation();
        mRefreshLayout.finishRefresh();
        List<OrderConfirmedRespModel.ListBean> list = orderConfirmedRespModel.getList();
        if (pageNo==1) {
            mAdapter.setList(list);
            mRefreshLayout.setEnableLoadMore(true);
        } else {
            if (list != null) {
                mAdapter.addData(list);
            }
            mRefreshLayout.finishLoadMore(100);
        }
        if (orderConfirmedRespModel.getList() == null || (list.size() <= 0 && pageNo == 1) ) {
            emptyView();
        } else if (list.size() < pageSize) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        pageNo++;
    }
    @Override
    public void onOrderConfirmed(BaseModel baseModel) {
        if (baseModel.getCode()==200) {
            mAdapter.remove(mAdapter.getItem(itemPosition));
            mAdapter.notifyDataSetChanged();
            if (mAdapter.getItemCount()<=0) {
                emptyView();
            }
            ToastUtils.showShortCenterToast("操作成功");
            LiveEventBus.get("REFRESH_RED_NODE").post("");
            LiveEventBus.get("refresh_my_approve").post("确认订单");
            LiveEventBus.get("refresh_order_confirmed_page").post(2);
            return;
        }
        ToastUtils.showShortCenterToast(baseModel.getMessage());
    }

    @Override
    public void onPhpOrderConfirmed(final String orderNo, final PhpOrderConfirmRespModel phpOrderConfirmRespModel) {
        Bundle bundle = new Bundle();
        bundle.putString("orderNo", phpOrderConfirmRespModel.getO_id());
        goToActivityForResult(OrderDetailAct.class, bundle, 1001);
        LiveEventBus.get("refresh_my_approve").post("PHP确认订单");
        LiveEventBus.get("refresh_order_confirmed_page").post(2);
    }

    @Override
    public void onPhpConfirmDelivery(final String orderNo) {
        LiveEventBus.get("refresh_my_approve").post("PHP确认发货");
        LiveEventBus.get("refresh_order_confirmed_page").post(2);
    }

    @Override
    public void onCancelOrder(BaseModel baseRespModel) {
        if (baseRespModel.getCode()==200) {
            mAdapter.remove(mAdapter.getItem(itemPosition));
            mAdapter.notifyDataSetChanged();
            if (mAdapter.getItemCount()<=0) {
                emptyView();
            }
            ToastUtils.showShortCenterToast("操作成功");
            LiveEventBus.get("REFRESH_RED_NODE").post("");
            LiveEventBus.get("refresh_my_approve").post("订单作废");
            LiveEventBus.get("refresh_order_confirmed_page").post(4);
            return;
        }
        ToastUtils.showShortCenterToast(baseRespModel.getMessage());
    }

    @Override
    public void successOrderDetail(final int type, final OrderDetailRespModel orderDetailRespModel) {
        LiveEventBus.get("refresh_my_approve").post("确认作废");
        LiveEventBus.get("refresh_order_confirmed_page").post(4);
    }

    @Override
    public void successCancel(final int type, final int position) {
        LiveEventBus.get("refresh_my_approve").post("拒绝");
        LiveEventBus.get("refresh_order_confirmed_page").post(2);
    }

    @Override
    public void fail(String errorMsg) {
        loadingViewRoot.setVisibility(View.GONE);
        lottieLoadingView.cancelAnimation();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore(100);
        emptyView();
    }
    private void emptyView() {
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view_all, null);
        ImageView ivIcon = emptyView.findViewById(R.id.iv_empty_image);
        TextView tvTittle = emptyView.findViewById(R.id.tv_empty_title_tips);
        ivIcon.setImageResource(R.mipmap.icon_order_empty);
        tvTittle.setText(R.string.no_unconfirmed_orders);
        mAdapter.setEmptyView(emptyView);
        mRefreshLayout.setEnableLoadMore(pageNo != 1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }


}
