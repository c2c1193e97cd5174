/*
 * Shows a vertical list of order-detail rows inside a pull-to-refresh layout, with a Lottie
 * loading overlay shown while the list is set up. onCreate sets the content view, binds views
 * through ButterKnife, sets the title and search icon, then hands off to initAdapter. initAdapter
 * wires the refresh and load-more listeners, fills the adapter and handles the row buttons: one
 * opens the order detail screen, and the others copy a row value to the clipboard. The Unbinder
 * returned by bind is released in onDestroy.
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
import com.misalix.adapter.bright.BrightPlatformPayOrderDetailAdapter;
import com.misalix.base.BaseActivity;
import com.misalix.function.shops.order.OrderDetailAct;
import com.misalix.utils.ClipboardUtils;
import com.misalix.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 平台代付
 */
public class BrightPlatformPayOrderDetailActivity extends BaseActivity {
    private static final int pageSize = 10;
    /**
     * One-based page counter; refresh resets it to 1, and emptyView reads it to decide whether
     * load-more stays enabled.
     */
    private int pageNo = 1;
    /**
     * Bound fields are package-visible rather than private because the generated binding class
     * assigns them directly.
     */
    @BindView(R.id.rv_platform_payment_detail)
    RecyclerView mRecyclerView;
    @BindView(R.id.rfl_platform_payment_detail)
    SmartRefreshLayout mRefreshLayout;
    private Unbinder mUnbinder;
    private BrightPlatformPayOrderDetailAdapter mAdapter;
    //加载动画
    @BindView(R.id.loading_view_root)
    RelativeLayout loadingViewRoot;
    @BindView(R.id.lottie_loading_view)
    LottieAnimationView lottieLoadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_platform_pay_order_detail);
        // Binding has to follow setContentView, because the views are looked up in the window's
        // decor view and each required lookup fails if its id is missing.
        mUnbinder = ButterKnife.bind(this);

        setTitle(R.string.platform_pay_order_details);
        setRightImage(R.mipmap.search_black);
        // Runs after bind, since it uses the bound refresh layout, list and loading views.
        initAdapter();
    }

    private void initAdapter() {
        // Method references send pull-down gestures to refresh and pull-up gestures to loadMore.
        mRefreshLayout.setOnRefreshListener(BrightPlatformPayOrderDetailActivity.this::refresh);
        mRefreshLayout.setOnLoadMoreListener(BrightPlatformPayOrderDetailActivity.this::loadMore);

        loadingViewRoot.setVisibility(View.VISIBLE);
        lottieLoadingView.playAnimation();
        // Vertical, not reversed, so rows run top to bottom in adapter order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new BrightPlatformPayOrderDetailAdapter();
        mRecyclerView.setAdapter(mAdapter);
        List<String> list = new ArrayList<>();
        list.add("1");
        list.add("2");
        list.add("3");
        mAdapter.setList(list);

        // Hides the overlay and stops its animation once the data is set, and finishRefresh ends
        // any refresh indicator still showing.
        loadingViewRoot.setVisibility(View.GONE);
        lottieLoadingView.cancelAnimation();
        mRefreshLayout.finishRefresh();
        // One listener serves every child button in a row; it tells them apart by the clicked
        // view's id.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_order_details) {
                // The detail screen receives its order number under the "orderNo" key of this
                // Bundle.
                Bundle b = new Bundle();
                b.putString("orderNo", "");
                goToActivity(OrderDetailAct.class, b);
            }
            // Each copy button puts the value its row shows (the row's text less its label) on the
            // clipboard and then shows the shared "copied" toast.
            if (view.getId() == R.id.rtv_copy_details_order_number) {
                // The cast assumes this id is a TextView in the clicked row. With a label 10
                // characters long and row text 14 characters long, substring(10) copies the last 4
                // characters.
                ClipboardUtils.copyText(BrightPlatformPayOrderDetailActivity.this, ((TextView) adapter.getViewByPosition(position, R.id.tv_details_order_number))
                        .getText().toString().substring(getString(R.string.order_number_format, "").length()));
                ToastUtils.showShortCenterToast(getString(R.string.copy_successful));
            }
            if (view.getId() == R.id.rtv_copy_details_order_source) {
                ClipboardUtils.copyText(BrightPlatformPayOrderDetailActivity.this, ((TextView) adapter.getViewByPosition(position, R.id.tv_details_order_source))
                        .getText().toString().substring(getString(R.string.order_source_format, "").length()));
                ToastUtils.showShortCenterToast(getString(R.string.copy_successful));
            }
        });
    }

    /**
     * A pull-down restarts paging at the first page.
     */
    private void refresh(RefreshLayout refreshLayout) {
        pageNo = 1;
    }

    private void loadMore(RefreshLayout refreshLayout) {
    }


    /**
     * Builds a custom empty view from a separate layout, sets its image and message, and installs
     * it on the adapter. Load-more is switched off only on the first page: pageNo 1 disables it,
     * while pageNo 3 leaves it enabled.
     */
    private void emptyView() {
        // With a null parent, the inflater does not apply the layout's root layout params; the
        // adapter attaches the view later.
        View view = LayoutInflater.from(this).inflate(R.layout.empty_view_all, null);
        ImageView iv_empty_image = view.findViewById(R.id.iv_empty_image);
        TextView tv_empty_title_tips = view.findViewById(R.id.tv_empty_title_tips);
        iv_empty_image.setImageResource(R.mipmap.img_apply_approval_empty);
        tv_empty_title_tips.setText(R.string.no_not_approved_payment);
        mAdapter.setEmptyView(view);
        mRefreshLayout.setEnableLoadMore(pageNo != 1);
    }

    /**
     * Tapping the search icon in the title bar shows a short centered toast.
     */
    @Override
    protected void rightImageOnClick() {
        super.rightImageOnClick();
        ToastUtils.showShortCenterToast("搜索");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an exit before bind ran; the binder throws if it is unbound a
        // second time.
        if (mUnbinder != null) mUnbinder.unbind();
    }
}
