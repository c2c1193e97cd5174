/*
 * Screen for adding or editing a shipping address. It asks for the province list at start. In edit
 * mode it fills the form from an "addressData" extra; in add mode it asks the presenter whether
 * smart recognition is offered. Text watchers and one shared focus listener keep the clear icons
 * and the save button in step with the four inputs. The area dialog, both recognition paths and
 * the edit extra all write the same region name and code fields that save reads back. Successful
 * save and delete both set result 1001 and leave the screen.
 */
package com.misalix.function.my;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.misalix.R;
import com.misalix.base.BaseActivity;
import com.misalix.function.sign.SelectCountryAct;
import com.misalix.model.AddressModel;
import com.misalix.model.AddressSaveModel;
import com.misalix.model.SelectAddressModel;
import com.misalix.model.resp.AddressRecogniseModel;
import com.misalix.net.imp.address.delete.DeletePresenter;
import com.misalix.net.imp.address.delete.IDeleteView;
import com.misalix.net.imp.address.modify.IModifyAddressView;
import com.misalix.net.imp.address.modify.ModifyAddressPresenter;
import com.misalix.net.imp.common.province.IProvinceView;
import com.misalix.net.imp.common.province.ProvincePresenter;
import com.misalix.utils.InputLimitFilter;
import com.misalix.utils.NetworkUtils;
import com.misalix.utils.PhoneUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.SoftKeyBoardListener;
import com.misalix.widget.dialog.CommonDialog;
import com.misalix.widget.dialog.PasteAddressDialog;
import com.misalix.widget.dialog.SelectAddressDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for the province, modify and delete presenters, which call back into the
 * overloaded success methods told apart by their parameter lists, and also as the focus listener
 * for all four text fields.
 */
public class EditorShopAddressAct extends BaseActivity implements IProvinceView, IModifyAddressView, View.OnFocusChangeListener, IDeleteView {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.iv_clear_name)
    ImageView ivClearName;
    @BindView(R.id.tv_phone_more)
    TextView tvPhoneMore;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_clear_phone)
    ImageView ivClearPhone;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.iv_area_more)
    ImageView ivAreaMore;
    @BindView(R.id.et_detailed_address)
    EditText etDetailedAddress;
    @BindView(R.id.iv_clear_add)
    ImageView ivClearAdd;
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.layout_input_or_paste)
    RelativeLayout layoutInputOrPaste;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.tv_recognition)
    TextView tvRecognition;
    @BindView(R.id.et_paste_address)
    EditText etPasteAddress;
    @BindView(R.id.layout)
    RelativeLayout layout;
    private Unbinder mUnbinder;

    /**
     * Holds the flag from the most recent focus event of any of the four fields; the text watchers
     * read it to decide whether a clear icon may show.
     */
    private boolean hasFocused;
    /**
     * Default-address flag: loaded from the model in edit mode, flipped by the default icon, and
     * sent on save.
     */
    private boolean editorDefault;
    /**
     * Filled by the province callback and handed to the area dialog; it stays empty when there was
     * no network at start or the response was empty.
     */
    private List<SelectAddressModel> provinceList;
    /**
     * The region names and codes below are written by the model, the area dialog or recognition,
     * and sent together on save; in add mode they stay null and 0 until one of those runs.
     */
    private String mProvince;
    private String mCity;
    private String mArea;
    private long mProvinceCode;
    private long mCityCode;
    private long mAreaCode;
    private ModifyAddressPresenter modifyAddressPresenter;
    private ClipboardManager clipboardManager;
    /**
     * Runs the delayed clipboard read; its pending callbacks are dropped in onDestroy.
     */
    private Handler handler = new Handler();
    private DeletePresenter mDeletePresenter;
    /**
     * Null in add mode, so save sends no id; in edit mode it is the id used by both save and
     * delete.
     */
    private Integer addId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor_shop_address);
        // Views must be bound before anything below touches them.
        mUnbinder = ButterKnife.bind(this);

        ProvincePresenter provincePresenter = new ProvincePresenter(this);
        provinceList = new ArrayList<>();
        // Without network no request is made, so the area dialog later opens with an empty list.
        if (NetworkUtils.isNetwork(this)) {
            provincePresenter.getProvinceData("", 0);
        }
        modifyAddressPresenter = new ModifyAddressPresenter(this);
        mDeletePresenter = new DeletePresenter(this);

        // A non-null serializable "addressData" extra is what selects edit mode.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getSerializable("addressData") != null) {
            setTitle(R.string.modify_shop_address);
            setRightText(R.string.delete);
            AddressModel model = (AddressModel) getIntent().getExtras().getSerializable("addressData");
            addId = model.getId();
            mProvince = model.getProvinceName();
            mCity = model.getCityName();
            mArea = model.getCountyName();
            mProvinceCode = model.getProvinceCode();
            mCityCode = model.getCityCode();
            mAreaCode = model.getCountyCode();
            editorDefault = model.getDefault();
            etName.setText(model.getUsername());
            etPhone.setText(model.getPhone());
            // Names are joined with no separator, the same form the area dialog and recognition
            // use.
            tvArea.setText(model.getProvinceName() + model.getCityName() + model.getCountyName());
            etDetailedAddress.setText(model.getDetailAddr());
            // Save enablement is set directly here because the text watchers are only attached in
            // init(), so the setText calls above do not run checkBtn.
            tvSave.setEnabled(!(model.getUsername().length() == 0 || model.getPhone().length() == 0 || model.getDetailAddr().length() == 0 || tvArea.getText().toString().length() == 0));
            if (editorDefault) {
                ivDefault.setImageResource(R.mipmap.img_default_selected);
            } else {
                ivDefault.setImageResource(R.mipmap.img_default_unselected);
            }

        } else {
            setTitle(R.string.add_shop_address);
            // The answer arrives in success(boolean), which may show the paste area and read the
            // clipboard.
            modifyAddressPresenter.canSmartAddressRecognition();
        }

        // Runs after the form is filled, so the watchers and focus listener see only later edits.
        init();
    }

    @Override
    protected void rightTextOnClick() {
        super.rightTextOnClick();
        mDeletePresenter.deleteAddress(addId);
    }

    /**
     * 方法名：       init()
     * 功能描述：     初始化信息
     */
    private void init() {
        InputLimitFilter.inputLimitFilter(etName, 0);
        InputLimitFilter.inputLimitFilter(etPhone, 11);
        InputLimitFilter.inputLimitFilter(etDetailedAddress, 120);

        // One listener serves all four fields and tells them apart by view id.
        etName.setOnFocusChangeListener(this);
        etPhone.setOnFocusChangeListener(this);
        etDetailedAddress.setOnFocusChangeListener(this);
        etPasteAddress.setOnFocusChangeListener(this);

        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while a field is focused and non-empty; for example,
                // text set while focus is elsewhere leaves it hidden.
                if (hasFocused && s.length() > 0) {
                    ivClearName.setVisibility(View.VISIBLE);
                } else {
                    ivClearName.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each watcher passes its own new text plus the other two fields' current text, so
                // checkBtn always sees the whole form after any edit.
                tvSave.setEnabled(checkBtn(s.toString(), etPhone.getText().toString(), etDetailedAddress.getText().toString()));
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
                tvSave.setEnabled(checkBtn(etName.getText().toString(), s.toString(), etDetailedAddress.getText().toString()));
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
                tvSave.setEnabled(checkBtn(etName.getText().toString(), etPhone.getText().toString(), s.toString()));
            }
        });

        etPasteAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Unlike the other fields, the paste box's buttons depend only on whether it has
                // text, not on focus.
                if (s.length() > 0) {
                    tvClear.setVisibility(View.VISIBLE);
                    tvRecognition.setVisibility(View.VISIBLE);
                } else {
                    tvClear.setVisibility(View.INVISIBLE);
                    tvRecognition.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // When the detail box can scroll, the parent is told not to intercept the gesture so a
        // drag scrolls the text rather than the page; interception is allowed again on ACTION_UP.
        etDetailedAddress.setOnTouchListener((v, event) -> {
                    if (v.getId() == R.id.et_detailed_address && canVerticalScroll(etDetailedAddress)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                    // Returning false leaves the event for the EditText itself, so cursor
                    // placement and scrolling still work.
                    return false;
                }
        );
    }

    @Override
    public void success(List<SelectAddressModel> location, int code) {
        if (null != location && !location.isEmpty()) {
            provinceList.addAll(location);
        }
    }


    /**
     * Save is allowed only when name, phone, detail and the area label are all non-empty; for
     * example, name "Li", phone "138" and empty detail gives false.
     */
    private boolean checkBtn(String name, String phone, String address) {
        return name.length() > 0 && phone.length() > 0 && address.length() > 0 && tvArea.getText().length() > 0;
    }

    @OnClick({R.id.iv_area_more, R.id.tv_phone_more, R.id.iv_clear_phone, R.id.tv_area, R.id.iv_clear_add, R.id.iv_default, R.id.tv_save, R.id.tv_recognition, R.id.tv_clear, R.id.iv_clear_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_area_more:
            case R.id.tv_area:
                // The keyboard is hidden before the area dialog opens over the form.
                SoftKeyBoardListener.hideInput(this);
                SelectAddressDialog.Builder selectAddressDialogBuilder = new SelectAddressDialog.Builder(this);
                selectAddressDialogBuilder.setData(provinceList)
                        .setSelect((dialog, province, city, area) -> {
                            mProvinceCode = province.getId();
                            mCityCode = city.getId();
                            mAreaCode = area.getId();
                            mProvince = province.getLocationName();
                            mCity = city.getLocationName();
                            mArea = area.getLocationName();
                            tvArea.setText(String.format("%s%s%s", mProvince, mCity, mArea));
                            // The area label has no watcher, so save enablement must be recomputed
                            // here by hand.
                            tvSave.setEnabled(checkBtn(etName.getText().toString(), etPhone.getText().toString(), etDetailedAddress.getText().toString()));
                            dialog.dismiss();
                        })
                        .setClose((dialog, which) -> dialog.dismiss())
                        .show();
                break;

            case R.id.iv_clear_name:
                // Clearing the text also runs the watcher, which disables save because the name is
                // now empty.
                etName.setText("");
                ivClearName.setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_clear_add:
                etDetailedAddress.setText("");
                ivClearAdd.setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_clear_phone:
                etPhone.setText("");
                ivClearPhone.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_phone_more:
                // Request code 1001 is matched in onActivityResult to update the country label.
                goToActivityForResult(SelectCountryAct.class, 1001);
                break;

            case R.id.iv_default:
                // The icon is swapped based on the old value, and only then is the flag flipped.
                if (editorDefault) {
                    ivDefault.setImageResource(R.mipmap.img_default_unselected);
                } else {
                    ivDefault.setImageResource(R.mipmap.img_default_selected);
                }
                editorDefault = !editorDefault;
                break;

//          地址智能识别
            case R.id.tv_recognition:
                // Empty paste text is ignored; false marks the request as typed, so a good result
                // fills the form at once.
                if (etPasteAddress.getText().toString().length() > 0) {
                    modifyAddressPresenter.smartAddressRecognition(etPasteAddress.getText().toString(), false);
                }
                break;
            case R.id.tv_clear:
                etPasteAddress.setText("");
                tvClear.setVisibility(View.INVISIBLE);
                tvRecognition.setVisibility(View.INVISIBLE);
                break;

            case R.id.tv_save:
                // Repeats the enable rule so the click does nothing if any required field is
                // empty.
                if (!checkBtn(etName.getText().toString(), etPhone.getText().toString(), etDetailedAddress.getText().toString())) {
                    break;
                }
                // The 11-digit check runs only while the label reads the +86 form; spaces are
                // removed before checking, as they are on save, so "138 0000" is checked as
                // "1380000".
                if (tvPhoneMore.getText().toString().equals("手机+86") && !PhoneUtils.isCorrectPhoneNumber(etPhone.getText().toString().replaceAll(" ", ""))) {
                    ToastUtils.showShortCenterToast("请输入11位手机号码");
                    break;
                }
                // Details under 5 characters stop the save and show a dialog with a single
                // acknowledgement button.
                if (etDetailedAddress.getText().toString().length() < 5) {
                    new CommonDialog.Builder(this)
                            .setMessage(R.string.detail_address_dialog_info, "", "我知道了")
                            .setType(2)
                            .setPositiveButton((dialog, which) -> {
                                dialog.dismiss();
                            })
                            .show();
                    break;
                }

                // Without network the save request is never built and only a toast is shown.
                if (NetworkUtils.isNetwork(this)) {
                    AddressSaveModel addressSaveModel = new AddressSaveModel();
                    addressSaveModel.setId(addId);
                    addressSaveModel.setUsername(etName.getText().toString());
                    addressSaveModel.setPhone(etPhone.getText().toString().replaceAll(" ", ""));
                    addressSaveModel.setProvinceName(mProvince);
                    addressSaveModel.setCityName(mCity);
                    addressSaveModel.setCountyName(mArea);
                    addressSaveModel.setProvinceCode(mProvinceCode);
                    addressSaveModel.setCityCode(mCityCode);
                    addressSaveModel.setCountyCode(mAreaCode);
                    addressSaveModel.setDetailAddr(etDetailedAddress.getText().toString());
                    addressSaveModel.setDefault(editorDefault);
                    // The server's reply arrives in success(int, String).
                    modifyAddressPresenter.saveAddress(addressSaveModel);
                } else {
                    ToastUtils.showShortToast(getResources().getString(R.string.net_error));
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The label becomes "手机+" plus the returned code, so a returned "852" gives "手机+852", and
        // the +86 phone check on save no longer applies.
        if (requestCode == 1001 && data != null && data.getSerializableExtra("returnData") != null)
            tvPhoneMore.setText("手机" + "+" + data.getStringExtra("returnData"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending clipboard read so it cannot run after the screen is gone, then
        // releases the bound views.
        handler.removeCallbacksAndMessages(null);
        if (mUnbinder != null)
            mUnbinder.unbind();
    }

    @Override
    public void success(int code, String msg) {
        // Only code 200 counts as success: the message is shown, result 1001 is set for the
        // caller, and the screen leaves through backOnClick.
        if (code == 200) {
            ToastUtils.showShortCenterToast(msg);
            setResult(1001);
            backOnClick();
        }
    }

    @Override
    public void failModify(String msg) {

    }

    @Override
    public void success(boolean showTips) {
        if (showTips) {
            layoutInputOrPaste.setVisibility(View.VISIBLE);
            handler.postDelayed(() -> {
                // The clipboard manager is fetched only here, so later code that clears the
                // clipboard does so only after this read has run.
                clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                if (null != clipboardManager) {
                    ClipData clipData = clipboardManager.getPrimaryClip();
                    if (clipData != null && clipData.getItemCount() > 0) {
                        ClipData.Item item = clipData.getItemAt(0);
                        if (item != null && item.getText() != null) {
                            if (NetworkUtils.isNetwork(this))
                                modifyAddressPresenter.smartAddressRecognition(item.getText().toString(), true);
                        }
                    }
                }
            }, 1000);
        }
    }

    @Override
    public void successRecognition(boolean isFromClipboard, int code, String pasteData, AddressRecogniseModel addressRecogniseModel) {
        if (code == 200 && addressRecogniseModel != null && addressRecogniseModel.getShow()) {
            if (!isFromClipboard) {
                if (clipboardManager != null)
                    clipboardManager.setPrimaryClip(ClipData.newPlainText(null, null));
                tvClear.setVisibility(View.VISIBLE);
                tvRecognition.setVisibility(View.VISIBLE);
                // Setting these fields runs their watchers; the area label is set before the
                // detail field, so the detail watcher's checkBtn already sees the new area.
                etName.setText(addressRecogniseModel.getUsername());
                etPhone.setText(addressRecogniseModel.getPhone());
                tvArea.setText(String.format("%s%s%s", addressRecogniseModel.getProvinceName(), addressRecogniseModel.getCityName(), addressRecogniseModel.getCountyName()));

                // Removes the joined region names from the detail; with names P, C and K, a detail
                // of "PCKRoad 1" becomes "Road 1". replace removes every occurrence, not only the
                // leading one.
                if (addressRecogniseModel.getDetailAddress().startsWith(String.format("%s%s%s", addressRecogniseModel.getProvinceName(), addressRecogniseModel.getCityName(), addressRecogniseModel.getCountyName()))) {
                    etDetailedAddress.setText(addressRecogniseModel.getDetailAddress().replace(String.format("%s%s%s", addressRecogniseModel.getProvinceName(), addressRecogniseModel.getCityName(), addressRecogniseModel.getCountyName()), ""));
                } else {
                    etDetailedAddress.setText(addressRecogniseModel.getDetailAddress());
                }

                // Both the codes and the names are taken from the result, and save sends them.
                mProvince = addressRecogniseModel.getProvinceName();
                mCity = addressRecogniseModel.getCityName();
                mArea = addressRecogniseModel.getCountyName();
                mProvinceCode = addressRecogniseModel.getProvinceCode();
                mCityCode = addressRecogniseModel.getCityCode();
                mAreaCode = addressRecogniseModel.getCountyCode();

            } else {
                new PasteAddressDialog.Builder(this)
                        .setData(addressRecogniseModel)
                        .setUseButton(() -> {
                            if (clipboardManager != null)
                                clipboardManager.setPrimaryClip(ClipData.newPlainText(null, null));
                            // On the clipboard path the pasted text is also copied into the paste
                            // box, which shows its clear and recognise buttons.
                            etPasteAddress.setText(pasteData);
                            tvClear.setVisibility(View.VISIBLE);
                            tvRecognition.setVisibility(View.VISIBLE);
                            etName.setText(addressRecogniseModel.getUsername());
                            etPhone.setText(addressRecogniseModel.getPhone());
                            tvArea.setText(String.format("%s%s%s", addressRecogniseModel.getProvinceName(), addressRecogniseModel.getCityName(), addressRecogniseModel.getCountyName()));
                            if (addressRecogniseModel.getDetailAddress().startsWith(String.format("%s%s%s", addressRecogniseModel.getProvinceName(), addressRecogniseModel.getCityName(), addressRecogniseModel.getCountyName()))) {
                                etDetailedAddress.setText(addressRecogniseModel.getDetailAddress().replace(String.format("%s%s%s", addressRecogniseModel.getProvinceName(), addressRecogniseModel.getCityName(), addressRecogniseModel.getCountyName()), ""));
                            } else {
                                etDetailedAddress.setText(addressRecogniseModel.getDetailAddress());
                            }

                            // Codes and names are stored as on the typed path so that save sends
                            // the recognised region.
                            mProvinceCode = addressRecogniseModel.getProvinceCode();
                            mCityCode = addressRecogniseModel.getCityCode();
                            mAreaCode = addressRecogniseModel.getCountyCode();
                            mProvince = addressRecogniseModel.getProvinceName();
                            mCity = addressRecogniseModel.getCityName();
                            mArea = addressRecogniseModel.getCountyName();
                        })
                        .show();
            }
        }
    }

    @Override
    public void failRecognition(String msg) {

    }

    @Override
    public void fail(String errorMsg, int code) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void success(String msg) {
        ToastUtils.showShortCenterToast(msg);
        setResult(1001);
        backOnClick();
    }

    @Override
    public void failDelete(String msg) {
        // String.valueOf turns a null message into the text "null" instead of failing.
        ToastUtils.showShortCenterToast(String.valueOf(msg));
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Stored before the switch so the text watchers read the same flag as this event.
        hasFocused = hasFocus;
        try {
            switch (v.getId()) {
                case R.id.et_detailed_address:
                    // Each clear icon is first hidden, then shown again only if its field has just
                    // gained focus and holds text.
                    ivClearAdd.setVisibility(View.INVISIBLE);
                    if (hasFocus && etDetailedAddress.getText().toString().length() > 0) {
                        ivClearAdd.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.et_name:
                    ivClearName.setVisibility(View.INVISIBLE);
                    if (hasFocus && etName.getText().toString().length() > 0) {
                        ivClearName.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.et_phone:
                    ivClearPhone.setVisibility(View.INVISIBLE);
                    if (hasFocus && etPhone.getText().toString().length() > 0) {
                        ivClearPhone.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.et_paste_address:
                    if (hasFocus) {
                        // While the paste box is focused, a keyboard layout listener is kept on
                        // the root layout; it is removed on blur. Empty paste text here hides the
                        // buttons with GONE, while the watcher uses INVISIBLE.
                        SoftKeyBoardListener.addLayoutListener(layout, etPasteAddress);
                        tvClear.setVisibility(etPasteAddress.getText().toString().length() > 0 ? View.VISIBLE : View.GONE);
                        tvRecognition.setVisibility(etPasteAddress.getText().toString().length() > 0 ? View.VISIBLE : View.GONE);
                    } else {
                        SoftKeyBoardListener.removeLayoutListener(layout);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 内容可向上或向下滚动时返回 true
    private boolean canVerticalScroll(EditText editText) {
        // A direction of -1 checks upward and 1 checks downward; either one is enough to count as
        // scrollable.
        return editText.canScrollVertically(-1) || editText.canScrollVertically(1);
    }
}
