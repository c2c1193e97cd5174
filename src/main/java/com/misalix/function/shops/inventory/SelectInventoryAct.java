/*
 * Loads the user's inventory page by page through ExchangeListPresenter, shows each item with a
 * check mark and a quantity stepper, and keeps a running total of the checked items. onCreate
 * reads the price bounds from the intent, builds one request model and fires the first request;
 * success appends each returned page to dataList, which backs the adapter. Row controls write
 * quantity and checked state straight into the ListBean objects, and every change calls
 * checkPrice, which rebuilds selectList and selectPrice. The order button checks selectPrice
 * against minPrice and maxPrice before handing the selection to SelectPurchaseAct. Refresh,
 * load-more and fail share pageNo and reqModel to track the current page.
 */
package com.misalix.function.shops.inventory;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.misalix.model.req.ExchangeListReqModel;
import com.misalix.model.resp.CheckExchangeRespModel;
import com.misalix.model.resp.ExchangeListRespModel;
import com.misalix.net.imp.shops.exchange.list.ExchangeListPresenter;
import com.misalix.net.imp.shops.exchange.list.IExchangeListView;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.GlideUtils;
import com.misalix.utils.NetworkUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.SoftKeyBoardListener;
import com.misalix.widget.SwipeItemLayout;
import com.misalix.widget.XCRecyclerView;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class SelectInventoryAct extends BaseActivity implements IExchangeListView {
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    @BindView(R.id.rv_content)
    XCRecyclerView rvContent;
    @BindView(R.id.layout_bottom)
    RelativeLayout layoutBottom;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.layout_refresh)
    SmartRefreshLayout layoutRefresh;
    private ExchangeListPresenter exchangeListPresenter;
    /**
     * Backing list of the adapter; pages are appended in arrival order and the same objects are
     * mutated by row controls and read by checkPrice.
     */
    private List<ExchangeListRespModel.ListBean> dataList;
    /**
     * Page last requested; loadMore raises it before the request and fail steps it back, so it
     * stays in step with what dataList holds.
     */
    private int pageNo = 1;
    private ExchangeListReqModel reqModel;
    private Unbinder mUnbinder;
    private CommonRecycleviewAdapter<ExchangeListRespModel.ListBean> adapter;
    private EditText etNum;
    /**
     * Checked total rounded to two decimals by checkPrice; it is the value compared with minPrice
     * and maxPrice on order.
     */
    private double selectPrice;
    private TextView tvAdd, tvSubtract;
    private double minPrice;
    private double maxPrice;
    /**
     * Checked items in dataList order, rebuilt from scratch on each checkPrice call and sent to
     * the next screen.
     */
    private List<ExchangeListRespModel.ListBean> selectList;
    private View footerView;
    /**
     * Not used on this screen except to pass it on unchanged to SelectPurchaseAct.
     */
    private int rangeMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN); //键盘弹出时平移内容
        setContentView(R.layout.activity_select_exchange);
        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.select_inventory_goods);
        if (getIntent() != null && getIntent().getExtras() != null) {
            // A missing key makes getInt and getDouble return 0, and with no extras at all the
            // fields keep 0; either way a maxPrice of 0 makes any positive selection fail the
            // upper check in onViewClicked.
            rangeMoney = getIntent().getExtras().getInt("rangeMoney");
            minPrice = getIntent().getExtras().getDouble("minPrice");
            maxPrice = getIntent().getExtras().getDouble("maxPrice");
        }
        exchangeListPresenter = new ExchangeListPresenter(this);
        reqModel = new ExchangeListReqModel();
        reqModel.setType(1);
        reqModel.setStockType(2);
        // Page size 10 is the same number success uses to decide that a page was the last one.
        reqModel.setPageSize(10);
        reqModel.setPageNo(pageNo);
        if (NetworkUtils.isNetwork(this)) {
            showLoadingDialog();
            exchangeListPresenter.myInventoryList(reqModel);
        } else {
            showNoNetWork();
        }
        // initWidget runs after the request is sent, but the response is delivered later through
        // the view callbacks, by which time dataList and the adapter exist.
        initWidget();
    }

    private void initWidget() {
        dataList = new ArrayList<>();
        selectList = new ArrayList<>();
        layoutRefresh.setOnRefreshListener(this::refresh);
        layoutRefresh.setOnLoadMoreListener(this::loadMore);
        rvContent.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Inflated once with attachToRoot false; success adds it as the list footer only when the
        // last page has arrived.
        footerView = LayoutInflater.from(this).inflate(R.layout.item_have_no_data_new, rvContent, false);
        adapter = new CommonRecycleviewAdapter<ExchangeListRespModel.ListBean>(dataList, this, R.layout.item_my_inventory_self_pick) {
            @Override
            protected void onBindView(RecycleViewHolder holder, int position) {
                ImageView ivPicture = holder.getView(R.id.iv_picture);
                ImageView ivCheckOrder = holder.getView(R.id.iv_check_order);
                ImageView ivGoodsSpecial = holder.getView(R.id.tv_goods_special);
                TextView tvTitle = holder.getView(R.id.tv_title);
                TextView tvGoodsTotal = holder.getView(R.id.tv_total);
                TextView tvPrice = holder.getView(R.id.tv_price);
                TextView tvSubtract = holder.getView(R.id.tv_subtract);
                TextView tvAdd = holder.getView(R.id.tv_add);
                EditText etNum = holder.getView(R.id.et_num);
                GlideUtils.showImageView(SelectInventoryAct.this, dataList.get(position).getSkuPic()
                        , ivPicture, 0, RoundedCornersTransformation.CornerType.TOP);
                if (dataList.get(position).isChecked()) {
                    ivCheckOrder.setImageResource(R.mipmap.sign_checked);
                } else {
                    ivCheckOrder.setImageResource(R.mipmap.sign_uncheck);
                }
                ivGoodsSpecial.setVisibility(View.GONE);
                tvTitle.setText(dataList.get(position).getSkuName());
                tvGoodsTotal.setVisibility(View.GONE);
                tvPrice.setText(new DecimalFormat("¥ #,##0.00").format(dataList.get(position).getPrice()));
                // Each bind raises the stored quantity to at least limitMin, so an item arriving
                // with quantity 0 and limitMin 2 shows and totals 2.
                dataList.get(position).setQuantity(Math.max(dataList.get(position).getLimitMin(), dataList.get(position).getQuantity()));
                // Minus is enabled only if one more step stays at or above limitMin: limitMin 2,
                // increment 1, quantity 2 gives 1, so minus is disabled.
                tvSubtract.setEnabled(dataList.get(position).getQuantity() - dataList.get(position).getIncrement()
                        >= dataList.get(position).getLimitMin());
                //当大于或等于
                if (dataList.get(position).getLimitMax() > 0 && dataList.get(position).getQuantity() >= dataList.get(position).getLimitMax()) {
                    // A positive limitMax caps the stored quantity here as well, so a value above
                    // the cap is pulled down on the next bind; limitMax 0 or less means no upper
                    // limit.
                    dataList.get(position).setQuantity(dataList.get(position).getLimitMax());
                    tvAdd.setEnabled(false);
                } else {
                    tvAdd.setEnabled(true);
                }
                etNum.setText(String.valueOf(dataList.get(position).getQuantity()));
                // Listeners capture the bound position and read the bean through dataList on each
                // click rather than keeping a copy.
                tvSubtract.setOnClickListener(view -> {
                    SoftKeyBoardListener.hideInput(SelectInventoryAct.this);
                    if (dataList.get(position).getQuantity() > dataList.get(position).getLimitMin()) {
                        dataList.get(position).setQuantity(dataList.get(position).getQuantity() <= dataList.get(position).getIncrement() ?
                                dataList.get(position).getIncrement() : dataList.get(position).getQuantity() - dataList.get(position).getIncrement());
                        etNum.setText(String.valueOf(dataList.get(position).getQuantity()));
                        tvAdd.setEnabled(true);
                        tvSubtract.setEnabled(true);
                        if (dataList.get(position).getQuantity() == dataList.get(position).getLimitMin()) {
                            tvSubtract.setEnabled(false);
                            ToastUtils.showShortCenterToast("已达到最小限购");
                        }
                        checkPrice();
                        // Rebinding every row reapplies the limitMin and limitMax clamps and the
                        // button states from the stored quantities.
                        adapter.notifyDataSetChanged();
                    }
                });
                tvAdd.setOnClickListener(view -> {
                    SoftKeyBoardListener.hideInput(SelectInventoryAct.this);
                    // The step is cut at limitMax when it would reach or pass it: limitMax 10,
                    // quantity 9, increment 3 gives 12, so quantity becomes 10.
                    if (dataList.get(position).getLimitMax() > 0 && dataList.get(position).getQuantity()
                            + dataList.get(position).getIncrement() >= dataList.get(position).getLimitMax()) {
                        dataList.get(position).setQuantity(dataList.get(position).getLimitMax());
                    } else {
                        dataList.get(position).setQuantity(dataList.get(position).getQuantity()
                                + dataList.get(position).getIncrement());
                    }
                    if (dataList.get(position).getLimitMax() <= 0 || dataList.get(position).getQuantity() <= dataList.get(position).getLimitMax()) {
                        etNum.setText(String.valueOf(dataList.get(position).getQuantity()));
                        tvAdd.setEnabled(true);
                        tvSubtract.setEnabled(true);
                        if (dataList.get(position).getLimitMax() > 0 && dataList.get(position).getQuantity() == dataList.get(position).getLimitMax()) {
                            tvAdd.setEnabled(false);
                            ToastUtils.showShortCenterToast("已达到最大限购");
                        }
                        checkPrice();
                        adapter.notifyDataSetChanged();
                    }

                });
                // The icon is set from the old flag before the flag is flipped, so it shows the
                // new state without waiting for a rebind.
                ivCheckOrder.setOnClickListener(view -> {
                    SoftKeyBoardListener.hideInput(SelectInventoryAct.this);
                    ivCheckOrder.setImageResource(dataList.get(position).isChecked() ?
                            R.mipmap.sign_uncheck : R.mipmap.sign_checked);
                    dataList.get(position).setChecked(!dataList.get(position).isChecked());
                    checkPrice();
                });
                // The tag marks an EditText that already has its watcher, so a recycled row does
                // not stack another TextWatcher on every bind.
                if (etNum.getTag(R.id.et_num) == null) {
                etNum.setTag(R.id.et_num, Boolean.TRUE);
                etNum.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Keeps the caret after the last digit whenever the text changes,
                        // including when bind or a button sets it.
                        etNum.setSelection(etNum.getText().toString().length());
                    }
                });
                }
                // setOnEditorActionListener replaces any earlier listener, so a recycled row
                // always acts on its current position.
                etNum.setOnEditorActionListener((textView, i, keyEvent) -> {
                    if (i == EditorInfo.IME_ACTION_DONE) {
                        SoftKeyBoardListener.hideInput(SelectInventoryAct.this);
                        int quantity;
                        // Pressing done on an empty field keeps the stored quantity instead of
                        // parsing an empty string.
                        if (textView.getText().toString().length() == 0) {
                            quantity = dataList.get(position).getQuantity();
                        } else {
                            quantity = Integer.parseInt(textView.getText().toString());
                        }
                        // A typed value is rounded down to a multiple of increment, and values
                        // below one increment become one increment. With increment 3, typing 10
                        // gives 9 and typing 2 gives 3. Values at or above a positive limitMax
                        // become limitMax.
                        int roundedQuantity = quantity < dataList.get(position).getIncrement() ? dataList.get(position).getIncrement() :
                                ((quantity / dataList.get(position).getIncrement()) * dataList.get(position).getIncrement());
                        if (dataList.get(position).getLimitMax() > 0 && roundedQuantity >= dataList.get(position).getLimitMax()) {
                            dataList.get(position).setQuantity(dataList.get(position).getLimitMax());
                        } else {
                            // Below the cap the rounded value is still raised to limitMin:
                            // limitMin 6, increment 3, typing 4 rounds to 3 and then becomes 6.
                            dataList.get(position).setQuantity(Math.max(dataList.get(position).getLimitMin(), roundedQuantity));
                        }
                        etNum.setText(String.valueOf(dataList.get(position).getQuantity()));
                        tvAdd.setEnabled(true);
                        tvSubtract.setEnabled(true);
                        if (dataList.get(position).getQuantity() == dataList.get(position).getIncrement()) {
                            tvSubtract.setEnabled(false);
                            ToastUtils.showShortCenterToast("已达到最小限购");
                        }
                        if (dataList.get(position).getLimitMax() > 0 && dataList.get(position).getQuantity() == dataList.get(position).getLimitMax()) {
                            tvAdd.setEnabled(false);
                            ToastUtils.showShortCenterToast("已达到最大限购");
                        }
                        checkPrice();
                        adapter.notifyDataSetChanged();
                        // Returning true marks the done action as handled, so the keyboard's
                        // default action for it does not run.
                        return true;
                    }
                    return false;
                });
            }
        };
        rvContent.setAdapter(adapter);
        rvContent.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        // On keyboard hide every row is rebound, which overwrites each field with its stored
        // quantity, so text typed without pressing done is dropped.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Recomputes the selection from dataList alone, so it gives the same result no matter which
     * control triggered it.
     */
    private void checkPrice() {
        selectList.clear();
        double selectPrice = 0.0f;
        int selectNum = 0;
        for (ExchangeListRespModel.ListBean data : dataList) {
            if (data.isChecked()) {
                selectList.add(data);
                selectNum += data.getQuantity();
                selectPrice += data.getQuantity() * data.getPrice();
            }
        }
        // Formatting with Locale.ROOT keeps a dot as decimal separator so parseDouble can read it
        // back; a sum of 14.9700001 becomes 14.97, and a sum below one gives text such as ".50",
        // which parses to 0.5.
        this.selectPrice = Double.parseDouble(new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(selectPrice));
        // The three total views are hidden when no item is checked, which also covers an empty
        // list after refresh.
        tvTotalMoney.setVisibility(selectNum > 0 ? View.VISIBLE : View.GONE);
        tvTotalNum.setVisibility(selectNum > 0 ? View.VISIBLE : View.GONE);
        tvTotal.setVisibility(selectNum > 0 ? View.VISIBLE : View.GONE);
        tvTotalMoney.setText(new DecimalFormat(" ¥ #,##0.00").format(selectPrice));
        tvTotalNum.setText(String.format("共%s件", selectNum));
    }

    @OnClick({R.id.tv_order})
    public void onViewClicked() {
        // Order is refused with an empty selection, then with a total below minPrice, then with a
        // total above maxPrice, in that order.
        if (selectList.size() == 0) {
            ToastUtils.showShortCenterToast("请至少选择一件商品");
            return;
        }
        if (selectPrice < minPrice) {
            ToastUtils.showShortCenterToast(String.format("所选库存金额不足%s，无法置换", new DecimalFormat(" ¥ #,###.##").format(minPrice)));
            return;
        }
        if (selectPrice > maxPrice) {
            ToastUtils.showShortCenterToast("库存商品总金额不足，请调整");
            return;
        }
        Bundle bundle = new Bundle();
        // The chosen total goes to the next screen under the key maxPrice, the same key this
        // screen reads its own upper bound from.
        bundle.putDouble("maxPrice", selectPrice);
        bundle.putInt("rangeMoney", rangeMoney);
        bundle.putSerializable("selectList", (Serializable) selectList);
        goToActivity(SelectPurchaseAct.class, bundle);
    }

    @Override
    public void success(int total, int code, List<ExchangeListRespModel.ListBean> list, CheckExchangeRespModel model) {
        dismissLoadingDialog();
        layoutRefresh.finishRefresh();
        layoutRefresh.finishLoadMore();
        if (code == 200) {
            if (list != null && list.size() > 0) {
                dataList.addAll(list);
            }
        } else if (code == 500) {
            showServiceError500();
        }
        // A page with fewer than 10 items, or none at all as after a 500 error, counts as the last
        // page: the footer is shown and load-more is turned off.
        if (list == null || list.size() < 10) {
            rvContent.addFooterView(footerView);
            layoutRefresh.setEnableLoadMore(false);
        } else {
            rvContent.removeFooterView();
            layoutRefresh.setEnableLoadMore(true);
        }
        // The bottom bar with totals and the order button shows only when there is data; otherwise
        // the empty-state text is shown.
        if (!dataList.isEmpty()) {
            layoutBottom.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        } else {
            layoutBottom.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        }
        rvContent.setEnterAnimation(this, pageNo);
    }

    private void refresh(RefreshLayout refreshLayout) {
        // Clearing the list and rerunning checkPrice empties selectList and hides the totals
        // before page 1 is requested again.
        dataList.clear();
        adapter.notifyDataSetChanged();
        checkPrice();
        pageNo = 1;
        reqModel.setPageNo(pageNo);
        exchangeListPresenter.myInventoryList(reqModel);
    }

    private void loadMore(RefreshLayout refreshLayout) {
        // The page number is raised before the request; fail lowers it again so a failed load-more
        // retries the same page.
        reqModel.setPageNo(++pageNo);
        exchangeListPresenter.myInventoryList(reqModel);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) mUnbinder.unbind();
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        // The request is retried only when a network is available and DoubleClickUtils.check()
        // returns false.
        if (NetworkUtils.isNetwork(this) && !DoubleClickUtils.check()) {
            showLoadingDialog();
            exchangeListPresenter.myInventoryList(reqModel);
        }
    }

    @Override
    public void serviceError500() {
        super.serviceError500();
        // The retry after a server error is likewise gated by DoubleClickUtils.check().
        if (!DoubleClickUtils.check())
            exchangeListPresenter.myInventoryList(reqModel);
    }

    @Override
    public void fail(String error) {
        dismissLoadingDialog();
        // Page 1 is never stepped back, so pageNo stays at least 1.
        if (pageNo > 1) reqModel.setPageNo(--pageNo);
        // The null check skips finishing the refresh layout when its binding is null.
        if (layoutRefresh != null) {
            layoutRefresh.finishRefresh();
            layoutRefresh.finishLoadMore();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
