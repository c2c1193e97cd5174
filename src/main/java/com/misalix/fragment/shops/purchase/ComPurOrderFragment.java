/*
 * Shows a purchase cart as a list of goods, each with a check mark, quantity controls and
 * swipe-to-delete, above a bottom bar with the checked total and a submit button. The cart is
 * loaded through CartPresenter into dataList. The adapter, checkPrice and every presenter callback
 * read and change that one list in place. A quantity change is sent to the server first, and the
 * row takes the number the server returns in successUpdate. In normal mode submit validates the
 * checked goods through PurCheckOrderPresenter and then opens the confirm screen; in editor mode
 * the same button deletes all checked goods at once. The host must call setData and setCallBack,
 * because loading reads applyLevelId and several results report back through the callback.
 */
package com.misalix.fragment.shops.purchase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

@SuppressWarnings("ALL")
public class ComPurOrderFragment extends BaseFragment implements ICartView, IAddOrderView, IPurCheckOrderView {
    @BindView(R.id.iv_check_all)
    ImageView ivCheckAll;
    @BindView(R.id.rv_content)
    XCRecyclerView rvContent;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tv_purchase_money)
    TextView tvPurchaseMoney;
    @BindView(R.id.tv_purchase_num)
    TextView tvPurchaseNum;
    @BindView(R.id.tv_submit_order)
    TextView tvSubmitOrder;
    @BindView(R.id.tv_purchase_total)
    TextView tvPurchaseTotal;
    @BindView(R.id.layout_bottom)
    RelativeLayout layoutBottom;
    @BindView(R.id.layout_no_network)
    LinearLayout layoutNoNetwork;
    @BindView(R.id.layout_service_error)
    LinearLayout layoutServiceError;
    /**
     * Sends the cart list, quantity update and delete requests; its results come back through the
     * ICartView methods below.
     */
    private CartPresenter cartPresenter;
    /**
     * Sends the final order once the order code arrives in success(int, String); the result comes
     * back in successAdd.
     */
    private AddOrderPresenter addOrderPresenter;
    /**
     * Single source of truth for the rows: the adapter binds from it, and checked flags and
     * quantities are changed on these objects directly.
     */
    private List<CartListRespModel.ListBean> dataList;
    /**
     * Called with 0 after a delete and with 1 after an order is placed or confirmed; it is used
     * without a null check, so it must be set before those results arrive.
     */
    private PurchaseOrderAct.ContactBaseInterface callBack;

    private CommonRecycleviewAdapter adapter;
    /**
     * True only while every row is checked; it drives the check-all icon and decides whether
     * tv_check_all checks or unchecks every row.
     */
    private boolean checkAll;
    /**
     * Editor mode turns the submit button into a batch delete and hides the price totals in
     * checkPrice.
     */
    private boolean showEditor;

    /**
     * Validates the checked goods before ordering; its result arrives in successCheck or
     * failCheck.
     */
    private PurCheckOrderPresenter purCheckOrderPresenter;
    /**
     * Both ids must be non-null for submission to add upgrade details, and applyLevelId is passed
     * to every cart list request.
     */
    private Long applyId,applyLevelId;
    private int conditionType;
    private double depositAmount;
    /**
     * Filled with stock upgrade details on submit when both apply ids are present.
     */
    private UpgradePurOrderReqModel upgradePurOrderReqModel;

    /**
     * These hold the views of whichever row was bound last; successUpdate needs all three
     * non-null, which is true only after at least one row has been bound.
     */
    private TextView tvSubtract;
    private TextView tvAdd;
    private EditText etNum;

    private Unbinder mUnbinder;


    /**
     * applyLevelId is read by the first cart request in onActivityCreated, so call this before the
     * fragment's activity is created for the first load to use it.
     */
    public void setData(int conditionType, Long applyId, Long applyLevelId, double depositAmount) {
        this.conditionType = conditionType;
        this.applyId = applyId;
        this.applyLevelId = applyLevelId;
        this.depositAmount = depositAmount;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, the cart is reloaded only if an error layout is still
        // visible and the network is up, so a normal return does not send a new request.
        if (!hidden) {
            if (layoutNoNetwork.getVisibility() == View.VISIBLE ||
                    layoutServiceError.getVisibility() == View.VISIBLE) {
                if (NetworkUtils.isNetwork(mContext)) {
                    cartPresenter.getCartList(1,applyLevelId);
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    public void setCallBack(PurchaseOrderAct.ContactBaseInterface callBack) {
        this.callBack = callBack;
    }

    /**
     * Hides the keyboard, switches mode, recomputes the totals (hidden in editor mode) and rebinds
     * every row.
     */
    public void editorAll(boolean showEditor) {
        SoftKeyBoardListener.hideInput((Activity) mContext);
        this.showEditor = showEditor;
        checkPrice();
        tvSubmitOrder.setText(showEditor ? R.string.delete : R.string.submit_order);
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_purchase_order, null);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list, request model and presenters are created before the first load and before
        // initWidget, because both use them.
        dataList = new ArrayList<>();
        upgradePurOrderReqModel = new UpgradePurOrderReqModel();
        cartPresenter = new CartPresenter(this);
        addOrderPresenter = new AddOrderPresenter(this);
        purCheckOrderPresenter = new PurCheckOrderPresenter(this);
        // Without a network the no-network layout is shown instead; tapping it or showing the
        // fragment again retries the load.
        if (NetworkUtils.isNetwork(mContext)) {
            showLoadingDialog();
            cartPresenter.getCartList(1,applyLevelId);
        } else {
            layoutNoNetwork.setVisibility(View.VISIBLE);
        }
        initWidget();
    }

    private void initWidget() {
        rvContent.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The footer view is added once here, below every row of the list.
        rvContent.addFooterView(LayoutInflater.from(mContext).inflate(R.layout.item_have_no_data_new, rvContent, false));
        adapter = new CommonRecycleviewAdapter<CartListRespModel.ListBean>(
                dataList, mContext, R.layout.item_fragment_purchase_order) {
            @Override
            protected void onBindView(RecycleViewHolder holder, int position) {
                ImageView ivPicture = holder.getView(R.id.iv_picture);
                ImageView ivCheckOrder = holder.getView(R.id.iv_check_order);
                TextView tvTitle = holder.getView(R.id.tv_title);
                TextView tvDesc = holder.getView(R.id.tv_desc);
                TextView tvPrice = holder.getView(R.id.tv_price);
                tvSubtract = holder.getView(R.id.tv_subtract);
                tvAdd = holder.getView(R.id.tv_add);
                etNum = holder.getView(R.id.tv_num);
                TextView tvDelete = holder.getView(R.id.tv_delete);
                TextView tvTotal = holder.getView(R.id.tv_total);
                TextView tvLimit = holder.getView(R.id.tv_limit);
                GlideUtils.showImageView(mContext, dataList.get(position).getGoodsImg(), ivPicture, 0, RoundedCornersTransformation.CornerType.TOP);
                ivCheckOrder.setVisibility(View.VISIBLE);
                if(dataList.get(position).isChecked()){
                    ivCheckOrder.setImageResource(R.mipmap.sign_checked);
                }else {
                    ivCheckOrder.setImageResource(R.mipmap.sign_uncheck);
                }
                tvTitle.setText(dataList.get(position).getGoodsName());
                tvPrice.setText(new DecimalFormat("¥ #,##0.00").format(dataList.get(position).getPrice()));
                // With a minimum, subtract is enabled only if one step down stays at or above it,
                // e.g. num 6, increment 2, limitMin 5 gives 4 < 5, so it is disabled; without a
                // minimum, num must be above one increment.
                if (dataList.get(position).getLimitMin() > 0) {
                    tvSubtract.setEnabled(dataList.get(position).getNum() - dataList.get(position).getIncrement() >= dataList.get(position).getLimitMin());
                } else {
                    tvSubtract.setEnabled(dataList.get(position).getNum() > dataList.get(position).getIncrement());
                }
                // A quantity at or over a positive maximum is clamped to that maximum in the model
                // and add is disabled.
                if (dataList.get(position).getLimitMax() > 0 && dataList.get(position).getNum() >= dataList.get(position).getLimitMax()) {
                    dataList.get(position).setNum(dataList.get(position).getLimitMax());
                    tvAdd.setEnabled(false);
                } else {
                    tvAdd.setEnabled(true);
                }
                // A positive minimum raises a smaller quantity up to it, and a zero quantity
                // becomes 1, so the field never shows 0.
                if (dataList.get(position).getLimitMin() > 0 && dataList.get(position).getNum() < dataList.get(position).getLimitMin()) {
                    dataList.get(position).setNum(dataList.get(position).getLimitMin());
                }
                if(dataList.get(position).getNum() == 0){
                    dataList.get(position).setNum(1);
                }
                etNum.setText(String.valueOf(dataList.get(position).getNum()));
                // position is captured at bind time; every listener below reads dataList at that
                // index when it fires.
                tvSubtract.setOnClickListener(v -> {
                    SoftKeyBoardListener.hideInput((Activity) mContext);
                    // && binds tighter than ||, so this reads as (no minimum and num > 1) or (a
                    // minimum and num above it).
                    if (dataList.get(position).getLimitMin() == 0 &&
                            dataList.get(position).getNum() > 1||
                            dataList.get(position).getLimitMin() > 0 &&
                                    dataList.get(position).getNum() > dataList.get(position).getLimitMin()
                    ) {
                        CartUpdateGoodsNumReqModel cartUpdateGoodsNumReqModel = new CartUpdateGoodsNumReqModel();
                        cartUpdateGoodsNumReqModel.setId(dataList.get(position).getId());
                        // Steps down by one increment but never below one increment, e.g. num 5,
                        // increment 2 gives 3, while num 2, increment 2 stays 2.
                        cartUpdateGoodsNumReqModel.setNum(dataList.get(position).getNum() <= dataList.get(position).getIncrement()
                                ? dataList.get(position).getIncrement() :
                                dataList.get(position).getNum() - dataList.get(position).getIncrement());
                        // Only the server call is made here; the row changes when successUpdate
                        // receives the new number.
                        cartPresenter.phpUpdateGoodsNum(cartUpdateGoodsNumReqModel.getNum(),
                                dataList.get(position).getGoodsId(),dataList.get(position).getPdtId(),position);
                    }
                });
                tvAdd.setOnClickListener(v -> {
                    SoftKeyBoardListener.hideInput((Activity) mContext);
                    CartUpdateGoodsNumReqModel cartUpdateGoodsNumReqModel = new CartUpdateGoodsNumReqModel();
                    cartUpdateGoodsNumReqModel.setId(dataList.get(position).getId());

                    // One increment up, capped at the maximum, e.g. limitMax 10, num 9, increment
                    // 2 gives 11, which is sent as 10.
                    if (dataList.get(position).getLimitMax() > 0 &&
                            dataList.get(position).getNum() + dataList.get(position).getIncrement() >=
                                    dataList.get(position).getLimitMax()) {
                        cartUpdateGoodsNumReqModel.setNum(dataList.get(position).getLimitMax());
                    } else {
                        cartUpdateGoodsNumReqModel.setNum(dataList.get(position).getNum() + dataList.get(position).getIncrement());
                    }
                    // The request is sent only when there is no maximum or the current quantity is
                    // still below it.
                    if (dataList.get(position).getLimitMax() == 0 ||
                            dataList.get(position).getNum() < dataList.get(position).getLimitMax()) {
                        cartPresenter.phpUpdateGoodsNum(cartUpdateGoodsNumReqModel.getNum(),
                                dataList.get(position).getGoodsId(),dataList.get(position).getPdtId(),position);
                    }
                });
                ivCheckOrder.setOnClickListener(v -> {
                    SoftKeyBoardListener.hideInput((Activity) mContext);
                    // Unchecking one row always clears the all-checked state; checking a row needs
                    // the scan below to decide it.
                    if (dataList.get(position).isChecked()) {
                        dataList.get(position).setChecked(false);
                        ivCheckOrder.setImageResource(R.mipmap.sign_uncheck);
                        checkAll = false;
                        ivCheckAll.setImageResource(R.mipmap.sign_uncheck);
                    }else{
                        dataList.get(position).setChecked(true);
                        ivCheckOrder.setImageResource(R.mipmap.sign_checked);

                        // Walks from the first row and stops at the first unchecked one, so
                        // checkAll becomes true only when index size-1 is reached with every row
                        // checked, e.g. three rows all checked set it at i = 2.
                        for(int i=0;i<dataList.size();i++){
                            if(dataList.get(i).isChecked()){
                                checkAll = i == dataList.size()-1;//是否全选
                                ivCheckAll.setImageResource(i == dataList.size()-1 ? R.mipmap.sign_checked : R.mipmap.sign_uncheck);
                            }else{
                                break;
                            }
                        }
                    }
                    // Totals follow every check change; the other rows are not rebound because
                    // only this row's icon changed.
                    checkPrice();
                });
                tvDelete.setOnClickListener(v -> {
                    SoftKeyBoardListener.hideInput((Activity) mContext);
                    PhpGetSgpInfoModel phpGetSgpInfoModel = new PhpGetSgpInfoModel();
                    phpGetSgpInfoModel.setG_id(String.valueOf(dataList.get(position).getGoodsId()));
                    phpGetSgpInfoModel.setPdt_id(String.valueOf(dataList.get(position).getPdtId()));
                    phpGetSgpInfoModel.setType("0");
                    phpGetSgpInfoModel.setNum(dataList.get(position).getNum());
                    phpGetSgpInfoModel.setWh_id(SpfUtils.getWhId(mContext));

                    // This local list shadows the field of the same name and holds only this row's
                    // delete entry.
                    List<PhpGetSgpInfoModel> dataList = new ArrayList<>();
                    dataList.add(phpGetSgpInfoModel);
                    // Type 0 makes successDelete remove just this position rather than every
                    // checked row.
                    cartPresenter.phpDeleteGoods(dataList,position,0);
                });

                //editText与焦点相关的设置
                if (etNum.getTag(R.id.tv_num) == null) {
                etNum.setTag(R.id.tv_num, Boolean.TRUE);
                final EditText etRow = etNum;
                etRow.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Keeps the cursor at the end after every text change, including the
                        // setText done during binding.
                        etRow.setSelection(etRow.getText().toString().length());
                    }
                });
                }
                // Only the keyboard's done action commits a typed quantity; other actions return
                // false so the editor handles them as usual.
                etNum.setOnEditorActionListener((v, actionId, event) -> {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        SoftKeyBoardListener.hideInput((Activity) mContext);
                        if (NetworkUtils.isNetwork(mContext)) {
                            int num = 0;
                            // An empty or non-numeric entry falls back to the current quantity, so
                            // the request still carries a valid number.
                            if (v.getText().toString().length() == 0) {
                                num = dataList.get(position).getNum();
                            } else {
                                try {
                                    num = Integer.parseInt(v.getText().toString());
                                } catch (NumberFormatException e) {
                                    num = dataList.get(position).getNum();
                                }
                            }
                            // Values below one increment become one increment; larger ones are
                            // rounded down to a whole number of increments, e.g. 7 with increment
                            // 3 gives 6.
                            if (num < dataList.get(position).getIncrement()) {
                                num = dataList.get(position).getIncrement();
                            } else {
                                num = (num / dataList.get(position).getIncrement()) * dataList.get(position).getIncrement();
                            }
                            CartUpdateGoodsNumReqModel cartUpdateGoodsNumReqModel = new CartUpdateGoodsNumReqModel();
                            cartUpdateGoodsNumReqModel.setId(dataList.get(position).getId());

                            // A positive maximum caps the typed value, e.g. 12 with limitMax 10 is
                            // sent as 10.
                            if (dataList.get(position).getLimitMax() != 0 &&
                                    num >= dataList.get(position).getLimitMax()) {
                                cartUpdateGoodsNumReqModel.setNum(dataList.get(position).getLimitMax());
                            } else {
                                cartUpdateGoodsNumReqModel.setNum(num);
                            }
                            cartPresenter.phpUpdateGoodsNum(cartUpdateGoodsNumReqModel.getNum(),
                                    dataList.get(position).getGoodsId(),dataList.get(position).getPdtId(),position);

                        } else {
                            ToastUtils.showShortToast(getString(R.string.network_fail));
                        }
                        return true;
                    }
                    return false;
                });
            }
        };
        rvContent.setAdapter(adapter);
        rvContent.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(mContext));
        // When the keyboard closes, every row is rebound from dataList, so text typed but never
        // committed with done goes back to the stored quantity.
        SoftKeyBoardListener.setListener((Activity) mContext, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
                adapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.tv_check_all, R.id.tv_submit_order,R.id.layout_no_network,
            R.id.layout_service_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_check_all:
                // Every row takes the opposite of the current all-checked state; the icon is
                // chosen from the old value before checkAll is flipped.
                for (int i = 0; i < dataList.size(); i++) {
                    dataList.get(i).setChecked(!checkAll);
                }
                ivCheckAll.setImageResource(checkAll ? R.mipmap.sign_uncheck : R.mipmap.sign_checked);
                checkAll = !checkAll;
                adapter.notifyDataSetChanged();
                checkPrice();
                break;
            case R.id.layout_no_network:
                if (NetworkUtils.isNetwork(mContext)) {
                    // DoubleClickUtils.check filters rapid repeat taps so that one tap sends only
                    // one reload.
                    if(!DoubleClickUtils.check()){
                        showLoadingDialog();
                        cartPresenter.getCartList(1,applyLevelId);
                    }
                }
                break;
            case R.id.layout_service_error:
                if(!DoubleClickUtils.check()) {
                    cartPresenter.getCartList(1,applyLevelId);
                }
                break;
            case R.id.tv_submit_order:
                // One pass over the checked rows builds the id string, the upgrade goods, the
                // check goods and the delete entries together, so all of them describe the same
                // selection.
                StringBuilder sbId = new StringBuilder();
                List<UpgradePurOrderReqModel.GoodItemBean> itemBeans = new ArrayList<>();
                List<CheckPurchaseOrderReqModel.GoodsBean> goodsBeans = new ArrayList<>();

                List<PhpGetSgpInfoModel> dataList = new ArrayList<>();
                int checkNum = 0;
                for (CartListRespModel.ListBean listBean : this.dataList) {
                    if (listBean.isChecked()) {
                        //提交订单
                        sbId.append(",");
                        sbId.append(listBean.getId());

                        UpgradePurOrderReqModel.GoodItemBean goodItemBean = new UpgradePurOrderReqModel.GoodItemBean();
                        goodItemBean.setGoodsId(listBean.getGoodsId());
                        goodItemBean.setPdtId(listBean.getPdtId());
                        goodItemBean.setNum(listBean.getNum());
                        itemBeans.add(goodItemBean);
                        //校验订单
                        CheckPurchaseOrderReqModel.GoodsBean goodsBean = new CheckPurchaseOrderReqModel.GoodsBean();
                        goodsBean.setGoodsId(listBean.getGoodsId());
                        goodsBean.setPdtId(listBean.getPdtId());
                        goodsBean.setNum(listBean.getNum());
                        goodsBeans.add(goodsBean);
                        // Total quantity of the checked goods, passed along with the check
                        // request.
                        checkNum += listBean.getNum();

                        PhpGetSgpInfoModel phpGetSgpInfoModel = new PhpGetSgpInfoModel();
                        phpGetSgpInfoModel.setG_id(String.valueOf(listBean.getGoodsId()));
                        phpGetSgpInfoModel.setPdt_id(String.valueOf(listBean.getPdtId()));
                        phpGetSgpInfoModel.setType("0");
                        phpGetSgpInfoModel.setNum(listBean.getNum());
                        phpGetSgpInfoModel.setWh_id(SpfUtils.getWhId(mContext));

                        dataList.add(phpGetSgpInfoModel);
                    }
                }
                // Nothing is sent offline, with an empty cart, or when no row is checked, since
                // sbId then stays empty.
                if (!NetworkUtils.isNetwork(mContext) ||
                        this.dataList.isEmpty() || sbId.length() <= 0) {
                    break;
                }
                if (showEditor) {
                    // Type -1 makes successDelete remove every checked row instead of one
                    // position.
                    cartPresenter.phpDeleteGoods(dataList,0,-1);
                }else{
                    showNormalLoadingDialog(R.string.operating);
                    //校验订单
                    CheckPurchaseOrderReqModel checkPurchaseOrderReqModel = new CheckPurchaseOrderReqModel();
                    // Upgrade details are added only when both apply ids were supplied through
                    // setData; otherwise only type 1 and the goods are checked.
                    checkPurchaseOrderReqModel.setType(1);
                    checkPurchaseOrderReqModel.setGoods(goodsBeans);
                    if(applyId != null && applyLevelId != null) {
                        checkPurchaseOrderReqModel.setApplyId(applyId);
                        checkPurchaseOrderReqModel.setApplyLevelId(applyLevelId);
                        upgradePurOrderReqModel.setAttachments(new ArrayList<>());
                        UpgradePurOrderReqModel.StockUpgradeBean stockUpgradeBean = new UpgradePurOrderReqModel.StockUpgradeBean();
                        stockUpgradeBean.setOrderType(2);
                        stockUpgradeBean.setConditionType(conditionType);
                        stockUpgradeBean.setGoodsType(1);
                        stockUpgradeBean.setApplyLevelId(applyLevelId);
                        stockUpgradeBean.setUpgradeApplyId(applyId);
                        stockUpgradeBean.setDepositAmount(depositAmount);
                        stockUpgradeBean.setUserAddrId(null);
                        stockUpgradeBean.setVoucherCode(null);
                        stockUpgradeBean.setGoods(itemBeans);
                        upgradePurOrderReqModel.setInfo(stockUpgradeBean);
                    }
                    purCheckOrderPresenter.checkPurchaseOrder(checkPurchaseOrderReqModel, checkNum);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void successList(int type, CartListRespModel model) {
        layoutNoNetwork.setVisibility(View.GONE);
        layoutServiceError.setVisibility(View.GONE);
        tvEmpty.setVisibility(View.GONE);
        dismissLoadingDialog();
        if (type == 200 && model != null) {
            if(model.getList() != null && !model.getList().isEmpty()) {
                // The returned rows are added to whatever dataList already holds and totals are
                // recomputed; an empty reply leaves the list as it was.
                dataList.addAll(model.getList());
                rvContent.setEnterAnimation(mContext, 1);
                checkPrice();
            }

            if (dataList == null || dataList.isEmpty()) {
                tvEmpty.setVisibility(View.VISIBLE);
                rvContent.setVisibility(View.GONE);
                layoutBottom.setVisibility(View.GONE);
            }else{
                rvContent.setVisibility(View.VISIBLE);
                layoutBottom.setVisibility(View.VISIBLE);
            }
        } else {
            tvEmpty.setVisibility(View.VISIBLE);
            rvContent.setVisibility(View.GONE);
            layoutBottom.setVisibility(View.GONE);
        }
        if(type == 500){
            layoutNoNetwork.setVisibility(View.GONE);
            layoutServiceError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void successUpdate(CartUpdateGoodsNumRespModel model, int position) {
        // The shared row views must exist; the quantity shown is the one the server returned, not
        // the one requested.
        if (model != null && tvAdd != null && etNum != null && tvSubtract != null) {
            // Both buttons are re-enabled first, then each is disabled if the new quantity sits at
            // a limit.
            dataList.get(position).setNum(model.getNum());
            etNum.setText(String.valueOf(dataList.get(position).getNum()));
            tvAdd.setEnabled(true);
            tvSubtract.setEnabled(true);
            // At the minimum, or at exactly one increment, subtract is disabled and a toast names
            // the goods and the quantity as the single-purchase lower limit.
            if ((dataList.get(position).getLimitMin() > 0 && dataList.get(position).getNum() == dataList.get(position).getLimitMin())||dataList.get(position).getNum() == dataList.get(position).getIncrement()) {
                tvSubtract.setEnabled(false);
                ToastUtils.showShortCenterToast(String.format("%s商品单次采购下限%s",dataList.get(position).getGoodsName(),dataList.get(position).getNum()));
            }
            // At a positive maximum, add is disabled and a toast names the goods and the quantity
            // as the upper limit.
            if (dataList.get(position).getLimitMax() > 0 && dataList.get(position).getNum() == dataList.get(position).getLimitMax()) {
                tvAdd.setEnabled(false);
                ToastUtils.showShortCenterToast(String.format("%s商品单次采购上限%s",dataList.get(position).getGoodsName(),dataList.get(position).getNum()));
            }
            checkPrice();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void successDelete(int position,int type) {
        ToastUtils.showShortCenterToast("删除成功");

        // A non-negative type removes the single row at position; a negative type keeps only the
        // unchecked rows, as in a batch delete.
        if(type >= 0) {
            dataList.remove(position);
        }else {
            List<CartListRespModel.ListBean> list = new ArrayList<>();
            for (CartListRespModel.ListBean listBean : dataList) {
                if (!listBean.isChecked()) {
                    list.add(listBean);
                }
            }
            dataList.clear();
            dataList.addAll(list);
        }
        checkPrice();
        if (dataList.isEmpty()) {
            tvEmpty.setVisibility(View.VISIBLE);
            rvContent.setVisibility(View.GONE);
            layoutBottom.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
        // Reports code 0 to the host after every successful delete.
        callBack.callBack(0);
    }


    @Override
    public void failList(String msg) {
        dismissLoadingDialog();
        try {
            tvEmpty.setVisibility(View.VISIBLE);
            rvContent.setVisibility(View.GONE);
            layoutBottom.setVisibility(View.GONE);
            layoutNoNetwork.setVisibility(View.GONE);
            layoutServiceError.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void fail(String msg) {

    }

    @Override
    public void success(int data, String code) {
        if (data == 200) {
            List<SubmitOrderReqModel.ParamsBean.GoodsBean> subList = new ArrayList<>();
            for (CartListRespModel.ListBean listBean : dataList) {
                if (listBean.isChecked()) {
                    SubmitOrderReqModel.ParamsBean.GoodsBean goodsItemBean = new SubmitOrderReqModel.ParamsBean.GoodsBean();
                    goodsItemBean.setGoodsId(listBean.getGoodsId());
                    goodsItemBean.setPdtId(listBean.getPdtId());
                    goodsItemBean.setNum(listBean.getNum());
                    subList.add(goodsItemBean);
                }
            }
            SubmitOrderReqModel submitOrderReqModel = new SubmitOrderReqModel();
            submitOrderReqModel.setCode(code);
            SubmitOrderReqModel.ParamsBean paramsBean = new SubmitOrderReqModel.ParamsBean();
            paramsBean.setOrderType(1);
            paramsBean.setGoodsType(1);
            paramsBean.setGoods(subList);
            submitOrderReqModel.setParams(paramsBean);
            addOrderPresenter.submitOrder(submitOrderReqModel);
        }else {
            // Any other result only closes the loading dialog opened on submit.
            dismissNormalLoadingDialog();
        }
    }

    @Override
    public void failToken(String errorMsg) {
        dismissNormalLoadingDialog();
    }

    @Override
    public void successAdd(int data, String msg, SubmitOrderRespModel model) {
        dismissNormalLoadingDialog();
        if (data == 200) {
            gotoOrderDetail(model.getOrderId());
        } else {
            if (!StringUtils.isBlank(msg)) {
                ToastUtils.showShortCenterToast(msg);
            }
        }
    }

    private void gotoOrderDetail(String orderNum) {
        // Totals are computed while the ordered rows are still checked, so the bottom bar is then
        // hidden and reset to zero by hand below.
        checkPrice();
        List<CartListRespModel.ListBean> list = new ArrayList<>();
        // Ordered (checked) rows leave the cart; unchecked rows stay.
        for (CartListRespModel.ListBean listBean : dataList) {
            if (!listBean.isChecked()) {
                list.add(listBean);
            }
        }
        dataList.clear();
        dataList.addAll(list);
        adapter.notifyDataSetChanged();
        tvPurchaseMoney.setVisibility(View.GONE);
        tvPurchaseNum.setVisibility(View.GONE);
        tvPurchaseTotal.setVisibility(View.GONE);
        tvPurchaseMoney.setText(" ¥ 0.00");
        tvPurchaseNum.setText("共" + 0 + "件");
        if (dataList.isEmpty()) {
            tvEmpty.setVisibility(View.VISIBLE);
            rvContent.setVisibility(View.GONE);
            layoutBottom.setVisibility(View.GONE);
        }
        // Code 1 tells the host an order was placed, before the detail screen opens.
        callBack.callBack(1);

        // The detail screen opens only for a non-blank order number; the extras mark it as a
        // purchase order opened for payment.
        if (!StringUtils.isBlank(orderNum)) {
            Bundle bundle = new Bundle();
            bundle.putString("orderNo", orderNum);
            bundle.putInt("orderType", 1);
            bundle.putBoolean("fromPurchaseGoodsAct", true);
            bundle.putBoolean("isOpenPay", true);
            goToActivity(OrderDetailAct.class, bundle);
        }
    }

    @Override
    public void failAdd(String msg) {
        dismissNormalLoadingDialog();
    }

    /**
     * Sums quantity and quantity times price over checked rows, e.g. 3 at 10.50 plus 1 at 4 gives
     * 4 items and " ¥ 35.50".
     */
    private void checkPrice() {
        int checkNum = 0;
        double totalPrice = 0.00;
        for (CartListRespModel.ListBean listBean : dataList) {
            if (listBean.isChecked()) {
                checkNum += listBean.getNum();
                double num = listBean.getNum();
                double price = listBean.getPrice();
                totalPrice += (num * price);
            }
        }

        // The three total views show only when something is checked and the fragment is not in
        // editor mode.
        tvPurchaseMoney.setVisibility(checkNum > 0 && !showEditor ? View.VISIBLE : View.GONE);
        tvPurchaseNum.setVisibility(checkNum > 0 && !showEditor ? View.VISIBLE : View.GONE);
        tvPurchaseTotal.setVisibility(checkNum > 0 && !showEditor ? View.VISIBLE : View.GONE);
        tvPurchaseMoney.setText(new DecimalFormat(" ¥ #,##0.00").format(totalPrice));
        tvPurchaseNum.setText(String.format("共%s件", checkNum));
    }

    @Override
    public void successCheck(int data, int type, CheckPurchaseOrderRespModel model) {
        dismissNormalLoadingDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("showData", model);
        bundle.putInt("goodsType", 1);
        // The apply ids are passed on only when both are present, as in the submit path.
        if(applyId != null && applyLevelId != null) {
            bundle.putLong("applyId",applyId);
            bundle.putLong("applyLevelId",applyLevelId);
        }
        goToActivityForResult(AgentPurchaseMakeSureOrderAct.class, bundle, 1002);
    }

    @Override
    public void failCheck(String msg) {
        dismissNormalLoadingDialog();
        ToastUtils.showShortCenterToast(msg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a 1002 result for the 1002 request reports code 1 to the host and closes
        // PurchaseOrderAct through AppManager.
        if (requestCode == 1002 && resultCode == 1002) {
            callBack.callBack(1);
            AppManager.Companion.getInstance().killActivity(PurchaseOrderAct.class);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView once the view is destroyed.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
