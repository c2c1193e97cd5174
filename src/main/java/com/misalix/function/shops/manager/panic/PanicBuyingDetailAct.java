/*
 * Runs a registration screen for a purchase activity. It shows the activity banner, a list of
 * goods the user checks and sizes, a running price with an optional deduction, and a receiver
 * address form. onCreate asks PanicDetailPresenter for the saved address, and the presenter
 * callbacks (successAddr, successDetail, successSubmit, successUpdate, successCancel and the fail
 * methods) drive everything after that. reqModel sets the mode: null means not yet registered,
 * with an editable form and Submit; non-null means registered, with the form locked and Modify and
 * Invalid shown. The adapter, checkPrice and the submit branch all read the check and quantity
 * state held in dataList, and ProvincePresenter fills provinceList for the area picker.
 */
package com.misalix.function.shops.manager.panic;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import com.misalix.model.SelectAddressModel;
import com.misalix.model.req.ApplySubmitModel;
import com.misalix.model.resp.PanicBuyingAddressModel;
import com.misalix.model.resp.PanicBuyingDetailModel;
import com.misalix.net.imp.common.province.IProvinceView;
import com.misalix.net.imp.common.province.ProvincePresenter;
import com.misalix.net.imp.shops.manage.panic.detail.PanicDetailContract;
import com.misalix.net.imp.shops.manage.panic.detail.PanicDetailPresenter;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.GetColorUtil;
import com.misalix.utils.GlideUtils;
import com.misalix.utils.InputLimitFilter;
import com.misalix.utils.NetworkUtils;
import com.misalix.utils.PhoneUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.SoftKeyBoardListener;
import com.misalix.widget.dialog.CustomDialog;
import com.misalix.widget.dialog.SelectAddressDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Serves as the view for both presenters and as the focus listener for the three address fields,
 * so presenter callbacks and focus handling all act on the same bound views.
 */
public class PanicBuyingDetailAct extends BaseActivity implements View.OnFocusChangeListener, IProvinceView, PanicDetailContract.IView {

    @BindView(R.id.iv_picture)
    ImageView ivPicture;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.iv_clear_name)
    ImageView ivClearName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_clear_phone)
    ImageView ivClearPhone;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.et_detailed_address)
    EditText etDetailedAddress;
    @BindView(R.id.iv_clear_add)
    ImageView ivClearAdd;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_goods_money_freight)
    TextView tvGoodsMoneyFreight;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_modify)
    TextView tvModify;
    @BindView(R.id.tv_invalid)
    TextView tvInvalid;
    @BindView(R.id.layout)
    RelativeLayout layout;

    /**
     * Held so onDestroy can release the ButterKnife binding.
     */
    private Unbinder mUnbinder;
    /**
     * detailId comes from the launching intent and goes with every address, cancel and navigation
     * request. activityId is set in successDetail and is 0 until then. deductionConditionId is the
     * first deduction condition's id, or 0 when there is none, and is sent in the submit model.
     */
    private long detailId, activityId, deductionConditionId;
    private PanicDetailPresenter detailPresenter;
    private ProvincePresenter provincePresenter;
    private CommonRecycleviewAdapter adapter;
    /**
     * The chosen region. successAddr fills it, the area picker dialog fills it, failUpdate
     * restores it from originModel, and successCancel clears it. The submit and modify branches
     * read these values as they stand.
     */
    private long mProvinceId, mCityId, mAreaId;
    private String mProvince, mCity, mArea;
    /**
     * Filled only by success, which appends and never clears, and handed to the area picker
     * dialog.
     */
    private List<SelectAddressModel> provinceList;
    /**
     * The adapter holds this same list instance, so successDetail clears and refills it in place
     * and then notifies the adapter rather than building a new list.
     */
    private List<PanicBuyingDetailModel.SkusBean> dataList;
    /**
     * A single flag shared by all three fields. It holds whatever the most recent onFocusChange
     * call reported, whichever field that call was for, and the text watchers read it to decide on
     * their clear icons.
     */
    private boolean hasFocused;
    /**
     * successAddr assigns the same object to both fields. The Modify branch fills a new reqModel, so
     * originModel keeps the address last accepted until successUpdate takes the sent one.
     */
    private PanicBuyingAddressModel reqModel, originModel;
    /**
     * orderOriginnalAmount is freight plus checked goods before any deduction. deductionAmount is
     * decided in successDetail and tested again against the condition in checkPrice.
     */
    private double freightPrice, deductionAmount, orderOriginnalAmount;
    /**
     * Both come from the first deduction condition's config. successDetail resets
     * deductionConfigAmount to 0 each time it gets goods, but deductionConditionAmount keeps its
     * last value when no condition is sent; with the config amount at 0, the deduction comes out
     * as 0 either way.
     */
    private double deductionConditionAmount, deductionConfigAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_panic_buying_detail);
        // ButterKnife binds the annotated views only after setContentView, and every view field
        // used below depends on this binding.
        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.panic_buying_activity_apply);
        setRightText(R.string.registration_record_and_approval);
        // detailId stays 0 when the intent carries no extras.
        if (getIntent() != null && getIntent().getExtras() != null) {
            detailId = getIntent().getExtras().getLong("detailId");
        }
        detailPresenter = new PanicDetailPresenter(this);
        provincePresenter = new ProvincePresenter(this);
        provinceList = new ArrayList<>();
        dataList = new ArrayList<>();

        // Without a network no request is sent, so the list and form stay empty.
        if (NetworkUtils.isNetwork(this)) {
            // The loading dialog opened here is closed in successDetail or in fail.
            showLoadingDialog();
            detailPresenter.getPanicBuyAddr(detailId);
        }

        // initData builds the adapter over dataList; initWidget wires the input limits, focus
        // listener and text watchers.
        initData();
        initWidget();
    }

    private void initData() {
        // Vertical scrolling is turned off, so the list itself never scrolls vertically.
        rvContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        adapter = new CommonRecycleviewAdapter<PanicBuyingDetailModel.SkusBean>(dataList, this, R.layout.item_panic_buying_detail) {

            // Rebinds one goods row from dataList on every notifyDataSetChanged. Besides drawing
            // the row, it writes back to the model: a quantity at or above a positive maximum is
            // set to that maximum, and a quantity below a positive minimum is raised to it. Later
            // checkPrice calls then read the clamped values.
            @Override
            protected void onBindView(RecycleViewHolder holder, final int position) {
                View vLine = holder.getView(R.id.view_line);
                ConstraintLayout layoutCb = holder.getView(R.id.layout_cb);
                CheckBox cbStatus = holder.getView(R.id.cb_status);
                CheckBox cbStatusUnenable = holder.getView(R.id.cb_status_unenable);
                ImageView ivPictrue = holder.getView(R.id.iv_picture);
                TextView tvName = holder.getView(R.id.tv_title);
                TextView tvPrice = holder.getView(R.id.tv_price);
                TextView tvDesc = holder.getView(R.id.tv_num);
                TextView tvStatus = holder.getView(R.id.tv_sold_out);
                RelativeLayout layoutNum = holder.getView(R.id.layout_num);
                TextView tvSubtract = holder.getView(R.id.tv_subtract);
                TextView tvAdd = holder.getView(R.id.tv_add);
                EditText etNum = holder.getView(R.id.et_num);

                vLine.setVisibility(View.VISIBLE);
                // The separator is hidden only above the first row.
                if (position == 0) {
                    vLine.setVisibility(View.GONE);
                }

                // Rows with a free quantity show the stepper. Fixed rows show the quantity text
                // unless sold out. Sold-out rows swap the live checkbox for a disabled one and
                // show the sold-out label.
                layoutNum.setVisibility(dataList.get(position).isQuantityOptional() ? View.VISIBLE : View.GONE);
                tvDesc.setVisibility(!dataList.get(position).isSoldOut() && !dataList.get(position).isQuantityOptional() ? View.VISIBLE : View.GONE);
                tvStatus.setVisibility(dataList.get(position).isSoldOut() ? View.VISIBLE : View.GONE);
                cbStatusUnenable.setVisibility(dataList.get(position).isSoldOut() ? View.VISIBLE : View.GONE);
                cbStatus.setVisibility(dataList.get(position).isSoldOut() ? View.GONE : View.VISIBLE);

                cbStatus.setChecked(dataList.get(position).isCheck());
                tvName.setText(dataList.get(position).getGoodsName());
                tvDesc.setText(String.format("x %s", dataList.get(position).getQuantity()));
                tvPrice.setText(new DecimalFormat("¥#,##0.00").format(dataList.get(position).getPrice()));
                GlideUtils.showImageViewCenterInside(PanicBuyingDetailAct.this, dataList.get(position).getGoodsImg(), ivPictrue, 0, RoundedCornersTransformation.CornerType.ALL);

                if (dataList.get(position).isQuantityOptional()) {
                    // With a positive minimum, minus stays enabled only if one more step keeps the
                    // quantity at or above it. Example: min 4, step 2, quantity 6 gives 6-2=4>=4,
                    // so minus is enabled. Without a minimum, minus needs a quantity above one
                    // step.
                    if (dataList.get(position).getMinQuantity() > 0) {
                        tvSubtract.setEnabled(dataList.get(position).getQuantity() - dataList.get(position).getQuantityMultiplier() >= dataList.get(position).getMinQuantity());
                    } else {
                        tvSubtract.setEnabled(dataList.get(position).getQuantity() > dataList.get(position).getQuantityMultiplier());
                    }
                    // A maximum of 0 means no upper limit; a positive maximum clamps the quantity
                    // down and disables plus.
                    if (dataList.get(position).getMaxQuantity() > 0 && dataList.get(position).getQuantity() >= dataList.get(position).getMaxQuantity()) {
                        dataList.get(position).setQuantity(dataList.get(position).getMaxQuantity());
                        tvAdd.setEnabled(false);
                    } else {
                        tvAdd.setEnabled(true);
                    }
                    if (dataList.get(position).getMinQuantity() > 0 && dataList.get(position).getQuantity() < dataList.get(position).getMinQuantity()) {
                        dataList.get(position).setQuantity(dataList.get(position).getMinQuantity());
                    }
                    etNum.setText(String.valueOf(dataList.get(position).getQuantity()));

                    //减少
                    tvSubtract.setOnClickListener(v -> {
                        SoftKeyBoardListener.hideInput((Activity) mContext);
                        // Minus acts only above the lower bound: above 1 when there is no minimum,
                        // above the minimum otherwise. A quantity already at or below one step
                        // becomes exactly one step; otherwise one step is subtracted. Example:
                        // step 3, quantity 9 gives 6.
                        if (dataList.get(position).getMinQuantity() == 0 && dataList.get(position).getQuantity() > 1 ||
                                dataList.get(position).getMinQuantity() > 0 && dataList.get(position).getQuantity() > dataList.get(position).getMinQuantity()) {
                            dataList.get(position).setQuantity(dataList.get(position).getQuantity() <= dataList.get(position).getQuantityMultiplier() ? dataList.get(position).getQuantityMultiplier() : (dataList.get(position).getQuantity() - dataList.get(position).getQuantityMultiplier()));
                            etNum.setText(String.valueOf(dataList.get(position).getQuantity()));
                            tvAdd.setEnabled(true);
                            tvSubtract.setEnabled(true);
                            // Minus is disabled, with the minimum-limit toast, when the quantity
                            // lands on the minimum or on exactly one step.
                            if (dataList.get(position).getMinQuantity() > 0 && dataList.get(position).getQuantity() == dataList.get(position).getMinQuantity()
                                    || dataList.get(position).getQuantity() == dataList.get(position).getQuantityMultiplier())
                            {
                                tvSubtract.setEnabled(false);
                                ToastUtils.showShortCenterToast("已达到最小限购");
                            }
                            // Totals are recomputed before the rebind, and the rebind then redraws
                            // every row and applies the clamps above.
                            checkPrice();
                            adapter.notifyDataSetChanged();
                        }
                    });
                    //增加
                    tvAdd.setOnClickListener(v -> {
                        SoftKeyBoardListener.hideInput((Activity) mContext);
                        // Plus adds one step but stops at a positive maximum. Example: step 5, max
                        // 12, quantity 10 gives 15>=12, so the quantity becomes 12 and plus is
                        // disabled below.
                        if (dataList.get(position).getMaxQuantity() > 0 && dataList.get(position).getQuantity() + dataList.get(position).getQuantityMultiplier() >= dataList.get(position).getMaxQuantity()) {
                            dataList.get(position).setQuantity(dataList.get(position).getMaxQuantity());
                        } else {
                            dataList.get(position).setQuantity(dataList.get(position).getQuantity() + dataList.get(position).getQuantityMultiplier());
                        }
                        if (dataList.get(position).getMaxQuantity() == 0 || dataList.get(position).getQuantity() <= dataList.get(position).getMaxQuantity()) {
                            etNum.setText(String.valueOf(dataList.get(position).getQuantity()));
                            tvAdd.setEnabled(true);
                            tvSubtract.setEnabled(true);
                            if (dataList.get(position).getMaxQuantity() > 0 && dataList.get(position).getQuantity() == dataList.get(position).getMaxQuantity()) {
                                tvAdd.setEnabled(false);
                                ToastUtils.showShortCenterToast("已达到最大限购");
                            }
                            checkPrice();
                            adapter.notifyDataSetChanged();
                        }
                    });

                    // Rows are recycled, so the watcher from an earlier bind is kept in the view's
                    // tag and removed first. Without this, each rebind would add one more watcher
                    // to the same EditText.
                    Object oldNumWatcher = etNum.getTag(R.id.et_num);
                    if (oldNumWatcher instanceof TextWatcher) {
                        etNum.removeTextChangedListener((TextWatcher) oldNumWatcher);
                    }
                    TextWatcher numWatcher = new TextWatcher() {
                                                     @Override
                                                     public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                                     }

                                                     @Override
                                                     public void onTextChanged(CharSequence s, int start, int before, int count) {
                                                     }

                                                     @Override
                                                     public void afterTextChanged(Editable s) {
                                                         // Keeps the cursor at the end after every change,
                                                         // including the setText calls made by the buttons.
                                                         etNum.setSelection(etNum.getText().toString().length());
                                                     }
                                                 };
                    etNum.addTextChangedListener(numWatcher);
                    etNum.setTag(R.id.et_num, numWatcher);
                    // A TextView holds a single editor action listener, so setting it here
                    // replaces the one from an earlier bind.
                    etNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {

                        @Override
                        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                            // Only the Done action commits the typed text; any other action
                            // returns false so the default handling runs.
                            if (actionId == EditorInfo.IME_ACTION_DONE) {
                                SoftKeyBoardListener.hideInput((Activity) mContext);
                                int num = 0;
                                // An empty field keeps the current quantity. A typed value is
                                // rounded down to a whole number of steps, and anything below one
                                // step becomes one step. Example: step 3, typed 10 gives 10/3*3 =
                                // 9; typed 2 gives 3.
                                if (v.getText().toString().length() == 0)
                                    num = dataList.get(position).getQuantity();
                                else num = Integer.parseInt(v.getText().toString());
                                if (num < dataList.get(position).getQuantityMultiplier()) {
                                    num = dataList.get(position).getQuantityMultiplier();
                                } else {
                                    num = num / dataList.get(position).getQuantityMultiplier() * dataList.get(position).getQuantityMultiplier();
                                }
                                // A positive maximum caps the value and 0 means no cap. The
                                // minimum is applied by the rebind that notifyDataSetChanged
                                // triggers below.
                                if (dataList.get(position).getMaxQuantity() != 0 && num >= dataList.get(position).getMaxQuantity())
                                    dataList.get(position).setQuantity(dataList.get(position).getMaxQuantity());
                                else dataList.get(position).setQuantity(num);
                                etNum.setText(String.valueOf(dataList.get(position).getQuantity()));
                                tvAdd.setEnabled(true);
                                tvSubtract.setEnabled(true);
                                // Both buttons are re-enabled first, then each bound the new
                                // quantity sits on disables its button and shows its toast.
                                if (dataList.get(position).getMinQuantity() > 0 && dataList.get(position).getQuantity() == dataList.get(position).getMinQuantity()
                                        || dataList.get(position).getQuantity() == dataList.get(position).getQuantityMultiplier())
                                {
                                    tvSubtract.setEnabled(false);
                                    ToastUtils.showShortCenterToast("已达到最小限购");
                                }
                                if (dataList.get(position).getMaxQuantity() > 0 && dataList.get(position).getQuantity() == dataList.get(position).getMaxQuantity()) {
                                    tvAdd.setEnabled(false);
                                    ToastUtils.showShortCenterToast("已达到最大限购");
                                }
                                checkPrice();
                                adapter.notifyDataSetChanged();
                                return true;
                            }
                            return false;
                        }
                    });
                }

                // Once registered (reqModel set), the row is read-only: the checkbox and stepper
                // are hidden and only the quantity text is set.
                if (reqModel != null) {
                    layoutCb.setVisibility(View.GONE);
                    layoutNum.setVisibility(View.GONE);
                    tvDesc.setText(String.format("x %s", dataList.get(position).getQuantity()));
                } else {
                    layoutCb.setVisibility(View.VISIBLE);
                }
                // successDetail checks must-select goods, and they can't be unchecked here;
                // sold-out goods can't be checked at all.
                if (dataList.get(position).isMustSelect() || dataList.get(position).isSoldOut()) {
                    cbStatus.setEnabled(false);
                } else {
                    cbStatus.setEnabled(true);
                }
                // Flips the model's flag instead of reading the view's checked state, then
                // recomputes totals and redraws.
                cbStatus.setOnClickListener(v -> {
                    dataList.get(position).setCheck(!dataList.get(position).isCheck());
                    checkPrice();
                    adapter.notifyDataSetChanged();
                });
            }
        };
        rvContent.setAdapter(adapter);
    }

    private void initWidget() {
        InputLimitFilter.inputLimitFilter(etName, 0);
        InputLimitFilter.inputLimitFilter(etPhone, 11);
        InputLimitFilter.inputLimitFilter(etDetailedAddress, 120);

        // The activity handles focus for all three fields; onFocusChange sets hasFocused and shows
        // or hides the clear icons.
        etName.setOnFocusChangeListener(this);
        etPhone.setOnFocusChangeListener(this);
        etDetailedAddress.setOnFocusChangeListener(this);

        // All three watchers work the same way. While text changes, each shows its own clear icon
        // only if hasFocused is set and the field has text. After the change, each re-runs
        // checkBtn with its new text plus the other two fields' current text to enable or disable
        // Submit.
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (hasFocused && s.length() > 0) {
                    ivClearName.setVisibility(View.VISIBLE);
                } else {
                    ivClearName.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                tvSubmit.setEnabled(checkBtn(s.toString(), etPhone.getText().toString(), etDetailedAddress.getText().toString()));
            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (hasFocused && s.length() > 0) {
                    ivClearPhone.setVisibility(View.VISIBLE);
                } else {
                    ivClearPhone.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                tvSubmit.setEnabled(checkBtn(etName.getText().toString(), s.toString(), etDetailedAddress.getText().toString()));
            }
        });
        etDetailedAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (hasFocused && s.length() > 0) {
                    ivClearAdd.setVisibility(View.VISIBLE);
                } else {
                    ivClearAdd.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                tvSubmit.setEnabled(checkBtn(etName.getText().toString(), etPhone.getText().toString(), s.toString()));
            }
        });
    }

    /**
     * Fills the goods list and the first totals from the activity detail. In unregistered mode,
     * only must-select goods start checked and count toward the price. In registered mode, every
     * item counts toward this first total, while only must-select items are checked.
     */
    @Override
    public void successDetail(PanicBuyingDetailModel data) {
        dismissLoadingDialog();
        this.activityId = data.getId();
        // Provinces are requested only while reqModel is null, because only the editable form uses
        // the area picker.
        if (reqModel == null) {
            provincePresenter.getProvinceData("", 0);
        }
        GlideUtils.showImageViewCenterInside(PanicBuyingDetailAct.this, data.getBanner(), ivPicture, 0, RoundedCornersTransformation.CornerType.ALL);
        // With no goods, the list, totals and deduction keep whatever they held before.
        if (data.getSkus() != null && data.getSkus().size() > 0) {
            dataList.clear();
            double goodPrice = 0;
            for (PanicBuyingDetailModel.SkusBean model : data.getSkus()) {
                // A quantity of 0 from the server starts at one step.
                model.setQuantity(model.getQuantity() == 0 ? model.getQuantityMultiplier() : model.getQuantity());
                model.setCheck(model.isMustSelect());
                if (reqModel == null && model.isCheck()) {
                    goodPrice += (model.getQuantity() * model.getPrice());
                } else if (reqModel != null) {
                    goodPrice += (model.getQuantity() * model.getPrice());
                }
                dataList.add(model);
            }
            adapter.notifyDataSetChanged();
            deductionConditionId = 0;
            deductionConfigAmount = 0;
            if (data.getDeductionConditions() != null && data.getDeductionConditions().size() > 0) {
                // Only the first deduction condition is used. Its amount applies only when the
                // goods alone reach that condition's threshold, as the server counts it.
                deductionConditionId = data.getDeductionConditions().get(0).getConditionId();
                deductionConditionAmount = data.getDeductionConditions().get(0).getConfig().getConditionAmount();
                deductionConfigAmount = data.getDeductionConditions().get(0).getConfig().getDeductionAmount();
            }
            // Example: goods 2 × 50 = 100, freight 10, condition 80, deduction 15. Since 80 <=
            // 100, the deduction is 15, orderOriginnalAmount is 110 and the total shown is 95.
            deductionAmount = deductionConditionAmount <= goodPrice ? deductionConfigAmount : 0;
            freightPrice = data.getExpressPrice();
            orderOriginnalAmount = freightPrice + goodPrice;
            tvTotalMoney.setText(new DecimalFormat("¥#,##0.00").format(freightPrice + goodPrice - deductionAmount));
            // The summary line shows goods total, freight and deduction, each formatted as ¥ with
            // grouping and two decimals.
            tvGoodsMoneyFreight.setText(String.format("商品总价:%s  运费:%s  抵扣:%s", new DecimalFormat("¥#,##0.00").format(goodPrice), new DecimalFormat("¥#,##0.00").format(freightPrice), new DecimalFormat("¥#,##0.00").format(deductionAmount)));
        }
    }

    /**
     * Sums checked items only, even in registered mode. Freight keeps the value from successDetail,
     * and the deduction is applied only while the checked goods reach the condition's threshold.
     */
    private void checkPrice() {
        // Example: checked items 3 × 20 and 1 × 30 give 90. With a condition of 100, the deduction
        // drops to 0, so the total is freight plus 90.
        double goodPrice = 0;
        for (PanicBuyingDetailModel.SkusBean model : dataList) {
            if (model.isCheck()) {
                goodPrice += (model.getQuantity() * model.getPrice());
            }
        }
        deductionAmount = deductionConditionAmount <= goodPrice ? deductionConfigAmount : 0;
        orderOriginnalAmount = freightPrice + goodPrice;
        tvTotalMoney.setText(new DecimalFormat("¥#,##0.00").format(freightPrice + goodPrice - deductionAmount));
        tvGoodsMoneyFreight.setText(String.format("商品总价:%s  运费:%s  抵扣:%s", new DecimalFormat("¥#,##0.00").format(goodPrice), new DecimalFormat("¥#,##0.00").format(freightPrice), new DecimalFormat("¥#,##0.00").format(deductionAmount)));
    }

    /**
     * After a cancelled registration, this clears every address field and the region and returns
     * the form to the unregistered state. Submit is shown but stays disabled until checkBtn
     * passes. The address is then fetched again under the loading dialog.
     */
    @Override
    public void successCancel() {
        showLoadingDialog();
        reqModel = null;
        originModel = null;
        etName.setText("");
        etPhone.setText("");
        this.mProvinceId = 0;
        this.mCityId = 0;
        this.mAreaId = 0;
        this.mProvince = "";
        this.mCity = "";
        this.mArea = "";
        // This text must equal the placeholder checkBtn compares against, or Submit would treat
        // the area as already chosen.
        this.tvArea.setText("请选择收货地址");
        etDetailedAddress.setText("");
        setAddressEditable(true);
        tvModify.setVisibility(View.GONE);
        tvSubmit.setEnabled(false);
        tvSubmit.setVisibility(View.VISIBLE);
        tvInvalid.setVisibility(View.GONE);
        detailPresenter.getPanicBuyAddr(detailId);
    }

    /**
     * Puts the screen in registered mode: the saved address fills the form, both models point to
     * it, the form is locked, and Modify and Invalid replace Submit. onBindView reads reqModel, so
     * the goods rows turn read-only the next time they are bound.
     */
    @Override
    public void successAddr(PanicBuyingAddressModel data) {
        reqModel = data;
        originModel = data;
        etName.setText(data.getReceiverName());
        etPhone.setText(data.getReceiverPhone());
        mProvinceId = data.getProvinceId();
        mCityId = data.getCityId();
        mAreaId = data.getCountyId();
        mProvince = data.getProvinceName();
        mCity = data.getCityName();
        mArea = data.getCountyName();
        tvArea.setText(String.format("%s%s%s", mProvince, mCity, mArea));
        etDetailedAddress.setText(data.getAddressDetail());
        setAddressEditable(false);
        tvModify.setVisibility(View.VISIBLE);
        tvSubmit.setVisibility(View.GONE);
        tvInvalid.setVisibility(View.VISIBLE);
    }

    /**
     * Recomputes totals and shows a dialog whose positive button opens ApplyDetailAct with
     * detailId. It then requests the address again.
     */
    @Override
    public void successSubmit() {
        dismissNormalLoadingDialog();
        checkPrice();
        new CustomDialog.Builder(this)
                .setTitle(getString(R.string.sign_up_successfully))
                .setLeftRightStr(getString(R.string.cancel), getString(R.string.see_details))
                .setPositiveButton((dialog, which) -> {
                    dialog.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putLong("detailId", detailId);
                    goToActivity(ApplyDetailAct.class, bundle);
                })
                .show();
        detailPresenter.getPanicBuyAddr(detailId);
    }

    /**
     * The sent reqModel becomes the accepted address, so a later failed update restores this one.
     */
    @Override
    public void successUpdate() {
        originModel = reqModel;
        tvModify.setText(R.string.modify);
        setAddressEditable(false);
    }

    /**
     * Only error code 80197 restores the form from originModel, locks it and disables Modify. Any
     * other code leaves the edited values and the finish label in place. Every failure shows msg.
     * If originModel is null, the exception is caught and only the toast appears.
     */
    @Override
    public void failUpdate(int code, String msg) {
        if (code == 80197) {
            try {
                etName.setText(originModel.getReceiverName());
                etPhone.setText(originModel.getReceiverPhone());
                mProvinceId = originModel.getProvinceId();
                mCityId = originModel.getCityId();
                mAreaId = originModel.getCountyId();
                mProvince = originModel.getProvinceName();
                mCity = originModel.getCityName();
                mArea = originModel.getCountyName();
                tvArea.setText(String.format("%s%s%s", mProvince, mCity, mArea));
                etDetailedAddress.setText(originModel.getAddressDetail());
                setAddressEditable(false);
                tvModify.setText(R.string.modify);
                tvModify.setEnabled(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ToastUtils.showShortCenterToast(msg);
    }

    @OnClick({R.id.iv_clear_name, R.id.iv_clear_phone, R.id.tv_area, R.id.iv_clear_add, R.id.tv_modify, R.id.tv_invalid, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each clear button empties its field; that field's watcher then re-runs checkBtn with
            // the empty text.
            case R.id.iv_clear_name:
                etName.setText("");
                ivClearName.setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_clear_phone:
                etPhone.setText("");
                ivClearPhone.setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_clear_add:
                etDetailedAddress.setText("");
                ivClearAdd.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_area:
                // setAddressEditable(false) disables tvArea, so this branch runs only while the
                // form is editable.
                SoftKeyBoardListener.hideInput(this);
                // The dialog lists only what success has added to provinceList. Picking an area
                // re-runs checkBtn.
                new SelectAddressDialog.Builder(this)
                        .setData(provinceList)
                        .setSelect((bottomDig, province, city, area) -> {
                            this.mProvinceId = province.getId();
                            this.mCityId = city.getId();
                            this.mAreaId = area.getId();
                            this.mProvince = province.getLocationName();
                            this.mCity = city.getLocationName();
                            this.mArea = area.getLocationName();
                            tvArea.setText(String.format("%s%s%s", mProvince, mCity, mArea));
                            tvSubmit.setEnabled(checkBtn(etName.getText().toString(), etPhone.getText().toString(), etDetailedAddress.getText().toString()));
                            bottomDig.dismiss();
                        })
                        .setClose((bottomDig, data) -> bottomDig.dismiss())
                        .show();
                break;
            case R.id.tv_invalid:
                new CustomDialog.Builder(this)
                        .setTitle(getString(R.string.travel_activity_invalid_desc))
                        .setLeftRightStr(getString(R.string.cancel), getString(R.string.sure))
                        .setPositiveButton((dialog, which) -> {
                            dialog.dismiss();
                            // The cancel request goes out only with a network and when
                            // DoubleClickUtils.check() returns false, the same guard the submit
                            // branch uses.
                            if (NetworkUtils.isNetwork(this) && !DoubleClickUtils.check()) {
                                detailPresenter.cancelPanicBuy(detailId);
                            }
                        })
                        .show();
                break;
            case R.id.tv_modify:
                // The button's own label holds the state. The modify label means locked, so a tap
                // unlocks the form and relabels the button. Any other label means editing, so a
                // tap sends the edits.
                if (tvModify.getText().toString().equals(getString(R.string.modify))) {
                    tvModify.setText(R.string.finish);
                    setAddressEditable(true);
                } else {
                    // PhoneUtils checks the phone before anything is sent; on failure the form
                    // stays editable with its edits.
                    if (!PhoneUtils.isCorrectPhoneNumber(etPhone.getText().toString())) {
                        ToastUtils.showShortCenterToast("请输入11位手机号码");
                        return;
                    }
                    // A new reqModel carries the edits, so originModel still holds the address a
                    // failed update restores.
                    reqModel = new PanicBuyingAddressModel();
                    reqModel.setReceiverName(etName.getText().toString());
                    reqModel.setReceiverPhone(etPhone.getText().toString());
                    reqModel.setProvinceName(mProvince);
                    reqModel.setCityName(mCity);
                    reqModel.setCountyName(mArea);
                    reqModel.setProvinceId(mProvinceId);
                    reqModel.setCityId(mCityId);
                    reqModel.setCountyId(mAreaId);
                    reqModel.setAddressDetail(etDetailedAddress.getText().toString());
                    detailPresenter.updatePanicBuyAddr(reqModel);
                }
                break;
            case R.id.tv_submit:
                // Submit rebuilds the goods total from checked rows but takes deductionAmount and
                // orderOriginnalAmount as checkPrice or successDetail last set them. Example:
                // checked 2 × 50, freight 10, deduction 15 give totalAmount 95 and
                // orderOriginnalAmount 110, with one SKU entry of quantity 2.
                if (!PhoneUtils.isCorrectPhoneNumber(etPhone.getText().toString())) {
                    ToastUtils.showShortCenterToast("请输入11位手机号码");
                    return;
                }
                if (NetworkUtils.isNetwork(this)) {
                    if (!DoubleClickUtils.check()) {
                        // This normal loading dialog is closed in successSubmit or failSubmit.
                        showNormalLoadingDialog(R.string.submit_ing);
                        ApplySubmitModel applySubmitModel = new ApplySubmitModel();
                        applySubmitModel.setActivityId(activityId);
                        applySubmitModel.setProvinceName(mProvince);
                        applySubmitModel.setCityName(mCity);
                        applySubmitModel.setCountyName(mArea);
                        applySubmitModel.setProvinceId(mProvinceId);
                        applySubmitModel.setCityId(mCityId);
                        applySubmitModel.setCountyId(mAreaId);
                        applySubmitModel.setAddressDetail(etDetailedAddress.getText().toString());
                        applySubmitModel.setReceiverName(etName.getText().toString());
                        applySubmitModel.setReceiverPhone(etPhone.getText().toString());
                        applySubmitModel.setExpressAmount(freightPrice);
                        List<ApplySubmitModel.SKU> skusList = new ArrayList<>();
                        double goodPrice = 0;
                        for (PanicBuyingDetailModel.SkusBean model : dataList) {
                            if (model.isCheck()) {
                                goodPrice += (model.getQuantity() * model.getPrice());
                                ApplySubmitModel.SKU sku = new ApplySubmitModel.SKU();
                                sku.setSkuId(model.getSkuId());
                                sku.setQuantity(model.getQuantity());
                                skusList.add(sku);
                            }
                        }
                        applySubmitModel.setTotalAmount(goodPrice + freightPrice - deductionAmount);
                        applySubmitModel.setSkus(skusList);
                        applySubmitModel.setDeductionConditionId(deductionConditionId);
                        applySubmitModel.setDeductionAmount(deductionAmount);
                        applySubmitModel.setOrderOriginnalAmount(orderOriginnalAmount);
                        detailPresenter.submitApply(applySubmitModel);
                    }
                }
                break;
        }
    }

    /**
     * Enables Submit only when the name is non-empty, the phone starts with 1, the detailed
     * address is longer than 4 characters and an area has been picked. Example: a 4-character
     * address fails and a 5-character one passes. The full phone check runs later, in the submit
     * and modify branches.
     */
    private boolean checkBtn(String name, String phone, String address) {
        return name.length() > 0 && phone.length() > 0 && phone.startsWith("1") && address.length() > 4 && !tvArea.getText().toString().equals("请选择收货地址");
    }

    /**
     * Each focus change first hides that field's clear icon. When the field gains focus, it
     * registers SoftKeyBoardListener with the root layout and the field, and shows the icon if the
     * field has text. Exceptions are printed and otherwise ignored.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocused = hasFocus;
        try {
            switch (v.getId()) {
                case R.id.et_name:
                    ivClearName.setVisibility(View.INVISIBLE);
                    if (hasFocus) {
                        SoftKeyBoardListener.addLayoutListener(layout, etName);
                        ivClearName.setVisibility(etName.getText().toString().length() > 0 ? View.VISIBLE : View.INVISIBLE);
                    }
                    break;
                case R.id.et_phone:
                    ivClearPhone.setVisibility(View.INVISIBLE);
                    if (hasFocus) {
                        SoftKeyBoardListener.addLayoutListener(layout, etPhone);
                        ivClearPhone.setVisibility(etPhone.getText().toString().length() > 0 ? View.VISIBLE : View.INVISIBLE);
                    }
                    break;
                case R.id.et_detailed_address:
                    ivClearAdd.setVisibility(View.INVISIBLE);
                    if (hasFocus) {
                        SoftKeyBoardListener.addLayoutListener(layout, etDetailedAddress);
                        ivClearAdd.setVisibility(etDetailedAddress.getText().toString().length() > 0 ? View.VISIBLE : View.INVISIBLE);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends the area data ProvincePresenter returns, ignoring null or empty results. Nothing is
     * cleared, so each call from successDetail adds to the list.
     */
    @Override
    public void success(List<SelectAddressModel> data, int type) {
        if (data != null && !data.isEmpty()) {
            provinceList.addAll(data);
        }
    }

    /**
     * activityId is still 0 here until successDetail has run.
     */
    @Override
    protected void rightTextOnClick() {
        super.rightTextOnClick();
        Bundle bundle = new Bundle();
        bundle.putLong("detailId", detailId);
        bundle.putLong("activityId", activityId);
        goToActivity(RegRecordsApprovalsAct.class, bundle);
    }

    /**
     * Locks or unlocks all four address inputs together and greys their text when locked. The
     * clear icons are always hidden here; onFocusChange shows them again.
     */
    private void setAddressEditable(boolean editable) {
        etName.setEnabled(editable);
        etPhone.setEnabled(editable);
        tvArea.setEnabled(editable);
        etDetailedAddress.setEnabled(editable);
        etName.setTextColor(GetColorUtil.getColor(this, editable ? R.color.black_20 : R.color.black_99));
        etPhone.setTextColor(GetColorUtil.getColor(this, editable ? R.color.black_20 : R.color.black_99));
        tvArea.setTextColor(GetColorUtil.getColor(this, editable ? R.color.black_20 : R.color.black_99));
        etDetailedAddress.setTextColor(GetColorUtil.getColor(this, editable ? R.color.black_20 : R.color.black_99));
        ivClearName.setVisibility(View.INVISIBLE);
        ivClearPhone.setVisibility(View.INVISIBLE);
        ivClearAdd.setVisibility(View.INVISIBLE);
    }

    /**
     * Unbinds ButterKnife after the base class's teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * Handles a failed detail request: closes the loading dialog, locks the form, toasts msg and
     * shows the empty state with the no-activity image and text.
     */
    @Override
    public void fail(String msg) {
        dismissLoadingDialog();
        setAddressEditable(false);
        ToastUtils.showLongCenterToast(msg);
        showEmpty(R.mipmap.icon_award_empty, R.string.no_activity);
    }

    /**
     * Only shows msg; reqModel and the form keep their current state.
     */
    @Override
    public void failAddr(String msg) {
        ToastUtils.showShortCenterToast(msg);
    }

    /**
     * Closes the dialog that the submit branch opened.
     */
    @Override
    public void failSubmit(String msg) {
        dismissNormalLoadingDialog();
        ToastUtils.showShortCenterToast(msg);
    }

    @Override
    public void fail(String msg, int type) {

    }

    /**
     * Gives the presenters this activity as their Context.
     */
    @Override
    public Context getContext() {
        return PanicBuyingDetailAct.this;
    }
}
