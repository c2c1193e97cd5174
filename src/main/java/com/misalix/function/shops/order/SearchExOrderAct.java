/*
 * Shows a searchable, paged list of exchange orders and lets the user cancel or pay an order from
 * it. A keyword, a preset period or a custom date range is copied into one shared
 * ExchangeOrderReqModel, and ExchangeOrderPresenter returns rows through success() or fail().
 * Paging is driven by the refresh layout's refresh and load-more listeners through the page
 * counter. Payment runs as a callback chain: successPM() lets the user pick a method; a password
 * method calls verifyPayPassword, successVerify() then calls payOrder, and successPay() reloads
 * the list. After an offline or WeChat payment, or a result from the detail screen, the list is
 * reloaded through an event or activity result.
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

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.misalix.R;
import com.misalix.adapter.ExchangeOrderFragmentAdapter;
import com.misalix.base.BaseActivity;
import com.misalix.function.my.ModifyPayPasswordStep1;
import com.misalix.function.pay.OfflinePayActivity;
import com.misalix.model.VerifyPasswordModel;
import com.misalix.model.req.ExchangeOrderReqModel;
import com.misalix.model.req.PayOrderReqModel;
import com.misalix.model.resp.ExchangeOrderRespModel;
import com.misalix.model.resp.PayMethodRespModel;
import com.misalix.net.imp.common.wechatpay.WechatPayContract;
import com.misalix.net.imp.common.wechatpay.WechatPayPresenter;
import com.misalix.net.imp.shops.exchange.order.ExchangeOrderPresenter;
import com.misalix.net.imp.shops.exchange.order.IExchangeOrderView;
import com.misalix.net.imp.shops.pay.IPayInfoView;
import com.misalix.net.imp.shops.pay.PayInfoPresenter;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.EmojiInputFilter;
import com.misalix.utils.NetworkUtils;
import com.misalix.utils.StringUtils;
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
 * Acts as the view for three presenters, so their callbacks (order list, cancel, pay methods,
 * password check, payment, WeChat pay) all arrive here and share the fields below.
 */
public class SearchExOrderAct extends BaseActivity implements IExchangeOrderView, IPayInfoView, WechatPayContract.IView {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.layout_refresh)
    SmartRefreshLayout layoutRefresh;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.tv_search_today)
    TextView tvSearchToday;
    @BindView(R.id.tv_search_week)
    TextView tvSearchWeek;
    @BindView(R.id.tv_search_month)
    TextView tvSearchMonth;

    @BindView(R.id.layout_search_info)
    RelativeLayout layoutSearchInfo;
    @BindView(R.id.layout_defined_time)
    RelativeLayout layoutDefinedTime;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    ///空数据
    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;
    //服务器错误
    @BindView(R.id.layout_service_error)
    LinearLayout layoutServiceError;
    //无网络错误
    @BindView(R.id.layout_no_network)
    LinearLayout layoutNoNetWork;

    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tv_search_self_defined)
    TextView tvSearchSelfDefined;
    @BindView(R.id.et_start_time)
    EditText etStartTime;
    @BindView(R.id.et_deadline)
    EditText etDeadline;
    @BindView(R.id.rv_search_content)
    XCRecyclerView rvSearchContent;

    //列表
    private ExchangeOrderFragmentAdapter adapter;
    /**
     * The adapter is built on this same list instance, so clearing or appending here changes the
     * rows it is given without building a new adapter.
     */
    private List<ExchangeOrderRespModel.ListBean> dataList;
    private Unbinder mUnbinder;
    private ExchangeOrderPresenter exchangeOrderPresenter;
    private ExchangeOrderReqModel reqModel;
    private PayInfoPresenter payInfoPresenter;
    private WechatPayPresenter wechatPayPresenter;


    /**
     * Null means no period was chosen yet. Buttons set 1, 2 or 3 for today, week and month, and 0
     * for the custom range confirmed with tv_sure.
     */
    private Integer timeType;
    /**
     * Hold the day text picked for the custom range, without a time part; the request builders add
     * the start-of-day and end-of-day times.
     */
    private String startTime, endTime;
    //刷新页码
    private int page = 1;
    /**
     * Inflated once and added to the list only when the last page has been reached, that is, when
     * a response has fewer than 10 rows.
     */
    private View footerView;

    /**
     * Filled as the pay flow advances (order on pay click, method on selection, password on entry)
     * and read later by the successPM() and successVerify() callbacks, so they must be set before
     * those callbacks run.
     */
    private String payPassWord, orderNo, payMethodCode;
    private long time;
    private double payMoney;
    /**
     * Today's date, passed to both date-picker dialogs as their starting value.
     */
    private int curYear, curMonth, curDay;
    private int orderType;
    /**
     * Keeps the password dialog so successPay() can close it once the order is paid; it is also
     * left open on a wrong password.
     */
    private DialogInterface dialogInterface;
    private String cancelOrderNo;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_order);
        mUnbinder = ButterKnife.bind(this);
        dataList = new ArrayList<>();
        exchangeOrderPresenter = new ExchangeOrderPresenter(this);
        reqModel = new ExchangeOrderReqModel();
        // The page size of 10 matches the size check in success() that decides whether another
        // page exists.
        reqModel.setStatus(0);
        reqModel.setPageSize(10);

        wechatPayPresenter = new WechatPayPresenter(this);
        payInfoPresenter = new PayInfoPresenter(this);

        // Reloads every page loaded so far in one request: page 1 with size page*10. For example,
        // with page at 3 one request asks for 30 rows. success() then puts the size back to 10 so
        // the next load-more asks for page 4 of 10 rows. The observer is tied to this activity's
        // lifecycle.
        LiveEventBus.get("OFFLINE_SUCCESS", String.class).observe(this, t -> {
            showNormalLoadingDialog(R.string.loading);
            dataList.clear();
            reqModel.setPageNo(1);
            reqModel.setPageSize(page * 10);
            exchangeOrderPresenter.getOrderList(reqModel);
        });

        // Same reload as after an offline payment, triggered when a WeChat payment succeeds.
        LiveEventBus.get("WECHAT_PAY_SUCCESS", String.class).observe(this, t -> {
            showNormalLoadingDialog(R.string.loading);
            dataList.clear();
            reqModel.setPageNo(1);
            reqModel.setPageSize(page * 10);
            exchangeOrderPresenter.getOrderList(reqModel);
        });
        initWidget();

    }

    private void initWidget() {
        // Keeps emoji out of the keyword, which is sent to the server as the order number filter.
        etSearch.setFilters(new InputFilter[]{new EmojiInputFilter()});
        layoutRefresh.setOnRefreshListener(refreshLayout -> refresh(refreshLayout));
        layoutRefresh.setOnLoadMoreListener(refreshLayout -> loadMore(refreshLayout));
        ///获取当前时间
        Calendar calendar = Calendar.getInstance();
        curYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to get the month the date dialog expects,
        // for example 0 becomes 1 for January.
        curMonth = calendar.get(Calendar.MONTH) + 1;
        curDay = calendar.get(Calendar.DATE);
        rvSearchContent.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        footerView = LayoutInflater.from(this).inflate(R.layout.item_have_no_data_new, rvSearchContent, false);
        adapter = new ExchangeOrderFragmentAdapter(dataList, this);
        rvSearchContent.setAdapter(adapter);
        // Row actions come back with the adapter position, which indexes dataList directly.
        adapter.setOnItemClickListener(new ExchangeOrderFragmentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("orderNo", dataList.get(position).getOrderNo());
                // Request code 1001 is matched again in onActivityResult, which reloads the list
                // when the detail screen also returns 1001.
                goToActivityForResult(ExchangeOrderDetailAct.class, bundle, 1001);
            }

            @Override
            public void onCancelClick(final String orderNumber, final int position) {
                //订单取消
                new PayResultDialog.Builder(SearchExOrderAct.this).setMessage(4, "是否取消订单")
                        .setNegativeButton((di, which) -> di.dismiss()).setPositiveButton((di, which) -> {
                    di.dismiss();
                    // The order number is kept so successCancel() finds the row again if the list
                    // was reloaded in between.
                    cancelOrderNo = orderNumber;
                    exchangeOrderPresenter.cancelOrder(orderNumber, position);
                }).show();
            }

            @Override
            public void onPayClick(String orderNumber, int position, double money) {
                orderNo = orderNumber;
                // The order type is read from the tapped row now, because the pay flow later sends
                // it to the offline screen and in the payment request.
                orderType = dataList.get(position).getOrderType();
                payMoney = money;
                // This dialog gets no method list, and any selection goes straight to wechatPay
                // for the remembered order number.
                new SelectPayTypeDialog.Builder(SearchExOrderAct.this).setData(null).setMoney(payMoney, time)
                        .setClose((di, which) -> new PayResultDialog.Builder(SearchExOrderAct.this)
                                .setMessage(3, "是否放弃本次付款").setNegativeButton((di1, which1) -> {
                            di1.dismiss();
                            di.dismiss();
                        }).setPositiveButton((di1, which1) -> {
                            di1.dismiss();
                        }).show()).setSelect((dialog1, selectedCode) -> {
                    dialog1.dismiss();
                    payMethodCode = selectedCode;
                    // The WeChat request is sent only when DoubleClickUtils.check() returns false.
                    if (!DoubleClickUtils.check()) {
                        wechatPayPresenter.wechatPay(orderNo);
                    }
                }).show();
            }


        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is shown only while the box holds text.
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
        // Pressing the keyboard's search key with some text hides the keyboard and starts a
        // refresh, which runs refresh() through its listener. Offline, the filter panels are
        // swapped for the no-network view.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (etSearch.getText().toString().length() != 0) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    if (NetworkUtils.isNetwork(SearchExOrderAct.this)) {
                        layoutRefresh.autoRefresh();
                    } else {
                        layoutSearchInfo.setVisibility(View.GONE);
                        layoutDefinedTime.setVisibility(View.GONE);
                        layoutNoNetWork.setVisibility(View.VISIBLE);
                    }
                }
                // The search action is consumed even when the box is empty, so nothing else
                // handles it.
                return true;
            }
            return false;
        });
        // When the keyboard opens over an empty result, the empty view is swapped back for the
        // filter panel so the user can change the search.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                if (etSearch.getText().toString().length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                }
                if (layoutEmpty.getVisibility() == View.VISIBLE) {
                    layoutEmpty.setVisibility(View.GONE);
                    layoutSearchInfo.setVisibility(View.VISIBLE);
                    // Checks for null first, because comparing a null Integer to 0 would unbox it
                    // and throw.
                    if (timeType != null && timeType == 0) {
                        layoutDefinedTime.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void keyBoardHide(int height) {
                ivClear.setVisibility(View.INVISIBLE);
            }
        });
    }

    @OnClick({R.id.tv_cancel, R.id.iv_clear, R.id.tv_search_today, R.id.tv_search_week,
            R.id.tv_search_month, R.id.tv_search_self_defined, R.id.layout_no_network, R.id.layout_service_error, R.id.et_start_time,
            R.id.et_deadline, R.id.tv_reset, R.id.tv_sure})
    public void onViewClicked(View view) {
        // Every handled click closes the soft keyboard first.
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
                if (NetworkUtils.isNetwork(SearchExOrderAct.this)) {
                    // A preset period replaces any custom range: the dates are cleared so the
                    // request builders send them blank, and autoRefresh runs refresh() with the
                    // new filter.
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
                if (NetworkUtils.isNetwork(SearchExOrderAct.this)) {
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
                if (NetworkUtils.isNetwork(SearchExOrderAct.this)) {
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
                // Opening the custom-range panel disables the three preset buttons until the panel
                // is closed again.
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
            case R.id.tv_reset:
                etStartTime.setText("");
                etDeadline.setText("");
                break;
            case R.id.tv_sure:
                if (StringUtils.isBlank(etStartTime.getText().toString())) {
                    ToastUtils.showShortCenterToast("请选择开始时间");
                } else if (StringUtils.isBlank(etDeadline.getText().toString())) {
                    ToastUtils.showShortCenterToast("请选择截止时间");
                } else if (Integer.parseInt(etStartTime.getText().toString().replaceAll("-", "")) > Integer.parseInt(etDeadline.getText().toString().replaceAll("-", ""))) {
                    ToastUtils.showShortCenterToast("截止时间不得小于开始时间");
                } else if (NetworkUtils.isNetwork(SearchExOrderAct.this)) {
                    // 0 marks the custom range; the picked days are stored and added to the
                    // request by refresh().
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
            case R.id.et_start_time:
                // The picker starts on today's date and writes its chosen text into the start
                // field; the deadline field below works the same way.
                SoftKeyBoardListener.hideInput(this);
                //选择时间控件
                new SelectTimeDialog.Builder(SearchExOrderAct.this).setData(curYear, curMonth, curDay)
                        .setClose((dialog, which) -> dialog.dismiss()).setSelect((dialog, date) -> {
                    dialog.dismiss();
                    etStartTime.setText(date);
                }).show();
                break;
            case R.id.et_deadline:
                SoftKeyBoardListener.hideInput(this);
                new SelectTimeDialog.Builder(SearchExOrderAct.this).setData(curYear, curMonth, curDay)
                        .setClose((dialog, which) -> dialog.dismiss()).setSelect((dialog, date) -> {
                    dialog.dismiss();
                    etDeadline.setText(date);
                }).show();
                break;
            case R.id.layout_no_network:
                // Retrying from the no-network view does nothing until a connection is back. It
                // then starts again from page 1 with the current filters.
                if (NetworkUtils.isNetwork(SearchExOrderAct.this)) {
                    if (!DoubleClickUtils.check()) {
                        showLoadingDialog();
                        page = 1;
                        reqModel.setPageNo(page);

                        // A non-blank day gets " 00:00:00" here and " 23:59:59" on the end day, so
                        // both boundary days are included in full; a blank value is sent
                        // unchanged.
                        reqModel.setStartTime(StringUtils.isBlank(startTime) ? startTime : startTime + " 00:00:00");
                        reqModel.setEndTime(StringUtils.isBlank(endTime) ? endTime : endTime + " 23:59:59");
                        reqModel.setTimeType(timeType);
                        reqModel.setOrderNo(etSearch.getText().toString().trim());//关键字
                        exchangeOrderPresenter.getOrderList(reqModel);
                    }
                }
                break;
            case R.id.layout_service_error:
                // Retries from page 1 with the current filters, without checking the network
                // first.
                if (!DoubleClickUtils.check()) {
                    page = 1;
                    reqModel.setPageNo(page);
                    reqModel.setStartTime(StringUtils.isBlank(startTime) ? startTime : startTime + " 00:00:00");
                    reqModel.setEndTime(StringUtils.isBlank(endTime) ? endTime : endTime + " 23:59:59");
                    reqModel.setTimeType(timeType);
                    reqModel.setOrderNo(etSearch.getText().toString().trim());//关键字
                    exchangeOrderPresenter.getOrderList(reqModel);
                }
                break;

            default:
                break;
        }

    }

    @Override
    protected boolean hasTitle() {
        return false;
    }



    /*
     *刷新
     *
     **/
    private void refresh(RefreshLayout refresh) {
        // With no keyword, no dates and no period, the spinner is stopped and no request is sent,
        // so an empty search never reaches the server.
        if (StringUtils.isBlank(etSearch.getText().toString()) &&
                StringUtils.isBlank(startTime) &&
                StringUtils.isBlank(endTime) &&
                timeType == null) {
            layoutRefresh.finishRefresh();
        } else {
            page = 1;
            reqModel.setPageNo(page);

            reqModel.setStartTime(StringUtils.isBlank(startTime) ? startTime : startTime + " 00:00:00");
            reqModel.setEndTime(StringUtils.isBlank(endTime) ? endTime : endTime + " 23:59:59");
            reqModel.setTimeType(timeType);
            reqModel.setOrderNo(etSearch.getText().toString().trim());//关键字
            exchangeOrderPresenter.getOrderList(reqModel);
        }
    }

    /***
     *加载
     *
     ***/
    private void loadMore(RefreshLayout refresh) {
        if (StringUtils.isBlank(etSearch.getText().toString()) &&
                StringUtils.isBlank(startTime) &&
                StringUtils.isBlank(endTime) &&
                timeType == null) {
            layoutRefresh.finishLoadMore();
        } else {
            // The counter is advanced before the request. If the request fails during load-more,
            // fail() steps it back so the next attempt asks for the same page.
            page += 1;
            reqModel.setPageNo(page);

            reqModel.setStartTime(StringUtils.isBlank(startTime) ? startTime : startTime + " 00:00:00");
            reqModel.setEndTime(StringUtils.isBlank(endTime) ? endTime : endTime + " 23:59:59");
            reqModel.setTimeType(timeType);
            reqModel.setOrderNo(etSearch.getText().toString().trim());//关键字
            exchangeOrderPresenter.getOrderList(reqModel);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == 1001) {
            dataList.clear();
            reqModel.setPageNo(1);
            // Reloads the pages already shown in one request, the same way as after a payment
            // event.
            reqModel.setPageSize(page * 10);
            exchangeOrderPresenter.getOrderList(reqModel);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void success(int total, int code, List<ExchangeOrderRespModel.ListBean> datas) {
        // Puts the page size back to 10 in case this response answered a page*10 reload.
        reqModel.setPageSize(10);
        dismissLoadingDialog();
        dismissNormalLoadingDialog();
        layoutRefresh.finishLoadMore();
        layoutRefresh.finishRefresh();
        // Only a first-page response replaces the list; later pages are appended. Reloads with a
        // larger page size clear the list before the request instead.
        if (page == 1)
            dataList.clear();
        if (datas != null && !datas.isEmpty()) {
            dataList.addAll(datas);
        }
        // Fewer than 10 rows, or no data at all, means there is no further page: the footer is
        // shown and load-more is turned off. 10 or more rows turn it back on.
        if (datas == null || datas.size() < 10) {
            rvSearchContent.addFooterView(footerView);
            layoutRefresh.setEnableLoadMore(false);
        } else {
            rvSearchContent.removeFooterView();
            layoutRefresh.setEnableLoadMore(true);
        }
        rvSearchContent.setEnterAnimation(this, page);
        // Any response hides the filter panels so the results, the empty view or the error view
        // take the screen.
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

        // The server-error view replaces the empty view only when nothing is listed and code is
        // 500. Rows that are already shown stay visible.
        if (dataList.isEmpty() && code == 500) {
            layoutServiceError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void successCancel(int code, int position) {
        if (code == 200) {
            // The position from the callback is not used. The row is found again by the stored
            // order number, and a negative index means it is no longer listed, so nothing changes.
            position = ExchangeOrderRespModel.indexOfOrder(dataList, cancelOrderNo);
            if (position < 0) {
                return;
            }
            // The row is marked cancelled in place and its operation list is cleared, and only
            // that row is redrawn instead of reloading the list.
            dataList.get(position).setStatus(-1);
            dataList.get(position).setStatusDesc("已取消");
            dataList.get(position).setOprList(null);
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void failPM(String msg) {

    }

    @Override
    public void successPM(List<PayMethodRespModel> datas) {
        // A null method list opens no dialog.
        if (datas != null) {
            new SelectPayTypeDialog.Builder(SearchExOrderAct.this).setData(datas).setMoney(payMoney, time + 50)
                    .setClose((di, which) -> new PayResultDialog.Builder(SearchExOrderAct.this)
                            .setMessage(3, "是否放弃本次付款").setNegativeButton((di1, which1) -> {
                        di1.dismiss();
                        di.dismiss();
                    }).setPositiveButton((di1, which1) -> {
                        di1.dismiss();
                    }).show()).setSelect((dialog1, selectedCode) -> {
                dialog1.dismiss();
                payMethodCode = selectedCode;
                // OFFLINE opens the offline payment screen with the order data, APPWEIXIN starts a
                // WeChat payment, and any other code asks for the pay password.
                if (payMethodCode.equals("OFFLINE")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("OrderNo", orderNo);
                    bundle.putString("PayMethodCode", payMethodCode);
                    bundle.putInt("Type", orderType);// 订单类型
                    bundle.putDouble("PayMoney", payMoney);
                    goToActivity(OfflinePayActivity.class, bundle);
                } else if (payMethodCode.equals("APPWEIXIN")) {
                    if (!DoubleClickUtils.check()) {
                        wechatPayPresenter.wechatPay(orderNo);
                    }
                } else {
                    // The entered password and its dialog are kept in fields, because
                    // successVerify() and successPay() need them after the asynchronous check.
                    new InputPayPassDialog.Builder(SearchExOrderAct.this).setSelect((dialogInterface, payPassWord) -> {
                        this.dialogInterface = dialogInterface;
                        this.payPassWord = payPassWord;
                        showNormalLoadingDialog(R.string.paying);
                        VerifyPasswordModel model = new VerifyPasswordModel();
                        model.setPassword(payPassWord);
                        payInfoPresenter.verifyPayPassword(model);
                    }).setData(Arrays.asList(getResources().getStringArray(R.array.number)),
                            Arrays.asList(getResources().getStringArray(R.array.english_letter)))
                            .setClose((di, which) -> new PayResultDialog.Builder(SearchExOrderAct.this)
                                    .setMessage(3, "是否放弃本次付款").setNegativeButton((di1, which1) -> {
                                        di1.dismiss();
                                        di.dismiss();
                                    }).setPositiveButton((di1, which1) -> di1.dismiss()).show()).show();
                }
            }).show();
        }
    }

    @Override
    public void successVerify(int code, String msg) {
        // 200 means the password is correct, so the order is paid with the stored order, type,
        // password and method. 100504 shows the server's message. 100503 offers a move to the
        // pay-password change screen.
        if (code == 200) {
            PayOrderReqModel model = new PayOrderReqModel();
            model.setOrderNo(orderNo);
            model.setType(orderType);
            model.setPayPassword(payPassWord);
            model.setPayMethodCode(payMethodCode);
            payInfoPresenter.payOrder(model);
        } else if (code == 100504) {
            dismissNormalLoadingDialog();
            ToastUtils.showShortCenterToast(msg);
        } else if (code == 100503) {
            dismissNormalLoadingDialog();
            new PayResultDialog.Builder(SearchExOrderAct.this).setMessage(1, "密码输错3次 已冻结")
                    .setNegativeButton((di1, which1) -> di1.dismiss()).setPositiveButton((di1, which1) -> {
                di1.dismiss();
                goToActivity(ModifyPayPasswordStep1.class);
            }).show();
        }
    }

    @Override
    public void failVerify(String msg) {
        dismissNormalLoadingDialog();
        if (!StringUtils.isBlank(msg)) {
            ToastUtils.showShortCenterToast(msg);
        }
    }

    @Override
    public void successPay(int code, String msg) {
        // Only code 200 closes the password dialog and reloads the pages shown so far. Other codes
        // change nothing on screen here.
        if (code == 200) {
            if (!StringUtils.isBlank(msg)) {
                ToastUtils.showShortCenterToast(msg);
            }
            // The field is set only on the password path, so it is null when no password was
            // entered.
            if (dialogInterface != null) {
                dialogInterface.dismiss();
            }
            showNormalLoadingDialog(R.string.loading);
            dataList.clear();
            reqModel.setPageNo(1);
            reqModel.setPageSize(page * 10);
            exchangeOrderPresenter.getOrderList(reqModel);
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
    public void fail(String msg) {
        // Resets the page size as success() does, because a failed page*10 reload must not leave
        // the larger size for later requests.
        reqModel.setPageSize(10);
        try {
            if (layoutRefresh != null) {
                // A failed load-more steps the page counter back; page 1 is never reduced.
                if (layoutRefresh.isLoading() && page > 1) {
                    page -= 1;
                }
                layoutRefresh.finishLoadMore();
                layoutRefresh.finishRefresh();
            }
            layoutServiceError.setVisibility(View.GONE);
            layoutNoNetWork.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dismissLoadingDialog();
        dismissNormalLoadingDialog();
    }

    @Override
    public void failWechatPay(String msg) {
        // The failure message is shown as a toast without any check for blank text.
        ToastUtils.showShortCenterToast(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in onCreate.
        if (mUnbinder != null)
            mUnbinder.unbind();
    }
}
