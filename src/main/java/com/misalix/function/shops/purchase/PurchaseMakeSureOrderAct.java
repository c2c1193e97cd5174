/*
 * Confirms an order for the cart items passed in the launching Intent, shows the totals, lets the
 * user pick a delivery address, submits the order and drives payment. Submission takes one of two
 * paths. With no upgrade ids, AddOrderPresenter first fetches a token and success() builds the
 * order request from it. With both applyId and applyLevelId set, an UpgradePurOrderReqModel is
 * sent instead. successAdd() stores the order number and interval time and opens OrderDetailAct.
 * successPM(), successVerify() and successPay() chain the pay-method dialog, the password check
 * and the pay call, passing orderNo, payMethodCode, payPassWord and dialogInterface through
 * fields.
 */
package com.misalix.function.shops.purchase;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.misalix.R;
import com.misalix.adapter.CommonRecycleviewAdapter;
import com.misalix.adapter.RecycleViewHolder;
import com.misalix.base.BaseActivity;
import com.misalix.function.my.ModifyPayPasswordStep1;
import com.misalix.function.my.ShopAddressAct;
import com.misalix.function.shops.order.OrderDetailAct;
import com.misalix.model.AddressModel;
import com.misalix.model.VerifyPasswordModel;
import com.misalix.model.req.PayOrderReqModel;
import com.misalix.model.req.SubmitOrderReqModel;
import com.misalix.model.req.UpgradePurOrderReqModel;
import com.misalix.model.resp.CartListRespModel;
import com.misalix.model.resp.PayMethodRespModel;
import com.misalix.model.resp.SubmitOrderRespModel;
import com.misalix.net.imp.shops.addorder.AddOrderPresenter;
import com.misalix.net.imp.shops.addorder.IAddOrderView;
import com.misalix.net.imp.shops.pay.IPayInfoView;
import com.misalix.net.imp.shops.pay.PayInfoPresenter;
import com.misalix.utils.GlideUtils;
import com.misalix.utils.StringUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.XCRecyclerView;
import com.misalix.widget.dialog.InputPayPassDialog;
import com.misalix.widget.dialog.PayResultDialog;
import com.misalix.widget.dialog.SelectPayTypeDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Serves as the view for both presenters, so all of their results come back through the callbacks
 * below, which branch on the status code.
 */
public class PurchaseMakeSureOrderAct extends BaseActivity implements IAddOrderView, IPayInfoView {

    @BindView(R.id.tv_address_phone)
    TextView tvAddressPhone;
    @BindView(R.id.tv_address_info)
    TextView tvAddressInfo;
    @BindView(R.id.tv_no_address)
    TextView tvNoAddress;
    @BindView(R.id.rv_content)
    XCRecyclerView rvContent;
    @BindView(R.id.tv_order_count)
    TextView tvOrderCount;
    @BindView(R.id.tv_order_total_count)
    TextView tvOrderTotalCount;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_margin_desc)
    TextView tvMarginDesc;
    @BindView(R.id.tv_margin)
    TextView tvMargin;

    private AddOrderPresenter addOrderPresenter;

    //支付明细以及提交订单用到的参数
    private int goodsType;
    /**
     * Goods amount from the extras without the deposit; the shown total and the upgrade request
     * add depositAmount to it, while the pay-method dialog gets payMoney alone.
     */
    private double payMoney;
    /**
     * Stays 0 until onActivityResult receives an address, and is sent as it is in both kinds of
     * order request.
     */
    private long userAddrId;
    /**
     * Full item list. It is never null after initData, and both request bodies are built from it,
     * not from the shorter list on screen.
     */
    private List<CartListRespModel.ListBean> mList;
    private CommonRecycleviewAdapter adapter;
    /*===========升级订单参数==================*/
    private UpgradePurOrderReqModel upgradePurOrderReqModel;
    private int conditionType;
    /**
     * Null when the extra is missing or 0; a non-null applyId together with a non-null
     * applyLevelId selects the upgrade path and shows the deposit row.
     */
    private Long applyId;//升級申請id
    private Long applyLevelId;//升降級聯動id
    private double depositAmount;//保證金


    private PayInfoPresenter payInfoPresenter;
    /**
     * Set in successAdd; the pay request and every jump to OrderDetailAct use it.
     */
    private String orderNo;
    /**
     * Interval time from the submit response, passed to the pay-method dialog with 50 added.
     */
    private long time;
    private String payMethodCode;
    /**
     * Kept from the password dialog until successVerify, so payOrder sends the same password that
     * was checked.
     */
    private String payPassWord;
    /**
     * The password dialog, kept so successPay can dismiss it once payment succeeds.
     */
    private DialogInterface dialogInterface;
    private Unbinder mUnbinder;

    /**
     * Footer toggle state; false means only the first two items are listed.
     */
    private boolean showAll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_make_sure_order);
        // Must follow setContentView so the bound views already exist.
        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.confirm_order);

        // Created before initData, which writes the order amount into it.
        upgradePurOrderReqModel = new UpgradePurOrderReqModel();

        addOrderPresenter = new AddOrderPresenter(this);
        payInfoPresenter = new PayInfoPresenter(this);
        initData();
    }

    private void initData() {
        // Without extras, mList stays null and is swapped for an empty list below, and the price
        // views keep their layout text.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mList = (List<CartListRespModel.ListBean>) getIntent().getExtras().getSerializable("data");
            goodsType = getIntent().getExtras().getInt("goodsType", 1);

            Bundle bundle = getIntent().getExtras();
            conditionType = bundle.getInt("conditionType");
            // Bundle.getLong returns 0 for a missing key, so a missing id and 0 both become null.
            applyId = bundle.getLong("applyId") == 0 ? null : bundle.getLong("applyId");
            applyLevelId = bundle.getLong("applyLevelId") == 0 ? null : bundle.getLong("applyLevelId");
            depositAmount = bundle.getDouble("depositAmount");

            payMoney = getIntent().getExtras().getDouble("payMoney");
            tvOrderTotalCount.setText(new DecimalFormat("¥#,##0.00").format(getIntent().getExtras().getDouble("totalPrice")));
            // Example: payMoney 100.0 with depositAmount 50.0 shows " ¥150.00" (note the leading
            // space), while the deposit row, if shown, reads "¥50.00".
            tvPayMoney.setText(new DecimalFormat(" ¥#,##0.00").format(payMoney + depositAmount));
            // Example: totalNum 3 shows "x 3".
            tvOrderCount.setText(String.format("x %s", getIntent().getExtras().getInt("totalNum")));

            /*======订单确认支付页需要将保证金并入支付总金额中=============*/
            upgradePurOrderReqModel.setOrderAmount(payMoney + depositAmount);
            // The deposit row is shown only on the upgrade path, where both ids are present.
            if (applyId != null && applyLevelId != null) {
                tvMarginDesc.setVisibility(View.VISIBLE);
                tvMargin.setVisibility(View.VISIBLE);
                tvMargin.setText(new DecimalFormat("¥#,##0.00").format(depositAmount));
            }
        }

        if (mList == null) {
            mList = new ArrayList<>();
        }

        Drawable drawableShow = getResources().getDrawable(R.mipmap.img_show);
        Drawable drawableHide = getResources().getDrawable(R.mipmap.img_hide);
        // setCompoundDrawables draws nothing unless bounds are set, so both icons get their own
        // size here.
        drawableShow.setBounds(0, 0, drawableShow.getMinimumWidth(), drawableShow.getMinimumHeight());
        drawableHide.setBounds(0, 0, drawableHide.getMinimumWidth(), drawableHide.getMinimumHeight());

        rvContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Inflated against rvContent for its layout params, but not attached; it is added only as
        // a footer when there are more than two items.
        View view = LayoutInflater.from(this).inflate(R.layout.item_have_more_order, rvContent, false);
        // A copy, so trimming it for display leaves mList whole.
        List<CartListRespModel.ListBean> orderList = new ArrayList<>(mList);
        // 超过两件商品时只显示前两件，通过底部按钮展开/收起
        if (orderList.size() > 2) {
            rvContent.addFooterView(view);
            TextView tvShowMore = view.findViewById(R.id.tv_order_more);
            // Example: with 5 items the footer count is 3.
            tvShowMore.setText(String.format("还有%s件商品", orderList.size() - 2));
            orderList.clear();
            orderList.add(mList.get(0));
            orderList.add(mList.get(1));
            // Each tap flips showAll, fills orderList again from mList and refreshes the list.
            tvShowMore.setOnClickListener(v -> {
                showAll = !showAll;

                // The text is set before orderList is refilled. When collapsing, orderList still
                // holds every item, so size minus 2 is the hidden count; with 5 items that is 3.
                tvShowMore.setText(showAll ? "收起" : String.format("还有%s件商品", orderList.size() - 2));
                tvShowMore.setCompoundDrawables(null, null, showAll ? drawableHide : drawableShow, null);

                orderList.clear();
                if (showAll) {
                    for (CartListRespModel.ListBean listBean : mList) {
                        orderList.add(listBean);
                    }
                } else {
                    orderList.add(mList.get(0));
                    orderList.add(mList.get(1));
                }

                // The adapter holds orderList itself, so changes made in place show up only after
                // this call.
                adapter.notifyDataSetChanged();
            });
        }
        // Binds rows from orderList, the shown subset, not from mList.
        adapter = new CommonRecycleviewAdapter<CartListRespModel.ListBean>(orderList, this, R.layout.item_item_order_query_fragment) {
            @Override
            protected void onBindView(RecycleViewHolder holder, int position) {
                ImageView ivPic = holder.getView(R.id.iv_order_picture);
                TextView tvGoodsName = holder.getView(R.id.tv_order_title);
                TextView tvStandard = holder.getView(R.id.tv_desc);
                TextView tvPrice = holder.getView(R.id.tv_per_price);
                TextView tvCount = holder.getView(R.id.tv_order_num);

                GlideUtils.showImageView(mContext, orderList.get(position).getGoodsImg(), ivPic, 0, RoundedCornersTransformation.CornerType.TOP);
                tvGoodsName.setText(orderList.get(position).getGoodsName());
                tvPrice.setText(new DecimalFormat("¥#,##0.00").format(orderList.get(position).getPrice()));
                tvCount.setText(String.format("x %s", orderList.get(position).getNum()));

            }
        };
        rvContent.setAdapter(adapter);
    }

    /**
     * Clicks on the address views and the submit view all come here through the generated binding.
     */
    @OnClick({R.id.tv_address_info, R.id.tv_no_address, R.id.tv_submit_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_address_info:
            case R.id.tv_no_address:
                //选择收货地址
                Bundle bundle = new Bundle();
                bundle.putBoolean("clickToClose", true);
                // Request code 1001 is matched in onActivityResult.
                goToActivityForResult(ShopAddressAct.class, bundle, 1001);
                break;

            case R.id.tv_submit_order:
                // Either id missing means a normal order: the token is fetched first, and the
                // order is sent from success().
                if (applyId == null || applyLevelId == null) {
                    addOrderPresenter.submitToken();
                } else {
                    // Every item in mList goes into the request, even while the list on screen is
                    // collapsed.
                    List<UpgradePurOrderReqModel.GoodItemBean> mGoods = new ArrayList<>();
                    for (int i = 0; i < mList.size(); i++) {
                        UpgradePurOrderReqModel.GoodItemBean goodItemBean = new UpgradePurOrderReqModel.GoodItemBean();
                        goodItemBean.setGoodsId(mList.get(i).getGoodsId());
                        goodItemBean.setPdtId(mList.get(i).getPdtId());
                        goodItemBean.setNum(mList.get(i).getNum());
                        mGoods.add(goodItemBean);
                    }

                    upgradePurOrderReqModel.setAttachments(new ArrayList<>());

                    UpgradePurOrderReqModel.StockUpgradeBean bean = new UpgradePurOrderReqModel.StockUpgradeBean();
                    // Order type 2 on this path; the normal path in success() sends 1.
                    bean.setOrderType(2);
                    bean.setConditionType(conditionType);
                    bean.setGoodsType(goodsType);
                    bean.setApplyLevelId(applyLevelId);
                    bean.setUpgradeApplyId(applyId);
                    bean.setDepositAmount(depositAmount);
                    // If no address was picked, this is still 0.
                    bean.setUserAddrId(userAddrId);
                    bean.setVoucherCode(null);
                    bean.setGoods(mGoods);
                    upgradePurOrderReqModel.setInfo(bean);

                    upgradePurOrderReqModel.setPayDirect(false);
                    addOrderPresenter.upgradeOrder(upgradePurOrderReqModel);
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 1001, and data must be present;
        // anything else leaves the address views unchanged.
        if (requestCode == 1001 && resultCode == 1001 && data != null) {
            AddressModel addressModel = (AddressModel) data.getSerializableExtra("returnData");
            if (addressModel != null) {

                String phone = addressModel.getPhone();
                // Numbers longer than 7 characters are split 3/4/rest; example: "12345678901"
                // becomes "123 4567 8901". Shorter or null values are shown as they are.
                if (phone != null && phone.length() > 7) {
                    phone = String.format("%s %s %s", phone.substring(0, 3), phone.substring(3, 7), phone.substring(7));
                }

                tvAddressPhone.setText(String.format("%s %s", addressModel.getUsername(), phone));
                tvAddressInfo.setText(String.format("%s%s%s%s", addressModel.getProvinceName(), addressModel.getCityName(), addressModel.getCountyName(), addressModel.getDetailAddr()));
                tvAddressPhone.setVisibility(View.VISIBLE);
                tvAddressInfo.setVisibility(View.VISIBLE);
                // Once an address is set, the empty-address view is hidden for good.
                tvNoAddress.setVisibility(View.GONE);
                userAddrId = addressModel.getId().intValue();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null if setContentView or bind threw before the assignment.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void success(int status, String data) {
        // data is the token from submitToken and becomes the request code; any other status sends
        // nothing.
        if (status == 200) {
            List<SubmitOrderReqModel.ParamsBean.GoodsBean> mGoods = new ArrayList<>();
            for (int i = 0; i < mList.size(); i++) {
                SubmitOrderReqModel.ParamsBean.GoodsBean goodsBean = new SubmitOrderReqModel.ParamsBean.GoodsBean();
                goodsBean.setGoodsId(mList.get(i).getGoodsId());
                goodsBean.setPdtId(mList.get(i).getPdtId());
                goodsBean.setNum(mList.get(i).getNum());
                mGoods.add(goodsBean);
            }

            SubmitOrderReqModel submitOrderReqModel = new SubmitOrderReqModel();
            submitOrderReqModel.setCode(data);
            SubmitOrderReqModel.ParamsBean paramsBean = new SubmitOrderReqModel.ParamsBean();
            paramsBean.setLogisticLevelRelatedId(null);
            paramsBean.setUserAddrId(userAddrId);
            paramsBean.setGoods(mGoods);
            // Order type 1 marks the normal path; the logistics link id is left null.
            paramsBean.setOrderType(1);
            paramsBean.setGoodsType(goodsType);

            submitOrderReqModel.setParams(paramsBean);

            addOrderPresenter.submitOrder(submitOrderReqModel);
        }
    }

    @Override
    public void successAdd(int status, String data, SubmitOrderRespModel respModel) {
        if (status == 200) {
            // Sets result code 1002 for the calling screen before this activity closes in
            // gotoOrderDetail.
            setResult(1002);
            time = respModel.getIntervalTime();
            orderNo = respModel.getOrderId();
            // true asks the detail screen to open payment.
            gotoOrderDetail(orderNo, true);
        } else {
            if (!StringUtils.isBlank(data)) {
                ToastUtils.showShortCenterToast(data);
            }
        }
    }

    @Override
    public void failToken(String data) {

    }

    @Override
    public void failAdd(String data) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * With a blank orderNo nothing happens and this screen stays open; otherwise it opens the
     * detail screen and finishes.
     */
    private void gotoOrderDetail(String orderNo, boolean isOpenPay) {
        if (!StringUtils.isBlank(orderNo)) {
            Bundle bundle = new Bundle();
            bundle.putString("orderNo", orderNo);
            bundle.putInt("orderType", goodsType);
            bundle.putBoolean("isOpenPay", isOpenPay);
            bundle.putBoolean("fromPurchaseGoodsAct", true);
            goToActivity(OrderDetailAct.class, bundle);
            finish();
        }
    }

    @Override
    public void successPM(List<PayMethodRespModel> data) {
        // Null data shows no dialog.
        if (data != null) {
            new SelectPayTypeDialog.Builder(this)
                    .setData(data)
                    .setMoney(payMoney, time + 50)
                    .setClose((dialog, which) -> {
                        new PayResultDialog.Builder(this)
                                .setMessage(4, "是否取消订单")
                                .setNegativeButton((dialog1, which1) -> dialog1.dismiss())
                                .setPositiveButton((dialog12, which12) -> {
                                    dialog12.dismiss();
                                    dialog.dismiss();
                                    gotoOrderDetail(orderNo, false);
                                })
                                .show();
                    })
                    .setSelect((dialog, selectedCode) -> {
                        dialog.dismiss();
                        payMethodCode = selectedCode;
                        new InputPayPassDialog.Builder(this)
                                .setSelect((dialog1, password) -> {
                                    // 先校验支付密码，校验通过后再调用支付接口
                                    dialogInterface = dialog1;
                                    payPassWord = password;
                                    VerifyPasswordModel model = new VerifyPasswordModel();
                                    model.setPassword(password);
                                    payInfoPresenter.verifyPayPassword(model);
                                })
                                .setData(Arrays.asList(getResources().getStringArray(R.array.number)),
                                        Arrays.asList(getResources().getStringArray(R.array.english_letter)))
                                .setClose((dialog1, which) -> {
                                    new PayResultDialog.Builder(this)
                                            .setMessage(4, "是否取消订单")
                                            .setNegativeButton((dialog11, which1) -> dialog11.dismiss())
                                            .setPositiveButton((dialog11, which1) -> {
                                                dialog11.dismiss();
                                                dialog1.dismiss();
                                                gotoOrderDetail(orderNo, false);
                                            })
                                            .show();

                                })
                                .show();
                    })
                    .show();
        }
    }

    @Override
    public void failPM(String data) {

    }

    @Override
    public void successVerify(int status, String msg) {
        // On 200 it pays with type 1 using the stored order number, password and method. 100504
        // shows the server message, and 100503 shows a dialog that can open
        // ModifyPayPasswordStep1. Any other status does nothing.
        if (status == 200) {
            PayOrderReqModel model = new PayOrderReqModel();
            model.setOrderNo(orderNo);
            model.setType(1);
            model.setPayPassword(payPassWord);
            model.setPayMethodCode(payMethodCode);
            payInfoPresenter.payOrder(model);
        } else if (status == 100504) {
            ToastUtils.showShortCenterToast(msg);
        } else if (status == 100503) {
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
    public void failVerify(String data) {
        if (!StringUtils.isBlank(data)) {
            ToastUtils.showShortCenterToast(data);
        }
    }

    @Override
    public void successPay(int status, String data) {
        // Any status other than 200 is ignored here.
        if (status == 200) {
            if (!StringUtils.isBlank(data)) {
                ToastUtils.showShortCenterToast(data);
            }
            if (dialogInterface != null) {
                dialogInterface.dismiss();
            }
            // false, because the order is already paid when the detail screen opens.
            gotoOrderDetail(orderNo, false);
        }
    }

    @Override
    public void failPay(String data) {
        // Blank messages are not shown.
        if (!StringUtils.isBlank(data)) {
            ToastUtils.showShortCenterToast(data);
        }
    }
}
