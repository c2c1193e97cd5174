/*
 * Shows an agent's purchase order for confirmation and submits it. onCreate reads the checked
 * order (mData), the apply ids and the goods type from the intent extras, and initData fills the
 * summary and the goods list. The address views open ShopAddressAct for a result, and
 * onActivityResult stores the chosen id in userAddrId. Submitting first asks AddOrderPresenter for
 * a token. success then builds the order request from mData and userAddrId and calls submitOrder,
 * and successAdd opens the order detail page and closes this screen. A loading dialog covers both
 * calls and is dismissed on every callback path except a token success that goes on to submit.
 */
package com.misalix.function.agent;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import com.misalix.base.AppManager;
import com.misalix.base.BaseActivity;
import com.misalix.function.my.ShopAddressAct;
import com.misalix.function.shops.order.OrderDetailAct;
import com.misalix.model.AddressModel;
import com.misalix.model.req.SubmitOrderReqModel;
import com.misalix.model.resp.CheckPurchaseOrderRespModel;
import com.misalix.model.resp.SubmitOrderRespModel;
import com.misalix.net.imp.shops.addorder.AddOrderPresenter;
import com.misalix.net.imp.shops.addorder.IAddOrderView;
import com.misalix.utils.GlideUtils;
import com.misalix.utils.NetworkUtils;
import com.misalix.utils.StringUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.XCRecyclerView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 代理商-订货-确认订单页
 */
public class AgentPurchaseMakeSureOrderAct extends BaseActivity implements IAddOrderView {

    @BindView(R.id.layout_have_result)
    RelativeLayout layoutHaveResult;
    @BindView(R.id.tv_address_phone)
    TextView     tvAddressPhone;
    @BindView(R.id.tv_address_info)
    TextView     tvAddressInfo;
    @BindView(R.id.tv_no_address)
    TextView     tvNoAddress;
    @BindView(R.id.tv_no_result)
    TextView     tvNoResult;
    @BindView(R.id.rv_content)
    XCRecyclerView      rvContent;
    @BindView(R.id.layout_distribution)
    RelativeLayout layoutDistribution;
    @BindView(R.id.layout_freight)
    RelativeLayout layoutFreight;
    @BindView(R.id.tv_distribution)
    TextView     tvDistribution;
    @BindView(R.id.tv_order_count)
    TextView     tvOrderCount;
    @BindView(R.id.tv_order_total_count)
    TextView     tvOrderTotalCount;
    @BindView(R.id.tv_freight)
    TextView     tvFreight;
    @BindView(R.id.tv_order_type)
    TextView     tvOrderType;
    @BindView(R.id.tv_pay_money)
    TextView     tvPayMoney;

    private CommonRecycleviewAdapter<CheckPurchaseOrderRespModel.GoodsListBean> adapter;
    /**
     * Whether the folded goods list is currently expanded; only the footer tap set up in initData
     * flips it.
     */
    private boolean               showAll;
    private AddOrderPresenter     addOrderPresenter;
    /**
     * Read with getLong, which returns 0 when the extra is missing; success treats 0 as having no
     * apply to attach.
     */
    private Long                  applyId;
    private Long                  applyLevelId;
    /**
     * Defaults to 1 when the extra is absent and is passed unchanged into the submit request.
     */
    private int                   goodsType;
    /**
     * -1 means no address has been chosen yet; submitting is blocked while it is negative and
     * isResult is true.
     */
    private long                  userAddrId = -1;
    /**
     * Copied from the check model in initData. When it is false, no address is required and the
     * distribution and freight rows are hidden.
     */
    private boolean isResult;
    private CheckPurchaseOrderRespModel mData;//校验参数
    /**
     * Released in onDestroy, which clears the bound views and their click listeners.
     */
    private Unbinder       mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_purchase_make_sure_order);
        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.confirm_order);
        // Without extras mData stays null and initData is not run, so the page stays unfilled.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mData = (CheckPurchaseOrderRespModel) getIntent().getExtras().getSerializable("showData");
            applyId = getIntent().getExtras().getLong("applyId");
            applyLevelId = getIntent().getExtras().getLong("applyLevelId");
            goodsType  = getIntent().getExtras().getInt("goodsType", 1);
        }

        addOrderPresenter = new AddOrderPresenter(this);

        if(mData!=null){
            initData(mData);
        }
    }

    /**
     * 初始化需要显示的数据
     *
     * @param model 传入的数据
     */
    private void initData(CheckPurchaseOrderRespModel model) {
        // The assignment inside the condition stores the model's result for the later address
        // check in onViewClicked.
        if((isResult = model.isResult())){
            layoutHaveResult.setVisibility(View.VISIBLE);
        }else{
            tvNoResult.setVisibility(View.VISIBLE);
            layoutDistribution.setVisibility(View.GONE);
            layoutFreight.setVisibility(View.GONE);
        }

        tvDistribution.setText(model.getSendMode());//配送方式
        tvOrderCount.setText(String.format("x %s", model.getGoodsNum()));//数量
        // Amounts are shown with grouping and two decimals, e.g. 1234.5 becomes ¥1,234.50.
        tvFreight.setText(new DecimalFormat("¥#,##0.00").format(model.getFreightPrice()));//运费
        tvOrderTotalCount.setText(new DecimalFormat("¥#,##0.00").format(model.getGoodsPrice()));//商品总金额
        tvPayMoney.setText(new DecimalFormat("¥#,##0.00").format(model.getTotalPrice()));//实付款
        tvOrderType.setText(model.getOrderTypeDesc());//订单类型

        // A copy is taken because the adapter is bound to this list, which is cleared and refilled
        // on folding while the model's own list stays whole.
        final List<CheckPurchaseOrderRespModel.GoodsListBean> goodsList = new ArrayList<>(model.getGoodsList());
        final Drawable showDrawable = this.getResources().getDrawable(R.mipmap.img_show);
        final Drawable hideDrawable = this.getResources().getDrawable(R.mipmap.img_hide);
        // setCompoundDrawables draws nothing without bounds, so each icon is sized to its minimum
        // size here.
        showDrawable.setBounds(0, 0, showDrawable.getMinimumWidth(), showDrawable.getMinimumHeight());
        hideDrawable.setBounds(0, 0, hideDrawable.getMinimumWidth(), hideDrawable.getMinimumHeight());

        rvContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        View footerView = LayoutInflater.from(this).inflate(R.layout.item_have_more_order, rvContent, false);
        // With more than two goods, only the first two are shown and a footer shows how many are
        // hidden, e.g. 5 goods show 2 and the footer counts 3.
        if (goodsList.size() > 2) {//大于2条，添加尾部view
            rvContent.addFooterView(footerView);
            final TextView tvOrderMore = footerView.findViewById(R.id.tv_order_more);
            tvOrderMore.setText(String.format("还有%s件商品", goodsList.size() - 2));
            goodsList.clear();
            goodsList.add(model.getGoodsList().get(0));
            goodsList.add(model.getGoodsList().get(1));
            // Each tap flips showAll, updates the footer text and arrow icon, and rebuilds the
            // shared list in place with either all goods or the first two. It then refreshes the
            // adapter, which is read at tap time, after it has been assigned below.
            tvOrderMore.setOnClickListener(v -> {
                showAll = !showAll;
                tvOrderMore.setText(showAll ? "收起" : String.format("还有%s件商品", goodsList.size() - 2));
                tvOrderMore.setCompoundDrawables(null, null, (showAll ? hideDrawable : showDrawable), null);
                goodsList.clear();
                if (showAll) {
                    goodsList.addAll(model.getGoodsList());
                } else {
                    goodsList.add(model.getGoodsList().get(0));
                    goodsList.add(model.getGoodsList().get(1));
                }
                adapter.notifyDataSetChanged();
            });
        }

        // Rows read goodsList by position, so the list's current contents decide what is shown.
        adapter = new CommonRecycleviewAdapter<CheckPurchaseOrderRespModel.GoodsListBean>(goodsList, this, R.layout
                .item_item_order_query_fragment) {
            @Override
            protected void onBindView(RecycleViewHolder holder, int pos) {
                ImageView ivOrderPicture = holder.getView(R.id.iv_order_picture);
                TextView   tvOrderTitle  = holder.getView(R.id.tv_order_title);
                TextView   tvPerPrice    = holder.getView(R.id.tv_per_price);
                TextView   tvOrderNum    = holder.getView(R.id.tv_order_num);

                GlideUtils.showImageView(mContext, goodsList.get(pos).getGoodsImg()
                        , ivOrderPicture, 0, RoundedCornersTransformation.CornerType.TOP);//订单图片
                tvOrderTitle.setText(goodsList.get(pos).getGoodsName());//商品名称
                // The unit price uses the same two-decimal, grouped format as the totals.
                tvPerPrice.setText(new DecimalFormat("¥#,##0.00").format(goodsList.get(pos).getPrice()));//商品单价
                tvOrderNum.setText(String.format("x %s", goodsList.get(pos).getNum()));//商品数量
            }
        };
        rvContent.setAdapter(adapter);
    }

    /**
     * Both address views open the address list; request code 1001 is matched again in
     * onActivityResult.
     */
    @OnClick({R.id.tv_address_info, R.id.tv_no_address, R.id.tv_submit_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_address_info:
            case R.id.tv_no_address://收货地址
                Bundle bundle = new Bundle();
                bundle.putBoolean("clickToClose", true);
                goToActivityForResult(ShopAddressAct.class, bundle, 1001);
                break;
            case R.id.tv_submit_order://提交订单
                if (!NetworkUtils.isNetwork(this)) {//判断网络是否可用
                    ToastUtils.showShortToast(getResources().getString(R.string.net_error));
                    return;
                }
                // An address is required only when the check result is true; otherwise the order
                // may go out with userAddrId still -1.
                if(isResult && userAddrId < 0){
                    ToastUtils.showShortToast("请添加收货地址");
                    return;
                }
                // The dialog is dismissed from the presenter callbacks, not here.
                showNormalLoadingDialog(R.string.operating);
                //获取token后提交订单
                addOrderPresenter.submitToken();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1001 with data is accepted, so cancelling the address screen leaves the
        // current address unchanged.
        if (requestCode == 1001 && resultCode == 1001 && data != null) {
            AddressModel returnAddress = (AddressModel) data.getSerializableExtra("returnData");
            if (returnAddress != null) {
                String phone = returnAddress.getPhone();
                // Phones longer than seven characters are split 3-4-rest, e.g. 12345678901 becomes
                // 123 4567 8901; shorter ones are shown as they are.
                if (returnAddress.getPhone() != null && returnAddress.getPhone().length() > 7) {
                    phone = String.format("%s %s %s", phone.substring(0, 3), phone.substring(3, 7), phone.substring(7));
                }
                tvAddressPhone.setText(String.format("%s %s", returnAddress.getUsername(), phone));
                tvAddressInfo.setText(String.format("%s%s%s%s", returnAddress.getProvinceName(), returnAddress.getCityName(), returnAddress.getCountyName(), returnAddress.getDetailAddr()));
                tvAddressPhone.setVisibility(View.VISIBLE);
                tvAddressInfo.setVisibility(View.VISIBLE);
                tvNoAddress.setVisibility(View.GONE);
                // Setting this non-negative id is what lets the submit check pass.
                userAddrId = returnAddress.getId().intValue();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mUnbinder) {
            mUnbinder.unbind();
        }
    }

    /**
     * Receives the token result; on code 200, msg carries the token, which becomes the request
     * code.
     */
    @Override
    public void success(int code, String msg) {
        if (code == 200) {//成功
            List<SubmitOrderReqModel.ParamsBean.GoodsBean> goodsList = new ArrayList<>();
            // Goods come from mData's full list, not the folded display list, so hidden items are
            // still ordered.
            for (int i = 0; i < mData.getGoodsList().size(); i++) {
                SubmitOrderReqModel.ParamsBean.GoodsBean goods = new SubmitOrderReqModel.ParamsBean.GoodsBean();
                goods.setGoodsId(mData.getGoodsList().get(i).getId());
                goods.setPdtId(mData.getGoodsList().get(i).getPdtId());
                goods.setNum(mData.getGoodsList().get(i).getNum());
                // Locale.ROOT keeps a dot as the decimal separator so BigDecimal can parse the
                // text. The pattern rounds to two places without grouping, e.g. 1234.567 becomes
                // 1234.57.
                goods.setPrice(new BigDecimal(new DecimalFormat("###0.00", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(mData.getGoodsList().get(i).getPrice())));
                goodsList.add(goods);
            }

            SubmitOrderReqModel req = new SubmitOrderReqModel();
            req.setCode(msg);//token
            SubmitOrderReqModel.ParamsBean params = new SubmitOrderReqModel.ParamsBean();
            params.setLogisticLevelRelatedId(null);
            params.setUserAddrId(userAddrId);
            params.setGoods(goodsList);
            params.setOrderType(1);
            params.setGoodsType(goodsType);
            // Apply ids are sent only when the applyId extra was non-zero.
            if(applyId != 0){
                params.setApplyId(applyId);
                params.setApplyLevelId(applyLevelId);
            }
            req.setParams(params);
            addOrderPresenter.submitOrder(req);
        } else {
            // Any other token code ends the flow silently, with only the dialog closed.
            dismissNormalLoadingDialog();
        }
    }

    @Override
    public void failToken(String msg) {
        dismissNormalLoadingDialog();
    }

    @Override
    public void successAdd(int code, String msg, SubmitOrderRespModel data) {
        dismissNormalLoadingDialog();
        if (code == 200) {//成功，跳转到订单详情页
            // Result code 1002 is set before this screen finishes, so the caller receives it.
            setResult(1002);
            gotoOrderDetail(data.getOrderId());
        } else {
            // Failures show the server message only when it is not blank.
            if (!StringUtils.isBlank(msg))
                ToastUtils.showShortCenterToast(msg);
        }
    }

    /**
     * 跳转到订单详情页，然后关闭加入订单的界面
     * @param orderNo 订单号
     */
    private void gotoOrderDetail(String orderNo) {
        // With a blank order number nothing happens and this screen stays open.
        if (!StringUtils.isBlank(orderNo)) {
            Bundle bundle = new Bundle();
            bundle.putString("orderNo", orderNo);
            bundle.putInt("orderType", 1);
            bundle.putBoolean("isOpenPay", true);
            bundle.putBoolean("fromPurchaseGoodsAct", true);
            goToActivity(OrderDetailAct.class, bundle);

            // Closes PurchaseAddOrderAct if it is still alive, so going back from the detail page
            // does not return to it.
            if (AppManager.Companion.getInstance().activityClassIsLive(PurchaseAddOrderAct.class)) {
                AppManager.Companion.getInstance().killActivity(PurchaseAddOrderAct.class);
            }
            finish();
        }
    }

    @Override
    public void failAdd(String msg) {
        // A failed submit only hides the dialog and shows no message.
        dismissNormalLoadingDialog();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
