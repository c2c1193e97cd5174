/*
 * Lists the goods of one activity that still lack a receiving address, lets the user tick items
 * and set quantities, and collects a receiver name, phone, region and detailed address to send as
 * one allocation through UnallocatedPresenter. A load requested in onActivityCreated comes back in
 * successList, which fills dataList with every item ticked at its full quantity. The adapter's row
 * controls then edit those items in place, checkPrice recomputes the totals, and checkBtn decides
 * whether tvSubmit is enabled. After a successful allocation the list is reloaded. Once it comes
 * back empty, isAllocatedAll turns the submit button into a call to allocateFinish, which may be
 * prompted automatically when isAllocated is set.
 */
package com.misalix.fragment.shops.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.misalix.R;
import com.misalix.adapter.CommonRecycleviewAdapter;
import com.misalix.adapter.RecycleViewHolder;
import com.misalix.base.BaseFragment;
import com.misalix.function.my.ShopAddressAct;
import com.misalix.function.shops.manager.panic.PanicBuyingInputAddress;
import com.misalix.model.AddressModel;
import com.misalix.model.req.AllocatedGoodsModel;
import com.misalix.model.resp.UnallocatedListModel;
import com.misalix.net.imp.shops.manage.panic.multiple.UnallocatedContract;
import com.misalix.net.imp.shops.manage.panic.multiple.UnallocatedPresenter;
import com.misalix.utils.GlideUtils;
import com.misalix.utils.InputLimitFilter;
import com.misalix.utils.NetworkUtils;
import com.misalix.utils.PhoneUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.SoftKeyBoardListener;
import com.misalix.widget.dialog.CommonDialog;
import com.misalix.widget.dialog.SelectAddressDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * description:未分配收货地址的商品列表
 */
public class UnallocatedGoodsFragment extends BaseFragment implements View.OnFocusChangeListener, UnallocatedContract.IView {

    /**
     * Views bound by ButterKnife in onCreateView; they are usable only between that bind and the
     * unbind in onDestroyView.
     */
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
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tv_goods_money_freight)
    TextView tvGoodsMoneyFreight;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.layout_refresh)
    SmartRefreshLayout layoutRefresh;
    /**
     * Root layout handed to SoftKeyBoardListener.addLayoutListener together with whichever address
     * field gains focus.
     */
    @BindView(R.id.layout)
    RelativeLayout layout;

    private Unbinder mUnbinder;
    /**
     * Written by onFocusChange for any of the three address fields and reset by clearAllEditText;
     * the three text watchers share it to decide whether their clear icons may show.
     */
    private boolean hasFocused;//键盘是否有输入焦点

    /**
     * Built once in initData around dataList, so both always refer to the same list instance.
     */
    private CommonRecycleviewAdapter<UnallocatedListModel.SkusBean> adapter;
    /**
     * Created in onActivityCreated and only cleared and refilled afterwards, never reassigned,
     * because the adapter holds this instance; each change is followed by notifyDataSetChanged.
     */
    private List<UnallocatedListModel.SkusBean> dataList;

    /**
     * Set by successAllocated so that the reload it starts can open the finish prompt in
     * successList, which resets it to false.
     */
    private boolean isAllocated;//准备调用完成分配的提交
    /**
     * True when the last load returned no items; it changes the submit button from sending an
     * allocation to calling allocateFinish.
     */
    private boolean isAllocatedAll;//是否全部分配完毕
    /**
     * Taken from each successList response; it enables the row checkboxes and chooses between a
     * countdown dialog and an immediate allocateFinish call.
     */
    private boolean multipleAddress;//是否支持多地址
    /**
     * Read from the arguments in onActivityCreated; stays 0 if no arguments were set.
     */
    private long activityId;
    /**
     * Null until onActivityCreated creates it, which onHiddenChanged checks before reloading.
     */
    private UnallocatedPresenter unallocatedPresenter;

    /**
     * Returns a new fragment whose arguments carry activityId under "activityId", the key
     * onActivityCreated reads back; the instance it is called on is not changed.
     */
    public UnallocatedGoodsFragment newInstance(long activityId) {
        Bundle bundle = new Bundle();
        bundle.putLong("activityId", activityId);
        UnallocatedGoodsFragment mFragment = new UnallocatedGoodsFragment();
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Reloads only when the fragment becomes visible and the network is up; presenter and
        // dataList are both created in onActivityCreated, so the null check skips a reload before
        // setup.
        if (!hidden) {
            if (NetworkUtils.isNetwork(mContext)) {
                if (unallocatedPresenter != null && dataList != null) {
                    unallocatedPresenter.unallocatedList(activityId);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; ButterKnife binds the annotated fields to this view tree, and
        // the Unbinder is kept for onDestroyView.
        View view = inflater.inflate(R.layout.fragment_unallocated_goods, null);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            activityId = getArguments().getLong("activityId");
        }
        // Pull-to-refresh triggers refresh; load-more is off because one call returns the whole
        // list.
        layoutRefresh.setOnRefreshListener(refreshLayout -> refresh(refreshLayout));
        layoutRefresh.setEnableLoadMore(false);
        // dataList must exist before initData wraps it in the adapter; the first load is requested
        // right after, and its result arrives in successList or failList.
        dataList = new ArrayList<>();
        unallocatedPresenter = new UnallocatedPresenter(this);
        unallocatedPresenter.unallocatedList(activityId);
        initWidget();
        initData();
    }

    private void initData() {
        // Vertical scrolling is turned off so the list does not scroll on its own and the
        // enclosing scrollView moves it together with the address form.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvContent.setLayoutManager(linearLayoutManager);
        adapter = new CommonRecycleviewAdapter<UnallocatedListModel.SkusBean>(dataList, mContext, R.layout.item_panic_buying_detail) {
            @Override
            protected void onBindView(RecycleViewHolder holder, final int position) {
                // Runs for each visible position and rebinds every listener; the lambdas capture
                // position as the dataList index at bind time, and the frequent
                // notifyDataSetChanged calls keep that index current.
                View view_line = holder.getView(R.id.view_line);
                CheckBox cb_status = holder.getView(R.id.cb_status);
                ImageView iv_picture = holder.getView(R.id.iv_picture);
                TextView tv_title = holder.getView(R.id.tv_title);
                TextView tvPrice = holder.getView(R.id.tv_price);
                RelativeLayout layout_num = holder.getView(R.id.layout_num);
                TextView tv_subtract = holder.getView(R.id.tv_subtract);
                TextView tv_add = holder.getView(R.id.tv_add);
                EditText et_num = holder.getView(R.id.et_num);

                view_line.setVisibility(View.VISIBLE);
                // The divider is hidden only above the first row.
                if (position == 0) {
                    view_line.setVisibility(View.GONE);
                }
                layout_num.setVisibility(View.VISIBLE);

                // The checkbox mirrors isCheck and is disabled unless multipleAddress, so in
                // single-address mode every item stays ticked as successList set it.
                cb_status.setChecked(dataList.get(position).isCheck());
                cb_status.setEnabled(multipleAddress);

                tv_title.setText(dataList.get(position).getGoodsName());
                // The pattern groups thousands and keeps two decimals, e.g. 1234.5 shows as
                // ¥1,234.50.
                tvPrice.setText(new DecimalFormat("¥#,##0.00").format(dataList.get(position).getPrice()));

                GlideUtils.showImageViewCenterInside(mContext, dataList.get(position).getGoodsImg(), iv_picture, 0, RoundedCornersTransformation.CornerType.ALL);
                et_num.setText(String.valueOf(dataList.get(position).getCurrentNum()));

                // Together these keep currentNum within 1..num; e.g. with num 3 and currentNum 3,
                // add is disabled and subtract enabled.
                tv_add.setEnabled(dataList.get(position).getCurrentNum() < dataList.get(position).getNum());
                tv_subtract.setEnabled(dataList.get(position).getCurrentNum() > 1);
                // Decrements only while above 1 and re-enables both buttons. On reaching 1 it
                // disables subtract and shows the minimum toast, then checkPrice refreshes the
                // totals.
                tv_subtract.setOnClickListener(v -> {
                    SoftKeyBoardListener.hideInput((Activity) mContext);
                    if (dataList.get(position).getCurrentNum() > 1) {
                        dataList.get(position).setCurrentNum(dataList.get(position).getCurrentNum() - 1);
                        et_num.setText(String.valueOf(dataList.get(position).getCurrentNum()));
                        tv_add.setEnabled(true);
                        tv_subtract.setEnabled(true);
                        if (dataList.get(position).getCurrentNum() == 1) {
                            tv_subtract.setEnabled(false);
                            ToastUtils.showShortCenterToast("已达到最小限购");
                        }
                        checkPrice();
                    }
                });
                // Mirrors the subtract handler with num as the upper bound, disabling add and
                // showing the maximum toast when currentNum reaches num.
                tv_add.setOnClickListener(v -> {
                    SoftKeyBoardListener.hideInput((Activity) mContext);
                    if (dataList.get(position).getCurrentNum() < dataList.get(position).getNum()) {
                        dataList.get(position).setCurrentNum(dataList.get(position).getCurrentNum() + 1);
                        et_num.setText(String.valueOf(dataList.get(position).getCurrentNum()));
                        tv_add.setEnabled(true);
                        tv_subtract.setEnabled(true);
                        if (dataList.get(position).getCurrentNum() == dataList.get(position).getNum()) {
                            tv_add.setEnabled(false);
                            ToastUtils.showShortCenterToast("已达到最大限购");
                        }
                        checkPrice();
                    }
                });
                // A recycled row keeps the watcher from its previous bind in the R.id.et_num tag;
                // removing it first stops watchers from piling up on the same EditText.
                if (et_num.getTag(R.id.et_num) instanceof TextWatcher) {
                    et_num.removeTextChangedListener((TextWatcher) et_num.getTag(R.id.et_num));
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
                        // Keeps the cursor at the end after every change, including the setText
                        // calls made by the buttons.
                        et_num.setSelection(et_num.getText().toString().length());
                    }
                };
                et_num.addTextChangedListener(numWatcher);
                et_num.setTag(R.id.et_num, numWatcher);
                // A typed quantity is committed only when the field loses focus; the lambda's
                // hasFocused is this EditText's own focus state, not the field of the same name.
                et_num.setOnFocusChangeListener((view1, hasFocused) -> {
                    if (!hasFocused) {
                        EditText editText = (EditText) view1;
                        // Empty text counts as 1, then the value is clamped to 1..num; e.g. with
                        // num 5, typing 9 stores 5 and disables add, and typing 0 stores 1 and
                        // disables subtract.
                        int currentNum = editText.getText().toString().length() == 0 ? 1 : Integer.parseInt(editText.getText().toString());
                        dataList.get(position).setCurrentNum(currentNum < 1 ? 1 : Math.min(currentNum, dataList.get(position).getNum()));
                        et_num.setText(String.valueOf(dataList.get(position).getCurrentNum()));
                        tv_add.setEnabled(true);
                        tv_subtract.setEnabled(true);
                        if (dataList.get(position).getCurrentNum() == 1) {
                            tv_subtract.setEnabled(false);
                            ToastUtils.showShortCenterToast("已达到最小限购");
                        }
                        if (dataList.get(position).getCurrentNum() == dataList.get(position).getNum()) {
                            tv_add.setEnabled(false);
                            ToastUtils.showShortCenterToast("已达到最大限购");
                        }
                        checkPrice();
                    }
                });
                // Flipping the tick recomputes totals and rebinds all rows, then re-evaluates the
                // submit button, since checkBtn needs at least one ticked item.
                cb_status.setOnClickListener(v -> {
                    dataList.get(position).setCheck(!dataList.get(position).isCheck());
                    checkPrice();
                    adapter.notifyDataSetChanged();
                    tvSubmit.setEnabled(checkBtn(etName.getText().toString(), etPhone.getText().toString(), etDetailedAddress.getText().toString()));
                });
            }
        };
        rvContent.setAdapter(adapter);
    }

    /**
     * 结算价格
     */
    private void checkPrice() {
        // Adds currentNum times price and the item's freight once for each ticked item. E.g. A at
        // 2 × 10.00 with freight 5.00 and B unticked gives goods ¥20.00, freight ¥5.00, total
        // ¥25.00.
        double total = 0;
        double freight = 0;
        for (UnallocatedListModel.SkusBean item : dataList) {
            if (item.isCheck()) {
                total += item.getCurrentNum() * item.getPrice();
                freight += item.getFreightPrice();
            }
        }
        tvTotalMoney.setText(new DecimalFormat("¥#,##0.00").format(total + freight));
        tvGoodsMoneyFreight.setText(String.format("商品总价:%s  运费:%s", new DecimalFormat("¥#,##0.00").format(total), new DecimalFormat("¥#,##0.00").format(freight)));
    }

    /**
     * 初始化控件
     */
    private void initWidget() {
        //设置最大输入字符
        InputLimitFilter.inputLimitFilter(etName, 0);
        // Caps the phone at 11 characters and the detailed address at 120.
        InputLimitFilter.inputLimitFilter(etPhone, 11);
        InputLimitFilter.inputLimitFilter(etDetailedAddress, 120);

        // The fragment itself handles focus for all three fields, which keeps hasFocused up to
        // date for the watchers below.
        etName.setOnFocusChangeListener(this);
        etPhone.setOnFocusChangeListener(this);
        etDetailedAddress.setOnFocusChangeListener(this);

        //设置输入文本监听事件
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //有焦点且内容长度大于0时显示删除按钮，否则隐藏
                if (hasFocused && s.length() > 0) {
                    // The clear icon shows only while a field has focus and contains text.
                    ivClearName.setVisibility(View.VISIBLE);
                } else {
                    ivClearName.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit re-evaluates the submit button, passing this field's new text and the
                // current text of the other two.
                tvSubmit.setEnabled(checkBtn(s.toString(), etPhone.getText().toString(), etDetailedAddress.getText().toString()));
            }
        });
        // Same pattern as the name watcher, for the phone field and its clear icon.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //有焦点且内容长度大于0时显示删除按钮，否则隐藏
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
        // Same pattern again, for the detailed address and its clear icon.
        etDetailedAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //有焦点且内容长度大于0时显示删除按钮，否则隐藏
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
        //获取虚拟键盘状态
        SoftKeyBoardListener.setListener((Activity) mContext, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                // Rebinds every row from dataList when the keyboard closes, so the rows show the
                // stored quantities and button states.
                adapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * 检测按钮是否可点选
     */
    private boolean checkBtn(String name, String phone, String address) {
        // Any single ticked item satisfies the item rule; the loop stops at the first one it
        // finds.
        boolean isCheck = false;
        for (UnallocatedListModel.SkusBean item : dataList) {
            if (item.isCheck()) {
                isCheck = true;
                break;
            }
        }

        // The button enables only with at least one checked item, a name, a phone starting with
        // "1", a detailed address of 5 or more characters, and a non-empty area other than the placeholder.
        // The full phone format is checked on submit by PhoneUtils.
        return isCheck && name.length() > 0 && phone.length() > 0 && phone.startsWith("1") && address.length() > 4 && tvArea.getText().length() > 0 && !tvArea.getText().toString().equals("请选择收货地址");
    }

    /**
     * 控件监听事件
     */
    @OnClick({R.id.tv_select_address, R.id.tv_area, R.id.iv_clear_name, R.id.iv_clear_phone, R.id.iv_clear_add, R.id.tv_submit})
    public void onViewClicked(View v) {
        // One handler serves every clickable view listed in the annotation, dispatched by view id.
        switch (v.getId()) {
            //快捷选择收货地址
            case R.id.tv_select_address:
                // Opens the saved-address screen with clickToClose set; onActivityResult accepts
                // the reply only when both request and result codes are 1001.
                Bundle bundle = new Bundle();
                bundle.putBoolean("clickToClose", true);
                goToActivityForResult(ShopAddressAct.class, bundle, 1001);
                break;
            //选择省市区
            case R.id.tv_area:
                SoftKeyBoardListener.hideInput((Activity) mContext);
                // On selection it stores the region ids and names that the submit request reads,
                // shows them joined in tvArea, and dismisses the dialog.
                new SelectAddressDialog.Builder(mContext)
                        .setData(new ArrayList<>())
                        .setSelect((dialog, province, city, county) -> {
                            mProvinceId = province.getId();
                            mCityId = city.getId();
                            mAreaId = county.getId();
                            mProvince = province.getLocationName();
                            mCity = city.getLocationName();
                            mArea = county.getLocationName();
                            tvArea.setText(String.format("%s%s%s", mProvince, mCity, mArea));
                            dialog.dismiss();
                        })
                        .setClose((dialog, which) -> {
                            dialog.dismiss();
                        })
                        .show();
                break;
            //清除姓名
            case R.id.iv_clear_name:
                // Clearing the text also fires the field's watcher, which re-evaluates the submit
                // button; the icon is hidden here directly.
                etName.setText("");
                ivClearName.setVisibility(View.INVISIBLE);
                break;
            //清除手机号
            case R.id.iv_clear_phone:
                etPhone.setText("");
                ivClearPhone.setVisibility(View.INVISIBLE);
                break;
            //清除详细地址
            case R.id.iv_clear_add:
                etDetailedAddress.setText("");
                ivClearAdd.setVisibility(View.INVISIBLE);
                break;
            //分配
            case R.id.tv_submit:
                // With everything allocated, submit means finishing. With multipleAddress a
                // 10-second countdown dialog calls allocateFinish from both its positive button
                // and its finish listener; otherwise allocateFinish runs at once. The return skips
                // building an allocation.
                if (isAllocatedAll) {
                    if (multipleAddress) {
                        new CommonDialog.Builder(mContext)
                                .setType(7)
                                .setCountdown(true, 10L)
                                .setMessageStr("地址已经分配完成，是否提交审核。\n提交之后，商品无法重新分配。", "我在想想", "确认提交(%ss)")
                                .setPositiveButton((dialog, which) -> {
                                    unallocatedPresenter.allocateFinish(activityId);
                                    dialog.dismiss();
                                })
                                .setFinishListener(dialog -> {
                                    unallocatedPresenter.allocateFinish(activityId);
                                    dialog.dismiss();
                                })
                                .show();
                    } else {
                        unallocatedPresenter.allocateFinish(activityId);
                    }
                    return;
                }

                // The full phone check runs only on submit and blocks sending with a toast.
                if (!PhoneUtils.isCorrectPhoneNumber(etPhone.getText().toString())) {
                    ToastUtils.showShortCenterToast("请输入11位手机号码");
                    return;
                }
                //提交分配收货地址的商品
                AllocatedGoodsModel allocatedGoodsModel = new AllocatedGoodsModel();
                // Region ids and names come from the area dialog or the saved address; after
                // clearAllEditText the ids are 0 and the names empty.
                allocatedGoodsModel.setActivityId(activityId);
                allocatedGoodsModel.setReceiverName(etName.getText().toString());
                allocatedGoodsModel.setReceiverPhone(etPhone.getText().toString());
                allocatedGoodsModel.setProvinceId(mProvinceId);
                allocatedGoodsModel.setCityId(mCityId);
                allocatedGoodsModel.setAreaId(mAreaId);
                allocatedGoodsModel.setProvinceName(mProvince);
                allocatedGoodsModel.setCityName(mCity);
                allocatedGoodsModel.setAreaName(mArea);
                allocatedGoodsModel.setAddressDetail(etDetailedAddress.getText().toString());
                // Only ticked items are sent, each with its chosen currentNum; e.g. A ticked at 2
                // and B unticked sends just A × 2.
                List<AllocatedGoodsModel.SkusBean> skus = new ArrayList<>();
                for (UnallocatedListModel.SkusBean item : dataList) {
                    if (item.isCheck()) {
                        skus.add(new AllocatedGoodsModel.SkusBean(item.getSkuId(), item.getCurrentNum()));
                    }
                }
                allocatedGoodsModel.setSkus(skus);
                // The reply arrives in successAllocated or fail.
                unallocatedPresenter.allocatedGoods(allocatedGoodsModel);
                break;
        }
    }

    /**
     * 输入框焦点变化
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Stores this event's focus state for the shared watchers before the per-field handling
        // below.
        hasFocused = hasFocus;
        try {
            switch (view.getId()) {
                //收货人姓名
                case R.id.et_name:
                    // The icon is hidden first so a focus loss leaves it hidden. On gaining focus
                    // the field is registered with the layout listener and the icon shows if the
                    // field holds text.
                    ivClearName.setVisibility(View.INVISIBLE);
                    if (hasFocus) {
                        SoftKeyBoardListener.addLayoutListener(layout, etName);
                        ivClearName.setVisibility(etName.getText().toString().length() > 0 ? View.VISIBLE : View.INVISIBLE);
                    }
                    break;
                //收货人手机号
                case R.id.et_phone:
                    ivClearPhone.setVisibility(View.INVISIBLE);
                    if (hasFocus) {
                        SoftKeyBoardListener.addLayoutListener(layout, etPhone);
                        ivClearPhone.setVisibility(etPhone.getText().toString().length() > 0 ? View.VISIBLE : View.INVISIBLE);
                    }
                    break;
                //详细地址
                case R.id.et_detailed_address:
                    ivClearAdd.setVisibility(View.INVISIBLE);
                    if (hasFocus) {
                        SoftKeyBoardListener.addLayoutListener(layout, etDetailedAddress);
                        ivClearAdd.setVisibility(etDetailedAddress.getText().toString().length() > 0 ? View.VISIBLE : View.INVISIBLE);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新商品列表
     */
    private void refresh(RefreshLayout refreshLayout) {
        // Empties the list on screen before reloading; successList or failList then ends the
        // refresh animation.
        dataList.clear();
        adapter.notifyDataSetChanged();
        unallocatedPresenter.unallocatedList(activityId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 1001, and missing data or a missing extra leaves the form unchanged.
        if (requestCode == 1001 && resultCode == 1001) {
            if (data != null) {
                AddressModel model = (AddressModel) data.getSerializableExtra("returnData");
                if (model == null) {
                    return;
                }
                // Copies the region ids and names used on submit. The EditText setText calls fire
                // their watchers, but tvArea has none, so checkBtn runs again at the end once
                // tvArea is filled.
                mProvinceId = model.getProvinceCode();
                mCityId = model.getCityCode();
                mAreaId = model.getCountyCode();
                mProvince = model.getProvinceName();
                mCity = model.getCityName();
                mArea = model.getCountyName();

                etName.setText(model.getUsername());
                etPhone.setText(model.getPhone());
                tvArea.setText(String.format("%s%s%s", model.getProvinceName(), model.getCityName(), model.getCountyName()));
                etDetailedAddress.setText(model.getDetailAddr());
                tvSubmit.setEnabled(checkBtn(etName.getText().toString(), etPhone.getText().toString(), etDetailedAddress.getText().toString()));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * Region ids and names used on submit; set by the area dialog or onActivityResult and reset to
     * 0 and "" by clearAllEditText.
     */
    private long mProvinceId;//省ID
    private long mCityId;//市ID
    private long mAreaId;//区ID
    private String mProvince;
    private String mCity;
    private String mArea;

    @Override
    public void successList(int auditStatus, boolean multipleAddress, List<UnallocatedListModel.SkusBean> list) {
        // Stops the refresh animation and rebuilds dataList from the response; tvEmpty is hidden
        // first and shown again only for an empty list.
        layoutRefresh.finishRefresh();
        dataList.clear();
        tvEmpty.setVisibility(View.GONE);
        this.multipleAddress = multipleAddress;
        if (list != null && list.size() > 0) {
            for (UnallocatedListModel.SkusBean item : list) {
                // Every item starts ticked at its full quantity, so the default is to allocate
                // everything to the entered address.
                item.setCheck(true);
                item.setCurrentNum(item.getNum());
                dataList.add(item);
            }
            isAllocatedAll = false;
            scrollView.setVisibility(View.VISIBLE);
            tvSubmit.setText(R.string.submit);
            // Totals are computed before the rows are rebound.
            checkPrice();
            adapter.notifyDataSetChanged();
        } else {
            // Empty list: the form is cleared and the button becomes the finish action, enabled
            // only when auditStatus is 1.
            clearAllEditText();
            isAllocatedAll = true;
            scrollView.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
            tvSubmit.setEnabled(auditStatus == 1);
            tvSubmit.setText(R.string.assignment_complete_confirm_submission);

            // The finish prompt opens automatically only after an allocation sent from here
            // emptied the list; isAllocated is reset first so later reloads do not prompt again.
            if (isAllocated && auditStatus == 1 && isAllocatedAll) {
                isAllocated = false;
                if (multipleAddress) {
                    new CommonDialog.Builder(mContext)
                            .setType(7)
                            .setCountdown(true, 10L)
                            .setMessageStr("地址已经分配完成，是否提交审核。\n提交之后，商品无法重新分配。", "我在想想", "确认提交(%ss)")
                            .setPositiveButton((dialog, which) -> {
                                unallocatedPresenter.allocateFinish(activityId);
                                dialog.dismiss();
                            })
                            .setFinishListener(dialog -> {
                                unallocatedPresenter.allocateFinish(activityId);
                                dialog.dismiss();
                            })
                            .show();
                } else {
                    unallocatedPresenter.allocateFinish(activityId);
                }
            }
        }
    }

    /**
     * 清空地址栏内容
     */
    private void clearAllEditText() {
        // hasFocused is cleared before the setText calls, so each watcher hides its clear icon;
        // the empty name also makes checkBtn return false.
        hasFocused = false;
        mProvinceId = 0;
        mCityId = 0;
        mAreaId = 0;
        mProvince = "";
        mCity = "";
        mArea = "";
        etName.setText("");
        etPhone.setText("");
        tvArea.setText("");
        etDetailedAddress.setText("");
    }

    @Override
    public void failList(String msg) {
        try {
            // Shows the empty view, ends the refresh, shows the message and disables submit; any
            // exception is printed and ignored.
            tvEmpty.setVisibility(View.VISIBLE);
            layoutRefresh.finishRefresh();
            ToastUtils.showShortToast(msg);
            tvSubmit.setEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void successAllocated(String msg) {
        // Clears the list and form, disables submit and sets isAllocated before reloading, so the
        // reload decides whether to prompt for finishing.
        ToastUtils.showShortToast(msg);
        dataList.clear();
        adapter.notifyDataSetChanged();
        clearAllEditText();
        tvSubmit.setEnabled(false);
        isAllocated = true;
        unallocatedPresenter.unallocatedList(activityId);
    }

    @Override
    public void successAllocatedFinish(String msg) {
        try {
            // Disables submit, then asks the hosting PanicBuyingInputAddress to go back; any
            // exception, including one from the cast, is printed and ignored.
            tvSubmit.setEnabled(false);
            ToastUtils.showShortToast(msg);
            ((PanicBuyingInputAddress) getActivity()).backOnClick();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void fail(String msg) {
        // Only shows the message; the list and form stay as they were, so the user can try again.
        ToastUtils.showShortToast(msg);
    }
}
