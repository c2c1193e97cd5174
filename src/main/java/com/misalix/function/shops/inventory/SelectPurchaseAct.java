/*
 * An Android screen that loads purchasable items ten per page and lets the user check items and
 * set their quantities, so that the checked total matches a stock total passed in by the caller
 * within an allowed margin. onCreate reads rangeMoney, maxPrice and a target list from the intent,
 * then asks ExchangeListPresenter for page 1; the presenter answers through success or fail, which
 * append rows or roll back the page counter. Every quantity or checkbox change in a row mutates
 * the row's bean and calls checkPrice, which rebuilds selectList and selectPrice and enables
 * submit only when the selected total lies between maxPrice and maxPrice plus rangeMoney.
 * Submitting forwards both totals and both lists to ExchangeMakeSureOrderAct.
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
import com.misalix.model.req.CanExchangeListReqModel;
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

public class SelectPurchaseAct extends BaseActivity implements IExchangeListView {

    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.layout_refresh)
    SmartRefreshLayout layoutRefresh;
    @BindView(R.id.rv_content)
    XCRecyclerView rvContent;

    private Unbinder mUnbinder;

    /**
     * Inflated once in initWidget and attached below the list whenever a page returns fewer than
     * ten rows.
     */
    private View footerView;
    @BindView(R.id.layout_bottom)
    RelativeLayout layoutBottom;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    @BindView(R.id.tv_submit_order)
    TextView tvSubmitOrder;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    /**
     * Rows edit the beans in dataList directly, so the adapter and checkPrice share the same
     * objects.
     */
    private CommonRecycleviewAdapter<ExchangeListRespModel.ListBean> adapter;
    /**
     * All rows loaded so far across pages; success appends to it and refresh clears it.
     */
    private List<ExchangeListRespModel.ListBean> dataList;

    // 分页请求
    private int pageNo = 1;
    private ExchangeListPresenter exchangeListPresenter;
    /**
     * One request object is reused by the first load, refresh, loadMore and both retry callbacks,
     * so its page number always reflects the last page asked for.
     */
    private CanExchangeListReqModel reqModel;

    private TextView tvSubtract;
    private TextView tvAdd;
    private EditText etNum;
    // 已选择商品的总金额
    private double selectPrice;
    // 库存商品的总金额
    private double maxPrice;
    // 库存商品的可调配差价
    private int rangeMoney;
    // 已选择的商品
    private List<ExchangeListRespModel.ListBean> selectList;
    /**
     * Received under the extra key "selectList" and forwarded unchanged under "targetList" on
     * submit.
     */
    private List<ExchangeListRespModel.ListBean> targetList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode shifts the window instead of resizing it, so a quantity field being edited
        // stays above the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_select_exchange);
        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.select_purchase_goods);

        // Without extras, rangeMoney and maxPrice stay 0 and targetList stays null.
        if (getIntent() != null && getIntent().getExtras() != null) {
            rangeMoney = getIntent().getExtras().getInt("rangeMoney");
            maxPrice = getIntent().getExtras().getDouble("maxPrice");
            targetList = (List<ExchangeListRespModel.ListBean>) getIntent().getExtras().getSerializable("selectList");
        }

        exchangeListPresenter = new ExchangeListPresenter(this);
        reqModel = new CanExchangeListReqModel();
        // Ten rows per page; success treats a page of ten or more as a sign that more may follow.
        reqModel.setPageSize(10);
        reqModel.setPageNo(pageNo);
        // Without a connection no request is sent; the noNetWork override below retries once a
        // connection exists.
        if (NetworkUtils.isNetwork(this)) {
            showLoadingDialog();
            exchangeListPresenter.canExchangeList(reqModel);
        } else {
            showNoNetWork();
        }

        initWidget();
    }

    /**
     * Puts the bottom bar in its empty state, with the full maxPrice remaining, zero items and
     * submit disabled, then builds the list.
     */
    private void initWidget() {
        tvTotal.setText("剩余:");
        tvTips.setVisibility(View.VISIBLE);
        tvTips.setText(String.format("采购商品总价不能低于库存商品总价，且两者价差不能超过%s元", rangeMoney));
        tvSubmitOrder.setText(R.string.submit);
        tvSubmitOrder.setBackgroundResource(R.drawable.bg_d3d2d2_2dp);
        tvSubmitOrder.setEnabled(false);
        tvTotalMoney.setVisibility(View.VISIBLE);
        tvTotalNum.setVisibility(View.VISIBLE);
        tvTotal.setVisibility(View.VISIBLE);
        // Formatted with the default locale's symbols, so a maxPrice of 1234.5 reads " ¥ 1,234.50"
        // in an English locale.
        tvTotalMoney.setText(new DecimalFormat(" ¥ #,##0.00").format(maxPrice));
        tvTotalNum.setText("共0件");

        dataList = new ArrayList<>();
        selectList = new ArrayList<>();
        layoutRefresh.setOnRefreshListener(refreshLayout -> refresh(refreshLayout));
        layoutRefresh.setOnLoadMoreListener(refreshLayout -> loadMore(refreshLayout));

        rvContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Inflated against rvContent for layout parameters but not attached here; success decides
        // when to add it.
        footerView = LayoutInflater.from(this).inflate(R.layout.item_have_no_data_new, rvContent, false);

        adapter = new CommonRecycleviewAdapter<ExchangeListRespModel.ListBean>(
                dataList, this, R.layout.item_my_inventory_self_pick) {
            @Override
            protected void onBindView(RecycleViewHolder holder, int position) {
                // Runs on every bind, and notifyDataSetChanged rebinds every visible row, so the
                // listeners are replaced each time and capture the current position.
                ImageView ivPicture = holder.getView(R.id.iv_picture);
                ImageView ivCheck = holder.getView(R.id.iv_check_order);
                ImageView ivSpecial = holder.getView(R.id.tv_goods_special);
                TextView tvTitle = holder.getView(R.id.tv_title);
                TextView tvItemTotal = holder.getView(R.id.tv_total);
                TextView tvPrice = holder.getView(R.id.tv_price);
                TextView tvSubtract = holder.getView(R.id.tv_subtract);
                TextView tvAdd = holder.getView(R.id.tv_add);
                EditText etNum = holder.getView(R.id.et_num);

                GlideUtils.showImageView(SelectPurchaseAct.this, dataList.get(position).getSkuPic(), ivPicture, 0, RoundedCornersTransformation.CornerType.TOP);
                if (dataList.get(position).isChecked()) {
                    ivCheck.setImageResource(R.mipmap.sign_checked);
                } else {
                    ivCheck.setImageResource(R.mipmap.sign_uncheck);
                }
                ivSpecial.setVisibility(View.GONE);
                tvTitle.setText(dataList.get(position).getSkuName());
                tvItemTotal.setVisibility(View.GONE);
                tvPrice.setText(new DecimalFormat( "¥ #,##0.00").format(dataList.get(position).getPrice()));
                // Raises the stored quantity to limitMin before showing it. For example, limitMin
                // 2 and currentNum 0 become 2, and the bean keeps the new value for checkPrice.
                dataList.get(position).setCurrentNum(Math.max(dataList.get(position).getLimitMin(), dataList.get(position).getCurrentNum()));
                // Subtract stays enabled only if one more step keeps the quantity at or above
                // limitMin. For example, currentNum 6, increment 2 and limitMin 5 give 4, so it is
                // disabled.
                tvSubtract.setEnabled(dataList.get(position).getCurrentNum() - dataList.get(position).getIncrement() >= dataList.get(position).getLimitMin());
                // A limitMax of 0 or less means unlimited; otherwise a quantity at or above it is
                // clamped and add is disabled.
                if (dataList.get(position).getLimitMax() > 0 && dataList.get(position).getCurrentNum() >= dataList.get(position).getLimitMax()) {
                    dataList.get(position).setCurrentNum(dataList.get(position).getLimitMax());
                    tvAdd.setEnabled(false);
                } else {
                    tvAdd.setEnabled(true);
                }
                etNum.setText(String.valueOf(dataList.get(position).getCurrentNum()));

                // Acts only while above limitMin. It lowers the quantity by one increment, but a
                // quantity already at or below one increment is set to exactly one increment.
                // Lowering needs no budget check because it can only shrink a checked total.
                tvSubtract.setOnClickListener(v -> {
                    SoftKeyBoardListener.hideInput(SelectPurchaseAct.this);
                    if (dataList.get(position).getCurrentNum() > dataList.get(position).getLimitMin()) {
                        dataList.get(position).setCurrentNum(dataList.get(position).getCurrentNum() <= dataList.get(position).getIncrement() ? dataList.get(position).getIncrement() : (dataList.get(position).getCurrentNum() - dataList.get(position).getIncrement()));
                        etNum.setText(String.valueOf(dataList.get(position).getCurrentNum()));
                        tvAdd.setEnabled(true);
                        tvSubtract.setEnabled(true);

                        if (dataList.get(position).getCurrentNum() == dataList.get(position).getLimitMin()) {
                            tvSubtract.setEnabled(false);
                            ToastUtils.showShortCenterToast("已达到最小限购");
                        }
                        checkPrice();
                        // A full rebind reapplies the limitMin and limitMax clamps and the button
                        // states to every row.
                        adapter.notifyDataSetChanged();
                    }
                });
                tvAdd.setOnClickListener(v -> {
                    SoftKeyBoardListener.hideInput(SelectPurchaseAct.this);

                    if (dataList.get(position).isChecked()) {
                        // Only checked rows count toward selectPrice, so only they are budget
                        // checked. For example, with maxPrice 100, rangeMoney 5, selectPrice 95
                        // and increment 1, a price of 10 reaches 105 and is allowed, while a price
                        // of 11 reaches 106 and is refused.
                        if ((selectPrice + dataList.get(position).getIncrement() * dataList.get(position).getPrice()) > (maxPrice + rangeMoney)) {
                            ToastUtils.showShortCenterToast(String.format("新采购商品总价不能超过库存商品总价%s元", rangeMoney));
                            return;
                        }
                    }
                    // A step that would reach or pass limitMax lands exactly on it. For example,
                    // limitMax 10, current 8 and increment 3 give 10.
                    if (dataList.get(position).getLimitMax() > 0 && (dataList.get(position).getCurrentNum() + dataList.get(position).getIncrement() >= dataList.get(position).getLimitMax())) {
                        dataList.get(position).setCurrentNum(dataList.get(position).getLimitMax());
                    } else {
                        dataList.get(position).setCurrentNum(dataList.get(position).getCurrentNum() + dataList.get(position).getIncrement());
                    }

                    if (dataList.get(position).getLimitMax() <= 0 || dataList.get(position).getCurrentNum() <= dataList.get(position).getLimitMax()) {
                        etNum.setText(String.valueOf(dataList.get(position).getCurrentNum()));
                        tvAdd.setEnabled(true);
                        tvSubtract.setEnabled(true);

                        // Reaching the cap disables add and shows a toast.
                        if (dataList.get(position).getLimitMax() > 0 && dataList.get(position).getCurrentNum() == dataList.get(position).getLimitMax()) {
                            tvAdd.setEnabled(false);
                            ToastUtils.showShortCenterToast("已达到最大限购");
                        }

                        checkPrice();
                        adapter.notifyDataSetChanged();
                    }
                });
                // Checking adds currentNum times price to the selection and is refused if that
                // passes maxPrice plus rangeMoney. Unchecking is always allowed.
                ivCheck.setOnClickListener(v -> {
                    SoftKeyBoardListener.hideInput(SelectPurchaseAct.this);
                    if (!dataList.get(position).isChecked()) {
                        if ((selectPrice + dataList.get(position).getCurrentNum() * dataList.get(position).getPrice()) > (maxPrice + rangeMoney)) {
                            ToastUtils.showShortCenterToast(String.format("新采购商品总价不能超过库存商品总价%s元", rangeMoney));
                            return;
                        }
                    }
                    // The icon is chosen from the old flag before the flag is flipped.
                    ivCheck.setImageResource(dataList.get(position).isChecked() ? R.mipmap.sign_uncheck : R.mipmap.sign_checked);
                    dataList.get(position).setChecked(!dataList.get(position).isChecked());
                    checkPrice();
                });
                // Recycled views keep their watchers, and addTextChangedListener adds another on
                // every call, so the tag makes sure each EditText receives only one watcher.
                if (etNum.getTag(R.id.et_num) == null) {
                etNum.setTag(R.id.et_num, Boolean.TRUE);
                etNum.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Moves the cursor to the end after every change, including the setText
                        // calls made during binding.
                        etNum.setSelection(etNum.getText().toString().length());
                    }
                });
                }
                // Only the keyboard's Done action commits a typed quantity; an empty field keeps
                // the current value.
                etNum.setOnEditorActionListener((v, actionId, event) -> {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        SoftKeyBoardListener.hideInput(SelectPurchaseAct.this);
                        int enterNum = v.getText().toString().length() == 0
                                ? dataList.get(position).getCurrentNum()
                                : Integer.parseInt(v.getText().toString());

                        // 输入数量按增量取整，且不低于一个增量
                        if (enterNum < dataList.get(position).getIncrement()) {
                            enterNum = dataList.get(position).getIncrement();
                        } else {
                            // For example, with increment 5, 23 rounds down to 20, and 3 takes the
                            // branch above and becomes 5; the result is then raised to limitMin.
                            enterNum = (enterNum / dataList.get(position).getIncrement()) * dataList.get(position).getIncrement();
                        }
                        enterNum = Math.max(enterNum, dataList.get(position).getLimitMin());
                        if (dataList.get(position).isChecked()) {
                            // Only the change in quantity is added to selectPrice. For example,
                            // selectPrice 90, current 2, new 4 and price 5 give 100.
                            if ((selectPrice + (enterNum - dataList.get(position).getCurrentNum()) * dataList.get(position).getPrice()) > (maxPrice + rangeMoney)) {
                                ToastUtils.showShortCenterToast(String.format("新采购商品总价不能超过库存商品总价%s元", rangeMoney));
                                return true;
                            }
                        }

                        // A limitMax of 0 or less means unlimited; otherwise the entry is clamped to
                        // limitMax.
                        if (dataList.get(position).getLimitMax() > 0
                                && enterNum >= dataList.get(position).getLimitMax()) {
                            dataList.get(position).setCurrentNum(dataList.get(position).getLimitMax());
                        } else {
                            dataList.get(position).setCurrentNum(enterNum);
                        }

                        etNum.setText(String.valueOf(dataList.get(position).getCurrentNum()));
                        tvAdd.setEnabled(true);
                        tvSubtract.setEnabled(true);
                        // Here subtract is disabled when the quantity equals one increment.
                        if (dataList.get(position).getCurrentNum() == dataList.get(position).getIncrement()) {
                            tvSubtract.setEnabled(false);
                            ToastUtils.showShortCenterToast("已达到最小限购");
                        }
                        if (dataList.get(position).getLimitMax() > 0
                                && dataList.get(position).getCurrentNum() == dataList.get(position).getLimitMax()) {
                            tvAdd.setEnabled(false);
                            ToastUtils.showShortCenterToast("已达到最大限购");
                        }
                        checkPrice();
                        adapter.notifyDataSetChanged();
                        return true;
                    }
                    return false;
                });
            }
        };
        rvContent.setAdapter(adapter);
        // Lets rows respond to swipe gestures within the list.
        rvContent.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                // Rebinding on keyboard hide replaces any typed but uncommitted value with the
                // bean's stored currentNum.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Rebuilds selectList from the checked beans in dataList order, then updates selectPrice, the
     * bottom labels and the submit button in one pass.
     */
    private void checkPrice() {
        selectList.clear();
        double totalPrice = 0;
        int selectNum = 0;
        for (ExchangeListRespModel.ListBean bean : dataList) {
            if (bean.isChecked()) {
                selectList.add(bean);
                totalPrice += bean.getCurrentNum() * bean.getPrice();
                selectNum += bean.getCurrentNum();
            }
        }
        // Rounds to two decimals through a text round trip; Locale.ROOT fixes the decimal point so
        // parseDouble can read it in any locale. For example, 3 × 19.99 gives 59.97.
        selectPrice = Double.parseDouble(new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.ROOT)).format(totalPrice));
        // Shows what remains of maxPrice, or the excess with a minus sign. For example, maxPrice
        // 100 and selectPrice 103 show " -¥ 3.00".
        tvTotalMoney.setText(maxPrice >= selectPrice ? (new DecimalFormat(" ¥ #,##0.00").format(maxPrice - selectPrice)) : (new DecimalFormat(" -¥ #,##0.00").format(selectPrice - maxPrice)));
        tvTotalNum.setText(String.format("共%s件", selectNum));
        // Submit is allowed when the selected total is at least maxPrice and at most rangeMoney
        // above it. For example, maxPrice 100 and rangeMoney 5 allow 100 to 105.
        if (((selectPrice - maxPrice) >= 0) && ((selectPrice - maxPrice) <= rangeMoney)) {
            tvSubmitOrder.setBackgroundResource(R.drawable.bg_221e1f_2dp);
            tvSubmitOrder.setEnabled(true);
        } else {
            tvSubmitOrder.setBackgroundResource(R.drawable.bg_d3d2d2_2dp);
            tvSubmitOrder.setEnabled(false);
        }
    }

    /**
     * Reads the fields that checkPrice last computed, so selectList holds exactly the checked
     * beans at that point.
     */
    @OnClick({R.id.tv_submit_order})
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        bundle.putDouble("orderPrice", selectPrice);
        bundle.putDouble("orderDeductionAmount", maxPrice);
        bundle.putSerializable("selectList", (Serializable) selectList);
        bundle.putSerializable("targetList", (Serializable) targetList);
        goToActivity(ExchangeMakeSureOrderAct.class, bundle);
    }

    /**
     * Appends one page of results and then sets the paging, footer and empty-state views from it.
     */
    @Override
    public void success(int total, int code, List<ExchangeListRespModel.ListBean> data, CheckExchangeRespModel checkExchangeRespModel) {
        dismissLoadingDialog();
        // Unbinding in onDestroy clears the bound views, so a response arriving afterwards stops
        // here.
        if (layoutRefresh == null) {
            return;
        }
        layoutRefresh.finishRefresh();
        layoutRefresh.finishLoadMore();
        // A code of 500 shows the service error; any other non-200 code, or an empty page, appends
        // nothing.
        if (code == 200
                && data != null
                && data.size() > 0) {
            dataList.addAll(data);
        } else if (code == 500) {
            showServiceError500();
        }

        // A full page means another may exist, so load more stays on and the end-of-list footer is
        // removed.
        if (data != null && data.size() >= 10) {
            rvContent.removeFooterView();
            layoutRefresh.setEnableLoadMore(true);
        } else {
            rvContent.addFooterView(footerView);
            layoutRefresh.setEnableLoadMore(false);
        }

        // The empty view and the bottom bar depend on all loaded rows, not just this page.
        if (!dataList.isEmpty()) {
            layoutBottom.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        } else {
            layoutBottom.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        }
        rvContent.setEnterAnimation(this, pageNo);
    }

    /**
     * Clearing and recalculating resets selectList, selectPrice and the labels to zero before page
     * 1 is reloaded, so existing selections are dropped.
     */
    private void refresh(RefreshLayout refreshlayout) {
        dataList.clear();
        checkPrice();
        pageNo = 1;
        reqModel.setPageNo(pageNo);
        exchangeListPresenter.canExchangeList(reqModel);
    }

    /**
     * The page is advanced before the request; fail undoes it so the next attempt asks for the
     * same page.
     */
    private void loadMore(RefreshLayout refreshlayout) {
        pageNo++;
        reqModel.setPageNo(pageNo);
        exchangeListPresenter.canExchangeList(reqModel);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * Repeats the last request only when a connection is present and DoubleClickUtils.check
     * returns false.
     */
    @Override
    public void noNetWork() {
        super.noNetWork();
        if (NetworkUtils.isNetwork(this)) {
            if (!DoubleClickUtils.check()) {
                showLoadingDialog();
                exchangeListPresenter.canExchangeList(reqModel);
            }
        }
    }

    /**
     * Repeats the last request with the same page, subject to the same DoubleClickUtils.check
     * test.
     */
    @Override
    public void serviceError500() {
        super.serviceError500();
        if (!DoubleClickUtils.check()) {
            exchangeListPresenter.canExchangeList(reqModel);
        }
    }

    /**
     * Rolls back the page that loadMore advanced and stops both refresh indicators; pages already
     * loaded are kept.
     */
    @Override
    public void fail(String msg) {
        dismissLoadingDialog();
        if (pageNo > 1) {
            pageNo--;
        }
        if (layoutRefresh != null) {
            layoutRefresh.finishRefresh();
            layoutRefresh.finishLoadMore();
        }
    }

    /**
     * Returns this activity as the Context required by IExchangeListView.
     */
    @Override
    public Context getContext() {
        return this;
    }
}
