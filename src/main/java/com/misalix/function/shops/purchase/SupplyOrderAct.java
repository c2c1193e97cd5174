/*
 * Shows the goods to restock for one category and turns them into a paid order. onCreate asks
 * SupplyGoodsPresenter for the list. The submit button then starts a chain of callbacks:
 * AddOrderPresenter fetches an order token and submits the goods with their shortage counts, and
 * PayInfoPresenter loads pay methods, verifies the pay password and pays. The order number,
 * amount, interval time, chosen method and password are kept in fields between these callbacks, so
 * each step relies on the step before having stored them.
 */
package com.misalix.function.shops.purchase;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.misalix.function.shops.order.OrderDetailAct;
import com.misalix.function.shops.order.OrderQueryAct;
import com.misalix.model.VerifyPasswordModel;
import com.misalix.model.req.PayOrderReqModel;
import com.misalix.model.req.SubmitOrderReqModel;
import com.misalix.model.resp.PayMethodRespModel;
import com.misalix.model.resp.SubmitOrderRespModel;
import com.misalix.model.resp.SupplyGoodsRespModel;
import com.misalix.net.imp.shops.addorder.AddOrderPresenter;
import com.misalix.net.imp.shops.addorder.IAddOrderView;
import com.misalix.net.imp.shops.pay.IPayInfoView;
import com.misalix.net.imp.shops.pay.PayInfoPresenter;
import com.misalix.net.imp.shops.supply.ISupplyGoodsView;
import com.misalix.net.imp.shops.supply.SupplyGoodsPresenter;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.GlideUtils;
import com.misalix.utils.NetworkUtils;
import com.misalix.utils.StringUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.SwipeItemLayout;
import com.misalix.widget.XCRecyclerView;
import com.misalix.widget.dialog.InputPayPassDialog;
import com.misalix.widget.dialog.PayResultDialog;
import com.misalix.widget.dialog.SelectPayTypeDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class SupplyOrderAct extends BaseActivity implements ISupplyGoodsView, IAddOrderView, IPayInfoView {
    private Unbinder mUnbinder;
    @BindView(R.id.rv_content)
    XCRecyclerView rvContent;
    @BindView(R.id.tv_supply_money)
    TextView tvSupplyMoney;
    @BindView(R.id.tv_supply_num)
    TextView tvSupplyNum;
    @BindView(R.id.layout_bottom)
    RelativeLayout layoutBottom;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tv_supply_total)
    TextView tvSupplyTotal;

    /**
     * Backs the adapter directly. success replaces the list's contents rather than the reference,
     * so the adapter keeps seeing the same list object.
     */
    private List<SupplyGoodsRespModel> dataList;
    private CommonRecycleviewAdapter adapter;
    private SupplyGoodsPresenter supplyGoodsPresenter;
    private AddOrderPresenter addOrderPresenter;
    /**
     * Category filter passed to getSupplyList. It stays null when the extra is missing, because
     * getSerializable yields null for an absent key.
     */
    private Integer cateId=null;
    /**
     * A value of 1 selects the common title and plain row titles. Any other value, including the
     * default 0 when no extras arrive, selects the special title with the badge. The value is also
     * sent as the order's goods type.
     */
    private int mType;
    private PayInfoPresenter payInfoPresenter;
    /**
     * Set when a pay method is picked. successVerify reads it, together with payPassWord, to build
     * the pay request.
     */
    private String payMethodCode;
    private String payPassWord;
    /**
     * payMoney, time and orderNo are filled by successAdd and read later by the pay dialogs, the
     * give-up path and the pay request.
     */
    private double payMoney;
    private long time;
    private String orderNo;
    /**
     * The password dialog that sent the last verify request, so successPay can close it once
     * payment succeeds.
     */
    private DialogInterface dialogInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supply_order);
        mUnbinder = ButterKnife.bind(this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            mType = getIntent().getExtras().getInt("type");
            cateId = (Integer) getIntent().getExtras().getSerializable("cateId");
        }
        setTitle(mType == 1 ? R.string.common_supply_order : R.string.special_supply_order);
        dataList = new ArrayList<>();
        supplyGoodsPresenter = new SupplyGoodsPresenter(this);
        addOrderPresenter = new AddOrderPresenter(this);
        payInfoPresenter=new PayInfoPresenter(this);
        //检查网络
        if (NetworkUtils.isNetwork(this)) {
            showLoadingDialog();
            // The result arrives in success(int, List), which dismisses the loading dialog shown
            // just above.
            supplyGoodsPresenter.getSupplyList(cateId, mType, "");
        } else {
            showNoNetWork();
        }
        // One span instance is shared by all rows and attached to each new builder in onBindView.
        final ForegroundColorSpan span = new ForegroundColorSpan(Color.TRANSPARENT);
        rvContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // A footer row is inflated once and added below the list items.
        rvContent.addFooterView(LayoutInflater.from(this).inflate(R.layout.item_have_no_data_new, rvContent, false));
        adapter = new CommonRecycleviewAdapter<SupplyGoodsRespModel>(dataList, this, R.layout.item_supply_order) {
            @Override
            protected void onBindView(RecycleViewHolder holder, int pos) {
                ImageView ivPicture = holder.getView(R.id.iv_goods_picture);
                ImageView ivSpecial = holder.getView(R.id.iv_goods_special);
                TextView tvTitle = holder.getView(R.id.tv_goods_title);
                TextView tvPrice = holder.getView(R.id.tv_goods_price);
                TextView tvNum = holder.getView(R.id.tv_goods_num);
                TextView tvAdd = holder.getView(R.id.tv_add_purchase);
                TextView tvOrder = holder.getView(R.id.tv_goods_order);
                TextView tvLack = holder.getView(R.id.tv_goods_lack);
                TextView tvNumbers = holder.getView(R.id.tv_num);
                tvAdd.setVisibility(View.GONE);
                tvOrder.setVisibility(View.VISIBLE);
                tvLack.setVisibility(View.VISIBLE);
                tvNumbers.setVisibility(View.VISIBLE);

                GlideUtils.showImageView(mContext, SupplyOrderAct.this.dataList.get(pos).getGoodsImg(), ivPicture, 0, RoundedCornersTransformation.CornerType.ALL);
                // Example: a price of 1234.5 is shown as ¥ 1,234.50.
                DecimalFormat format = new DecimalFormat("¥ #,##0.00");
                tvPrice.setText(format.format(SupplyOrderAct.this.dataList.get(pos).getPrice()));
                tvNum.setText(String.format("库存:%s ", SupplyOrderAct.this.dataList.get(pos).getStock()));
                tvOrder.setText(String.format("订货单:%s ", SupplyOrderAct.this.dataList.get(pos).getBookTotal()));
                tvLack.setText(String.format("缺货:%s ", SupplyOrderAct.this.dataList.get(pos).getShortage()));
                // The quantity shows the shortage, which is the same count later sent as each
                // goods line's num.
                tvNumbers.setText(String.format("数量:%s ", SupplyOrderAct.this.dataList.get(pos).getShortage()));
                if (mType == 1) {
                    ivSpecial.setVisibility(View.GONE);
                    tvTitle.setText(SupplyOrderAct.this.dataList.get(pos).getGoodsName());
                } else {
                    ivSpecial.setVisibility(View.VISIBLE);
                    // transparent placeholder text leaves room for the special badge
                    SpannableStringBuilder builder = new SpannableStringBuilder("缩进 " + SupplyOrderAct.this.dataList.get(pos).getGoodsName());
                    // The span covers indices 0 to 3, which are the two prefix characters and the
                    // space. If the prefix length changes, this end index must change with it.
                    builder.setSpan(span, 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tvTitle.setText(builder);
                }
            }
        };
        rvContent.setAdapter(adapter);
        rvContent.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
    }


    @OnClick(R.id.tv_submit_order)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_submit_order) {
            // Returns early when there is nothing to order, when there is no network, or when
            // DoubleClickUtils reports a repeat click. Otherwise the flow continues in
            // success(int, String) once the token arrives.
            if (dataList.isEmpty() || !NetworkUtils.isNetwork(this) || DoubleClickUtils.check()) {
                return;
            }
            addOrderPresenter.submitToken();
        }
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        // Retry hook: reloads the list only when the network is back and the tap is not a repeat.
        if (NetworkUtils.isNetwork(this) && !DoubleClickUtils.check()) {
            showLoadingDialog();
            supplyGoodsPresenter.getSupplyList(cateId, mType, "");
        }
    }

    @Override
    public void serviceError500() {
        super.serviceError500();
        // Reloads without a loading dialog, unlike noNetWork, and only when DoubleClickUtils does
        // not flag a repeat.
        if (!DoubleClickUtils.check()) {
            supplyGoodsPresenter.getSupplyList(cateId, mType, "");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void success(int code, List<SupplyGoodsRespModel> dataList) {
        dismissLoadingDialog();
        showContentView();
        this.dataList.clear();
        if (dataList != null && !dataList.isEmpty()) {
            this.dataList.addAll(dataList);
        }
        int num = 0;
        double totalPrice = 0;
        // Worked example: rows with shortage 2 at 10.5 and shortage 3 at 4 give num 5 and total
        // 33.0, shown as " ¥ 33.00" and 共5件.
        for (int i = 0; i < this.dataList.size(); i++) {
            num = num + this.dataList.get(i).getShortage();
            totalPrice = totalPrice + this.dataList.get(i).getShortage() * this.dataList.get(i).getPrice();
        }
        DecimalFormat format = new DecimalFormat(" ¥ #,##0.00");
        tvSupplyMoney.setText(format.format(totalPrice));
        tvSupplyNum.setText(String.format("共%s件", num));
        // Visibility changes only for an empty list. A non-empty result leaves the views as they
        // were.
        if (this.dataList.isEmpty()) {
            tvEmpty.setVisibility(View.VISIBLE);
            layoutBottom.setVisibility(View.GONE);
            rvContent.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
        // A code of 500 still fills the list first and then shows the error view on top.
        if (code == 500) {
            showServiceError500();
        }
    }

    @Override
    public void fail(String msg) {
        dismissLoadingDialog();
        showServiceError500();
    }

    @Override
    public void success(int code, String orderToken) {
        if (code == 200) {
            List<SubmitOrderReqModel.ParamsBean.GoodsBean> goodsList = new ArrayList<>();
            for (int i = 0; i < dataList.size(); i++) {
                SubmitOrderReqModel.ParamsBean.GoodsBean model = new SubmitOrderReqModel.ParamsBean.GoodsBean();
                model.setGoodsId(dataList.get(i).getId());
                model.setPdtId(dataList.get(i).getPdtId());
                model.setNum(dataList.get(i).getShortage());
                goodsList.add(model);
            }
            SubmitOrderReqModel orderReqModel = new SubmitOrderReqModel();
            orderReqModel.setCode(orderToken);
            SubmitOrderReqModel.ParamsBean paramsBean= new SubmitOrderReqModel.ParamsBean();
            paramsBean.setOrderType(1);
            paramsBean.setGoodsType(mType);
            paramsBean.setGoods(goodsList);
            orderReqModel.setParams(paramsBean);
            addOrderPresenter.submitOrder(orderReqModel);
        }
    }

    @Override
    public void successAdd(int code, String msg, SubmitOrderRespModel data) {
        // Stores the interval time, order id and total price before asking for pay methods,
        // because successPM and successVerify read them from fields. Other codes only toast a
        // non-blank message.
        if (code == 200) {
            time=data.getIntervalTime();
            orderNo=data.getOrderId();
            payMoney=data.getGoodsAllPrice();
            payInfoPresenter.getPayMethodList(orderNo);
        } else {
            if (!StringUtils.isBlank(msg)) {
                ToastUtils.showShortCenterToast(msg);
            }
        }
    }

    /**
     * Used when the user gives up paying. It clears the list, hides the totals, then opens
     * OrderDetailAct with the order number and a flag marking this screen as the source.
     */
    private void gotoOrderDetail(String orderNo) {
        clearOrdered();
        tvSupplyMoney.setVisibility(View.GONE);
        tvSupplyNum.setVisibility(View.GONE);
        tvSupplyTotal.setVisibility(View.GONE);
        Bundle bundle = new Bundle();
        bundle.putString("orderNo", orderNo);
        bundle.putBoolean("fromPurchaseGoodsAct", true);
        goToActivity(OrderDetailAct.class, bundle);
    }

    /** Empties the list and its totals once the order exists, leaving the empty text. */
    private void clearOrdered() {
        dataList.clear();
        tvSupplyMoney.setText(" ¥ 0.00");
        tvSupplyNum.setText("共0件");
        tvEmpty.setVisibility(View.VISIBLE);
        rvContent.setVisibility(View.GONE);
        layoutBottom.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void successPM(List<PayMethodRespModel> data) {
        if(data!=null){
            new SelectPayTypeDialog.Builder(this)
                    .setData(data)
                    .setMoney(payMoney,time+50L)
                    .setClose((dialog2, which) -> {
                        new PayResultDialog.Builder(SupplyOrderAct.this)
                                .setMessage(3, "是否放弃本次付款")
                                .setNegativeButton((dialog1, which1) -> {
                                    dialog1.dismiss();
                                    dialog2.dismiss();
                                    gotoOrderDetail(orderNo);
                                })
                                .setPositiveButton((dialog1, which1) -> dialog1.dismiss())
                                .show();
                    })
                    .setSelect((dialog2, code) -> {
                        dialog2.dismiss();
                        payMethodCode=code;
                        new InputPayPassDialog.Builder(SupplyOrderAct.this)
                                .setSelect((dialog11, password) -> {
                                    // Stored so successPay can dismiss this password dialog after
                                    // payment goes through.
                                    dialogInterface = dialog11;
                                    payPassWord=password;
                                    VerifyPasswordModel verifyPasswordModel = new VerifyPasswordModel();
                                    verifyPasswordModel.setPassword(password);
                                    payInfoPresenter.verifyPayPassword(verifyPasswordModel);
                                })
                                .setData(Arrays.asList(getResources().getStringArray(R.array.number)),
                                        Arrays.asList(getResources().getStringArray(R.array.english_letter)))
                                .setClose((dialog1, which) -> {
                                    new PayResultDialog.Builder(SupplyOrderAct.this)
                                            .setMessage(3, "是否放弃本次付款")
                                            .setNegativeButton((dialog3, which1) -> {
                                                dialog3.dismiss();
                                                dialog1.dismiss();
                                                gotoOrderDetail(orderNo);
                                            })
                                            .setPositiveButton((dialog3, which1) -> dialog3.dismiss())
                                            .show();
                                })
                                .show();
                    })
                    .show();
        }
    }

    @Override
    public void successVerify(int code, String msg) {
        // Code 200 pays with type 2, using the stored order number, password and method code. Code
        // 100504 toasts the message. Code 100503 shows a dialog whose positive button opens
        // ModifyPayPasswordStep1. Any other code does nothing.
        if (code == 200) {
            PayOrderReqModel payOrderReqModel=new PayOrderReqModel();
            payOrderReqModel.setOrderNo(orderNo);
            payOrderReqModel.setType(2);
            payOrderReqModel.setPayPassword(payPassWord);
            payOrderReqModel.setPayMethodCode(payMethodCode);
            payInfoPresenter.payOrder(payOrderReqModel);
        }else if (code== 100504){
            ToastUtils.showShortCenterToast(msg);
        }else if (code==100503){
            new PayResultDialog.Builder(SupplyOrderAct.this)
                    .setMessage(1, "密码输错3次 已冻结")
                    .setNegativeButton((dialog1, which) -> dialog1.dismiss())
                    .setPositiveButton((dialog1, which) -> {
                        dialog1.dismiss();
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

    @Override
    public void successPay(int code, String msg) {
        // Only code 200 acts. It toasts the message, closes the password dialog, clears the list,
        // then offers OrderQueryAct in a result dialog.
        if (code == 200) {
            if (!StringUtils.isBlank(msg)) {
                ToastUtils.showShortCenterToast(msg);
            }
            if (dialogInterface != null) {
                dialogInterface.dismiss();
            }
            clearOrdered();
            new PayResultDialog.Builder(SupplyOrderAct.this)
                    .setMessage(2, "快去通知出货人，进行审核通过吧")
                    .setNegativeButton((dialog1, which) -> dialog1.dismiss())
                    .setPositiveButton((dialog1, which) -> {
                        dialog1.dismiss();
                        goToActivity(OrderQueryAct.class);
                    })
                    .show();

        }
    }

    @Override
    public void failPay(String msg) {
        if (!StringUtils.isBlank(msg)) {
            ToastUtils.showShortCenterToast(msg);
        }
    }

    /**
     * Failures of the submit, token and pay-method steps are left empty, so the screen stays as it
     * was.
     */
    @Override
    public void failAdd(String msg) {

    }




    @Override
    public void failToken(String msg) {

    }


    @Override
    public void failPM(String msg) {

    }
}
