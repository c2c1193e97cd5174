/*
 * Lists the shipping records of one order, whose number comes from the "orderNo" extra, in a
 * pull-to-refresh list. onCreate builds the list and adapter in initData, then creates the
 * presenter and requests the records if the network is up, otherwise it shows the no-network
 * state. The presenter answers through success, which appends the records, or through fail, which
 * shows a toast. Both stop the loading dialog and refresh spinner and show tvEmpty when no rows
 * are loaded. Tapping a row's link opens LogisticsTrackActivity for that waybill.
 */
package com.misalix.function.bright;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.misalix.R;
import com.misalix.adapter.CommonRecycleviewAdapter;
import com.misalix.adapter.RecycleViewHolder;
import com.misalix.base.BaseActivity;
import com.misalix.function.shops.manager.LogisticsTrackActivity;
import com.misalix.model.resp.LogisticsListRespModel;
import com.misalix.net.imp.php.logistics.LogisticsListContract;
import com.misalix.net.imp.php.logistics.LogisticsListPresenter;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.NetworkUtils;
import com.misalix.utils.StringUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.XCRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：物流信息
 */

public class BrightViewLogisticsAct extends BaseActivity implements LogisticsListContract.IView {

    @BindView(R.id.rv_content)
    XCRecyclerView rvContent;
    @BindView(R.id.layout_refresh)
    SmartRefreshLayout layoutRefresh;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private List<LogisticsListRespModel> dataList;
    private CommonRecycleviewAdapter<LogisticsListRespModel> adapter;
    /**
     * Reset to 1 on refresh and on retries; getLogisticsList takes only orderNo.
     */
    private int pageNo = 1;
    private Unbinder mUnbinder;
    private LogisticsListPresenter logisticsPresenter;
    /**
     * Stays null when the extra is missing and is passed on as is to the presenter and the
     * tracking screen.
     */
    private String orderNo;
    private View footerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_pager_layout);
        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.logistics_details);
        // setCompoundDrawables draws the drawable using its own bounds, so they are set here to
        // its minimum size.
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_logistics_empty);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvEmpty.setCompoundDrawables(null, drawable, null, null);
        tvEmpty.setText(R.string.logistics_no_update);
        // Both checks let a missing intent or missing extras leave orderNo null instead of
        // throwing.
        if (null != getIntent() && null != getIntent().getExtras()) {
            orderNo = getIntent().getExtras().getString("orderNo");
        }
        // Runs before the request so dataList and adapter exist by the time success is called.
        initData();
        logisticsPresenter = new LogisticsListPresenter(this);
        if (NetworkUtils.isNetwork(this)) {
            showLoadingDialog();
            logisticsPresenter.getLogisticsList(orderNo);
        } else {
            showNoNetWork();
        }

    }

    private void initData() {
        dataList = new ArrayList<>();
        layoutRefresh.setOnRefreshListener(layout -> refresh(layout));
        layoutRefresh.setEnableLoadMore(false);
        rvContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Inflated against rvContent with attachToRoot false, so it gets list layout params but is
        // not added to the list here.
        footerView = LayoutInflater.from(this).inflate(R.layout.item_have_no_data_new, rvContent, false);

        adapter = new CommonRecycleviewAdapter<LogisticsListRespModel>(dataList, this, R.layout.item_bright_view_logistics) {

            @Override
            protected void onBindView(RecycleViewHolder holder, int position) {
                TextView tvLogisticsNo = holder.getView(R.id.tv_logistics_no);
                TextView tvLookLogistics = holder.getView(R.id.tv_look_logistics);
                TextView tvGoodsInfo = holder.getView(R.id.tv_goods_info);
                RecyclerView rvOrder = holder.getView(R.id.rv_order);
                // The goods line is hidden when od_shipping_contents is blank.
                tvGoodsInfo.setVisibility(StringUtils.isBlank(dataList.get(position).getOd_shipping_contents())?View.GONE:View.VISIBLE);
                tvGoodsInfo.setText(dataList.get(position).getOd_shipping_contents());
                // Label is "name:number", e.g. company name "Express" and number "123" give
                // "Express:123".
                tvLogisticsNo.setText(String.format("%s:%s", dataList.get(position).getOd_logi_name(), dataList.get(position).getOd_logi_no()));
                // A new listener is set on every bind, replacing the old one on a recycled row; it
                // passes BizType 1, the waybill number and company, and the order number.
                tvLookLogistics.setOnClickListener(tvView -> {
                    Bundle bundle = new Bundle();
                    bundle.putInt("BizType", 1);
                    bundle.putString("ExpressNo", dataList.get(position).getOd_logi_no());
                    bundle.putString("ExpressCompany", dataList.get(position).getOd_logi_name());
                    bundle.putString("OrderNo", orderNo);
                    goToActivity(LogisticsTrackActivity.class, bundle);
                });
            }
        };
        rvContent.setAdapter(adapter);
    }

    @Override
    public void success(List<LogisticsListRespModel> logisticsListRespModelList) {
        dismissLoadingDialog();
        showContentView();
        layoutRefresh.finishRefresh();
        // Appends rather than replaces; the first load starts from the empty list made in
        // initData, and refresh clears the list before asking again.
        dataList.addAll(logisticsListRespModelList);
        adapter.notifyDataSetChanged();
        if (dataList.isEmpty()) {
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            tvEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * The list is cleared and redrawn before the request, so old rows vanish while the new ones
     * load.
     */
    private void refresh(RefreshLayout layout) {
        pageNo = 1;
        dataList.clear();
        adapter.notifyDataSetChanged();
        logisticsPresenter.getLogisticsList(orderNo);
    }

    private void loadMore(RefreshLayout layout) {
        pageNo = pageNo + 1;
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        // Retries only when the network is now available and DoubleClickUtils.check() returns
        // false.
        if (NetworkUtils.isNetwork(this) && !DoubleClickUtils.check()) {
            showLoadingDialog();
            pageNo = 1;
            logisticsPresenter.getLogisticsList(orderNo);
        }
    }

    @Override
    public void serviceError500() {
        super.serviceError500();
        // A server error only resets pageNo, under the same check; no new request is made.
        if (!DoubleClickUtils.check()) {
            pageNo = 1;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mUnbinder) mUnbinder.unbind();
    }

    @Override
    public void fail(String msg) {
        dismissLoadingDialog();
        // fail can arrive after onDestroy has unbound the views, which leaves these fields null.
        if (null != layoutRefresh) {
            layoutRefresh.finishRefresh();

        }
        // Rows already loaded stay visible after a failure; the empty view is shown only when
        // nothing was loaded.
        if (dataList.isEmpty()) {
            if (null != tvEmpty) {
                tvEmpty.setVisibility(View.VISIBLE);
            }
        }
        ToastUtils.showShortToast(msg);
    }

    @Override
    public Context getContext() {
        return this;
    }

}
