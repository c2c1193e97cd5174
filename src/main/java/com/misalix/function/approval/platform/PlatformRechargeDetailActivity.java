/*
 * Shows one platform recharge order: a paged list of its recharge entries, a statistics header
 * with remark, head count and total amount, and a four-column grid of payment voucher images.
 * onCreate reads the order number from the intent, then initAdapter sends the first list request
 * and the statistics request to the same presenter. The list answer comes back through
 * onPlatformRechargeOrderDetailList, the header through onPlatformRechargesOrderStatistics, and
 * failures through fail. pageNo is the shared page cursor: refresh resets it to 1, loadMore reuses
 * it, and each successful list response advances it.
 */
package com.misalix.function.approval.platform;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.laoluo.shapewidget.RadiusTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.misalix.R;
import com.misalix.adapter.platform.InitiatePlatformRechargeAdapter;
import com.misalix.adapter.recharge.PaymentVoucherAdapter;
import com.misalix.base.BaseActivity;
import com.misalix.model.BaseModel;
import com.misalix.model.resp.platform.InitiatePlatformRechargeRespModel;
import com.misalix.model.resp.platform.PlatformRechargesStatisticsRespModel;
import com.misalix.net.imp.approval.PlatformRechargeOrderContract;
import com.misalix.net.imp.approval.PlatformRechargeOrderPresenterImpl;
import com.misalix.utils.CheckBigImageUtils;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.StringUtils;
import com.misalix.utils.ToastUtils;

import java.util.List;

public class PlatformRechargeDetailActivity extends BaseActivity implements PlatformRechargeOrderContract.PlatformRechargeOrderView {
    @BindView(R.id.iv_initiate_platform_recharge_back)
    ImageView ivBack;//返回
    @BindView(R.id.iv_initiate_platform_recharge_operate)
    ImageView ivIconOperate;//搜索
    @BindView(R.id.rfl_initiate_platform_approval)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_initiate_platform_recharge)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_reject_remarks)
    TextView tvRejectRemarks;//备注
    @BindView(R.id.tv_platform_num)
    TextView tvPlatformNum;//人数（人）
    @BindView(R.id.tv_transfer_amount_count)
    TextView tvTransferAmountCount;//转交平台总金额
    @BindView(R.id.rv_platform_pay_voucher)
    RecyclerView rvPlatformPayVoucher;//充值支付凭证
    @BindView(R.id.cl_platform_submit)
    ConstraintLayout clPlatformSubmit;
    @BindView(R.id.rtv_platform_close)
    RadiusTextView rtvPlatformClose;
    private Unbinder mUnbinder;
    /**
     * Also the end-of-data threshold: any page with fewer than 10 entries stops further load-more.
     */
    private static final int pageSize = 10;//每页显示数
    private int pageNo = 1;
    /**
     * Stays null when the intent has no extras; when there are extras without an "OrderNo" key,
     * getLongExtra gives 0.
     */
    private Long orderNo;
    private PlatformRechargeOrderPresenterImpl mPlatformRechargePresenter;
    private InitiatePlatformRechargeAdapter mAdapter;
    private PaymentVoucherAdapter mPaymentVoucherAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_platform_recharge_detail);
        mUnbinder = ButterKnife.bind(this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            orderNo = getIntent().getLongExtra("OrderNo", 0L);
        }
        initAdapter();
        initPaymentVoucherAdapter();
        // Called last, because the listeners it sets use views that ButterKnife.bind has just
        // filled in.
        onClick();
    }

    private void onClick() {
        ivBack.setOnClickListener(view -> backOnClick());
        // The operate icon only shows a toast reading "搜索".
        ivIconOperate.setOnClickListener(view -> ToastUtils.showShortCenterToast("搜索"));
        rtvPlatformClose.setOnClickListener(view -> backOnClick());
    }

    private void initPaymentVoucherAdapter() {
        // The vouchers are laid out four per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,
                4, RecyclerView.VERTICAL, false);
        rvPlatformPayVoucher.setLayoutManager(gridLayoutManager);
        // With nested scrolling off, the voucher grid does not start its own nested scroll.
        rvPlatformPayVoucher.setNestedScrollingEnabled(false);
        mPaymentVoucherAdapter = new PaymentVoucherAdapter();
        rvPlatformPayVoucher.setAdapter(mPaymentVoucherAdapter);
        //查看图片
        mPaymentVoucherAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The enlarged image opens only when DoubleClickUtils.check() returns false; it gets
            // the adapter's whole image list, the tapped position and the id of the image view in
            // each cell.
            if (!DoubleClickUtils.check()) {
                CheckBigImageUtils.checkBigImage(this, adapter.getData(), position, rvPlatformPayVoucher, R.id.iv_payment_voucher, true);
            }
        });
    }


    private void initAdapter() {
        mRefreshLayout.setOnRefreshListener(layout -> refresh(layout));
        mRefreshLayout.setOnLoadMoreListener(layout -> loadMore(layout));
        mPlatformRechargePresenter = new PlatformRechargeOrderPresenterImpl(this);
        // Two separate requests go out: the first page of entries and the order's statistics.
        // Neither is sent again on refresh, which reloads only the list.
        mPlatformRechargePresenter.platformRechargeOrderDetailList(orderNo, pageNo, pageSize);
        mPlatformRechargePresenter.platformRechargesOrderStatistics(orderNo);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new InitiatePlatformRechargeAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setPageType(1);
    }

    @Override
    public void onPlatformRechargesOrderStatistics(BaseModel<PlatformRechargesStatisticsRespModel> baseModel) {
        // Only code 200 counts as success; any other code hides the remark, shows zero for count
        // and amount, and toasts the server message.
        if (baseModel.getCode() == 200) {
            PlatformRechargesStatisticsRespModel data = baseModel.getData();
            tvRejectRemarks.setVisibility(StringUtils.isEmpty(data.getRemark()) ? View.GONE : View.VISIBLE);
            // Example: remark "xyz" gives "备注：xyz". An empty remark hides the view.
            tvRejectRemarks.setText(String.format("备注：%s",StringUtils.isEmpty(data.getRemark()) ? "" : data.getRemark()));
            // %s formats the values as given, e.g. a trade number of 3 gives "人数（3人）" and a sum of
            // 12.5 gives "转交平台共计:￥12.5".
            tvPlatformNum.setText(String.format("人数（%s人）", data.getTradeNumber()));
            tvTransferAmountCount.setText(String.format("转交平台共计:￥%s", data.getMoneySum()));
            mPaymentVoucherAdapter.setList(data.getEvidence());
        } else {
            tvRejectRemarks.setVisibility(View.GONE);
            tvPlatformNum.setText(String.format("人数（%s人）", 0));
            tvTransferAmountCount.setText(String.format("转交平台共计:￥%s", 0));
            ToastUtils.showShortCenterToast(baseModel.getMessage());
        }

    }

    @Override
    public void onPlatformRechargeOrderDetailList(InitiatePlatformRechargeRespModel respModel) {
        mRefreshLayout.finishRefresh();
        List<InitiatePlatformRechargeRespModel.ListBean> list = respModel.getList();
        // Page 1 replaces the adapter data and re-enables load-more, which emptyView may have
        // turned off; later pages append. Trace: page 1 with 10 entries is set and pageNo becomes
        // 2; page 2 with 4 entries is appended, and because 4 < 10 the layout stops offering more.
        if (pageNo == 1) {
            mRefreshLayout.setEnableLoadMore(true);
            mAdapter.setList(list);
        } else {
            if (list != null) {
                mAdapter.addData(list);
            }
            mRefreshLayout.finishLoadMore(100);
        }
        // A null list, or an empty first page, shows the empty view; an empty later page falls
        // into the short-page branch and ends load-more.
        if (respModel.getList() == null || (list.size() <= 0 && pageNo == 1)) {
            emptyView();
        } else if (list.size() < pageSize) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        pageNo = pageNo + 1;
    }

    private void refresh(RefreshLayout layout) {
        pageNo = 1;
        mPlatformRechargePresenter.platformRechargeOrderDetailList(orderNo, pageNo, pageSize);
    }

    private void loadMore(RefreshLayout layout) {
        mPlatformRechargePresenter.platformRechargeOrderDetailList(orderNo, pageNo, pageSize);
    }

    /**
     * Runs before pageNo is advanced, so an empty first page leaves load-more disabled.
     */
    private void emptyView() {
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view_all, null);
        ImageView emptyImage = emptyView.findViewById(R.id.iv_empty_image);
        TextView emptyTitle = emptyView.findViewById(R.id.tv_empty_title_tips);
        emptyImage.setImageResource(R.mipmap.icon_upgrade_empty);
        emptyTitle.setText("您还没有加入平台充值的订单");
        mAdapter.setEmptyView(emptyView);
        //  第一页时不可以加载更多
        mRefreshLayout.setEnableLoadMore(pageNo != 1);
    }

    @Override
    protected boolean hasTitle() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void fail(String msg) {
        // Both gestures are ended as failed and pageNo is left unchanged, so the next load-more
        // requests the same page; the list keeps whatever it already showed.
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        ToastUtils.showShortCenterToast(msg);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
