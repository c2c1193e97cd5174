/*
 * Shows a cart of purchase goods (cart type 2), lets the user change quantities, select rows,
 * delete rows and submit the selection as a purchase. onActivityCreated builds the presenters and
 * requests the list; successList fills dataList, and the adapter binds each row from it. Quantity
 * changes go through cartPresenter.phpUpdateGoodsNum and come back in successUpdate, deletes come
 * back in successDelete, and a submit runs purCheckOrderPresenter.checkPurchaseOrder, whose
 * successCheck opens a confirm screen for result 1002. dataList, checkAll and showEditor are
 * shared by all of these callbacks. setData must be called before onActivityCreated, because
 * applyLevelId goes into the first list request.
 */
package com.misalix.fragment.shops.purchase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.misalix.R;
import com.misalix.adapter.CommonRecycleviewAdapter;
import com.misalix.adapter.RecycleViewHolder;
import com.misalix.base.AppManager;
import com.misalix.base.BaseFragment;
import com.misalix.function.agent.AgentPurchaseMakeSureOrderAct;
import com.misalix.function.shops.order.OrderDetailAct;
import com.misalix.function.shops.purchase.PurchaseOrderAct;
import com.misalix.model.php.PhpGetSgpInfoModel;
import com.misalix.model.req.CartUpdateGoodsNumReqModel;
import com.misalix.model.req.CheckPurchaseOrderReqModel;
import com.misalix.model.req.SubmitOrderReqModel;
import com.misalix.model.req.UpgradePurOrderReqModel;
import com.misalix.model.resp.CartListRespModel;
import com.misalix.model.resp.CartUpdateGoodsNumRespModel;
import com.misalix.model.resp.CheckPurchaseOrderRespModel;
import com.misalix.model.resp.SubmitOrderRespModel;
import com.misalix.net.imp.shops.addorder.AddOrderPresenter;
import com.misalix.net.imp.shops.addorder.IAddOrderView;
import com.misalix.net.imp.shops.cart.CartPresenter;
import com.misalix.net.imp.shops.cart.ICartView;
import com.misalix.net.imp.shops.check.IPurCheckOrderView;
import com.misalix.net.imp.shops.check.PurCheckOrderPresenter;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.GlideUtils;
import com.misalix.utils.NetworkUtils;
import com.misalix.utils.SpfUtils;
import com.misalix.utils.StringUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.SoftKeyBoardListener;
import com.misalix.widget.SwipeItemLayout;
import com.misalix.widget.XCRecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * @Describe 特供采购下单
 */
public class SpePurOrderFragment extends BaseFragment implements ICartView,IAddOrderView,IPurCheckOrderView {
    /**
     * Made visible when the first load finds no network; onHiddenChanged and the click handler
     * both reload the list while this or the service-error layout is showing.
     */
    @BindView(R.id.layout_no_network)
    LinearLayout layoutNoNetwork;
    @BindView(R.id.layout_service_error)
    LinearLayout layoutServiceError;
    /**
     * When true, the bottom button deletes the checked rows instead of submitting them, and
     * checkPrice hides the totals; it is changed only through editorAll.
     */
    private boolean showEditor;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    private CartPresenter cartPresenter;
    /**
     * Set by setData and copied into the upgrade request and the confirm-screen bundle;
     * applyLevelId is also passed to every cart list request.
     */
    private int conditionType;
    private Long applyId;
    private Long applyLevelId;
    private double depositAmount;
    @BindView(R.id.iv_check_all)
    ImageView ivCheckAll;
    @BindView(R.id.tv_check_all)
    TextView tvCheckAll;
    private Unbinder mUnbinder;
    @BindView(R.id.rv_content)
    XCRecyclerView rvContent;
    /**
     * The one list shared by the adapter and every presenter callback; rows are changed in place,
     * and the list is only cleared and refilled, so the adapter keeps the same reference.
     */
    private List<CartListRespModel.ListBean> dataList;
    private CommonRecycleviewAdapter adapter;
    /**
     * These three views are reassigned on every row bind, so they point at the last bound row, not
     * at the row being changed; successUpdate therefore ends with notifyDataSetChanged to rebind
     * every row from dataList.
     */
    private TextView tvSubtract;
    private TextView tvAdd;
    private EditText etNum;
    @BindView(R.id.tv_purchase_money)
    TextView tvPurchaseMoney;
    @BindView(R.id.tv_submit_order)
    TextView tvSubmitOrder;
    @BindView(R.id.tv_purchase_num)
    TextView tvPurchaseNum;
    @BindView(R.id.tv_purchase_total)
    TextView tvPurchaseTotal;
    /**
     * Mirrors the select-all icon; the select-all button flips it, and checking or unchecking a
     * single row recomputes it.
     */
    private boolean checkAll;
    @BindView(R.id.layout_bottom)
    RelativeLayout layoutBottom;
    private AddOrderPresenter addOrderPresenter;
    private PurchaseOrderAct.ContactBaseInterface callBack;

    private PurCheckOrderPresenter purCheckOrderPresenter;
    /**
     * Filled at submit time only when applyId and applyLevelId are both non-null; otherwise it
     * keeps whatever an earlier submit stored.
     */
    private UpgradePurOrderReqModel upgradePurOrderReqModel;

    /**
     * Only stores the values; nothing is reloaded, so a later call does not change a list that is
     * already loaded.
     */
    public void setData(int conditionType, Long applyId,Long applyLevelId, double depositAmount) {
        this.conditionType = conditionType;
        this.applyId = applyId;
        this.applyLevelId = applyLevelId;
        this.depositAmount = depositAmount;

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible with an error layout showing, the list is requested again if the
        // network is back; successList appends to dataList rather than replacing it.
        if (!hidden) {
            if (layoutNoNetwork.getVisibility() == View.VISIBLE || layoutServiceError.getVisibility() == View.VISIBLE) {
                if (NetworkUtils.isNetwork(mContext)) {
                    cartPresenter.getCartList(2, applyLevelId);
                }
            }

        }
    }

    @Override
    public void onAttach(Context mContext) {
        super.onAttach(mContext);
        // The stored context is later cast to Activity for hiding the keyboard, so this fragment
        // must be attached to an Activity.
        this.mContext = mContext;
    }

    public void setCallBack(PurchaseOrderAct.ContactBaseInterface callBack) {
        this.callBack = callBack;
    }

    /**
     * Switches between edit and order mode: it hides the keyboard, recomputes the totals (which
     * stay hidden while editing), swaps the button label between delete and submit, and rebinds
     * every row.
     */
    public void editorAll(boolean showEditor) {
        SoftKeyBoardListener.hideInput((Activity) mContext);
        this.showEditor = showEditor;
        checkPrice();
        tvSubmitOrder.setText(showEditor ? R.string.delete : R.string.submit_order);
        adapter.notifyDataSetChanged();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters on the root element of the layout are
        // not applied.
        View rootView = inflater.inflate(R.layout.fragment_purchase_order, null);
        mUnbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void fail(String message) {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list must exist before initWidget hands it to the adapter, and the presenters must
        // exist before the first request, whose callback touches the views bound in onCreateView.
        dataList = new ArrayList<>();
        upgradePurOrderReqModel = new UpgradePurOrderReqModel();
        cartPresenter = new CartPresenter(this);
        addOrderPresenter = new AddOrderPresenter(this);
        purCheckOrderPresenter = new PurCheckOrderPresenter(this);
        // Offline, no request is sent and the list stays empty until a retry.
        if (NetworkUtils.isNetwork(mContext)) {
            showLoadingDialog();
            cartPresenter.getCartList(2, applyLevelId);
        } else {
            layoutNoNetwork.setVisibility(View.VISIBLE);
        }
        initWidget();
    }

    private void initWidget() {
        // One transparent span, reused by every row to blank out the start of the title.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.TRANSPARENT);
        rvContent.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The footer is added once, here, and stays under the list rows.
        rvContent.addFooterView(LayoutInflater.from(mContext).inflate(R.layout.item_have_no_data_new, rvContent, false));
        adapter = new CommonRecycleviewAdapter<CartListRespModel.ListBean>(dataList, mContext, R.layout.item_fragment_purchase_order) {
            @Override
            protected void onBindView(RecycleViewHolder holder, final int position) {
                ImageView ivPicture = holder.getView(R.id.iv_picture);
                ImageView ivSpecial = holder.getView(R.id.iv_special);
                ImageView ivCheckOrder = holder.getView(R.id.iv_check_order);
                TextView tvTitle = holder.getView(R.id.tv_title);
                TextView tvDesc = holder.getView(R.id.tv_desc);
                TextView tvPrice = holder.getView(R.id.tv_price);
                // Overwriting the shared fields here is what makes them track the last bound row.
                tvSubtract = (TextView) holder.getView(R.id.tv_subtract);
                tvAdd = (TextView) holder.getView(R.id.tv_add);
                etNum = (EditText) holder.getView(R.id.tv_num);
                TextView tvDelete = holder.getView(R.id.tv_delete);
                TextView tvTotal = holder.getView(R.id.tv_total);
                TextView tvLimit = holder.getView(R.id.tv_limit);

                ivSpecial.setVisibility(View.VISIBLE);

                GlideUtils.showImageView(mContext, dataList.get(position).getGoodsImg(), ivPicture,0,RoundedCornersTransformation.CornerType.TOP);

                ivCheckOrder.setVisibility(View.VISIBLE);
                if (dataList.get(position).isChecked()) {
                    ivCheckOrder.setImageResource(R.mipmap.sign_checked);
                } else {
                    ivCheckOrder.setImageResource(R.mipmap.sign_uncheck);
                }

                // The three-character prefix (two characters and a space) is painted transparent,
                // so it still takes up width and the goods name starts after a blank gap.
                SpannableStringBuilder spannableString = new SpannableStringBuilder("缩进 " + dataList.get(position).getGoodsName());
                spannableString.setSpan(colorSpan, 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvTitle.setText(spannableString);

                // For example, a price of 1234.5 is shown as "¥ 1,234.50".
                tvPrice.setText(new DecimalFormat("¥ #,##0.00").format(dataList.get(position).getPrice()));

                // With a minimum, minus is enabled when one step down stays at or above it: num
                // 10, increment 5, limitMin 5 gives 5 >= 5, so enabled; at num 5 it is disabled.
                // Without a minimum, minus needs num above one increment.
                if (dataList.get(position).getLimitMin() > 0) {
                    tvSubtract.setEnabled((dataList.get(position).getNum() - dataList.get(position).getIncrement()) >= dataList.get(position).getLimitMin());
                } else {
                    tvSubtract.setEnabled(dataList.get(position).getNum() > dataList.get(position).getIncrement());
                }

                // Binding also corrects the model: a count at or over the maximum is clamped to it
                // and plus is disabled. The minimum is applied after this, so if limitMin exceeds
                // limitMax the minimum wins.
                if (dataList.get(position).getLimitMax() > 0 && dataList.get(position).getNum() >= dataList.get(position).getLimitMax()) {
                    dataList.get(position).setNum(dataList.get(position).getLimitMax());
                    tvAdd.setEnabled(false);
                } else {
                    tvAdd.setEnabled(true);
                }

                if (dataList.get(position).getLimitMin() > 0 && dataList.get(position).getNum() < dataList.get(position).getLimitMin()) {
                    dataList.get(position).setNum(dataList.get(position).getLimitMin());
                }

                // A count of zero becomes 1. The minus state above was computed from the count
                // before these corrections.
                if (dataList.get(position).getNum() == 0) {
                    dataList.get(position).setNum(1);
                }

                etNum.setText(String.valueOf(dataList.get(position).getNum()));

                // A request is sent only while the count is above its floor, which is 1 without a
                // minimum and limitMin with one. The new count is num minus increment, or the
                // increment itself when num is at or below it: num 3, increment 5 sends 5. The
                // request model only carries the number; the reply arrives in successUpdate with
                // this position.
                tvSubtract.setOnClickListener(v -> {
                    SoftKeyBoardListener.hideInput((Activity) mContext);
                    if ((dataList.get(position).getLimitMin() == 0 && dataList.get(position).getNum() > 1) || (dataList.get(position).getLimitMin()>0&&dataList.get(position).getNum() > dataList.get(position).getLimitMin())) {
                        CartUpdateGoodsNumReqModel reqModel = new CartUpdateGoodsNumReqModel();
                        reqModel.setId(dataList.get(position).getId());
                        reqModel.setNum(dataList.get(position).getNum() <= dataList.get(position).getIncrement() ? dataList.get(position).getIncrement() : (dataList.get(position).getNum() - dataList.get(position).getIncrement()));
                        cartPresenter.phpUpdateGoodsNum(reqModel.getNum(), dataList.get(position).getGoodsId(), dataList.get(position).getPdtId(), position);
                    }
                });

                // The target is num plus increment, capped at limitMax: num 8, increment 5, max 10
                // sends 10. The request goes out only when there is no maximum or num is still
                // below it.
                tvAdd.setOnClickListener(v -> {
                    SoftKeyBoardListener.hideInput((Activity) mContext);
                    CartUpdateGoodsNumReqModel reqModel = new CartUpdateGoodsNumReqModel();
                    reqModel.setId(dataList.get(position).getId());
                    if (dataList.get(position).getLimitMax() > 0 && (dataList.get(position).getNum() + dataList.get(position).getIncrement()) >= dataList.get(position).getLimitMax())
                        reqModel.setNum(dataList.get(position).getLimitMax());
                    else
                        reqModel.setNum(dataList.get(position).getNum() + dataList.get(position).getIncrement());
                    if (dataList.get(position).getLimitMax() == 0 || dataList.get(position).getNum() < dataList.get(position).getLimitMax()) {
                        cartPresenter.phpUpdateGoodsNum(reqModel.getNum(), dataList.get(position).getGoodsId(), dataList.get(position).getPdtId(), position);
                    }
                });

                // Unchecking always clears select-all. Checking scans from the first row and stops
                // at the first unchecked one, so select-all becomes true only when every row is
                // checked. For three rows all checked, the scan reaches index 2 and sets it; if
                // row 0 is unchecked, the scan stops at once and the select-all state is left as
                // it was.
                ivCheckOrder.setOnClickListener(v -> {
                    SoftKeyBoardListener.hideInput((Activity) mContext);
                    if (dataList.get(position).isChecked()) {
                        dataList.get(position).setChecked(false);
                        ivCheckOrder.setImageResource(R.mipmap.sign_uncheck);
                        checkAll = false;
                        ivCheckAll.setImageResource(R.mipmap.sign_uncheck);
                    } else {
                        dataList.get(position).setChecked(true);
                        ivCheckOrder.setImageResource(R.mipmap.sign_checked);
                        for (int i = 0; i < dataList.size(); i++) {
                            if (dataList.get(i).isChecked()) {
                                checkAll = i == dataList.size() - 1;
                                ivCheckAll.setImageResource(i == dataList.size() - 1 ? R.mipmap.sign_checked : R.mipmap.sign_uncheck);
                            } else {
                                break;
                            }
                        }
                    }
                    checkPrice();
                });

                // Deletes only this row, sending its current count and the stored warehouse id;
                // deleteType 0 makes successDelete remove exactly this index.
                tvDelete.setOnClickListener(v -> {
                    SoftKeyBoardListener.hideInput((Activity) mContext);
                    PhpGetSgpInfoModel phpDeleteGoodsReqModel = new PhpGetSgpInfoModel();
                    phpDeleteGoodsReqModel.setG_id(String.valueOf(dataList.get(position).getGoodsId()));
                    phpDeleteGoodsReqModel.setPdt_id(String.valueOf(dataList.get(position).getPdtId()));
                    phpDeleteGoodsReqModel.setType("0");
                    phpDeleteGoodsReqModel.setNum(dataList.get(position).getNum());
                    phpDeleteGoodsReqModel.setWh_id(SpfUtils.getWhId(mContext));
                    List<PhpGetSgpInfoModel> reqModels = new ArrayList<>();
                    reqModels.add(phpDeleteGoodsReqModel);
                    cartPresenter.phpDeleteGoods(reqModels, position, 0);
                });
                //输入变化后将光标移到末尾
                if (etNum.getTag(R.id.tv_num) == null) {
                etNum.setTag(R.id.tv_num, Boolean.TRUE);
                final EditText etRow = etNum;
                etRow.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        etRow.setSelection(etRow.getText().toString().length());
                    }
                });
                }
                // Re-set on every bind, which replaces the previous listener, so the closure
                // always uses the row's current position.
                etNum.setOnEditorActionListener((v, actionId, event) -> {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        //调用软键盘关闭的方法
                        SoftKeyBoardListener.hideInput((Activity) mContext);
                        if (NetworkUtils.isNetwork(mContext)) {
                            int num;
                            // Empty or non-numeric input falls back to the stored count. A count
                            // below one increment is raised to it, and any other count is rounded
                            // down to a multiple of it: increment 6, input 20 gives 18, input 4
                            // gives 6. The result is then capped at limitMax.
                            if (v.getText().toString().length() == 0)
                                num = dataList.get(position).getNum();
                            else {
                                try {
                                    num = Integer.parseInt(v.getText().toString());
                                } catch (NumberFormatException e) {
                                    num = dataList.get(position).getNum();
                                }
                            }
                            if (num < dataList.get(position).getIncrement()) {
                                num = dataList.get(position).getIncrement();
                            } else {
                                int tempNum = num / dataList.get(position).getIncrement();
                                num = tempNum * dataList.get(position).getIncrement();
                            }
                            CartUpdateGoodsNumReqModel reqModel = new CartUpdateGoodsNumReqModel();
                            reqModel.setId(dataList.get(position).getId());
                            if (dataList.get(position).getLimitMax() != 0 && num >= dataList.get(position).getLimitMax()) {
                                reqModel.setNum(dataList.get(position).getLimitMax());
                            } else {
                                reqModel.setNum(num);
                            }
                            cartPresenter.phpUpdateGoodsNum(reqModel.getNum(), dataList.get(position).getGoodsId(), dataList.get(position).getPdtId(), position);
                        } else {
                            ToastUtils.showShortToast(getString(R.string.network_fail));
                        }

                        // Returning true consumes the Done action, so the editor does not handle
                        // it again.
                        return true;
                    }
                    return false;
                });
            }
        };
        rvContent.setAdapter(adapter);
        // Lets rows swipe open to reveal the per-row delete button.
        rvContent.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(mContext));
        SoftKeyBoardListener.setListener((Activity) mContext, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                // Rebinding when the keyboard closes makes every count field show its stored count
                // again, so typed numbers not confirmed with Done are dropped.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.layout_no_network, R.id.layout_service_error, R.id.tv_check_all, R.id.tv_submit_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_check_all:
                // Every row gets the opposite of the current select-all state, and then the flag
                // and icon flip to match.
                for (int i = 0; i < dataList.size(); i++) {
                    dataList.get(i).setChecked(!checkAll);
                }
                ivCheckAll.setImageResource(checkAll ? R.mipmap.sign_uncheck : R.mipmap.sign_checked);
                checkAll = !checkAll;
                adapter.notifyDataSetChanged();
                checkPrice();
                break;
            case R.id.tv_submit_order:
                // Walks the checked rows once and builds four parallel outputs: the id string, the
                // upgrade goods, the check goods and the delete models. The id string gains a
                // comma before each id (ids 7 and 9 give ",7,9") and is used only to test that
                // something is checked.
                StringBuilder ids = new StringBuilder();
                List<UpgradePurOrderReqModel.GoodItemBean> goods = new ArrayList<>();
                List<CheckPurchaseOrderReqModel.GoodsBean> checkGoodsBeans = new ArrayList<>();
                List<PhpGetSgpInfoModel> reqModels = new ArrayList<>();
                int totalNum = 0;
                for (CartListRespModel.ListBean listBean : dataList) {
                    if (listBean.isChecked()) {
                        ids.append(",");
                        ids.append(listBean.getId());
                        UpgradePurOrderReqModel.GoodItemBean goodItemBean = new UpgradePurOrderReqModel.GoodItemBean();
                        goodItemBean.setGoodsId(listBean.getGoodsId());
                        goodItemBean.setPdtId(listBean.getPdtId());
                        goodItemBean.setNum(listBean.getNum());
                        goods.add(goodItemBean);

                        CheckPurchaseOrderReqModel.GoodsBean goodsBean=new CheckPurchaseOrderReqModel.GoodsBean();
                        goodsBean.setGoodsId(listBean.getGoodsId());
                        goodsBean.setPdtId(listBean.getPdtId());
                        goodsBean.setNum(listBean.getNum());
                        checkGoodsBeans.add(goodsBean);

                        totalNum += listBean.getNum();

                        PhpGetSgpInfoModel model = new PhpGetSgpInfoModel();
                        model.setG_id(String.valueOf(listBean.getGoodsId()));
                        model.setPdt_id(String.valueOf(listBean.getPdtId()));
                        model.setType("0");
                        model.setNum(listBean.getNum());
                        model.setWh_id(SpfUtils.getWhId(mContext));
                        reqModels.add(model);
                    }
                }
                // Nothing happens offline or with no checked row. In edit mode every checked row
                // is deleted with deleteType -1, and successDelete then keeps only the unchecked
                // rows.
                if (NetworkUtils.isNetwork(mContext) && !dataList.isEmpty() && ids.length() > 0) {
                    if (showEditor) {
                        cartPresenter.phpDeleteGoods(reqModels, 0, -1);
                    } else {
                        showNormalLoadingDialog(R.string.operating);
                        CheckPurchaseOrderReqModel reqModel=new CheckPurchaseOrderReqModel();
                        reqModel.setType(2);
                        reqModel.setGoods(checkGoodsBeans);
                        // The apply ids and the upgrade info are added only when both ids are set;
                        // the check request is sent either way.
                        if (applyId != null && applyLevelId != null) {
                            reqModel.setApplyId(applyId);
                            reqModel.setApplyLevelId(applyLevelId);

                            this.upgradePurOrderReqModel.setAttachments(new ArrayList<>());

                            UpgradePurOrderReqModel.StockUpgradeBean stockUpgradeBean = new UpgradePurOrderReqModel.StockUpgradeBean();
                            stockUpgradeBean.setOrderType(2);
                            stockUpgradeBean.setConditionType(this.conditionType);
                            stockUpgradeBean.setGoodsType(2);
                            stockUpgradeBean.setApplyLevelId(applyLevelId);
                            stockUpgradeBean.setUpgradeApplyId(applyId);
                            stockUpgradeBean.setDepositAmount(depositAmount);
                            stockUpgradeBean.setUserAddrId(null);
                            stockUpgradeBean.setVoucherCode(null);
                            stockUpgradeBean.setGoods(goods);
                            this.upgradePurOrderReqModel.setInfo(stockUpgradeBean);
                        }
                        // totalNum is handed to the presenter along with the request; the loading
                        // dialog shown above is closed in successCheck or failCheck.
                        purCheckOrderPresenter.checkPurchaseOrder(reqModel,totalNum);
                    }
                }
                break;
            case R.id.layout_no_network:
                // Retrying from the no-network layout needs the network to be back and ignores
                // rapid repeat taps.
                if (NetworkUtils.isNetwork(mContext) && !DoubleClickUtils.check()) {
                    showLoadingDialog();
                    cartPresenter.getCartList(2, applyLevelId);
                }
                break;
            case R.id.layout_service_error:
                // The service-error retry skips the network check and shows no loading dialog.
                if (!DoubleClickUtils.check()) {
                    cartPresenter.getCartList(2, applyLevelId);
                }
                break;
        }
    }

    @Override
    public void successList(int code, CartListRespModel respModel) {
        // Every state layout is hidden first, so the branches below decide alone what ends up
        // visible.
        layoutNoNetwork.setVisibility(View.GONE);
        layoutServiceError.setVisibility(View.GONE);
        tvEmpty.setVisibility(View.GONE);
        dismissLoadingDialog();
        if (code == 200 && respModel != null) {
            if (respModel.getList() != null && !respModel.getList().isEmpty()) {
                // The rows are appended, so the list only stays free of duplicates when dataList
                // is empty before each load.
                dataList.addAll(respModel.getList());
                //加载进场动画
                rvContent.setEnterAnimation(mContext, 1);
                checkPrice();
            }
            if (dataList == null || dataList.isEmpty()) {
                tvEmpty.setVisibility(View.VISIBLE);
                rvContent.setVisibility(View.GONE);
                layoutBottom.setVisibility(View.GONE);
            } else {
                rvContent.setVisibility(View.VISIBLE);
                layoutBottom.setVisibility(View.VISIBLE);
            }
        } else {
            // A non-200 code or a null response shows the empty state.
            tvEmpty.setVisibility(View.VISIBLE);
            rvContent.setVisibility(View.GONE);
            layoutBottom.setVisibility(View.GONE);
        }
        // A 500 code also shows the service-error layout, on top of the empty text set just above.
        if (code == 500) {
            layoutNoNetwork.setVisibility(View.GONE);
            layoutServiceError.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns without any change if the response is null or no row has been bound yet.
     */
    @Override
    public void successUpdate(CartUpdateGoodsNumRespModel respModel, int position) {
        if (respModel != null && tvAdd != null && etNum != null && tvSubtract != null) {
            // The server's count replaces the local one; etNum belongs to the last bound row, but
            // the rebind at the end redraws every row from dataList.
            dataList.get(position).setNum(respModel.getNum());
            etNum.setText(String.valueOf(dataList.get(position).getNum()));

            tvAdd.setEnabled(true);
            tvSubtract.setEnabled(true);
            // The lower-limit toast fires when the count equals limitMin or equals one increment;
            // the upper-limit toast fires when it equals a positive limitMax. Both can fire for
            // the same update.
            if ((dataList.get(position).getLimitMin() > 0 && dataList.get(position).getNum() == dataList.get(position).getLimitMin()) || dataList.get(position).getNum() == dataList.get(position).getIncrement()) {
                tvSubtract.setEnabled(false);
                ToastUtils.showShortCenterToast(String.format("%s商品单次采购下限%s", dataList.get(position).getGoodsName(), dataList.get(position).getNum()));
            }
            if (dataList.get(position).getLimitMax() > 0 && dataList.get(position).getNum() == dataList.get(position).getLimitMax()) {
                tvAdd.setEnabled(false);
                ToastUtils.showShortCenterToast(String.format("%s商品单次采购上限%s", dataList.get(position).getGoodsName(), dataList.get(position).getNum()));
            }
            checkPrice();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void successDelete(int position, int deleteType) {
        ToastUtils.showShortCenterToast("删除成功");
        // A non-negative deleteType removes the single row at position; a negative one, sent by
        // the bulk delete, keeps only the unchecked rows.
        if (deleteType >= 0) {
            dataList.remove(position);
        } else {
            List<CartListRespModel.ListBean> tempDataList = new ArrayList<>();
            for (CartListRespModel.ListBean listBean : dataList) {
                if (!listBean.isChecked()) {
                    tempDataList.add(listBean);
                }
            }
            dataList.clear();
            dataList.addAll(tempDataList);
        }
        checkPrice();
        if (dataList.isEmpty()) {
            tvEmpty.setVisibility(View.VISIBLE);
            rvContent.setVisibility(View.GONE);
            layoutBottom.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
        // The host is told about the change with 0 once the list and totals are updated.
        callBack.callBack(0);
    }

    @Override
    public void failList(String message) {
        dismissLoadingDialog();
        // View updates are wrapped so that a failure here only prints its stack trace.
        try{
            tvEmpty.setVisibility(View.VISIBLE);
            rvContent.setVisibility(View.GONE);
            layoutBottom.setVisibility(View.GONE);
            layoutNoNetwork.setVisibility(View.GONE);
            layoutServiceError.setVisibility(View.GONE);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void success(int code, String tokenStr) {
        // On code 200, the checked rows and the received token form the submit request (order type
        // 1, goods type 2), and successAdd gets the result; any other code only closes the dialog.
        if (code == 200) {
            List<SubmitOrderReqModel.ParamsBean.GoodsBean> mGoods = new ArrayList<>();
            for (CartListRespModel.ListBean listBean : dataList) {
                if (listBean.isChecked()) {
                    SubmitOrderReqModel.ParamsBean.GoodsBean goodsBean = new SubmitOrderReqModel.ParamsBean.GoodsBean();
                    goodsBean.setGoodsId(listBean.getGoodsId());
                    goodsBean.setPdtId(listBean.getPdtId());
                    goodsBean.setNum(listBean.getNum());
                    mGoods.add(goodsBean);
                }
            }
            SubmitOrderReqModel reqModel = new SubmitOrderReqModel();
            reqModel.setCode(tokenStr);
            SubmitOrderReqModel.ParamsBean paramsBean = new SubmitOrderReqModel.ParamsBean();
            paramsBean.setOrderType(1);
            paramsBean.setGoodsType(2);
            paramsBean.setGoods(mGoods);
            reqModel.setParams(paramsBean);
            addOrderPresenter.submitOrder(reqModel);
        } else {
            dismissNormalLoadingDialog();
        }
    }

    @Override
    public void failToken(String message) {
        dismissNormalLoadingDialog();
    }

    @Override
    public void successAdd(int code, String message, SubmitOrderRespModel respModel) {
        // On success the order id moves on to gotoOrderDetail; on failure a non-blank message is
        // shown.
        dismissNormalLoadingDialog();
        if (code == 200) {
            gotoOrderDetail(respModel.getOrderId());
        } else {
            if (!StringUtils.isBlank(message)) {
                ToastUtils.showShortCenterToast(message);
            }
        }
    }

    /**
     * 前往订单详情
     *
     * @param orderNos
     */
    private void gotoOrderDetail(String orderNos) {
        // checkPrice runs before the checked rows are removed, so the totals are hidden and reset
        // by hand below. After removal the host gets 1, and the order detail screen opens only for
        // a non-blank order number.
        checkPrice();
        List<CartListRespModel.ListBean> tempList = new ArrayList<>();
        for (CartListRespModel.ListBean listBean : dataList) {
            if (!listBean.isChecked()) {
                tempList.add(listBean);
            }
        }
        dataList.clear();
        dataList.addAll(tempList);
        adapter.notifyDataSetChanged();
        tvPurchaseMoney.setVisibility(View.GONE);
        tvPurchaseNum.setVisibility(View.GONE);
        tvPurchaseTotal.setVisibility(View.GONE);
        tvPurchaseMoney.setText(" ¥ 0.00");
        tvPurchaseNum.setText("共0件");
        if (dataList.isEmpty()) {
            tvEmpty.setVisibility(View.VISIBLE);
            rvContent.setVisibility(View.GONE);
            layoutBottom.setVisibility(View.GONE);
        }
        callBack.callBack(1);
        if (!StringUtils.isBlank(orderNos)) {
            Bundle bundle = new Bundle();
            bundle.putString("orderNo", orderNos);
            bundle.putInt("orderType", 2);
            bundle.putBoolean("fromPurchaseGoodsAct", true);
            bundle.putBoolean("isOpenPay", true);
            goToActivity(OrderDetailAct.class, bundle);
        }
    }

    @Override
    public void failAdd(String message) {
        dismissNormalLoadingDialog();
    }

    /**
     * 结算显示
     */
    private void checkPrice() {
        // Sums count and count times price over the checked rows: 2 at 10.5 plus 3 at 4 gives "¥
        // 33.00" and "共5件". The texts are always set, but they are visible only when something is
        // checked and edit mode is off.
        double totalPrice = 0;
        int goodNum = 0;
        for (CartListRespModel.ListBean listBean : dataList) {
            if (listBean.isChecked()) {
                goodNum += listBean.getNum();
                totalPrice += listBean.getNum() * listBean.getPrice();
            }
        }
        tvPurchaseMoney.setVisibility(goodNum > 0 && !showEditor ? View.VISIBLE : View.GONE);
        tvPurchaseNum.setVisibility(goodNum > 0 && !showEditor ? View.VISIBLE : View.GONE);
        tvPurchaseTotal.setVisibility(goodNum > 0 && !showEditor ? View.VISIBLE : View.GONE);
        tvPurchaseMoney.setText(new DecimalFormat(" ¥ #,##0.00").format(totalPrice));
        tvPurchaseNum.setText(String.format("共%s件", goodNum));
    }

    /**
     * 校验结果
     *
     * @param nums
     * @param respModel
     */
    @Override
    public void successCheck(int code,int nums, CheckPurchaseOrderRespModel respModel) {
        // The code and nums are not read; the check response, goods type 2 and, when both are set,
        // the apply ids go to the confirm screen, opened with request code 1002.
        dismissNormalLoadingDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("showData", respModel);
        bundle.putInt("goodsType",2);
        if (applyId != null && applyLevelId != null) {
            bundle.putLong("applyId", applyId);
            bundle.putLong("applyLevelId", applyLevelId);
        }
        goToActivityForResult(AgentPurchaseMakeSureOrderAct.class, bundle, 1002);
    }

    /**
     * 校验失败
     *
     * @param message
     */
    @Override
    public void failCheck(String message) {
        // Closes the dialog shown at submit and shows the check error.
        dismissNormalLoadingDialog();
        ToastUtils.showShortCenterToast(message);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request and result code 1002 together count as a finished order: the host gets 1
        // and PurchaseOrderAct is closed through the app's activity manager.
        if(requestCode==1002&&resultCode==1002){
            callBack.callBack(1);
            AppManager.Companion.getInstance().killActivity(PurchaseOrderAct.class);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView; callbacks that arrive afterwards
        // would find unbound views.
        if (mUnbinder != null)
            mUnbinder.unbind();
    }
}
