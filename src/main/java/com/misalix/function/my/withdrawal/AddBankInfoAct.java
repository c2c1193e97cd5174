/*
 * Screen where the user enters a bank card to bind: the card number is typed or scanned, the bank
 * is chosen on another screen, and the cardholder name and ID number are filled from the server.
 * onCreate binds the views, creates a BindPresenter and asks it for withdrawal info, whose reply
 * arrives in successInfo. Two text watchers insert grouping spaces as the user types and re-run
 * checkAll, which enables the next-step button only when all five fields are non-blank. Next step
 * fills reqModel and calls bindCardApply; on success the verification screen opens with request
 * 1003, and its result is passed back to this screen's caller.
 */
package com.misalix.function.my.withdrawal;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.misalix.R;
import com.misalix.base.BaseActivity;
import com.misalix.model.req.BindCardApplyRespModel;
import com.misalix.model.resp.WithdrawInfoRespModel;
import com.misalix.net.imp.my.wallet.bind.BindContract;
import com.misalix.net.imp.my.wallet.bind.BindPresenter;
import com.misalix.utils.InputLimitFilter;
import com.misalix.utils.PhoneUtils;
import com.misalix.utils.SpfUtils;
import com.misalix.utils.StringUtils;
import com.misalix.utils.ToastUtils;

/**
 * 类描述：添加银行卡，输入卡信息
 */

public class AddBankInfoAct extends BaseActivity implements BindContract.IView {

    @BindView(R.id.et_bank_code)
    EditText etBankCode;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.tv_cardholder)
    TextView tvCardholder;
    @BindView(R.id.tv_identity_number)
    TextView tvIdentityNumber;
    @BindView(R.id.et_mobile_phone)
    EditText etMobilePhone;
    @BindView(R.id.layout_more_info)
    ConstraintLayout layoutMoreInfo;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;
    @BindView(R.id.iv_clear1)
    ImageView ivClear1;
    @BindView(R.id.iv_clear2)
    ImageView ivClear2;
    /**
     * Set in onCreate and released in onDestroy.
     */
    private Unbinder mUnbinder;
    private BindPresenter bindPresenter;
    /**
     * Request body reused across next-step presses. Each press overwrites the mobile, bank code,
     * bank name and card number before sending, and the same object is handed to the verification
     * screen.
     */
    private BindCardApplyRespModel reqModel;
    /**
     * bankName and bankCode are filled only from the bank-selection result (request 1001), so they
     * stay null until a bank has been chosen.
     */
    private String bankName;
    private String bankCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_info);
        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.input_bank_card_info);
        reqModel=new BindCardApplyRespModel();
        bindPresenter=new BindPresenter(this);
        // Requested before initWidget. The reply fills the cardholder and ID number, which
        // checkAll needs before the button can enable.
        bindPresenter.withdrawInfo();
        //初始化控件
        initWidget();
    }

    @OnClick({R.id.iv_bank_take, R.id.iv_clear1, R.id.iv_clear2, R.id.tv_bank, R.id.tv_next_step})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_bank_take:
                // Camera access is asked for on each tap. The scanner opens with request 1002 only
                // when access is granted, and a denial does nothing.
                new RxPermissions(this)
                        .requestEach(Manifest.permission.CAMERA)
                        .subscribe(permission -> {
                            if (permission.granted) {
                                goToActivityForResult(ScanningBankCardAct.class, 1002);
                            }
                        });
                break;
            case R.id.tv_bank:
                //选择银行
                goToActivityForResult(SelectBankAct.class, 1001);
                break;
            case R.id.iv_clear1:
                //清空表单
                etBankCode.setText("");
                tvBank.setText("");
                ivClear1.setVisibility(View.GONE);
                break;
            case R.id.iv_clear2:
                //清空表单
                etMobilePhone.setText("");
                ivClear2.setVisibility(View.GONE);
                break;
            case R.id.tv_next_step:
                //下一步，验证 手机号
                //判断手机号码是否正确
                if (!PhoneUtils.isCorrectPhoneNumber(etMobilePhone.getText().toString().replaceAll(" ",""))) {
                    ToastUtils.showShortCenterToast("请输入11位手机号码");
                    return;
                }
                reqModel.setMobile(etMobilePhone.getText().toString().replaceAll(" ",""));
                // bankCode and bankName come from the bank-selection result, and the card number
                // is sent without its grouping spaces.
                reqModel.setBankSupperNo(bankCode);
                reqModel.setBankName(bankName);
                reqModel.setBankCardNo(etBankCode.getText().toString().replaceAll(" ",""));
                // The reply arrives in successApply or fail.
                bindPresenter.bindCardApply(reqModel);
                break;
            default:
                break;
        }
    }

    private void initWidget() {
        // The limits of 23 and 13 fit the spaced formats the watchers produce: 19 card digits with
        // 4 spaces, and a 3-4-4 phone number with 2 spaces.
        InputLimitFilter.inputLimitFilter(etBankCode, 23);
        InputLimitFilter.inputLimitFilter(etMobilePhone, 13);
        //编辑框的焦点改变
        etBankCode.setOnFocusChangeListener((view, hasFocus) -> {
            try {
                if (hasFocus && etBankCode.getText().toString().length() > 0) {
                    ivClear1.setVisibility(View.VISIBLE);
                } else {
                    ivClear1.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        //编辑框的焦点改变
        etMobilePhone.setOnFocusChangeListener((view, hasFocus) -> {
            try {
                if (hasFocus && etMobilePhone.getText().toString().length() > 0) {
                    ivClear2.setVisibility(View.VISIBLE);
                } else {
                    ivClear2.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        //编辑框的内容改变的监听
        etBankCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s,
                                          int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s,
                                      int start, int before, int count) {

                int textLength = s.toString().length();

                // count is how many characters were just inserted: 0 for a deletion, 1 for a
                // single typed character. A length that is a multiple of 5 falls on a space
                // position between groups of four. Deleting '5' from '1234 5' leaves '1234 '
                // (length 5), which is trimmed to '1234'. Typing '5' after '1234' gives '12345',
                // which becomes '1234 5'. The nested setText reports the whole new length as
                // count, so neither branch runs again.
                if (count == 0) {
                    if (textLength > 0 && textLength % 5 == 0) {
                        etBankCode.setText(s.subSequence(0, textLength - 1));
                    }
                }
                if (count == 1) {
                    if (textLength > 0 && textLength % 5 == 0) {

                        String text1 = s
                                .subSequence(0, textLength - 1).toString();
                        String text2 = s
                                .subSequence(textLength - 1, textLength).toString();

                        etBankCode.setText(String.format("%s %s", text1, text2));
                    }
                }

                //判断清空按钮是否显示
                if (s.length() > 0) {
                    ivClear1.setVisibility(View.VISIBLE);
                    //展示银行信息
                    if(tvBank.getText().toString().length()>0){
                        // The extra info block appears only once both the card number and the bank
                        // are set; nothing here hides it again.
                        layoutMoreInfo.setVisibility(View.VISIBLE);
                    }
                } else {
                    // An empty card number also clears the chosen bank, so a bank must be picked
                    // again.
                    tvBank.setText("");
                    ivClear1.setVisibility(View.GONE);
                }
            }

            // Runs after every edit, including the nested one from setText, keeping the cursor at
            // the end and refreshing the button state.
            @Override
            public void afterTextChanged(Editable s) {
                //光标挪到最后
                etBankCode.setSelection(etBankCode.getText().toString().length());
                //判断按钮是否可以点击
                tvNextStep.setEnabled(checkAll());
            }
        });
        //预留手机号
        etMobilePhone.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s,
                                          int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s,
                                      int start, int before, int count) {

                int textLength = s.toString().length();

                // Spaces go after the 3rd and 7th digits, at lengths 4 and 9, giving a 3-4-4
                // layout. Deleting back to '138 ' (length 4) trims it to '138'. Typing a fourth
                // digit into '1381' gives '138 1', and a ninth character in '138 12345' gives '138
                // 1234 5'. The reinsertion via setText reports the whole length as count, so it
                // does not loop.
                if (count == 0) {
                    if (textLength == 4) {
                        etMobilePhone.setText(s.subSequence(0, 3));
                    }
                    if (textLength == 9) {
                        etMobilePhone.setText(s.subSequence(0, 8));
                    }
                }
                if (count == 1) {
                    if (textLength == 4) {

                        String text1 = s
                                .subSequence(0, 3).toString();
                        String text2 = s
                                .subSequence(3, textLength).toString();

                        etMobilePhone.setText(String.format("%s %s", text1, text2));
                    }
                    if (textLength == 9) {

                        String text1 = s
                                .subSequence(0, 8).toString();
                        String text2 = s
                                .subSequence(8, textLength).toString();

                        etMobilePhone.setText(String.format("%s %s", text1, text2));
                    }
                }

                //判断清空按钮是否显示
                if (s.length() > 0) {
                    ivClear2.setVisibility(View.VISIBLE);
                } else {
                    ivClear2.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                //光标挪到最后
                etMobilePhone.setSelection(etMobilePhone.getText().toString().length());
                //判断按钮是否可以点击
                tvNextStep.setEnabled(checkAll());
            }
        });
    }

    /**
     * Blank card, bank, cardholder, ID or phone keeps the button disabled. In this class the
     * cardholder and ID are set only by successInfo.
     */
    private boolean checkAll() {
        return !StringUtils.isBlank(etBankCode.getText().toString())//银行卡号
                && !StringUtils.isBlank(tvBank.getText().toString())//开户行
                && !StringUtils.isBlank(tvCardholder.getText().toString())//持卡人
                && !StringUtils.isBlank(tvIdentityNumber.getText().toString())//身份证号
                && !StringUtils.isBlank(etMobilePhone.getText().toString());//预留手机号
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results 1001 and 1002 are handled only when the returned Intent is non-null and the
        // result code equals the request code.
        if (null != data) {
            if (requestCode == 1001 && resultCode == 1001) {
                // From the bank picker: stores the name and code for the next-step request and
                // shows the name.
                bankName = data.getStringExtra("returnName");
                bankCode = data.getStringExtra("returnCode");

                tvBank.setText(String.format("%s", bankName));
                if(etBankCode.getText().toString().length()>0){
                    if(tvBank.getText().toString().length()>0){
                        layoutMoreInfo.setVisibility(View.VISIBLE);
                    }
                }
                tvNextStep.setEnabled(checkAll());
            }
            if (requestCode == 1002 && resultCode == 1002) {
                data.getStringExtra("bankCardName");
                String bankCardNum = data.getStringExtra("bankCardNum");

                // Groups the scanned number in fours. At every fourth index the last four digits
                // and a space are appended. Other digits wait in cacheText, which is reset at each
                // full group, and the leftover is appended at the end. For '1234567890123456789'
                // this yields '1234 5678 9012 3456 789', and a 16-digit number ends with a
                // trailing space.
                StringBuilder superText = new StringBuilder();
                StringBuilder cacheText = new StringBuilder();
                // 银行卡，每四个数字一个空格
                for (int i = 1; i <= bankCardNum.length(); i++) {
                    if (i % 4 == 0) {
                        cacheText = new StringBuilder();
                        superText.append(String.format("%s ", bankCardNum
                                .subSequence(i - 4, i).toString()));
                    } else {
                        cacheText.append(bankCardNum.charAt(i - 1));
                    }
                }
                superText.append(cacheText);

                etBankCode.setText(superText.toString());
                // setText reports the whole length as inserted, so the watcher skips its
                // reformatting branches but makes the clear icon visible; this line hides it
                // again.
                ivClear1.setVisibility(View.GONE);
                tvNextStep.setEnabled(checkAll());
                if(etBankCode.getText().toString().length()>0){
                    if(tvBank.getText().toString().length()>0){
                        layoutMoreInfo.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        // From the verification screen: adds the cardholder name to its result Intent and returns
        // it with code 1003 to this screen's caller, which is the result MyBankCardAct waits for.
        if (requestCode == 1003 && resultCode == 1003) {
            if(null!=data){
                //返回
                data.putExtra("name",tvCardholder.getText().toString());
                setResult(1003, data);
                backOnClick();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mUnbinder is null if onCreate did not reach ButterKnife.bind.
        if (null != mUnbinder) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void successCheck(int code, String msg) {

    }

    @Override
    public void successInfo(int code, WithdrawInfoRespModel respModel) {
        if(code==200){
            // When the payee name from the server is empty, the locally stored real name is shown
            // instead. Codes other than 200 leave both fields unchanged.
            tvCardholder.setText(respModel.getPayeeName().length()==0?SpfUtils.getRealName(this):respModel.getPayeeName());
            tvIdentityNumber.setText(respModel.getIdNo());
        }
    }

    @Override
    public void successApply(int code, String msg) {
        if(code==200){
            Bundle bundle=new Bundle();
            // reqModel is passed as a Serializable extra, so the verification screen gets the same
            // mobile, bank and card values that were just sent.
            bundle.putSerializable("reqModel",reqModel);
            goToActivityForResult(ReservePhoneVerifyAct.class,bundle, 1003);
        }else {
            ToastUtils.showShortCenterToast(msg);
        }
    }

    @Override
    public void fail(String msg) {
        ToastUtils.showShortCenterToast(msg);
    }

    @Override
    public Context getContext() {
        return null;
    }
}
