/*
 * Shows one order-approval status in a pull-to-refresh RecyclerView. Its rows are three fixed
 * entries, and the row buttons open order detail, show confirmation dialogs or copy a row's text
 * to the clipboard. It reuses the upgrade presenter and view contract. initAdapter sends the first
 * request, and the callbacks only hide the loading overlay and end the refresh widget; fail also
 * shows an empty state. A one-key payment bar appears for a single status and user level. pageNo
 * is shared by refresh, which resets it, and loadMore, which advances it before each request.
 */
package com.misalix.fragment.bright;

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
import com.laoluo.shapewidget.RadiusTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.misalix.R;
import com.misalix.adapter.bright.BrightOrderApprovalAdapter;
import com.misalix.base.BaseLazyFragment;
import com.misalix.function.bright.OneKeyPlatformPayActivity;
import com.misalix.function.shops.order.OrderDetailAct;
import com.misalix.model.resp.MyUpgradeDetailRespModel;
import com.misalix.model.resp.upgrade.MyUpgradeRespModel;
import com.misalix.net.imp.approval.MyUpgradeContract;
import com.misalix.net.imp.approval.MyUpgradePresenterImpl;
import com.misalix.utils.ClipboardUtils;
import com.misalix.utils.SpfUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.dialog.CustomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 订货审批
 **/
public class BrightOrderApprovalFragment extends BaseLazyFragment implements MyUpgradeContract.MyUpgradeView {

    /**
     * Read from the "PAGE_STATUS" argument; zero if none was given. It chooses the adapter's mode,
     * the empty text and whether the payment bar shows.
     */
    private int mPageStatus;
    private MyUpgradePresenterImpl myUpgradePresenter;
    /**
     * Reset to 1 on refresh and advanced by one on each load-more.
     */
    private int pageNo = 1;
    private static final int pageSize = 10;
    @BindView(R.id.rfl_bright_order_approval)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_bright_order_approval)
    RecyclerView mRecyclerView;
    @BindView(R.id.loading_view_root)
    RelativeLayout loadingViewRoot;
    @BindView(R.id.lottie_loading_view)
    LottieAnimationView lottieLoadingView;
    @BindView(R.id.rl_one_key_payment)
    RelativeLayout rlOneKeyPayment;
    @BindView(R.id.rtv_one_key_payment)
    RadiusTextView rtvOneKeyPayment;

    private Unbinder mUnbinder;
    private BrightOrderApprovalAdapter mAdapter;

    /**
     * Stores the status in the arguments so it survives the fragment being recreated; onCreate
     * reads it back.
     */
    public static BrightOrderApprovalFragment newInstance(int pageStatus) {
        BrightOrderApprovalFragment fragment = new BrightOrderApprovalFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("PAGE_STATUS", pageStatus);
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
    protected void initView(View view) {
        super.initView(view);
        mUnbinder = ButterKnife.bind(this, view);
        // Visible only when the stored level id is 7 and the status is 2. Integer.parseInt throws
        // if the stored level is not a whole number.
        rlOneKeyPayment.setVisibility(Integer.parseInt(SpfUtils.getLevelId(mContext)) == 7 && mPageStatus == 2 ? View.VISIBLE : View.GONE);
        rtvOneKeyPayment.setOnClickListener(v -> goToActivity(OneKeyPlatformPayActivity.class));
    }

    @Override
    protected void initData() {
        super.initData();
        initAdapter();
    }

    private void initAdapter() {
        // Both listeners reach the same presenter call and differ only in how they set pageNo.
        mRefreshLayout.setOnRefreshListener(this::refresh);
        mRefreshLayout.setOnLoadMoreListener(this::loadMore);

        loadingViewRoot.setVisibility(View.VISIBLE);
        lottieLoadingView.playAnimation();
        myUpgradePresenter = new MyUpgradePresenterImpl(this);
        // The response handler here only hides the loading state and ends a refresh or load-more. It does not
        // change the adapter's contents.
        myUpgradePresenter.phpMyUpgradePage(mPageStatus, pageNo, pageSize);

        LinearLayoutManager manager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new BrightOrderApprovalAdapter(mPageStatus);
        mRecyclerView.setAdapter(mAdapter);

        // The adapter is filled with these three strings rather than response data, so three rows
        // appear for every status.
        List<String> timeList = new ArrayList<>();
        timeList.add("1");
        timeList.add("2");
        timeList.add("3");
        mAdapter.setList(timeList);
        // One listener serves every row. The clicked child's id picks the action, and each check
        // runs independently.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_b_order_detail) {
                Bundle bundle = new Bundle();
                // The detail screen opens with an empty "orderNo" for every row.
                bundle.putString("orderNo", "");
                goToActivity(OrderDetailAct.class, bundle);
            }
            if (view.getId() == R.id.rtv_agree_to_all) {
                // The dialog text is fixed, and the confirm button only dismisses it.
                CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
                builder.setTitle(getString(R.string.agree_to_all))
                        .setGravity(Gravity.START)
                        .setContent("订单信息：半岛铁盒  AHYAA\n" + "请确认已收到款项：￥1000.00\n" + "订单数量：5")
                        .setLeftRightStr(getString(R.string.me_think_again), getString(R.string.confirm_agree))
                        .setPositiveButton((dialog, which) -> {
                            dialog.dismiss();
                        })
                        .show();
            }
            // Same flow with the payment wording and the confirm-payment button; confirming only
            // dismisses the dialog.
            if (view.getId() == R.id.rtv_payment_to_all) {
                CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
                builder.setTitle(getString(R.string.agree_to_all))
                        .setGravity(Gravity.START)
                        .setContent("订单信息：半岛铁盒  AHYAA\n" +
                                "请确认已收到款项：￥1000.00\n" +
                                "订单数量：5\n" +
                                "向上支付费用：￥800.00\n" +
                                "收款人：狮子座  A22YAA")
                        .setLeftRightStr(getString(R.string.me_think_again), getString(R.string.one_key_confirm_payment))
                        .setPositiveButton((dialog, which) -> {
                            dialog.dismiss();
                        })
                        .show();
            }
            if (view.getId() == R.id.rtv_b_copy_details_order_number) {
                // Copies the value the row shows: the row's text less its label.
                ClipboardUtils.copyText(mContext, ((TextView) adapter.getViewByPosition(position, R.id.tv_b_details_order_number))
                        .getText().toString().substring(getString(R.string.order_number_format, "").length()));
                ToastUtils.showShortCenterToast(getString(R.string.copy_successful));
            }
            if (view.getId() == R.id.rtv_b_copy_details_order_source) {
                // Same prefix stripping, using the order source label.
                ClipboardUtils.copyText(mContext, ((TextView) adapter.getViewByPosition(position, R.id.tv_b_details_order_source))
                        .getText().toString().substring(getString(R.string.order_source_format, "").length()));
                ToastUtils.showShortCenterToast(getString(R.string.copy_successful));
            }
        });
    }

    /**
     * Resets to the first page; responses here never replace the rows.
     */
    private void refresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        myUpgradePresenter.phpMyUpgradePage(mPageStatus, pageNo, pageSize);
    }

    /**
     * Advances pageNo and requests the next page.
     */
    private void loadMore(RefreshLayout refreshLayout) {
        pageNo++;
        myUpgradePresenter.phpMyUpgradePage(mPageStatus, pageNo, pageSize);
    }

    @Override
    public void onMyUpgradePage(MyUpgradeRespModel responseModel) {
        loadingViewRoot.setVisibility(View.GONE);
        lottieLoadingView.cancelAnimation();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void onMyUpgradeDetail(MyUpgradeDetailRespModel model) {

    }

    @Override
    public void fail(String errorInfo) {
        // Both refresh and load-more are ended, because either may be in progress.
        loadingViewRoot.setVisibility(View.GONE);
        lottieLoadingView.cancelAnimation();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore(100);
        emptyView();
    }

    /**
     * Builds a fresh empty layout on each call and installs it on the adapter. Status values other
     * than 1 to 4 keep the layout's default title.
     */
    private void emptyView() {
        View emptyLayout = LayoutInflater.from(mContext).inflate(R.layout.empty_view_all, null);
        ImageView ivEmptyImage = emptyLayout.findViewById(R.id.iv_empty_image);
        TextView tvEmptyTitle = emptyLayout.findViewById(R.id.tv_empty_title_tips);
        ivEmptyImage.setImageResource(R.mipmap.img_apply_approval_empty);

        switch (mPageStatus) {
            case 4:
                tvEmptyTitle.setText(R.string.no_close_order);
                break;
            case 1:
                tvEmptyTitle.setText(R.string.no_not_approved_order);
                break;
            case 2:
                tvEmptyTitle.setText(R.string.no_payment_order);
                break;
            case 3:
                tvEmptyTitle.setText(R.string.no_completed_order);
                break;
        }
        mAdapter.setEmptyView(emptyLayout);
        // Load-more stays enabled only when a later page than the first was requested.
        mRefreshLayout.setEnableLoadMore(pageNo != 1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_bright_order_approval;
    }

}
