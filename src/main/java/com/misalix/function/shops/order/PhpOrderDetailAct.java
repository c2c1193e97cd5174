/*
 * Shows one order, requested by its number, and runs the actions allowed on it: paying,
 * cancelling, rejecting, confirming and confirming shipment. onCreate reads the launch extras and
 * requests the detail. successOrderDetail passes the response to initData, which fills the views
 * and stores the shared state that later calls read: status, payMoney, time, the operation codes
 * and expenseOrder. For status 1 it then requests payment methods, and their callbacks may open a
 * pay dialog by themselves. The button handlers only work after a detail has loaded. Most
 * successful operations request the detail again, so the page redraws from the server, and post a
 * refresh event for other pages.
 */
package com.misalix.function.shops.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.misalix.R;
import com.misalix.adapter.CommonRecycleviewAdapter;
import com.misalix.adapter.RecycleViewHolder;
import com.misalix.base.AppManager;
import com.misalix.base.BaseActivity;
import com.misalix.function.my.ModifyPayPasswordStep1;
import com.misalix.function.pay.OfflinePayActivity;
import com.misalix.function.shops.purchase.PurchaseGoodsAct;
import com.misalix.model.BaseModel;
import com.misalix.model.php.PhpOrderConfirmRespModel;
import com.misalix.model.req.ExpenseOrderPayReqModel;
import com.misalix.model.req.PayOrderReqModel;
import com.misalix.model.req.approve.ConfirmDeliveryReqModel;
import com.misalix.model.resp.NewPayMethodRespModel;
import com.misalix.model.resp.OrderDetailRespModel;
import com.misalix.model.resp.PayMethodRespModel;
import com.misalix.net.imp.approval.OrderOperateContract;
import com.misalix.net.imp.approval.OrderOperatePresenterImpl;
import com.misalix.net.imp.common.wechatpay.WechatPayContract;
import com.misalix.net.imp.common.wechatpay.WechatPayPresenter;
import com.misalix.net.imp.php.approve.PhpOrderOperateContract;
import com.misalix.net.imp.php.approve.PhpOrderOperatePresenterImpl;
import com.misalix.net.imp.php.business.order.pay.PhpPayContract;
import com.misalix.net.imp.php.business.order.pay.PhpPayPresenter;
import com.misalix.net.imp.shops.detail.OrderDetailContract;
import com.misalix.net.imp.shops.detail.OrderDetailPresenter;
import com.misalix.net.imp.shops.pay.IPayInfoView;
import com.misalix.net.imp.shops.pay.PayInfoPresenter;
import com.misalix.net.imp.shops.pay.PayMethodContract;
import com.misalix.net.imp.shops.pay.PayMethodPresenter;
import com.misalix.net.imp.shops.pay.UpOrderPayContract;
import com.misalix.net.imp.shops.pay.UpOrderPayPresenter;
import com.misalix.utils.CheckBigImageUtils;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.GlideUtils;
import com.misalix.utils.NetworkUtils;
import com.misalix.utils.StringUtils;
import com.misalix.utils.TimeUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.dialog.CustomDialog;
import com.misalix.widget.dialog.InputPayPassDialog;
import com.misalix.widget.dialog.PayResultDialog;
import com.misalix.widget.dialog.SelectNewPayTypeDialog;
import com.misalix.widget.dialog.SelectPayTypeDialog;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class PhpOrderDetailAct extends BaseActivity implements OrderDetailContract.IView, IPayInfoView, PhpPayContract.IView,
        OrderOperateContract.OrderOperateView, PhpOrderOperateContract.PhpOrderOperateView, WechatPayContract.IView, PayMethodContract.IView, UpOrderPayContract.IView {

    /**
     * Built in initCountdown with the GMT+0 zone, so a remaining duration in milliseconds prints
     * as HH:mm:ss with no local offset added.
     */
    private SimpleDateFormat sdf;

    /**
     * Comes from the "orderNo" extra. It is sent with every request, and a "ZT" prefix selects
     * which status-to-icon mapping initData uses.
     */
    private String orderNo;
    private Unbinder mUnbinder;
    /**
     * Taken from the "type" extra and used only when building the confirm-delivery request.
     */
    private int type;
    /**
     * Defaults to 0 when the extra is absent. In that case initData replaces it with the order
     * type from the response; a nonzero extra is kept. The pay dialog maps it to a pay type of 4
     * when it is 1 and to 5 for any other value.
     */
    private int orderType;
    /**
     * This flag and the next one decide what the payment-result dialog buttons do. When set, the
     * button returns to the caller with result 1001; otherwise it finishes this page and opens the
     * target page.
     */
    private boolean fromOrderQueryAct;
    private boolean fromPurchaseGoodsAct;
    /**
     * The order's total price from the response. It is displayed and also passed to both pay
     * dialogs and to the offline payment screen.
     */
    private double payMoney;
    private OrderDetailPresenter orderDetailPresenter;
    private PayInfoPresenter payInfoPresenter;
    private PhpPayPresenter phpPayPresenter;
    /**
     * When true, a pay-method dialog opens by itself as soon as the payment methods arrive.
     */
    private boolean isOpenPay;
    @BindView(R.id.iv_order_icon)
    ImageView ivOrderIcon;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.tv_order_countdown)
    TextView tvOrderCountdown;
    @BindView(R.id.tv_order_name_phone)
    TextView tvOrderNamePhone;
    @BindView(R.id.tv_order_address)
    TextView tvOrderAddress;
    @BindView(R.id.layout_address)
    RelativeLayout layoutAddress;
    @BindView(R.id.tv_order_shipping_method)
    TextView tvOrderShippingMethod;
    @BindView(R.id.tv_order_shipping_method_content)
    TextView tvOrderShippingMethodContent;
    @BindView(R.id.tv_order_freight)
    TextView tvOrderFreight;
    @BindView(R.id.tv_order_relief)
    TextView tvOrderRelief;
    @BindView(R.id.tv_order_freight_content)
    TextView tvOrderFreightContent;
    @BindView(R.id.tv_order_relief_content)
    TextView tvOrderReliefContent;
    @BindView(R.id.tv_order_provider)
    TextView tvOrderProvider;
    @BindView(R.id.tv_order_count)
    TextView tvOrderCount;
    @BindView(R.id.tv_order_total_num)
    TextView tvOrderTotalNum;
    @BindView(R.id.tv_order_pay_money)
    TextView tvOrderPayMoney;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_order_buyer)
    TextView tvOrderBuyer;
    @BindView(R.id.tv_order_create_time)
    TextView tvOrderCreateTime;
    @BindView(R.id.rv_order)
    RecyclerView rvOrder;
    @BindView(R.id.tv_order_more)
    TextView tvOrderMore;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    @BindView(R.id.tv_bottom_left)
    TextView tvBottomLeft;
    @BindView(R.id.tv_bottom_right)
    TextView tvBottomRight;
    @BindView(R.id.tv_bottom_center)
    TextView tvBottomCenter;
    @BindView(R.id.rv_pic)
    RecyclerView rvPic;
    @BindView(R.id.layout_root)
    RelativeLayout layoutRoot;
    @BindView(R.id.tv_order_no_copy)
    TextView tvOrderNoCopy;
    @BindView(R.id.tv_margin)
    TextView tvMargin;
    @BindView(R.id.tv_margin_desc)
    TextView tvMarginDesc;

    /**
     * Only one timer should run at a time. successOrderDetail and onDestroy cancel it, and
     * successPay does too.
     */
    private CountDownTimer timer;
    /**
     * Remaining time at the moment the detail loaded. initCountdown uses it as the starting
     * length.
     */
    private long totalTime;
    /**
     * Starts equal to totalTime and is lowered on every tick. A pay dialog opened later therefore
     * receives the remaining time, not the original one.
     */
    private long time;
    private BigDecimal payPrice;
    /**
     * Usually the server status, but forced to 5 when the status description matches one fixed
     * text. This value, not the raw one, picks the icon.
     */
    private int status;
    private ClipboardManager myClipboard;
    private ClipData myClip;
    private Drawable drawableHide;
    private Drawable drawableShow;
    /**
     * Whether the item list currently shows every item (true) or only the first two (false).
     */
    private boolean isShow;
    private String purchaser;
    /**
     * The password-input dialog that made the last payment request. successPay dismisses it when
     * the payment succeeds.
     */
    private DialogInterface dialogInterface;
    private int showPrompt;
    private BigDecimal bond;
    private OrderOperatePresenterImpl mOrderOperatePresenter;
    private PhpOrderOperatePresenterImpl mPhpOrderOperatePresenter;
    /**
     * These three fields hold the operation codes that initData read from the operation list.
     * onViewClicked compares them to decide what each bottom button does.
     */
    private String centerStatus;
    private String leftStatus;
    private String rightStatus;
    /**
     * Filled by the successPM overload for normal orders. showPayMethodDialog reads it.
     */
    private List<PayMethodRespModel> payMethodList;
    /**
     * Filled by the overload used for expense orders. showNewPayMethodDialog reads it.
     */
    private List<NewPayMethodRespModel> newPayMethodList;
    private PayMethodPresenter payMethodPresenter;
    /**
     * The method and password that the user chose last. successVerify reads them back to build the
     * PayOrderReqModel.
     */
    private String payMethodCode;
    private String payPassWord;
    private UpOrderPayPresenter upOrderPayPresenter;
    private WechatPayPresenter wechatPayPresenter;
    /**
     * Set from the response. It chooses which presenter fetches the pay methods and which pay
     * dialog opens, and it makes the margin views visible.
     */
    private boolean expenseOrder;
    /**
     * Copied from the response and passed unchanged to every cancel request.
     */
    private String useReplenish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.order_detail);
        // Without extras, orderNo stays null and the flags keep their defaults (false, and 0 for
        // the numbers). The detail request still runs.
        if (getIntent() != null && getIntent().getExtras() != null) {
            orderNo = getIntent().getExtras().getString("orderNo");
            type = getIntent().getExtras().getInt("type");
            orderType = getIntent().getExtras().getInt("orderType", 0);
            fromOrderQueryAct = getIntent().getExtras().getBoolean("fromOrderQueryAct");
            fromPurchaseGoodsAct = getIntent().getExtras().getBoolean("fromPurchaseGoodsAct");
            isOpenPay = getIntent().getExtras().getBoolean("isOpenPay");
        }
        drawableShow = getResources().getDrawable(R.mipmap.img_show);
        drawableHide = getResources().getDrawable(R.mipmap.img_hide);
        // setCompoundDrawables draws a drawable using its bounds, so the bounds are set once here.
        // The toggle icons can then be swapped directly.
        drawableShow.setBounds(0, 0, drawableShow.getMinimumWidth(), drawableShow.getMinimumHeight());
        drawableHide.setBounds(0, 0, drawableHide.getMinimumWidth(), drawableHide.getMinimumHeight());
        payMethodList = new ArrayList<>();
        newPayMethodList = new ArrayList<>();
        // These presenters are created before the detail request because the callbacks that follow
        // it use them.
        upOrderPayPresenter = new UpOrderPayPresenter(this);
        payMethodPresenter = new PayMethodPresenter(this);
        wechatPayPresenter = new WechatPayPresenter(this);
        phpPayPresenter = new PhpPayPresenter(this);
        orderDetailPresenter = new OrderDetailPresenter(this);
        // With no network, the no-network view is shown instead. noNetWork retries once the
        // connection returns.
        if (NetworkUtils.isNetwork(this)) {
            showLoadingDialog();
            orderDetailPresenter.getPhpOrderDetail(orderNo);
        } else {
            showNoNetWork();
        }
        payInfoPresenter = new PayInfoPresenter(this);
        mOrderOperatePresenter = new OrderOperatePresenterImpl(this);
        mPhpOrderOperatePresenter = new PhpOrderOperatePresenterImpl(this);
        // Tied to this activity's lifecycle. When the offline payment screen reports success, the
        // page reloads the detail and shows the same result dialog as successPay.
        LiveEventBus.get("OFFLINE_SUCCESS", String.class).observe(this, s -> {
            showNormalLoadingDialog(R.string.loading);
            orderDetailPresenter.getPhpOrderDetail(orderNo);
            new PayResultDialog.Builder(this)
                    .setMessage(2, "快去通知出货人，进行审核通过吧")
                    .setNegativeButton((di, which) -> {
                        di.dismiss();
                        if (fromPurchaseGoodsAct) {
                            setResult(1001);
                            backOnClick();
                        } else {
                            finish();
                            goToActivity(PurchaseGoodsAct.class);
                        }
                    }).setPositiveButton((di, which) -> {
                //回到订单查询页面
                di.dismiss();
                if (fromOrderQueryAct) {
                    setResult(1001);
                    backOnClick();
                } else {
                    finish();
                    goToActivity(OrderQueryAct.class);
                }
            }).show();
        });
        // Only reloads the detail, so the new status and buttons appear; unlike OFFLINE_SUCCESS,
        // no result dialog is shown.
        LiveEventBus.get("WECHAT_PAY_SUCCESS", String.class).observe(this, s -> {
            showNormalLoadingDialog(R.string.loading);
            orderDetailPresenter.getPhpOrderDetail(orderNo);
        });
    }

    private void initData(OrderDetailRespModel response) {
        expenseOrder = response.isExpenseOrder();
        if (expenseOrder) {
            tvMarginDesc.setVisibility(View.VISIBLE);
            tvMargin.setVisibility(View.VISIBLE);
        }
        useReplenish = response.getUseReplenish();
        payMoney = response.getTotalPrice();
        // Interval time minus the parsed create time, floored at 0. For example, 1,000,900,000 −
        // 1,000,000,000 gives 900,000, which the timer reads as 15 minutes; a negative difference
        // becomes 0, so no countdown starts.
        time = response.getIntervalTime() - TimeUtils.stringToLong(response.getCreateTime()) > 0 ? response.getIntervalTime() - TimeUtils.stringToLong(response.getCreateTime()) : 0L;
        totalTime = time;
        // Compares the description with one fixed text; when they match, status becomes 5 whatever
        // the server status was. This needs getStatusDesc to be non-null.
        status = response.getStatusDesc().equals("已调拨") ? 5 : response.getStatus();
        if (orderType == 0) {
            orderType = response.getOrderType();
        }
        purchaser = response.getUserName();
        showPrompt = response.getShow_prompt();
        // The margin is always formatted here, but its views only become visible for expense
        // orders.
        bond = new BigDecimal(response.getBond());
        tvMargin.setText(new DecimalFormat("¥#,##0.00").format(bond));
        payPrice = new BigDecimal(String.valueOf(response.getPayPrice()));
        // All three buttons are hidden first. On a reload, only the operations in the new list
        // appear again.
        tvBottomLeft.setVisibility(View.GONE);
        tvBottomRight.setVisibility(View.GONE);
        tvBottomCenter.setVisibility(View.GONE);
        List<OrderDetailRespModel.OprListBean> oprList = response.getOprList();
        if (oprList != null && !oprList.isEmpty()) {
            layoutBottom.setVisibility(View.VISIBLE);
            // Each operation goes to one button. "cancel" and "confirm" go to the center,
            // "payment" and "confirmShip" to the right, and "invalid" to the left. A later entry
            // in the same group overwrites the label and code of an earlier one. The left button
            // always shows the fixed reject text instead of the server's desc.
            for (int i = 0; i < oprList.size(); i++) {
                if (oprList.get(i).getOperate().equals("cancel") || oprList.get(i).getOperate().equals("confirm")) {
                    centerStatus = oprList.get(i).getOperate();
                    tvBottomCenter.setVisibility(View.VISIBLE);
                    tvBottomCenter.setText(oprList.get(i).getDesc());
                }
                if (oprList.get(i).getOperate().equals("payment") || oprList.get(i).getOperate().equals("confirmShip")) {
                    rightStatus = oprList.get(i).getOperate();
                    tvBottomRight.setVisibility(View.VISIBLE);
                    tvBottomRight.setText(oprList.get(i).getDesc());
                }
                if (oprList.get(i).getOperate().equals("invalid")) {
                    leftStatus = oprList.get(i).getOperate();
                    tvBottomLeft.setVisibility(View.VISIBLE);
                    tvBottomLeft.setText("拒绝");
                }
            }
        } else {
            layoutBottom.setVisibility(View.GONE);
        }
        tvOrderType.setText(response.getStatusDesc());
        tvOrderCountdown.setVisibility(View.GONE);
        //判断节点
        if (orderNo.startsWith("ZT")) {
            switch (status) {
                case 0:
                    ivOrderIcon.setImageResource(R.mipmap.img_order_cancel);
                    break;
                case 1:
                    // The countdown starts only for status 1 when some time remains. The timer
                    // from any earlier load has already been cancelled in successOrderDetail.
                    if (totalTime > 0) {
                        initCountdown();
                        tvOrderCountdown.setVisibility(View.VISIBLE);
                    }
                    ivOrderIcon.setImageResource(R.mipmap.img_order_wait_pay);
                    break;
                case 3:
                case 7:
                case 9:
                    ivOrderIcon.setImageResource(R.mipmap.img_order_wait_check);
                    break;
                case 4:
                    ivOrderIcon.setImageResource(R.mipmap.img_order_no_shiped);
                    break;
                case 5:
                    ivOrderIcon.setImageResource(R.mipmap.img_order_have_shiped);
                    break;
                default:
                    ivOrderIcon.setImageResource(R.mipmap.img_order_sure);
                    break;
            }
            tvOrderShippingMethod.setVisibility(View.VISIBLE);
            tvOrderShippingMethodContent.setVisibility(View.VISIBLE);
            tvOrderShippingMethod.setText(response.getDeliveryMethod());
        } else {
            switch (status) {
                case 0:
                    ivOrderIcon.setImageResource(R.mipmap.img_order_cancel);
                    break;
                case 1:
                    if (totalTime > 0) {
                        initCountdown();
                        tvOrderCountdown.setVisibility(View.VISIBLE);
                    }
                    ivOrderIcon.setImageResource(R.mipmap.img_order_wait_pay);
                    break;
                case 3:
                    ivOrderIcon.setImageResource(R.mipmap.img_order_wait_check);
                    break;
                case 4:
                    ivOrderIcon.setImageResource(R.mipmap.img_order_sure);
                    break;
                case 5:
                    ivOrderIcon.setImageResource(R.mipmap.img_order_transfered);
                    break;
            }
        }
        //地址信息
        if (!StringUtils.isBlank(response.getReceiverProvince())) {
            layoutAddress.setVisibility(View.VISIBLE);
            tvOrderNamePhone.setText(String.format("%s %s", response.getReceiverName(), response.getReceiverMobile()));
            tvOrderAddress.setText(String.format("%s%s%s%s", response.getReceiverProvince(), response.getReceiverCity(), response.getReceiverCounty(), response.getReceiverAddress()));
            tvOrderFreight.setVisibility(View.VISIBLE);
            tvOrderRelief.setVisibility(View.VISIBLE);
            tvOrderFreightContent.setVisibility(View.VISIBLE);
            tvOrderReliefContent.setVisibility(View.VISIBLE);
            tvOrderFreight.setText(new DecimalFormat("¥#,##0.00").format(response.getFreightPrice()));
            // The pattern itself puts the minus sign first, so a discount of 12.5 shows as
            // -¥12.50.
            tvOrderRelief.setText(new DecimalFormat("-¥#,##0.00").format(response.getDiscountPrice()));
        }
        tvOrderBuyer.setText(String.format("购买人：%s", response.getUserName()));
        tvOrderProvider.setText(String.format("出货人：%s", response.getShipperName()));
        tvOrderCount.setText(String.valueOf(response.getGoodsNum()));
        tvOrderTotalNum.setText(new DecimalFormat("¥#,##0.00").format(response.getGoodsAllPrice()));
        tvOrderPayMoney.setText(new DecimalFormat("¥#,##0.00").format(payMoney));
        tvOrderNo.setText(response.getOrderNo());
        tvOrderCreateTime.setText(response.getCreateTime());
        final List<OrderDetailRespModel.OrderItemsBean> orderList = new ArrayList<>();
        // With two items or fewer, all of them are shown and the "more" toggle is hidden. With
        // five items, the first two are shown and the toggle says 3 more. This assumes
        // getOrderItems is non-null.
        if (response.getOrderItems().size() <= 2) {
            tvOrderMore.setVisibility(View.GONE);
            orderList.addAll(response.getOrderItems());
        } else {
            isShow = false;
            tvOrderMore.setCompoundDrawables(null, null, drawableShow, null);
            tvOrderMore.setText(String.format("还有%s件商品", response.getOrderItems().size() - 2));
            tvOrderMore.setVisibility(View.VISIBLE);
            orderList.add(response.getOrderItems().get(0));
            orderList.add(response.getOrderItems().get(1));
        }
        //订单列表
        rvOrder.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The adapter binds from orderList, the same list that the "more" toggle clears and
        // refills. notifyDataSetChanged is therefore enough to redraw it.
        final CommonRecycleviewAdapter adapter = new CommonRecycleviewAdapter<OrderDetailRespModel.OrderItemsBean>(orderList, this, R.layout.item_item_order_query_fragment) {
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
        rvOrder.setAdapter(adapter);
        //转账和汇款凭证的图片
        if (response.getVoucherList() != null && response.getVoucherList().size() > 0) {
            rvPic.setVisibility(View.VISIBLE);
            rvPic.setLayoutManager(new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            rvPic.setAdapter(new CommonRecycleviewAdapter<String>(response.getVoucherList(), this, R.layout.item_item_php_order_detail_pic) {
                @Override
                protected void onBindView(RecycleViewHolder holder, int position) {
                    ImageView ivOrderPic = holder.getView(R.id.iv_order_pic);
                    GlideUtils.showImageView(PhpOrderDetailAct.this, response.getVoucherList().get(position), ivOrderPic, 0, RoundedCornersTransformation.CornerType.ALL);
                    ivOrderPic.setOnClickListener(v -> CheckBigImageUtils.checkBigImage(PhpOrderDetailAct.this, response.getVoucherList(), position, rvPic, R.id.iv_order_pic, false));
                }
            });
        }
        //订单号复制
        if (tvOrderNoCopy.getVisibility() == View.VISIBLE) {
            myClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            myClip = ClipData.newPlainText("text", tvOrderNo.getText().toString());
        }
        // Returning false leaves the long press unconsumed.
        tvOrderNo.setOnLongClickListener(view -> {
            if (myClipboard != null && myClip != null) {
                myClipboard.setPrimaryClip(myClip);
                ToastUtils.showShortCenterToast("订单编号复制成功");
            }
            return false;
        });
        //更多
        tvOrderMore.setOnClickListener(view -> {
            orderList.clear();
            if (!isShow) {
                orderList.addAll(response.getOrderItems());
            } else {
                orderList.add(response.getOrderItems().get(0));
                orderList.add(response.getOrderItems().get(1));
            }
            adapter.notifyDataSetChanged();
            isShow = !isShow;
            tvOrderMore.setCompoundDrawables(null, null, isShow ? drawableHide : drawableShow, null);
            tvOrderMore.setText(isShow ? "收起" : String.format("还有%s件商品", response.getOrderItems().size() - 2));
        });
    }

    /**
     * 底部按钮点击
     */
    @OnClick({R.id.tv_bottom_right, R.id.tv_bottom_center, R.id.tv_bottom_left, R.id.tv_order_no_copy})
    public void onViewClicked(View view) {
        // A repeated tap within the DoubleClickUtils window is ignored for all four views.
        if (DoubleClickUtils.check()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_bottom_center:
                // Cancelling asks for confirmation, checks the network, and then sends the cancel
                // request with the order type as text and a final argument of 0. The result comes
                // back through successCancel, which reloads the page.
                if (centerStatus.equals("cancel")) {
                    new PayResultDialog.Builder(this)
                            .setMessage(4, "是否取消订单")
                            .setNegativeButton((di, which) -> di.dismiss())
                            .setPositiveButton((di, which) -> {
                                if (NetworkUtils.isNetwork(this)) {
                                    di.dismiss();
                                    orderDetailPresenter.phpCancelOrder(orderNo, String.valueOf(orderType), useReplenish, 0);
                                } else {
                                    ToastUtils.showShortToast(getResources().getString(R.string.net_error));
                                }
                            }).show();
                } else if (centerStatus.equals("confirm")) {
                    new CustomDialog.Builder(this)
                            .setTitle("确认订单")
                            .setContent("确认订单，会自动向上级生成采购订单")
                            .setLeftRightStr(getString(R.string.i_am_thinking), "确认并提交")
                            .setPositiveButton((di, which) -> {
                                mOrderOperatePresenter.orderConfirmed(orderNo);
                                di.dismiss();
                            }).show();
                }
                break;
            case R.id.tv_bottom_left:
                // Rejecting sends the same cancel request as the cancel button, but without a
                // network check.
                if (leftStatus.equals("invalid")) {
                    new CustomDialog.Builder(this)
                            .setTitle("提示")
                            .setContent("确认要拒绝订单吗？")
                            .setLeftRightStr(getString(R.string.i_am_thinking), "确认并拒绝")
                            .setPositiveButton((di, which) -> {
                                orderDetailPresenter.phpCancelOrder(orderNo, String.valueOf(orderType), useReplenish, 0);
                                di.dismiss();
                            }).show();
                }
                break;
            case R.id.tv_bottom_right:
                // Expense orders use the dialog backed by newPayMethodList; all other orders use
                // payMethodList. Either list is empty until the payment methods have arrived.
                if (rightStatus.equals("payment")) {
                    if (expenseOrder) {
                        showNewPayMethodDialog();
                    } else {
                        showPayMethodDialog();
                    }
                } else if (rightStatus.equals("confirmShip")) {
                    new CustomDialog.Builder(this)
                            .setTitle(String.format(getString(R.string.order_sure_ship_ask), purchaser))
                            .setLeftRightStr(getString(R.string.think_again), getString(R.string.sure))
                            .setPositiveButton((di, which) -> {
                                List<ConfirmDeliveryReqModel> confirmDeliverys = new ArrayList<>();
                                ConfirmDeliveryReqModel confirmDelivery = new ConfirmDeliveryReqModel(orderNo, type);
                                confirmDeliverys.add(confirmDelivery);
                                mPhpOrderOperatePresenter.phpConfirmDelivery(String.valueOf(type), new Gson().toJson(confirmDeliverys));
                                di.dismiss();
                            }).show();
                }
                break;
            case R.id.tv_order_no_copy:
                if (myClipboard != null && myClip != null) {
                    myClipboard.setPrimaryClip(myClip);
                    ToastUtils.showShortCenterToast("订单编号复制成功");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows payMethodList together with the amount and the remaining time. Closing asks the user
     * to confirm: the negative choice dismisses both dialogs, the positive one dismisses only the
     * prompt. The chosen method is stored before any branch, so successVerify can use it later.
     */
    private void showPayMethodDialog() {
        new SelectPayTypeDialog.Builder(this)
                .setData(payMethodList)
                .setMoney(payMoney, time)
                .setClose((di, which) -> new PayResultDialog.Builder(PhpOrderDetailAct.this)
                        .setMessage(3, "是否放弃本次付款")
                        .setNegativeButton((di2, which2) -> {
                            di2.dismiss();
                            di.dismiss();
                        }).setPositiveButton((di1, which1) -> di1.dismiss()).show())
                .setSelect((dialog, payMethodCode) -> {
                    dialog.dismiss();
                    this.payMethodCode = payMethodCode;
                    if (payMethodCode.equals("OFFLINE")) {
                        final Bundle bundle = new Bundle();
                        bundle.putString("OrderNo", orderNo);
                        bundle.putString("PayMethodCode", this.payMethodCode);
                        // The offline screen gets a derived type: an orderType of 1 becomes 4, and
                        // any other value becomes 5. The same mapping is sent as text to
                        // phpPayOrder below.
                        bundle.putInt("Type", orderType == 1 ? 4 : 5);
                        bundle.putDouble("PayMoney", payMoney);
                        goToActivity(OfflinePayActivity.class, bundle);

                    } else if (this.payMethodCode.equals("APPWEIXIN")) {
                        // 防止连点
                        if (!DoubleClickUtils.check()) {
                            wechatPayPresenter.wechatPay(orderNo);
                        }

                    } else {
                        // Any method other than OFFLINE or APPWEIXIN needs the payment password,
                        // entered on a keypad dialog. The dialog and the password are stored
                        // first, so a later success can close the dialog.
                        new InputPayPassDialog.Builder(this)
                                .setSelect((dialogInterface, payPassWord) -> {
                                    if (NetworkUtils.isNetwork(this)) {
                                        this.dialogInterface = dialogInterface;
                                        this.payPassWord = payPassWord;
                                        phpPayPresenter.phpPayOrder(payPassWord, payMethodCode, String.valueOf(orderType == 1 ? 4 : 5), orderNo, null);
                                    } else {
                                        ToastUtils.showShortToast(getResources().getString(R.string.net_error));
                                    }
                                })
                                .setData(Arrays.asList(getResources().getStringArray(R.array.number)), Arrays.asList(getResources().getStringArray(R.array.english_letter)))
                                .setClose((di, which) -> new PayResultDialog.Builder(PhpOrderDetailAct.this)
                                        .setMessage(3, "是否放弃本次付款")
                                        .setNegativeButton((di2, which2) -> {
                                            di2.dismiss();
                                            di.dismiss();
                                        }).setPositiveButton((di1, which1) -> di1.dismiss()).show()).show();
                    }
                }).show();
    }

    /**
     * Works the same way as showPayMethodDialog, but for expense orders. Its list is
     * newPayMethodList, the offline screen receives orderType unchanged, and a password payment
     * goes through upOrderPayPresenter.
     */
    private void showNewPayMethodDialog() {
        new SelectNewPayTypeDialog.Builder(this)
                .setData(newPayMethodList)
                .setMoney(payMoney, time)
                .setClose((di, which) -> new PayResultDialog.Builder(PhpOrderDetailAct.this)
                        .setMessage(3, "是否放弃本次付款")
                        .setNegativeButton((di2, which2) -> {
                            di2.dismiss();
                            di.dismiss();
                        }).setPositiveButton((di1, which1) -> di1.dismiss()).show())
                .setSelect((dialog, payMethodCode) -> {
                    dialog.dismiss();
                    this.payMethodCode = payMethodCode;
                    if (payMethodCode.equals("OFFLINE")) {
                        final Bundle bundle = new Bundle();
                        bundle.putString("OrderNo", orderNo);
                        bundle.putString("PayMethodCode", this.payMethodCode);
                        bundle.putInt("Type", orderType);
                        bundle.putDouble("PayMoney", payMoney);
                        goToActivity(OfflinePayActivity.class, bundle);

                    } else if (this.payMethodCode.equals("APPWEIXIN")) {
                        // 防止连点
                        if (!DoubleClickUtils.check()) {
                            wechatPayPresenter.wechatPay(orderNo);
                        }

                    } else {
                        new InputPayPassDialog.Builder(this)
                                .setSelect((dialogInterface, payPassWord) -> {
                                    if (NetworkUtils.isNetwork(this)) {
                                        this.dialogInterface = dialogInterface;
                                        this.payPassWord = payPassWord;
                                        final ExpenseOrderPayReqModel request = new ExpenseOrderPayReqModel();
                                        // The request is sent with an empty attachment list and
                                        // clientType 2.
                                        request.attachments = new ArrayList<>();
                                        request.clientType = 2;
                                        request.password = payPassWord;
                                        request.orderNo = orderNo;
                                        // Maps the method code to a channel number. WALLET gives
                                        // 2, SPECIALWALLET gives 3, and any other code gives 4.
                                        request.payChannel = this.payMethodCode.equals("WALLET") ? 2 : (this.payMethodCode.equals("SPECIALWALLET") ? 3 : 4);
                                        upOrderPayPresenter.upOrderPay(request);
                                    } else {
                                        ToastUtils.showShortToast(getResources().getString(R.string.net_error));
                                    }
                                })
                                .setData(Arrays.asList(getResources().getStringArray(R.array.number)), Arrays.asList(getResources().getStringArray(R.array.english_letter)))
                                .setClose((di, which) -> new PayResultDialog.Builder(PhpOrderDetailAct.this)
                                        .setMessage(3, "是否放弃本次付款")
                                        .setNegativeButton((di2, which2) -> {
                                            di2.dismiss();
                                            di.dismiss();
                                        }).setPositiveButton((di1, which1) -> di1.dismiss()).show()).show();
                    }
                }).show();
    }

    /**
     * 倒计时
     */
    private void initCountdown() {
        // GMT+0 makes the date formatter print a pure duration. For example, 900,000 ms prints as
        // 00:15:00 instead of being shifted by the device's offset.
        sdf = new SimpleDateFormat("HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        // Runs for totalTime plus 50 ms, with one tick per second. The first tick arrives slightly
        // after start, and the extra 50 ms keeps it on the full starting second. For 900,000 it
        // shows 00:15:00 rather than 00:14:59.
        timer = new CountDownTimer(totalTime + 50, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping time in step means a pay dialog opened mid-countdown shows the true
                // remainder.
                time = millisUntilFinished;
                Date date = new Date(millisUntilFinished);
                tvOrderCountdown.setText(String.format("%s 后未支付，订单自动取消", sdf.format(date)));
            }

            @Override
            public void onFinish() {
                // When time runs out, the order is cancelled automatically with the same request
                // as the cancel button. successCancel then reloads the detail.
                timer.cancel();
                orderDetailPresenter.phpCancelOrder(orderNo, String.valueOf(orderType), useReplenish, 0);
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled here so that onFinish cannot send a cancel request after the page
        // has closed.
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

    /**
     * 获取支付方式成功
     *
     * @param respList
     */
    @Override
    public void successPM(List<PayMethodRespModel> respList) {
        // The list is cleared before adding, so repeated detail loads do not duplicate methods. A
        // null or empty response leaves the list empty and opens no dialog.
        payMethodList.clear();
        if (respList != null && !respList.isEmpty()) {
            payMethodList.addAll(respList);
            // The pay dialog opens by itself only when the page was launched with isOpenPay and is
            // still open.
            if (isOpenPay && AppManager.Companion.getInstance().activityClassIsLive(PhpOrderDetailAct.class)) {
                showPayMethodDialog();
            }
        }
    }

    @Override
    public void successPM(int orderType, List<NewPayMethodRespModel> respList) {
        // Same rule as the other overload, but for expense orders. It fills newPayMethodList and
        // may open the matching dialog by itself.
        newPayMethodList.clear();
        if (respList != null && !respList.isEmpty()) {
            newPayMethodList.addAll(respList);
            if (isOpenPay && AppManager.Companion.getInstance().activityClassIsLive(PhpOrderDetailAct.class)) {
                showNewPayMethodDialog();
            }
        }
    }

    /**
     * 获取支付方式失败
     *
     * @param responseThrowable
     */
    @Override
    public void failPM(String responseThrowable) {
        ToastUtils.showShortCenterToast(responseThrowable);
    }

    /**
     * 效验成功
     *
     * @param code
     * @param message
     */
    @Override
    public void successVerify(int code, String message) {
        // Code 200 builds a PayOrderReqModel from the stored order number, type, password and
        // method, then sends it to payInfoPresenter. Code 100504 only shows the message. Code
        // 100503 offers a dialog whose positive button opens ModifyPayPasswordStep1. Any other
        // code only dismisses the loading dialog.
        dismissNormalLoadingDialog();
        if (code == 200) {
            PayOrderReqModel request = new PayOrderReqModel();
            request.setOrderNo(orderNo);
            request.setType(orderType);
            request.setPayPassword(payPassWord);
            request.setPayMethodCode(payMethodCode);
            payInfoPresenter.payOrder(request);
        } else if (code == 100504) {
            ToastUtils.showShortCenterToast(message);
        } else if (code == 100503) {
            new PayResultDialog.Builder(PhpOrderDetailAct.this)
                    .setMessage(1, "密码输错3次 已冻结")
                    .setNegativeButton((di, which) -> di.dismiss()).setPositiveButton((di, which) -> {
                di.dismiss();
                goToActivity(ModifyPayPasswordStep1.class);
            }).show();
        }
    }

    /**
     * 效验失败
     *
     * @param responseThrowable
     */
    @Override
    public void failVerify(String responseThrowable) {
        dismissNormalLoadingDialog();
        if (!StringUtils.isBlank(responseThrowable)) {
            ToastUtils.showShortCenterToast(responseThrowable);
        }
    }

    /**
     * 支付成功
     *
     * @param code
     * @param baseModel
     */
    @Override
    public void successPay(int code, String baseModel) {
        // The timer is cancelled before the code is checked, so the countdown can no longer cancel
        // the order. On code 200, the caller gets result 1001 and the detail reloads. The password
        // dialog closes, and the same result dialog as for an offline success appears.
        dismissNormalLoadingDialog();
        if (timer != null) {
            timer.cancel();
        }
        if (code == 200) {
            setResult(1001);
            orderDetailPresenter.getPhpOrderDetail(orderNo);
            if (!StringUtils.isBlank(baseModel)) {
                ToastUtils.showShortCenterToast(baseModel);
            }
            if (dialogInterface != null) {
                dialogInterface.dismiss();
            }
            new PayResultDialog.Builder(this)
                    .setMessage(2, "快去通知出货人，进行审核通过吧")
                    .setNegativeButton((di, which) -> {
                        di.dismiss();
                        if (fromPurchaseGoodsAct) {
                            setResult(1001);
                            backOnClick();
                        } else {
                            finish();
                            goToActivity(PurchaseGoodsAct.class);
                        }
                    }).setPositiveButton((di, which) -> {
                //回到订单查询页面
                di.dismiss();
                if (fromOrderQueryAct) {
                    setResult(1001);
                    backOnClick();
                } else {
                    finish();
                    goToActivity(OrderQueryAct.class);
                }
            }).show();
        }
    }

    /**
     * 支付失败
     *
     * @param responseThrowable
     */
    @Override
    public void failPay(String responseThrowable) {
        dismissNormalLoadingDialog();
        if (!StringUtils.isBlank(responseThrowable)) {
            ToastUtils.showShortCenterToast(responseThrowable);
        }
    }

    /**
     * 订单详情请求成功
     *
     * @param code
     * @param baseModel
     */
    @Override
    public void successOrderDetail(int code, OrderDetailRespModel baseModel) {
        // The old timer is cancelled before initData runs, because initData may start a new one.
        // Otherwise two countdowns would update the label and both could cancel the order.
        if (timer != null) {
            timer.cancel();
        }
        dismissNormalLoadingDialog();
        dismissLoadingDialog();
        showContentView();
        // Payment methods are requested only when the raw server status is 1, not the adjusted
        // status field. expenseOrder has just been set by initData, and it picks which presenter
        // is asked.
        if (code == 200 && baseModel != null) {
            initData(baseModel);
            if (baseModel.getStatus() != 1) {
                return;
            }
            if (expenseOrder) {
                payMethodPresenter.getPayMethodList(orderNo);
            } else {
                payInfoPresenter.getPayMethodList(orderNo);
            }
        } else if (code == 500) {
            showServiceError500();
        } else {
            layoutRoot.setVisibility(View.GONE);
        }
    }

    /**
     * 取消成功
     *
     * @param code
     * @param extra
     */
    @Override
    public void successCancel(int code, int extra) {
        // On code 200 the page reloads, and the refresh event with value 2 is posted. Other codes
        // only dismiss the loading dialog.
        if (code == 200) {
            setResult(1001);
            orderDetailPresenter.getPhpOrderDetail(orderNo);
            LiveEventBus.get("refresh_order_confirmed_page").post(2);
        }
        dismissNormalLoadingDialog();
    }

    @Override
    public void onOrderConfirmed(BaseModel baseModel) {
        // A success shows a toast, reloads the detail and posts the refresh event. Any other code
        // shows the server's message.
        if (baseModel.getCode() == 200) {
            ToastUtils.showShortCenterToast("操作成功");
            orderDetailPresenter.getPhpOrderDetail(orderNo);
            LiveEventBus.get("refresh_order_confirmed_page").post(2);
        } else {
            ToastUtils.showShortCenterToast(baseModel.getMessage());
        }
    }

    @Override
    public void onOrderModifyPaymentMethod(BaseModel baseModel) {

    }

    @Override
    public void onPhpOrderConfirmed(String orderNos, PhpOrderConfirmRespModel baseModel) {
        //刷新页面
        orderDetailPresenter.getPhpOrderDetail(orderNo);
        // The detail is requested again and the refresh event is posted, whatever the response
        // holds.
        LiveEventBus.get("refresh_order_confirmed_page").post(2);
    }

    @Override
    public void onPhpConfirmDelivery(String baseModel) {
        // Shipment confirmation is handled the same way as an order confirmation: reload, then
        // notify other pages.
        orderDetailPresenter.getPhpOrderDetail(orderNo);
        LiveEventBus.get("refresh_order_confirmed_page").post(2);
    }

    @Override
    public void onCancelOrder(BaseModel baseModel) {
        // On success this handler only notifies other pages. Unlike successCancel, it does not
        // reload this page's detail.
        if (baseModel.getCode() == 200) {
            LiveEventBus.get("refresh_order_confirmed_page").post(2);
        } else {
            ToastUtils.showShortCenterToast(baseModel.getMessage());
        }
        dismissNormalLoadingDialog();
    }

    /**
     * 查询失败
     *
     * @param responseThrowable
     */
    @Override
    public void fail(String responseThrowable) {
        // A failed detail request only closes the two loading dialogs. The views keep whatever
        // they showed before.
        dismissNormalLoadingDialog();
        dismissLoadingDialog();
    }

    @Override
    public void failWechatPay(String message) {
        ToastUtils.showShortCenterToast(message);
    }

    @Override
    public void noNetWork() {
        // After the base handling, the detail is requested again, but only if the network is back
        // and the call is not a repeat within the double-click window.
        super.noNetWork();
        if (NetworkUtils.isNetwork(this) && !DoubleClickUtils.check()) {
            showLoadingDialog();
            orderDetailPresenter.getPhpOrderDetail(orderNo);
        }
    }

    @Override
    public void serviceError500() {
        // Retries the detail request from the server-error view, with repeats inside the
        // double-click window skipped.
        super.serviceError500();
        if (!DoubleClickUtils.check()) {
            orderDetailPresenter.getPhpOrderDetail(orderNo);
        }
    }

    @Override
    public Context getContext() {
        // The presenters get their context from this activity.
        return this;
    }
}
