/*
 * Shows a vertical, pull-to-refresh list of goods and lets each row's add button update an order
 * label. onCreate sets the layout, binds views through ButterKnife and calls initWidget.
 * initWidget builds the item list in code, wires the refresh and load-more callbacks, and installs
 * an adapter that fills the image, title and price for each row. The pageNo counter is shared by
 * three paths: refresh sets it to 1, loadMore adds one, and each add click prints its current
 * value and then adds one.
 */
package com.misalix.function.upgrade;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.misalix.R;
import com.misalix.adapter.CommonRecycleviewAdapter;
import com.misalix.adapter.RecycleViewHolder;
import com.misalix.base.BaseActivity;
import com.misalix.model.resp.CanPurchaseRespModel;
import com.misalix.utils.GlideUtils;
import com.misalix.widget.XCRecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 描述:升级购买商品
 */
public class UpgradePurchaseGoodsAct extends BaseActivity {
    /**
     * The bound view fields are package-private because the generated binding class in this
     * package assigns and clears them directly.
     */
    @BindView(R.id.rv_content)
    XCRecyclerView rvContent;
    @BindView(R.id.layout_refresh)
    SmartRefreshLayout layoutRefresh;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tv_upgrade_purchase_order)
    TextView tvUpgradePurchaseOrder;

    private View footerView;
    private CommonRecycleviewAdapter<CanPurchaseRespModel.ListBean> adapter;
    private List<CanPurchaseRespModel.ListBean> mList;
    private int pageNo = 1;

    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade_purchase_goods);
        // The content view must be set before binding, because the binder looks views up in the
        // window's decor view and fails on any required id it cannot find.
        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.purchase_goods);
        initWidget();
    }

    /**
     * 初始化View
     */
    private void initWidget() {
        // The adapter is given this same list instance and onBindView indexes into it, so the four
        // items built below are exactly the rows shown.
        mList = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            CanPurchaseRespModel.ListBean listBean = new CanPurchaseRespModel.ListBean();
            listBean.setGoodsImg("http://images.shop.example//Public/Uploads/ueditor/php/upload/image/Common/20200416/1587016974147277.jpg");
            listBean.setGoodsName("姬存希官方正品奢华哑光系列斩男色持久保湿不易褪色 ");
            listBean.setPrice(225.0);
            mList.add(listBean);
        }

        layoutRefresh.setOnRefreshListener(this::refresh);
        layoutRefresh.setOnLoadMoreListener(this::loadMore);
        rvContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        footerView = LayoutInflater.from(this).inflate(R.layout.item_have_no_data_new, rvContent, false);
        adapter = new CommonRecycleviewAdapter<CanPurchaseRespModel.ListBean>(mList, this, R.layout.item_upgrade_purchase_goods) {
            @Override
            protected void onBindView(RecycleViewHolder holder, int position) {
                ImageView ivGoodsPicture = holder.getView(R.id.iv_goods_picture);
                ImageView ivGoodsSpecial = holder.getView(R.id.iv_goods_special);
                TextView tvGoodsTitle = holder.getView(R.id.tv_goods_title);
                TextView tvGoodsPrice = holder.getView(R.id.tv_goods_price);
                TextView tvAddPurchase = holder.getView(R.id.tv_add_purchase);

                GlideUtils.showImageView(mContext, mList.get(position).getGoodsImg(), ivGoodsPicture, 0, RoundedCornersTransformation.CornerType.ALL);
                // The pattern adds the currency sign, thousands grouping and always two decimals:
                // 225.0 becomes "¥ 225.00" and 1234.5 becomes "¥ 1,234.50".
                tvGoodsPrice.setText(new DecimalFormat("¥ #,##0.00").format(mList.get(position).getPrice()));
                tvGoodsTitle.setText(mList.get(position).getGoodsName());

                tvAddPurchase.setOnClickListener(v -> {
                    tvUpgradePurchaseOrder.setEnabled(true);
                    // The label shows pageNo before the post-increment: with pageNo at 1, the text
                    // is formatted with 1 and pageNo becomes 2.
                    tvUpgradePurchaseOrder.setText(String.format(getString(R.string.add_upgrade_purchase_order), pageNo++));
                });
            }
        };
        rvContent.setAdapter(adapter);
    }

    private void refresh(RefreshLayout refreshlayout) {
        // Resets only the counter and closes the refresh indicator at once; the list contents are
        // not reloaded.
        pageNo = 1;
        refreshlayout.finishRefresh();
    }

    private void loadMore(RefreshLayout refreshLayout) {
        // Advances the counter and ends the load-more state at once, without appending rows.
        pageNo++;
        refreshLayout.finishLoadMore();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skips unbinding when binding never happened. A second unbind call would throw, because
        // the binding class clears its target on the first call.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
