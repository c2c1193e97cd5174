/*
 * Searches the shop's stock by keyword and shows the matching goods in a paged list, and keeps a
 * history of recent searches. A search can start from the keyboard's search action, a history tag,
 * pull-to-refresh, load-more or a retry tap. Each of these sends the current text to
 * StockContentPresenter, which answers through successList or failList. The shared pageNo field
 * ties each request to its answer: a new search sets it to 1, load-more raises it, a failure
 * lowers it again, and successList reads it to decide whether to replace or extend dataList. The
 * history is held in an insertion-ordered set that is saved through SpfUtils after every change.
 */
package com.misalix.function.shops.inventory;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.misalix.R;
import com.misalix.adapter.CommonRecycleviewAdapter;
import com.misalix.adapter.RecycleViewHolder;
import com.misalix.base.BaseActivity;
import com.misalix.model.resp.StockCountRespModel;
import com.misalix.model.resp.StockListRespModel;
import com.misalix.net.imp.shops.stock.content.IStockContentView;
import com.misalix.net.imp.shops.stock.content.StockContentPresenter;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.EmojiInputFilter;
import com.misalix.utils.GlideUtils;
import com.misalix.utils.NetworkUtils;
import com.misalix.utils.SpfUtils;
import com.misalix.utils.StringUtils;
import com.misalix.widget.SoftKeyBoardListener;
import com.misalix.widget.TagLayout;
import com.misalix.widget.XCRecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class InventorySearchAct extends BaseActivity implements IStockContentView {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.tl_history)
    TagLayout tagHistory;
    @BindView(R.id.layout_history)
    RelativeLayout layoutHistory;
    @BindView(R.id.rv_content)
    XCRecyclerView rvContent;
    @BindView(R.id.layout_refresh)
    SmartRefreshLayout layoutRefresh;
    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;
    @BindView(R.id.layout_no_network)
    LinearLayout layoutNoNetWork;
    @BindView(R.id.layout_service_error)
    LinearLayout layoutServiceError;

    private View footerView;
    private Unbinder mUnbinder;
    private CommonRecycleviewAdapter adapter;
    private StockContentPresenter stockContentPresenter;
    private List<StockListRespModel.ListBean> dataList;
    /**
     * Page of results last requested; page 1 replaces the list and any higher page appends to it.
     */
    private int pageNo = 1;// 请求页面
    /**
     * Insertion order is kept, so removing a term and adding it again moves it to the end; for
     * example {a, b, c} becomes {b, c, a} after a is searched again.
     */
    private Set<String> historySet; //所有搜索的历史记录

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_inventory_search);
        mUnbinder = ButterKnife.bind(this);
        dataList = new ArrayList<>();
        historySet = new LinkedHashSet<>();
        // The history is read from storage once, here; every later change is written back through
        // SpfUtils.putInventoryHistory.
        historySet.addAll(SpfUtils.getInventoryHistory(this));
        stockContentPresenter = new StockContentPresenter(this);
        if (!historySet.isEmpty()) { //有历史记录
            layoutHistory.setVisibility(View.VISIBLE);
        }
        initWidget();
    }

    private void initWidget() {
        etSearch.setFilters(new InputFilter[]{new EmojiInputFilter()});//禁止Emoji表情
        // Colour 0 is fully transparent, so this span keeps the width of the three-character
        // prefix on special-goods titles but does not show it.
        final ForegroundColorSpan span = new ForegroundColorSpan(0);
        layoutRefresh.setOnRefreshListener(this::refresh);
        layoutRefresh.setOnLoadMoreListener(this::loadMore);
        rvContent.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Inflated once here; successList attaches it when a page comes back short and removes it
        // when a full page arrives.
        footerView = LayoutInflater.from(this).inflate(R.layout.item_have_no_data_new, rvContent, false);
        adapter = new CommonRecycleviewAdapter<StockListRespModel.ListBean>(dataList, this, R.layout.item_inventory_fragment) {
            @Override
            protected void onBindView(RecycleViewHolder holder, int position) {
                ImageView ivGoodsPicture = holder.getView(R.id.iv_goods_picture);
                TextView tvGoodsTitle = holder.getView(R.id.tv_goods_title);
                ImageView tvGoodsSpecial = holder.getView(R.id.tv_goods_special);
                TextView tvGoodsPrice = holder.getView(R.id.tv_goods_price);
                TextView tvGoodsStock = holder.getView(R.id.tv_goods_num);
                GlideUtils.showImageView(mContext, dataList.get(position).getGoodsImg(), ivGoodsPicture, 0, RoundedCornersTransformation.CornerType.TOP);
                // Formats prices with grouping and two decimals; for example 1234.5 shows as "¥
                // 1,234.50".
                DecimalFormat df = new DecimalFormat("¥ #,##0.00");
                tvGoodsPrice.setText(df.format(dataList.get(position).getPrice()));
                tvGoodsStock.setText(String.format("库存:%s ", (dataList.get(position).getStock())));
                // Goods type 2 shows the marker image and gets the hidden prefix on its title;
                // every other type hides the marker and shows the plain name.
                if (dataList.get(position).getGoodsType() == 2) {
                    tvGoodsSpecial.setVisibility(View.VISIBLE);
                    SpannableStringBuilder builder = new SpannableStringBuilder("缩进 " + dataList.get(position).getGoodsName());
                    builder.setSpan(span, 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//前3个为部分文字变换颜色
                    tvGoodsTitle.setText(builder);
                } else {
                    tvGoodsSpecial.setVisibility(View.GONE);
                    tvGoodsTitle.setText(dataList.get(position).getGoodsName());
                }
            }
        };
        rvContent.setAdapter(adapter);
        // 设置监听
        adapter.setOnItemClickListener(new CommonRecycleviewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle extras = new Bundle();
                // The record screen receives the row's goods id under the key goodsId.
                extras.putLong("goodsId", dataList.get(position).getId());
                goToActivity(InventoryRecordAct.class, extras);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {//清除按钮显示|隐藏
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //搜索历史标签
        tagHistory.setData(new ArrayList(historySet));
        // A tapped tag runs the same search as typed text. The term moves to the end of the
        // history, the history is saved and hidden, and page 1 is requested only when the device
        // is online; when offline, only the no-network panel appears.
        tagHistory.setOnItemClick(text -> {
            //关闭软键盘
            SoftKeyBoardListener.hideInput(this);
            ivClear.setVisibility(View.INVISIBLE);
            etSearch.setText(text);
            // The tag row is emptied before setData so the tags are rebuilt from the reordered
            // set.
            tagHistory.removeAllViews();
            historySet.remove(text);
            historySet.add(text);
            tagHistory.setData(new ArrayList(historySet));
            SpfUtils.putInventoryHistory(this, historySet);
            layoutHistory.setVisibility(View.GONE);
            if (NetworkUtils.isNetwork(this)) {
                layoutNoNetWork.setVisibility(View.GONE);
                showLoadingDialog();
                pageNo = 1;
                // Sends the keyword with page 1 and a page size of 10; successList relies on that
                // size to detect the last page.
                stockContentPresenter.getPhpStockList(null,text,0,null,pageNo,10);
            } else {
                layoutNoNetWork.setVisibility(View.VISIBLE);
            }
        });
        // Only the search action is handled. Empty text sends no request, but the action still
        // returns true, so it counts as consumed.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (etSearch.getText().toString().length() != 0) {
                    //关闭软键盘
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    // Moves the cursor to the end of the query after the keyboard is closed.
                    etSearch.setSelection(etSearch.getText().toString().length());
                    // In this path the history is updated only when the device is online, whereas
                    // a tag tap updates it before checking the network.
                    if (NetworkUtils.isNetwork(this)) {
                        layoutHistory.setVisibility(View.VISIBLE);
                        tagHistory.removeAllViews();
                        historySet.remove(etSearch.getText().toString());
                        historySet.add(etSearch.getText().toString());
                        tagHistory.setData(new ArrayList(historySet));
                        SpfUtils.putInventoryHistory(this, historySet);
                        layoutHistory.setVisibility(View.GONE);
                        layoutNoNetWork.setVisibility(View.GONE);
                        showLoadingDialog();
                        pageNo = 1;
                        stockContentPresenter.getPhpStockList(null,etSearch.getText().toString(),0,null,pageNo,10);
                    } else {
                        layoutNoNetWork.setVisibility(View.VISIBLE);
                    }
                }
                return true;
            }
            return false;
        });
        // When the keyboard opens over an empty result, the history panel replaces the empty panel
        // so earlier terms can be picked again.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {//键盘显示做的操作
                if (etSearch.getText().toString().length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                }
                if (layoutEmpty.getVisibility() == View.VISIBLE) {
                    layoutEmpty.setVisibility(View.GONE);
                    layoutHistory.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void keyBoardHide(int height) {//键盘隐藏做的操作
                ivClear.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * With blank text no request is sent; the refresh animation is simply ended so it does not
     * keep spinning.
     */
    private void refresh(RefreshLayout refreshLayout) {
        if (!StringUtils.isBlank(etSearch.getText().toString())) {
            pageNo = 1;
            stockContentPresenter.getPhpStockList(null,etSearch.getText().toString(),0,null,pageNo,10);
        } else {
            layoutRefresh.finishRefresh();
        }
    }
    /**
     * pageNo is raised before the request goes out; failList lowers it again if the request fails.
     */
    private void loadMore(RefreshLayout refreshLayout) {
        if (!StringUtils.isBlank(etSearch.getText().toString())) {
            pageNo++;
            stockContentPresenter.getPhpStockList(null,etSearch.getText().toString(),0,null,pageNo,10);
        } else {
            layoutRefresh.finishLoadMore();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null)
            mUnbinder.unbind();
    }

    /**
     * The two retry panels reload page 1 with the current text and are skipped when
     * DoubleClickUtils.check returns true. The no-network retry also requires a connection and
     * shows the loading dialog; the service-error retry does neither.
     */
    @OnClick({R.id.iv_clear, R.id.iv_clear_search_history, R.id.layout_no_network, R.id.layout_service_error, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                etSearch.setText("");
                ivClear.setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_clear_search_history:
                //移除所有的历史搜索记录
                historySet.clear();
                tagHistory.removeAllViews();
                SpfUtils.putInventoryHistory(this, historySet);
                layoutHistory.setVisibility(View.GONE);
                break;
            case R.id.layout_no_network:
                if (NetworkUtils.isNetwork(this) && !DoubleClickUtils.check()) {
                    showLoadingDialog();
                    pageNo = 1;
                    stockContentPresenter.getPhpStockList(null,etSearch.getText().toString(),0,null,pageNo,10);
                }
                break;
            case R.id.layout_service_error:// 加载异常，重新加载
                if (!DoubleClickUtils.check()) {
                    pageNo = 1;
                    stockContentPresenter.getPhpStockList(null,etSearch.getText().toString(),0,null,pageNo,10);
                }
                break;
            case R.id.tv_cancel:
                backOnClick();
                break;
        }
    }

    @Override
    protected boolean hasTitle() {
        return false;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void successList(List<StockListRespModel.ListBean> stockList) {
        // After onDestroy the bound views are null, so an answer that arrives late is dropped
        // here.
        if (layoutRefresh == null)
            return;
        layoutRefresh.finishRefresh();
        layoutRefresh.finishLoadMore();
        // A page-1 answer replaces the list; later pages are appended to what is already shown.
        if (pageNo == 1) {
            dataList.clear();
        }
        if (!stockList.isEmpty()) {
            dataList.addAll(stockList);
        }
        // A page with fewer than 10 rows is treated as the last one: the footer is shown and
        // load-more is turned off. For example, 7 rows on page 3 ends paging.
        if (stockList.size() < 10) {
            rvContent.addFooterView(footerView);
            layoutRefresh.setEnableLoadMore(false);
        } else {
            rvContent.removeFooterView();
            layoutRefresh.setEnableLoadMore(true);
        }
        // Passes the page number along with the activity so the list can choose its entry
        // animation.
        rvContent.setEnterAnimation(this, pageNo);
        layoutServiceError.setVisibility(View.GONE);
        layoutNoNetWork.setVisibility(View.GONE);
        // The empty panel depends on the whole merged list, not on this page, so an empty later
        // page still leaves earlier rows visible.
        if (dataList.isEmpty()) {
            rvContent.setVisibility(View.GONE);
            layoutEmpty.setVisibility(View.VISIBLE);
        } else {
            rvContent.setVisibility(View.VISIBLE);
            layoutEmpty.setVisibility(View.GONE);
        }
        dismissLoadingDialog();
    }

    @Override
    public void successCount(StockCountRespModel stockCountRespModel) {

    }

    @Override
    public void failList(String errorCode) {
        if (layoutRefresh != null) {
            layoutRefresh.finishRefresh();
            layoutRefresh.finishLoadMore();
        }
        // Undoes the increment made by loadMore so the same page is requested next time; for
        // example, a failed page 3 leaves pageNo at 2.
        if (pageNo > 1)
            pageNo--;
        try {
            // The service-error panel appears only for code "500" and only when nothing is listed
            // yet. A null errorCode throws inside the try, and the exception is only printed.
            if (dataList.isEmpty() && errorCode.equals("500"))
                layoutServiceError.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dismissLoadingDialog();
    }

    @Override
    public void failCount(String errorCode) {
    }

}
