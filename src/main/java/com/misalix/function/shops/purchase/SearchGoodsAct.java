/*
 * Keyword search over purchasable goods, with a stored search history, paged results and an add
 * button on each row. A search records the term in historySet, saves it through SpfUtils and asks
 * CanPurchaseListPresenter for page 1. Pull-to-refresh and load-more reuse the same keyword,
 * either resetting the page or advancing it, and success merges each page into dataList. Adds go
 * through the presenter; successAdd remembers the goods id and sets refresh. refresh also becomes
 * true when the goods detail screen reports a change, and backOnClick returns the flag with result
 * code 1001.
 */
package com.misalix.function.shops.purchase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.misalix.R;
import com.misalix.adapter.CommonRecycleviewAdapter;
import com.misalix.adapter.RecycleViewHolder;
import com.misalix.base.BaseActivity;
import com.misalix.function.shops.GoodsDetailAct;
import com.misalix.model.req.AddCartReqModel;
import com.misalix.model.resp.CanPurchaseRespModel;
import com.misalix.net.imp.shops.purchaselist.CanPurchaseContract;
import com.misalix.net.imp.shops.purchaselist.CanPurchaseListPresenter;
import com.misalix.utils.EmojiInputFilter;
import com.misalix.utils.GlideUtils;
import com.misalix.utils.SpfUtils;
import com.misalix.utils.StringUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.SoftKeyBoardListener;
import com.misalix.widget.TagLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 搜索商品 (from PurchaseGoodsAct and ComPurchaseGoodsAct): searches the goods that can be purchased
 * by keyword, a page of 10 at a time, with the search history kept like InventorySearchAct keeps
 * its own. Goods are added to the purchase order here; leaving returns result code 1001 with
 * "refresh" true when anything was added, so the caller reloads its totals.
 */
public class SearchGoodsAct extends BaseActivity implements CanPurchaseContract.IView {

    /**
     * A page shorter than this is taken as the last one, which turns load-more off.
     */
    private static final int PAGE_SIZE = 10;

    private EditText etSearch;
    private ImageView ivClear;
    private LinearLayout layoutHistory;
    private TagLayout tagHistory;
    private TextView tvEmpty;
    private SmartRefreshLayout layoutRefresh;
    private RecyclerView rvContent;

    private CanPurchaseListPresenter canPresenter;
    /**
     * Backs the adapter directly. Page 1 replaces it and later pages append to it, each time
     * followed by notifyDataSetChanged.
     */
    private final List<CanPurchaseRespModel.ListBean> dataList = new ArrayList<>();
    /**
     * Ids added during this visit. A second tap on the same goods shows a toast instead of sending
     * another add. The set is not stored, so reopening the screen starts it empty.
     */
    private final Set<Long> addedIds = new HashSet<>();
    /**
     * Insertion-ordered, so history tags show the oldest term first and a reused term moves to the
     * end.
     */
    private Set<String> historySet;
    private Bundle applyExtras;
    private Long applyLevelId;
    /**
     * The current search term. It is blank until the first search, and refresh and load-more do
     * nothing while it is blank.
     */
    private String keyword = "";
    /**
     * The 1-based page number sent with each request. success uses it to decide between replacing
     * and appending.
     */
    private int page = 1;
    /**
     * Becomes true once anything was added here or the detail screen reported a change, and is
     * returned to the caller on back.
     */
    private boolean refresh;

    @Override
    protected boolean hasTitle() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_goods);
        etSearch = findViewById(R.id.et_search);
        ivClear = findViewById(R.id.iv_clear);
        layoutHistory = findViewById(R.id.layout_history);
        tagHistory = findViewById(R.id.tl_history);
        tvEmpty = findViewById(R.id.tv_empty);
        layoutRefresh = findViewById(R.id.layout_refresh);
        rvContent = findViewById(R.id.rv_content);

        // The apply data (present only during an upgrade purchase) goes on to the goods detail.
        applyExtras = getIntent() != null && getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
        // getLong returns 0 for a missing key, so 0 is read as "no level" and null is sent to the
        // presenter. For example, extras without applyLevelId give null.
        applyLevelId = applyExtras.getLong("applyLevelId") == 0 ? null : applyExtras.getLong("applyLevelId");

        canPresenter = new CanPurchaseListPresenter(this);
        // Wrapped in a LinkedHashSet so the stored order is kept and duplicate terms collapse into
        // one.
        historySet = new LinkedHashSet<>(SpfUtils.getPurchaseHistory(this));
        initWidget();
    }

    private void initWidget() {
        // setFilters replaces any filters set in the layout, leaving EmojiInputFilter as the only
        // one.
        etSearch.setFilters(new InputFilter[]{new EmojiInputFilter()});
        layoutHistory.setVisibility(historySet.isEmpty() ? View.GONE : View.VISIBLE);
        tagHistory.setData(new ArrayList<>(historySet));
        // Tapping a tag fills the box and searches straight away, without the blank check the
        // keyboard action does.
        tagHistory.setOnItemClick(text -> {
            SoftKeyBoardListener.hideInput(this);
            etSearch.setText(text);
            search(text);
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // INVISIBLE rather than GONE, so the clear icon keeps its space and the text does
                // not shift as it appears.
                ivClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The search action is consumed even when the trimmed text is empty, so a blank
                // search does nothing. The trimmed text is what gets searched and stored.
                if (etSearch.getText().toString().trim().length() > 0) {
                    SoftKeyBoardListener.hideInput(this);
                    search(etSearch.getText().toString().trim());
                }
                return true;
            }
            return false;
        });
        // Only empties the box. keyword and the shown results stay, so a refresh still uses the
        // old term.
        ivClear.setOnClickListener(v -> etSearch.setText(""));
        findViewById(R.id.tv_cancel).setOnClickListener(v -> backOnClick());
        // Clears the history in memory, on screen and in storage together, so the three stay in
        // step.
        findViewById(R.id.iv_clear_search_history).setOnClickListener(v -> {
            historySet.clear();
            tagHistory.removeAllViews();
            SpfUtils.putPurchaseHistory(this, historySet);
            layoutHistory.setVisibility(View.GONE);
        });

        layoutRefresh.setOnRefreshListener(this::refresh);
        layoutRefresh.setOnLoadMoreListener(this::loadMore);
        rvContent.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        CommonRecycleviewAdapter<CanPurchaseRespModel.ListBean> adapter = new CommonRecycleviewAdapter<CanPurchaseRespModel.ListBean>(dataList, this, R.layout.item_purchase_child_fragment_h5) {
            @Override
            protected void onBindView(RecycleViewHolder holder, int position) {
                // Reads dataList by position, so every change to the list must be followed by a
                // notify call.
                CanPurchaseRespModel.ListBean bean = dataList.get(position);
                GlideUtils.showImageView(mContext, bean.getGoodsImg(), holder.getView(R.id.iv_goods_picture), 0, RoundedCornersTransformation.CornerType.ALL);
                holder.setViewVisible(false, R.id.iv_goods_special);
                holder.setText(R.id.tv_goods_title, bean.getGoodsName());
                // Prices get grouping and two decimals; for example, 1234.5 becomes ¥ 1,234.50.
                holder.setText(R.id.tv_goods_price, new DecimalFormat("¥ #,##0.00").format(bean.getPrice()));
                holder.setOnClickListener(R.id.tv_add_purchase, v -> {
                    if (addedIds.contains(bean.getId())) {
                        ToastUtils.showShortCenterToast("该商品已加入进货单\n可在进货单中修改数据");
                        return;
                    }
                    AddCartReqModel model = new AddCartReqModel();
                    model.setGoodsId(bean.getId());
                    model.setPdtId(bean.getPdtId());
                    // position goes with the request so successAdd can find the goods again and
                    // record its id.
                    canPresenter.addCart(model, position);
                });
            }
        };
        rvContent.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommonRecycleviewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle(applyExtras);
                bundle.putLong("goodsId", dataList.get(position).getId());
                bundle.putLong("pdtId", dataList.get(position).getPdtId());
                // Request code 1001 is matched in onActivityResult together with result code 1001.
                goToActivityForResult(GoodsDetailAct.class, bundle, 1001);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
    }

    /**
     * Moves the term to the end of the history, stores it and loads page 1.
     */
    private void search(String text) {
        keyword = text;
        // remove followed by add moves an existing term to the end, where add alone would leave it
        // in place. For example, history [a, b] and a search for a gives [b, a].
        historySet.remove(text);
        historySet.add(text);
        SpfUtils.putPurchaseHistory(this, historySet);
        // Tags are rebuilt from scratch so their order follows historySet.
        tagHistory.removeAllViews();
        tagHistory.setData(new ArrayList<>(historySet));
        // History is hidden once results are requested. It is shown only at start, and only when
        // it is not empty.
        layoutHistory.setVisibility(View.GONE);
        showLoadingDialog();
        page = 1;
        canPresenter.getCanPurchaseList(null, null, applyLevelId, keyword, page);
    }

    private void refresh(RefreshLayout refreshLayout) {
        // With a blank keyword the spinner is stopped here, because no request will come back to
        // end it.
        if (StringUtils.isBlank(keyword)) {
            layoutRefresh.finishRefresh();
            return;
        }
        page = 1;
        canPresenter.getCanPurchaseList(null, null, applyLevelId, keyword, page);
    }

    private void loadMore(RefreshLayout refreshLayout) {
        if (StringUtils.isBlank(keyword)) {
            layoutRefresh.finishLoadMore();
            return;
        }
        // Advanced before the request, so success sees a page above 1 and appends.
        page++;
        canPresenter.getCanPurchaseList(null, null, applyLevelId, keyword, page);
    }

    @Override
    public void success(CanPurchaseRespModel respModel) {
        dismissLoadingDialog();
        layoutRefresh.finishRefresh();
        layoutRefresh.finishLoadMore();
        List<CanPurchaseRespModel.ListBean> list = respModel.getList() == null ? new ArrayList<>() : respModel.getList();
        // Page 1 replaces the list; later pages add to it.
        if (page == 1) {
            dataList.clear();
        }
        dataList.addAll(list);
        rvContent.getAdapter().notifyDataSetChanged();
        // For example, a full page of 10 keeps load-more on, while a page of 7 turns it off.
        layoutRefresh.setEnableLoadMore(list.size() >= PAGE_SIZE);
        rvContent.setVisibility(dataList.isEmpty() ? View.GONE : View.VISIBLE);
        tvEmpty.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void failPurchaseList(String message) {
        dismissLoadingDialog();
        // A failure only stops the spinners; the list already shown stays.
        if (layoutRefresh != null) {
            layoutRefresh.finishRefresh();
            layoutRefresh.finishLoadMore();
        }
        // The empty text appears only when nothing has loaded at all. Earlier pages stay visible
        // after a failed load-more.
        if (dataList.isEmpty() && tvEmpty != null) {
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void successAdd(String msg, int pos) {
        ToastUtils.showShortCenterToast("添加成功");
        // The index is bounds-checked because dataList may have been replaced since the add was
        // sent.
        if (pos >= 0 && pos < dataList.size()) {
            addedIds.add(dataList.get(pos).getId());
        }
        refresh = true;
    }

    @Override
    public void failAdd(String message) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a detail screen that returns 1001 with refresh true marks a change. Any other
        // result leaves the flag alone, so an earlier true is never lowered.
        if (requestCode == 1001 && resultCode == 1001 && data != null && data.getBooleanExtra("refresh", false)) {
            refresh = true;
        }
    }

    @Override
    public void backOnClick() {
        Intent intent = new Intent();
        intent.putExtra("refresh", refresh);
        // Result code 1001 is always set, even with refresh false, so the caller has to read the
        // extra and not just the code.
        setResult(1001, intent);
        super.backOnClick();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
