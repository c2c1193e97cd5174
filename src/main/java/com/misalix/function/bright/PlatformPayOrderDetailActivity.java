/*
 * Shows a pull-to-refresh list of platform-payment order rows. onCreate inflates the layout, binds
 * the annotated views, sets the title and a right-hand search icon, then calls initAdapter.
 * initAdapter wires the refresh and load-more callbacks, fills the adapter, hides the loading
 * overlay and routes taps on child views inside each row. The Unbinder kept from binding is
 * released in onDestroy.
 */
package com.misalix.function.bright;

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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.misalix.R;
import com.misalix.adapter.bright.PlatformPayOrderDetailAdapter;
import com.misalix.base.BaseActivity;
import com.misalix.function.shops.order.OrderDetailAct;
import com.misalix.utils.ClipboardUtils;
import com.misalix.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 平台付款 订单详情
 * 订单详情
 */

public class PlatformPayOrderDetailActivity extends BaseActivity {

    /**
     * The annotated view fields are null until ButterKnife.bind runs in onCreate, and are null
     * again after unbind in onDestroy.
     */
    @BindView(R.id.rfl_platform_payment_detail)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_platform_payment_detail)
    RecyclerView mRecyclerView;
    @BindView(R.id.loading_view_root)
    RelativeLayout loadingViewRoot;
    @BindView(R.id.lottie_loading_view)
    LottieAnimationView lottieLoadingView;
    private PlatformPayOrderDetailAdapter mAdapter;

    private static final int pageSize = 10;
    /**
     * Starts at 1 and refresh resets it to 1; emptyView reads it to decide whether load-more stays
     * enabled.
     */
    private int pageNo = 1;
    private Unbinder mUnbinder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_platform_pay_order_detail);
        // Binding must come after setContentView so that every id resolves inside the inflated
        // layout; a required view that cannot be found makes the lookup throw.
        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.platform_pay_order_details);
        setRightImage(R.mipmap.search_black);
        initAdapter();

    }

    private void initAdapter() {
        mRefreshLayout.setOnRefreshListener(this::refresh);
        mRefreshLayout.setOnLoadMoreListener(this::loadMore);

        // The overlay is shown and its animation started, then hidden and cancelled within this
        // same call once the list has been set.
        loadingViewRoot.setVisibility(View.VISIBLE);
        lottieLoadingView.playAnimation();

        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);

        mAdapter = new PlatformPayOrderDetailAdapter();
        mRecyclerView.setAdapter(mAdapter);

        // The adapter receives three string items, one row each.
        List<String> list = new ArrayList<>();
        list.add("1");
        list.add("2");
        list.add("3");
        mAdapter.setList(list);

        loadingViewRoot.setVisibility(View.GONE);
        lottieLoadingView.cancelAnimation();
        // Ends any refresh indicator that is still running on the layout.
        mRefreshLayout.finishRefresh();
        // Each branch compares the tapped child's id with one specific view id, so a single tap
        // runs at most one branch.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_order_details) {
                Bundle bundle = new Bundle();
                bundle.putString("orderNo", "");
                goToActivity(OrderDetailAct.class, bundle);
            }
            if (view.getId() == R.id.rtv_copy_details_order_number) {
                ClipboardUtils.copyText(this, "订单编号");
                ToastUtils.showShortCenterToast(getString(R.string.copy_successful));
            }
            if (view.getId() == R.id.rtv_copy_details_order_source) {
                ClipboardUtils.copyText(this, "订单来源");
                ToastUtils.showShortCenterToast(getString(R.string.copy_successful));
            }
        });
    }

    private void loadMore(RefreshLayout refreshLayout) {
    }

    private void refresh(RefreshLayout refreshLayout) {
        pageNo = 1;
    }

    /**
     * Builds an empty-state view with its own image and message and hands it to the adapter to
     * show when it has no items.
     */
    private void emptyView() {
        View view = LayoutInflater.from(this).inflate(R.layout.empty_view_all, null);
        ImageView ivEmptyImage = view.findViewById(R.id.iv_empty_image);
        TextView tvEmptyTitleTips = view.findViewById(R.id.tv_empty_title_tips);
        ivEmptyImage.setImageResource(R.mipmap.img_apply_approval_empty);
        tvEmptyTitleTips.setText(R.string.no_not_approved_payment);

        mAdapter.setEmptyView(view);
        // Load-more is enabled only when pageNo is not 1. For example, an empty first page (pageNo
        // 1) turns it off, while pageNo 2 leaves it on.
        mRefreshLayout.setEnableLoadMore(pageNo != 1);
    }

    /**
     * Runs when the search icon set in onCreate is tapped, and shows a short centred toast.
     */
    @Override
    protected void rightImageOnClick() {
        super.rightImageOnClick();
        ToastUtils.showShortCenterToast("搜索");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before bind ran.
        if (mUnbinder != null) mUnbinder.unbind();
    }

}
