/*
 * Shows one panic-buying activity's goods so a shop can pick items, set quantities and apply, with
 * requests going through PanicInfoNewPresenter. onCreate reads detailId and asks the presenter for
 * the detail. successInfo then refills dataList, which the RecyclerView adapter renders, stores
 * freight and the first deduction condition, and computes totals with checkPrice. Row edits from
 * the checkbox, plus, minus or typed quantity change the SkusBean objects in dataList directly and
 * call checkPrice again. Submitting builds an ApplySubmitMultipleModel from the checked rows;
 * successApply locks the rows and opens the address screen, while giving up calls cancelPanicBuy
 * and successCancel reloads the detail.
 */
package com.misalix.function.shops.manager.panic;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.misalix.R;
import com.misalix.adapter.CommonRecycleviewAdapter;
import com.misalix.adapter.RecycleViewHolder;
import com.misalix.base.BaseActivity;
import com.misalix.model.req.ApplySubmitMultipleModel;
import com.misalix.model.resp.PanicBuyingDetailModel;
import com.misalix.net.imp.shops.manage.panic.multiple.PanicInfoNewContract;
import com.misalix.net.imp.shops.manage.panic.multiple.PanicInfoNewPresenter;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.GlideUtils;
import com.misalix.utils.NetworkUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.SoftKeyBoardListener;
import com.misalix.widget.dialog.CommonDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Serves as the presenter's view: every network result arrives through one of the IView callbacks
 * near the end, which update the fields and views below.
 */
public class PanicBuyingDetailNewAct extends BaseActivity implements PanicInfoNewContract.IView {
    @BindView(R.id.iv_picture)
    ImageView ivPicture;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_goods_money_freight)
    TextView tvGoodsMoneyFreight;
    @BindView(R.id.tv_give_up)
    TextView tvGiveUp;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.layout)
    RelativeLayout layout;
    @BindView(R.id.tv_approval_status)
    TextView tvApprovalStatus;
    @BindView(R.id.layout_approval_status)
    RelativeLayout layoutApprovalStatus;

    private CommonRecycleviewAdapter adapter;
    private Unbinder mUnbinder;
    private PanicInfoNewPresenter panicInfoNewPresenter;
    /**
     * Read from the launching intent's "detailId" extra and used by every detail request.
     */
    private long detailId;
    /**
     * Set from the id of the last loaded detail and stays 0 until successInfo runs. It is used by
     * cancel and submit, and is passed to the address and records screens.
     */
    private long activityId;
    /**
     * The adapter is built from this list and refreshed with notifyDataSetChanged, so the code
     * changes it in place with clear, add and the bean setters rather than assigning a new list.
     */
    private List<PanicBuyingDetailModel.SkusBean> dataList;
    /**
     * Comes from the detail's expressPrice and is added to both the shown total and
     * orderOriginnalAmount.
     */
    private double freightPrice;
    private double deductionAmount;  //抵扣金额
    private double orderOriginnalAmount; //订单总额
    /**
     * Id of the first deduction condition in the detail, sent with the submit; reset to 0 on each
     * load.
     */
    private long deductionConditionId; //满减ID
    /**
     * deductionConditionAmount is the goods total the checked rows must reach, and
     * deductionConfigAmount is the amount then subtracted.
     */
    private double deductionConditionAmount, deductionConfigAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_panic_buying_detail_new);
        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.panic_buying_activity_apply);
        setRightText(R.string.registration_record_and_approval);

        // Bundle.getLong returns 0 when the key is absent, so detailId stays 0 without this extra.
        if (getIntent() != null && getIntent().getExtras() != null) {
            detailId = getIntent().getExtras().getLong("detailId");
        }
        panicInfoNewPresenter = new PanicInfoNewPresenter(this);
        // Must exist before initData, which builds the adapter from this list.
        dataList = new ArrayList<>();
        initData();
        // Without a network the no-network view is shown, and its retry comes back through
        // noNetWork.
        if (NetworkUtils.isNetwork(this)) {
            showLoadingDialog();
            panicInfoNewPresenter.getPanicBuyInfo(detailId);
        } else {
            showNoNetWork();
        }
    }
    /**
     * Lets onResume skip the first resume, because onCreate has already started the load. Each
     * later resume, such as coming back from a screen opened here, reloads the detail.
     */
    private boolean isFirstIn=true;
    @Override
    protected void onResume() {
        super.onResume();
        if (!isFirstIn){
            panicInfoNewPresenter.getPanicBuyInfo(detailId);
        }
        isFirstIn=false;
    }

    private void initData() {
        // Vertical scrolling is turned off for the list itself.
        rvContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // onBindView runs again for every row on each notifyDataSetChanged. The listeners set here
        // capture that row's position, and each setOn...Listener call replaces the listener from
        // the view's previous binding.
        adapter = new CommonRecycleviewAdapter<PanicBuyingDetailModel.SkusBean>(dataList, this, R.layout.item_panic_buying_detail) {
            @Override
            protected void onBindView(RecycleViewHolder holder, final int position) {
                View view_line = holder.getView(R.id.view_line);
                ConstraintLayout layout_cb = holder.getView(R.id.layout_cb);
                CheckBox cb_status = holder.getView(R.id.cb_status);
                CheckBox cb_status_unenable = holder.getView(R.id.cb_status_unenable);
                ImageView iv_picture = holder.getView(R.id.iv_picture);
                TextView tv_title = holder.getView(R.id.tv_title);
                TextView tv_price = holder.getView(R.id.tv_price);
                TextView tv_num = holder.getView(R.id.tv_num);
                TextView tv_sold_out = holder.getView(R.id.tv_sold_out);
                RelativeLayout layout_num = holder.getView(R.id.layout_num);
                TextView tv_subtract = holder.getView(R.id.tv_subtract);
                TextView tv_add = holder.getView(R.id.tv_add);
                EditText et_num = holder.getView(R.id.et_num);
                view_line.setVisibility(View.VISIBLE);
                // Only the first row hides its top divider.
                if (position == 0)
                    view_line.setVisibility(View.GONE);

                // Quantity-optional rows get the plus/minus editor. Other rows show a fixed "x n"
                // count unless sold out, and sold-out rows swap in the disabled checkbox and the
                // sold-out label.
                layout_num.setVisibility(dataList.get(position).isQuantityOptional() ? View.VISIBLE : View.GONE);
                tv_num.setVisibility(!dataList.get(position).isSoldOut() && !dataList.get(position).isQuantityOptional() ? View.VISIBLE : View.GONE);
                tv_sold_out.setVisibility(dataList.get(position).isSoldOut() ? View.VISIBLE : View.GONE);
                cb_status_unenable.setVisibility(dataList.get(position).isSoldOut() ? View.VISIBLE : View.GONE);
                cb_status.setVisibility(!dataList.get(position).isSoldOut() ? View.VISIBLE : View.GONE);
                cb_status.setChecked(dataList.get(position).isCheck());

                tv_title.setText(dataList.get(position).getGoodsName());
                tv_num.setText(String.format("x %s", dataList.get(position).getQuantity()));
                // For example, a price of 1234.5 shows as ¥1,234.50.
                DecimalFormat df = new DecimalFormat("¥#,##0.00");
                tv_price.setText(df.format(dataList.get(position).getPrice()));
                GlideUtils.showImageViewCenterInside(PanicBuyingDetailNewAct.this,
                        dataList.get(position).getGoodsImg(), iv_picture, 0, RoundedCornersTransformation.CornerType.ALL);

                // Before the quantity is shown, the bind step sets the button states and clamps
                // the stored quantity into the min..max range; a min or max of 0 means no limit on
                // that side.
                if (dataList.get(position).isQuantityOptional()) {
                    if (dataList.get(position).getMinQuantity() > 0) {
                        // Minus stays enabled only if one more step keeps the quantity at or above
                        // min: with min 4 and multiplier 2, quantity 6 gives 4 ≥ 4 and is enabled,
                        // while 5 gives 3 and is disabled.
                        tv_subtract.setEnabled(dataList.get(position).getQuantity() - dataList.get(position).getQuantityMultiplier() >= dataList.get(position).getMinQuantity());
                    } else {
                        tv_subtract.setEnabled(dataList.get(position).getQuantity() > dataList.get(position).getQuantityMultiplier());
                    }
                    // A quantity already at or past max is pulled down to max, and plus is
                    // disabled.
                    if (dataList.get(position).getMaxQuantity() > 0 && dataList.get(position).getQuantity() >= dataList.get(position).getMaxQuantity()) {
                        dataList.get(position).setQuantity(dataList.get(position).getMaxQuantity());
                        tv_add.setEnabled(false);
                    } else {
                        tv_add.setEnabled(true);
                    }
                    // A quantity below a set min is raised to min.
                    if (dataList.get(position).getMinQuantity() > 0 && dataList.get(position).getQuantity() < dataList.get(position).getMinQuantity()) {
                        dataList.get(position).setQuantity(dataList.get(position).getMinQuantity());
                    }
                    et_num.setText(String.valueOf(dataList.get(position).getQuantity()));

                    tv_subtract.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            SoftKeyBoardListener.hideInput((Activity) mContext);
                            // Minus acts only above min, or above 1 when there is no min. It
                            // subtracts one multiplier but never goes below the multiplier: with
                            // multiplier 2, 6 becomes 4 and 2 stays 2.
                            if (dataList.get(position).getMinQuantity() == 0 && dataList.get(position).getQuantity() > 1 ||
                                    dataList.get(position).getMinQuantity() > 0 && dataList.get(position).getQuantity() > dataList.get(position).getMinQuantity()) {
                                dataList.get(position).setQuantity(dataList.get(position).getQuantity() <= dataList.get(position).getQuantityMultiplier() ?
                                        dataList.get(position).getQuantityMultiplier() : dataList.get(position).getQuantity() - dataList.get(position).getQuantityMultiplier());
                                et_num.setText(String.valueOf(dataList.get(position).getQuantity()));
                                tv_add.setEnabled(true);
                                tv_subtract.setEnabled(true);
                                // After the step, minus is disabled and a toast shown when the
                                // quantity equals min or equals the multiplier.
                                if (dataList.get(position).getMinQuantity() > 0 &&
                                        dataList.get(position).getQuantity() == dataList.get(position).getMinQuantity() ||
                                        dataList.get(position).getQuantity() == dataList.get(position).getQuantityMultiplier()) {
                                    tv_subtract.setEnabled(false);
                                    ToastUtils.showShortCenterToast("已达到最小限购");
                                }
                                // Totals are recomputed first, then every row is rebound so the
                                // bind step reapplies the clamps and button states.
                                checkPrice();
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });

                    tv_add.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            SoftKeyBoardListener.hideInput((Activity) mContext);
                            // Plus adds one multiplier but stops at max: with max 10 and
                            // multiplier 3, a quantity of 8 becomes 10 rather than 11.
                            if (dataList.get(position).getMaxQuantity() > 0 &&
                                    dataList.get(position).getQuantity() + dataList.get(position).getQuantityMultiplier() >= dataList.get(position).getMaxQuantity()) {
                                dataList.get(position).setQuantity(dataList.get(position).getMaxQuantity());
                            } else {
                                dataList.get(position).setQuantity(dataList.get(position).getQuantity() + dataList.get(position).getQuantityMultiplier());
                            }
                            if (dataList.get(position).getMaxQuantity() == 0 || dataList.get(position).getQuantity() <= dataList.get(position).getMaxQuantity()) {
                                et_num.setText(String.valueOf(dataList.get(position).getQuantity()));
                                tv_add.setEnabled(true);
                                tv_subtract.setEnabled(true);
                                // Reaching max disables plus and shows a toast.
                                if (dataList.get(position).getMaxQuantity() > 0 && dataList.get(position).getQuantity() == dataList.get(position).getMaxQuantity()) {
                                    tv_add.setEnabled(false);
                                    ToastUtils.showShortCenterToast("已达到最大限购");
                                }
                                checkPrice();
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });

                    // The tag marks an EditText that already has its watcher, so a recycled row
                    // view is not given a second one on rebind.
                    if (et_num.getTag(R.id.et_num) == null) {
                        et_num.setTag(R.id.et_num, Boolean.TRUE);
                        et_num.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                // Keeps the cursor at the end after every text change, including
                                // the setText calls made when a row is bound.
                                et_num.setSelection(et_num.getText().toString().length());
                            }
                        });
                    }

                    et_num.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View view, boolean b) {
                            // A typed quantity is committed only when the field loses focus.
                            if (!b) {
                                EditText editText = (EditText) view;
                                // An empty field keeps the current quantity.
                                int number = editText.getText().toString().length() == 0 ? dataList.get(position).getQuantity() :
                                        Integer.parseInt(editText.getText().toString());
                                // The value is rounded down to a multiple of the multiplier, with
                                // the multiplier as the floor: with multiplier 3, typing 10 gives
                                // 9 and typing 2 gives 3.
                                number = number < dataList.get(position).getQuantityMultiplier() ? dataList.get(position).getQuantityMultiplier()
                                        : (number / dataList.get(position).getQuantityMultiplier() * dataList.get(position).getQuantityMultiplier());
                                // A nonzero max caps the result: with max 8, a rounded 9 is stored
                                // as 8.
                                if (dataList.get(position).getMaxQuantity() != 0 && number >= dataList.get(position).getMaxQuantity()) {
                                    dataList.get(position).setQuantity(dataList.get(position).getMaxQuantity());
                                } else {
                                    dataList.get(position).setQuantity(number);
                                }
                                et_num.setText(String.valueOf(dataList.get(position).getQuantity()));
                                tv_add.setEnabled(true);
                                tv_subtract.setEnabled(true);
                                // Same minimum and maximum button rules and toasts as the minus
                                // and plus handlers.
                                if (dataList.get(position).getMinQuantity() > 0 &&
                                        dataList.get(position).getQuantity() == dataList.get(position).getMinQuantity()
                                        || dataList.get(position).getQuantity() == dataList.get(position).getQuantityMultiplier()) {
                                    tv_subtract.setEnabled(false);
                                    ToastUtils.showShortCenterToast("已达到最小限购");
                                }
                                if (dataList.get(position).getMaxQuantity() > 0 && dataList.get(position).getQuantity() == dataList.get(position).getMaxQuantity()) {
                                    tv_add.setEnabled(false);
                                    ToastUtils.showShortCenterToast("已达到最大限购");
                                }
                                // This path only recomputes totals; the full rebind comes from the
                                // keyboard-hide listener in initData.
                                checkPrice();
                            }
                        }
                    });
                }
                // Rows that must be selected, and sold-out rows, cannot be toggled.
                if (dataList.get(position).isMustSelect() || dataList.get(position).isSoldOut()) {
                    cb_status.setEnabled(false);
                } else {
                    cb_status.setEnabled(true);
                }

                cb_status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Flips the selection and recomputes totals, so only checked rows count
                        // toward price and submit.
                        dataList.get(position).setCheck(!dataList.get(position).isCheck());
                        checkPrice();
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        };
        rvContent.setAdapter(adapter);
        // Hiding the keyboard rebinds all rows, so the values and button states shown come from
        // dataList again.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Sums quantity × price over checked rows only. The total shown subtracts the deduction, but
     * orderOriginnalAmount excludes it. Example: 2 × ¥9.90 + freight 5.00 − deduction 3.00 =
     * ¥21.80, while the original amount is 24.80. The deduction applies only while the checked
     * goods reach the condition's threshold.
     */
    private void checkPrice() {
        double amount = 0;
        for (PanicBuyingDetailModel.SkusBean bean : dataList) {
            if (bean.isCheck()) {
                amount += (bean.getQuantity() * bean.getPrice());
            }
        }
        // The comparison is inclusive: with a threshold of 50 and checked goods of exactly 50.00,
        // deductionConfigAmount is taken.
        deductionAmount = deductionConditionAmount <= amount ? deductionConfigAmount : 0;
        // Submit sends this amount as the order's original amount.
        orderOriginnalAmount = amount + freightPrice;
        DecimalFormat df = new DecimalFormat("¥#,##0.00");
        tvTotalMoney.setText(df.format(amount + freightPrice - deductionAmount));
        tvGoodsMoneyFreight.setText(String.format("商品总价:%s  运费:%s  抵扣:%s",
                df.format(amount), df.format(freightPrice), df.format(deductionAmount)));
    }

    @OnClick({R.id.tv_give_up, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_give_up://放弃该活动
                // Confirming calls cancelPanicBuy with the loaded activityId. successCancel then
                // reloads the detail.
                new CommonDialog.Builder(this)
                        .setType(7)
                        .setMessageStr("您所填写的所有内容都将清空，\n是否确认？", "我在想想", "确认提交")
                        .setPositiveButton((dialog, which) -> {
                            dialog.dismiss();
                            panicInfoNewPresenter.cancelPanicBuy(activityId);
                        }).show();

                break;
            case R.id.tv_submit://提交活动
                // Any label other than the literal "提交" sends the user to the address screen
                // instead of submitting.
                if (!tvSubmit.getText().toString().equals("提交")){//填写收货地址
                    Bundle bundle=new Bundle();
                    bundle.putLong("detailId",detailId);
                    bundle.putLong("activityId",activityId);
                    goToActivity(PanicBuyingInputAddress.class,bundle);
                }else {
                    if (!NetworkUtils.isNetwork(this)) {
                        ToastUtils.showShortToast(getResources().getString(R.string.net_error));
                        return;
                    }
                    // The request carries only checked rows, as sku id and quantity pairs.
                    ApplySubmitMultipleModel model = new ApplySubmitMultipleModel();
                    model.setActivityId(activityId);
                    // Amounts are sent as plain two-decimal strings with no currency sign or
                    // grouping, such as 5 → "5.00".
                    model.setExpressAmount(new DecimalFormat("0.00").format(freightPrice));
                    List<ApplySubmitMultipleModel.SKU> list = new ArrayList<>();
                    // Recomputes the goods total the same way checkPrice does. deductionAmount and
                    // orderOriginnalAmount are reused from the last checkPrice call.
                    double amount = 0;
                    for (PanicBuyingDetailModel.SkusBean bean : dataList) {
                        if (bean.isCheck()) {
                            amount += (bean.getQuantity() * bean.getPrice());
                            ApplySubmitMultipleModel.SKU sku = new ApplySubmitMultipleModel.SKU();
                            sku.setSkuId(bean.getSkuId());
                            sku.setQuantity(bean.getQuantity());
                            list.add(sku);
                        }
                    }
                    model.setTotalAmount(new DecimalFormat("0.00").format(amount + freightPrice - deductionAmount));
                    model.setSkus(list);
                    model.setDeductionConditionId(deductionConditionId);
                    model.setDeductionAmount(new DecimalFormat("0.00").format(deductionAmount));
                    model.setOrderOriginnalAmount(new DecimalFormat("0.00").format(orderOriginnalAmount));
                    panicInfoNewPresenter.submitApplyMultiple(model);
                }
                break;
        }
    }

    @Override
    protected void rightTextOnClick() {
        super.rightTextOnClick();
        Bundle bundle=new Bundle();
        bundle.putLong("detailId",detailId);
        bundle.putLong("activityId",activityId);
        goToActivity(RegRecordsApprovalsAct.class,bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife view bindings made in onCreate.
        if (mUnbinder != null)
            mUnbinder.unbind();
    }

    @Override
    public void successInfo(PanicBuyingDetailModel panicBuyingDetailModel) {
        showContentView();
        dismissLoadingDialog();
        // Every later cancel, submit and navigation uses this id.
        activityId = panicBuyingDetailModel.getId();
        int applyStatus = panicBuyingDetailModel.getApplyStatus(); //审批状态 1：未提交 2：审批中 3：审批通过 4：审批拒绝
        // Status 0 shows the submit label, and statuses 1 and 2 show the shop-address label. The
        // button is visible only for 0 and 1, and the divider only for status 1 when cancelling is
        // allowed. Statuses above 2 leave these three views as they were.
        if (applyStatus<=2){
            tvSubmit.setText(applyStatus==0?R.string.submit:R.string.input_shop_address);
            tvSubmit.setVisibility(applyStatus<2?View.VISIBLE:View.GONE);
            viewLine.setVisibility(panicBuyingDetailModel.isApplyCancel()&&applyStatus==1?View.VISIBLE:View.GONE);
        }
        // Give-up shows only once the status is above 0 and the detail allows cancelling.
        tvGiveUp.setVisibility(panicBuyingDetailModel.isApplyCancel()&&applyStatus>0?View.VISIBLE:View.GONE);

        layoutApprovalStatus.setVisibility(applyStatus > 0 ? View.VISIBLE : View.GONE);
        // Statuses 1 to 4 map to a label; any other value gives an empty label, and status 0 hides
        // the status row.
        tvApprovalStatus.setText(applyStatus == 1 ? "未提交" : applyStatus == 2 ? "审批中"
                : applyStatus == 3 ? "审批通过" : applyStatus == 4 ? "审批拒绝" : "");
        GlideUtils.showImageViewCenterInside(this,
                panicBuyingDetailModel.getBanner(), ivPicture, 0, RoundedCornersTransformation.CornerType.ALL);

        // A null or empty sku list leaves the previous rows, freight and totals untouched.
        if (panicBuyingDetailModel.getSkus() != null && panicBuyingDetailModel.getSkus().size() > 0) {
            dataList.clear();
            for (PanicBuyingDetailModel.SkusBean bean : panicBuyingDetailModel.getSkus()) {
                // A quantity of 0 starts at one multiplier.
                bean.setQuantity(bean.getQuantity() == 0 ? bean.getQuantityMultiplier() : bean.getQuantity());
                // Once the status is above 0, every row is locked and checked. Before that, only
                // rows the server marks as must-select start checked.
                if (applyStatus > 0)
                    bean.setMustSelect(true);
                bean.setCheck(bean.isMustSelect());
                dataList.add(bean);
            }
            adapter.notifyDataSetChanged();
            // Cleared first, so a detail with no deduction conditions submits id 0 and no
            // deduction.
            deductionConditionId = 0;
            deductionConfigAmount = 0;
            //满减
            if (panicBuyingDetailModel.getDeductionConditions() != null && panicBuyingDetailModel.getDeductionConditions().size() > 0) {
                // Only the first condition in the list is used.
                deductionConditionId = panicBuyingDetailModel.getDeductionConditions().get(0).getConditionId();
                deductionConditionAmount = panicBuyingDetailModel.getDeductionConditions().get(0).getConfig().getConditionAmount();
                deductionConfigAmount = panicBuyingDetailModel.getDeductionConditions().get(0).getConfig().getDeductionAmount();
            }
            // Set before the checkPrice call below, which adds it to both totals.
            freightPrice = panicBuyingDetailModel.getExpressPrice();
            // The checked rows' totals and deduction, by the same rule as after an edit.
            checkPrice();
        }
    }

    @Override
    public void successCancel() {
        // Reloads so the view reflects the cancelled state.
        showLoadingDialog();
        panicInfoNewPresenter.getPanicBuyInfo(detailId);
    }

    @Override
    public void successApply() {
        // Puts the screen into the post-submit state without reloading: address label, give-up and
        // divider shown, and every row locked before the address screen opens.
        tvSubmit.setText(R.string.input_shop_address);
        viewLine.setVisibility(View.VISIBLE);
        tvGiveUp.setVisibility(View.VISIBLE);
        for (int i=0;i<dataList.size();i++){
            dataList.get(i).setMustSelect(true);
        }
        adapter.notifyDataSetChanged();

        Bundle bundle=new Bundle();
        bundle.putLong("detailId",detailId);
        bundle.putLong("activityId",activityId);
        goToActivity(PanicBuyingInputAddress.class,bundle);
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        // Reloads only when the network is back and DoubleClickUtils.check() returns false.
        if (NetworkUtils.isNetwork(this) && !DoubleClickUtils.check()) {
            showLoadingDialog();
            panicInfoNewPresenter.getPanicBuyInfo(detailId);
        }
    }

    @Override
    public void fail(String msg) {
        // Any failure replaces the content with the empty-activity view after the message.
        dismissLoadingDialog();
        ToastUtils.showLongCenterToast(msg);
        showEmpty(R.mipmap.icon_award_empty, R.string.no_activity);
    }

    @Override
    public Context getContext() {
        // Supplies this activity as the context the presenter asks for through the IView
        // interface.
        return this;
    }
}
