/*
 * Shows one exchange order, found by the "orderNo" extra, and lets the user act on it. onCreate
 * asks ExOrderDetailPresenter for the order, and the reply arrives in success, which passes it to
 * initData. initData fills the status icon, the original and substitute item lists, the amounts
 * and the bottom action buttons. Clicks on those buttons go through onViewClicked to a WeChat
 * payment request or a cancel request. Cancel, pay and event-bus results all end by reloading the
 * detail. Fields such as rightStatus, payMoney, orderType and time carry state from the last
 * loaded order into these handlers.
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
import com.misalix.function.my.ModifyPayPasswordStep1;
import com.misalix.model.req.PayOrderReqModel;
import com.misalix.model.resp.ExchangeOrderDetailRespModel;
import com.misalix.model.resp.PayMethodRespModel;
import com.misalix.net.imp.common.wechatpay.WechatPayContract;
import com.misalix.net.imp.common.wechatpay.WechatPayPresenter;
import com.misalix.net.imp.shops.exchange.detail.ExOrderDetailPresenter;
import com.misalix.net.imp.shops.exchange.detail.IExOrderDetailView;
import com.misalix.net.imp.shops.pay.IPayInfoView;
import com.misalix.net.imp.shops.pay.PayInfoPresenter;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.GlideUtils;
import com.misalix.utils.NetworkUtils;
import com.misalix.utils.StringUtils;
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
 * 换货订单详情
 */
public class ExchangeOrderDetailAct extends BaseActivity implements IPayInfoView, IExOrderDetailView, WechatPayContract.IView {

    /**
     * ButterKnife.bind in onCreate injects the views below, and mUnbinder.unbind in onDestroy
     * releases them.
     */
    @BindView(R.id.iv_order_icon)
    ImageView ivOrderIcon;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.tv_order_create_time)
    TextView tvOrderCreateTime;
    @BindView(R.id.rv_order_before)
    RecyclerView rvOrderBefore;
    @BindView(R.id.tv_order_more_before)
    TextView tvOrderMoreBefore;
    @BindView(R.id.tv_order_price_before)
    TextView tvOrderPriceBefore;
    @BindView(R.id.rv_order_after)
    RecyclerView rvOrderAfter;
    @BindView(R.id.tv_order_more_after)
    TextView tvOrderMoreAfter;
    @BindView(R.id.tv_order_price_after)
    TextView tvOrderPriceAfter;
    @BindView(R.id.tv_order_pay_money)
    TextView tvOrderPayMoney;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_order_no_copy)
    TextView tvOrderNoCopy;
    @BindView(R.id.tv_address_info)
    TextView tvAddressInfo;
    @BindView(R.id.tv_address_phone)
    TextView tvAddressPhone;
    @BindView(R.id.layout_root)
    RelativeLayout layoutRoot;
    @BindView(R.id.tv_bottom_right)
    TextView tvBottomRight;
    @BindView(R.id.tv_bottom_left)
    TextView tvBottomLeft;
    @BindView(R.id.tv_bottom_center)
    TextView tvBottomCenter;
    @BindView(R.id.layout_address)
    RelativeLayout layoutAddress;
    @BindView(R.id.tv_order_before_num)
    TextView tvOrderBeforeNum;
    @BindView(R.id.tv_order_after_num)
    TextView tvOrderAfterNum;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    private Unbinder mUnbinder;
    /**
     * Set in initData only while the copy button is visible; the long-press listener and the copy
     * button both check these two for null before copying.
     */
    private ClipboardManager myClipboard;
    private ClipData myClip;
    /**
     * True while that list is expanded to all its items, false while it shows only the first one.
     */
    private boolean originalShow, substituteShow;
    /**
     * onCreate sets the bounds of both arrow drawables because setCompoundDrawables draws a
     * drawable at the bounds it already has.
     */
    private Drawable drawableShow, drawableHide;
    /**
     * Taken from the last loaded order and sent as the type in PayOrderReqModel.
     */
    private int orderType;
    private String orderNo;
    /**
     * The need-pay amount of the last loaded order, shown in the payment dialog.
     */
    private double payMoney;
    /**
     * Remaining countdown in milliseconds, updated on every tick and passed to the payment dialog;
     * it stays 0 if no countdown has run.
     */
    private long time;
    /**
     * Operation codes taken from oprList for the right, left and center buttons; onViewClicked
     * compares them to choose what a click does.
     */
    private String rightStatus, leftStatus, centerStatus;
    private SimpleDateFormat sdf;
    private CountDownTimer timer;
    /**
     * Start value of the countdown in milliseconds; initData starts the countdown only when this
     * is above zero and the status is 0.
     */
    private long totalTime;
    private int status;
    private WechatPayPresenter wechatPayPresenter;
    /**
     * Method code picked in the payment dialog, later copied into PayOrderReqModel.
     */
    private String payMethodCode;
    /**
     * Filled by successPM, which clears it first so a new reply replaces the old entries instead
     * of adding to them.
     */
    private List<PayMethodRespModel> payMethodList;

    /**
     * Reads the order number, prepares the arrows and the presenters, then loads the detail or
     * shows the no-network view. orderDetailPresenter is created before the first load call
     * because that call uses it. The two LiveEventBus observers, owned by this activity, set
     * result code 1001 and reload the detail when an offline or WeChat payment success event
     * arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_order_detail);
        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.order_detail);
        // orderNo stays null when the intent carries no extras.
        if (getIntent() != null && getIntent().getExtras() != null) {
            orderNo = getIntent().getExtras().getString("orderNo");
        }
        drawableShow = getResources().getDrawable(R.mipmap.img_show);
        drawableHide = getResources().getDrawable(R.mipmap.img_hide);
        drawableShow.setBounds(0, 0, drawableShow.getMinimumWidth(), drawableShow.getMinimumHeight());
        drawableHide.setBounds(0, 0, drawableHide.getMinimumWidth(), drawableHide.getMinimumHeight());
        payMethodList = new ArrayList<>();
        wechatPayPresenter = new WechatPayPresenter(this);
        orderDetailPresenter = new ExOrderDetailPresenter(this);
        if (NetworkUtils.isNetwork(this)) {
            // Loads use either showLoadingDialog or showNormalLoadingDialog; success and fail
            // dismiss both, so either one is closed.
            showLoadingDialog();
            orderDetailPresenter.exchangeOrderDetail(orderNo);
        } else {
            showNoNetWork();
        }
        payInfoPresenter = new PayInfoPresenter(this);
        LiveEventBus.get("OFFLINE_SUCCESS", String.class).observe(this, msg -> {
            setResult(1001);
            showNormalLoadingDialog(R.string.loading);
            orderDetailPresenter.exchangeOrderDetail(orderNo);
        });
        LiveEventBus.get("WECHAT_PAY_SUCCESS", String.class).observe(this, msg -> {
            setResult(1001);
            showNormalLoadingDialog(R.string.loading);
            orderDetailPresenter.exchangeOrderDetail(orderNo);
        });
    }

    /**
     * Renders one loaded order. The bottom buttons are filled from oprList: cancel and confirm use
     * the center button, payment and confirmShip the right, invalid the left. If two entries map
     * to one button, the later entry sets both its text and its status. Example: oprList [cancel,
     * payment] shows the center and right buttons and leaves the left hidden. Each call creates
     * new adapters and listeners, and they capture this data object.
     */
    private void initData(ExchangeOrderDetailRespModel data) {
        payMoney = data.getNeedPayAmount();
        status = data.getStatus();
        orderType = data.getOrderType();
        // All three buttons are hidden first so a button shown by an earlier load does not stay
        // visible after a reload.
        tvBottomLeft.setVisibility(View.GONE);
        tvBottomRight.setVisibility(View.GONE);
        tvBottomCenter.setVisibility(View.GONE);
        List<ExchangeOrderDetailRespModel.OprListBean> oprList = data.getOprList();
        if (oprList != null && !oprList.isEmpty()) {
            //cancel取消，confirm确认,payment付款,confirmShip,invalid作废
            layoutBottom.setVisibility(View.VISIBLE);
            for (int i = 0; i < oprList.size(); i++) {
                //取消订单和确认订单
                if (oprList.get(i).getOperate().equals("cancel") || oprList.get(i).getOperate().equals("confirm")) {
                    centerStatus = oprList.get(i).getOperate();
                    tvBottomCenter.setVisibility(View.VISIBLE);
                    tvBottomCenter.setText(oprList.get(i).getDesc());
                }
                //付款和确认收货
                if (oprList.get(i).getOperate().equals("payment") || oprList.get(i).getOperate().equals("confirmShip")) {
                    rightStatus = oprList.get(i).getOperate();
                    tvBottomRight.setVisibility(View.VISIBLE);
                    tvBottomRight.setText(oprList.get(i).getDesc());
                }
                //作废订单
                if (oprList.get(i).getOperate().equals("invalid")) {
                    leftStatus = oprList.get(i).getOperate();
                    tvBottomLeft.setVisibility(View.VISIBLE);
                    tvBottomLeft.setText(oprList.get(i).getDesc());
                }
            }
        } else {
            // With no operations the whole bottom bar is hidden.
            layoutBottom.setVisibility(View.GONE);
        }
        tvOrderType.setText(data.getStatusDesc());
        // The countdown is hidden by default; only status 0 with a positive totalTime shows it
        // again.
        tvOrderCountdown.setVisibility(View.GONE);
        // A status outside -1 to 3 leaves the icon as it was; -1 and 3 both show the cancel icon.
        switch (status) {
            case -1:
                ivOrderIcon.setImageResource(R.mipmap.img_order_cancel);
                break;
            case 0:
                if (totalTime > 0) {
                    initCountdown();
                    tvOrderCountdown.setVisibility(View.VISIBLE);
                }
                ivOrderIcon.setImageResource(R.mipmap.img_order_wait_pay);
                break;
            case 1:
                ivOrderIcon.setImageResource(R.mipmap.img_order_wait_check);
                break;
            case 2:
                ivOrderIcon.setImageResource(R.mipmap.img_order_sure);
                break;
            case 3:
                ivOrderIcon.setImageResource(R.mipmap.img_order_cancel);
                break;
        }
        // The pattern groups thousands and keeps two decimals, e.g. 1234.5 becomes "¥1,234.50".
        tvOrderPriceBefore.setText(new DecimalFormat("¥#,##0.00").format(data.getOriginalAmount()));
        tvOrderPriceAfter.setText(new DecimalFormat("¥#,##0.00").format(data.getSubstituteAmount()));
        tvOrderPayMoney.setText(new DecimalFormat("¥#,##0.00").format(data.getNeedPayAmount()));
        // The item count fills the placeholder, e.g. 3 becomes "(共3件)".
        tvOrderBeforeNum.setText(String.format("(共%s件)", data.getOriginalNum()));
        tvOrderAfterNum.setText(String.format("(共%s件)", data.getSubstituteNum()));
        tvOrderNo.setText(data.getOrderNo());
        tvOrderCreateTime.setText(data.getCreateTime());
        // canScrollVertically returns false, so neither list scrolls on its own.
        rvOrderBefore.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvOrderAfter.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Binds each row by position from data's original item list into the shared row layout:
        // image with corner radius 0, name, unit price in the same ¥ format, and the quantity as
        // "x 2".
        CommonRecycleviewAdapter originalAdapter = new CommonRecycleviewAdapter<ExchangeOrderDetailRespModel.ListOriginalItemBean>(data.getListOriginalItem(), this, R.layout.item_item_order_query_fragment) {
            @Override
            protected void onBindView(RecycleViewHolder holder, int position) {
                GlideUtils.showImageView(mContext, data.getListOriginalItem().get(position).getGoodsImg(), (ImageView) holder.getView(R.id.iv_order_picture), 0, RoundedCornersTransformation.CornerType.ALL);
                ((TextView) holder.getView(R.id.tv_order_title)).setText(data.getListOriginalItem().get(position).getGoodsName());
                ((TextView) holder.getView(R.id.tv_per_price)).setText(new DecimalFormat("¥#,##0.00").format(data.getListOriginalItem().get(position).getPrice()));
                ((TextView) holder.getView(R.id.tv_order_num)).setText(String.format("x %s", data.getListOriginalItem().get(position).getNum()));
            }
        };
        rvOrderBefore.setAdapter(originalAdapter);
        // Same binding as the original list, reading from the substitute item list.
        CommonRecycleviewAdapter substituteAdapter = new CommonRecycleviewAdapter<ExchangeOrderDetailRespModel.ListSubstituteItemBean>(data.getListSubstituteItem(), this, R.layout.item_item_order_query_fragment) {
            @Override
            protected void onBindView(RecycleViewHolder holder, int position) {
                GlideUtils.showImageView(mContext, data.getListSubstituteItem().get(position).getGoodsImg(), (ImageView) holder.getView(R.id.iv_order_picture), 0, RoundedCornersTransformation.CornerType.ALL);
                ((TextView) holder.getView(R.id.tv_order_title)).setText(data.getListSubstituteItem().get(position).getGoodsName());
                ((TextView) holder.getView(R.id.tv_per_price)).setText(new DecimalFormat("¥#,##0.00").format(data.getListSubstituteItem().get(position).getPrice()));
                ((TextView) holder.getView(R.id.tv_order_num)).setText(String.format("x %s", data.getListSubstituteItem().get(position).getNum()));
            }
        };
        rvOrderAfter.setAdapter(substituteAdapter);

        // With more than one item, only the first row is shown and the label counts the rest.
        // Example: 4 original items give one visible row and "还有3件置换商品". With zero or one item the
        // toggle is hidden.
        if (data.getListOriginalItem().size() <= 1) {
            tvOrderMoreBefore.setVisibility(View.GONE);
        } else {
            tvOrderMoreBefore.setText(String.format("还有%s件置换商品", (data.getListOriginalItem().size() - 1)));
            tvOrderMoreBefore.setVisibility(View.VISIBLE);
            originalAdapter.resetItemCount(1);
            originalShow = false;
            tvOrderMoreBefore.setCompoundDrawables(null, null, drawableShow, null);
        }
        if (data.getListSubstituteItem().size() <= 1) {
            tvOrderMoreAfter.setVisibility(View.GONE);
        } else {
            tvOrderMoreAfter.setText(String.format("还有%s件置换后商品", (data.getListSubstituteItem().size() - 1)));
            tvOrderMoreAfter.setVisibility(View.VISIBLE);
            substituteAdapter.resetItemCount(1);
            substituteShow = false;
            tvOrderMoreAfter.setCompoundDrawables(null, null, drawableShow, null);
        }
        // The clip holds the order number exactly as displayed in tvOrderNo at this point.
        if (tvOrderNoCopy.getVisibility() == View.VISIBLE) {
            myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            myClip = ClipData.newPlainText("text", tvOrderNo.getText().toString());
        }
        // Returns false, so the long press is not consumed.
        tvOrderNo.setOnLongClickListener(view -> {
            if (myClipboard != null && myClip != null) {
                myClipboard.setPrimaryClip(myClip);
                ToastUtils.showShortCenterToast("订单编号复制成功");
            }
            return false;
        });
        // Uses the state from before the flip. Example with 4 items while collapsed:
        // resetItemCount(4), originalShow becomes true, the hide arrow is shown and the text is
        // "收起". A second click goes back to 1 row and the count label.
        tvOrderMoreBefore.setOnClickListener(view -> {
            originalAdapter.resetItemCount(originalShow ? 1 : data.getListOriginalItem().size());
            originalShow = !originalShow;
            tvOrderMoreBefore.setCompoundDrawables(null, null, originalShow ? drawableHide : drawableShow, null);
            tvOrderMoreBefore.setText(originalShow ? "收起" : String.format("还有%s件置换商品", (data.getListOriginalItem().size() - 1)));
        });
        // Same toggle as above for the substitute list.
        tvOrderMoreAfter.setOnClickListener(view -> {
            substituteAdapter.resetItemCount(substituteShow ? 1 : data.getListSubstituteItem().size());
            substituteShow = !substituteShow;
            tvOrderMoreAfter.setCompoundDrawables(null, null, substituteShow ? drawableHide : drawableShow, null);
            tvOrderMoreAfter.setText(substituteShow ? "收起" : String.format("还有%s件置换后商品", (data.getListSubstituteItem().size() - 1)));
        });
    }

    /**
     * Returns at once when DoubleClickUtils.check() reports true. The right button with "payment"
     * offers one method, WeChat with code "APPWEIXIN", with payMoney and the remaining time.
     * Closing the dialog asks for confirmation: the negative button closes both dialogs, and the
     * positive button closes only the confirmation, so the payment dialog stays open. Picking a
     * method stores its code and asks WechatPayPresenter to pay this order.
     */
    @OnClick({R.id.tv_bottom_right, R.id.tv_bottom_left, R.id.tv_bottom_center, R.id.tv_order_no_copy})
    public void onViewClicked(View view) {
        if (DoubleClickUtils.check()) return;
        switch (view.getId()) {
            case R.id.tv_bottom_right:
                if (rightStatus.equals("payment")) {
                    List<PayMethodRespModel> list = new ArrayList<>();
                    PayMethodRespModel weixinPay = new PayMethodRespModel();
                    weixinPay.setMethodName("微信支付");
                    weixinPay.setDesc("微信支付提供服务");
                    weixinPay.setMethodCode("APPWEIXIN");
                    list.add(weixinPay);
                    new SelectPayTypeDialog.Builder(this)
                            .setData(list)
                            .setMoney(payMoney, time)
                            .setClose((dialog, which) -> new PayResultDialog.Builder(this)
                                    .setMessage(3, "是否放弃本次付款")
                                    .setNegativeButton((dialog1, which1) -> {
                                        dialog1.dismiss();
                                        dialog.dismiss();
                                    })
                                    .setPositiveButton((dialog12, which12) -> dialog12.dismiss())
                                    .show())
                            .setSelect((dialog, methodCode) -> {
                                dialog.dismiss();
                                payMethodCode = methodCode;
                                // A second check, so a rapid repeat selection does not send a
                                // second pay request.
                                if (!DoubleClickUtils.check()) {
                                    wechatPayPresenter.wechatPay(orderNo);
                                }
                            })
                            .show();
                } else if (rightStatus.equals("confirmShip")) {
                }
                break;
            case R.id.tv_bottom_left:
                if (leftStatus.equals("invalid")) {
                }
                break;
            case R.id.tv_bottom_center:
                // The network is checked before dismissing, so when offline the confirmation stays
                // open and a toast appears. The cancel result comes back in successCancel.
                if (centerStatus.equals("cancel")) {
                    new PayResultDialog.Builder(this)
                            .setMessage(4, "是否取消订单")
                            .setNegativeButton((dialog, which) -> dialog.dismiss())
                            .setPositiveButton((dialog, which) -> {
                                if (NetworkUtils.isNetwork(this)) {
                                    dialog.dismiss();
                                    orderDetailPresenter.cancelOrder(orderNo, 0);
                                } else {
                                    ToastUtils.showShortToast(getResources().getString(R.string.net_error));
                                }
                            })
                            .show();
                } else if (centerStatus.equals("confirm")) {
                }
                break;
            case R.id.tv_order_no_copy:
                // Same copy as the long press on the order number.
                if (myClipboard != null && myClip != null) {
                    myClipboard.setPrimaryClip(myClip);
                    ToastUtils.showShortCenterToast("订单编号复制成功");
                }
                break;
        }
    }

    /**
     * Bound by the same ButterKnife.bind call as the views above; orderDetailPresenter is created
     * in onCreate.
     */
    @BindView(R.id.tv_order_countdown)
    TextView tvOrderCountdown;
    private ExOrderDetailPresenter orderDetailPresenter;

    /**
     * Formats the remaining milliseconds as HH:mm:ss by treating them as a Date in GMT+0, so the
     * time of day equals the duration. Example: 3725000 ms shows "01:02:05".
     */
    private void initCountdown() {
        sdf = new SimpleDateFormat("HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        // The extra 50 ms means the first tick, which fires right after start, still formats to
        // the full starting second; ticks come every 1000 ms.
        timer = new CountDownTimer(totalTime + 50, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Stored so a payment dialog opened later shows the current remaining time.
                time = millisUntilFinished;
                Date myDate = new Date(millisUntilFinished);
                tvOrderCountdown.setText(String.format("%s 后未支付，订单自动取消", sdf.format(myDate)));
            }

            @Override
            public void onFinish() {
                timer.cancel();
                // When time runs out the order is cancelled; successCancel then reloads the
                // detail.
                orderDetailPresenter.cancelOrder(orderNo, 0);
            }
        }.start();
    }

    /**
     * Stops the countdown so no tick or finish callback runs against released views, and drops the
     * clipboard references.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) mUnbinder.unbind();
        if (timer != null) {
            timer.cancel();
        }
        if (myClipboard != null && myClip != null) {
            myClipboard = null;
            myClip = null;
        }
    }

    private PayInfoPresenter payInfoPresenter;
    private String payPassWord;

    /**
     * A null or empty reply leaves payMethodList empty.
     */
    @Override
    public void successPM(List<PayMethodRespModel> list) {
        payMethodList.clear();
        if (list != null && !list.isEmpty()) {
            payMethodList.addAll(list);
        }
    }

    @Override
    public void failPM(String message) {

    }

    /**
     * Code 200 builds the pay request from orderNo, orderType, payPassWord and payMethodCode, and
     * the loading dialog stays open until successPay or failPay. Code 100504 closes the dialog and
     * shows the server message. Code 100503 offers ModifyPayPasswordStep1. Any other code leaves
     * the loading dialog open.
     */
    @Override
    public void successVerify(int subCode, String message) {
        if (subCode == 200) {
            PayOrderReqModel model = new PayOrderReqModel();
            model.setOrderNo(orderNo);
            model.setType(orderType);
            model.setPayPassword(payPassWord);
            model.setPayMethodCode(payMethodCode);
            payInfoPresenter.payOrder(model);
        } else if (subCode == 100504) {
            dismissNormalLoadingDialog();
            ToastUtils.showShortCenterToast(message);
        } else if (subCode == 100503) {//密码冻结
            dismissNormalLoadingDialog();
            new PayResultDialog.Builder(this)
                    .setMessage(1, "密码输入3次 已冻结")
                    .setNegativeButton((dialog, which) -> dialog.dismiss())
                    .setPositiveButton((dialog, which) -> {
                        dialog.dismiss();
                        goToActivity(ModifyPayPasswordStep1.class);
                    })
                    .show();
        }
    }

    @Override
    public void failVerify(String msg) {
        dismissNormalLoadingDialog();
        // Blank messages close the dialog without a toast.
        if (!StringUtils.isBlank(msg)) {
            ToastUtils.showShortCenterToast(msg);
        }
    }

    @Override
    public void successPay(int subCode, String message) {
        // The countdown stops on any pay reply. With code 200 the reload's success callback closes
        // the loading dialog; other codes close it here.
        if (timer != null) {
            timer.cancel();
        }
        if (subCode == 200) {
            if (!StringUtils.isBlank(message)) {
                ToastUtils.showShortCenterToast(message);
            }
            orderDetailPresenter.exchangeOrderDetail(orderNo);
        } else {
            dismissNormalLoadingDialog();
        }
    }

    @Override
    public void failPay(String msg) {
        dismissNormalLoadingDialog();
        if (!StringUtils.isBlank(msg)) {
            ToastUtils.showShortCenterToast(msg);
        }
    }

    /**
     * Any running countdown is cancelled before rendering, so a reload does not leave the old
     * timer running beside a new one. Code 200 with data renders the order, code 500 shows the
     * server error view, and anything else hides the root layout.
     */
    @Override
    public void success(int subCode, ExchangeOrderDetailRespModel data) {
        if (timer != null) {
            timer.cancel();
        }
        dismissNormalLoadingDialog();
        dismissLoadingDialog();
        showContentView();
        if (subCode == 200 && data != null) {
            initData(data);
        } else if (subCode == 500) {
            showServiceError500();
        } else {
            layoutRoot.setVisibility(View.GONE);
        }
    }

    @Override
    public void fail(String message) {
        // Only the loading dialogs close; whatever content is shown stays.
        dismissNormalLoadingDialog();
        dismissLoadingDialog();
    }

    /**
     * @param subCode 200 取消成功
     */
    @Override
    public void successCancel(int subCode, int subStatus) {
        // Codes 200 and 100486 both set result 1001 and reload the detail after 1000 ms; other
        // codes only close the dialog and stop the countdown.
        dismissNormalLoadingDialog();
        if (timer != null) {
            timer.cancel();
        }
        if (subCode == 200 || subCode == 100486) {
            setResult(1001);
            new Handler().postDelayed(() -> orderDetailPresenter.exchangeOrderDetail(orderNo), 1000);
        }
    }

    @Override
    public void failWechatPay(String msg) {
        // Shows the presenter's message as given.
        ToastUtils.showShortCenterToast(msg);
    }

    @Override
    public void noNetWork() {
        // After the base handling, retries the load only when a network is present and the call is
        // not a rapid repeat.
        super.noNetWork();
        if (NetworkUtils.isNetwork(this)) {
            if (!DoubleClickUtils.check()) {
                showLoadingDialog();
                orderDetailPresenter.exchangeOrderDetail(orderNo);
            }
        }
    }

    @Override
    public void serviceError500() {
        // Retries the load without a loading dialog, also guarded against rapid repeats.
        super.serviceError500();
        if (!DoubleClickUtils.check()) {
            orderDetailPresenter.exchangeOrderDetail(orderNo);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
