/*
 * Shows and edits the shipping details attached to one allocated goods application, identified by
 * the applySubId extra. onCreate asks AllocatedAddrPresenter for the record, and the presenter
 * answers through successDetail, successUpdate, successInvalid or fail. Those callbacks fill the
 * form, the goods list and the totals, or show messages. The right title button toggles an edit
 * mode, and leaving that mode sends the typed contact data plus the region names and ids held in
 * fields. The region can come from the server record, the area picker dialog or the address book
 * screen, and the invalidate button validates the form and asks for confirmation first.
 */
package com.misalix.function.shops.manager.panic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.misalix.base.BaseActivity;
import com.misalix.function.my.ShopAddressAct;
import com.misalix.model.AddressModel;
import com.misalix.model.req.AllocateUpdateAddressModel;
import com.misalix.model.resp.AllocatedGoodsDetail;
import com.misalix.net.imp.shops.manage.panic.multiple.AllocatedAddrContract;
import com.misalix.net.imp.shops.manage.panic.multiple.AllocatedAddrPresenter;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.GlideUtils;
import com.misalix.utils.InputLimitFilter;
import com.misalix.utils.NetworkUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.SoftKeyBoardListener;
import com.misalix.widget.dialog.CommonDialog;
import com.misalix.widget.dialog.SelectAddressDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 已分配收货信息
 */
public class AllocatedAddressDetail extends BaseActivity implements View.OnFocusChangeListener, AllocatedAddrContract.IView {

    @BindView(R.id.tv_address_title)
    TextView tvAddressTitle;
    @BindView(R.id.tv_select_address)
    TextView tvSelectAddress;
    @BindView(R.id.layout)
    RelativeLayout layout;
    @BindView(R.id.iv_clear_name)
    ImageView ivClearName;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.iv_clear_phone)
    ImageView ivClearPhone;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.et_detailed_address)
    EditText etDetailedAddress;
    @BindView(R.id.iv_clear_add)
    ImageView ivClearAdd;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.tv_goods_money_freight)
    TextView tvGoodsMoneyFreight;
    private Unbinder mUnbinder;
    /**
     * Created in onCreate, so the click handlers and the right button rely on onCreate having run.
     */
    private AllocatedAddrPresenter allocatedAddrPresenter;
    /**
     * Stays 0 when the intent has no extras, and that 0 is still sent to the presenter.
     */
    private long applySubId;
    /**
     * Starts false, which matches the change_address label set in onCreate. Each right-button tap
     * flips it.
     */
    private boolean isEditing;
    /**
     * The region names and ids are kept apart from tvArea, which only shows the joined names. The
     * update request reads these six fields, so each source of a region sets all six together.
     */
    private String mProvince, mCity, mArea;
    private long mProvinceId, mCityId, mAreaId;
    /**
     * This one flag is shared by all three inputs and holds the latest focus change. The text
     * watchers check each field's own focus to decide whether clear icons may show.
     */
    private boolean hasFocused;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allocated_address_detail);
        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.detail);
        setRightText(R.string.change_address);

        // The watchers are installed before any data arrives. Text later set by successDetail
        // passes through them, and they keep the clear icons hidden because the fields lack focus
        // then.
        initWidget();

        if (getIntent() != null && getIntent().getExtras() != null) {
            applySubId = getIntent().getExtras().getLong("applySubId");
        }

        allocatedAddrPresenter = new AllocatedAddrPresenter(this);

        // Without a network nothing is requested and no loading dialog appears, so the form stays
        // empty.
        if (NetworkUtils.isNetwork(AllocatedAddressDetail.this)) {
            showLoadingDialog();
            allocatedAddrPresenter.allocatedGoodsDetail(applySubId);
        }
    }

    @Override
    protected void rightTextOnClick() {
        super.rightTextOnClick();
        // The flag flips first so the label and the enabled state reflect the new mode. An update
        // is sent only on the tap that leaves edit mode.
        isEditing = !isEditing;
        setRightText(isEditing ? R.string.finish : R.string.change_address);
        resetAddress(isEditing);
        if (!isEditing) {
            // When DoubleClickUtils.check returns true, the mode has already flipped back but no
            // request goes out.
            if (!DoubleClickUtils.check()) {
                // Name, phone and detail are read as typed. The region comes from the six fields,
                // not from tvArea's text.
                allocatedAddrPresenter.allocateUpdateAddress(new AllocateUpdateAddressModel(applySubId, etName.getText().toString(), etPhone.getText().toString(),
                        mProvince, mProvinceId, mCity, mCityId, mArea, mAreaId, etDetailedAddress.getText().toString()));
            }
        }
    }

    private void initWidget() {

        InputLimitFilter.inputLimitFilter(etName, 0);
        InputLimitFilter.inputLimitFilter(etPhone, 11);
        InputLimitFilter.inputLimitFilter(etDetailedAddress, 120);

        // All three inputs share this activity's onFocusChange, which tells them apart by view id.
        etName.setOnFocusChangeListener(this);
        etPhone.setOnFocusChangeListener(this);
        etDetailedAddress.setOnFocusChangeListener(this);

        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A clear icon shows only while its field has focus and holds text. For example,
                // typing one character into the focused name field shows ivClearName, and deleting
                // it hides the icon again.
                if (etName.hasFocus()) {
                    if (s.length() > 0) {
                        ivClearName.setVisibility(View.VISIBLE);
                    } else {
                        ivClearName.setVisibility(View.INVISIBLE);
                    }
                } else {
                    ivClearName.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the name watcher, for the phone field and ivClearPhone.
                if (etPhone.hasFocus()) {
                    if (s.length() > 0) {
                        ivClearPhone.setVisibility(View.VISIBLE);
                    } else {
                        ivClearPhone.setVisibility(View.INVISIBLE);
                    }
                } else {
                    ivClearPhone.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etDetailedAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule, for the detailed address and ivClearAdd.
                if (etDetailedAddress.hasFocus()) {
                    if (s.length() > 0) {
                        ivClearAdd.setVisibility(View.VISIBLE);
                    } else {
                        ivClearAdd.setVisibility(View.INVISIBLE);
                    }
                } else {
                    ivClearAdd.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * One handler serves the three clear icons, the area picker, the address book link and the
     * invalidate button, and it dispatches by view id.
     */
    @OnClick({R.id.iv_clear_name, R.id.iv_clear_phone, R.id.tv_area, R.id.iv_clear_add, R.id.tv_invalid, R.id.tv_select_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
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
                // Hides the soft keyboard first, then opens the region picker with an empty
                // starting list.
                SoftKeyBoardListener.hideInput(AllocatedAddressDetail.this);
                new SelectAddressDialog.Builder(AllocatedAddressDetail.this)
                        .setData(new ArrayList<>())
                        .setSelect((dialog, province, city, area) -> {
                            // All six region fields are set from the chosen entries, so the next
                            // update sends a matching set. tvArea joins the three names with no
                            // separator: names A, B and C show as ABC.
                            mProvinceId = province.getId();
                            mCityId = city.getId();
                            mAreaId = area.getId();
                            mProvince = province.getLocationName();
                            mCity = city.getLocationName();
                            mArea = area.getLocationName();
                            tvArea.setText(String.format("%s%s%s", mProvince, mCity, mArea));
                            dialog.dismiss();
                        }).setClose((dialog, which) -> dialog.dismiss()).show();
                break;
            case R.id.tv_select_address:
                Bundle bundle = new Bundle();
                bundle.putBoolean("clickToClose", true);
                // Request code 1001 must match onActivityResult, which also requires result code
                // 1001 before it reads the returned address.
                goToActivityForResult(ShopAddressAct.class, bundle, 1001);
                break;
            case R.id.tv_invalid:
                // The checks run in order and stop at the first failure: name, phone, area text,
                // then detail.
                if (etName.getText().toString().length() == 0) {
                    ToastUtils.showShortToast("姓名不能空");
                } else if (etPhone.getText().toString().length() == 0) {
                    ToastUtils.showShortToast("手机号不能空");
                } else if (tvArea.getText().toString().length() == 0) {
                    ToastUtils.showShortToast("地区不能空");
                } else if (etDetailedAddress.getText().toString().length() <= 5) {
                    ToastUtils.showShortToast("详细地址不能少于5个字不能空");
                } else {
                    // Invalidation runs only from the dialog's positive button. The dialog is
                    // dismissed before the request is sent.
                    new CommonDialog.Builder(AllocatedAddressDetail.this)
                            .setType(7)
                            .setMessageStr("商品重新分配，地址重新填写，\n是否确认", "我在想想", "确认作废")
                            .setPositiveButton((dialog, which) -> {
                                dialog.dismiss();
                                allocatedAddrPresenter.allocateInvalid(applySubId);
                            }).show();
                }
                break;
        }
    }

    /**
     * Each case first hides its field's icon. When the field gains focus, it registers the
     * keyboard layout listener for that field and shows the icon only if the field has text.
     * Losing focus therefore always leaves the icon hidden. Any exception is printed and the focus
     * change goes on.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        hasFocused = hasFocus;
        try {
            switch (view.getId()) {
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
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles only the address book result, when both codes are 1001 and data is present. A
     * missing returnData leaves the form untouched.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == 1001 && data != null) {
            AddressModel model = (AddressModel) data.getSerializableExtra("returnData");
            if (model == null) return;
            // The address codes fill the same id fields the update request reads, so a picked
            // address replaces the whole region, not just its text.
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

        }
    }

    /**
     * The goods total sums num × price per sku, and freight is summed per sku without being
     * multiplied by num. For example, skus (num 2, price 10.0, freight 5) and (num 1, price 3.5,
     * freight 0) give ¥23.50 goods, ¥5.00 freight and ¥28.50 total. An empty list gives ¥0.00
     * everywhere.
     */
    private void checkPrice(List<AllocatedGoodsDetail.SkusBean> skus) {
        double sum = 0, freightSum = 0;
        for (AllocatedGoodsDetail.SkusBean skusBean : skus) {
            sum += (skusBean.getNum() * skusBean.getPrice());
            freightSum += skusBean.getFreightPrice();
        }
        // The pattern groups thousands and always prints two decimals, so 1234.5 shows as
        // ¥1,234.50.
        tvTotalMoney.setText(new DecimalFormat("¥#,##0.00").format(sum + freightSum));
        tvGoodsMoneyFreight.setText(String.format("商品总价:%s  运费:%s",
                new DecimalFormat("¥#,##0.00").format(sum), new DecimalFormat("¥#,##0.00").format(freightSum)));
    }

    /**
     * Switches the form between view and edit mode. The address book link shows and the inputs and
     * area picker are enabled only while editing. All clear icons are hidden on every switch.
     */
    private void resetAddress(boolean isEditing) {
        tvAddressTitle.setText(isEditing ? R.string.input_shop_address : R.string.shop_address);
        tvSelectAddress.setVisibility(isEditing ? View.VISIBLE : View.GONE);
        etName.setEnabled(isEditing);
        etPhone.setEnabled(isEditing);
        etDetailedAddress.setEnabled(isEditing);
        tvArea.setEnabled(isEditing);

        ivClearName.setVisibility(View.INVISIBLE);
        ivClearPhone.setVisibility(View.INVISIBLE);
        ivClearAdd.setVisibility(View.INVISIBLE);
    }

    @Override
    public void successDetail(AllocatedGoodsDetail model) {
        // The loading dialog is dismissed first. A null model leaves the form empty.
        dismissLoadingDialog();
        if (model != null) {
            // The region fields are loaded from the record, so an update made without touching the
            // area still sends the stored region.
            mProvinceId = model.getProvinceId();
            mCityId = model.getCityId();
            mAreaId = model.getAreaId();
            mProvince = model.getProvinceName();
            mCity = model.getCityName();
            mArea = model.getAreaName();

            etName.setText(model.getName());
            etPhone.setText(model.getPhone());
            tvArea.setText(String.format("%s%s%s", mProvince, mCity, mArea));
            etDetailedAddress.setText(model.getAddress());
            // The list and the totals are built only when skus are present.
            if (model.getSkus() != null) {
                checkPrice(model.getSkus());
                // Vertical scrolling is turned off on the list itself.
                rvContent.setLayoutManager(new LinearLayoutManager(AllocatedAddressDetail.this, LinearLayoutManager.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                rvContent.setAdapter(new CommonRecycleviewAdapter<AllocatedGoodsDetail.SkusBean>(model.getSkus(),
                        AllocatedAddressDetail.this, R.layout.item_allocated_goods_detail) {
                    @Override
                    protected void onBindView(RecycleViewHolder holder, int position) {
                        View viewLine = holder.getView(R.id.view_line);
                        ImageView ivGoodsIcon = holder.getView(R.id.iv_picture);
                        TextView tvTitle = holder.getView(R.id.tv_title);
                        TextView tvPrice = holder.getView(R.id.tv_price);
                        TextView tvNum = holder.getView(R.id.tv_num);

                        // Only the row at the last position hides its divider line. Rows read the
                        // model's sku list by position.
                        if (position == model.getSkus().size() - 1) {
                            viewLine.setVisibility(View.GONE);
                        }
                        GlideUtils.showImageView(AllocatedAddressDetail.this, model.getSkus().get(position).getGoodsImg(),
                                ivGoodsIcon, 0, RoundedCornersTransformation.CornerType.ALL);
                        tvTitle.setText(model.getSkus().get(position).getGoodsName());
                        tvPrice.setText(new DecimalFormat("¥#,##0.00").format(model.getSkus().get(position).getPrice()));
                        // The quantity shows as x followed by the count, e.g. x 3.
                        tvNum.setText(String.format("x %s", model.getSkus().get(position).getNum()));
                    }
                });
            }
        }
    }

    @Override
    public void successUpdate(String str) {
        // Result code 1111 tells the calling screen the record changed. The screen stays open
        // after an update.
        setResult(1111);
        ToastUtils.showShortToast(str);
    }

    @Override
    public void successInvalid(String str) {
        // The same result code is set, and the screen then closes through backOnClick.
        setResult(1111);
        ToastUtils.showShortToast(str);
        backOnClick();
    }

    @Override
    public void fail(String error) {
        // Dismisses the loading dialog for any failed call, then shows the error text.
        dismissLoadingDialog();
        ToastUtils.showShortToast(error);
    }

    /**
     * Gives the presenter this activity as its Context.
     */
    @Override
    public Context getContext() {
        return AllocatedAddressDetail.this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view bindings once onCreate has reached the bind call.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
