/*
 * Lets the user search their orders by keyword and by a today, week, month or custom date filter,
 * shows the paged results, and lets them open, cancel or pay an order from the list. Every search
 * goes through the refresh layout: the filter buttons and the keyboard search action set the
 * shared filter fields and call autoRefresh, whose listeners build the OrderListReqModel and ask
 * OrderListPresenter, which answers through success or fail. Paying is a chain of callbacks:
 * onPayClick stores the order's fields, successPM shows the method picker, and then offline
 * payment, WeChat payment or a password dialog follows. After a payment or a change made on the
 * detail screen, all rows loaded so far are fetched again in one request.
 */
package com.misalix.function.shops.order;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.misalix.R;
import com.misalix.adapter.OrderQueryFragmentAdapter;
import com.misalix.base.BaseActivity;
import com.misalix.function.my.ModifyPayPasswordStep1;
import com.misalix.function.pay.OfflinePayActivity;
import com.misalix.model.req.OrderListReqModel;
import com.misalix.model.req.PayOrderReqModel;
import com.misalix.model.resp.OrderListRespModel;
import com.misalix.model.resp.PayMethodRespModel;
import com.misalix.net.imp.common.wechatpay.WechatPayContract;
import com.misalix.net.imp.common.wechatpay.WechatPayPresenter;
import com.misalix.net.imp.php.business.order.pay.PhpPayContract;
import com.misalix.net.imp.php.business.order.pay.PhpPayPresenter;
import com.misalix.net.imp.shops.orderlist.IOrderListView;
import com.misalix.net.imp.shops.orderlist.OrderListPresenter;
import com.misalix.net.imp.shops.pay.IPayInfoView;
import com.misalix.net.imp.shops.pay.PayInfoPresenter;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.EmojiInputFilter;
import com.misalix.utils.NetworkUtils;
import com.misalix.utils.StringUtils;
import com.misalix.utils.TimeUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.SoftKeyBoardListener;
import com.misalix.widget.XCRecyclerView;
import com.misalix.widget.dialog.InputPayPassDialog;
import com.misalix.widget.dialog.PayResultDialog;
import com.misalix.widget.dialog.SelectPayTypeDialog;
import com.misalix.widget.dialog.SelectTimeDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * @description: 搜索订单
 */
public class SearchOrderAct extends BaseActivity implements IOrderListView, IPayInfoView, PhpPayContract.IView, WechatPayContract.IView {
    @BindView(R.id.rv_search_content)
    XCRecyclerView rvSearchContent;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.tv_search_today)
    TextView tvSearchToday;
    @BindView(R.id.tv_search_week)
    TextView tvSearchWeek;
    @BindView(R.id.tv_search_month)
    TextView tvSearchMonth;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tv_search_self_defined)
    TextView tvSearchSelfDefined;
    @BindView(R.id.et_start_time)
    EditText etStartTime;
    @BindView(R.id.et_deadline)
    EditText etDeadline;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.layout_defined_time)
    RelativeLayout layoutDefinedTime;
    @BindView(R.id.layout_search_info)
    RelativeLayout layoutSearchInfo;
    @BindView(R.id.layout_refresh)
    SmartRefreshLayout layoutRefresh;
    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;
    @BindView(R.id.layout_service_error)
    LinearLayout layoutServiceError;
    @BindView(R.id.layout_no_network)
    LinearLayout layoutNoNetWork;
    private Unbinder mUnbinder;
    private OrderListReqModel reqModel;
    private OrderListPresenter orderListPresenter;
    private List<OrderListRespModel.ListBean> dataList;
    private OrderQueryFragmentAdapter adapter;
    private int curYear;
    private int curMonth;
    private int curDay;
    /**
     * Order category from the launching intent's "type" extra; Bundle.getInt gives 0 when the
     * extra is missing. It is copied into the request once, in onCreate.
     */
    private int mType;
    /**
     * Time filter sent as the request's timeType. It stays null until a filter is picked, becomes
     * 1, 2 or 3 from the today, week and month buttons, and becomes 0 for a custom range confirmed
     * with tv_sure. A null value, together with a blank keyword and blank dates, makes refresh and
     * loadMore skip the request.
     */
    private Integer timeType;
    /**
     * Custom range exactly as picked in the dialogs, with no time of day. It is set only when
     * timeType becomes 0, and the quick filters reset it to null.
     */
    private String startTime;
    private String endTime;
    /**
     * Number of 10-row pages currently shown. Reloads ask for page*10 rows starting at page 1, so
     * the same depth comes back in one request; for example, page 3 reloads 30 rows.
     */
    private int page = 1;
    private View footerView;
    private PhpPayPresenter phpPayPresenter;
    private String payMethodCode;
    private String payPassWord;
    private WechatPayPresenter wechatPayPresenter;
    private PayInfoPresenter payInfoPresenter;
    /**
     * Password dialog of the latest password payment, kept so successPay can close it once the
     * payment succeeds.
     */
    private DialogInterface dialogInterface;
    private String orderNo;
    private int orderType;
    private double payMoney;
    /**
     * Countdown value for the pay dialog, computed in onPayClick and never negative.
     */
    private long time;
    /**
     * Order number of the latest confirmed cancel; successCancel finds the row by it.
     */
    private String cancelOrderNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_order);
        mUnbinder = ButterKnife.bind(this);
        // Only success adds rows to this list; every reload path clears it before calling the
        // presenter.
        dataList = new ArrayList<>();
        if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                mType = getIntent().getExtras().getInt("type");
            }
        }
        wechatPayPresenter = new WechatPayPresenter(this);
        orderListPresenter = new OrderListPresenter(this);
        reqModel = new OrderListReqModel();
        // Status 0 stays fixed for every request. Page size 10 is the default, which the reload
        // paths change temporarily and success and fail restore.
        reqModel.setType(mType);
        reqModel.setStatus(0);
        reqModel.setPageSize(10);
        phpPayPresenter = new PhpPayPresenter(this);
        payInfoPresenter = new PayInfoPresenter(this);

        // When an offline payment reports success, the loaded depth is fetched again as pages
        // 1..page in one request of page*10 rows. Observing with this activity ties the
        // subscription to its lifecycle.
        LiveEventBus.get("OFFLINE_SUCCESS", String.class).observe(this, s -> {
            showNormalLoadingDialog(R.string.loading);
            dataList.clear();
            reqModel.setPageNo(1);
            reqModel.setPageSize(page * 10);
            orderListPresenter.getOrderList(reqModel, 0);
        });
        // Same whole-depth reload, triggered when a WeChat payment reports success.
        LiveEventBus.get("WECHAT_PAY_SUCCESS", String.class).observe(this, s -> {
            showNormalLoadingDialog(R.string.loading);
            dataList.clear();
            reqModel.setPageNo(1);
            reqModel.setPageSize(page * 10);
            orderListPresenter.getOrderList(reqModel, 0);

        });
        // initWidget needs the bound views and the presenters created above, so it runs last.
        initWidget();
    }

    private void initWidget() {
        // Keeps emoji out of the keyword, which is sent trimmed in every request.
        etSearch.setFilters(new InputFilter[]{new EmojiInputFilter()});
        // Refresh and load-more both run through the refresh layout, so every autoRefresh call
        // elsewhere ends in refresh().
        layoutRefresh.setOnRefreshListener(this::refresh);//刷新
        layoutRefresh.setOnLoadMoreListener(this::loadMore);//加载

        Calendar calendar = Calendar.getInstance();
        curYear = calendar.get(Calendar.YEAR);
        curMonth = (calendar.get(Calendar.MONTH) + 1);//+1 是因为月份的起始下标为0
        curDay = calendar.get(Calendar.DAY_OF_MONTH);

        rvSearchContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Marks the end of the results. success adds it when a response has fewer than 10 rows and
        // removes it otherwise.
        footerView = LayoutInflater.from(this).inflate(R.layout.item_have_no_data_new, rvSearchContent, false);
        adapter = new OrderQueryFragmentAdapter(dataList, this);
        rvSearchContent.setAdapter(adapter);
        adapter.setOnItemClickListener(new OrderQueryFragmentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("orderNo", dataList.get(position).getOrderNo());
                // The detail screen gets orderType 1 for orders of type 4 and 2 for any other
                // type. Request code 1001 is matched again in onActivityResult.
                bundle.putInt("orderType", dataList.get(position).getOrderType() == 4 ? 1 : 2);
                goToActivityForResult(OrderDetailAct.class, bundle, 1001);
            }

            @Override
            public void onCancelClick(String orderNo, int position) {

                // The cancel request is sent only after the user confirms; the negative button
                // just closes the dialog.
                new PayResultDialog.Builder(SearchOrderAct.this)
                        .setMessage(4, "是否取消订单")
                        .setNegativeButton((di, which) -> di.dismiss())
                        .setPositiveButton((di, which) -> {
                            di.dismiss();
                            // The position goes to the presenter so successCancel can update that
                            // row in place. The order number is kept so the row is found again if
                            // the list was reloaded in between.
                            cancelOrderNo = orderNo;
                            // Along with the order number, the row's order type goes as text and
                            // its replenish flag as returned by getUseReplenish.
                            orderListPresenter.phpCancelOrder(orderNo, String.valueOf(dataList.get(position).getOrderType()), dataList.get(position).getUseReplenish(), position);
                        }).show();


            }

            @Override
            public void onPayClick(String orderNo, int position, double payMoney) {
                // The order being paid is stored in fields because the rest of the payment runs in
                // later callbacks that receive no order data.
                SearchOrderAct.this.orderNo = orderNo;
                orderType = dataList.get(position).getOrderType();
                // The row's interval time minus its parsed creation time, clamped at 0. For
                // example, a difference of 120 stays 120 and a difference of -5 becomes 0.
                // successPM later adds 50 before passing it to the pay dialog.
                time = dataList.get(position).getIntervalTime() - TimeUtils.stringToLong(dataList.get(position).getCreateTime()) > 0
                        ? dataList.get(position).getIntervalTime() - TimeUtils.stringToLong(dataList.get(position).getCreateTime())
                        : 0;
                SearchOrderAct.this.payMoney = payMoney;

                // The method list comes back in successPM, which opens the payment method picker.
                payInfoPresenter.getPayMethodList(SearchOrderAct.this.orderNo);

            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The clear icon shows only while there is text; INVISIBLE keeps its space in the
                // layout.
                if (s.toString().length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // The search key is consumed (returns true) even when the field is empty, but then
            // nothing starts.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (etSearch.getText().toString().length() != 0) {
                    //隐藏键盘
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    // Without a network, the filter panels are hidden and the no-network view is
                    // shown; tapping that view retries through onViewClicked.
                    if (NetworkUtils.isNetwork(SearchOrderAct.this)) {
                        layoutRefresh.autoRefresh();
                    } else {
                        layoutSearchInfo.setVisibility(View.GONE);
                        layoutDefinedTime.setVisibility(View.GONE);
                        layoutNoNetWork.setVisibility(View.VISIBLE);
                    }
                }
                return true;
            }
            return false;
        });

        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

                if (etSearch.getText().toString().length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                }
                // If the empty-result view is showing when the keyboard opens, it is swapped back
                // for the filter panel. The custom range panel reopens only when the last search
                // used a custom range (timeType 0).
                if (layoutEmpty.getVisibility() == View.VISIBLE) {
                    layoutEmpty.setVisibility(View.GONE);
                    layoutSearchInfo.setVisibility(View.VISIBLE);
                    if (timeType != null && timeType == 0) {
                        layoutDefinedTime.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void keyBoardHide(int height) {

                // The clear icon hides whenever the keyboard hides, even if the field still has
                // text; typing or reopening the keyboard shows it again.
                ivClear.setVisibility(View.INVISIBLE);
            }
        });
    }

    @OnClick({R.id.tv_cancel, R.id.iv_clear, R.id.tv_search_today, R.id.tv_search_week, R.id.tv_search_month, R.id.tv_search_self_defined, R.id.et_start_time, R.id.et_deadline, R.id.tv_sure, R.id.tv_reset, R.id.layout_service_error, R.id.layout_no_network})
    public void onViewClicked(View view) {

        // Every click first closes the keyboard.
        SoftKeyBoardListener.hideInput(this);
        switch (view.getId()) {


            case R.id.tv_cancel:
                backOnClick();
                break;
            case R.id.iv_clear:
                etSearch.setText("");
                ivClear.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_search_today:
                if (NetworkUtils.isNetwork(this)) {
                    // A quick filter replaces any custom range, so the start and end are cleared
                    // before refresh builds the request.
                    timeType = 1;
                    startTime = null;
                    endTime = null;
                    layoutRefresh.autoRefresh();
                } else {
                    layoutSearchInfo.setVisibility(View.GONE);
                    layoutDefinedTime.setVisibility(View.GONE);
                    layoutNoNetWork.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_search_week:
                if (NetworkUtils.isNetwork(this)) {
                    timeType = 2;
                    startTime = null;
                    endTime = null;
                    layoutRefresh.autoRefresh();

                } else {
                    layoutSearchInfo.setVisibility(View.GONE);
                    layoutDefinedTime.setVisibility(View.GONE);
                    layoutNoNetWork.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_search_month:
                if (NetworkUtils.isNetwork(this)) {
                    timeType = 3;
                    startTime = null;
                    endTime = null;
                    layoutRefresh.autoRefresh();
                } else {
                    layoutSearchInfo.setVisibility(View.GONE);
                    layoutDefinedTime.setVisibility(View.GONE);
                    layoutNoNetWork.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_search_self_defined:
                // Opens or closes the custom range panel. While it is open, the three quick filter
                // buttons are disabled, so only one kind of filter can be picked. Closing the
                // panel leaves the stored dates and timeType unchanged.
                if (layoutDefinedTime.getVisibility() == View.GONE) {
                    tvSearchToday.setEnabled(false);
                    tvSearchWeek.setEnabled(false);
                    tvSearchMonth.setEnabled(false);
                    layoutDefinedTime.setVisibility(View.VISIBLE);
                    ivMore.setImageResource(R.mipmap.img_self_defined_time_close);
                } else {
                    tvSearchToday.setEnabled(true);
                    tvSearchWeek.setEnabled(true);
                    tvSearchMonth.setEnabled(true);
                    layoutDefinedTime.setVisibility(View.GONE);
                    ivMore.setImageResource(R.mipmap.img_self_defined_time_more);
                }
                break;
            case R.id.et_start_time:
                SoftKeyBoardListener.hideInput(this);
                // The picker opens at the day read in initWidget, with a 1-based month. The chosen
                // text goes into the field unchanged and becomes the filter only after tv_sure.
                new SelectTimeDialog.Builder(this)
                        .setData(curYear, curMonth, curDay)
                        .setClose((di, which) -> di.dismiss())
                        .setSelect((di, time) -> {
                            di.dismiss();
                            etStartTime.setText(time);
                        }).show();
                break;
            case R.id.et_deadline:
                SoftKeyBoardListener.hideInput(this);
                new SelectTimeDialog.Builder(this)
                        .setData(curYear, curMonth, curDay)
                        .setClose((di, which) -> di.dismiss())
                        .setSelect((di, time) -> {
                            di.dismiss();
                            etDeadline.setText(time);
                        }).show();
                break;
            case R.id.tv_reset:
                // Clears only the text fields; startTime, endTime and timeType keep their last
                // values until tv_sure or a quick filter replaces them.
                etStartTime.setText("");
                etDeadline.setText("");
                break;
            case R.id.tv_sure:
                // Validation runs before the network check, so an incomplete or reversed range is
                // reported even when offline.
                if (StringUtils.isBlank(etStartTime.getText().toString())) {
                    ToastUtils.showShortCenterToast("请选择开始时间");
                    return;
                } else if (StringUtils.isBlank(etDeadline.getText().toString())) {
                    ToastUtils.showShortCenterToast("请选择截止时间");
                    return;
                } else {
                    // Each date's digits, with the dashes removed, are read as one integer. When
                    // both have the same digit layout, a later day gives a larger number. An equal
                    // start and end passes.
                    int start = Integer.parseInt(etStartTime.getText().toString().replaceAll("-", ""));
                    int end = Integer.parseInt(etDeadline.getText().toString().replaceAll("-", ""));
                    if (start > end) {
                        ToastUtils.showShortCenterToast("截止时间不得小于开始时间");
                        return;
                    }
                }
                if (NetworkUtils.isNetwork(this)) {

                    // The custom range becomes the active filter only after it passes validation
                    // while a network is available.
                    timeType = 0;
                    startTime = etStartTime.getText().toString();
                    endTime = etDeadline.getText().toString();
                    layoutRefresh.autoRefresh();
                } else {
                    layoutSearchInfo.setVisibility(View.GONE);
                    layoutDefinedTime.setVisibility(View.GONE);
                    layoutNoNetWork.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.layout_service_error:
                // Retry from the service-error view builds the same request as refresh but calls
                // the presenter directly, without the refresh animation; DoubleClickUtils.check
                // ignores repeated taps.
                if (!DoubleClickUtils.check()) {
                    page = 1;
                    reqModel.setPageNo(page);
                    // A blank date passes through unchanged. Otherwise the range covers whole
                    // days: the start gets " 00:00:00" appended and the end gets " 23:59:59".
                    reqModel.setStartTime(StringUtils.isBlank(startTime) ? startTime : startTime + " 00:00:00");
                    reqModel.setEndTime(StringUtils.isBlank(endTime) ? endTime : endTime + " 23:59:59");
                    reqModel.setTimeType(timeType);
                    reqModel.setKeyword(etSearch.getText().toString().trim());
                    orderListPresenter.getOrderList(reqModel, 0);
                }
                break;

            case R.id.layout_no_network:
                // While still offline, the tap does nothing. Otherwise a loading dialog is shown,
                // which success or fail dismisses.
                if (NetworkUtils.isNetwork(this)) {
                    if (!DoubleClickUtils.check()) {
                        showLoadingDialog();
                        page = 1;
                        reqModel.setPageNo(page);
                        reqModel.setStartTime(StringUtils.isBlank(startTime) ? startTime : startTime + " 00:00:00");
                        reqModel.setEndTime(StringUtils.isBlank(endTime) ? endTime : endTime + " 23:59:59");
                        reqModel.setTimeType(timeType);
                        reqModel.setKeyword(etSearch.getText().toString().trim());
                        orderListPresenter.getOrderList(reqModel, 0);
                    }
                }
                break;
        }
    }

    /*
     * 刷新
     * */
    private void refresh(RefreshLayout refreshLayout) {
        // With no keyword, no dates and no time filter there is nothing to search, so the spinner
        // is just stopped. Otherwise page goes back to 1 and the request is rebuilt from the
        // current fields.
        if (StringUtils.isBlank(etSearch.getText().toString())
                && StringUtils.isBlank(startTime)
                && StringUtils.isBlank(endTime)
                && timeType == null) {
            layoutRefresh.finishRefresh();
        } else {
            page = 1;
            reqModel.setPageNo(page);
            reqModel.setStartTime(StringUtils.isBlank(startTime) ? startTime : startTime + " 00:00:00");
            reqModel.setEndTime(StringUtils.isBlank(endTime) ? endTime : endTime + " 23:59:59");
            reqModel.setTimeType(timeType);
            reqModel.setKeyword(etSearch.getText().toString().trim());
            orderListPresenter.getOrderList(reqModel, 0);
        }
    }

    /*
     * 加载
     * */
    private void loadMore(RefreshLayout refreshLayout) {
        if (StringUtils.isBlank(etSearch.getText().toString())
                && StringUtils.isBlank(startTime)
                && StringUtils.isBlank(endTime)
                && timeType == null) {
            layoutRefresh.finishLoadMore();
        } else {
            // page is raised before the request. If the request fails while loading more, fail
            // lowers it again, so the next attempt asks for the same page.
            ++page;
            reqModel.setPageNo(page);
            reqModel.setStartTime(StringUtils.isBlank(startTime) ? startTime : startTime + " 00:00:00");
            reqModel.setEndTime(StringUtils.isBlank(endTime) ? endTime : endTime + " 23:59:59");
            reqModel.setTimeType(timeType);
            reqModel.setKeyword(etSearch.getText().toString().trim());
            orderListPresenter.getOrderList(reqModel, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail screen reports a change with result code 1001. Any other result leaves the
        // list as it is; this one triggers the whole-depth reload.
        if (requestCode == 1001 && resultCode == 1001) {
            dataList.clear();
            reqModel.setPageNo(1);
            reqModel.setPageSize(page * 10);
            orderListPresenter.getOrderList(reqModel, 0);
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
    public void success(int type, List<OrderListRespModel.ListBean> data) {
        // Later requests go back to single pages of 10 rows.
        reqModel.setPageSize(10);
        this.dismissLoadingDialog();
        this.dismissNormalLoadingDialog();
        layoutRefresh.finishLoadMore();
        layoutRefresh.finishRefresh();

        // A page 1 response replaces the list, and later pages are appended. Whole-depth reloads
        // clear the list themselves before calling, so they also start fresh when page is above 1.
        if (page == 1) {
            dataList.clear();
        }
        if (data != null && !data.isEmpty()) {
            dataList.addAll(data);
        }

        // A response of 10 or more rows means more may follow, so load-more stays on. A shorter
        // response ends paging and shows the footer. After a whole-depth reload the test still
        // uses 10, not page*10.
        if (data != null && data.size() >= 10) {
            rvSearchContent.removeFooterView();
            layoutRefresh.setEnableLoadMore(true);
        } else {
            rvSearchContent.addFooterView(footerView);
            layoutRefresh.setEnableLoadMore(false);
        }
        rvSearchContent.setEnterAnimation(this, page);

        // Once results arrive, the filter panels give way to the list or to the empty view.
        layoutSearchInfo.setVisibility(View.GONE);
        layoutDefinedTime.setVisibility(View.GONE);

        if (dataList.isEmpty()) {
            layoutEmpty.setVisibility(View.VISIBLE);
            rvSearchContent.setVisibility(View.GONE);
        } else {
            rvSearchContent.setVisibility(View.VISIBLE);
            layoutEmpty.setVisibility(View.GONE);
        }

        layoutServiceError.setVisibility(View.GONE);
        layoutNoNetWork.setVisibility(View.GONE);
        // A type of 500 shows the service-error view, but only when there are no rows; rows
        // already in the list stay visible.
        if (dataList.isEmpty() && type == 500) {
            layoutServiceError.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void successCancel(int code, int position) {

        // Only code 200 changes anything. The passed position is replaced by a lookup of
        // cancelOrderNo; if that order is no longer in the list, nothing changes. Otherwise that
        // row gets status 0, its new description and no operation list, and only that row is
        // redrawn.
        if (code == 200) {
            position = OrderListRespModel.indexOfOrder(dataList, cancelOrderNo);
            if (position < 0) {
                return;
            }
            dataList.get(position).setStatus(0);
            dataList.get(position).setStatusDesc("已作废");
            dataList.get(position).setOprList(null);
            adapter.notifyItemChanged(position);

        }
    }

    @Override
    public void successPM(List<PayMethodRespModel> data) {

        // A null method list opens nothing. Closing the picker asks for confirmation: the negative
        // button closes both dialogs and gives up the payment, while the positive button closes
        // only the question and keeps the picker open.
        if (data != null) {
            new SelectPayTypeDialog.Builder(this)
                    .setData(data)
                    .setMoney(payMoney, time + 50)
                    .setClose((di, which) -> {
                        new PayResultDialog.Builder(this)
                                .setMessage(3, "是否放弃本次付款")
                                .setNegativeButton((di1, which1) -> {
                                    di1.dismiss();
                                    di.dismiss();
                                })
                                .setPositiveButton((di12, which1) -> di12.dismiss()).show();
                    })
                    .setSelect((di, PayMethodCode) -> {
                        di.dismiss();

                        payMethodCode = PayMethodCode;
                        // OFFLINE hands the order to OfflinePayActivity; the list reloads when the
                        // OFFLINE_SUCCESS event observed in onCreate arrives. APPWEIXIN starts
                        // WeChat payment, with repeated taps ignored. Every other code asks for
                        // the payment password.
                        if (payMethodCode.equals("OFFLINE")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("OrderNo", orderNo);
                            bundle.putString("PayMethodCode", payMethodCode);
                            bundle.putInt("Type", orderType);
                            bundle.putDouble("PayMoney", payMoney);
                            goToActivity(OfflinePayActivity.class, bundle);
                        } else {
                            if (payMethodCode.equals("APPWEIXIN")) {
                                if (!DoubleClickUtils.check()) {
                                    wechatPayPresenter.wechatPay(orderNo);
                                }
                            } else {
                                new InputPayPassDialog.Builder(this)
                                        .setSelect((dialogInterface, payPass) -> {

                                            // The dialog and the password are kept in fields so
                                            // successVerify can reuse the password and successPay
                                            // can close the dialog.
                                            this.dialogInterface = dialogInterface;
                                            payPassWord = payPass;
                                            phpPayPresenter.phpPayOrder(payPassWord, PayMethodCode, String.valueOf(orderType), orderNo, null);

                                        })
                                        .setData(Arrays.asList(this.getResources().getStringArray(R.array.number)), Arrays.asList(this.getResources().getStringArray(R.array.english_letter)))
                                        .setClose((dialog, which) ->
                                                new PayResultDialog.Builder(this)
                                                        .setMessage(3, "是否放弃本次付款")
                                                        .setNegativeButton((di1, which1) -> {
                                                            di1.dismiss();
                                                            dialog.dismiss();
                                                        })
                                                        .setPositiveButton((di12, which1) -> di12.dismiss())
                                                        .show())
                                        .show();
                            }
                        }

                    }).show();

        }

    }

    /**
     * A failed method lookup shows nothing; the picker simply does not open.
     */
    @Override
    public void failPM(String msg) {

    }

    @Override
    public void successVerify(int code, String msg) {
        // On code 200, the stored order number, type, password and method code are sent to
        // payInfoPresenter.payOrder.
        if (code == 200) {
            PayOrderReqModel model = new PayOrderReqModel();
            model.setOrderNo(orderNo);
            model.setType(orderType);
            model.setPayPassword(payPassWord);
            model.setPayMethodCode(payMethodCode);
            payInfoPresenter.payOrder(model);
        } else {

            // Code 100504 shows the server's message. Code 100503 offers a way to the screen for
            // changing the payment password. Any other non-200 code does nothing.
            if (code == 100504) {
                ToastUtils.showShortCenterToast(msg);
            } else {
                if (code == 100503) {
                    new PayResultDialog.Builder(this)
                            .setMessage(1, "密码输错3次 已冻结")
                            .setNegativeButton((dialog, which) -> dialog.dismiss())
                            .setPositiveButton((dialog, which) -> {
                                dialog.dismiss();
                                goToActivity(ModifyPayPasswordStep1.class);
                            }).show();
                }

            }
        }
    }

    @Override
    public void failVerify(String msg) {
        // Closes the loading dialog; a blank message produces no toast.
        dismissNormalLoadingDialog();
        if (!StringUtils.isBlank(msg)) {
            ToastUtils.showShortCenterToast(msg);
        }
    }

    @Override
    public void successPay(int code, String msg) {
        // Any code other than 200 does nothing. On 200, the password dialog is closed and the
        // whole loaded depth is fetched again.
        if (code == 200) {
            if (!StringUtils.isBlank(msg)) {
                ToastUtils.showShortCenterToast(msg);
            }
            if (dialogInterface != null) {
                dialogInterface.dismiss();
            }

            showNormalLoadingDialog(R.string.loading);
            dataList.clear();
            reqModel.setPageNo(1);
            reqModel.setPageSize(page * 10);
            orderListPresenter.getOrderList(reqModel, 0);
        }
    }

    @Override
    public void failPay(String msg) {
        dismissNormalLoadingDialog();
        if (!StringUtils.isBlank(msg)) {
            ToastUtils.showShortCenterToast(msg);
        }
    }

    @Override
    public void failWechatPay(String msg) {
        // The message is shown as received, with no blank check.
        ToastUtils.showShortCenterToast(msg);
    }

    @Override
    public void fail(String msg) {

        try {
            // The page size is restored even when a whole-depth reload fails, so the next request
            // asks for 10 rows again.
            reqModel.setPageSize(10);
            if (layoutRefresh != null) {
                // Loading state means the failed call came from loadMore, which had already raised
                // page. Lowering it keeps page equal to the number of pages actually shown.
                if (layoutRefresh.getState() == RefreshState.Loading) {
                    --page;
                }
                layoutRefresh.finishLoadMore();
                layoutRefresh.finishRefresh();
            }
            layoutServiceError.setVisibility(View.GONE);
            layoutNoNetWork.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The dialogs are dismissed outside the try block, so they close even if the code above
        // throws.
        this.dismissLoadingDialog();
        this.dismissNormalLoadingDialog();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds the views bound in onCreate.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
