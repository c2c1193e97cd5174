/*
 * Shows one order, found by the order number passed in the intent, and runs the follow-up actions
 * the server allows for it: reject, cancel, confirm, confirm shipment and pay.
 * OrderDetailPresenter loads the detail, and successOrderDetail hands it to initData, which fills
 * the views, sets the bottom buttons from the operation list and may start a payment countdown.
 * For an unpaid order, a second request fetches the payment methods. Expense orders use
 * PayMethodPresenter and the rest use PayInfoPresenter, and the result fills the list that the
 * matching selection dialog shows. A chosen method leads to the offline payment screen, the WeChat
 * pay presenter or a password dialog, whose request goes to PhpPayPresenter or
 * UpOrderPayPresenter. Nearly every successful action reloads the detail and posts LiveEventBus
 * events so other pages refresh.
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
import com.misalix.function.agent.ComPurchaseGoodsAct;
import com.misalix.function.my.ModifyPayPasswordStep1;
import com.misalix.function.pay.OfflinePayActivity;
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

/**
 * 订单详情
 */
public class OrderDetailAct extends BaseActivity implements
        OrderDetailContract.IView, IPayInfoView, PhpPayContract.IView, OrderOperateContract.OrderOperateView, PhpOrderOperateContract.PhpOrderOperateView, WechatPayContract.IView, PayMethodContract.IView, UpOrderPayContract.IView {
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    @BindView(R.id.layout_address)
    RelativeLayout layoutAddress;
    @BindView(R.id.rv_order)
    RecyclerView rvOrder;
    @BindView(R.id.rv_pic)
    RecyclerView rvPic;
    @BindView(R.id.tv_total_desc)
    TextView totalDesc;
    @BindView(R.id.tv_margin_desc)
    TextView tvMarginDesc;
    @BindView(R.id.tv_margin)
    TextView tvMargin;
    @BindView(R.id.iv_order_icon)
    ImageView ivOrderIcon;
    @BindView(R.id.tv_order_countdown)
    TextView tvOrderCountdown;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.tv_order_depot)
    TextView tvOrderDepot;
    @BindView(R.id.tv_order_name_phone)
    TextView tvOrderNamePhone;
    @BindView(R.id.tv_order_address)
    TextView tvOrderAddress;
    @BindView(R.id.tv_order_shipping_method)
    TextView tvOrderShippingMethod;
    @BindView(R.id.tv_order_shipping_method_content)
    TextView tvOrderShippingMethodContent;
    @BindView(R.id.tv_order_freight)
    TextView tvOrderFreight;
    @BindView(R.id.tv_order_freight_content)
    TextView tvOrderFreightContent;
    @BindView(R.id.tv_order_relief)
    TextView tvOrderRelief;
    @BindView(R.id.tv_order_relief_content)
    TextView tvOrderReliefContent;
    @BindView(R.id.tv_order_buyer)
    TextView tvOrderBuyer;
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
    @BindView(R.id.tv_order_no_copy)
    TextView tvOrderNoCopy;
    @BindView(R.id.tv_order_create_time)
    TextView tvOrderCreateTime;
    @BindView(R.id.layout_root)
    RelativeLayout layoutRoot;
    @BindView(R.id.tv_bottom_right)
    TextView tvBottomRight;
    @BindView(R.id.tv_bottom_center)
    TextView tvBottomCenter;
    @BindView(R.id.tv_bottom_left)
    TextView tvBottomLeft;
    @BindView(R.id.tv_order_more)
    TextView tvOrderMore;
    @BindView(R.id.tv_order_type_desc)
    TextView tv_order_type_desc;
    @BindView(R.id.tv_order_type_name)
    TextView tv_order_type_name;

    private String orderNo;
    private int status;
    /**
     * Milliseconds left on the payment countdown. It starts equal to totalTime, is updated on each
     * tick, and is passed to the payment dialogs as the time remaining.
     */
    private long time;
    /**
     * Remaining payment time in milliseconds when the detail was loaded, clamped to zero; the
     * countdown is built from this value.
     */
    private long totalTime;
    private String useReplenish;
    /**
     * Read from the intent but not consulted anywhere in this activity.
     */
    private boolean fromOrderQueryAct;
    private boolean fromPurchaseGoodsAct;
    /**
     * When set by the caller, each successful load of the payment methods opens the matching
     * selection dialog immediately.
     */
    private boolean isOpenPay;
    private Unbinder mUnbinder;
    /**
     * Methods for regular orders, filled by successPM(List); cleared and refilled in place so the
     * dialog builder always gets the same list instance.
     */
    private List<PayMethodRespModel> payMethodList;
    /**
     * Methods for expense orders, filled by successPM(int, List) and shown by
     * showNewPayMethodDialog.
     */
    private List<NewPayMethodRespModel> newPayMethodList;
    private double payMoney;
    private BigDecimal payPrice;
    /**
     * Password from the last password dialog, kept so successVerify can put it into the
     * PayOrderReqModel it sends.
     */
    private String payPassWord;
    /**
     * Zero means no order type came in the intent, and initData then takes it from the loaded
     * detail.
     */
    private int orderType;
    private int type;
    private PayInfoPresenter payInfoPresenter;
    /**
     * Code of the method picked in the last selection dialog; successVerify reuses it when
     * building the payment request.
     */
    private String payMethodCode;
    private PhpPayPresenter phpPayPresenter;
    private String purchaser;
    /**
     * Operation code behind the centre button ("cancel" or "confirm"), set in initData and read by
     * onViewClicked to decide what a tap does.
     */
    private String centerStatus;
    /**
     * Operation code behind the right button ("payment" or "confirmShip").
     */
    private String rightStatus;
    /**
     * Operation code behind the left button; only "invalid" is ever assigned.
     */
    private String leftStatus;
    private CountDownTimer timer;
    private SimpleDateFormat sdf;
    private ClipboardManager myClipboard;
    private ClipData myClip;
    /**
     * Password dialog that sent the last payment request, kept so successPay can close it once
     * payment succeeds.
     */
    private DialogInterface dialogInterface;
    private BigDecimal bond;
    private OrderOperatePresenterImpl mOrderOperatePresenter;
    private PhpOrderOperatePresenterImpl mPhpOrderOperatePresenter;
    private int shipperLevelId;
    private int showPrompt;
    private OrderDetailPresenter orderDetailPresenter;
    private Drawable drawableShow;
    private Drawable drawableHide;
    /**
     * True while the item list shows every item, false while it shows only the first two.
     */
    private boolean isShow;
    private PayMethodPresenter payMethodPresenter;
    private WechatPayPresenter wechatPayPresenter;
    /**
     * Chooses the payment path: expense orders use the new method list, the new dialog and
     * UpOrderPayPresenter.
     */
    private boolean expenseOrder;
    private UpOrderPayPresenter upOrderPayPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.order_detail);
        // Extras are optional; without them orderNo stays null, and the detail request below is
        // sent with null.
        if (getIntent() != null && getIntent().getExtras() != null) {
            orderNo = getIntent().getExtras().getString("orderNo");
            type = getIntent().getExtras().getInt("type");
            orderType = getIntent().getExtras().getInt("orderType", 0);
            fromOrderQueryAct = getIntent().getExtras().getBoolean("fromOrderQueryAct");
            fromPurchaseGoodsAct = getIntent().getExtras().getBoolean("fromPurchaseGoodsAct");
            isOpenPay = getIntent().getExtras().getBoolean("isOpenPay");
        }
        // Compound drawables need bounds before setCompoundDrawables will draw them, which is why
        // both icons get bounds from their own minimum size.
        drawableShow = getResources().getDrawable(R.mipmap.img_show);
        drawableHide = getResources().getDrawable(R.mipmap.img_hide);
        drawableShow.setBounds(0, 0, drawableShow.getMinimumWidth(), drawableShow.getMinimumHeight());
        drawableHide.setBounds(0, 0, drawableHide.getMinimumWidth(), drawableHide.getMinimumHeight());
        payMethodList = new ArrayList<>();
        newPayMethodList = new ArrayList<>();
        upOrderPayPresenter = new UpOrderPayPresenter(this);
        payMethodPresenter = new PayMethodPresenter(this);
        wechatPayPresenter = new WechatPayPresenter(this);
        phpPayPresenter = new PhpPayPresenter(this);
        orderDetailPresenter = new OrderDetailPresenter(this);
        // The first load shows the full loading dialog. Later reloads mostly use the normal
        // loading dialog, and successOrderDetail dismisses both.
        if (NetworkUtils.isNetwork(this)) {
            showLoadingDialog();
            orderDetailPresenter.getOrderDetails(orderNo);
        } else {
            showNoNetWork();
        }
        payInfoPresenter = new PayInfoPresenter(this);
        mOrderOperatePresenter = new OrderOperatePresenterImpl(this);
        mPhpOrderOperatePresenter = new PhpOrderOperatePresenterImpl(this);
        // Closes any open ComPurchaseGoodsAct screen through the app's activity stack.
        AppManager.Companion.getInstance().killActivity(ComPurchaseGoodsAct.class);

        // Observers are tied to this activity's lifecycle. Every OFFLINE_SUCCESS event reloads the
        // detail, but only a value other than "cancel" also shows the result dialog; successCancel
        // posts "cancel" itself, so a cancel here only reloads.
        LiveEventBus.get("OFFLINE_SUCCESS", String.class).observe(this, str -> {
            showNormalLoadingDialog(R.string.loading);
            orderDetailPresenter.getOrderDetails(orderNo);
            if (!str.equals("cancel")) {
                // Skips the dialog if the activity class is no longer live, so no dialog is built
                // on a screen that is gone.
                if (!AppManager.Companion.getInstance().activityClassIsLive(OrderDetailAct.class)) {
                    return;
                }
                new PayResultDialog.Builder(OrderDetailAct.this)
                        .setMessage(5, "快去通知出货人，进行审核通过吧")
                        .setPositiveButton((dialog, which) -> {
                            dialog.dismiss();
                            orderDetailPresenter.getOrderDetails(orderNo);
                        })
                        .show();
            }
        });

        // A successful WeChat payment is reported only through this event, and it simply reloads
        // the detail to show the new status.
        LiveEventBus.get("WECHAT_PAY_SUCCESS", String.class).observe(this, str -> {
            showNormalLoadingDialog(R.string.loading);
            orderDetailPresenter.getOrderDetails(orderNo);
        });
    }

    /**
     * Fills every view from a freshly loaded detail and can be called many times, once per reload.
     * It resets the bottom buttons and the item list each time, and it starts a countdown for
     * unpaid orders that still have time left.
     */
    private void initData(OrderDetailRespModel data) {
        expenseOrder = data.isExpenseOrder();
        // The margin row is only ever made visible here and never hidden again, so it stays
        // visible once shown.
        if (expenseOrder) {
            tvMarginDesc.setVisibility(View.VISIBLE);
            tvMargin.setVisibility(View.VISIBLE);
        }

        useReplenish = data.getUseReplenish();
        payMoney = data.getTotalPrice();
        shipperLevelId = data.getShipperLevelId();
        if (!StringUtils.isBlank(data.getPurchaseOrderTypeDesc())) {
            tv_order_type_desc.setText(data.getPurchaseOrderTypeDesc());
            tv_order_type_desc.setVisibility(View.VISIBLE);
            tv_order_type_name.setVisibility(View.VISIBLE);
        }
        totalDesc.setText(data.getTotalDesc());

        // Remaining payment time is intervalTime minus the parsed create time, clamped at zero.
        // For example, an intervalTime 90,000 larger than the parsed create time gives 90,000 ms
        // (1:30), while a zero or negative difference gives 0 and no countdown starts.
        time = totalTime = ((data.getIntervalTime() - TimeUtils.stringToLong(data.getCreateTime())) > 0) ? (data.getIntervalTime() - TimeUtils.stringToLong(data.getCreateTime())) : 0;
        status = data.getStatus();
        // A status description equal to the one the switches below label as case 5 forces status
        // 5, whatever numeric status the server sent.
        if (data.getStatusDesc().equals("已调拨")) {
            status = 5;
        }

        if (orderType == 0) {
            orderType = data.getOrderType();
        }
        purchaser = data.getUserName();
        showPrompt = data.getShow_prompt();
        // new BigDecimal(double) keeps the double's exact binary value, but the two-decimal format
        // below hides the difference on screen. payPrice goes through String.valueOf first, so it
        // keeps the short decimal form instead.
        bond = new BigDecimal(data.getBond());
        tvMargin.setText(new DecimalFormat("¥#,##0.00").format(bond));
        payPrice = new BigDecimal(String.valueOf(data.getPayPrice()));

        // All three buttons are hidden first, so a reload whose operation list has fewer entries
        // leaves no stale button behind.
        tvBottomLeft.setVisibility(View.GONE);
        tvBottomRight.setVisibility(View.GONE);
        tvBottomCenter.setVisibility(View.GONE);
        List<OrderDetailRespModel.OprListBean> oprList = data.getOprList();
        if (oprList != null && !oprList.isEmpty()) {
            layoutBottom.setVisibility(View.VISIBLE);

            // Each operation code maps to a fixed button. If two entries map to the same button,
            // the later one wins its label and code. The left button always shows a fixed label
            // instead of the server's description.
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
        tvOrderType.setText(data.getStatusDesc());
        tvOrderCountdown.setVisibility(View.GONE);
        // Order numbers starting with "ZT" use a different status-to-icon mapping and also show
        // the shipping method row. For example, status 4 shows the not-shipped icon for a "ZT"
        // order but the confirmed icon otherwise.
        if (orderNo.startsWith("ZT")) {
            switch (status) {
                case 0:
                    //已取消
                    ivOrderIcon.setImageResource(R.mipmap.img_order_cancel);
                    break;
                case 1:
                    //未支付
                    if (totalTime > 0) {
                        initCountdown();
                        tvOrderCountdown.setVisibility(View.VISIBLE);
                    }
                    ivOrderIcon.setImageResource(R.mipmap.img_order_wait_pay);
                    break;
                case 2:
                case 6:
                case 8:
                // Status 2, 6, 8 and any status not listed elsewhere share the confirmed icon. In
                // a Java switch the position of default does not matter, because each group ends
                // in break.
                default:
                    ivOrderIcon.setImageResource(R.mipmap.img_order_sure);
                    break;
                // Status 3 falls through into 7 and 9, so all three show the awaiting-review icon.
                case 3:
                    //待审核
                case 7:
                case 9:
                    ivOrderIcon.setImageResource(R.mipmap.img_order_wait_check);
                    break;
                case 4:
                    //未发货
                    ivOrderIcon.setImageResource(R.mipmap.img_order_no_shiped);
                    break;
                case 5:
                    //已调拨
                    ivOrderIcon.setImageResource(R.mipmap.img_order_have_shiped);
                    break;
            }
            tvOrderShippingMethod.setVisibility(View.VISIBLE);
            tvOrderShippingMethodContent.setVisibility(View.VISIBLE);
            tvOrderShippingMethod.setText(data.getDeliveryMethod());
        } else {
            // For orders not starting with "ZT", unlisted statuses keep whatever icon the layout
            // or an earlier load set.
            switch (status) {
                case 0:
                    //已取消
                    ivOrderIcon.setImageResource(R.mipmap.img_order_cancel);
                    break;
                case 1:
                    //未支付
                    if (totalTime > 0) {
                        initCountdown();
                        tvOrderCountdown.setVisibility(View.VISIBLE);
                    }
                    ivOrderIcon.setImageResource(R.mipmap.img_order_wait_pay);
                    break;
                case 4:
                    ivOrderIcon.setImageResource(R.mipmap.img_order_sure);
                    break;
                case 5:
                    //已调拨
                    ivOrderIcon.setImageResource(R.mipmap.img_order_transfered);
                    break;
                case 3:
                    //待审核
                    ivOrderIcon.setImageResource(R.mipmap.img_order_wait_check);
                    break;
                default:
                    break;
            }
        }


        // A non-blank province is taken to mean a delivery address exists; only then are the
        // address, freight and discount rows shown. Otherwise a fixed depot text is shown in their
        // place.
        if (!StringUtils.isBlank(data.getReceiverProvince())) {
            tvOrderDepot.setVisibility(View.GONE);
            layoutAddress.setVisibility(View.VISIBLE);
            tvOrderNamePhone.setText(String.format("%s %s", data.getReceiverName(), data.getReceiverMobile()));
            tvOrderAddress.setText(String.format("%s%s%s%s",
                    data.getReceiverProvince(),
                    data.getReceiverCity(),
                    data.getReceiverCounty(),
                    data.getReceiverAddress()));

            tvOrderFreight.setVisibility(View.VISIBLE);
            tvOrderRelief.setVisibility(View.VISIBLE);
            tvOrderFreightContent.setVisibility(View.VISIBLE);
            tvOrderReliefContent.setVisibility(View.VISIBLE);
            tvOrderFreight.setText(new DecimalFormat("¥#,##0.00").format(data.getFreightPrice()));
            // The minus sign is a literal in the pattern, so a discount of 12.5 shows as
            // "-¥12.50".
            tvOrderRelief.setText(new DecimalFormat("-¥#,##0.00").format(data.getDiscountPrice()));
        } else {
            tvOrderDepot.setVisibility(View.VISIBLE);
            tvOrderDepot.setText("云仓库寄存");
        }

        tvOrderBuyer.setText(String.format("购买人：%s", data.getUserName()));
        tvOrderProvider.setText(String.format("出货人：%s", data.getShipperName()));

        tvOrderCount.setText(String.valueOf(data.getGoodsNum()));
        tvOrderTotalNum.setText(new DecimalFormat("¥#,##0.00").format(data.getGoodsAllPrice()));
        tvOrderPayMoney.setText(new DecimalFormat("¥#,##0.00").format(payMoney));

        tvOrderNo.setText(data.getOrderNo());
        tvOrderCreateTime.setText(data.getCreateTime());

        List<OrderDetailRespModel.OrderItemsBean> orderList = new ArrayList<>();
        isShow = false;
        // At most two items are shown at first. With 5 items the list holds items 0 and 1, and the
        // label reads that 3 more remain.
        if (data.getOrderItems().size() <= 2) {
            tvOrderMore.setVisibility(View.GONE);
            orderList.addAll(data.getOrderItems());
        } else {
            tvOrderMore.setText(String.format("还有%s件商品", (data.getOrderItems().size() - 2)));
            tvOrderMore.setCompoundDrawables(null, null, drawableShow, null);
            tvOrderMore.setVisibility(View.VISIBLE);
            orderList.add(data.getOrderItems().get(0));
            orderList.add(data.getOrderItems().get(1));
        }
        // Vertical scrolling is turned off so the list lays out at full height inside the page's
        // own scrolling.
        rvOrder.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The adapter holds orderList itself, so the toggle below can change that list in place
        // and just call notifyDataSetChanged.
        CommonRecycleviewAdapter adapter = new CommonRecycleviewAdapter<OrderDetailRespModel.OrderItemsBean>(orderList, this, R.layout.item_item_order_query_fragment) {
            @Override
            protected void onBindView(RecycleViewHolder holder, int position) {
                ImageView ivPic = holder.getView(R.id.iv_order_picture);
                TextView tvTitle = holder.getView(R.id.tv_order_title);
                TextView tvPerPrice = holder.getView(R.id.tv_per_price);
                TextView tvNum = holder.getView(R.id.tv_order_num);


                GlideUtils.showImageView(mContext, orderList.get(position).getGoodsImg(), ivPic, 0, RoundedCornersTransformation.CornerType.ALL);
                tvTitle.setText(orderList.get(position).getGoodsName());
                tvPerPrice.setText(new DecimalFormat("¥#,##0.00").format(orderList.get(position).getPrice()));
                tvNum.setText(String.format("x %s", orderList.get(position).getNum()));
            }
        };
        rvOrder.setAdapter(adapter);

        // Vouchers are shown in a four-column grid that does not scroll. Tapping a picture opens
        // the large-image viewer at that index, with the whole voucher list.
        if (data.getVoucherList() != null && data.getVoucherList().size() > 0) {
            rvPic.setVisibility(View.VISIBLE);
            rvPic.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            rvPic.setAdapter(new CommonRecycleviewAdapter<String>(data.getVoucherList(), this, R.layout.item_item_php_order_detail_pic) {
                @Override
                protected void onBindView(RecycleViewHolder holder, int position) {
                    ImageView ivPic = holder.getView(R.id.iv_order_pic);

                    GlideUtils.showImageView(OrderDetailAct.this, data.getVoucherList().get(position), ivPic, 0, RoundedCornersTransformation.CornerType.ALL);

                    ivPic.setOnClickListener(v -> CheckBigImageUtils.checkBigImage(OrderDetailAct.this, data.getVoucherList(), position, rvPic, R.id.iv_order_pic, false));
                }
            });
        }

        // The clipboard data is built only when the copy button is visible; otherwise both fields
        // stay null and both copy paths do nothing. Each reload rebuilds the clip from the order
        // number then on screen.
        if (tvOrderNoCopy.getVisibility() == View.VISIBLE) {
            myClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            myClip = ClipData.newPlainText("text", tvOrderNo.getText().toString());
        }

        // Returning false leaves the long click unconsumed, so other long-click handling on the
        // view still runs.
        tvOrderNo.setOnLongClickListener(v -> {
            if (myClipboard != null && myClip != null) {
                myClipboard.setPrimaryClip(myClip);
                ToastUtils.showShortCenterToast("订单编号复制成功");
            }
            return false;
        });

        // This toggle is reachable only when the "more" label is visible, which needs at least
        // three items, so indexes 0 and 1 exist. A tap while collapsed loads every item and
        // switches to the hide icon and "收起"; a tap while expanded goes back to two items and the
        // remaining count.
        tvOrderMore.setOnClickListener(v -> {
            orderList.clear();
            if (!isShow) {
                orderList.addAll(data.getOrderItems());
            } else {
                orderList.add(data.getOrderItems().get(0));
                orderList.add(data.getOrderItems().get(1));
            }
            adapter.notifyDataSetChanged();
            isShow = !isShow;
            tvOrderMore.setCompoundDrawables(null, null, isShow ? drawableHide : drawableShow, null);
            tvOrderMore.setText(isShow ? "收起" : String.format("还有%s件商品", (data.getOrderItems().size() - 2)));
        });
    }

    /**
     * Handles the copy button and the three action buttons. A tap that DoubleClickUtils.check
     * flags as too quick is ignored, and each action button then branches on the operation code
     * initData stored for it.
     */
    @OnClick({R.id.tv_order_no_copy, R.id.tv_bottom_left, R.id.tv_bottom_center, R.id.tv_bottom_right})
    public void onViewClicked(View view) {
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
                // Rejecting calls cancelOrder on the operation presenter, not on the detail
                // presenter; its result arrives in onCancelOrder.
                if (leftStatus.equals("invalid")) {
                    new CustomDialog.Builder(this)
                            .setTitle("提示")
                            .setContent("确认要拒绝订单吗？")
                            .setLeftRightStr(getString(R.string.i_am_thinking), "确认并拒绝")
                            .setPositiveButton((dialog, which) -> {
                                mOrderOperatePresenter.cancelOrder(orderNo);
                                dialog.dismiss();
                            })
                            .show();
                }
                break;
            case R.id.tv_bottom_center:
                // Cancelling goes through the detail presenter with 0 as the second argument, and
                // the result arrives in successCancel. The network is checked before the request,
                // and the dialog stays open when there is no network.
                if (centerStatus.equals("cancel")) {
                    new PayResultDialog.Builder(OrderDetailAct.this)
                            .setMessage(4, "是否取消订单")
                            .setNegativeButton((dialog, which) -> dialog.dismiss())
                            .setPositiveButton((di, pos) -> {
                                if (NetworkUtils.isNetwork(this)) {
                                    di.dismiss();
                                    orderDetailPresenter.cancelOrder(orderNo, 0);
                                } else {
                                    ToastUtils.showShortToast(getResources().getString(R.string.net_error));
                                }
                            })
                            .show();
                } else if (centerStatus.equals("confirm")) {
                    new CustomDialog.Builder(OrderDetailAct.this)
                            .setTitle("确认订单")
                            .setContent("确认订单，会自动向上级生成采购订单")
                            .setLeftRightStr(getString(R.string.i_am_thinking), "确认并提交")
                            .setPositiveButton((dialog, which) -> {
                                // Confirmation goes through the operation presenter, and its
                                // result arrives in onOrderConfirmed.
                                mOrderOperatePresenter.orderConfirmed(orderNo);
                                dialog.dismiss();
                            })
                            .show();
                }
                break;
            case R.id.tv_bottom_right:
                // Expense orders use the new method list and dialog; all others use the regular
                // ones. Each list is empty until the matching successPM has run.
                if (rightStatus.equals("payment")) {
                    if (expenseOrder) {
                        showNewPayMethodDialog();
                    } else{
                        showPayMethodDialog();
                    }
                } else if (rightStatus.equals("confirmShip")) {
                    new CustomDialog.Builder(OrderDetailAct.this)
                            .setTitle(String.format(getString(R.string.order_sure_ship_ask), purchaser))
                            .setLeftRightStr(getString(R.string.think_again), getString(R.string.sure))
                            .setPositiveButton((dialog, which) -> {
                                // Confirm shipment sends a JSON array with one entry for this
                                // order, and passes type both as the request's type argument and
                                // inside the entry. The result arrives in onPhpConfirmDelivery.
                                List<ConfirmDeliveryReqModel> list = new ArrayList<>();
                                list.add(new ConfirmDeliveryReqModel(orderNo, type));
                                mPhpOrderOperatePresenter.phpConfirmDelivery(String.valueOf(type), new Gson().toJson(list));
                                dialog.dismiss();
                            })
                            .show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Payment method picker for regular orders. The selected code decides the path: offline goes
     * to another screen, WeChat goes to its presenter, and any other code asks for the pay
     * password first.
     */
    private void showPayMethodDialog() {
        // Returns without a dialog if the activity class is no longer live; successPM may call
        // this after a network reply.
        if (!AppManager.Companion.getInstance().activityClassIsLive(OrderDetailAct.class)) {
            return;
        }

        new SelectPayTypeDialog.Builder(OrderDetailAct.this)
                .setData(payMethodList)
                .setMoney(payMoney, time)
                .setClose((dialog, i) -> {
                    new PayResultDialog.Builder(OrderDetailAct.this)
                            .setMessage(3, "是否放弃本次付款")
                            .setNegativeButton((dialog1, which) -> {
                                dialog1.dismiss();
                                dialog.dismiss();
                            })
                            .setPositiveButton((dialog12, i1) -> dialog12.dismiss())
                            .show();
                })
                .setSelect((dialog, payMethodCode) -> {
                    dialog.dismiss();
                    this.payMethodCode = payMethodCode;
                    if (payMethodCode.equals("OFFLINE")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("OrderNo", orderNo);
                        bundle.putString("PayMethodCode", this.payMethodCode);
                        // The offline screen and the password request use the same type mapping:
                        // order type 1 becomes 4 and every other order type becomes 5.
                        bundle.putInt("Type", orderType == 1 ? 4 : 5);
                        bundle.putDouble("PayMoney", payMoney);
                        bundle.putInt("ShipperLevelId", shipperLevelId);
                        goToActivity(OfflinePayActivity.class, bundle);
                    } else if (this.payMethodCode.equals("APPWEIXIN")) {
                        //微信支付
                        if (!DoubleClickUtils.check()) {
                            wechatPayPresenter.wechatPay(orderNo);
                        }
                    } else {
                        new InputPayPassDialog.Builder(OrderDetailAct.this)
                                .setSelect((dialogInterface, payPassWord) -> {
                                    if (NetworkUtils.isNetwork(this)) {
                                        // The password dialog and the password are kept so that
                                        // successPay can close the dialog and successVerify can
                                        // resend the password.
                                        this.dialogInterface = dialogInterface;
                                        this.payPassWord = payPassWord;
                                        phpPayPresenter.phpPayOrder(payPassWord, payMethodCode, String.valueOf(orderType == 1 ? 4 : 5), orderNo, null);
                                    } else {
                                        ToastUtils.showShortToast(getResources().getString(R.string.net_error));
                                    }
                                })
                                .setData(Arrays.asList(getResources().getStringArray(R.array.number)), Arrays.asList(getResources().getStringArray(R.array.english_letter)))
                                .setClose((dialog1, i) -> {
                                    new PayResultDialog.Builder(OrderDetailAct.this)
                                            .setMessage(3, "是否放弃本次付款")
                                            .setNegativeButton((dialog11, which) -> {
                                                dialog11.dismiss();
                                                dialog1.dismiss();
                                            })
                                            .setPositiveButton((dialog12, which) -> dialog12.dismiss())
                                            .show();
                                })
                                .show();
                    }
                })
                .show();
    }

    /**
     * 消费订单 新 支付方式
     */
    private void showNewPayMethodDialog() {
        // Returns without a dialog if the activity class is no longer live, the same guard as the
        // regular picker.
        if (!AppManager.Companion.getInstance().activityClassIsLive(OrderDetailAct.class)) {
            return;
        }
        // Same flow as showPayMethodDialog. The differences are that the offline screen gets the
        // raw order type, and the password path builds an ExpenseOrderPayReqModel for
        // UpOrderPayPresenter instead of calling PhpPayPresenter.
        new SelectNewPayTypeDialog.Builder(OrderDetailAct.this)
                .setData(newPayMethodList)
                .setMoney(payMoney, time)
                .setClose((dialog, i) -> {
                    new PayResultDialog.Builder(OrderDetailAct.this)
                            .setMessage(3, "是否放弃本次付款")
                            .setNegativeButton((dialog1, which) -> {
                                dialog1.dismiss();
                                dialog.dismiss();
                            })
                            .setPositiveButton((dialog12, i1) -> dialog12.dismiss())
                            .show();
                })
                .setSelect((dialog, payMethodCode) -> {
                    dialog.dismiss();
                    this.payMethodCode = payMethodCode;
                    if (payMethodCode.equals("OFFLINE")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("OrderNo", orderNo);
                        bundle.putString("PayMethodCode", this.payMethodCode);
                        bundle.putInt("Type", orderType);
                        bundle.putDouble("PayMoney", payMoney);
                        bundle.putInt("ShipperLevelId", shipperLevelId);
                        goToActivity(OfflinePayActivity.class, bundle);
                    } else if (this.payMethodCode.equals("APPWEIXIN")) {
                        //微信支付
                        if (!DoubleClickUtils.check()) {
                            wechatPayPresenter.wechatPay(orderNo);
                        }
                    } else {
                        new InputPayPassDialog.Builder(OrderDetailAct.this)
                                .setSelect((dialogInterface, payPassWord) -> {
                                    if (NetworkUtils.isNetwork(this)) {
                                        this.dialogInterface = dialogInterface;
                                        this.payPassWord = payPassWord;


                                        ExpenseOrderPayReqModel expenseOrderPayReqModel = new ExpenseOrderPayReqModel();
                                        expenseOrderPayReqModel.attachments = new ArrayList<>();
                                        expenseOrderPayReqModel.clientType = 2;
                                        expenseOrderPayReqModel.password = payPassWord;
                                        expenseOrderPayReqModel.orderNo = orderNo;
                                        // Channel mapping: "WALLET" gives 2, "SPECIALWALLET" gives
                                        // 3, and any other code that reaches this branch gives 4.
                                        expenseOrderPayReqModel.payChannel = payMethodCode.equals("WALLET") ? 2 : payMethodCode.equals("SPECIALWALLET") ? 3 : 4;

                                        upOrderPayPresenter.upOrderPay(expenseOrderPayReqModel);

                                    } else {
                                        ToastUtils.showShortToast(getResources().getString(R.string.net_error));
                                    }
                                })
                                .setData(Arrays.asList(getResources().getStringArray(R.array.number)), Arrays.asList(getResources().getStringArray(R.array.english_letter)))
                                .setClose((dialog1, i) -> {
                                    new PayResultDialog.Builder(OrderDetailAct.this)
                                            .setMessage(3, "是否放弃本次付款")
                                            .setNegativeButton((dialog11, which) -> {
                                                dialog11.dismiss();
                                                dialog1.dismiss();
                                            })
                                            .setPositiveButton((dialog12, which) -> dialog12.dismiss())
                                            .show();
                                })
                                .show();
                    }
                })
                .show();
    }

    /**
     * Starts a one-second countdown over totalTime. Each tick stores the remaining time in time
     * and shows it, and the end of the countdown cancels the order through the detail presenter.
     */
    private void initCountdown() {
        sdf = new SimpleDateFormat("HH:mm:ss");
        // The remaining milliseconds are formatted as a date in GMT so the pattern reads as a
        // duration. For example, 3,723,000 ms shows as 01:02:03; a span of 24 hours or more wraps,
        // because HH only runs from 00 to 23.
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        // The first tick arrives slightly below the total and the format drops fractions of a
        // second. The extra 50 ms lets the display start at the full time, for example 00:10:00
        // rather than 00:09:59 for 600,000 ms.
        timer = new CountDownTimer(totalTime + 50, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                time = millisUntilFinished;
                Date date = new Date(millisUntilFinished);
                tvOrderCountdown.setText(String.format("%s 后未支付，订单自动取消", sdf.format(date)));
            }

            @Override
            public void onFinish() {
                timer.cancel();
                // When time runs out the order is cancelled with the same call as the cancel
                // button, so successCancel reloads the detail and refreshes the other pages.
                orderDetailPresenter.cancelOrder(orderNo, 0);
            }
        };
        timer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        // The timer is cancelled so no tick writes to views after ButterKnife has unbound them.
        if (timer != null) {
            timer.cancel();
        }
        if (myClipboard != null && myClip != null) {
            myClipboard = null;
            myClip = null;
        }
    }

    @Override
    public void successPM(List<PayMethodRespModel> data) {
        payMethodList.clear();
        if (data != null && !data.isEmpty()) {
            payMethodList.addAll(data);
            if (isOpenPay) {
                showPayMethodDialog();
            }
        }
    }

    @Override
    public void successPM(int type, List<NewPayMethodRespModel> data) {
        newPayMethodList.clear();
        if (data != null && !data.isEmpty()) {
            newPayMethodList.addAll(data);
            if (isOpenPay) {
                showNewPayMethodDialog();
            }
        }
    }

    @Override
    public void failPM(String errMsg) {
        ToastUtils.showShortCenterToast(errMsg);
    }

    @Override
    public void successVerify(int code, String message) {
        dismissNormalLoadingDialog();
        if (code == 200) {
            PayOrderReqModel payOrderReqModel = new PayOrderReqModel();
            payOrderReqModel.setOrderNo(orderNo);
            payOrderReqModel.setType(orderType);
            payOrderReqModel.setPayPassword(payPassWord);
            payOrderReqModel.setPayMethodCode(payMethodCode);

            payInfoPresenter.payOrder(payOrderReqModel);
        } else if (code == 100504) {
            ToastUtils.showShortCenterToast(message);
        } else if (code == 100503) {
            new PayResultDialog.Builder(this)
                    .setMessage(1, "密码输错3次 已冻结")
                    .setNegativeButton((dialog, which) -> dialog.dismiss())
                    .setPositiveButton((dialog, which) -> {
                        dialog.dismiss();
                        goToActivity(ModifyPayPasswordStep1.class);
                    })
                    .show();
        }
    }

    @Override
    public void failVerify(String message) {
        dismissNormalLoadingDialog();
        if (!StringUtils.isBlank(message)) {
            ToastUtils.showShortCenterToast(message);
        }
    }

    @Override
    public void successPay(int code, String message) {
        dismissNormalLoadingDialog();
        if (timer != null) {
            timer.cancel();
        }
        if (code == 200) {
            setResult(1001);

            orderDetailPresenter.getOrderDetails(orderNo);


            if (dialogInterface != null) {
                dialogInterface.dismiss();
            }

            new PayResultDialog.Builder(OrderDetailAct.this)
                    .setMessage(5, "快去通知出货人，进行审核通过吧")
                    .setPositiveButton((dialog, which) -> {
                        dialog.dismiss();
                        orderDetailPresenter.getOrderDetails(orderNo);
                    })
                    .show();
        }
    }

    @Override
    public void failPay(String message) {
        dismissNormalLoadingDialog();
        if (!StringUtils.isBlank(message)) {
            ToastUtils.showShortCenterToast(message);
        }
    }

    @Override
    public void onOrderModifyPaymentMethod(BaseModel model) {

    }

    @Override
    public void successOrderDetail(int code, OrderDetailRespModel data) {
        if (timer != null) {
            timer.cancel();
        }
        dismissNormalLoadingDialog();
        dismissLoadingDialog();
        showContentView();
        if (code == 200 && data != null) {
            initData(data);
            //刷新代理升级
            LiveEventBus.get("REFRESH_AGENT_UPGRADE").post("");
            // Payment methods are fetched only for status 1, and not when the only allowed
            // operation is "cancel"; the fetch then follows the expense or regular path.
            if (data.getStatus() != 1) {
                return;
            }
            if (data.getOprList() != null && data.getOprList().size() == 1 && data.getOprList().get(0).getOperate().equals("cancel")) {
                return;
            }
            //支付方式不一样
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

    @Override
    public void successCancel(int code, int type) {
        LiveEventBus.get("REFRESH_AGENT_UPGRADE").post("");
        setResult(1001);
        orderDetailPresenter.getOrderDetails(orderNo);
        LiveEventBus.get("refresh_order_confirmed_page").post(2);
        LiveEventBus.get("OFFLINE_SUCCESS").post("cancel");
        LiveEventBus.get("refresh_offline_payment_un_page").post("cancel");
        dismissNormalLoadingDialog();
    }

    /**
     * Result of the confirm action: a success toast and a reload on code 200, otherwise the server
     * message as a toast.
     */
    @Override
    public void onOrderConfirmed(BaseModel baseModel) {
        if (baseModel.getCode() == 200) {
            ToastUtils.showShortCenterToast("操作成功");
            orderDetailPresenter.getOrderDetails(orderNo);
            LiveEventBus.get("refresh_order_confirmed_page").post(2);
        } else {
            ToastUtils.showShortCenterToast(baseModel.getMessage());
        }
    }

    @Override
    public void onPhpOrderConfirmed(String type, PhpOrderConfirmRespModel data) {
        orderDetailPresenter.getOrderDetails(orderNo);
        LiveEventBus.get("refresh_order_confirmed_page").post(2);
    }

    @Override
    public void onPhpConfirmDelivery(String type) {
        orderDetailPresenter.getOrderDetails(orderNo);
        LiveEventBus.get("refresh_order_confirmed_page").post(2);
    }

    @Override
    public void onCancelOrder(BaseModel baseModel) {
        if (baseModel.getCode() == 200) {
            orderDetailPresenter.getOrderDetails(orderNo);
            LiveEventBus.get("refresh_order_confirmed_page").post(2);
        } else {
            ToastUtils.showShortCenterToast(baseModel.getMessage());
        }
        dismissNormalLoadingDialog();
    }

    @Override
    public void fail(String message) {
        dismissNormalLoadingDialog();
        dismissLoadingDialog();
    }

    @Override
    public void failWechatPay(String msg) {
        ToastUtils.showShortCenterToast(msg);
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        if (NetworkUtils.isNetwork(this)) {
            if (!DoubleClickUtils.check()) {
                showLoadingDialog();
                orderDetailPresenter.getOrderDetails(orderNo);
            }
        }
    }

    @Override
    public void serviceError500() {
        super.serviceError500();
        if (!DoubleClickUtils.check()) {
            orderDetailPresenter.getOrderDetails(orderNo);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
