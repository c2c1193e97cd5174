/*
 * Confirms a self-pick inventory order: it loads the default address, then the couriers for that
 * address, then the price for the chosen courier, and finally takes a payment password and pays.
 * Each step is a presenter call whose callback on this activity starts the next, so the address
 * id, courier id and Base64 goods payload mSgp must be set before the price and pay requests reuse
 * them. A second chain submits an order, lists pay methods and asks for the password again. The
 * goods come from the launching intent and are shown in a list that collapses to two rows.
 * Choosing another address through ShopAddressAct restarts the chain from the courier step.
 */
package com.misalix.function.shops.inventory;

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

import com.google.gson.Gson;
import com.misalix.R;
import com.misalix.adapter.CommonRecycleviewAdapter;
import com.misalix.adapter.RecycleViewHolder;
import com.misalix.base.AppManager;
import com.misalix.base.BaseActivity;
import com.misalix.function.my.ModifyPayPasswordStep1;
import com.misalix.function.my.ShopAddressAct;
import com.misalix.function.shops.order.OrderDetailAct;
import com.misalix.model.AddressModel;
import com.misalix.model.php.PhpGetSgpInfoModel;
import com.misalix.model.req.OrderPriceInfoReqModel;
import com.misalix.model.req.SubmitOrderReqModel;
import com.misalix.model.resp.CourierCompanyRespModel;
import com.misalix.model.resp.GoodsSelfPickRespModel;
import com.misalix.model.resp.PayMethodRespModel;
import com.misalix.model.resp.PriceInfoRespModel;
import com.misalix.model.resp.SubmitOrderRespModel;
import com.misalix.net.imp.address.list.AddressPresenter;
import com.misalix.net.imp.address.list.IAddressView;
import com.misalix.net.imp.shops.addorder.AddOrderPresenter;
import com.misalix.net.imp.shops.addorder.IAddOrderView;
import com.misalix.net.imp.shops.courier.CourierCompanyContract;
import com.misalix.net.imp.shops.courier.CourierCompanyPresenter;
import com.misalix.net.imp.shops.pay.IPayInfoView;
import com.misalix.net.imp.shops.pay.PayInfoPresenter;
import com.misalix.net.imp.shops.priceinfo.IPriceInfoView;
import com.misalix.net.imp.shops.priceinfo.PriceInfoPresenter;
import com.misalix.utils.Base64Utils;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.GlideUtils;
import com.misalix.utils.SpfUtils;
import com.misalix.utils.StringUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.XCRecyclerView;
import com.misalix.widget.dialog.InputPayPassDialog;
import com.misalix.widget.dialog.PayResultDialog;
import com.misalix.widget.dialog.SelectCourierCompDialog;
import com.misalix.widget.dialog.SelectPayTypeDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 描述:订单确认
 */
public class SelfPickMakeSureOrderAct extends BaseActivity implements CourierCompanyContract.ICourierCompanyView, IAddressView, IPriceInfoView, IAddOrderView, IPayInfoView {
    @BindView(R.id.tv_address_phone)
    TextView tvAddressPhone;
    @BindView(R.id.tv_address_info)
    TextView tvAddressInfo;
    @BindView(R.id.tv_no_address)
    TextView tvNoAddress;
    @BindView(R.id.tv_mode_of_distribution)
    TextView tvModeOfDistribution;
    @BindView(R.id.tv_order_count)
    TextView tvOrderCount;
    @BindView(R.id.tv_order_total_count)
    TextView tvOrderTotalCount;
    @BindView(R.id.tv_the_freight)
    TextView tvTheFreight;
    @BindView(R.id.tv_to_the_relief)
    TextView tvToTheRelief;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.rv_content)
    XCRecyclerView rvContent;
    @BindView(R.id.tv_pay_tips)
    TextView tvPayTips;
    /**
     * Courier entries for the picker, padded with blank models around the real ones; an empty list
     * means no courier has loaded, which blocks both the picker and order submission.
     */
    private List<CourierCompanyRespModel> kList;
    private CommonRecycleviewAdapter adapter;
    /**
     * Id of the shown address, set whenever an address is displayed and sent with both the submit
     * and the pay requests.
     */
    private long userAddrId;
    private CourierCompanyPresenter companyPresenter;
    private PriceInfoPresenter priceInfoPresenter;
    /**
     * Base64 of the Gson JSON list of goods (type, goods id, product id, count, warehouse id),
     * built in successCourier and reused by every price request and by phpPayOrder.
     */
    private String mSgp;
    private String payPassWord;
    /**
     * Last password dialog, kept so successPay can close it; other verify results leave it open
     * for another try.
     */
    private DialogInterface dialogInterface;
    private AddOrderPresenter addOrderPresenter;
    private Unbinder mUnbinder;
    private int orderCount;//商品总数量
    private List<GoodsSelfPickRespModel> mList;
    /**
     * Level relation id of the chosen courier; null once courier loading fails or returns nothing.
     */
    private Long logisticLevelRelatedId;
    private PayInfoPresenter payInfoPresenter;
    /**
     * Total price from the last price reply, shown again in the pay method dialog.
     */
    private double payMoney;
    /**
     * Interval time from the submit reply, passed to the pay method dialog with 50 added.
     */
    private long time;
    /**
     * Order id from the submit reply, replaced by the message of a successful pay reply;
     * gotoOrderDetail opens it.
     */
    private String orderNo;
    /**
     * Whether the goods list is expanded past its first two rows.
     */
    private boolean showAll;
    /**
     * Goods type of the first item, sent for the whole order.
     */
    private int goodsType;
    private String payMethodCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_inventory_make_sure_order);
        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.confirm_order);
        // Starts the chain: the address reply arrives in success with the address list, which in
        // turn asks companyPresenter for couriers.
        new AddressPresenter(this).getAddressData();
        companyPresenter = new CourierCompanyPresenter(this);
        priceInfoPresenter = new PriceInfoPresenter(this);
        addOrderPresenter = new AddOrderPresenter(this);
        payInfoPresenter = new PayInfoPresenter(this);
        initData();

    }

    private void initData() {
        kList = new ArrayList<>();
        if (getIntent() != null && getIntent().getExtras() != null) {
            // The goods come as a serializable list under the key data; the first item decides
            // goodsType for the whole order.
            mList = (List<GoodsSelfPickRespModel>) getIntent().getExtras().getSerializable("data");
            if (mList != null && mList.size() > 0) {
                this.goodsType = mList.get(0).getGoodsType();
            }

        }
        if (mList == null) {
            mList = new ArrayList<>();
        }

        // Bounds are set by hand because setCompoundDrawables, used on the footer toggle, draws
        // nothing for a drawable without bounds.
        Drawable drawableShow = getResources().getDrawable(R.mipmap.img_show);
        Drawable drawableHide = getResources().getDrawable(R.mipmap.img_hide);
        drawableShow.setBounds(0, 0, drawableShow.getMinimumWidth(), drawableShow.getMinimumHeight());
        drawableHide.setBounds(0, 0, drawableHide.getMinimumWidth(), drawableHide.getMinimumHeight());
        rvContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        View view = LayoutInflater.from(this).inflate(R.layout.item_have_more_order, rvContent, false);
        // orderList is a separate copy fed to the adapter, so collapsing and expanding rewrite
        // only it while mList keeps every item for pricing and submission.
        List<GoodsSelfPickRespModel> orderList = new ArrayList<>(mList);
        // More than two items shows the first two plus a footer; e.g. five items show two rows and
        // the footer reads 还有3件商品.
        if (orderList.size() > 2) {
            rvContent.addFooterView(view);
            TextView tvOrderMore = view.findViewById(R.id.tv_order_more);
            tvOrderMore.setText(String.format("还有%s件商品", orderList.size() - 2));
            orderList.clear();
            orderList.add(mList.get(0));
            orderList.add(mList.get(1));
            tvOrderMore.setOnClickListener(v -> {
                // The flag is flipped inside the expression; when collapsing, orderList still
                // holds all items, so its size minus two gives the hidden count again (five items
                // give 3).
                tvOrderMore.setText((showAll = !showAll) ? "收起" : String.format("还有%s件商品", orderList.size() - 2));
                tvOrderMore.setCompoundDrawables(null, null, !showAll ? drawableShow : drawableHide, null);
                orderList.clear();
                if (showAll) {
                    orderList.addAll(mList);
                } else {
                    orderList.add(mList.get(0));
                    orderList.add(mList.get(1));
                }
                // adapter is assigned below, but the listener reads it only on a tap, after setup
                // has finished.
                adapter.notifyDataSetChanged();
            });
        }

        // Rows bind from orderList, not mList, so only the visible items are drawn.
        adapter = new CommonRecycleviewAdapter<GoodsSelfPickRespModel>(orderList, this, R.layout.item_item_order_query_fragment) {

            @Override
            protected void onBindView(RecycleViewHolder holder, int position) {
                ImageView ivPicture = holder.getView(R.id.iv_order_picture);
                TextView tvOrderTitle = holder.getView(R.id.tv_order_title);
                TextView tvPerPrice = holder.getView(R.id.tv_per_price);
                TextView tvOrderNum = holder.getView(R.id.tv_order_num);

                GlideUtils.showImageView(mContext, orderList.get(position).getGoodsImg(), ivPicture, 0, RoundedCornersTransformation.CornerType.TOP);
                tvOrderTitle.setText(orderList.get(position).getGoodsName());
                // Unit price with grouping and two decimals, e.g. 1234.5 becomes ¥1,234.50.
                tvPerPrice.setText(new DecimalFormat("¥#,##0.00").format(orderList.get(position).getPrice()));
                tvOrderNum.setText(String.format("x %s", orderList.get(position).getNum()));
            }
        };
        rvContent.setAdapter(adapter);

    }

    /**
     * Both address views open ShopAddressAct for request code 1001; the courier and submit taps do
     * nothing until kList holds couriers.
     */
    @OnClick({R.id.tv_address_info, R.id.tv_submit_order, R.id.tv_mode_of_distribution, R.id.tv_no_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //跳转收货地址
            case R.id.tv_no_address:
            case R.id.tv_address_info:
                Bundle bundle = new Bundle();
                bundle.putBoolean("clickToClose", true);
                goToActivityForResult(ShopAddressAct.class, bundle, 1001);
                break;
            //配送方式
            case R.id.tv_mode_of_distribution:
                if (kList == null || kList.isEmpty()) {

                    return;
                }
                showDistributionDialog();
                break;
            case R.id.tv_submit_order:
                // DoubleClickUtils.check blocks a repeated tap; an empty kList means no courier,
                // so no order can be paid.
                if (DoubleClickUtils.check() || kList.isEmpty()) {
                    return;
                }

                // The password dialog leads to phpVerifyPayPassword; successVerify then pays
                // directly with the stored address, courier and goods payload.
                new InputPayPassDialog.Builder(this)
                        .setSelect((dialog, pwd) -> {
                            dialogInterface = dialog;
                            payPassWord = pwd;
                            payInfoPresenter.phpVerifyPayPassword(payPassWord);
                        })
                        .setData(Arrays.asList(getResources().getStringArray(R.array.number)), Arrays.asList(getResources().getStringArray(R.array.english_letter)))
                        .setClose((dialog, index) -> dialog.dismiss())
                        .show();
                break;
        }
    }

    /**
     * Picking a courier stores its level relation id, shows its name and asks for a new price with
     * the same mSgp, which successCourier built before kList could hold any entry.
     */
    private void showDistributionDialog() {
        new SelectCourierCompDialog.Builder(this)
                .setData(kList)
                .setClose((dialog, index) -> dialog.dismiss())
                .setSelect((dialog, courierCompName, id, logisticLevelRelatedId) -> {
                    dialog.dismiss();
                    this.logisticLevelRelatedId = logisticLevelRelatedId;
                    tvModeOfDistribution.setText(courierCompName);
                    priceInfoPresenter.getPhpOrderPriceInfo(String.valueOf(logisticLevelRelatedId), mSgp);
                })
                .show();

    }

    /**
     * Accepts only request and result code 1001 with a returnData address; kList and the courier
     * name are cleared first so the courier reply for the new address does not append to the old
     * list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == 1001 && data != null) {
            AddressModel addressModel = (AddressModel) data.getSerializableExtra("returnData");
            if (addressModel != null) {
                kList.clear();
                tvModeOfDistribution.setText("");
                String phone = "";
                //手机号
                if (addressModel.getPhone() != null && addressModel.getPhone().length() > 7) {
                    phone = String.format("%s %s %s", addressModel.getPhone().substring(0, 3), addressModel.getPhone().substring(3, 7), addressModel.getPhone().substring(7));
                } else {
                    phone = addressModel.getPhone();
                }
                tvAddressPhone.setText(String.format("%s %s", addressModel.getUsername(), phone));
                //地址信息
                tvAddressInfo.setText(String.format("%s%s%s%s", addressModel.getProvinceName(), addressModel.getCityName(), addressModel.getCountyName(), addressModel.getDetailAddr()));
                tvAddressPhone.setVisibility(View.VISIBLE);
                tvAddressInfo.setVisibility(View.VISIBLE);
                tvNoAddress.setVisibility(View.GONE);
                long userAddrId = addressModel.getId().intValue();
                this.userAddrId = userAddrId;
                // Loading couriers for the new address also reprices the order through
                // successCourier.
                companyPresenter.getCourierCompanyList(userAddrId);

            }
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * The first courier is preselected and priced at once. The picker list gets two blank models
     * before the real couriers and three after. The same loop sums item counts into orderCount and
     * builds the goods payload, stored in mSgp as Base64 of its Gson JSON. A null or empty list
     * clears the courier and price display instead.
     */
    @Override
    public void successCourier(List<CourierCompanyRespModel> list) {
        if (list != null && !list.isEmpty()) {
            tvModeOfDistribution.setText(list.get(0).getCorpName());
            logisticLevelRelatedId = list.get(0).getLevelRelationId();
            kList.add(new CourierCompanyRespModel());
            kList.add(new CourierCompanyRespModel());
            kList.addAll(list);
            kList.add(new CourierCompanyRespModel());
            kList.add(new CourierCompanyRespModel());
            kList.add(new CourierCompanyRespModel());
            String whId = SpfUtils.getWhId(this);
            List<PhpGetSgpInfoModel> sgpList = new ArrayList<>();
            OrderPriceInfoReqModel reqModel = new OrderPriceInfoReqModel();
            reqModel.setLogisticLevelRelatedId(logisticLevelRelatedId);
            List<OrderPriceInfoReqModel.GoodsBean> goodsBeans = new ArrayList<>();
            // orderCount is reset before summing, so a repeated courier reply does not double it;
            // e.g. counts 2 and 3 give 5.
            orderCount = 0;
            for (int i = 0; i < mList.size(); i++) {
                PhpGetSgpInfoModel model = new PhpGetSgpInfoModel();
                model.setType("0");
                model.setG_id(String.valueOf(mList.get(i).getId()));
                model.setPdt_id(String.valueOf(mList.get(i).getPdtId()));
                model.setNum(mList.get(i).getNum());
                // Every item carries the warehouse id read from SpfUtils.
                model.setWh_id(whId);
                sgpList.add(model);

                orderCount += mList.get(i).getNum();

                OrderPriceInfoReqModel.GoodsBean goodsBean = new OrderPriceInfoReqModel.GoodsBean();
                goodsBean.setGoodsId(mList.get(i).getId());
                goodsBean.setPdtId(mList.get(i).getPdtId());
                goodsBean.setNum(mList.get(i).getNum());
                goodsBeans.add(goodsBean);
            }
            reqModel.setGoods(goodsBeans);
            String s = new Gson().toJson(sgpList);
            mSgp = Base64Utils.encode(s.getBytes());

            // The price reply arrives in successInfo or failInfo.
            priceInfoPresenter.getPhpOrderPriceInfo(String.valueOf(logisticLevelRelatedId), mSgp);
        } else {
            tvModeOfDistribution.setText("");
            logisticLevelRelatedId = null;
            clearPriceInfo();
            orderCount = 0;
        }
    }

    /**
     * Blanks the price fields and hides the pay tip, used when no courier or no price is
     * available.
     */
    private void clearPriceInfo() {
        tvOrderCount.setText("");
        tvOrderTotalCount.setText("");
        tvTheFreight.setText("");
        tvToTheRelief.setText("");
        tvPayMoney.setText("");
        tvPayTips.setVisibility(View.GONE);
    }

    /**
     * Releases the ButterKnife view bindings made in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * Same reset as an empty courier reply; kList is left as it is.
     */
    @Override
    public void failCourier(String msg) {
        tvModeOfDistribution.setText("");
        logisticLevelRelatedId = null;
        clearPriceInfo();
        orderCount = 0;
    }

    /**
     * Shows only the first address whose getDefault is true, then loads its couriers; with no
     * default address nothing changes and no courier or price is requested.
     */
    @Override
    public void success(int pageNumber, List<AddressModel> list) {
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getDefault()) {
                    String phone = "";
                    //手机号
                    if (list.get(i).getPhone() != null && list.get(i).getPhone().length() > 7) {
                        phone = String.format("%s %s %s", list.get(i).getPhone().substring(0, 3), list.get(i).getPhone().substring(3, 7), list.get(i).getPhone().substring(7));
                    } else {
                        phone = list.get(i).getPhone();
                    }
                    tvAddressPhone.setText(String.format("%s %s", list.get(i).getUsername(), phone));
                    //地址信息
                    tvAddressInfo.setText(String.format("%s%s%s%s", list.get(i).getProvinceName(), list.get(i).getCityName(), list.get(i).getCountyName(), list.get(i).getDetailAddr()));
                    tvAddressPhone.setVisibility(View.VISIBLE);
                    tvAddressInfo.setVisibility(View.VISIBLE);
                    tvNoAddress.setVisibility(View.GONE);
                    long userAddrId = list.get(i).getId().intValue();
                    this.userAddrId = userAddrId;
                    companyPresenter.getCourierCompanyList(userAddrId);
                    break;
                }
            }
        }
    }

    /**
     * payMoney keeps the total for the pay method dialog. The discount uses a -¥ prefix, e.g. 10
     * shows -¥10.00; orderCount comes from successCourier, not from this reply.
     */
    @Override
    public void successInfo(PriceInfoRespModel model) {
        payMoney = model.getTotalPrice();
        tvOrderCount.setText(String.format("x %s", orderCount));
        tvOrderTotalCount.setText(new DecimalFormat("¥#,##0.00").format(model.getGoodsPrice()));
        tvTheFreight.setText(new DecimalFormat("¥#,##0.00").format(model.getFreightPrice()));
        tvToTheRelief.setText(new DecimalFormat("-¥#,##0.00").format(model.getDiscountPrice()));
        tvPayMoney.setText(new DecimalFormat(" ¥#,##0.00").format(model.getTotalPrice()));
        tvPayTips.setVisibility(View.VISIBLE);
    }

    /**
     * When pageNumber is 200, msg is sent as the code of a submit request carrying every item of
     * mList, the courier, the address, order type 2 and goodsType; the reply arrives in successAdd
     * or failAdd.
     */
    @Override
    public void success(int pageNumber, String msg) {
        if (pageNumber == 200) {
            //商品列表
            List<SubmitOrderReqModel.ParamsBean.GoodsBean> list = new ArrayList<>();
            for (int i = 0; i < mList.size(); i++) {
                SubmitOrderReqModel.ParamsBean.GoodsBean goodsBean = new SubmitOrderReqModel.ParamsBean.GoodsBean();
                goodsBean.setGoodsId(mList.get(i).getId());
                goodsBean.setPdtId(mList.get(i).getPdtId());
                goodsBean.setNum(mList.get(i).getNum());
                list.add(goodsBean);
            }
            SubmitOrderReqModel reqModel = new SubmitOrderReqModel();
            reqModel.setCode(msg);

            SubmitOrderReqModel.ParamsBean paramsBean = new SubmitOrderReqModel.ParamsBean();
            paramsBean.setLogisticLevelRelatedId(logisticLevelRelatedId);
            paramsBean.setUserAddrId(userAddrId);
            paramsBean.setGoods(list);
            paramsBean.setOrderType(2);
            paramsBean.setGoodsType(goodsType);
            reqModel.setParams(paramsBean);
            addOrderPresenter.submitOrder(reqModel);
        }
    }

    /**
     * On 200 keeps the interval time and order id, then fetches pay methods for that order into
     * successPM; otherwise toasts a non-blank message.
     */
    @Override
    public void successAdd(int pageNumber, String msg, SubmitOrderRespModel model) {
        if (pageNumber == 200) {
            this.time = model.getIntervalTime();
            this.orderNo = model.getOrderId();
            payInfoPresenter.getPayMethodList(orderNo);
        } else {
            if (!StringUtils.isBlank(msg)) {
                ToastUtils.showShortCenterToast(msg);
            }
        }
    }

    /**
     * Does nothing for a blank id. Otherwise closes InventorySelfPickAct, opens OrderDetailAct
     * with the id under orderNo and finishes this screen.
     */
    private void gotoOrderDetail(String orderId) {
        if (!StringUtils.isBlank(orderId)) {
            AppManager.Companion.getInstance().killActivity(InventorySelfPickAct.class);
            Bundle bundle = new Bundle();
            bundle.putString("orderNo", orderId);
            goToActivity(OrderDetailAct.class, bundle);
            finish();
        }
    }

    /**
     * Shows the pay method dialog with payMoney and time plus 50. Closing it asks 是否取消订单 and, on
     * confirm, closes both dialogs and opens the order detail. Choosing a method stores its code
     * and opens the password dialog, whose confirm goes to phpVerifyPayPassword like the submit
     * button and whose close asks the same cancel question. A null list shows nothing.
     */
    @Override
    public void successPM(List<PayMethodRespModel> list) {
        if (list != null) {
            new SelectPayTypeDialog.Builder(this)
                    .setData(list)
                    .setMoney(payMoney, time + 50)
                    .setClose((canceldialog, which) -> {
                        //弹出取消支付弹框
                        new PayResultDialog.Builder(this)
                                .setMessage(4, "是否取消订单")
                                .setNegativeButton((dialog, which1) -> dialog.dismiss())
                                .setPositiveButton((dialog, which1) -> {
                                    dialog.dismiss();
                                    canceldialog.dismiss();
                                    gotoOrderDetail(orderNo);
                                })
                                .show();

                    })
                    .setSelect((dialog, payCode) ->{
                        dialog.dismiss();
                        payMethodCode = payCode;
                        new InputPayPassDialog.Builder(this)
                                .setSelect((dialog1, pwd) -> {
                                    dialogInterface = dialog1;
                                    payPassWord = pwd;
                                    payInfoPresenter.phpVerifyPayPassword(payPassWord);
                                })
                                .setData(Arrays.asList(getResources().getStringArray(R.array.number)), Arrays.asList(getResources().getStringArray(R.array.english_letter)))
                                .setClose((canceldialog, which) -> {
                                    //弹出取消支付弹框
                                    new PayResultDialog.Builder(this)
                                            .setMessage(4, "是否取消订单")
                                            .setNegativeButton((dialog1, which1) -> dialog1.dismiss())
                                            .setPositiveButton((dialog1, which1) -> {
                                                dialog1.dismiss();
                                                canceldialog.dismiss();
                                                gotoOrderDetail(orderNo);
                                            })
                                            .show();
                                })
                                .show();
                    })
                    .show();
        }
    }

    @Override
    public void failAdd(String msg) {
        if (!StringUtils.isBlank(msg)) {
            ToastUtils.showShortCenterToast(msg);
        }
    }

    @Override
    public void failInfo(String msg) {
        clearPriceInfo();
        if (!StringUtils.isBlank(msg)) {
            ToastUtils.showShortCenterToast(msg);
        }
    }

    @Override
    public void failList(String msg) {

    }

    /**
     * Without pay methods the order from successAdd still has an id, so after any message the
     * screen moves to its order detail.
     */
    @Override
    public void failPM(String msg) {
        if (!StringUtils.isBlank(msg)) {
            ToastUtils.showShortCenterToast(msg);
        }
        gotoOrderDetail(orderNo);
    }

    /**
     * On 200 the reply message becomes orderNo, the password dialog is closed and the order detail
     * opens; other codes do nothing here.
     */
    @Override
    public void successPay(int pageNumber, String msg) {
        if (pageNumber == 200) {
            this.orderNo = msg;
            if (dialogInterface != null) {
                dialogInterface.dismiss();
            }
            gotoOrderDetail(orderNo);
        }
    }

    @Override
    public void failPay(String msg) {
        if (!StringUtils.isBlank(msg)) {
            ToastUtils.showShortCenterToast(msg);
        }
    }

    @Override
    public void failToken(String msg) {

    }

    /**
     * 200 pays with goodsType, courier id, address id and mSgp, answered in successPay or failPay.
     * 100504 toasts the message; 100503 shows a dialog saying the password is frozen after three
     * wrong entries, whose confirm opens ModifyPayPasswordStep1. Other codes are ignored and the
     * password dialog stays open.
     */
    @Override
    public void successVerify(int pageNumber, String msg) {
        if (pageNumber == 200) {
            payInfoPresenter.phpPayOrder(goodsType, String.valueOf(logisticLevelRelatedId), String.valueOf(userAddrId), mSgp);
        } else if (pageNumber == 100504) {
            ToastUtils.showShortCenterToast(msg);
        } else if (pageNumber == 100503) {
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
    public void failVerify(String msg) {
        if (!StringUtils.isBlank(msg)) {
            ToastUtils.showShortCenterToast(msg);
        }
    }
}
