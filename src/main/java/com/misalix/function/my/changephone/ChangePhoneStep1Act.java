/*
 * The number comes from the stored user info, or from the number saved at login if that is
 * missing, and is shown masked. The send button and the countdown share isRunning, so only one
 * code request or countdown runs at a time. The next button opens only for a 6-character code,
 * which is checked with the same number and type 13.
 */
package com.misalix.function.my.changephone;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.misalix.R;
import com.misalix.base.BaseActivity;
import com.misalix.model.NewUserInfoModel;
import com.misalix.net.imp.php.sign.SignCheckContract;
import com.misalix.net.imp.php.sign.SignCheckPresenter;
import com.misalix.utils.GetColorUtil;
import com.misalix.utils.SpfUtils;
import com.misalix.utils.StringUtils;
import com.misalix.utils.ToastUtils;

/**
 * 修改手机第一步: proves the present number with an SMS code. The check's answer ("option") goes
 * with the number to ChangePhoneStep2Act, where the new number is set (it closes this screen when
 * done). A user whose old number no longer receives codes goes to NewPhoneVerifyAct instead.
 */
public class ChangePhoneStep1Act extends BaseActivity implements SignCheckContract.IView {

    /** The SMS type of a phone change, as ChangePhoneStep2Act sends it. */
    private static final int CODE_TYPE = 13;

    private TextView tvGetCode;
    private EditText etCode;
    private TextView tvNext;
    private SignCheckPresenter mSignCheckPresenter;
    private String phoneNum;
    private boolean isRunning = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone_step1);
        setTitle(R.string.change_phone_title);
        TextView tvOldPhone = findViewById(R.id.tv_old_phone);
        tvGetCode = findViewById(R.id.tv_get_code);
        etCode = findViewById(R.id.et_code);
        tvNext = findViewById(R.id.tv_next);

        NewUserInfoModel userInfo = SpfUtils.getUserInfoModel(this);
        // The profile's mobile is used when it is present and non-blank; otherwise the saved login
        // number is used, and that may itself be null.
        phoneNum = userInfo != null && !StringUtils.isBlank(userInfo.getmMobile()) ? userInfo.getmMobile() : SpfUtils.getUserPhone(this);
        if (phoneNum != null && phoneNum.length() > 7) {
            // For "13812345678" this shows "138****5678": three digits, four stars, then
            // everything from index 7. A number of 7 characters or fewer is shown unmasked, and a
            // null number shows as empty text.
            tvOldPhone.setText(String.format("%s****%s", phoneNum.substring(0, 3), phoneNum.substring(7)));
        } else {
            tvOldPhone.setText(phoneNum);
        }
        mSignCheckPresenter = new SignCheckPresenter(this);

        tvNext.setEnabled(false);
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Exactly 6 characters enable next; both 5 and 7 disable it.
                tvNext.setEnabled(s.length() == 6);
            }
        });
        tvGetCode.setOnClickListener(v -> {
            // Nothing is sent while a request or the countdown is running, or when no number is
            // known.
            if (!isRunning && !StringUtils.isBlank(phoneNum)) {
                isRunning = true;
                mSignCheckPresenter.sendCode(phoneNum, CODE_TYPE);
            }
        });
        // The check uses the same number and type as the send, with the type passed as text.
        tvNext.setOnClickListener(v -> mSignCheckPresenter.verifyCode(etCode.getText().toString(), phoneNum, String.valueOf(CODE_TYPE)));
        findViewById(R.id.tv_phone_unavailable).setOnClickListener(v -> goToActivity(NewPhoneVerifyAct.class));
    }

    @Override
    public void successSend(int code) {
        // A non-200 answer frees the button at once; a 200 keeps it blocked until onFinish.
        if (code == 200) {
            timer.start();
            tvGetCode.setTextColor(GetColorUtil.getColor(this, R.color.black_4D));
        } else {
            isRunning = false;
        }
    }

    @Override
    public void failSend(String msg) {
        isRunning = false;
        ToastUtils.showShortCenterToast(msg);
    }

    @Override
    public void successVerify(String result) {
        Bundle bundle = new Bundle();
        bundle.putString("phoneNum", phoneNum);
        bundle.putString("option", result);
        goToActivity(ChangePhoneStep2Act.class, bundle);
    }

    /**
     * Same 60050 ms countdown as the bind screen: it shows "60s" first, then reopens and recolours
     * the button in onFinish.
     */
    private final CountDownTimer timer = new CountDownTimer(60050, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvGetCode.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            isRunning = false;
            tvGetCode.setText(R.string.get_again);
            tvGetCode.setTextColor(GetColorUtil.getColor(ChangePhoneStep1Act.this, R.color.clo_DD8675));
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching views after the activity is
        // destroyed.
        timer.cancel();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
