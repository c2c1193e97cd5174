/*
 * Search screen for orders: the user enters a keyword or picks a time filter (today, week, month
 * or a custom start/end range), and results load page by page into a list. Keyword search, filter
 * buttons and the detail-screen result all trigger the refresh layout, which calls refresh()
 * (first page) or loadMore() (next page). Both copy the shared filter state (startTime, endTime,
 * timeType, keyword) into one reused request model and send it through the presenter. Results come
 * back in onOrderConfirmedPage, which uses pageNo to choose between replacing and appending, then
 * advances it; fail only stops the indicators.
 */
package com.misalix.function.approval.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.misalix.adapter.order.UnconfirmedAdapter;
import com.misalix.base.BaseActivity;
import com.misalix.function.shops.order.OrderDetailAct;
import com.misalix.model.req.OrderConfirmedReqModel;
import com.misalix.model.resp.OrderConfirmedRespModel;
import com.misalix.net.imp.approval.OrderConfirmedContract;
import com.misalix.net.imp.approval.OrderConfirmedPresenterImpl;
import com.misalix.utils.EmojiInputFilter;
import com.misalix.utils.NetworkUtils;
import com.misalix.utils.StringUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.SoftKeyBoardListener;
import com.misalix.widget.dialog.CommonDialog;
import com.misalix.widget.dialog.SelectTimeDialog;

import java.util.Calendar;
import java.util.List;

public class OrderConfirmSearchActivity extends BaseActivity implements OrderConfirmedContract.OrderConfirmedView{
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.tv_search_today)
    TextView tvSearchToday;
    @BindView(R.id.tv_search_week)
    TextView tvSearchWeek;
    @BindView(R.id.tv_search_month)
    TextView tvSearchMonth;
    @BindView(R.id.tv_search_self_defined)
    TextView tvSearchSelfDefined;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.layout_defined_time)
    RelativeLayout layoutDefinedTime;
    @BindView(R.id.et_start_time)
    EditText etStartTime;
    @BindView(R.id.et_deadline)
    EditText etDeadline;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.layout_search_info)
    RelativeLayout layoutSearchInfo;
    @BindView(R.id.rv_search_content)
    RecyclerView rvSearchContent;
    @BindView(R.id.layout_refresh)
    SmartRefreshLayout mRefreshLayout;
    private Unbinder mUnbinder;
    private OrderConfirmedPresenterImpl mOrderConfirmedPresenter;
    /**
     * Page length sent with every request; a page shorter than this is taken to be the last one.
     */
    private static final int pageSize = 10;
    /**
     * Number of the next page to request: reset to 1 by refresh(), and advanced only after a
     * successful response, so after a failure loadMore() asks for the same page again.
     */
    private int pageNo = 1;
    private UnconfirmedAdapter mAdapter;
    private OrderConfirmedReqModel reqModel;
    private int curYear, curMonth, curDay;
    private String startTime;
    private String endTime;
    /**
     * Filter mode sent as-is: 1, 2 or 3 from the today/week/month buttons, 0 for a custom range,
     * and null until any filter is chosen.
     */
    private Integer timeType;

    @Override
    protected boolean hasTitle() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_confirm_search);
        mUnbinder = ButterKnife.bind(this);
        initWidget();
    }

    private void initWidget() {
        etSearch.setFilters(new InputFilter[]{new EmojiInputFilter()});
        mRefreshLayout.setOnRefreshListener(this::refresh);//下拉刷新
        mRefreshLayout.setOnLoadMoreListener(this::loadMore);//上拉加载
        mOrderConfirmedPresenter = new OrderConfirmedPresenterImpl(this);
        reqModel = new OrderConfirmedReqModel();
        // Status 0 and pay type 2 are set once here and stay the same for every request this
        // screen sends.
        reqModel.setStatus(0);
        reqModel.setPageSize(pageSize);
        reqModel.setPayType(2);
        Calendar calendar = Calendar.getInstance();
        curYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to get 1–12; today's date is what the time
        // dialogs are given as their start value.
        curMonth = calendar.get(Calendar.MONTH) + 1;
        curDay = calendar.get(Calendar.DAY_OF_MONTH);
        rvSearchContent.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        mAdapter = new UnconfirmedAdapter();
        rvSearchContent.setAdapter(mAdapter);
        // Both gestures start disabled, so nothing loads until a keyword search or a filter button
        // turns them on.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Items in this adapter are cast to ListBean; position is the index of the tapped row
            // in the adapter's data.
            OrderConfirmedRespModel.ListBean bean = (OrderConfirmedRespModel.ListBean) adapter.getData().get(position);
            switch (view.getId()) {
                case R.id.tv_order_invalid_un:
                    // In this and the other dialogs below, both buttons only dismiss; nothing is
                    // sent from here.
                    new CommonDialog.Builder(this)
                            .setMessageStr(String.format(getString(R.string.order_invalid_ask), bean.getUserName()), getString(R.string.think_again), getString(R.string.sure)).setType(5)
                            .setNegativeButton((dialog, which) -> dialog.dismiss())
                            .setPositiveButton((dialog, which) -> dialog.dismiss())
                            .show();
                    break;
                case R.id.tv_order_details_un:
                    Bundle bundle = new Bundle();
                    bundle.putString("orderNo", bean.getOrderNo());
                    // Request code 1001 is matched in onActivityResult to reload the list when the
                    // detail screen returns that same code.
                    goToActivityForResult(OrderDetailAct.class, bundle, 1001);
                    break;
                case R.id.tv_confirm_order_un:
                    new CommonDialog.Builder(this).setMessage(R.string.ask_generate_purchase_order, getString(R.string.think_again), getString(R.string.sure)).setType(4)
                            .setNegativeButton((dialog, which) -> dialog.dismiss())
                            .setPositiveButton((dialog, which) -> dialog.dismiss())
                            .show();
                    break;
                case R.id.tv_confirm_delivery_un:
                    new CommonDialog.Builder(this)
                            .setMessageStr(String.format(getString(R.string.order_sure_ship_ask), bean.getUserName()), getString(R.string.think_again), getString(R.string.sure)).setType(5)
                            .setNegativeButton((dialog, which) -> dialog.dismiss())
                            .setPositiveButton((dialog, which) -> dialog.dismiss())
                            .show();
                    break;
                case R.id.tv_payment_voucher_un:
                    ToastUtils.showShortToast("支付凭证" + position);
                    break;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is shown only while there is text; INVISIBLE keeps its space in
                // the layout.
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

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles only the keyboard's search action. An empty keyword is consumed with no
                // effect; otherwise the keyboard is hidden, and if the network is up, refresh is
                // enabled and autoRefresh starts refresh(), which reads the keyword.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (etSearch.getText().toString().length() != 0) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        if (NetworkUtils.isNetwork(OrderConfirmSearchActivity.this)) {
                            mRefreshLayout.setEnableRefresh(true);
                            mRefreshLayout.autoRefresh();
                        } else {
                            ToastUtils.showShortToast(getString(R.string.network_fail));
                        }
                    }
                    return true;
                }
                return false;
            }
        });

        // Combined with the text watcher, the clear icon shows only while the keyboard is up and
        // the field has text; hiding the keyboard always hides it.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                if (etSearch.getText().toString().length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void keyBoardHide(int height) {
                ivClear.setVisibility(View.INVISIBLE);
            }
        });
    }

    @OnClick({R.id.tv_cancel, R.id.tv_search_today, R.id.tv_search_week, R.id.tv_search_month,
            R.id.tv_search_self_defined, R.id.et_start_time, R.id.et_deadline, R.id.tv_reset,R.id.tv_sure,
            R.id.iv_clear})
    public void onViewClicked(View view) {
        // Runs for every listed click, cancel and reset included, so both gestures are on after
        // any of them.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        switch (view.getId()) {
            case R.id.tv_cancel:
                backOnClick();
                break;
            case R.id.tv_search_today:
                // Each quick filter drops any custom range, so refresh() sends only the timeType;
                // autoRefresh then goes through refresh(), which also resets the page.
                pageNo = 1;
                timeType = 1;
                startTime = null;
                endTime = null;
                mRefreshLayout.autoRefresh();
                break;
            case R.id.tv_search_week:
                pageNo = 1;
                timeType = 2;
                startTime = null;
                endTime = null;
                mRefreshLayout.autoRefresh();
                break;
            case R.id.tv_search_month:
                pageNo = 1;
                timeType = 3;
                startTime = null;
                endTime = null;
                mRefreshLayout.autoRefresh();
                break;
            case R.id.tv_search_self_defined:
                // Toggles the custom-range panel. While it is open, the three quick-filter buttons
                // are disabled and the arrow is turned 180 degrees; closing reverses both.
                if (layoutDefinedTime.getVisibility() == View.GONE) {
                    tvSearchToday.setEnabled(false);
                    tvSearchWeek.setEnabled(false);
                    tvSearchMonth.setEnabled(false);
                    layoutDefinedTime.setVisibility(View.VISIBLE);
                    ivMore.animate().rotation(180);
                } else {
                    tvSearchToday.setEnabled(true);
                    tvSearchWeek.setEnabled(true);
                    tvSearchMonth.setEnabled(true);
                    layoutDefinedTime.setVisibility(View.GONE);
                    ivMore.animate().rotation(0);
                }
                break;
            case R.id.et_start_time:
                // The keyboard is hidden first so it does not stay over the date dialog; the
                // chosen time string is written straight into the field.
                SoftKeyBoardListener.hideInput(this);
                new SelectTimeDialog.Builder(this).setData(curYear, curMonth, curDay).setClose((dialog, which) -> dialog.dismiss())
                        .setSelect((dialog, time) -> {
                            dialog.dismiss();
                            etStartTime.setText(time);
                        }).show();
                break;
            case R.id.et_deadline:
                SoftKeyBoardListener.hideInput(this);
                new SelectTimeDialog.Builder(this).setData(curYear, curMonth, curDay).setClose((dialog, which) -> dialog.dismiss())
                        .setSelect((dialog, time) -> {
                            dialog.dismiss();
                            etDeadline.setText(time);
                        }).show();
                break;
            case R.id.tv_reset:
                // Clears only the two date fields; startTime, endTime and timeType keep their last
                // values until Sure or a quick filter replaces them.
                etStartTime.setText("");
                etDeadline.setText("");
                break;
            case R.id.iv_clear:
                etSearch.setText("");
                ivClear.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_sure:
                // Sets custom mode before checking input. If a check fails, the method returns
                // with timeType already 0 and the rejected strings already stored in startTime and
                // endTime.
                timeType = 0;
                startTime = etStartTime.getText().toString();
                endTime = etDeadline.getText().toString();
                if (StringUtils.isBlank(startTime)) {
                    ToastUtils.showShortCenterToast("请选择开始时间");
                    return;
                } else if (StringUtils.isBlank(endTime)) {
                    ToastUtils.showShortCenterToast("请选择截止时间");
                    return;
                } else if(Integer.parseInt(startTime.replaceAll("-","")) > Integer.parseInt(endTime.replaceAll("-",""))) {
                    ToastUtils.showShortCenterToast("截止时间不得小于开始时间");
                    return;
                }
                // After a valid range, the panel closes and the quick filters come back the same
                // way as in the toggle above, then a first-page load starts.
                tvSearchToday.setEnabled(true);
                tvSearchWeek.setEnabled(true);
                tvSearchMonth.setEnabled(true);
                layoutDefinedTime.setVisibility(View.GONE);
                ivMore.animate().rotation(0);
                mRefreshLayout.autoRefresh();
                break;
        }
    }

    private void refresh(RefreshLayout refreshlayout) {
        // Always starts from page 1, so onOrderConfirmedPage replaces the list instead of
        // appending to it.
        pageNo = 1;
        reqModel.setPageNo(1);
        // A blank value is passed on unchanged; otherwise the day is widened to its full span,
        // starting at " 00:00:00" here and ending at " 23:59:59" below, so results from the whole
        // end day are included.
        reqModel.setStartTime(StringUtils.isBlank(startTime) ? startTime : startTime + " 00:00:00");
        reqModel.setEndTime(StringUtils.isBlank(endTime) ? endTime : endTime + " 23:59:59");
        reqModel.setTimeType(timeType);
        reqModel.setKeyword(etSearch.getText().toString().trim());
        mOrderConfirmedPresenter.OrderConfirmedSearchPage(reqModel);
    }

    private void loadMore(RefreshLayout refreshLayout) {
        // Same request as refresh() except the page number, which comes from pageNo as advanced by
        // the last successful response.
        reqModel.setPageNo(pageNo);
        reqModel.setStartTime(StringUtils.isBlank(startTime) ? startTime : startTime + " 00:00:00");
        reqModel.setEndTime(StringUtils.isBlank(endTime) ? endTime : endTime + " 23:59:59");
        reqModel.setTimeType(timeType);
        reqModel.setKeyword(etSearch.getText().toString().trim());
        mOrderConfirmedPresenter.OrderConfirmedSearchPage(reqModel);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only reloads when both the request and result codes are 1001; other results are left to
        // the base class.
        if (requestCode == 1001 && resultCode == 1001) {
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onOrderConfirmedPage(OrderConfirmedRespModel models) {
        // Example with 23 matches: page 1 returns 10 and replaces the list, page 2 returns 10 and
        // appends, and page 3 returns 3. Since 3 < 10, it is marked as having no more data. pageNo
        // ends at 4.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.setEnableLoadMore(true);
        List<OrderConfirmedRespModel.ListBean> list = models.getList();
        // pageNo still holds the number of the page just received, because it is advanced only at
        // the end of this method.
        if (pageNo == 1) {
            mAdapter.setList(list);
        } else {
            if (list != null) mAdapter.addData(list);
            mRefreshLayout.finishLoadMore(100);
        }
        // A null list, or an empty first page, shows the empty view. An empty later page instead
        // falls to the size check (0 < 10) and is marked as having no more data. Short-circuiting
        // keeps size() from being called on a null list.
        if (models.getList() == null || (list.size() <= 0 && pageNo == 1)) {
            emptyView();
        } else {
            if (list.size() < pageSize) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        pageNo++;
    }

    @Override
    public void fail(String error) {
        // Stops whichever indicator was running; pageNo and the list are left as they were.
        if(mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    private void emptyView() {
        // The list is cleared first so the empty view is what shows.
        mAdapter.setList(null);
        View view = LayoutInflater.from(this).inflate(R.layout.empty_view_all, null);
        ImageView ivEmptyImage = view.findViewById(R.id.iv_empty_image);
        TextView tvEmptyTitle = view.findViewById(R.id.tv_empty_title_tips);
        TextView tvEmptyContent = view.findViewById(R.id.tv_empty_content_tips);
        ivEmptyImage.setImageResource(R.mipmap.img_search_empty);
        tvEmptyTitle.setText(R.string.no_search_content);
        tvEmptyContent.setText(R.string.try_search_other_order_content);
        mAdapter.setEmptyView(view);
        // Load-more stays on only when pageNo is not 1. After an empty first page, pulling up to
        // load more is turned off.
        mRefreshLayout.setEnableLoadMore(pageNo != 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view bindings made in onCreate.
        if (mUnbinder != null) mUnbinder.unbind();
    }
}
