/*
 * Runs the agent purchase confirmation screen. It combines fixed header goods from an
 * upgrade-recharge request with optional cart rows, and sends the chosen goods to a purchase
 * check. onCreate reads the intent extras and calls initWidget, which builds the header, the
 * adapter and the presenters, then requests the header goods. successTop and failTop both load the
 * cart only when purchaseType is 1, and successList fills dataList. checkPrice recomputes the
 * totals after every quantity, selection or amount change from topList and the checked rows.
 * Submitting validates the recharge amount, then either deletes the selected cart rows in edit
 * mode or calls checkPurchaseOrder, whose success opens the confirmation screen.
 */
package com.misalix.function.agent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.misalix.model.php.PhpGetSgpInfoModel;
import com.misalix.model.req.CartUpdateGoodsNumReqModel;
import com.misalix.model.req.CheckPurchaseOrderReqModel;
import com.misalix.model.req.UpgradeRechargeGoodsReqModel;
import com.misalix.model.resp.CartListRespModel;
import com.misalix.model.resp.CartUpdateGoodsNumRespModel;
import com.misalix.model.resp.CheckPurchaseOrderRespModel;
import com.misalix.model.resp.UpgradeRechargeGoodsRespModel;
import com.misalix.net.imp.agent.purchases.PurchaseAddOrderContract;
import com.misalix.net.imp.agent.purchases.PurchaseAddOrderPresenter;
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

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 *
 * 功能说明 ：确认下单VC
 *
 **/
public class PurchaseAddOrderAct extends BaseActivity implements ICartView,IPurCheckOrderView,PurchaseAddOrderContract.IView {
    @BindView(R.id.tv_top_desc)
    TextView topDesc;
    @BindView(R.id.rv_content)
    XCRecyclerView rvContent;
    @BindView(R.id.layout_bottom)
    RelativeLayout layoutBottom;
    @BindView(R.id.iv_check_all)
    ImageView ivCheckAll;
    @BindView(R.id.tv_submit_order)
    TextView tvSubmitOrder;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tv_purchase_num)
    TextView tvPurchaseNum;
    @BindView(R.id.tv_purchase_money)
    TextView tvPurchaseMoney;
    @BindView(R.id.layout_no_network)
    LinearLayout layoutNoNetwork;
    @BindView(R.id.layout_service_error)
    LinearLayout layoutServiceError;
    @BindView(R.id.tv_purchase_total)
    TextView tvPurchaseTotal;
    /**
     * Views inside the inflated header: the wallet section shows the goodsType 1 item with its
     * editable amount, and the margin section shows the goodsType 3 item.
     */
    private RelativeLayout layoutMargin,layoutWallet;
    private ImageView ivMarginPicture,ivWalletPicture;
    private TextView tvMarginTitle,tvMarginPrice,tvMarginNum,tvWalletTitle,tvWalletNum;
    private EditText etWalletPrice;

    private Unbinder mUnbinder;
    private String topDes = "";// 文字

    /**
     * Cart rows shown by the adapter; the same list object is passed to the adapter, so every
     * change here needs a notifyDataSetChanged.
     */
    private List<CartListRespModel.ListBean> dataList;
    private CommonRecycleviewAdapter<CartListRespModel.ListBean> adapter;
    private CartPresenter cartPresenter;
    // 是否全选
    private boolean checkAll;
    /**
     * Reassigned on every row bind, so these fields hold the quantity views of whichever row was
     * bound most recently; successUpdate writes to them.
     */
    private TextView tvSubtract, tvAdd;
    private EditText etNum;

    // 是否显示编辑状态
    private boolean showEditor;
    private PurCheckOrderPresenter purCheckOrderPresenter;
    /**
     * Read from the extras with getLong, which yields 0 when a key is missing; both are forwarded
     * to the check request and the next screen.
     */
    private Long applyId,applyLevelId;
    /**
     * Header goods from successTop; they always count toward the totals and are always submitted,
     * whatever is checked in the cart.
     */
    private List<UpgradeRechargeGoodsRespModel> topList;
    /**
     * Minimum amount for the checked cart rows, parsed from a string extra that defaults to "0".
     */
    private BigDecimal purchaseAmount;
    private PurchaseAddOrderPresenter purchaseAddOrderPresenter;
    /**
     * minRechargeAmount and remainDepositAmount come from the extras, while maxRechargeAmount is
     * set only in successTop and stays null until a goodsType 1 item arrives.
     */
    private BigDecimal minRechargeAmount,maxRechargeAmount,remainDepositAmount;
    // 1 时加载购物车列表
    private int purchaseType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_add_order);
        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.agent_purchase);

        // Each amount extra is a string parsed into a BigDecimal; when the extras bundle is absent
        // these fields stay null.
        if (getIntent() != null && getIntent().getExtras() != null) {
            topDes = getIntent().getExtras().getString("topDes");
            applyId = getIntent().getExtras().getLong("applyId");
            applyLevelId = getIntent().getExtras().getLong("applyLevelId");
            purchaseType = getIntent().getExtras().getInt("purchaseType");
            remainDepositAmount = new BigDecimal(getIntent().getExtras().getString("remainDepositAmount","0"));
            minRechargeAmount = new BigDecimal(getIntent().getExtras().getString("remaininRechargeAmount","0"));
            purchaseAmount = new BigDecimal(getIntent().getExtras().getString("remaininPurchaseAmount","0"));
        }

        // Must run before the request below, because initWidget constructs
        // purchaseAddOrderPresenter; calling it afterwards would dereference a null presenter.
        initWidget();

        // Without a network no request is sent, so neither the header goods nor the cart are
        // loaded on this pass.
        if (NetworkUtils.isNetwork(this)) {
           showLoadingDialog();
           // The loading dialog stays up until successTop or failTop either dismisses it or hands
           // off to the cart request.
           purchaseAddOrderPresenter.upgradeRechargeGoods(new UpgradeRechargeGoodsReqModel(applyId));
        }
    }

    /**
     * 功能说明： 组件的初始化
     **/
    private void initWidget() {
        dataList = new ArrayList<>();
        topList = new ArrayList<>();
        rvContent.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        // Inflated with no parent and added as a RecyclerView header, so it scrolls together with
        // the cart rows.
        View topView = LayoutInflater.from(this).inflate(R.layout.item_purchase_add_order_top,null);
        layoutMargin = topView.findViewById(R.id.layout_margin);
        ivMarginPicture = topView.findViewById(R.id.iv_margin_picture);
        tvMarginTitle = topView.findViewById(R.id.tv_margin_title);
        tvMarginPrice = topView.findViewById(R.id.tv_margin_price);
        tvMarginNum =   topView.findViewById(R.id.tv_margin_num);
        layoutWallet = topView.findViewById(R.id.layout_wallet);
        ivWalletPicture = topView.findViewById(R.id.iv_wallet_picture);
        tvWalletTitle = topView.findViewById(R.id.tv_wallet_title);
        tvWalletNum =   topView.findViewById(R.id.tv_wallet_num);
        etWalletPrice =  topView.findViewById(R.id.et_wallet_price);
        rvContent.addHeaderView(topView);

        adapter = new CommonRecycleviewAdapter<CartListRespModel.ListBean>(dataList,this,R.layout.item_fragment_purchase_order) {

            @Override
            protected void onBindView(RecycleViewHolder holder, int position) {
                // 商品图片
                ImageView ivPicture =  holder.getView(R.id.iv_picture);
                // 选择按钮
                ImageView ivCheckOrder = holder.getView(R.id.iv_check_order);
                // 商品名字
                TextView tvTitle = holder.getView(R.id.tv_title);
                // 商品价格
                TextView tvPrice = holder.getView(R.id.tv_price);
                tvSubtract = holder.getView(R.id.tv_subtract);
                tvAdd = holder.getView(R.id.tv_add);
                etNum = holder.getView(R.id.tv_num);
                // 删除按钮
                TextView tvDelete = holder.getView(R.id.tv_delete);

                // Per-row binding reads dataList by position and also corrects the row's quantity
                // in place, so totals use the clamped value only after a rebind.
                GlideUtils.showImageView(mContext,dataList.get(position).getGoodsImg(),ivPicture,0, RoundedCornersTransformation.CornerType.TOP);

                ivCheckOrder.setVisibility(View.VISIBLE);

                if (dataList.get(position).isChecked()) {
                    ivCheckOrder.setImageResource(R.mipmap.sign_checked);
                } else {
                    ivCheckOrder.setImageResource(R.mipmap.sign_uncheck);
                }
                tvTitle.setText(dataList.get(position).getGoodsName());
                tvPrice.setText(new DecimalFormat("¥ #,##0.00").format(dataList.get(position).getPrice()));
                // With a minimum set, subtract is enabled only if one step down still meets it:
                // limitMin 2, increment 2 and num 4 give 2 >= 2, enabled, while num 2 gives 0,
                // disabled. Without a minimum it needs num above one increment.
                if (dataList.get(position).getLimitMin() > 0) {
                    tvSubtract.setEnabled((dataList.get(position).getNum() - dataList.get(position).getIncrement()) >= dataList.get(position).getLimitMin());
                } else {
                    tvSubtract.setEnabled(dataList.get(position).getNum() > dataList.get(position).getIncrement());
                }
                // 当前数量大于等于限制
                if (dataList.get(position).getLimitMax()>0 && dataList.get(position).getNum() >= dataList.get(position).getLimitMax()) {
                    dataList.get(position).setNum(dataList.get(position).getLimitMax());
                    tvAdd.setEnabled(false);
                } else {
                    tvAdd.setEnabled(true);
                }
                // 当前数量小于限制
                if (dataList.get(position).getLimitMin()>0 && dataList.get(position).getNum() < dataList.get(position).getLimitMin()) {
                    dataList.get(position).setNum(dataList.get(position).getLimitMin());
                }
                // 数量为 0 时按 1 处理
                if (dataList.get(position).getNum() == 0) {
                    dataList.get(position).setNum(1);
                }
                etNum.setText(String.valueOf(dataList.get(position).getNum()));

                tvSubtract.setOnClickListener(v1 -> {
                    SoftKeyBoardListener.hideInput((Activity) mContext);
                    // && binds tighter than ||, so a decrement is sent either when there is no
                    // minimum and num exceeds 1, or when a minimum exists and num is above it.
                    if (dataList.get(position).getLimitMin() == 0 && dataList.get(position).getNum() > 1
                            || dataList.get(position).getLimitMin()>0 && dataList.get(position).getNum() > dataList.get(position).getLimitMin()) {
                        CartUpdateGoodsNumReqModel reqModel = new CartUpdateGoodsNumReqModel();
                        reqModel.setId(dataList.get(position).getId());

                        // Steps down by one increment but never below it: num 5 with increment 2
                        // requests 3, and num 2 requests 2.
                        reqModel.setNum(dataList.get(position).getNum() <= dataList.get(position).getIncrement() ? dataList.get(position).getIncrement() : dataList.get(position).getNum() - dataList.get(position).getIncrement());

                        // Only the new quantity, goods id, product id and row position reach the
                        // presenter; the row position comes back in successUpdate.
                        cartPresenter.phpUpdateGoodsNum(reqModel.getNum(),dataList.get(position).getGoodsId(),dataList.get(position).getPdtId(),position);
                    }
                });
                tvAdd.setOnClickListener(v1 -> {
                    SoftKeyBoardListener.hideInput((Activity) mContext);
                    CartUpdateGoodsNumReqModel reqModel = new CartUpdateGoodsNumReqModel();
                    reqModel.setId(dataList.get(position).getId());
                    // Caps the step at limitMax: limitMax 10, num 9 and increment 2 request 10
                    // instead of 11.
                    if (dataList.get(position).getLimitMax()>0 && dataList.get(position).getNum() + dataList.get(position).getIncrement() >= dataList.get(position).getLimitMax()) {
                        reqModel.setNum(dataList.get(position).getLimitMax());
                    } else {
                        reqModel.setNum(dataList.get(position).getNum() + dataList.get(position).getIncrement());
                    }
                    // A row already at its cap sends nothing, so pressing add at num 10 with
                    // limitMax 10 makes no request.
                    if (dataList.get(position).getLimitMax()==0 || dataList.get(position).getNum() < dataList.get(position).getLimitMax()) {
                        cartPresenter.phpUpdateGoodsNum(reqModel.getNum(),dataList.get(position).getGoodsId(),dataList.get(position).getPdtId(),position);
                    }
                });

                // Toggling a row clears the select-all flag on uncheck. On check, the loop below
                // rescans the list.
                ivCheckOrder.setOnClickListener(v12 -> {
                    SoftKeyBoardListener.hideInput((Activity) mContext);
                    if (dataList.get(position).isChecked()) {
                        dataList.get(position).setChecked(false);
                        ivCheckOrder.setImageResource(R.mipmap.sign_uncheck);
                        checkAll = false;
                        ivCheckAll.setImageResource(R.mipmap.sign_uncheck);
                    } else {
                        dataList.get(position).setChecked(true);
                        ivCheckOrder.setImageResource(R.mipmap.sign_checked);
                        // 判断是否全选
                        for (int i = 0; i < dataList.size() && dataList.get(i).isChecked(); i++) {
                            checkAll = i == dataList.size() - 1;
                            ivCheckAll.setImageResource(i == dataList.size() - 1 ? R.mipmap.sign_checked : R.mipmap.sign_uncheck);
                        }
                    }
                    checkPrice();

                });
                // Deletes this single row; the trailing 0 makes successDelete remove by position
                // rather than filter checked rows.
                tvDelete.setOnClickListener(v13 -> {
                    SoftKeyBoardListener.hideInput((Activity) mContext);
                    PhpGetSgpInfoModel infoModel = new PhpGetSgpInfoModel();
                    infoModel.setG_id(String.valueOf(dataList.get(position).getGoodsId()));
                    infoModel.setPdt_id(String.valueOf(dataList.get(position).getPdtId()));
                    infoModel.setType("0");
                    infoModel.setNum(dataList.get(position).getNum());
                    infoModel.setWh_id(SpfUtils.getWhId(mContext));
                    List<PhpGetSgpInfoModel> submitData = new ArrayList<>();
                    submitData.add(infoModel);
                    cartPresenter.phpDeleteGoods(submitData, position, 0);

                });

                // 输入商品数量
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
                        // Keeps the cursor at the end after any change, including the setText done
                        // during binding.
                        etRow.setSelection(etRow.getText().toString().length());
                    }
                });
                }


                // Set again on every bind, which replaces the previous listener, so the captured
                // position always matches the row now shown.
                etNum.setOnEditorActionListener((v, actionId, event) -> {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        SoftKeyBoardListener.hideInput((Activity) mContext);
                        if (NetworkUtils.isNetwork(mContext)) {
                            int num = 0;
                            // An empty field falls back to the current quantity instead of failing
                            // to parse.
                            if (v.getText().toString().length() == 0) {
                                num = dataList.get(position).getNum();
                            } else {
                                num = Integer.parseInt(v.getText().toString());
                            }
                            CartUpdateGoodsNumReqModel reqModel = new CartUpdateGoodsNumReqModel();
                            reqModel.setId(dataList.get(position).getId());
                            // Rounds down to a multiple of the increment, with the increment as
                            // the floor: increment 3 turns 10 into 9 and 2 into 3. The result is
                            // then capped at limitMax when a cap exists.
                            int goodsNum = num < dataList.get(position).getIncrement() ? dataList.get(position).getIncrement() : (num / dataList.get(position).getIncrement()) * dataList.get(position).getIncrement();
                            if (dataList.get(position).getLimitMax()!=0 && goodsNum >= dataList.get(position).getLimitMax()) {
                                reqModel.setNum(dataList.get(position).getLimitMax());
                            } else {
                                reqModel.setNum(goodsNum);
                            }

                            cartPresenter.phpUpdateGoodsNum(reqModel.getNum(),dataList.get(position).getGoodsId(),dataList.get(position).getPdtId(),position);
                        } else {
                            ToastUtils.showShortToast(getString(R.string.network_fail));
                        }
                        // Returning true consumes the Done action so the default IME handling does
                        // not also run; other actions pass through.
                        return true;
                    }
                    return false;
                });

            }

        };

        rvContent.setAdapter(adapter);
        // Adds SwipeItemLayout's item touch listener to the list.
        rvContent.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));

        // 软键盘鼠标事件
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            // When the keyboard closes, the wallet amount is normalized: blank becomes
            // minRechargeAmount, ".5" becomes "0.5" and "12." becomes "12". The result becomes the
            // price of every goodsType 1 header item.
            @Override
            public void keyBoardHide(int height) {
                if(topList.size()>0){
                    if(StringUtils.isBlank(etWalletPrice.getText().toString())){
                        etWalletPrice.setText(String.valueOf(minRechargeAmount));
                    } else if(etWalletPrice.getText().toString().startsWith(".")){
                        etWalletPrice.setText(String.format("0%s",etWalletPrice.getText()));
                    } else if(etWalletPrice.getText().toString().endsWith(".")){
                        etWalletPrice.setText(etWalletPrice.getText().toString().substring(0,etWalletPrice.getText().length()-1));
                    }
                   for(int i=0;i< topList.size();i++){
                       if(topList.get(i).getGoodsType() == 1){
                           topList.get(i).setPrice(new BigDecimal(etWalletPrice.getText().toString()));
                       }
                   }
                }
                // Rebinds the rows and recomputes the totals, so edits made while typing are
                // reflected once the keyboard hides.
                adapter.notifyDataSetChanged();
                checkPrice();
            }
        });

        topDesc.setText(topDes);
        // The presenters are created here, so onCreate's request and every row listener depend on
        // initWidget having run.
        cartPresenter = new CartPresenter(this);
        purCheckOrderPresenter = new PurCheckOrderPresenter(this);
        purchaseAddOrderPresenter = new PurchaseAddOrderPresenter(this);

        // 金额最多保留两位小数
        etWalletPrice.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String str=s.toString().trim();
                int posDot=str.indexOf(".");
                if(posDot<0){
                 return;
                }
                // For "12.345" the dot is at 2 and three digits follow, so the character at index
                // 5 is removed, giving "12.34". Each deletion fires this watcher again, so a
                // longer tail is trimmed one character per pass.
                if(str.length()-posDot-1>2){
                 s.delete(posDot+3,posDot+4);
                }

            }
        });
    }

    /**
     * 功能说明 ： 检查价格
     **/
    private void checkPrice() {
        // Copies the wallet text into the goodsType 1 price only when it parses as a complete
        // number: not blank, and neither starting nor ending with a dot. A partial entry keeps the
        // last valid price.
        if (topList.size() > 0) {
            if(!StringUtils.isBlank(etWalletPrice.getText().toString()) && !etWalletPrice.getText().toString().startsWith(".") && !etWalletPrice.getText().toString().endsWith(".")) {
                for (int i = 0; i < topList.size(); i++) {
                    if (topList.get(i).getGoodsType() == 1) {
                        topList.get(i).setPrice(new BigDecimal(etWalletPrice.getText().toString()));
                    }
                }
            }
        }

        // Sums the header goods unconditionally plus only the checked cart rows, using double
        // arithmetic. A wallet item of 1 at 100 and a checked row of 2 at 15.5 give 3 pieces and "
        // ¥ 131.00".
        int count = 0; //共多少件商品
        double totalPrice = 0; // 总价
        for(UpgradeRechargeGoodsRespModel goodsRespModel:topList){
            count += goodsRespModel.getNum();
            totalPrice += goodsRespModel.getNum() * Double.parseDouble(goodsRespModel.getPrice().toString());
        }
        for (CartListRespModel.ListBean datum : dataList) {
            if (datum.isChecked()) {
                count += datum.getNum();
                totalPrice += datum.getNum() * datum.getPrice();
            }
        }
        // The count and money views are hidden while nothing is counted or edit mode is on.
        tvPurchaseMoney.setVisibility(count>0&&!showEditor?View.VISIBLE:View.GONE);
        tvPurchaseNum.setVisibility(count>0&&!showEditor?View.VISIBLE:View.GONE);
        tvPurchaseTotal.setVisibility(count>0&&!showEditor?View.VISIBLE:View.GONE);
        tvPurchaseMoney.setText(new DecimalFormat(" ¥ #,##0.00").format(totalPrice));
        tvPurchaseNum.setText(String.format("共%s件",count));
    }

    /**
     * 功能说明 ： 右上角诶按钮点击事件
     **/
    @Override
    protected void rightTextOnClick() {
        super.rightTextOnClick();
        // Edit mode turns the submit button into delete; checkPrice then hides the totals for as
        // long as it lasts.
        showEditor = !showEditor;
        setRightText(showEditor ? R.string.finish : R.string.editor);
        tvSubmitOrder.setText(showEditor ? R.string.delete : R.string.submit_order);
        checkPrice();
    }

    @OnClick({R.id.tv_check_all, R.id.tv_submit_order, R.id.layout_no_network, R.id.layout_service_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_no_network:
                if (NetworkUtils.isNetwork(this)) {
                    if (DoubleClickUtils.check()) {
                        break;
                    }
                    showLoadingDialog();
                }
                break;
            case R.id.layout_service_error:
                if (DoubleClickUtils.check()) {
                    break;
                }
                break;
            case R.id.tv_check_all:
                // Applies the opposite of the current flag to every row; the icon is chosen from
                // the old flag before the flag itself is flipped.
                for (int i = 0; i < dataList.size(); i++) {
                    dataList.get(i).setChecked(!checkAll);
                }
                ivCheckAll.setImageResource(checkAll ? R.mipmap.sign_uncheck : R.mipmap.sign_checked);
                checkAll = !checkAll;
                adapter.notifyDataSetChanged();
                checkPrice();
                break;
            case R.id.tv_submit_order:
                int totalNum = 0;// 总采购件数
                // The recharge amount is validated only when the wallet section is shown, and in
                // edit mode too, before any deletion.
                if(layoutWallet.getVisibility()==View.VISIBLE){
                    String num = etWalletPrice.getText().toString();
                    if(num.length()==0 || num.startsWith(".") ||  num.endsWith(".")){
                        ToastUtils.showShortCenterToast("输入错误金额");
                        return;
                    }

                    // A minimum is enforced only when minRechargeAmount is positive.
                    if(minRechargeAmount.compareTo(BigDecimal.ZERO)>0) {
                        if (new BigDecimal(num).compareTo(minRechargeAmount)<0) {
                            ToastUtils.showShortCenterToast("输入金额过小");
                            return;
                        }
                    }

                    // Reads as (max set and exceeded) or above 999999.99, so the fixed ceiling
                    // applies even without a maximum: with a max of 5000, 6000 is rejected, and
                    // with no max, 1000000 is rejected.
                    if ((maxRechargeAmount!=null &&maxRechargeAmount.compareTo(BigDecimal.ZERO)>0) && new BigDecimal(num).compareTo(maxRechargeAmount)>0 || new BigDecimal(num).compareTo(new BigDecimal("999999.99"))>0) {
                        ToastUtils.showShortCenterToast("输入金额过大");
                        return;
                    }

                }
                // goodsIds only serves as an "anything selected" test in edit mode; items collects
                // the same rows for the delete request.
                StringBuilder goodsIds = new StringBuilder();
                List<CheckPurchaseOrderReqModel.GoodsBean> goods = new ArrayList<>();
                List<PhpGetSgpInfoModel> items = new ArrayList<>(); // 删除购物车的商品
                double total = 0; // 还需要计算是否符合采购金额限制
                if(topList.size()>0){
                    // Header goods carry their own price into the request; cart rows below are
                    // sent without a price.
                    for(UpgradeRechargeGoodsRespModel topInfo:topList){
                        CheckPurchaseOrderReqModel.GoodsBean goodsBean = new CheckPurchaseOrderReqModel.GoodsBean();
                        goodsBean.setGoodsId(topInfo.getGoodsId());
                        goodsBean.setPdtId(topInfo.getPdtId());
                        goodsBean.setNum(topInfo.getNum());
                        goodsBean.setPrice(topInfo.getPrice());
                        goods.add(goodsBean);
                        totalNum += topInfo.getNum();
                    }
                }
                if (dataList.size() > 0) {
                    for (CartListRespModel.ListBean model : dataList) {
                        if (model.isChecked()) {
                            goodsIds.append(",").append(model.getId());

                            CheckPurchaseOrderReqModel.GoodsBean goodsBean = new CheckPurchaseOrderReqModel.GoodsBean();
                            goodsBean.setGoodsId(model.getGoodsId());
                            goodsBean.setPdtId(model.getPdtId());
                            goodsBean.setNum(model.getNum());
                            goods.add(goodsBean);
                            total += model.getNum()*model.getPrice();
                            totalNum += model.getNum();/*删除购物车的商品*/
                            PhpGetSgpInfoModel infoModel = new PhpGetSgpInfoModel();
                            infoModel.setG_id(String.valueOf(model.getGoodsId()));
                            infoModel.setPdt_id(String.valueOf(model.getPdtId()));
                            infoModel.setType("0");
                            infoModel.setNum(model.getNum());
                            infoModel.setWh_id(SpfUtils.getWhId(this));
                            items.add(infoModel);
                        }
                    }
                    // 检查金额是否符合采购限制
                    if (purchaseAmount != null && total > 0 && (new BigDecimal(total).compareTo(purchaseAmount)<0)) {
                        ToastUtils.showShortCenterToast(String.format("采购金额不得小于%s",purchaseAmount)
                        );
                        return;
                    }

                }

                // Network is checked only after local validation, so input errors are reported
                // offline as well.
                if (!NetworkUtils.isNetwork(this)) {
                    ToastUtils.showShortToast(getResources().getString(R.string.net_error));
                    return;
                }
                if (showEditor) {
                    if (goodsIds.length() > 0) {

                        // Type -1 makes successDelete drop every checked row instead of one
                        // position.
                        cartPresenter.phpDeleteGoods(items, 0, -1);

                    } else {
                        ToastUtils.showShortCenterToast("请选择商品");
                    }
                } else {
                    if (goods.size()>0) {
                        showNormalLoadingDialog(R.string.operating);
                        CheckPurchaseOrderReqModel reqModel = new CheckPurchaseOrderReqModel();
                        // Type 1 is sent with the apply ids and the combined goods list; totalNum
                        // is the piece count from both the header and the checked rows.
                        reqModel.setType(1);
                        reqModel.setApplyId(applyId);
                        reqModel.setApplyLevelId(applyLevelId);
                        reqModel.setGoods(goods);
                        purCheckOrderPresenter.checkPurchaseOrder(reqModel,totalNum);
                    } else {
                        ToastUtils.showShortCenterToast("请选择商品");
                    }
                }
                break;
        }
    }

    /**
     * 功能说明： 获取购物车列表成功
     **/
    @Override
    public void successList(int category, CartListRespModel respModel) {
        dismissLoadingDialog();
        // Appends without clearing, so only a 200 category with a non-empty list adds rows; any
        // other result leaves dataList as it was before the visibility check.
        if (category == 200 && respModel != null && respModel.getList() != null && !respModel.getList().isEmpty()) {
            setRightText(R.string.editor);
            tvEmpty.setVisibility(View.GONE);
            dataList.addAll(respModel.getList());
            rvContent.setEnterAnimation(this, 1);
            checkPrice();
        }
        // The empty state hides the list and the bottom bar, including the header goods inside the
        // list.
        if (dataList == null || dataList.isEmpty()) {
            tvEmpty.setVisibility(View.VISIBLE);
            rvContent.setVisibility(View.GONE);
            layoutBottom.setVisibility(View.GONE);
        } else {
            rvContent.setVisibility(View.VISIBLE);
            layoutBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 功能说明： 更新商品数量
     **/
    @Override
    public void successUpdate(CartUpdateGoodsNumRespModel respModel, int position)  {
        // Returns when a quantity view has not been bound yet, since the update writes into the
        // last-bound row views.
        if (respModel == null || tvAdd == null || etNum == null || tvSubtract == null) {
            return;
        }
        // 更新商品数量
        dataList.get(position).setNum(respModel.getNum());
        etNum.setText(String.valueOf(dataList.get(position).getNum()));
        tvAdd.setEnabled(true);
        tvSubtract.setEnabled(true);
        // Reads as (minimum set and reached) or quantity equal to one increment; either disables
        // subtract and shows the lower-limit toast.
        if(dataList.get(position).getLimitMin() >0 && dataList.get(position).getNum() == dataList.get(position).getLimitMin() || dataList.get(position).getNum() == dataList.get(position).getIncrement()){
            tvSubtract.setEnabled(false);
            ToastUtils.showShortCenterToast(String.format("%s商品单次采购下限%s",dataList.get(position).getGoodsName(),dataList.get(position).getNum()));
        }
        if (dataList.get(position).getLimitMax() >0 && dataList.get(position).getNum() == dataList.get(position).getLimitMax() ) {
            tvAdd.setEnabled(false);
            ToastUtils.showShortCenterToast(String.format("%s商品单次采购上限%s",dataList.get(position).getGoodsName(),dataList.get(position).getNum()));
        }
        checkPrice();
        // The full rebind that follows re-derives each row's button state from onBindView's rules.
        adapter.notifyDataSetChanged();
    }

    /**
     * 功能说明： 购物车删除商品成功
     **/
    @Override
    public void successDelete(int position, int type) {
        ToastUtils.showShortCenterToast("删除成功");
        // A non-negative type means a single-row delete by position; -1 from submit keeps only the
        // unchecked rows.
        if (type >= 0) {
            dataList.remove(position);
        } else {
            List<CartListRespModel.ListBean> goods = new ArrayList<>();
            for (CartListRespModel.ListBean model : dataList) {
                if (!model.isChecked()) {
                    goods.add(model);
                }
            }
            dataList.clear();
            dataList.addAll(goods);
        }
        checkPrice();
        // The empty state is shown only if both header sections are hidden too, so header goods
        // stay visible after the last cart row is removed.
        if (dataList.isEmpty() && layoutWallet.getVisibility()==View.GONE && layoutMargin.getVisibility()==View.GONE) {
            tvEmpty.setVisibility(View.VISIBLE);
            rvContent.setVisibility(View.GONE);
            layoutBottom.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void failList(String msg) {
        dismissLoadingDialog();
        // Shows the plain empty state on a failed cart load and hides both error layouts.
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

    /**
     * 功能说明： 检查成功
     **/
    @Override
    public void successCheck(int errCode, int type, CheckPurchaseOrderRespModel respModel) {
        dismissNormalLoadingDialog();
        // Forwards the check response, both apply ids and goodsType 1 to
        // AgentPurchaseMakeSureOrderAct.
        Bundle bundle = new Bundle();
        bundle.putSerializable("showData",respModel);
        bundle.putLong("applyId",applyId);
        bundle.putLong("applyLevelId",applyLevelId);
        bundle.putInt("goodsType",1);
        goToActivity(AgentPurchaseMakeSureOrderAct.class,bundle);
    }

    /**
     * 功能说明： 检查商品失败
     **/
    @Override
    public void failCheck(String msg) {
        dismissNormalLoadingDialog();
        ToastUtils.showShortCenterToast(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in onCreate.
        if (mUnbinder != null)
            mUnbinder.unbind();
    }

    @Override
    public void successTop(List<UpgradeRechargeGoodsRespModel> respModelList) {
        // topList starts empty and is filled only here, so index i of the response matches index i
        // of topList.
        if(respModelList!=null && respModelList.size()>0){
            topList.addAll(respModelList);
            for(int i = 0; i <respModelList.size(); i++){
                if(respModelList.get(i).getGoodsType() == 1 ){
                    layoutWallet.setVisibility(View.VISIBLE);
                    tvWalletNum.setText(String.format("x %s",respModelList.get(i).getNum()));
                    tvWalletTitle.setText(respModelList.get(i).getSkuName());
                    GlideUtils.showImageView(this,respModelList.get(i).getSpuImage(),ivWalletPicture,0, RoundedCornersTransformation.CornerType.TOP);
                    // Seeds the wallet amount and price with the item's minimum amount; setText
                    // also runs the decimal-place watcher.
                    etWalletPrice.setText(respModelList.get(i).getMinAmount().toString());
                    // Sets the upper bound checked on submit; the lower bound still comes from the
                    // intent extra.
                    maxRechargeAmount = respModelList.get(i).getMaxAmount();
                    topList.get(i).setPrice(respModelList.get(i).getMinAmount());
                } else if(respModelList.get(i).getGoodsType() == 3 ){
                    layoutMargin.setVisibility(View.VISIBLE);
                    tvMarginNum.setText(String.format("x %s",respModelList.get(i).getNum()));
                    tvMarginTitle.setText(respModelList.get(i).getSkuName());
                    GlideUtils.showImageView(this,respModelList.get(i).getSpuImage(),ivMarginPicture,0, RoundedCornersTransformation.CornerType.TOP);
                    tvMarginPrice.setText(String.format("¥ %s",respModelList.get(i).getPrice().toString()));
                }
            }
        }
        // The cart is requested only for purchaseType 1, in which case successList or failList
        // dismisses the dialog.
        if(purchaseType==1) {
            cartPresenter.getCartList(1, applyLevelId);
        } else{
            dismissLoadingDialog();
        }
    }

    @Override
    public void failTop(String msg) {
        // A failed header request still leads on to the cart load, so the cart can appear without
        // header goods.
        if(purchaseType==1) {
            cartPresenter.getCartList(1, applyLevelId);
        } else {
            dismissLoadingDialog();
        }

    }

    @Override
    public Context getContext() {
        // Supplies this activity as the Context the presenters ask for.
        return this;
    }
}
