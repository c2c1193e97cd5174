/*
 * Shows one page-by-page stock list for a goods type and optional category, filtered by all,
 * in-stock or out-of-stock, plus a total available-stock line. onActivityCreated builds the
 * adapter and the StockContentPresenter, and onResume, pull-to-refresh and the filter tabs then
 * ask the presenter for the count and page 1. Load-more asks for the next page. The presenter
 * reports back through successList/failList and successCount/failCount. pageNo, mType and dataList
 * are shared by the request methods and those callbacks, so a callback reads the page number that
 * its request used.
 */
package com.misalix.fragment.shops.inventory;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.misalix.R;
import com.misalix.adapter.CommonRecycleviewAdapter;
import com.misalix.adapter.RecycleViewHolder;
import com.misalix.base.BaseFragment;
import com.misalix.function.shops.inventory.InventoryRecordAct;
import com.misalix.model.resp.StockCountRespModel;
import com.misalix.model.resp.StockListRespModel;
import com.misalix.net.imp.shops.stock.content.IStockContentView;
import com.misalix.net.imp.shops.stock.content.StockContentPresenter;
import com.misalix.utils.GetColorUtil;
import com.misalix.utils.GlideUtils;
import com.misalix.widget.XCRecyclerView;
import com.misalix.widget.refresh.GichancyHeader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Each request asks for 10 rows. That page size also serves as the end-of-list test in
 * successList, so the two numbers must change together.
 */
public class InventoryFragment extends BaseFragment implements IStockContentView {

    @BindView(R.id.rv_content)
    XCRecyclerView rvContent;
    @BindView(R.id.layout_refresh)
    SmartRefreshLayout layoutRefresh;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.refresh_header)
    GichancyHeader gichancyHeader;
    @BindView(R.id.tv_all_inventory)
    TextView tvAllInventory;
    @BindView(R.id.tv_have_inventory)
    TextView tvHaveInventory;
    @BindView(R.id.tv_no_inventory)
    TextView tvNoInventory;

    /**
     * 1-based page of the latest list request. Refresh resets it to 1, load-more raises it, and
     * failList lowers it again after a failed load-more.
     */
    private int pageNo = 1;
    private int mGoodsType;
    private Integer cateId;
    /**
     * Stock filter sent with every list request: 0 for all, 1 for in stock, 2 for out of stock, as
     * set by the three tabs in onViewClicked.
     */
    private int mType;
    /**
     * Backing list for the adapter. The adapter keeps this same reference, so it must be cleared
     * and refilled in place, never reassigned after initWidget.
     */
    private List<StockListRespModel.ListBean> dataList;
    private CommonRecycleviewAdapter adapter;
    private StockContentPresenter stockContentPresenter;
    private View footerView;
    private Unbinder mUnbinder;

    /**
     * With this constructor, mGoodsType stays 0 and cateId stays null, so the requests carry no
     * category.
     */
    public InventoryFragment() {
    }

    public InventoryFragment(int mGoodsType, Integer cateId) {
        this.mGoodsType = mGoodsType;
        this.cateId = cateId;
    }

    @Override
    public void onAttach(Context mContext) {
        super.onAttach(mContext);
        // Keeps the context in the BaseFragment field that initWidget, the adapter and the colour
        // lookups all use.
        this.mContext = mContext;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_pager_layout_inventory, null);
        // Fills the @BindView fields through the matching InventoryFragment_ViewBinding. They stay
        // null again after onDestroyView unbinds them.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is created in onActivityCreated, which runs before onResume. Each return
        // to the foreground re-requests the count and the first page with the current filter.
        pageNo = 1;
        stockContentPresenter.getPhpStockCount(cateId, mGoodsType);
        stockContentPresenter.getPhpStockList(cateId, null, mType, mGoodsType, pageNo, 10);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list must exist before initWidget hands it to the adapter. The presenter must exist
        // before onResume issues the first requests.
        dataList = new ArrayList<>();
        initWidget();
        stockContentPresenter = new StockContentPresenter(this);
    }

    private void initWidget() {
        // Hides the placeholder prefix so the title starts after the special-goods badge
        ForegroundColorSpan transparentSpan = new ForegroundColorSpan(Color.TRANSPARENT);
        layoutRefresh.setOnRefreshListener(this::refresh);
        layoutRefresh.setOnLoadMoreListener(this::loadMore);
        rvContent.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        footerView = LayoutInflater.from(mContext).inflate(R.layout.item_have_no_data_new,
                rvContent, false);

        adapter = new CommonRecycleviewAdapter<StockListRespModel.ListBean>(dataList, mContext, R.layout.item_inventory_fragment) {

            @Override
            protected void onBindView(RecycleViewHolder holder, int position) {

                ImageView ivPicture = holder.getView(R.id.iv_goods_picture);
                TextView tvTitle = holder.getView(R.id.tv_goods_title);
                ImageView tvSpecial = holder.getView(R.id.tv_goods_special);
                TextView tvPrice = holder.getView(R.id.tv_goods_price);
                TextView tvNum = holder.getView(R.id.tv_goods_num);


                GlideUtils.showImageView(mContext, dataList.get(position).getGoodsImg(), ivPicture, 0, RoundedCornersTransformation.CornerType.ALL);
                // Formats the price with a currency sign, thousands separators and two decimals,
                // so 1234.5 becomes "¥ 1,234.50".
                tvPrice.setText(new DecimalFormat("¥ #,##0.00").format(dataList.get(position).getPrice()));
                tvNum.setText(String.format("库存:%s ", dataList.get(position).getStock()));

                // Goods type 2 shows the special badge. For a name "Tea" the text becomes the
                // three-character prefix plus "Tea", and characters 0 to 2 are made invisible so
                // they only take up room beside the badge.
                if (dataList.get(position).getGoodsType() == 2) {
                    tvSpecial.setVisibility(View.VISIBLE);
                    SpannableStringBuilder spannable = new SpannableStringBuilder("缩进 " + dataList.get(position).getGoodsName());
                    spannable.setSpan(transparentSpan, 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tvTitle.setText(spannable);
                } else {
                    tvSpecial.setVisibility(View.GONE);
                    tvTitle.setText(dataList.get(position).getGoodsName());
                }

            }

        };
        rvContent.setAdapter(adapter);

        adapter.setOnItemClickListener(new CommonRecycleviewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                Bundle bundle = new Bundle();
                // The detail screen gets the row's goods id under the key "goodsId".
                bundle.putLong("goodsId",dataList.get(pos).getId());
                goToActivity(InventoryRecordAct.class, bundle);
            }

            @Override
            public void onItemLongClick(View view, int pos) {
            }
        });

    }

    private void refresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh starts over from page 1 and reloads the count. successList then clears
        // the old rows because pageNo is 1.
        pageNo = 1;
        stockContentPresenter.getPhpStockCount(cateId, mGoodsType);
        stockContentPresenter.getPhpStockList(cateId, null, mType, mGoodsType, pageNo, 10);
    }

    private void loadMore(RefreshLayout refreshLayout) {
        // The page is raised before the request, so successList appends rather than clears. If the
        // request fails, failList rolls the number back.
        pageNo += 1;
        stockContentPresenter.getPhpStockList(cateId, null, mType, mGoodsType, pageNo, 10);
    }


    @Override
    public void successList(List<StockListRespModel.ListBean> list) {
        // Null once the view has been unbound, so a reply that arrives after onDestroyView is
        // dropped.
        if (layoutRefresh == null) {
            return;
        }

        // Both are stopped, since this callback serves either a refresh or a load-more.
        layoutRefresh.finishRefresh();
        layoutRefresh.finishLoadMore();

        if (pageNo == 1) {
            dataList.clear();
        }

        if (!list.isEmpty()) {
            dataList.addAll(list);
        }

        // A short page marks the end of the data. With 23 rows, pages 1 and 2 return 10 each, and
        // page 3 returns 3, which adds the no-more-data footer and turns load-more off. An empty
        // page 1 takes this branch too.
        if (list.size() < 10) {

            rvContent.addFooterView(footerView);

            layoutRefresh.setEnableLoadMore(false);
        } else {
            rvContent.removeFooterView();
            layoutRefresh.setEnableLoadMore(true);
        }

        rvContent.setEnterAnimation(mContext, pageNo);

        // The empty view depends on the whole accumulated list, not on this page, so an empty
        // later page keeps the rows on screen.
        if (dataList.isEmpty()) {
            tvEmpty.setVisibility(View.VISIBLE);
            rvContent.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.GONE);
            rvContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void failList(String msg) {
        // Undoes the increment from loadMore so the next load-more asks for the same page again.
        // For example, if page 3 fails, pageNo goes back to 2 and the next load-more requests 3.
        // Page 1 is never lowered.
        if (pageNo > 1) {
            pageNo -= 1;
        }
        // Each view is checked for null because a failure can arrive after unbind has cleared the
        // fields.
        SmartRefreshLayout refreshLayout = this.layoutRefresh;
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }

        List<StockListRespModel.ListBean> list = this.dataList;
        // The empty view is shown only when nothing has loaded yet. Rows already on screen stay
        // visible after a failed request.
        if (list != null && list.isEmpty()) {
            TextView emptyView = this.tvEmpty;
            if (emptyView != null && this.rvContent != null) {
                emptyView.setVisibility(View.VISIBLE);
                this.rvContent.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void successCount(StockCountRespModel respModel) {
        if (respModel != null && tvInfo != null) {
            tvInfo.setVisibility(View.VISIBLE);
            // Shows the total available stock reported by the count request, which uses only the
            // category and goods type, not mType.
            tvInfo.setText(String.format("共有可用库存:%s", respModel.getGoodsStockNum()));
        }
    }

    @Override
    public void failCount(String msg) {

    }

    @OnClick({R.id.tv_all_inventory, R.id.tv_have_inventory, R.id.tv_no_inventory})
    public void onViewClicked(View view) {

        // Resets all three tabs to the unselected look, and the matching case then highlights the
        // tapped one.
        clearText();

        switch (view.getId()) {
            case R.id.tv_all_inventory:

                // A refresh is started only when the filter actually changes, so tapping the
                // active tab reloads nothing.
                if (mType != 0) {
                    layoutRefresh.autoRefresh();
                }

                mType = 0;
                tvAllInventory.setTextColor(GetColorUtil.getColor(mContext, R.color.clo_DD8675));
                tvAllInventory.setBackgroundResource(R.drawable.bg_fef7f6_90dp);

                break;
            case R.id.tv_have_inventory:

                if (mType != 1) {
                    layoutRefresh.autoRefresh();
                }

                mType = 1;
                tvHaveInventory.setTextColor(GetColorUtil.getColor(mContext, R.color.clo_DD8675));
                tvHaveInventory.setBackgroundResource(R.drawable.bg_fef7f6_90dp);

                break;
            case R.id.tv_no_inventory:

                if (mType != 2) {
                    layoutRefresh.autoRefresh();
                }

                mType = 2;
                tvNoInventory.setTextColor(GetColorUtil.getColor(mContext, R.color.clo_DD8675));
                tvNoInventory.setBackgroundResource(R.drawable.bg_fef7f6_90dp);

                break;
        }
    }

    private void clearText() {
        tvAllInventory.setTextColor(GetColorUtil.getColor(mContext, R.color.black_99));
        tvHaveInventory.setTextColor(GetColorUtil.getColor(mContext, R.color.black_99));
        tvNoInventory.setTextColor(GetColorUtil.getColor(mContext, R.color.black_99));

        tvAllInventory.setBackgroundResource(R.drawable.bg_f8f8f8_90dp);
        tvHaveInventory.setBackgroundResource(R.drawable.bg_f8f8f8_90dp);
        tvNoInventory.setBackgroundResource(R.drawable.bg_f8f8f8_90dp);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder exists only if onCreateView ran. After unbind, all bound view fields are
        // null.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
