/*
 * Lists the goods for the group ids passed in under "memberIds" and submits them as an order.
 * onCreate builds the request from the intent extras in initWidget and then asks
 * SupplySubmitPresenter for the detail. The detail callback appends the goods to dataList, and the
 * submit button sends the same request. A successful submit closes ComSupplyGoodsAct and this
 * screen and opens OrderDetailAct for the returned order number.
 */
package com.misalix.function.shops.purchase;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.misalix.R;
import com.misalix.adapter.CommonRecycleviewAdapter;
import com.misalix.adapter.RecycleViewHolder;
import com.misalix.base.AppManager;
import com.misalix.base.BaseActivity;
import com.misalix.function.shops.order.OrderDetailAct;
import com.misalix.model.req.ComSupplyReqModel;
import com.misalix.model.resp.ComSupplyRespModel;
import com.misalix.net.imp.shops.supply.submit.ISupplySubmitView;
import com.misalix.net.imp.shops.supply.submit.SupplySubmitPresenter;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.GetColorUtil;
import com.misalix.utils.GlideUtils;
import com.misalix.utils.NetworkUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.XCRecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ComSupplySubmitAct extends BaseActivity implements ISupplySubmitView {
    private Unbinder mUnbinder;
    @BindView(R.id.rv_content)
    XCRecyclerView rvContent;
    /**
     * Goods rows shown by the adapter; the adapter holds this list, so rows are added in place.
     */
    private List<ComSupplyRespModel.ListBeanX.ListBean> dataList;
    private CommonRecycleviewAdapter adapter;
    /**
     * Built once in initWidget and reused by both the detail request and the submit.
     */
    private ComSupplyReqModel comSupplyReqModel;
    private SupplySubmitPresenter submitPresenter;

    /**
     * Sends the same request that loaded the detail; without network it shows a toast rather than
     * the no-network screen.
     */
    @OnClick(R.id.tv_submit)
    public void onViewClicked(){
        //提交
        if (NetworkUtils.isNetwork(this)) {
            showNormalLoadingDialog(R.string.loading);
            submitPresenter.submitSupply(comSupplyReqModel);
        } else {
            ToastUtils.showShortCenterToast(getResources().getString(R.string.network_fail));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_com_supply_submit);
        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.com_supply);
        // initWidget must run first, since it creates comSupplyReqModel, which detailSupply sends.
        initWidget();
        submitPresenter = new SupplySubmitPresenter(this);
        if (NetworkUtils.isNetwork(this)) {
            showLoadingDialog();
            submitPresenter.detailSupply(comSupplyReqModel);
        } else {
            showNoNetWork();
        }
    }

    private void initWidget() {
        dataList = new ArrayList<>();
        comSupplyReqModel = new ComSupplyReqModel();
        // requireNonNull throws if the activity was started without extras; ComSupplyGoodsAct
        // passes either the checked ids or an empty list.
        comSupplyReqModel.setIds(Objects.requireNonNull(getIntent().getExtras()).getIntegerArrayList("memberIds"));
        rvContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        View emptyView = LayoutInflater.from(this).inflate(R.layout.item_have_no_data_new, rvContent, false);
        // The footer is added once here and is never removed in this class.
        rvContent.addFooterView(emptyView);
        adapter = new CommonRecycleviewAdapter<ComSupplyRespModel.ListBeanX.ListBean>(dataList, this, R.layout.item_purchase_child_fragment) {
            @Override
            protected void onBindView(RecycleViewHolder holder, int p) {
                ImageView ivPicture = holder.getView(R.id.iv_goods_picture);
                TextView tvTitle = holder.getView(R.id.tv_goods_title);
                TextView tvPrice = holder.getView(R.id.tv_goods_price);
                TextView tvAddPurchase = holder.getView(R.id.tv_add_purchase);
                TextView tvNum = holder.getView(R.id.tv_goods_num);
                TextView tvLack = holder.getView(R.id.tv_goods_lack);
                // Reuses a goods row layout: the add button is hidden and the stock and shortage
                // texts are shown.
                tvAddPurchase.setVisibility(View.GONE);
                tvNum.setVisibility(View.VISIBLE);
                tvLack.setVisibility(View.VISIBLE);
                GlideUtils.showImageView(mContext, dataList.get(p).getPicture(), ivPicture, 0, RoundedCornersTransformation.CornerType.ALL);
                tvPrice.setTextColor(GetColorUtil.getColor(ComSupplySubmitAct.this, R.color.clo_DD8675));
                // E.g. a price of 1234.5 prints as ¥ 1,234.50.
                tvPrice.setText(new DecimalFormat("¥ #,##0.00").format(dataList.get(p).getPrice()));
                tvTitle.setText(dataList.get(p).getName());
                tvNum.setText(String.format("库存:%s ", dataList.get(p).getStock()));
                // The item's stock fills the stock text and its number fills the shortage text.
                tvLack.setText(String.format("缺货:%s ", dataList.get(p).getNumber()));
            }
        };
        rvContent.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void success(int i, String orderNo, String msg) {
        dismissNormalLoadingDialog(500L);
        if (i == 200) {
            //成功
            AppManager.Companion.getInstance().killActivity(ComSupplyGoodsAct.class);     //结束上个界面
            // Opens the order detail for orderNo, then finishes so that back does not return to
            // this screen.
            Bundle bundle = new Bundle();
            bundle.putString("orderNo",orderNo);
            goToActivity(OrderDetailAct.class,bundle);
            finish();
        } else {
            ToastUtils.showShortCenterToast(msg);
        }
    }

    @Override
    public void success(int pageNo, List<ComSupplyRespModel.ListBeanX.ListBean> data, String orderNo) {
        showContentView();
        dismissLoadingDialog(500L);
        if (pageNo == 200) {
            //成功
            dataList.addAll(data);
        } else if (pageNo == 500) {
            showServiceError500();
        }
        rvContent.setEnterAnimation(this, 1);
    }

    @Override
    public void fail(String error) {
        showContentView();
        dismissLoadingDialog();
        dismissNormalLoadingDialog();
        ToastUtils.showShortCenterToast(error);
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        // Repeats the detail request once the network is back, unless DoubleClickUtils.check()
        // returns true.
        if (NetworkUtils.isNetwork(this) && !DoubleClickUtils.check()) {
            showLoadingDialog();
            submitPresenter.detailSupply(comSupplyReqModel);
        }
    }

    @Override
    public void serviceError500() {
        super.serviceError500();
        // Same detail retry after a service error, also gated by DoubleClickUtils.check().
        if (!DoubleClickUtils.check()) {
            submitPresenter.detailSupply(comSupplyReqModel);
        }
    }
}
