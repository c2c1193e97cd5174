/*
 * Runs the code-login screen: the phone field is formatted as groups of 3, 4 and the rest
 * separated by spaces, and the login button turns dark once both fields have text. Get code sends
 * the number with its spaces removed. isRunning blocks repeat sends until fail clears it or a
 * confirmed send's 60-second countdown ends. Login sends the phone and code through LoginPresenter
 * and opens MainActivity only on state 200. The country picker returns through request code 1001,
 * and WeChat authorization is offered only when that app is installed.
 */
package com.misalix.function.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.misalix.R;
import com.misalix.base.BaseActivity;
import com.misalix.function.MainActivity;
import com.misalix.function.sign.InputInviteCodeAct;
import com.misalix.function.sign.SelectCountryAct;
import com.misalix.model.TokenModel;
import com.misalix.model.req.LoginInReqModel;
import com.misalix.net.imp.login.ILoginView;
import com.misalix.net.imp.login.LoginPresenter;
import com.misalix.net.imp.php.common.PhpSendCodeContract;
import com.misalix.net.imp.php.common.PhpSendCodePresenter;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.GetColorUtil;
import com.misalix.utils.InputLimitFilter;
import com.misalix.utils.LoginUtils;
import com.misalix.utils.PhoneUtils;
import com.misalix.utils.PixelUtil;
import com.misalix.utils.SpfUtils;
import com.misalix.utils.StatusBarUtil;
import com.misalix.utils.StringUtils;
import com.misalix.utils.ToastUtils;

/**
 * 验证码登录
 */
public class CodeLoginAct extends BaseActivity implements PhpSendCodeContract.IView, ILoginView {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.rl_wechat)
    RelativeLayout rlWeChat;
    @BindView(R.id.tv_country)
    TextView tvCountry;

    private Unbinder mUnbinder;
    private PhpSendCodePresenter mSendCodePresenter;
    private LoginPresenter mLoginPresenter;

    /**
     * Created on the first WeChat tap and reused afterwards.
     */
    private IWXAPI api;

    // 判断验证码发送是否完成，防止重复点击
    private boolean isRunning = false;
    /**
     * Default dialing code, replaced by the picker result in onActivityResult and shown as "+code"
     * in tvCountry.
     */
    private String countryCode = "86";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_login);
        mUnbinder = ButterKnife.bind(this);

        // The close icon gets the status bar height as top padding and 12dp on each side.
        ivClose.setPadding(PixelUtil.dp2px(12, this), StatusBarUtil.getStatusBarHeight(this), PixelUtil.dp2px(12, this), 0);
        mSendCodePresenter = new PhpSendCodePresenter(this);
        mLoginPresenter = new LoginPresenter(this);
        if (getIntent() != null && getIntent().getExtras() != null && !StringUtils.isBlank(getIntent().getExtras().getString("userPhone"))) {
            String userPhone = getIntent().getExtras().getString("userPhone");

            // Numbers longer than seven characters are split 3-4-rest, so "12345678901" becomes
            // "123 4567 8901"; shorter ones are shown as given.
            if (userPhone.length() > 0 && userPhone.length() > 7) {
                etPhone.setText(String.format("%s %s %s", userPhone.substring(0, 3), userPhone.substring(3, 7), userPhone.substring(7)));
            } else {
                etPhone.setText(userPhone);
            }
        }

        if (!LoginUtils.isAppInstalled(this, "com.tencent.mm")) {
            rlWeChat.setVisibility(View.GONE);
        }
        init();
    }

    private void init() {
        InputLimitFilter.inputLimitFilter(etPhone, 13);
        InputLimitFilter.inputLimitFilter(etCode, 0);

        // The clear icon shows only while the field has focus and holds text.
        etPhone.setOnFocusChangeListener((view, hasFocus) -> {
            try {
                if (hasFocus && etPhone.getText().toString().length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                int length = charSequence.toString().length();
                // A deletion that leaves 4 or 9 characters means the digit after a space was
                // removed, so the trailing space goes too: "123 4" becomes "123 " and then "123".
                // The setText calls here report a count of 3 or 8, so they don't loop back into
                // these branches.
                if (count == 0) {
                    if (length == 4) {
                        etPhone.setText(charSequence.subSequence(0, 3));
                    }
                    if (length == 9) {
                        etPhone.setText(charSequence.subSequence(0, 8));
                    }
                }

                // Typing the 4th or 9th character inserts a space before it: "1234" becomes "123
                // 4" and "123 45678" becomes "123 4567 8".
                if (count == 1) {
                    if (length == 4) {
                        String head = charSequence.subSequence(0, 3).toString();
                        String tail = charSequence.subSequence(3, length).toString();
                        etPhone.setText(String.format("%s %s", head, tail));
                    }
                    if (length == 9) {
                        String head = charSequence.subSequence(0, 8).toString();
                        String tail = charSequence.subSequence(8, length).toString();
                        etPhone.setText(String.format("%s %s", head, tail));
                    }
                }
                if (charSequence.length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The setText calls above move the cursor, so it is put back at the end after
                // every change.
                etPhone.setSelection(etPhone.getText().toString().length());
                // Both watchers apply the same rule: dark background only when phone and code are
                // both non-blank.
                if (!StringUtils.isBlank(etPhone.getText().toString()) && !StringUtils.isBlank(etCode.getText().toString())) {
                    tvLogin.setBackgroundResource(R.drawable.bg_221e1f_2dp);
                } else {
                    tvLogin.setBackgroundResource(R.drawable.bg_d3d2d2_2dp);
                }
            }
        });

        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!StringUtils.isBlank(etPhone.getText().toString()) && !StringUtils.isBlank(editable.toString())) {
                    tvLogin.setBackgroundResource(R.drawable.bg_221e1f_2dp);
                } else {
                    tvLogin.setBackgroundResource(R.drawable.bg_d3d2d2_2dp);
                }
            }
        });
    }

    @OnClick({R.id.iv_clear, R.id.tv_login, R.id.tv_get_code, R.id.iv_close, R.id.iv_wechat, R.id.tv_password_login, R.id.tv_sign,
            R.id.tv_country})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
            case R.id.tv_password_login:
                finish();
                overridePendingTransition(0, R.anim.out_bottom);
                break;

            case R.id.iv_wechat:   // 微信授权
                if (!DoubleClickUtils.check()) {
                    // The operation type 2 is stored before the authorization request is sent.
                    SpfUtils.putOprType(this, 2);
                    weChatAuth();
                }
                break;

            case R.id.tv_sign:    // 去注册
                goToActivity(InputInviteCodeAct.class);
                break;

            case R.id.iv_clear:     // 清除手机号
                etPhone.setText("");
                ivClear.setVisibility(View.INVISIBLE);
                tvLogin.setBackgroundResource(R.drawable.bg_d3d2d2_2dp);
                break;

            case R.id.tv_country:
                // Request code 1001 must match the check in onActivityResult.
                goToActivityForResult(SelectCountryAct.class, 1001);
                break;

            case R.id.tv_get_code:
                // isRunning blocks a second send while a request is pending. fail and the countdown's
                // onFinish clear it.
                if (!isRunning) {
                    isRunning = true;
                    // 发送验证码
                    mSendCodePresenter.sendCode(etPhone.getText().toString().replaceAll(" ", ""), 3);
                }

                break;

            case R.id.tv_login:  // 登录
                // Only with "+86" selected must the space-free number pass PhoneUtils; other
                // country codes skip this check.
                if (tvCountry.getText().toString().equals("+86") && !PhoneUtils.isCorrectPhoneNumber(etPhone.getText().toString().replaceAll(" ", ""))) {
                    ToastUtils.showShortCenterToast("请输入11位手机号码");
                    return;
                }
                if (StringUtils.isBlank(etPhone.getText().toString())) {
                    ToastUtils.showShortCenterToast(getResources().getString(R.string.input_iphone_num));
                } else if (StringUtils.isBlank(etCode.getText().toString())) {
                    ToastUtils.showShortCenterToast(getResources().getString(R.string.input_code));
                } else {
                    LoginInReqModel model = new LoginInReqModel();
                    model.setUsername(etPhone.getText().toString().replaceAll(" ", ""));
                    // The code goes in the password field with login type 1, an empty bindId and
                    // no third-party type.
                    model.setPassword(etCode.getText().toString());
                    model.setBindId("");
                    model.setThirdType(null);
                    model.setLoginType(1);
                    mLoginPresenter.loginIn(model);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // The country is updated only when both codes are 1001 and the returned text is not
            // blank.
            if (requestCode == 1001 && resultCode == 1001 && !StringUtils.isBlank(data.getStringExtra("returnData"))) {
                countryCode = data.getStringExtra("returnData");
                tvCountry.setText(String.format("+%s", countryCode));
            }
        }
    }

    /**
     * 微信授权
     */
    private void weChatAuth() {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID", true);
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // This fixed state string is sent with every authorization request.
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled and set to null so onTick stops touching views after unbinding, and so a late
        // successSend skips starting it.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * 60050 ms with 1-second ticks makes the first tick show 60050 / 1000 = 60s rather than 59s.
     */
    CountDownTimer timer = new CountDownTimer(60050, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvGetCode.setText((millisUntilFinished / 1000) + "s");
        }

        @Override
        public void onFinish() {
            // The end of the countdown re-enables the get-code button.
            isRunning = false;
            timer.cancel();
            tvGetCode.setText(R.string.get_again);
            tvGetCode.setTextColor(GetColorUtil.getColor(CodeLoginAct.this, R.color.clo_DD8675));
        }
    };

    @Override
    public void success(int state, TokenModel data) {
        // Any state other than 200 leaves the user on this screen without a message.
        if (state != 200) {
            return;
        }
        goToActivity(MainActivity.class);
        finish();
    }

    @Override
    public void successVerify(String state, String message) {

    }

    @Override
    public void failLogin(String msg) {
        ToastUtils.showShortCenterToast(msg);
    }

    @Override
    public void successSend(int code) {
        // The countdown starts only after the send is confirmed with code 200, and not once the
        // screen is destroyed (timer null, views unbound).
        if (code == 200 && timer != null) {
            // Starts the countdown only after a confirmed send; isRunning stays true until
            // onFinish.
            isRunning = true;
            timer.start();
            tvGetCode.setTextColor(GetColorUtil.getColor(this, R.color.black_4D));
        }
    }

    @Override
    public void fail(String msg) {
        // A failed send clears the guard so the user can ask for a code again at once.
        isRunning = false;

        ToastUtils.showShortCenterToast(msg);
    }

    @Override
    protected boolean hasTitle() {
        return false;
    }

    @Override
    protected boolean hasStatusBar() {
        return false;
    }

    //监听返回键消失
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is handled like the close button, using the same slide-out animation.
            case KeyEvent.KEYCODE_BACK:
                finish();
                overridePendingTransition(0, R.anim.out_bottom);
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
