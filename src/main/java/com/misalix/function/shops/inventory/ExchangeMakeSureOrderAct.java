/*
 * Drives the confirm step of an exchange. It reads a price, a deduction amount and two item lists
 * from the launching intent, copies them into a pre-order request and a submit request, then asks
 * the presenter for a quote. A 200 result from successPre lets initData fill the prices, counts
 * and two collapsible item lists. The pay button submits only after onActivityResult has stored an
 * address id in submitModel. A 200 submit result closes the two selection screens and opens the
 * order detail. The retry hooks resend the unchanged reqPreModel.
 */
package com.misalix.function.shops.inventory;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.misalix.R;
import com.misalix.adapter.CommonRecycleviewAdapter;
import com.misalix.adapter.RecycleViewHolder;
import com.misalix.base.AppManager;
import com.misalix.base.BaseActivity;
import com.misalix.function.my.ShopAddressAct;
import com.misalix.function.shops.order.ExchangeOrderDetailAct;
import com.misalix.model.AddressModel;
import com.misalix.model.req.ExchangePreOrderReqModel;
import com.misalix.model.req.ExchangeSubmitReqModel;
import com.misalix.model.resp.ExchangeListRespModel;
import com.misalix.model.resp.ExchangeOrderDetailRespModel;
import com.misalix.model.resp.ExchangeSubmitRespModel;
import com.misalix.net.imp.shops.exchange.submit.ExchangeSubmitPresenter;
import com.misalix.net.imp.shops.exchange.submit.IExchangeSubmitView;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.GlideUtils;
import com.misalix.utils.NetworkUtils;
import com.misalix.utils.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Receives the presenter's results through the IExchangeSubmitView callbacks implemented below.
 */
public class ExchangeMakeSureOrderAct extends BaseActivity implements IExchangeSubmitView {
    @BindView(R.id.tv_address_phone)
    TextView tvAddressPhone;
    @BindView(R.id.tv_address_info)
    TextView tvAddressInfo;
    @BindView(R.id.tv_no_address)
    TextView tvNoAddress;
    @BindView(R.id.rv_order_before)
    RecyclerView rvOrderBefore;
    @BindView(R.id.tv_order_more_before)
    TextView tvOrderMoreBefore;
    @BindView(R.id.rv_order_after)
    RecyclerView rvOrderAfter;
    @BindView(R.id.tv_order_more_after)
    TextView tvOrderMoreAfter;
    @BindView(R.id.tv_order_price_before)
    TextView tvOrderPriceBefore;
    @BindView(R.id.tv_order_price_after)
    TextView tvOrderPriceAfter;
    @BindView(R.id.tv_order_before_num)
    TextView tvOrderBeforeNum;
    @BindView(R.id.tv_order_after_num)
    TextView tvOrderAfterNum;
    @BindView(R.id.tv_order_pay_money)
    TextView tvOrderPayMoney;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_order_create_time)
    TextView tvOrderCreateTime;
    /**
     * Both start false, so only the first row of each list shows; each tap on the matching label
     * flips its flag.
     */
    private boolean originalShow, substituteShow;//换货前/后商品显示的是否是全部
    private Unbinder mUnbinder;
    private ExchangeSubmitPresenter exchangePresenter;
    /**
     * Built once in initWidget and resent unchanged by both retry hooks.
     */
    private ExchangePreOrderReqModel reqPreModel;
    /**
     * Holds the same goods lists as reqPreModel plus the price and deduction, and gets the address
     * id later in onActivityResult.
     */
    private ExchangeSubmitReqModel submitModel;
    /**
     * Replacement items, copied into skus with each item's current count.
     */
    private List<ExchangeListRespModel.ListBean> selectList;
    /**
     * Items handed back, copied into originSkus with each item's quantity.
     */
    private List<ExchangeListRespModel.ListBean> targetList;
    /**
     * Bundle.getDouble yields 0.0 when the key is absent, so a missing extra is sent as zero.
     */
    private double orderPrice;
    private double orderDeductionAmount;
    /**
     * Arrow icons for the two labels; their bounds are set once because setCompoundDrawables uses
     * the drawable's own bounds.
     */
    private Drawable drawableShow, drawableHide;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_make_sure_order);
        // Binding must follow setContentView so the views exist to be looked up.
        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.confirm_order);
        if (getIntent() != null && getIntent().getExtras() != null) {
            orderPrice = getIntent().getExtras().getDouble("orderPrice");
            orderDeductionAmount = getIntent().getExtras().getDouble("orderDeductionAmount");
            // The lists arrive as Serializable and are cast without a type check.
            targetList = (List<ExchangeListRespModel.ListBean>) getIntent().getExtras().getSerializable("targetList");
            selectList = (List<ExchangeListRespModel.ListBean>) getIntent().getExtras().getSerializable("selectList");
        }
        // Runs after the extras are read so the request models get the received values.
        initWidget();
    }

    /**
     * 初始化
     */
    private void initWidget() {
        drawableShow = getResources().getDrawable(R.mipmap.img_show);
        drawableHide = getResources().getDrawable(R.mipmap.img_hide);
        // Bounds are set to the intrinsic minimum size so the icon renders at its natural size
        // next to the text.
        drawableShow.setBounds(0, 0, drawableShow.getMinimumWidth(), drawableShow.getMinimumHeight());
        drawableHide.setBounds(0, 0, drawableHide.getMinimumWidth(), drawableHide.getMinimumHeight());
        //网络请求相关参数
        exchangePresenter = new ExchangeSubmitPresenter(this);
        reqPreModel = new ExchangePreOrderReqModel();
        submitModel = new ExchangeSubmitReqModel();
        // Only the submit request carries the price and deduction; the pre-order request carries
        // goods alone.
        submitModel.setOrderPrice(orderPrice);
        List<ExchangeSubmitReqModel.SkusBean> skus = new ArrayList<>();
        List<ExchangePreOrderReqModel.SkusBean> preSkus = new ArrayList<>();
        // Each selected item adds one entry to both requests with the same goods id, product id
        // and count, so both lists keep selectList's order and length.
        for (int i = 0; i < selectList.size(); i++) {
            ExchangeSubmitReqModel.SkusBean skusBean = new ExchangeSubmitReqModel.SkusBean();
            ExchangePreOrderReqModel.SkusBean preSkusBean = new ExchangePreOrderReqModel.SkusBean();
            skusBean.setGoodsId(selectList.get(i).getSpuId());
            skusBean.setPdtId(selectList.get(i).getSkuId());
            skusBean.setNum(selectList.get(i).getCurrentNum());
            preSkusBean.setGoodsId(selectList.get(i).getSpuId());
            preSkusBean.setPdtId(selectList.get(i).getSkuId());
            preSkusBean.setNum(selectList.get(i).getCurrentNum());
            skus.add(skusBean);
            preSkus.add(preSkusBean);
        }
        submitModel.setSkus(skus);
        reqPreModel.setSkus(preSkus);
        submitModel.setOrderDeductionAmount(orderDeductionAmount);
        List<ExchangeSubmitReqModel.OriginSkusBean> originSkus = new ArrayList<>();
        List<ExchangePreOrderReqModel.OriginSkusBean> preOriginSkus = new ArrayList<>();
        // Mirrors the loop above for handed-back items, but the count comes from getQuantity, not
        // getCurrentNum.
        for (int i = 0; i < targetList.size(); i++) {
            ExchangeSubmitReqModel.OriginSkusBean originSkusBean = new ExchangeSubmitReqModel.OriginSkusBean();
            ExchangePreOrderReqModel.OriginSkusBean preOriginSkusBean = new ExchangePreOrderReqModel.OriginSkusBean();
            originSkusBean.setGoodsId(targetList.get(i).getSpuId());
            originSkusBean.setPdtId(targetList.get(i).getSkuId());
            originSkusBean.setNum(targetList.get(i).getQuantity());
            preOriginSkusBean.setGoodsId(targetList.get(i).getSpuId());
            preOriginSkusBean.setPdtId(targetList.get(i).getSkuId());
            preOriginSkusBean.setNum(targetList.get(i).getQuantity());
            originSkus.add(originSkusBean);
            preOriginSkus.add(preOriginSkusBean);
        }
        submitModel.setOriginSkus(originSkus);
        reqPreModel.setOriginSkus(preOriginSkus);
        // The quote is sent only when a network is present; otherwise showNoNetWork is called and
        // nothing is sent.
        if (NetworkUtils.isNetwork(this)) {
            showLoadingDialog();
            exchangePresenter.exchangePreOrder(reqPreModel);
        } else {
            showNoNetWork();
        }
    }

    /**
     * 加载数据
     */
    private void initData(ExchangeOrderDetailRespModel data) {
        // The pattern adds a currency sign, thousands separators and two decimals; 1234.5 becomes
        // "¥1,234.50".
        tvOrderPriceBefore.setText(new DecimalFormat("¥#,##0.00").format(data.getOriginalAmount()));
        tvOrderPriceAfter.setText(new DecimalFormat("¥#,##0.00").format(data.getSubstituteAmount()));
        tvOrderPayMoney.setText(new DecimalFormat("¥#,##0.00").format(data.getNeedPayAmount()));
        // The count is inserted as text, so 3 gives "(共3件)".
        tvOrderBeforeNum.setText(String.format("(共%s件)", data.getOriginalNum()));
        tvOrderAfterNum.setText(String.format("(共%s件)", data.getSubstituteNum()));
        // Turning off vertical scrolling makes the list move with the enclosing page instead of
        // scrolling on its own.
        rvOrderBefore.setLayoutManager(new LinearLayoutManager(ExchangeMakeSureOrderAct.this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvOrderAfter.setLayoutManager(new LinearLayoutManager(ExchangeMakeSureOrderAct.this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // Rows read from data at bind time rather than from a captured item, so they follow
        // whatever count resetItemCount allows.
        CommonRecycleviewAdapter<ExchangeOrderDetailRespModel.ListOriginalItemBean> adapter = new CommonRecycleviewAdapter<ExchangeOrderDetailRespModel.ListOriginalItemBean>(data.getListOriginalItem(), this, R.layout.item_item_order_query_fragment) {
            @Override
            protected void onBindView(RecycleViewHolder holder, int position) {
                GlideUtils.showImageView(mContext, data.getListOriginalItem().get(position).getGoodsImg(), (ImageView) holder.getView(R.id.iv_order_picture), 0, RoundedCornersTransformation.CornerType.ALL);
                ((TextView) holder.getView(R.id.tv_order_title)).setText(data.getListOriginalItem().get(position).getGoodsName());
                ((TextView) holder.getView(R.id.tv_per_price)).setText(new DecimalFormat("¥#,##0.00").format(data.getListOriginalItem().get(position).getPrice()));
                ((TextView) holder.getView(R.id.tv_order_num)).setText(String.format("x %s", data.getListOriginalItem().get(position).getNum()));
            }
        };
        rvOrderBefore.setAdapter(adapter);

        // Uses the same row layout as the list above, fed from the substitute items.
        CommonRecycleviewAdapter<ExchangeOrderDetailRespModel.ListSubstituteItemBean> adapter2 = new CommonRecycleviewAdapter<ExchangeOrderDetailRespModel.ListSubstituteItemBean>(data.getListSubstituteItem(), this, R.layout.item_item_order_query_fragment) {
            @Override
            protected void onBindView(RecycleViewHolder holder, int position) {
                GlideUtils.showImageView(mContext, data.getListSubstituteItem().get(position).getGoodsImg(), (ImageView) holder.getView(R.id.iv_order_picture), 0, RoundedCornersTransformation.CornerType.ALL);
                ((TextView) holder.getView(R.id.tv_order_title)).setText(data.getListSubstituteItem().get(position).getGoodsName());
                ((TextView) holder.getView(R.id.tv_per_price)).setText(new DecimalFormat("¥#,##0.00").format(data.getListSubstituteItem().get(position).getPrice()));
                ((TextView) holder.getView(R.id.tv_order_num)).setText(String.format("x %s", data.getListSubstituteItem().get(position).getNum()));
            }
        };
        rvOrderAfter.setAdapter(adapter2);

        // With two or more items, the label shows the hidden count, size minus one, so 4 items
        // give "还有3件置换商品" with one row listed.
        if (data.getListOriginalItem().size() <= 1) {
            tvOrderMoreBefore.setVisibility(View.GONE);
        } else {
            tvOrderMoreBefore.setText(String.format("还有%s件置换商品", data.getListOriginalItem().size() - 1));
            tvOrderMoreBefore.setVisibility(View.VISIBLE);
            //初始设置显示一条
            adapter.resetItemCount(1);
        }

        if (data.getListSubstituteItem().size() <= 1) {
            tvOrderMoreAfter.setVisibility(View.GONE);
        } else {
            tvOrderMoreAfter.setText(String.format("还有%s件置换后商品", data.getListSubstituteItem().size() - 1));
            tvOrderMoreAfter.setVisibility(View.VISIBLE);
            //初始设置显示一条
            adapter2.resetItemCount(1);
        }

        //查看更多
        tvOrderMoreBefore.setOnClickListener(v -> {
            // The flag is read before it flips: while collapsed, the full size is restored and the
            // label becomes "收起" with the hide icon; a second tap returns to one row and the count
            // text.
            adapter.resetItemCount(originalShow ? 1 : data.getListOriginalItem().size());
            originalShow = !originalShow;
            tvOrderMoreBefore.setCompoundDrawables(null, null, originalShow ? drawableHide : drawableShow, null);
            tvOrderMoreBefore.setText(originalShow ? "收起" : String.format("还有%s件置换商品", data.getListOriginalItem().size() - 1));
        });

        tvOrderMoreAfter.setOnClickListener(v -> {
            // Same toggle as above for the substitute list, using substituteShow.
            adapter2.resetItemCount(substituteShow ? 1 : data.getListSubstituteItem().size());
            substituteShow = !substituteShow;
            tvOrderMoreAfter.setCompoundDrawables(null, null, substituteShow ? drawableHide : drawableShow, null);
            tvOrderMoreAfter.setText(substituteShow ? "收起" : String.format("还有%s件置换后商品", data.getListSubstituteItem().size() - 1));
        });
    }

    /**
     * Both address views open ShopAddressAct with clickToClose set and request code 1001; the
     * picked address comes back through onActivityResult.
     */
    @OnClick({R.id.tv_address_info, R.id.tv_no_address, R.id.tv_pay_now, R.id.tv_order_no_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_address_info:
            case R.id.tv_no_address:
                Bundle bundle = new Bundle();
                bundle.putBoolean("clickToClose", true);
                goToActivityForResult(ShopAddressAct.class, bundle, 1001);
                break;
            case R.id.tv_order_no_copy:
                break;

            case R.id.tv_pay_now:
                // onActivityResult is the only code here that sets the address id, so 0 means none
                // has been chosen.
                if (submitModel.getUserAddrId() == 0) {
                    ToastUtils.showShortCenterToast("请选择收货地址");
                    return;
                }
                if (!NetworkUtils.isNetwork(ExchangeMakeSureOrderAct.this)) {
                    ToastUtils.showShortToast(getResources().getString(R.string.net_error));
                    return;
                }
                // The presenter replies through success or fail.
                exchangePresenter.submitExchangeOrder(submitModel);
                break;
            default:
                break;
        }
    }

    @Override
    public void successPre(int code, String msg, ExchangeOrderDetailRespModel data) {
        dismissLoadingDialog();
        // Both loading dialogs are dismissed whatever the code, since either may be showing.
        dismissNormalLoadingDialog();
        // 200 fills the screen, 500 shows the service-error view whose retry is serviceError500,
        // and any other code shows the server's message.
        if (code == 200) {
            initData(data);
        } else if (code == 500) {
            showServiceError500();
        } else {
            ToastUtils.showShortCenterToast(msg);
        }
    }

    @Override
    public void success(int code, String msg, ExchangeSubmitRespModel data) {
        dismissLoadingDialog();
        dismissNormalLoadingDialog();
        if (code == 200) {
            //订单提交成功关闭选择换货商品，待选商品页面
            AppManager.Companion.getInstance().killActivity(SelectInventoryAct.class);
            AppManager.Companion.getInstance().killActivity(SelectPurchaseAct.class);
            Bundle bundle = new Bundle();
            bundle.putString("orderNo", data.getOrderNo());
            goToActivity(ExchangeOrderDetailAct.class, bundle);
            finish();
        } else {
            ToastUtils.showShortCenterToast(msg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 1001, and the extra "returnData" must
        // hold an AddressModel.
        if (requestCode == 1001 && resultCode == 1001 && data != null) {
            AddressModel addressModel = (AddressModel) data.getSerializableExtra("returnData");
            if (addressModel == null) {
                return;
            }
            String phone = addressModel.getPhone();
            // Phones longer than 7 characters are grouped 3-4-rest, so "12345678901" shows as "123
            // 4567 8901"; shorter ones are shown unchanged.
            if (phone != null && phone.length() > 7)
                phone = String.format("%s %s %s", addressModel.getPhone().substring(0, 3),
                        addressModel.getPhone().substring(3, 7), addressModel.getPhone().substring(7));
            tvNoAddress.setVisibility(View.GONE);
            tvAddressPhone.setText(String.format("%s %s", addressModel.getUsername(), phone));
            tvAddressInfo.setText(String.format("%s%s%s%s", addressModel.getProvinceName(), addressModel.getCityName(), addressModel.getCountyName(), addressModel.getDetailAddr()));
            // The id getter returns a boxed number, narrowed here to int.
            submitModel.setUserAddrId(addressModel.getId().intValue());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields and detaches click listeners, so no callback reaches
        // this activity after it is destroyed.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void fail(String msg) {
        dismissLoadingDialog();
        dismissNormalLoadingDialog();
        ToastUtils.showShortCenterToast(msg);
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        // Retries the quote only once a network is present and DoubleClickUtils.check() returns
        // false.
        if (NetworkUtils.isNetwork(this)) {
            if (!DoubleClickUtils.check()) {
                showLoadingDialog();
                exchangePresenter.exchangePreOrder(reqPreModel);
            }
        }
    }

    @Override
    public void serviceError500() {
        super.serviceError500();
        // Resends the same quote request unless DoubleClickUtils.check() returns true; no loading
        // dialog is shown for this retry.
        if (!DoubleClickUtils.check()) {
            exchangePresenter.exchangePreOrder(reqPreModel);
        }
    }

    @Override
    public Context getContext() {
        // Supplies this activity as the context the view interface asks for.
        return this;
    }
}
