/*
 * Shows one order, identified by the orderNo in the launch extras, and lets the user copy its
 * number, cancel it or pay for it. onCreate starts the first load through the presenter, and
 * successOrderDetail passes a good response to initData. initData fills the views, the pay methods
 * and the bottom buttons, and for status 1 with time left it starts a countdown that cancels the
 * order when it runs out. A cancel result and the offline-pay and WeChat-pay success events all
 * reload the detail. initData therefore runs more than once and resets shared state such as
 * payMethodList, isShow and the clip data each time.
 */
package com.misalix.function.shops.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.misalix.R;
import com.misalix.adapter.CommonRecycleviewAdapter;
import com.misalix.adapter.RecycleViewHolder;
import com.misalix.base.BaseActivity;
import com.misalix.function.pay.OfflinePayActivity;
import com.misalix.model.resp.OrderDetailRespModel;
import com.misalix.model.resp.PayMethodRespModel;
import com.misalix.net.imp.common.wechatpay.WechatPayContract;
import com.misalix.net.imp.common.wechatpay.WechatPayPresenter;
import com.misalix.net.imp.php.business.order.actdetail.ActOrderDetailContract;
import com.misalix.net.imp.php.business.order.actdetail.ActOrderDetailPresenter;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.GlideUtils;
import com.misalix.utils.NetworkUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.dialog.PayResultDialog;
import com.misalix.widget.dialog.SelectPayTypeDialog;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 订单详情
 */
public class ActOrderDetailAct extends BaseActivity implements ActOrderDetailContract.IView, WechatPayContract.IView {
    /**
     * Holds the ButterKnife binding so onDestroy can release the views.
     */
    private Unbinder mUnbinder;
    @BindView(R.id.iv_order_icon)
    ImageView ivOrderIcon;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.tv_order_countdown)
    TextView tvOrderCountdown;
    /* 计时器 */
    private CountDownTimer timer;
    /* 读秒时间范围 */
    private long totalTime;
    /* 倒计时显示格式 */
    private SimpleDateFormat sdf;
    @BindView(R.id.layout_address)
    RelativeLayout layoutAddress;
    @BindView(R.id.tv_order_buyer)
    TextView tvOrderBuyer;
    @BindView(R.id.tv_order_name_phone)
    TextView tvOrderNamePhone;
    @BindView(R.id.tv_order_provider)
    TextView tvOrderProvider;
    @BindView(R.id.tv_order_address)
    TextView tvOrderAddress;
    @BindView(R.id.tv_order_count)
    TextView tvOrderCount;
    @BindView(R.id.tv_order_total_num)
    TextView tvOrderTotalNum;
    @BindView(R.id.rv_order)
    RecyclerView rvOrder;
    @BindView(R.id.tv_order_more)
    TextView tvOrderMore;
    @BindView(R.id.tv_order_freight)
    TextView tvOrderFreight;
    @BindView(R.id.tv_order_freight_content)
    TextView tvOrderFreightContent;
    @BindView(R.id.tv_order_relief)
    TextView tvOrderRelief;
    @BindView(R.id.tv_order_relief_content)
    TextView tvOrderReliefContent;
    @BindView(R.id.tv_order_pay_money)
    TextView tvOrderPayMoney;
    @BindView(R.id.tv_order_shipping_method)
    TextView tvOrderShippingMethod;
    @BindView(R.id.tv_order_shipping_method_content)
    TextView tvOrderShippingMethodContent;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_order_create_time)
    TextView tvOrderCreateTime;
    @BindView(R.id.tv_order_no_copy)
    TextView tvOrderNoCopy;
    /**
     * Starts as the value from the extras and is then replaced by the order number from the server
     * in initData. Every reload, the clip text and the WeChat pay call use it.
     */
    private String orderNo;
    private ActOrderDetailPresenter orderDetailPresenter;
    /* 多的商品 */
    private boolean isShow;
    /**
     * Arrow icons for the expand toggle. Their bounds are set in onCreate because
     * setCompoundDrawables draws nothing without bounds.
     */
    private Drawable drawableShow;
    private Drawable drawableHide;
    /* 复制信息  */
    private ClipboardManager myClipboard;
    /**
     * Built in initData only while the copy button is visible. Both the long press and the copy
     * button do nothing while it is null.
     */
    private ClipData myClip;
    /**
     * Stays -1 without extras. With extras but no "goodsId" key, Bundle.getInt gives 0 instead.
     * The value is sent with every cancel call.
     */
    private int goodsId = -1;
    @BindView(R.id.tv_bottom_left)
    TextView tvBottomLeft;
    @BindView(R.id.tv_bottom_center)
    TextView tvBottomCenter;
    @BindView(R.id.tv_bottom_right)
    TextView tvBottomRight;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    @BindView(R.id.layout_root)
    RelativeLayout layoutRoot;
    /**
     * Last remaining time in milliseconds from the countdown tick, handed to the pay dialog. It
     * stays 0 if no countdown has run.
     */
    private long time;

    /**
     * Rebuilt on every initData and shown as the choices in the pay dialog.
     */
    private List<PayMethodRespModel> payMethodList = new ArrayList<>();
    private long orderId;
    private double payMoney;
    /**
     * Order status from the server, which picks the header icon and decides whether a countdown
     * starts.
     */
    private int status;
    /**
     * Operation codes taken from the operation list, later compared in onViewClicked to choose
     * what a bottom button does.
     */
    private String leftStatus;
    private String centerStatus;
    private String rightStatus;

    /**
     * 微信支付操作类
     */
    private WechatPayPresenter wechatPayPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // Must follow setContentView, because ButterKnife looks up the ids in the content view
        // just set.
        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.order_detail);
        // Without extras, orderNo stays null and goodsId stays -1, so the first request goes out
        // with a null order number.
        if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                goodsId = getIntent().getExtras().getInt("goodsId");
                orderNo = getIntent().getExtras().getString("orderNo");
            }
        }
        drawableShow = getResources().getDrawable(R.mipmap.img_show);
        drawableHide = getResources().getDrawable(R.mipmap.img_hide);
        drawableShow.setBounds(0, 0, drawableShow.getMinimumWidth(), drawableShow.getMinimumHeight());
        drawableHide.setBounds(0, 0, drawableHide.getMinimumWidth(), drawableHide.getMinimumHeight());
        wechatPayPresenter = new WechatPayPresenter(this);
        orderDetailPresenter = new ActOrderDetailPresenter(this);
        // The first load happens only with a network. Otherwise the no-network page is shown, and
        // its retry comes back through noNetWork.
        if (NetworkUtils.isNetwork(this)) {
            showLoadingDialog();
            orderDetailPresenter.getPhpActOrderDetail(orderNo);
        } else {
            showNoNetWork();
        }
        // The observers are tied to this activity's lifecycle. Both set result 1001 for the caller
        // and reload the detail behind a loading dialog.
        LiveEventBus.get("OFFLINE_SUCCESS", String.class).observe(this, s -> {
            setResult(1001);
            showNormalLoadingDialog(R.string.loading);
            orderDetailPresenter.getPhpActOrderDetail(orderNo);
        });
        LiveEventBus.get("WECHAT_PAY_SUCCESS", String.class).observe(this, s -> {
            setResult(1001);
            showNormalLoadingDialog(R.string.loading);
            orderDetailPresenter.getPhpActOrderDetail(orderNo);
        });
    }

    /**
     * Renders one detail response and wires the item toggle and the copy long press. It is safe to
     * call repeatedly because every list and flag it uses is reset here.
     */
    private void initData(OrderDetailRespModel orderDetailResp) {
        // The detail is reloaded after payment or cancel, so rebuild the pay methods each time
        payMethodList.clear();
        // The three WeChat aliases share one name and description. A code not listed still becomes
        // an entry, but with only its code set.
        if (orderDetailResp.getPayChannelCodes() != null && orderDetailResp.getPayChannelCodes().size() > 0) {
            for (String payMethod : orderDetailResp.getPayChannelCodes()) {
                PayMethodRespModel payMethodRespModel = new PayMethodRespModel();
                switch (payMethod) {
                    case "WECHAT":
                    case "WEIXIN":
                    case "APPWEIXIN":
                        payMethodRespModel.setMethodName("微信支付");
                        payMethodRespModel.setDesc("微信支付提供服务");
                        break;
                    case "OFFLINE":
                        payMethodRespModel.setMethodName("线下支付");
                        payMethodRespModel.setDesc("线下付款需上传支付凭证");
                        break;
                }
                payMethodRespModel.setMethodCode(payMethod);
                payMethodList.add(payMethodRespModel);
            }
        }

        // A null or empty code list leaves exactly one OFFLINE entry, so the pay dialog never
        // opens empty.
        if (payMethodList.isEmpty()) {
            PayMethodRespModel payMethodRespModel = new PayMethodRespModel();
            payMethodRespModel.setMethodName("线下支付");
            payMethodRespModel.setDesc("线下付款需上传支付凭证");
            payMethodRespModel.setMethodCode("OFFLINE");
            payMethodList.add(payMethodRespModel);
        }

        orderNo = orderDetailResp.getOrderNo();
        orderId = orderDetailResp.getOrderId();
        payMoney = orderDetailResp.getTotalPrice();
        // Used by the countdown as milliseconds, so 90000 gives a 90-second timer.
        totalTime = orderDetailResp.getIntervalTime();
        status = orderDetailResp.getStatus();
        // Both buttons are hidden first so that a reload whose operation list has dropped an
        // action also hides its button. The left button is never changed here.
        tvBottomRight.setVisibility(View.GONE);
        tvBottomCenter.setVisibility(View.GONE);
        List<OrderDetailRespModel.OprListBean> oprList = orderDetailResp.getOprList();
        /* 操作列表 */
        if (oprList != null && !oprList.isEmpty()) {
            layoutBottom.setVisibility(View.VISIBLE);
            // Only "cancel" and "payment" show a button. If an operation appears twice, the
            // description of the later entry ends up on the button.
            for (int i = 0; i < oprList.size(); i++) {
                if (oprList.get(i).getOperate().equals("cancel")) {
                    centerStatus = oprList.get(i).getOperate();
                    tvBottomCenter.setVisibility(View.VISIBLE);
                    tvBottomCenter.setText(oprList.get(i).getDesc());
                }
                if (oprList.get(i).getOperate().equals("payment")) {
                    rightStatus = oprList.get(i).getOperate();
                    tvBottomRight.setVisibility(View.VISIBLE);
                    tvBottomRight.setText(oprList.get(i).getDesc());
                }
            }
        } else {
            layoutBottom.setVisibility(View.GONE);
        }
        tvOrderType.setText(orderDetailResp.getStatusDesc());
        tvOrderCountdown.setVisibility(View.GONE);
        // The countdown is hidden above and shown again only for status 1 with totalTime above
        // zero. A status not listed keeps whatever icon was set before.
        switch (status) {
            case -1:
                ivOrderIcon.setImageResource(R.mipmap.img_order_transfered);
                break;
            case 0:
                /* 订单取消 */
                ivOrderIcon.setImageResource(R.mipmap.img_order_cancel);
                break;
            case 1:
                /* 未付款 */
                if (totalTime > 0) {
                    initCountdown();
                    tvOrderCountdown.setVisibility(View.VISIBLE);
                }
                ivOrderIcon.setImageResource(R.mipmap.img_order_wait_pay);
                break;
            case 2:
                ivOrderIcon.setImageResource(R.mipmap.img_order_wait_check);
                break;
            case 3:
                ivOrderIcon.setImageResource(R.mipmap.img_order_sure);
                break;
        }
        tvOrderBuyer.setText(String.format("购买人：%s", orderDetailResp.getUserName()));
        /* 出货人 */
        tvOrderProvider.setText(String.format("出货人：%s", orderDetailResp.getShipperName()));
        tvOrderCount.setText(String.valueOf(orderDetailResp.getGoodsNum()));
        // The pattern adds grouping and two decimals, so 1234.5 prints as ¥1,234.50.
        tvOrderTotalNum.setText(new DecimalFormat("¥#,##0.00").format(orderDetailResp.getGoodsAllPrice()));
        DecimalFormat money = new DecimalFormat("¥#,##0.00");
        tvOrderPayMoney.setText(money.format(payMoney));
        tvOrderNo.setText(orderNo);
        tvOrderCreateTime.setText(orderDetailResp.getCreateTime());
        List<OrderDetailRespModel.OrderItemsBean> orderList = new ArrayList<>();
        isShow = false;
        // Only the first two items are shown at first. For example, five items show two rows and
        // the text "还有3件商品" with the expand arrow.
        if (orderDetailResp.getOrderItems().size() <= 2) {
            tvOrderMore.setVisibility(View.GONE);
            orderList.addAll(orderDetailResp.getOrderItems());
        } else {
            tvOrderMore.setText(String.format("还有%s件商品", orderDetailResp.getOrderItems().size() - 2));
            tvOrderMore.setCompoundDrawables(null, null, drawableShow, null);
            tvOrderMore.setVisibility(View.VISIBLE);
            orderList.add(orderDetailResp.getOrderItems().get(0));
            orderList.add(orderDetailResp.getOrderItems().get(1));
        }
        // Vertical scrolling is turned off in the layout manager, so the list never scrolls by
        // itself.
        rvOrder.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The adapter reads rows from the same orderList that the toggle below edits, so
        // notifyDataSetChanged is enough to show the new rows.
        CommonRecycleviewAdapter mAdapter = new CommonRecycleviewAdapter<OrderDetailRespModel.OrderItemsBean>(orderList, this, R.layout.item_item_order_query_fragment) {
            @Override
            protected void onBindView(RecycleViewHolder holder, int position) {
                ImageView ivOrderPicture = holder.getView(R.id.iv_order_picture);
                TextView tvOrderTitle = holder.getView(R.id.tv_order_title);
                TextView tvPerPrice = holder.getView(R.id.tv_per_price);
                TextView tvOrderNum = holder.getView(R.id.tv_order_num);

                GlideUtils.showImageView(mContext, orderList.get(position).getGoodsImg(), ivOrderPicture, 0, RoundedCornersTransformation.CornerType.ALL);
                tvOrderTitle.setText(orderList.get(position).getGoodsName());
                tvPerPrice.setText(new DecimalFormat("¥#,##0.00").format(orderList.get(position).getPrice()));
                tvOrderNum.setText(String.format("x %s", orderList.get(position).getNum()));
            }
        };
        rvOrder.setAdapter(mAdapter);

        // Runs after tvOrderNo has been set, so the clip carries the current order number.
        if (tvOrderNoCopy.getVisibility() == View.VISIBLE) {
            myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            myClip = ClipData.newPlainText("text", tvOrderNo.getText().toString());
        }
        // Returns false, so the long click is not consumed.
        tvOrderNo.setOnLongClickListener(v -> {
            if (myClipboard != null && myClip != null) {
                myClipboard.setPrimaryClip(myClip);
                ToastUtils.showShortCenterToast("订单编号复制成功");
            }
            return false;
        });

        // While collapsed (isShow false), a click loads every item; otherwise it goes back to the
        // first two. The flag flips only after the list changes, and then the icon and text follow
        // the new state.
        tvOrderMore.setOnClickListener(v -> {
            orderList.clear();
            if (!isShow) {
                orderList.addAll(orderDetailResp.getOrderItems());
            } else {
                orderList.add(orderDetailResp.getOrderItems().get(0));
                orderList.add(orderDetailResp.getOrderItems().get(1));
            }
            mAdapter.notifyDataSetChanged();
            isShow = !isShow;
            tvOrderMore.setCompoundDrawables(null, null, isShow ? drawableHide : drawableShow, null);
            tvOrderMore.setText(isShow ? "收起" : String.format("还有%s件商品", orderDetailResp.getOrderItems().size() - 2));
        });
    }

    @OnClick({R.id.tv_order_no_copy, R.id.tv_bottom_left, R.id.tv_bottom_center, R.id.tv_bottom_right})
    public void onViewClicked(View view) {
        // A click that DoubleClickUtils.check reports as a repeat is dropped before any action
        // runs.
        if (DoubleClickUtils.check()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_order_no_copy:
                if (myClipboard != null && myClip != null) {
                    myClipboard.setPrimaryClip(myClip);
                    ToastUtils.showShortCenterToast("订单编号复制成功");
                }
                break;
            case R.id.tv_bottom_left:
                if (leftStatus.equals("invalid")) {

                }
                break;
            case R.id.tv_bottom_center:
                // Cancelling asks for confirmation first. The positive button sends the cancel
                // with goodsId only when a network is present, and otherwise shows a toast and
                // leaves the dialog open. The result arrives in successCancel.
                if (centerStatus.equals("cancel")) {
                    PayResultDialog.Builder confirmDialog = new PayResultDialog.Builder(ActOrderDetailAct.this);
                    confirmDialog.setMessage(4, "是否取消订单")
                            .setNegativeButton((dialog, which) ->
                                    dialog.dismiss()).setPositiveButton((dialog, which) -> {
                        if (NetworkUtils.isNetwork(ActOrderDetailAct.this)) {
                            dialog.dismiss();
                            orderDetailPresenter.phpActCancelOrder(goodsId, 0);
                        } else {
                            ToastUtils.showShortToast(getResources().getString(R.string.net_error));
                        }
                    }).show();
                } else if (centerStatus.equals("confirm")) {

                }
                break;
            case R.id.tv_bottom_right:
                if (rightStatus.equals("payment")) {
                    SelectPayTypeDialog.Builder selectDialog = new SelectPayTypeDialog.Builder(ActOrderDetailAct.this);
                    // Opens the method picker with the list, the amount and the remaining
                    // countdown time. Closing it asks whether to give up: the negative button
                    // closes both dialogs, and the positive button closes only the question.
                    selectDialog.setData(payMethodList).setMoney(payMoney, time).setClose((dialog, which) ->
                            new PayResultDialog.Builder(ActOrderDetailAct.this)
                                    .setMessage(3, "是否放弃本次付款")
                                    .setNegativeButton((dialog1, which1) -> {
                                        dialog1.dismiss();
                                        dialog.dismiss();
                                    }).setPositiveButton((dialog12, which12) ->
                                    dialog12.dismiss()).show()).setSelect((dialog, payMethod) -> {
                        dialog.dismiss();
                        // The offline page receives the order number, id and amount with fixed
                        // type 4 and "b2c". A completed payment returns through the
                        // OFFLINE_SUCCESS event observed in onCreate.
                        if (payMethod.equals("OFFLINE")) {//线下支付
                            Bundle bundle = new Bundle();
                            bundle.putString("OrderNo", orderNo);
                            bundle.putString("PayMethodCode", "OFFLINE");
                            bundle.putInt("Type", 4);
                            bundle.putLong("OrderId", orderId);
                            bundle.putDouble("PayMoney", payMoney);
                            bundle.putString("OrderType", "b2c");
                            goToActivity(OfflinePayActivity.class, bundle);
                        } else if (payMethod.equals("APPWEIXIN")) {//微信支付
                            // Only the code "APPWEIXIN" reaches WeChat pay here, and a repeated
                            // tap within the double-click window is ignored. Success returns
                            // through the WECHAT_PAY_SUCCESS event.
                            if (!DoubleClickUtils.check()) {
                                wechatPayPresenter.wechatPay(orderNo);
                            }
                        }
                    }).show();
                } else if (rightStatus.equals("confirmShip")) {//确认收货
                }
                break;
        }
    }

    /**
     * Formats the remaining milliseconds as a clock time in GMT+0, so 5400000 shows as 01:30:00.
     * The timer runs 50 ms longer than totalTime, so with 60000 the first tick still shows
     * 00:01:00.
     */
    private void initCountdown() {
        sdf = new SimpleDateFormat("HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        timer = new CountDownTimer(totalTime + 50, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Stores the tick in the field for the pay dialog; the local String declared next
                // hides that field only inside this method.
                time = millisUntilFinished;
                Date date = new Date(millisUntilFinished);
                String time = sdf.format(date);
                tvOrderCountdown.setText(String.format("%s 后未支付，订单自动取消", time));
            }

            @Override
            public void onFinish() {
                timer.cancel();
                orderDetailPresenter.phpActCancelOrder(goodsId, 0);
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // The timer is stopped here so that no further tick writes into views that have just been
        // unbound.
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        if (timer != null) {
            timer.cancel();
        }
        if (myClipboard != null && myClip != null) {
            myClipboard = null;
            myClip = null;
        }
    }

    @Override
    public void successOrderDetail(int code, OrderDetailRespModel orderDetailResp) {
        // The old timer is stopped before initData can start a new one, so two countdowns never
        // update the same text. Both dialog kinds are dismissed because the first load and the
        // event reloads use different dialogs.
        if (timer != null) {
            timer.cancel();
        }
        dismissNormalLoadingDialog();
        dismissLoadingDialog();
        showContentView();
        // Code 200 with a body renders the order, and 500 shows the server error page. Any other
        // result hides the whole layout.
        if (code == 200 && orderDetailResp != null) {
            initData(orderDetailResp);
        } else if (code == 500) {
            showServiceError500();
        } else {
            layoutRoot.setVisibility(View.GONE);
        }
    }

    @Override
    public void successCancel(int code, int req) {
        if (timer != null) {
            timer.cancel();
        }
        if (code == 200 || code == 100486) {
            setResult(1001);
            Handler handler = new Handler();
            handler.postDelayed(() -> orderDetailPresenter.getPhpActOrderDetail(orderNo), 1000L);
        }
        dismissNormalLoadingDialog();
    }

    @Override
    public void fail(String message) {
        // Only the loading dialogs are closed; the message is not shown.
        dismissNormalLoadingDialog();
        dismissLoadingDialog();
    }


    @Override
    public void failWechatPay(String message) {
        ToastUtils.showShortCenterToast(message);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        if (NetworkUtils.isNetwork(ActOrderDetailAct.this)) {
            if (!DoubleClickUtils.check()) {
                showLoadingDialog();
                orderDetailPresenter.getPhpActOrderDetail(orderNo);
            }
        }
    }

    @Override
    public void serviceError500() {
        // A retry from the error page reloads without a network check and without a loading
        // dialog.
        super.serviceError500();
        if (!DoubleClickUtils.check()) {
            orderDetailPresenter.getPhpActOrderDetail(orderNo);
        }
    }
}
