/*
 * Shows the user's in-stock goods that can be picked up in person, lets the user pick quantities
 * and select rows, and submits the selection for an order check. The list comes from
 * SelfPickPresenter, and success or failPick sets which status layout is shown. Each row's stepper
 * and text box edit the shared dataList in place, keeping quantities in steps of the increment and
 * within the min and max limits, then call checkPrice to refresh the bottom totals. Submitting
 * sends the checked rows to CheckOrderPresenter; a 200 reply opens the confirm screen, and
 * returning from it reloads the list.
 */
package com.misalix.fragment.shops.inventory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.misalix.R;
import com.misalix.adapter.CommonRecycleviewAdapter;
import com.misalix.adapter.RecycleViewHolder;
import com.misalix.base.BaseFragment;
import com.misalix.function.shops.inventory.SelfPickMakeSureOrderAct;
import com.misalix.model.req.CheckOrderReqModel;
import com.misalix.model.resp.GoodsSelfPickRespModel;
import com.misalix.net.imp.shops.checkorder.CheckOrderPresenter;
import com.misalix.net.imp.shops.checkorder.ICheckOrderView;
import com.misalix.net.imp.shops.selfpick.SelfPickContract;
import com.misalix.net.imp.shops.selfpick.SelfPickPresenter;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.GlideUtils;
import com.misalix.utils.NetworkUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.SoftKeyBoardListener;
import com.misalix.widget.SwipeItemLayout;
import com.misalix.widget.XCRecyclerView;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Serves two presenters: the list callbacks success(List) and failPick, and the order-check
 * callbacks success(int, String, List) and fail.
 */
public class SpeSelfPickFragment extends BaseFragment implements SelfPickContract.ISelfPickView, ICheckOrderView {

    /**
     * 空布局
     */
    @BindView(R.id.layout_no_network)
    LinearLayout layoutNoNetWork;
    /**
     * Shown by success or failPick when no goods remain to display.
     */
    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;
    /**
     * Shown only when a load fails with code "500" and nothing is listed yet; a click on it
     * reloads.
     */
    @BindView(R.id.layout_service_error)
    LinearLayout layoutServiceError;
    /**
     * 特惠区
     */
    @BindView(R.id.rv_content)
    XCRecyclerView rvSpeContent;
    /**
     * Bottom bar with the totals and the check-all and submit controls, made visible once goods
     * are listed.
     */
    @BindView(R.id.layout_bottom)
    RelativeLayout layoutBottom;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    @BindView(R.id.iv_check_all)
    ImageView ivCheckAll;

    /**
     * Loads the list; every call passes "2", the same value used on first load, retry and return
     * from the confirm screen.
     */
    private SelfPickPresenter selfPickPresenter;
    /**
     * Created after the first list request but before any click can reach submit.
     */
    private CheckOrderPresenter checkOrderPresenter;
    private Unbinder mUnbinder;

    /**
     * Backs the adapter, and every row, checkbox and total reads it; success clears and refills
     * this same instance, so the adapter keeps a valid reference.
     */
    private List<GoodsSelfPickRespModel> dataList;
    private CommonRecycleviewAdapter adapter;
    /**
     * Tracks the check-all icon state; the row checkbox handler and the check-all click keep it in
     * step with the icon.
     */
    private boolean checkAll; // 是否全选
    /**
     * Overwritten on every row bind, so these three fields hold the views of the row bound most
     * recently.
     */
    private TextView tvSubtract;
    private TextView tvAdd;
    private EditText etNum;

    public static SpeSelfPickFragment getInstance() {
        return new SpeSelfPickFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored context is cast to Activity later for hiding the keyboard and registering the
        // keyboard listener.
        this.mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent; the views are bound here and unbound in onDestroyView.
        View mView = inflater.inflate(R.layout.fragment_self_pick, null);
        mUnbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Created before the presenter request and initWidget so the adapter and callbacks never
        // see a null list.
        dataList = new ArrayList<>();

        selfPickPresenter = new SelfPickPresenter(this);
        // Without a network the no-network layout is shown and no request is sent; tapping that
        // layout retries.
        if (NetworkUtils.isNetwork(mContext)) {
            selfPickPresenter.phpSelfPick("2");
        } else {
            layoutNoNetWork.setVisibility(View.VISIBLE);
        }
        checkOrderPresenter = new CheckOrderPresenter(this);


        initWidget();
    }

    /**
     * 初始化控件
     */
    private void initWidget() {
        // 透明色，用于标题前的占位缩进
        final ForegroundColorSpan colorSpan = new ForegroundColorSpan(0);

        rvSpeContent.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The footer is added to the list itself, so it scrolls with the rows.
        View noDataView = LayoutInflater.from(mContext).inflate(R.layout.item_have_no_data_new, rvSpeContent, false);
        rvSpeContent.addFooterView(noDataView);
        // Binds each row from dataList by position; all stepper, checkbox and text-box handlers
        // mutate the item at that position and then refresh totals or rebind.
        adapter = new CommonRecycleviewAdapter<GoodsSelfPickRespModel>(dataList, mContext, R.layout.item_my_inventory_self_pick) {
            @Override
            protected void onBindView(RecycleViewHolder holder, int i) {
                ImageView ivPicture = holder.getView(R.id.iv_picture);
                ImageView ivCheckOrder = holder.getView(R.id.iv_check_order);
                ImageView ivGoodsSpecial = holder.getView(R.id.tv_goods_special);
                TextView tvTitle = holder.getView(R.id.tv_title);
                TextView tvStock = holder.getView(R.id.tv_total);
                TextView tvPrice = holder.getView(R.id.tv_price);
                tvSubtract = (TextView) holder.getView(R.id.tv_subtract);
                tvAdd = (TextView) holder.getView(R.id.tv_add);
                etNum = (EditText) holder.getView(R.id.et_num);

                // Picture gets rounded top corners.
                GlideUtils.showImageView(mContext, dataList.get(i).getGoodsImg(), ivPicture, 0, RoundedCornersTransformation.CornerType.TOP);
                if (dataList.get(i).isChecked()) {
                    ivCheckOrder.setImageResource(R.mipmap.sign_checked);
                } else {
                    ivCheckOrder.setImageResource(R.mipmap.sign_uncheck);
                }
                // For goods type 2 a badge image is shown over the start of the title, so the
                // title gets a hidden prefix to make room.
                if (dataList.get(i).getGoodsType() == 2) {
                    ivGoodsSpecial.setVisibility(View.VISIBLE);
                    SpannableStringBuilder builder = new SpannableStringBuilder("缩进 " + dataList.get(i).getGoodsName());
                    // The transparent span (colour 0 has zero alpha) covers the three-character
                    // prefix including the space, so it takes width but draws nothing.
                    builder.setSpan(colorSpan, 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tvTitle.setText(builder);
                } else {
                    ivGoodsSpecial.setVisibility(View.GONE);
                    tvTitle.setText(dataList.get(i).getGoodsName());
                }
                tvStock.setText(String.format("库存:%s", dataList.get(i).getStock()));
                // For example a price of 1234.5 is shown as "¥ 1,234.50".
                DecimalFormat decimalFormat = new DecimalFormat("¥ #,##0.00");
                tvPrice.setText(decimalFormat.format(dataList.get(i).getPrice()));

                // Decides if one more decrement stays legal: with a minimum, num 6, increment 2,
                // min 4 gives 4 >= 4, enabled; without one, num must exceed the increment.
                if (dataList.get(i).getLimitMin() > 0) {
                    if ((dataList.get(i).getNum() - dataList.get(i).getIncrement()) >= dataList.get(i).getLimitMin()) {
                        tvSubtract.setEnabled(true);
                    } else {
                        tvSubtract.setEnabled(false);
                    }
                } else {
                    if (dataList.get(i).getNum() > dataList.get(i).getIncrement()) {
                        tvSubtract.setEnabled(true);
                    } else {
                        tvSubtract.setEnabled(false);
                    }
                }

                // Clamps a quantity that already reached the maximum down to it and disables the
                // add button; a maximum of 0 means no upper limit.
                if (dataList.get(i).getLimitMax() > 0 && dataList.get(i).getNum() >= dataList.get(i).getLimitMax()) {
                    dataList.get(i).setNum(dataList.get(i).getLimitMax());
                    tvAdd.setEnabled(false);
                } else {
                    tvAdd.setEnabled(true);
                }
                // Raises a quantity below a positive minimum up to it, so rebinding after an edit
                // re-applies the lower limit.
                if (dataList.get(i).getLimitMin() > 0 && dataList.get(i).getNum() < dataList.get(i).getLimitMin()) {
                    dataList.get(i).setNum(dataList.get(i).getLimitMin());
                }
                // A stored quantity of 0 is displayed as 1 without changing the model.
                etNum.setText(String.valueOf(dataList.get(i).getNum() != 0 ? dataList.get(i).getNum() : 1));
                tvSubtract.setOnClickListener(v -> {
                    SoftKeyBoardListener.hideInput((Activity) mContext);
                    // Decrements only while above 1 (no minimum) or above the minimum; otherwise
                    // the click does nothing and no rebind happens.
                    if ((dataList.get(i).getLimitMin() == 0 && dataList.get(i).getNum() > 1) || (dataList.get(i).getLimitMin() > 0 && dataList.get(i).getNum() > dataList.get(i).getLimitMin())) {
                        // Steps down by the increment but never below one increment: num 5,
                        // increment 2 gives 3; num 2, increment 2 stays 2.
                        dataList.get(i).setNum(dataList.get(i).getNum() <= dataList.get(i).getIncrement() ? dataList.get(i).getIncrement() : (dataList.get(i).getNum() - dataList.get(i).getIncrement()));
                        etNum.setText(String.valueOf(dataList.get(i).getNum()));
                        tvAdd.setEnabled(true);
                        tvSubtract.setEnabled(true);
                        // Reaching the minimum or a single increment disables subtract and shows
                        // the minimum-limit toast.
                        if ((dataList.get(i).getLimitMin() > 0 && dataList.get(i).getNum() == dataList.get(i).getLimitMin()) || dataList.get(i).getNum() == dataList.get(i).getIncrement()) {
                            tvSubtract.setEnabled(false);
                            ToastUtils.showShortCenterToast("已达到最小限购");
                        }
                        checkPrice();
                    } else {
                        return;
                    }
                    // Rebinding re-runs the enable and clamp rules for every row from the updated
                    // model.
                    adapter.notifyDataSetChanged();
                });

                tvAdd.setOnClickListener(v -> {
                    SoftKeyBoardListener.hideInput((Activity) mContext);
                    // Caps the step at the maximum: num 8, increment 3, max 10 gives 11 >= 10, so
                    // num becomes 10; with max 0 the increment is always added.
                    if (dataList.get(i).getLimitMax() > 0 && (dataList.get(i).getNum() + dataList.get(i).getIncrement()) >= dataList.get(i).getLimitMax()) {
                        dataList.get(i).setNum(dataList.get(i).getLimitMax());
                    } else {
                        dataList.get(i).setNum(dataList.get(i).getNum() + dataList.get(i).getIncrement());
                    }
                    if (dataList.get(i).getLimitMax() == 0 || dataList.get(i).getNum() <= dataList.get(i).getLimitMax()) {
                        etNum.setText(String.valueOf(dataList.get(i).getNum()));
                        tvAdd.setEnabled(true);
                        tvSubtract.setEnabled(true);

                        // Landing exactly on the maximum disables add and shows the maximum-limit
                        // toast.
                        if (dataList.get(i).getLimitMax() > 0 && dataList.get(i).getNum() == dataList.get(i).getLimitMax()) {
                            tvAdd.setEnabled(false);
                            ToastUtils.showShortCenterToast("已达到最大限购");
                        }
                        checkPrice();
                    } else {
                        return;
                    }
                    adapter.notifyDataSetChanged();
                });

                // Toggling a row recomputes totals but does not rebind the list; only this row's
                // icon and the check-all icon change.
                ivCheckOrder.setOnClickListener(v -> {
                    SoftKeyBoardListener.hideInput((Activity) mContext);
                    // Unchecking any row always clears check-all.
                    if (dataList.get(i).isChecked()) {
                        dataList.get(i).setChecked(false);
                        ivCheckOrder.setImageResource(R.mipmap.sign_uncheck);
                        checkAll = false;
                        ivCheckAll.setImageResource(R.mipmap.sign_uncheck);
                    } else {
                        dataList.get(i).setChecked(true);
                        ivCheckOrder.setImageResource(R.mipmap.sign_checked);
                        // Walks rows in order and stops at the first unchecked one; check-all
                        // becomes true only when the last index is reached with every row checked.
                        for (int m = 0; m < dataList.size(); m++) {
                            if (!dataList.get(m).isChecked()) {
                                break;
                            } else {
                                checkAll = m == dataList.size() - 1;
                                ivCheckAll.setImageResource(m == dataList.size() - 1 ? R.mipmap.sign_checked : R.mipmap.sign_uncheck);
                            }
                        }
                    }
                    checkPrice();
                });
                final EditText etRow = etNum;
                // The watcher added on an earlier bind is kept as a tag on the EditText, so a
                // recycled view drops it before getting a new one instead of stacking watchers.
                Object oldWatcher = etRow.getTag(R.id.et_num);
                if (oldWatcher instanceof TextWatcher) {
                    etRow.removeTextChangedListener((TextWatcher) oldWatcher);
                }
                TextWatcher rowWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Keeps the cursor at the end of the text after each change, including
                        // programmatic setText.
                        etRow.setSelection(etRow.getText().toString().length());
                    }

                };
                etRow.setTag(R.id.et_num, rowWatcher);
                etRow.addTextChangedListener(rowWatcher);
                // Only the Done action is handled and consumed; other actions return false and
                // fall through to default handling.
                etNum.setOnEditorActionListener((v, actionId, event) -> {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        SoftKeyBoardListener.hideInput((Activity) mContext);
                        int inputNum;
                        // Empty or non-numeric input keeps the current quantity instead of
                        // failing.
                        if (v.getText().toString().length() == 0) {
                            inputNum = dataList.get(i).getNum();
                        } else {
                            try {
                                inputNum = Integer.parseInt(v.getText().toString());
                            } catch (NumberFormatException e) {
                                inputNum = dataList.get(i).getNum();
                            }
                        }
                        int num;
                        // Inputs below one increment become one increment; larger ones are rounded
                        // down to a multiple: input 7 with increment 3 gives 6, input 2 gives 3.
                        if (inputNum < dataList.get(i).getIncrement()) {
                            num = dataList.get(i).getIncrement();
                        } else {
                            num = inputNum / dataList.get(i).getIncrement() * dataList.get(i).getIncrement();
                        }

                        // A result at or above a non-zero maximum is replaced by the maximum; the
                        // minimum is not checked here but is applied by the rebind that follows.
                        if (dataList.get(i).getLimitMax() != 0 && num >= dataList.get(i).getLimitMax()) {
                            dataList.get(i).setNum(dataList.get(i).getLimitMax());
                        } else {
                            dataList.get(i).setNum(num);
                        }
                        etNum.setText(String.valueOf(dataList.get(i).getNum()));

                        tvAdd.setEnabled(true);
                        tvSubtract.setEnabled(true);

                        if ((dataList.get(i).getLimitMin() > 0 && dataList.get(i).getNum() == dataList.get(i).getLimitMin()) || dataList.get(i).getNum() == dataList.get(i).getIncrement()) {
                            tvSubtract.setEnabled(false);
                            ToastUtils.showShortCenterToast("已达到最小限购");
                        }
                        if (dataList.get(i).getLimitMax() > 0 && dataList.get(i).getNum() == dataList.get(i).getLimitMax()) {
                            tvAdd.setEnabled(false);
                            ToastUtils.showShortCenterToast("已达到最大限购");
                        }
                        checkPrice();
                        // Rebinding applies the minimum clamp from onBindView and resets the
                        // stepper states.
                        adapter.notifyDataSetChanged();
                        return true;
                    }
                    return false;
                });

            }
        };
        rvSpeContent.setAdapter(adapter);
        // Lets rows handle horizontal swipe gestures.
        rvSpeContent.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(mContext));
        SoftKeyBoardListener.setListener((Activity) mContext, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                // Rebinds on keyboard hide so a number typed without pressing Done is reset to the
                // model value and clamps are re-applied.
                adapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * 计算选中商品数量和总价格
     */
    private void checkPrice() {
        // Sums quantity and quantity times price over checked rows only: 2 of ¥10.50 plus 1 of ¥3
        // gives 3 items and ¥24.00.
        int totalNum = 0;
        double totalPrice = 0;
        for (GoodsSelfPickRespModel item : dataList) {
            if (item.isChecked()) {
                totalNum += item.getNum();
                totalPrice += item.getNum() * item.getPrice();
            }
        }
        // With nothing selected the three total views are hidden rather than showing zero.
        tvTotalMoney.setVisibility(totalNum > 0 ? View.VISIBLE : View.GONE);
        tvTotalNum.setVisibility(totalNum > 0 ? View.VISIBLE : View.GONE);
        tvTotal.setVisibility(totalNum > 0 ? View.VISIBLE : View.GONE);
        DecimalFormat decimalFormat = new DecimalFormat(" ¥ #,##0.00");
        tvTotalMoney.setText(decimalFormat.format(totalPrice));
        tvTotalNum.setText(String.format("共%s件", totalNum));
    }

    /**
     * 跳转到订单确认页面
     */
    private void gotoMakeSureOrder(List<GoodsSelfPickRespModel> data) {
        // Clears the bottom totals and check-all state before leaving; row checked flags in
        // dataList are left as they are.
        tvTotalMoney.setVisibility(View.GONE);
        tvTotalNum.setVisibility(View.GONE);
        tvTotal.setVisibility(View.GONE);
        tvTotalMoney.setText(" ¥ 0.00");
        tvTotalNum.setText("共0件");
        checkAll = false;
        ivCheckAll.setImageResource(R.mipmap.sign_uncheck);

        adapter.notifyDataSetChanged();

        Bundle mBundle = new Bundle();
        mBundle.putSerializable("data", (Serializable) data);
        // Request code 1001 is matched in onActivityResult, which reloads the list on return.
        goToActivityForResult(SelfPickMakeSureOrderAct.class, mBundle, 1001);
    }

    @OnClick({R.id.layout_no_network, R.id.layout_service_error, R.id.tv_check_all, R.id.tv_submit_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_check_all:
                // Sets every row to the opposite of the current check-all state; the icon is
                // picked from the old value before it is flipped.
                for (int i = 0; i < dataList.size(); i++) {
                    dataList.get(i).setChecked(!checkAll);
                }
                ivCheckAll.setImageResource(checkAll ? R.mipmap.sign_uncheck : R.mipmap.sign_checked);
                checkAll = !checkAll;
                adapter.notifyDataSetChanged();
                // Totals are recomputed after rows are rebound so they match the new selection.
                checkPrice();
                break;
            case R.id.tv_submit_order:
                CheckOrderReqModel checkOrderReqModel = new CheckOrderReqModel();
                List<CheckOrderReqModel.GoodsBean> listGoodsModel = new ArrayList<>();
                List<GoodsSelfPickRespModel> listGoods = new ArrayList<>();

                // Only checked rows go into both the request goods list and the list later passed
                // to the confirm screen, keeping them in the same order.
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).isChecked()) {
                        listGoods.add(dataList.get(i));
                        CheckOrderReqModel.GoodsBean goodsBean = new CheckOrderReqModel.GoodsBean();
                        goodsBean.setGoodsId(dataList.get(i).getId());
                        goodsBean.setPdtId(dataList.get(i).getPdtId());
                        goodsBean.setNum(dataList.get(i).getNum());
                        listGoodsModel.add(goodsBean);
                    }
                }
                // Both order type and goods type are sent as 2 for this list.
                checkOrderReqModel.setOrderType(2);// 自提订单
                checkOrderReqModel.setGoodsType(2);
                checkOrderReqModel.setGoods(listGoodsModel);
                // With nothing checked no request is sent and nothing is shown.
                if (!listGoodsModel.isEmpty()) {
                    checkOrderPresenter.checkOrder(checkOrderReqModel, listGoods);
                }
                break;
            case R.id.layout_service_error:
                // Reloads only when DoubleClickUtils.check() returns false, which guards against
                // repeated taps.
                if (!DoubleClickUtils.check()) {
                    selfPickPresenter.phpSelfPick("2");
                }
                break;
            case R.id.layout_no_network:
                // Retries only if the network is now up, showing the loading dialog that success
                // or failPick later dismisses.
                if (NetworkUtils.isNetwork(mContext)) {
                    if (DoubleClickUtils.check()) {
                        return;
                    }
                    showLoadingDialog();
                    selfPickPresenter.phpSelfPick("2");
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for 1001, whatever the result code, triggers a full reload of the list.
        if (requestCode == 1001) {
            selfPickPresenter.phpSelfPick("2");
        }
    }

    @Override
    public void success(List<GoodsSelfPickRespModel> data) {

        // Clears before refilling so a reload replaces rows instead of appending; a null or empty
        // reply leaves the list empty.
        dataList.clear();
        if (data != null && !data.isEmpty()) {
            for (GoodsSelfPickRespModel goodsSelfPickRespModel : data) {
                // Goods with no stock are dropped and never shown.
                if (goodsSelfPickRespModel.getStock() > 0) {
                    dataList.add(goodsSelfPickRespModel);
                }
            }
        }
        // All status layouts are hidden first, then exactly one of list or empty is revealed
        // below.
        rvSpeContent.setEnterAnimation(mContext, 1);
        layoutServiceError.setVisibility(View.GONE);
        layoutNoNetWork.setVisibility(View.GONE);
        layoutEmpty.setVisibility(View.GONE);

        if (dataList != null && !dataList.isEmpty()) {
            rvSpeContent.setVisibility(View.VISIBLE);
            layoutBottom.setVisibility(View.VISIBLE);
        } else {
            layoutEmpty.setVisibility(View.VISIBLE);
        }
        dismissLoadingDialog();
    }

    @Override
    public void failPick(String code) {
        try {
            // Goods from an earlier load stay visible on failure; the empty layout appears only
            // when nothing is listed.
            if (dataList != null && !dataList.isEmpty()) {
                rvSpeContent.setVisibility(View.VISIBLE);
                layoutBottom.setVisibility(View.VISIBLE);
                layoutEmpty.setVisibility(View.GONE);
            } else {
                layoutEmpty.setVisibility(View.VISIBLE);
            }

            // A null code makes equals throw, which the catch below prints; the loading dialog is
            // still dismissed after it.
            if (dataList.isEmpty() && code.equals("500")) {
                layoutServiceError.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        dismissLoadingDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Releases the ButterKnife bindings made in onCreateView.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void success(int code, String msg, List<GoodsSelfPickRespModel> data) {
        // Only code 200 continues to the confirm screen with the checked goods passed back by the
        // presenter; any other code shows the message.
        if (code == 200) {
            gotoMakeSureOrder(data);
        } else {
            ToastUtils.showLongCenterToast(msg);
        }
    }

    @Override
    public void fail(String msg) {
        // Shows the order-check failure message without changing the list or selection.
        ToastUtils.showLongCenterToast(msg);
    }
}
