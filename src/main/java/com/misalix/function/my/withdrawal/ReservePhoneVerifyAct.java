/*
 * Verifies the phone number reserved with a bank card by SMS code. The caller passes a
 * BindCardApplyRespModel under "reqModel" and optional button text under "sureContent"; initWidget
 * reads them, shows the number in spaced groups and starts the 60-second countdown. Tapping
 * get-code resends the apply request through BindPresenter, whose successApply restarts the
 * countdown; tapping confirm sends the typed code through bindCardCheck, and successCheck with
 * code 200 returns the card number and bank name with result code 1003. The countdown timer is
 * shared by initWidget, successApply and onDestroy, which cancels and clears it.
 */
package com.misalix.function.my.withdrawal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.misalix.R;
import com.misalix.base.BaseActivity;
import com.misalix.model.req.BindCardApplyRespModel;
import com.misalix.model.req.BindCardCheckRespModel;
import com.misalix.model.resp.WithdrawInfoRespModel;
import com.misalix.net.imp.my.wallet.bind.BindContract;
import com.misalix.net.imp.my.wallet.bind.BindPresenter;
import com.misalix.utils.InputLimitFilter;
import com.misalix.utils.StringUtils;
import com.misalix.utils.ToastUtils;

/**
 * Description 预留手机号验证
 */
public class ReservePhoneVerifyAct extends BaseActivity implements
        BindContract.IView {

    @BindView(R.id.tv_reserve_phone)
    TextView tvReservePhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    private Unbinder mUnbinder;
    private BindPresenter bindPresenter;
    /**
     * Request model from the caller; reused unchanged for every resend, and the source of the
     * phone, bank name, bank code and card number fields below.
     */
    private BindCardApplyRespModel reqModel;
    private String bankName;
    private String bankCode;
    private String bankCardNo;
    private String phoneNum;
    private String sureContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reserve_phone_verify);
        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.reserve_mobile_phone_verify);
        // The presenter reports back to this activity through the BindContract.IView methods
        // below: successApply, successCheck, successInfo and fail.
        bindPresenter = new BindPresenter(this);
        initWidget();
    }

    private void initWidget() {
        //开始计时
        if (timer != null) {
            timer.start();
        }
        InputLimitFilter.inputLimitFilter(etCode, 0);
        // Precondition: the "reqModel" extra must hold a model with a non-null mobile, otherwise
        // the reads below throw.
        if (getIntent() != null && getIntent().getExtras() != null) {
            reqModel = (BindCardApplyRespModel) getIntent().getExtras().getSerializable("reqModel");
            sureContent = getIntent().getExtras().getString("sureContent");
            phoneNum = reqModel.getMobile();
            bankName = reqModel.getBankName();
            bankCode = reqModel.getBankSupperNo();
            bankCardNo = reqModel.getBankCardNo();
            // Groups the number 3-4-rest, e.g. 13812345678 becomes "138 1234 5678"; numbers of 7
            // characters or fewer are shown as given.
            if (phoneNum.length() > 7) {
                tvReservePhone.setText(String.format("%s %s %s", phoneNum.substring(0, 3),
                        phoneNum.substring(3, 7), phoneNum.substring(7)));
            } else {
                tvReservePhone.setText(phoneNum);
            }
            // Without a non-blank "sureContent" the confirm button keeps the layout's own text.
            if (!StringUtils.isBlank(sureContent)) {
                tvSure.setText(sureContent);
            }

        }
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Confirm is enabled only while the code field holds at least one character.
                tvSure.setEnabled(s.length() > 0);
            }
        });
    }

    @OnClick({R.id.tv_get_code, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                // Resends the same apply request so a new SMS code is sent; the countdown restarts
                // only after successApply reports 200.
                bindPresenter.bindCardApply(reqModel);
                break;
            case R.id.tv_sure:
                //核验短信验证码
                BindCardCheckRespModel checkReqModel = new BindCardCheckRespModel();
                checkReqModel.setMobileCode(etCode.getText().toString().trim());
                bindPresenter.bindCardCheck(checkReqModel);
                break;
        }
    }

    /**
     * 验证码倒计时
     */
    CountDownTimer timer = new CountDownTimer(60050, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvGetCode.setText(String.format("已发送%ss", millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // Re-enables the get-code button that successApply disabled and shows the retry text.
            timer.cancel();
            tvGetCode.setEnabled(true);
            tvGetCode.setText(R.string.get_again);
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        // Cancelled and nulled so no tick touches the views after unbinding; the null checks in
        // initWidget and successApply depend on this.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void successInfo(int code, WithdrawInfoRespModel data) {

    }

    @Override
    public void successCheck(int code, String msg) {
        // The server message is shown whether or not the check passed.
        ToastUtils.showShortCenterToast(msg);
        if (code == 200) {
            Intent intent = new Intent();
            intent.putExtra("bankCardNo", bankCardNo);
            intent.putExtra("bankName", bankName);
            // Result code 1003 with extras "bankCardNo" and "bankName" tells the caller the card
            // is verified.
            setResult(1003, intent);
            backOnClick();
        }
    }

    @Override
    public void successApply(int code, String msg) {
        if (code == 200) {
            if (timer != null) {
                // Disabled while counting so no further resend can be requested until onFinish
                // runs.
                tvGetCode.setEnabled(false);
                timer.start();
            }
        }
    }

    @Override
    public void fail(String msg) {
        ToastUtils.showShortCenterToast(msg);
    }

    @Override
    public Context getContext() {
        return this;
    }

}
