/*
 * Password sign-in screen: the phone field regroups digits as 3-4-4 while typing, and a submit
 * builds a LoginInReqModel from the number without spaces. That model goes to LoginPresenter,
 * which answers through success or failLogin, and a 200 answer saves the bare number, opens
 * MainActivity and closes this screen. Other taps lead to code login or password reset (both given
 * the current number as "userPhone"), sign-up, the country picker (answered in onActivityResult)
 * or WeChat authorisation, whose result is handled outside this class. The close icon and the back
 * key both leave with the out_bottom animation.
 */
package com.misalix.function.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.InputLimitFilter;
import com.misalix.utils.LoginUtils;
import com.misalix.utils.PhoneUtils;
import com.misalix.utils.PixelUtil;
import com.misalix.utils.SpfUtils;
import com.misalix.utils.StatusBarUtil;
import com.misalix.utils.StringUtils;
import com.misalix.utils.ToastUtils;

/**
 * 密码登录
 */
public class LoginAct extends BaseActivity implements ILoginView, View.OnClickListener {

    private ImageView ivClose;
    private EditText etPhone;
    private ImageView ivClear;
    private EditText etPassword;
    private ImageView ivEye;
    private TextView tvLogin;
    private TextView tvCountry;
    private View rlWeChat;

    private LoginPresenter mLoginPresenter;
    private IWXAPI api;
    /**
     * Toggled by the eye icon; false means the password is masked, which matches the
     * transformation init sets first.
     */
    private boolean isShow;// 是否显示密码
    /**
     * Replaced by the country picker's result, which also rewrites tvCountry as "+" followed by
     * this code.
     */
    private String countryCode = "86";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ivClose = findViewById(R.id.iv_close);
        etPhone = findViewById(R.id.et_phone);
        ivClear = findViewById(R.id.iv_clear);
        etPassword = findViewById(R.id.et_password);
        ivEye = findViewById(R.id.iv_eye);
        tvLogin = findViewById(R.id.tv_login);
        tvCountry = findViewById(R.id.tv_country);
        rlWeChat = findViewById(R.id.rl_wechat);
        // One listener serves every tappable view and onClick tells them apart by id, so an id
        // added here also needs a case there.
        for (int id : new int[]{R.id.iv_close, R.id.iv_clear, R.id.iv_eye, R.id.tv_login, R.id.tv_country,
                R.id.tv_code_login, R.id.tv_forget_password, R.id.tv_sign, R.id.iv_wechat}) {
            findViewById(id).setOnClickListener(this);
        }

        // Pads the close icon's top by the status bar height, with 12 dp on the left and right, so
        // it sits below the status bar.
        ivClose.setPadding(PixelUtil.dp2px(12, this), StatusBarUtil.getStatusBarHeight(this), PixelUtil.dp2px(12, this), 0);
        mLoginPresenter = new LoginPresenter(this);
        if (getIntent() != null && getIntent().getExtras() != null && !StringUtils.isBlank(getIntent().getExtras().getString("userPhone"))) {
            String userPhone = getIntent().getExtras().getString("userPhone");
            // A prefilled number longer than 7 characters is split 3-4-rest, e.g. "13812345678"
            // becomes "138 1234 5678", the same shape the watcher builds while typing; a shorter
            // number is shown as it is.
            if (userPhone.length() > 7) {
                etPhone.setText(String.format("%s %s %s", userPhone.substring(0, 3), userPhone.substring(3, 7), userPhone.substring(7)));
            } else {
                etPhone.setText(userPhone);
            }
        }
        // The WeChat entry is hidden when the WeChat package is not installed on the device.
        if (!LoginUtils.isAppInstalled(this, "com.tencent.mm")) {
            rlWeChat.setVisibility(View.GONE);
        }
        init();
    }

    private void init() {
        // 13 characters fit an 11-digit number plus the two spaces of the grouping.
        InputLimitFilter.inputLimitFilter(etPhone, 13);
        etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same 3-4-4 grouping as CodeLoginAct.
                int length = s.toString().length();
                // A count of 0 means characters were removed: deleting back to "138 " (length 4)
                // or "138 1234 " (length 9) also drops the trailing space, leaving "138" or "138
                // 1234".
                if (count == 0) {
                    if (length == 4) {
                        etPhone.setText(s.subSequence(0, 3));
                    }
                    if (length == 9) {
                        etPhone.setText(s.subSequence(0, 8));
                    }
                }
                // A count of 1 means one character was typed: "1381" becomes "138 1" and "138
                // 12345" becomes "138 1234 5". Each setText re-enters this watcher with count
                // equal to the whole new length, so neither branch fires again.
                if (count == 1) {
                    if (length == 4) {
                        etPhone.setText(String.format("%s %s", s.subSequence(0, 3), s.subSequence(3, length)));
                    }
                    if (length == 9) {
                        etPhone.setText(String.format("%s %s", s.subSequence(0, 8), s.subSequence(8, length)));
                    }
                }
                ivClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // setText leaves the cursor at the start, so it is moved to the end after every
                // change, and the button is then restyled for the new text.
                etPhone.setSelection(etPhone.getText().toString().length());
                updateLoginButton();
            }
        });
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateLoginButton();
            }
        });
    }

    /**
     * Only the background switches between the dark and the grey style; the button stays
     * clickable, so onClick repeats the blank checks.
     */
    private void updateLoginButton() {
        if (!StringUtils.isBlank(etPhone.getText().toString()) && !StringUtils.isBlank(etPassword.getText().toString())) {
            tvLogin.setBackgroundResource(R.drawable.bg_221e1f_2dp);
        } else {
            tvLogin.setBackgroundResource(R.drawable.bg_d3d2d2_2dp);
        }
    }

    @Override
    public void onClick(View view) {
        // Computed before the switch because the code-login, forgot-password and login cases all
        // use the number without spaces.
        String phone = etPhone.getText().toString().replaceAll(" ", "");
        Bundle bundle;
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                overridePendingTransition(0, R.anim.out_bottom);
                break;
            case R.id.iv_clear:
                etPhone.setText("");
                ivClear.setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_eye:
                // Switches between plain and masked text and swaps the icon; the selection is then
                // put back at the end of the password.
                if (!isShow) {
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivEye.setImageResource(R.mipmap.login_show);
                } else {
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivEye.setImageResource(R.mipmap.login_hide);
                }
                isShow = !isShow;
                etPassword.setSelection(etPassword.getText().length());
                break;
            case R.id.tv_country:
                // Request code 1001; onActivityResult accepts the pick only when the result code
                // is also 1001.
                goToActivityForResult(SelectCountryAct.class, 1001);
                break;
            case R.id.tv_code_login:   // 验证码登录
                bundle = new Bundle();
                bundle.putString("userPhone", phone);
                goToActivity(CodeLoginAct.class, bundle);
                break;
            case R.id.tv_forget_password:   // 忘记密码
                bundle = new Bundle();
                bundle.putString("userPhone", phone);
                goToActivity(ForgetPassWordAct.class, bundle);
                break;
            case R.id.tv_sign:    // 去注册
                goToActivity(InputInviteCodeAct.class);
                break;
            case R.id.iv_wechat:   // 微信授权
                // Runs only when DoubleClickUtils.check() returns false; operation type 2 is
                // stored before the authorisation request goes out.
                if (!DoubleClickUtils.check()) {
                    SpfUtils.putOprType(this, 2);
                    weChatAuth();
                }
                break;
            case R.id.tv_login:  // 登录
                // The 11-digit check applies only while the country reads "+86"; for other
                // countries only the blank check below stops an empty number.
                if (tvCountry.getText().toString().equals("+86") && !PhoneUtils.isCorrectPhoneNumber(phone)) {
                    ToastUtils.showShortCenterToast("请输入11位手机号码");
                    return;
                }
                if (StringUtils.isBlank(phone)) {
                    ToastUtils.showShortCenterToast(getResources().getString(R.string.input_iphone_num));
                } else if (StringUtils.isBlank(etPassword.getText().toString())) {
                    ToastUtils.showShortCenterToast(getResources().getString(R.string.login_input_password));
                } else {
                    LoginInReqModel model = new LoginInReqModel();
                    model.setUsername(phone);
                    model.setPassword(etPassword.getText().toString());
                    model.setBindId("");
                    model.setThirdType(null);
                    // loginType 2 is the password login, as RegisterPresenter uses it.
                    model.setLoginType(2);
                    mLoginPresenter.loginIn(model);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignored unless data, both codes of 1001 and a non-blank "returnData" are all present; a
        // returned "1" shows as "+1".
        if (data != null && requestCode == 1001 && resultCode == 1001 && !StringUtils.isBlank(data.getStringExtra("returnData"))) {
            countryCode = data.getStringExtra("returnData");
            tvCountry.setText(String.format("+%s", countryCode));
        }
    }

    /**
     * 微信授权
     */
    private void weChatAuth() {
        // The API object is created on the first tap only and reused afterwards.
        if (api == null) {
            api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID", true);
        }
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks for access to the user's profile; the answer arrives through the
        // SDK's callback activity, not in this class.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
    }

    @Override
    public void success(int code, TokenModel data) {
        // Any code other than 200 leaves the user here; LoginPresenter has shown the message.
        if (code != 200) {
            return;
        }
        // Kept for the next login: PrepareLoginAct passes it back in as "userPhone".
        SpfUtils.putUserPhone(this, etPhone.getText().toString().replaceAll(" ", ""));
        // finish keeps the login screen off the back stack once the user is signed in.
        goToActivity(MainActivity.class);
        finish();
    }

    @Override
    public void failLogin(String msg) {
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so it leaves with the same out_bottom animation as the close icon.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0, R.anim.out_bottom);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
