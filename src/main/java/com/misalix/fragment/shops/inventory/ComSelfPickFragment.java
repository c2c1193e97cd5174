/*
 * Shows the user's in-stock goods as a list where each row can be ticked and its quantity changed,
 * keeps a running total of the ticked rows, and submits them for an order check. SelfPickPresenter
 * fills the shared dataList through success or failPick, and the adapter reads and writes that
 * same list instance. The minus, plus and keyboard-done handlers each snap a row's num to its
 * increment and its limits, then call checkPrice and re-bind. Submitting goes through
 * CheckOrderPresenter, and only a 200 result opens the confirm screen. Returning from that screen
 * (request 1001) reloads the list.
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
import androidx.recyclerview.widget.RecyclerView;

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
 * @ClassName: ComSelfPickFragment
 * @PackageName: com.misalix.fragment.shops.inventory
 * @Description: 普通商品
 */

public class ComSelfPickFragment extends BaseFragment implements SelfPickContract.ISelfPickView, ICheckOrderView {
    @BindView(R.id.rv_content)
    XCRecyclerView rvComContent;
    @BindView(R.id.iv_check_all)
    ImageView ivCheckAll;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    @BindView(R.id.layout_bottom)
    RelativeLayout layoutBottom;
    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;
    @BindView(R.id.layout_no_network)
    LinearLayout layoutNoNetWork;
    @BindView(R.id.layout_service_error)
    LinearLayout layoutServiceError;
    private SelfPickPresenter selfPickPresenter;
    /**
     * Created once in onActivityCreated and handed to the adapter by reference. success clears and
     * refills this same instance, so the adapter and every handler see the current rows without
     * being given a new list.
     */
    private List<GoodsSelfPickRespModel> dataList;
    private CommonRecycleviewAdapter adapter;
    private Unbinder mUnbinder;
    /**
     * Tracks the select-all icon's state. The select-all click flips it, unticking any row clears
     * it, and gotoMakeSureOrder resets it to false.
     */
    private boolean checkAll;
    /**
     * These three are reassigned on every row bind, so outside onBindView they hold the views of
     * whichever row was bound last.
     */
    private EditText etNum;
    private TextView tvAdd;
    private TextView tvSubtract;
    private CheckOrderPresenter checkOrderPresenter;

    public static ComSelfPickFragment getInstance() {
        return new ComSelfPickFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stores the context in mContext, which every later network check, inflate, cast to
        // Activity and toast-related call uses.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent and bound with ButterKnife. The returned Unbinder is
        // released in onDestroyView.
        View view = inflater.inflate(R.layout.fragment_self_pick, null);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list must exist before initWidget, because the adapter built there keeps a reference
        // to this instance.
        dataList = new ArrayList<>();
        selfPickPresenter = new SelfPickPresenter(this);
        // With no network, no request is made and the no-network layout is shown. Tapping that
        // layout retries through onViewClicked.
        if (NetworkUtils.isNetwork(mContext)) {
            showLoadingDialog();
            selfPickPresenter.phpSelfPick("1");
        } else {
            //显示无网络布局
            layoutNoNetWork.setVisibility(View.VISIBLE);
        }
        checkOrderPresenter = new CheckOrderPresenter(this);

        initWidget();
    }


    private void initWidget() {
        //透明色，隐藏标题前为图标预留的占位文字
        ForegroundColorSpan TRANSPARENT = new ForegroundColorSpan(0);

        rvComContent.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        View footerView = LayoutInflater.from(mContext).inflate(R.layout.item_have_no_data_new, rvComContent, false);
        rvComContent.addFooterView(footerView);

        // Binds one row per dataList entry. Every click listener below looks the row up again by
        // position when it runs, so it always reads the row's current model values.
        adapter = new CommonRecycleviewAdapter<GoodsSelfPickRespModel>(dataList, mContext, R.layout.item_my_inventory_self_pick) {
            @Override
            protected void onBindView(RecycleViewHolder holder, int position) {
                ImageView ivPicture = holder.getView(R.id.iv_picture);
                ImageView ivCheckOrder = holder.getView(R.id.iv_check_order);
                ImageView ivSpecial = holder.getView(R.id.tv_goods_special);
                TextView tvTitle = holder.getView(R.id.tv_title);
                TextView tvStock = holder.getView(R.id.tv_total);
                TextView tvPrice = holder.getView(R.id.tv_price);
                tvSubtract = holder.getView(R.id.tv_subtract);
                tvAdd = holder.getView(R.id.tv_add);
                etNum = holder.getView(R.id.et_num);

                GlideUtils.showImageView(mContext, dataList.get(position).getGoodsImg(), ivPicture, 0, RoundedCornersTransformation.CornerType.TOP);
                if (dataList.get(position).isChecked()) {
                    ivCheckOrder.setImageResource(R.mipmap.sign_checked);
                } else {
                    ivCheckOrder.setImageResource(R.mipmap.sign_uncheck);
                }

                if (dataList.get(position).getGoodsType() == 2) {
                    //商品类型   1.普通商品   2.按需定制商品
                    ivSpecial.setVisibility(View.VISIBLE);
                    // The prefix is two characters plus a space, so the span from 0 to 3 covers
                    // exactly the placeholder and leaves the goods name visible.
                    SpannableStringBuilder ssBuilder = new SpannableStringBuilder("缩进 " + dataList.get(position).getGoodsName());
                    ssBuilder.setSpan(
                            TRANSPARENT,
                            0,
                            3,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tvTitle.setText(ssBuilder);
                } else {
                    ivSpecial.setVisibility(View.GONE);
                    tvTitle.setText(dataList.get(position).getGoodsName());
                }
                tvStock.setText(String.format("库存:%s", dataList.get(position).getStock()));
                // For example, a price of 1234.5 formats as "¥ 1,234.50".
                DecimalFormat df = new DecimalFormat("¥ #,##0.00");
                tvPrice.setText(df.format(dataList.get(position).getPrice()));

                //根据限购最小值控制减号是否可用
                if (dataList.get(position).getLimitMin() > 0) {
                    tvSubtract.setEnabled(dataList.get(position).getNum() - dataList.get(position).getIncrement() >= dataList.get(position).getLimitMin());
                } else {
                    tvSubtract.setEnabled(dataList.get(position).getNum() > dataList.get(position).getIncrement());
                }
                //限购最大值控制
                if (dataList.get(position).getLimitMax() > 0 && dataList.get(position).getNum() >= dataList.get(position).getLimitMax()) {
                    dataList.get(position).setNum(dataList.get(position).getLimitMax());
                    tvAdd.setEnabled(false);
                } else {
                    tvAdd.setEnabled(true);
                }

                //限购最小值控制
                if (dataList.get(position).getLimitMin() > 0 && dataList.get(position).getNum() < dataList.get(position).getLimitMin()) {
                    dataList.get(position).setNum(dataList.get(position).getLimitMin());
                }

                // A zero quantity is displayed as 1, but the model's value is not changed, and
                // checkPrice totals the model value.
                etNum.setText(String.valueOf(dataList.get(position).getNum() != 0 ? dataList.get(position).getNum() : 1));
                tvSubtract.setOnClickListener(view -> {
                    SoftKeyBoardListener.hideInput((Activity) mContext);
                    // Acts only when num is above the floor: above 1 when there is no minimum,
                    // otherwise above limitMin. The step then subtracts one increment, but never
                    // goes below one increment. For example, num 5 with increment 2 becomes 3, and
                    // num 2 stays 2.
                    if ((dataList.get(position).getLimitMin() == 0 && dataList.get(position).getNum() > 1) || (dataList.get(position).getLimitMin() > 0 && dataList.get(position).getNum() > dataList.get(position).getLimitMin())) {
                        dataList.get(position).setNum(dataList.get(position).getNum() <= dataList.get(position).getIncrement() ? dataList.get(position).getIncrement() : dataList.get(position).getNum() - dataList.get(position).getIncrement());
                        etNum.setText(String.valueOf(dataList.get(position).getNum()));
                        tvAdd.setEnabled(true);
                        tvSubtract.setEnabled(true);
                        //限购最小值控制
                        if ((dataList.get(position).getLimitMin() > 0 && dataList.get(position).getNum() == dataList.get(position).getLimitMin()) || dataList.get(position).getNum() == dataList.get(position).getIncrement()) {
                            tvSubtract.setEnabled(false);
                            ToastUtils.showShortCenterToast("已达到最小限购");
                        }
                        // Recompute the totals first. notifyDataSetChanged then re-binds every
                        // visible row, which reapplies the limit clamps and the button states from
                        // the models.
                        checkPrice();
                        adapter.notifyDataSetChanged();
                    }
                });

                tvAdd.setOnClickListener(view -> {
                    SoftKeyBoardListener.hideInput((Activity) mContext);
                    //按起订量递增，不超过限购最大值
                    if (dataList.get(position).getLimitMax() > 0 && dataList.get(position).getNum() + dataList.get(position).getIncrement() >= dataList.get(position).getLimitMax()) {
                        dataList.get(position).setNum(dataList.get(position).getLimitMax());
                    } else {
                        dataList.get(position).setNum(dataList.get(position).getNum() + dataList.get(position).getIncrement());
                    }

                    if (dataList.get(position).getLimitMax() == 0 || dataList.get(position).getNum() <= dataList.get(position).getLimitMax()) {
                        etNum.setText(String.valueOf(dataList.get(position).getNum()));
                        tvAdd.setEnabled(true);
                        tvSubtract.setEnabled(true);
                        //限购最大值控制
                        if (dataList.get(position).getLimitMax() > 0 && dataList.get(position).getNum() == dataList.get(position).getLimitMax()) {
                            tvAdd.setEnabled(false);
                            ToastUtils.showShortCenterToast("已达到最大限购");
                        }
                        checkPrice();
                        adapter.notifyDataSetChanged();
                    }
                });

                // Updates the tick icons in place instead of re-binding the rows, then refreshes
                // the totals.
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
                        // Scans from the first row and stops at the first unticked one. checkAll
                        // ends true only if the scan reaches the last index. If the first row is
                        // unticked, the loop breaks immediately and leaves checkAll and the icon
                        // as they were.
                        for (int i = 0; i < dataList.size(); i++) {
                            if (dataList.get(i).isChecked()) {
                                checkAll = (i == dataList.size() - 1);
                                ivCheckAll.setImageResource((i == dataList.size() - 1) ? R.mipmap.sign_checked : R.mipmap.sign_uncheck);
                            } else {
                                break;
                            }
                        }
                    }
                    checkPrice();
                });
                // A recycled EditText would gather one extra watcher per bind. The previous
                // watcher is therefore kept in a tag keyed by R.id.et_num and removed here before
                // the new one is added.
                if (etNum.getTag(R.id.et_num) instanceof TextWatcher) {
                    etNum.removeTextChangedListener((TextWatcher) etNum.getTag(R.id.et_num));
                }
                // A final local, so the watcher always targets the view for this bind even after
                // the etNum field is reassigned by later binds.
                final EditText etRow = etNum;
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Moves the cursor to the end after every change, including the
                        // programmatic setText calls during binding.
                        etRow.setSelection(etRow.getText().toString().length());
                    }
                };
                etNum.addTextChangedListener(watcher);
                etNum.setTag(R.id.et_num, watcher);
                // Handles only the keyboard's done action. Returning true consumes it, and any
                // other action returns false so the default handling still runs.
                etNum.setOnEditorActionListener((v, actionId, event) -> {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        SoftKeyBoardListener.hideInput((Activity) mContext);
                        int num;
                        // Empty or non-numeric input falls back to the row's current num, so a bad
                        // entry leaves the quantity unchanged.
                        if (v.getText().toString().length() == 0) {
                            num = dataList.get(position).getNum();
                        } else {
                            try {
                                num = Integer.parseInt(v.getText().toString());
                            } catch (NumberFormatException e) {
                                num = dataList.get(position).getNum();
                            }
                        }
                        // Rounds down to a whole multiple of the increment, with one increment as
                        // the minimum. For example, increment 5 and input 12 gives 12 / 5 * 5 =
                        // 10, and input 3 gives 5.
                        if (num < dataList.get(position).getIncrement()) {
                            //不能为0  最小填充为起订值
                            num = dataList.get(position).getIncrement();
                        } else {
                            //根据此时输入的数量更换为对应起订量的整数
                            num = num / dataList.get(position).getIncrement() * dataList.get(position).getIncrement();
                        }
                        // Then caps at limitMax. For example, limitMax 8 turns 10 into 8. limitMin
                        // is not applied here; the re-bind after notifyDataSetChanged raises num
                        // to it.
                        if (dataList.get(position).getLimitMax() != 0 && num >= dataList.get(position).getLimitMax()) {
                            dataList.get(position).setNum(dataList.get(position).getLimitMax());
                        } else {
                            dataList.get(position).setNum(num);
                        }
                        etNum.setText(String.valueOf(dataList.get(position).getNum()));
                        tvAdd.setEnabled(true);
                        tvSubtract.setEnabled(true);
                        //限购最小值控制
                        if ((dataList.get(position).getLimitMin() > 0 && dataList.get(position).getNum() == dataList.get(position).getLimitMin()) || dataList.get(position).getNum() == dataList.get(position).getIncrement()) {
                            tvSubtract.setEnabled(false);
                            ToastUtils.showShortCenterToast("已达到最小限购");
                        }
                        //限购最大值控制
                        if (dataList.get(position).getLimitMax() > 0 && dataList.get(position).getNum() == dataList.get(position).getLimitMax()) {
                            tvAdd.setEnabled(false);
                            ToastUtils.showShortCenterToast("已达到最大限购");
                        }
                        checkPrice();
                        adapter.notifyDataSetChanged();
                        return true;
                    }
                    return false;
                });
            }
        };
        rvComContent.setAdapter(adapter);
        // Lets rows respond to swipe gestures inside the RecyclerView.
        rvComContent.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(mContext));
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


    /**
     * Adds num and num × price over the ticked rows only. For example, ticked rows 2 × 3.50 and 1
     * × 10.00 give num 3 and price 17.0, shown as " ¥ 17.00" and "共3件". The three total views are
     * hidden when num is 0, and DecimalFormat rounds the price to two places.
     */
    private void checkPrice() {
        double price = 0.0;
        int num = 0;
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).isChecked()) {
                num += dataList.get(i).getNum();
                price += dataList.get(i).getNum() * dataList.get(i).getPrice();
            }
        }
        tvTotalMoney.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
        tvTotalNum.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
        tvTotal.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
        DecimalFormat df = new DecimalFormat(" ¥ #,##0.00");
        tvTotalMoney.setText(df.format(price));
        tvTotalNum.setText(String.format("共%s件", num));
    }

    /**
     * 提交订单
     */
    private void gotoMakeSureOrder(List<GoodsSelfPickRespModel> list) {
        // Resets the totals display and the select-all icon before leaving. The rows' own ticked
        // flags are not cleared here; the reload after returning (request 1001) replaces the rows.
        tvTotalMoney.setVisibility(View.GONE);
        tvTotalNum.setVisibility(View.GONE);
        tvTotal.setVisibility(View.GONE);
        tvTotalMoney.setText(" ¥ 0.00");
        tvTotalNum.setText("共0件");
        checkAll = false;
        ivCheckAll.setImageResource(R.mipmap.sign_uncheck);
        adapter.notifyDataSetChanged();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", (Serializable) list);
        // Request code 1001 is the code that onActivityResult checks before reloading the list.
        goToActivityForResult(SelfPickMakeSureOrderAct.class, bundle, 1001);
    }

    @OnClick({R.id.tv_check_all, R.id.tv_submit_order, R.id.layout_service_error, R.id.layout_no_network})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_no_network:
                // The no-network retry needs a live connection and a non-repeated tap, and it
                // shows the loading dialog.
                if (NetworkUtils.isNetwork(mContext) && !DoubleClickUtils.check()) {
                    showLoadingDialog();
                    selfPickPresenter.phpSelfPick("1");
                }
                break;
            case R.id.layout_service_error:
                // The server-error retry skips the network check and the loading dialog, and
                // depends only on the double-tap guard.
                if (!DoubleClickUtils.check()) {
                    selfPickPresenter.phpSelfPick("1");
                }
                break;
            case R.id.tv_check_all:
                // Sets every row to the opposite of the current checkAll and then flips the flag.
                // Tapping it twice therefore unticks every row.
                for (int i = 0; i < dataList.size(); i++) {
                    dataList.get(i).setChecked(!checkAll);
                }
                ivCheckAll.setImageResource((checkAll) ? R.mipmap.sign_uncheck : R.mipmap.sign_checked);
                checkAll = !checkAll;
                adapter.notifyDataSetChanged();
                checkPrice();
                break;
            case R.id.tv_submit_order:
                CheckOrderReqModel checkOrderReqModel = new CheckOrderReqModel();
                List<CheckOrderReqModel.GoodsBean> listGoods = new ArrayList<>();

                List<GoodsSelfPickRespModel> list = new ArrayList<>();
                // Collects the ticked rows twice: as request items holding ids and num, and as the
                // models themselves. The models are passed along so the check result can forward
                // them to the confirm screen.
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).isChecked()) {
                        list.add(dataList.get(i));
                        CheckOrderReqModel.GoodsBean goodsBean = new CheckOrderReqModel.GoodsBean();
                        goodsBean.setGoodsId(dataList.get(i).getId());
                        goodsBean.setPdtId(dataList.get(i).getPdtId());
                        goodsBean.setNum(dataList.get(i).getNum());
                        listGoods.add(goodsBean);
                    }
                }
                checkOrderReqModel.setOrderType(2);
                // Goods type 1 matches the ordinary-goods value tested during the row bind.
                checkOrderReqModel.setGoodsType(1);
                checkOrderReqModel.setGoods(listGoods);
                // With nothing ticked, no request is sent and the tap has no visible effect.
                if (!listGoods.isEmpty()) {
                    checkOrderPresenter.checkOrder(checkOrderReqModel, list);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads on return from the confirm screen whatever resultCode it gives, without showing
        // the loading dialog.
        if (requestCode == 1001) {
            selfPickPresenter.phpSelfPick("1");
        }
    }

    @Override
    public void success(List<GoodsSelfPickRespModel> data) {
        // Clears the list first so a reload replaces the rows rather than adding to them. Rows
        // whose stock is 0 or less are dropped, so a list of only out-of-stock goods shows the
        // empty layout.
        dataList.clear();
        if (data != null && !data.isEmpty()) {
            for (GoodsSelfPickRespModel bean : data) {
                if (bean.getStock() > 0) {
                    dataList.add(bean);
                }
            }
        }
        rvComContent.setEnterAnimation(mContext, 1);
        layoutServiceError.setVisibility(View.GONE);
        layoutNoNetWork.setVisibility(View.GONE);
        if (!dataList.isEmpty()) {
            rvComContent.setVisibility(View.VISIBLE);
            layoutBottom.setVisibility(View.VISIBLE);
            layoutEmpty.setVisibility(View.GONE);
        } else {
            rvComContent.setVisibility(View.GONE);
            layoutBottom.setVisibility(View.GONE);
            layoutEmpty.setVisibility(View.VISIBLE);
        }
        dismissLoadingDialog();

    }

    @Override
    public void failPick(String errorCode) {
        try {
            // On failure, rows already loaded stay visible. The server-error layout appears only
            // when nothing is loaded and the code equals "500".
            if (dataList != null && !dataList.isEmpty()) {
                rvComContent.setVisibility(View.VISIBLE);
                layoutBottom.setVisibility(View.VISIBLE);
                layoutEmpty.setVisibility(View.GONE);
            } else {
                layoutEmpty.setVisibility(View.VISIBLE);
            }
            // A null errorCode would throw here. The catch below absorbs it, and
            // dismissLoadingDialog sits outside the try so the dialog is still closed.
            if (dataList.isEmpty() && errorCode.equals("500")) {
                layoutServiceError.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        dismissLoadingDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView, and is skipped if binding never
        // happened.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void success(int resultCode, String message, List<GoodsSelfPickRespModel> data) {
        if (resultCode == 200) {
            gotoMakeSureOrder(data);
        } else {
            ToastUtils.showLongCenterToast(message);
        }
    }

    @Override
    public void fail(String errorCode) {
        ToastUtils.showLongCenterToast(errorCode);
    }
}
