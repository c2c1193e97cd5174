/*
 * Shows a paged list of wallet bill records for one wallet type and opens a detail screen when a
 * row is tapped. onCreate binds the views, reads the wallet type and calls initAdapter.
 * initAdapter wires the pull-to-refresh and load-more listeners, sends the first page request
 * through the presenter and sets up the list. Replies come back through onPhpBillRecordPage or
 * fail, and both stop the loading animation and the refresh indicators. pageNo is the shared
 * cursor: refresh resets it to 1, each successful reply advances it, and load-more requests
 * whatever value it holds.
 */
package com.misalix.function.my.wallet;

import android.content.Context;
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
import com.misalix.adapter.wallet.BillRecordAdapter;
import com.misalix.base.BaseActivity;
import com.misalix.function.shops.order.OrderDetailAct;
import com.misalix.model.php.PhpBillRecordRespModel;
import com.misalix.net.imp.php.wallet.PhpBillRecordContract;
import com.misalix.net.imp.php.wallet.PhpBillRecordPresenterImpl;

import java.util.List;

public class BillRecordActivity extends BaseActivity implements PhpBillRecordContract.PhpBillRecordView {

    @BindView(R.id.rfl_bill_record)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_bill_record)
    RecyclerView mRecyclerView;

    //loading
    @BindView(R.id.loading_view_root)
    RelativeLayout loadingViewRoot;
    @BindView(R.id.lottie_loading_view)
    LottieAnimationView lottieLoadingView;

    private Unbinder mUnbinder;
    private BillRecordAdapter mAdapter;
    /**
     * pageNo holds the next page to request; it starts at 1 and only a successful reply advances
     * it.
     */
    private int walletType, pageNo = 1;
    private static final int pageSize = 10;
    private PhpBillRecordPresenterImpl phpBillRecordPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_record);
        mUnbinder = ButterKnife.bind(this);

        setTitle(getString(R.string.bill_record));
        if (getIntent() != null && getIntent().getExtras() != null) {
            // The default of 1 applies only when extras exist but lack this key; with no extras at
            // all, walletType keeps its field default of 0.
            walletType = getIntent().getExtras().getInt("Wallet_Type", 1);
        }
        initAdapter();
    }

    @Override
    public Context getContext() {
        return this;
    }

    private void initAdapter() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> refresh(refreshLayout));//刷新
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadMore(refreshLayout));//加载
        //data
        loadingViewRoot.setVisibility(View.VISIBLE);
        lottieLoadingView.playAnimation();
        phpBillRecordPresenter = new PhpBillRecordPresenterImpl(this);
        // The first page is requested before mAdapter is created, and onPhpBillRecordPage writes
        // to mAdapter, so this relies on the reply arriving after initAdapter has returned.
        phpBillRecordPresenter.PhpBillRecordPage(walletType, pageNo, pageSize);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new BillRecordAdapter();
        mRecyclerView.setAdapter(mAdapter);
        //点击事件监听
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            PhpBillRecordRespModel.InfoBeanX.InfoBean dataBean = (PhpBillRecordRespModel.InfoBeanX.InfoBean) adapter.getData().get(position);
            Bundle bundle = new Bundle();
            // A row with a non-empty order id opens the order detail for a result with request
            // code 1001, unless its adjust type string has exactly 7 characters; every other row
            // opens the bill status detail keyed by the row's Tpr_sn.
            if (dataBean.getOId().length() > 0 && dataBean.getAdjsutType().length() != 7) {
                bundle.putString("orderNo", dataBean.getOId());
                goToActivityForResult(OrderDetailAct.class, bundle, 1001);
            } else {
                bundle.putString("TprSn", dataBean.getTpr_sn());
                goToActivity(BillStatusDetailsActivity.class, bundle);
            }
        });
    }

    private void refresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        phpBillRecordPresenter.PhpBillRecordPage(walletType, pageNo, pageSize);
    }

    /**
     * pageNo is not reset here because the previous reply already advanced it, so after page 1 has
     * loaded this asks for page 2.
     */
    private void loadMore(RefreshLayout refreshLayout) {
        phpBillRecordPresenter.PhpBillRecordPage(walletType, pageNo, pageSize);
    }

    @Override
    public void onPhpBillRecordPage(String orderNo, PhpBillRecordRespModel.InfoBeanX model) {
        loadingViewRoot.setVisibility(View.GONE);
        lottieLoadingView.cancelAnimation();
        mRefreshLayout.finishRefresh();
        List<PhpBillRecordRespModel.InfoBeanX.InfoBean> list = model.getInfo();
        // Page 1 replaces the whole list, so a refresh drops pages loaded earlier; later pages are
        // appended and the load-more footer is closed.
        if (pageNo == 1) {
            mAdapter.setList(list);
        } else {
            mAdapter.addData(list);
            mRefreshLayout.finishLoadMore(100);
        }
        // A null list shows the empty view on any page, but an empty list does so only on page 1.
        // A short page, such as 4 rows against pageSize 10, or an empty later page, keeps
        // load-more on but marks it as having no more data.
        if (list == null || (list.size() <= 0 && pageNo == 1)) {
            emptyView();
        } else {
            mRefreshLayout.setEnableLoadMore(true);
            if (list.size() < pageSize) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        // Runs after every reply, including an empty one, so the next load-more asks for the
        // following page.
        pageNo += 1;
    }

    @Override
    public void fail(String msg) {
        loadingViewRoot.setVisibility(View.GONE);
        lottieLoadingView.cancelAnimation();
        mRefreshLayout.finishRefresh();
        // Both indicators are closed because fail can follow a refresh or a load-more; pageNo is
        // unchanged, so a retry asks for the same page.
        mRefreshLayout.finishLoadMore(100);
        emptyView();
    }

    //无数据
    private void emptyView() {
        View view = LayoutInflater.from(this).inflate(R.layout.empty_view_all, null);
        ImageView iv_empty_image = view.findViewById(R.id.iv_empty_image);
        TextView tv_empty_title_tips = view.findViewById(R.id.tv_empty_title_tips);
        iv_empty_image.setImageResource(R.mipmap.icon_upgrade_empty);
        tv_empty_title_tips.setText("暂无台账记录");
        mAdapter.setEmptyView(view);
        // Load-more is turned off only while nothing has loaded yet; once pageNo is past 1 the
        // user can still pull for more.
        mRefreshLayout.setEnableLoadMore(pageNo != 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mUnbinder!=null){
            mUnbinder.unbind();
        }
    }
}
