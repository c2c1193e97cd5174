/*
 * Two requests share the screen: PhpSendCodePresenter sends the SMS code and answers through
 * successSend or fail, and LoginPresenter takes the number, code and bindId and answers through
 * success or failLogin. isRunning is shared by the send button, successSend, fail and the
 * countdown, so only one code request or countdown is active at a time. The confirm button is
 * enabled only while both fields hold text.
 */
package com.misalix.function.login;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.misalix.R;
import com.misalix.base.BaseActivity;
import com.misalix.function.MainActivity;
import com.misalix.function.sign.SignAct;
import com.misalix.model.TokenModel;
import com.misalix.model.req.LoginInReqModel;
import com.misalix.net.imp.login.ILoginView;
import com.misalix.net.imp.login.LoginPresenter;
import com.misalix.net.imp.php.common.PhpSendCodeContract;
import com.misalix.net.imp.php.common.PhpSendCodePresenter;
import com.misalix.utils.GetColorUtil;
import com.misalix.utils.PhoneUtils;
import com.misalix.utils.SpfUtils;
import com.misalix.utils.StringUtils;
import com.misalix.utils.ToastUtils;

/**
 * 绑定手机号：WeChat has authorised a user that no account knows yet (WXEntryActivity passes
 * "bindId" and "orpType"). The user proves a phone number with an SMS code; the login then binds
 * the WeChat id to that account. A number with no account (code 100214) goes on to sign-up.
 */
public class WeChatBindAct extends BaseActivity implements PhpSendCodeContract.IView, ILoginView {

    private EditText etPhone;
    private EditText etCode;
    private TextView tvGetCode;
    private TextView tvSure;

    private PhpSendCodePresenter mSendCodePresenter;
    private LoginPresenter mLoginPresenter;
    /**
     * Both stay null and 0 when the intent has no extras; bindId goes with the login and, for a
     * number with no account, on to SignAct together with orpType.
     */
    private String bindId;
    private int orpType;
    private boolean isRunning = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat_bind);
        setTitle(R.string.wechat_bind_title);
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        tvGetCode = findViewById(R.id.tv_get_code);
        tvSure = findViewById(R.id.tv_sure);
        if (getIntent() != null && getIntent().getExtras() != null) {
            bindId = getIntent().getExtras().getString("bindId");
            orpType = getIntent().getExtras().getInt("orpType", 0);
        }
        mSendCodePresenter = new PhpSendCodePresenter(this);
        mLoginPresenter = new LoginPresenter(this);

        // One watcher sits on both fields, so a change to either re-evaluates the confirm button
        // from both texts.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                tvSure.setEnabled(!StringUtils.isBlank(etPhone.getText().toString()) && !StringUtils.isBlank(etCode.getText().toString()));
            }
        };
        etPhone.addTextChangedListener(watcher);
        etCode.addTextChangedListener(watcher);
        tvSure.setEnabled(false);

        tvGetCode.setOnClickListener(v -> {
            if (!PhoneUtils.isCorrectPhoneNumber(phone())) {
                ToastUtils.showShortCenterToast("请输入11位手机号码");
                return;
            }
            // Blocks a second send while a request is pending or the countdown is running.
            if (!isRunning) {
                isRunning = true;
                // Scene 3 is the login code, as CodeLoginAct sends it.
                mSendCodePresenter.sendCode(phone(), 3);
            }
        });
        tvSure.setOnClickListener(v -> {
            LoginInReqModel model = new LoginInReqModel();
            model.setUsername(phone());
            // As in CodeLoginAct, the SMS code travels in the password field.
            model.setPassword(etCode.getText().toString());
            model.setBindId(bindId);
            model.setThirdType(1);
            model.setLoginType(1);
            mLoginPresenter.loginIn(model);
        });
    }

    private String phone() {
        return etPhone.getText().toString().replaceAll(" ", "");
    }

    @Override
    public void successSend(int code) {
        // Cleared first so any answer other than 200 lets the user try again; a 200 sets it back,
        // starts the countdown and greys the button.
        isRunning = false;
        if (code == 200) {
            isRunning = true;
            timer.start();
            tvGetCode.setTextColor(GetColorUtil.getColor(this, R.color.black_4D));
        }
    }

    @Override
    public void successVerify(String code, String message) {
    }

    @Override
    public void fail(String error) {
        isRunning = false;
        ToastUtils.showShortCenterToast(error);
    }

    @Override
    public void success(int code, TokenModel tokenModel) {
        // A 200 saves the bare number for the next login, as LoginAct does, and opens
        // MainActivity; codes other than 200 and 100214 leave the screen unchanged.
        if (code == 200) {
            SpfUtils.putUserPhone(this, phone());
            goToActivity(MainActivity.class);
            finish();
        } else if (code == 100214) {
            // LoginPresenter shows no message for this code: the number has no account yet, so the
            // sign-up continues with the number and the WeChat id.
            Bundle bundle = new Bundle();
            bundle.putString("jumpPhone", phone());
            bundle.putString("jumpCountry", "86");
            bundle.putString("bindId", bindId);
            bundle.putBoolean("jumpToSignStep2", true);
            bundle.putInt("orpType", orpType);
            goToActivity(SignAct.class, bundle);
            finish();
        }
    }

    @Override
    public void failLogin(String message) {
        ToastUtils.showShortCenterToast(message);
    }

    /**
     * 60050 ms with 1-second ticks: the first tick shows "60s", and the extra 50 ms keeps the
     * integer division from losing a whole second when a tick arrives slightly late. onFinish
     * reopens the button.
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
            tvGetCode.setTextColor(GetColorUtil.getColor(WeChatBindAct.this, R.color.clo_DD8675));
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from reaching the views after the screen is gone.
        timer.cancel();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
