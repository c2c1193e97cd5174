/*
 * Drives a two-step password reset by phone. In step one (rlStep1) the user enters a phone number
 * and a text-message code: the get-code button asks PhpForgetPWPresenter to send a code, which
 * starts a 60-second countdown on success, and the next-step button asks it to verify the number.
 * A "verify" success swaps to step two (rlStep2), where two matching passwords of at least six
 * characters are sent with the code and phone to resetMobile. The title text doubles as the step
 * marker: the close button and the Back key finish the activity on step one and return to step one
 * otherwise. The isRunning flag is shared by the click handler, the timer and the presenter
 * callbacks to block repeated code requests.
 */
package com.misalix.function.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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
import com.misalix.function.sign.SelectCountryAct;
import com.misalix.model.SendeCodeModel;
import com.misalix.net.imp.common.modifyPass.IModifyPassWordView;
import com.misalix.net.imp.common.modifyPass.ModifyPassWordPresenter;
import com.misalix.net.imp.common.sendCode.ISendCodeView;
import com.misalix.net.imp.common.sendCode.SendCodePresenter;
import com.misalix.net.imp.php.sign.PhpForgetPWContract;
import com.misalix.net.imp.php.sign.PhpForgetPWPresenter;
import com.misalix.utils.Base64Utils;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.GetColorUtil;
import com.misalix.utils.InputLimitFilter;
import com.misalix.utils.MD5Utils;
import com.misalix.utils.PhoneUtils;
import com.misalix.utils.PixelUtil;
import com.misalix.utils.StatusBarUtil;
import com.misalix.utils.StringUtils;
import com.misalix.utils.ToastUtils;

/**
 * 忘记密码
 */

public class ForgetPassWordAct extends BaseActivity implements ISendCodeView, IModifyPassWordView, PhpForgetPWContract.IView {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_step1)
    RelativeLayout rlStep1;
    @BindView(R.id.tv_country)
    TextView tvCountry;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;
    @BindView(R.id.rl_wechat)
    RelativeLayout rlWeChat;
    @BindView(R.id.rl_step2)
    RelativeLayout rlStep2;
    @BindView(R.id.et_new_password1)
    EditText etNewPassword1;
    @BindView(R.id.iv_eye1)
    ImageView ivEye1;
    @BindView(R.id.et_new_password2)
    EditText etNewPassword2;
    @BindView(R.id.iv_eye2)
    ImageView ivEye2;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    private IWXAPI api;
    /**
     * Set by a get-code tap and cleared by a presenter callback or by the timer's finish. While it
     * is true, further get-code taps are ignored.
     */
    private boolean isRunning = false;
    private Unbinder mUnbinder;
    private SendCodePresenter mSendCodePresenter;
    private ModifyPassWordPresenter modifyPassWordPresenter; //重置密码
    private PhpForgetPWPresenter mPhpForgetPWPresenter;  //忘记密码
    //默认中国
    private String countryCode = "86";

    /**
     * The extra 50 ms makes the first tick, fired at start, show 60 rather than 59: 60050 / 1000 =
     * 60. The label then runs from "60s" down to about "1s" before onFinish.
     */
    CountDownTimer timer = new CountDownTimer(60050, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvGetCode.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // Clearing isRunning here lets the user request a new code once the countdown ends.
            // The label color is restored to the one also set after verification.
            isRunning = false;
            timer.cancel();
            tvGetCode.setText(R.string.get_again);
            tvGetCode.setTextColor(GetColorUtil.getColor(ForgetPassWordAct.this,
                    R.color.clo_DD8675));
        }
    };
    /**
     * Record whether each password field currently shows plain text; each eye tap flips one of
     * them.
     */
    private boolean isShow1, isShow2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        mUnbinder = ButterKnife.bind(this);
        mSendCodePresenter = new SendCodePresenter(this);
        modifyPassWordPresenter = new ModifyPassWordPresenter(this);
        mPhpForgetPWPresenter = new PhpForgetPWPresenter(this);
        // The top padding equals the status bar height, so the close icon sits below the status
        // bar.
        ivClose.setPadding(PixelUtil.dp2px(8, this),
                StatusBarUtil.getStatusBarHeight(this),
                PixelUtil.dp2px(8, this), 0);
        // A phone number passed in as "userPhone" is pre-filled in the same 3-4-rest grouping the
        // phone watcher produces. For example, "13812345678" becomes "138 1234 5678", while
        // numbers of seven characters or fewer are shown as they are.
        if (null != getIntent() && null != getIntent().getExtras() && !StringUtils.isBlank(getIntent().getExtras().getString("userPhone"))) {
            String userPhone = getIntent().getExtras().getString("userPhone");
            if (userPhone.length() > 0 && userPhone.length() > 7) {
                etPhone.setText(String.format("%s %s %s", userPhone.substring(0, 3), userPhone.substring(3, 7), userPhone.substring(7)));
            } else {
                etPhone.setText(userPhone);
            }
        }
        // init must run after ButterKnife.bind because every listener it installs uses the bound
        // views.
        init();
    }

    private void init() {
        // The limit of 13 fits eleven digits plus the two spaces the watcher below inserts.
        InputLimitFilter.inputLimitFilter(etPhone, 13);
        // The clear icon shows only while the phone field has focus and text. The text watcher
        // below also shows it whenever text is present, regardless of focus.
        etPhone.setOnFocusChangeListener((v, hasFocus) -> {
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
        // Applies the same focus-and-text rule to the eye icons of the two password fields.
        etNewPassword1.setOnFocusChangeListener((v, hasFocus) -> {
            try {
                if (hasFocus && etNewPassword1.getText().toString().length() > 0) {
                    ivEye1.setVisibility(View.VISIBLE);
                } else {
                    ivEye1.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        etNewPassword2.setOnFocusChangeListener((v, hasFocus) -> {
            try {
                if (hasFocus && etNewPassword2.getText().toString().length() > 0) {
                    ivEye2.setVisibility(View.VISIBLE);
                } else {
                    ivEye2.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Both password fields start masked, which matches isShow1 and isShow2 starting as false.
        etNewPassword1.setTransformationMethod(PasswordTransformationMethod.getInstance());
        etNewPassword2.setTransformationMethod(PasswordTransformationMethod.getInstance());

        // Keeps the phone number in "XXX XXXX XXXX" form as the user types or deletes one
        // character at a time. Every setText here re-enters this watcher, and afterTextChanged
        // then moves the cursor to the end.
        etPhone.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                int len = s.toString().length();
                //删除
                if (count == 0) {
                    // Count 0 means characters were removed. If the deletion leaves a trailing
                    // space, that space is dropped as well: "123 " (length 4) becomes "123", and
                    // "123 4567 " (length 9) becomes "123 4567".
                    if (len == 4) {
                        etPhone.setText(s.subSequence(0, 3));
                    }

                    if (len == 9) {
                        etPhone.setText(s.subSequence(0, 8));
                    }
                }
                //添加
                if (count == 1) {
                    // Count 1 means one character was typed. When it lands where a space belongs,
                    // a space is put before it: "1234" becomes "123 4", and "123 45678" becomes
                    // "123 4567 8". Pasting several characters at once is not regrouped.
                    if (len == 4) {
                        String head = s.subSequence(0, 3).toString();
                        String tail = s.subSequence(3, len).toString();
                        etPhone.setText(String.format("%s %s", head, tail));
                    }

                    if (len == 9) {
                        String head = s.subSequence(0, 8).toString();
                        String tail = s.subSequence(8, len).toString();
                        etPhone.setText(String.format("%s %s", head, tail));
                    }
                }

                if (s.length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Moving the cursor to the end undoes the cursor jump caused by the setText calls
                // above.
                etPhone.setSelection(etPhone.getText().toString().length());
                // The next-step background uses the first drawable only when both phone and code
                // are non-blank. The button stays clickable either way, and its handler repeats
                // the checks.
                if (!StringUtils.isBlank(s.toString()) && !StringUtils.isBlank(etCode.getText().toString())) {
                    tvNextStep.setBackgroundResource(R.drawable.bg_221e1f_2dp);
                } else {
                    tvNextStep.setBackgroundResource(R.drawable.bg_d3d2d2_2dp);
                }
            }
        });
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Applies the phone watcher's rule again whenever the code changes.
                if (!StringUtils.isBlank(etPhone.getText().toString()) &&
                        !StringUtils.isBlank(s.toString())) {
                    tvNextStep.setBackgroundResource(R.drawable.bg_221e1f_2dp);
                } else {
                    tvNextStep.setBackgroundResource(R.drawable.bg_d3d2d2_2dp);
                }
            }
        });
        etNewPassword1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    ivEye1.setVisibility(View.VISIBLE);
                } else {
                    ivEye1.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The confirm background reflects whether both passwords have at least six
                // characters, the same floor that check() enforces. Whether the two passwords
                // match is checked only on tap.
                if (etNewPassword2.getText().toString().length() >= 6 && s.toString().length() >= 6) {
                    tvSure.setBackgroundResource(R.drawable.bg_221e1f_2dp);
                } else {
                    tvSure.setBackgroundResource(R.drawable.bg_d3d2d2_2dp);
                }
            }
        });
        etNewPassword2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    ivEye2.setVisibility(View.VISIBLE);
                } else {
                    ivEye2.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Applies the same length rule when the second field changes.
                if (etNewPassword1.getText().toString().length() >= 6 && s.toString().length() >= 6) {
                    tvSure.setBackgroundResource(R.drawable.bg_221e1f_2dp);
                } else {
                    tvSure.setBackgroundResource(R.drawable.bg_d3d2d2_2dp);
                }
            }
        });
    }

    @OnClick({R.id.iv_eye1, R.id.iv_clear, R.id.iv_close, R.id.tv_country
            , R.id.tv_get_code, R.id.tv_next_step, R.id.iv_wechat, R.id.iv_eye2
            , R.id.tv_sure})
    public void onViewClicked(View v) {
        // One handler serves every clickable view, and the case is chosen by view id.
        switch (v.getId()) {
            case R.id.iv_eye1: // 显示和隐藏密码
                // Each tap swaps between plain and masked display and the matching eye icon, then
                // flips isShow1.
                if (!isShow1) {//显示
                    etNewPassword1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivEye1.setImageResource(R.mipmap.login_show);
                } else {//隐藏
                    etNewPassword1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivEye1.setImageResource(R.mipmap.login_hide);
                }
                isShow1 = !isShow1;
                break;
            case R.id.iv_clear: // 清空
                // Clearing the text also resets the next-step background, since the phone is now
                // blank.
                etPhone.setText("");
                ivClear.setVisibility(View.INVISIBLE);
                tvNextStep.setBackgroundResource(R.drawable.bg_d3d2d2_2dp);
                break;
            case R.id.iv_close://关闭
                ifClose();
                break;
            case R.id.tv_country: //选择国家
                // Request code 1001 must match the one checked in onActivityResult.
                goToActivityForResult(SelectCountryAct.class, 1001);
                break;
            case R.id.tv_get_code://获取验证码
                // isRunning is set before the request, so taps made while the request is pending
                // are ignored. The spaces the watcher inserted are stripped before sending.
                if (!isRunning) {
                    isRunning = true;
                    mPhpForgetPWPresenter.sendCode(etPhone.getText().toString().replaceAll(" ", ""), 2);
                }
                break;
            case R.id.tv_next_step://下一步
                // The eleven-digit check applies only while the country label reads exactly "+86".
                // For other countries, any non-blank number passes on to verification.
                if (tvCountry.getText().toString().equals("+86") && !PhoneUtils.isCorrectPhoneNumber(etPhone.getText().toString().replaceAll(" ", ""))) {
                    ToastUtils.showShortCenterToast("请输入11位手机号码");
                    return;
                }
                if (!StringUtils.isBlank(etPhone.getText().toString()) &&
                        !StringUtils.isBlank(etCode.getText().toString())) {
                    //提交校验
                    // Only the phone is checked here. The typed code is sent later, with
                    // resetMobile.
                    mPhpForgetPWPresenter.verifyMobile(etPhone.getText().toString().replaceAll(" ", ""));
                }
                break;
            case R.id.tv_sure://确定
                // The password is hashed with MD5Utils.get32MD5Str, the code goes as typed, and
                // the phone has its spaces stripped and is Base64-encoded from its bytes in the
                // platform default charset.
                if (check()) {
                    mPhpForgetPWPresenter.resetMobile(MD5Utils.get32MD5Str(etNewPassword1.getText().toString()), etCode.getText().toString(), Base64Utils.encode(etPhone.getText().toString().replaceAll(" ", "").getBytes()));
                }
                break;
            case R.id.iv_eye2: // 显示和隐藏密码
                // Performs the same toggle as the first eye icon, for the second field.
                if (!isShow2) {//显示
                    etNewPassword2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivEye2.setImageResource(R.mipmap.login_show);
                } else {//隐藏
                    etNewPassword2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivEye2.setImageResource(R.mipmap.login_hide);
                }
                isShow2 = !isShow2;
                break;
            case R.id.iv_wechat: //微信登录
                // WeChat authorization starts only when DoubleClickUtils.check() returns false.
                if (!DoubleClickUtils.check()) {
                    weChatAuth();
                }
                break;
        }
    }

    /**
     * Returns false without a message when either password is shorter than six characters. A
     * mismatch also returns false, but shows a toast.
     */
    private boolean check() {
        if (etNewPassword1.getText().toString().length() < 6 || etNewPassword2.getText().toString().length() < 6) {
            return false;
        }
        if (!etNewPassword1.getText().toString().equals(etNewPassword2.getText().toString())) {
            ToastUtils.showShortCenterToast("两次登录密码输入不一致");
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker result is used only for request and result code 1001 with a non-blank
        // "returnData" extra. The label then shows it with a leading "+", so "86" becomes "+86".
        if (data != null) {
            if (requestCode == 1001 && resultCode == 1001) {
                if (!StringUtils.isBlank(data.getStringExtra("returnData"))) {
                    countryCode = data.getStringExtra("returnData");
                    tvCountry.setText(String.format("+%s", countryCode));
                }
            }
        }
    }

    /**
     * 微信授权
     */
    private void weChatAuth() {
        // The API object is created on the first tap and reused on later ones.
        if (api == null) {
            //第二个参数为微信appId
            api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER", true);
        }
        SendAuth.Req req = new SendAuth.Req();
        // Requests the user-info scope; the state string is echoed back with the authorization
        // response.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
    }

    private void ifClose() {
        // The title text tells the steps apart. On step one the screen closes with a slide-out
        // animation. On step two it goes back to step one, clears both passwords and masks them
        // again.
        if (tvTitle.getText().toString().equals("忘记密码")) {
            finish();
            overridePendingTransition(R.anim.into_right, R.anim.out_right);
        } else {
            tvTitle.setText(R.string.forget_password);
            rlStep1.setVisibility(View.VISIBLE);
            rlStep2.setVisibility(View.GONE);
            etPhone.setFocusable(true);
            etPhone.requestFocus();
            etNewPassword1.setText("");
            etNewPassword1.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ivEye1.setImageResource(R.mipmap.login_hide);
            etNewPassword2.setText("");
            etNewPassword2.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ivEye2.setImageResource(R.mipmap.login_hide);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here, so it follows the same step logic as the close button instead of
        // always finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ifClose();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected boolean hasStatusBar() {
        return false;
    }

    @Override
    protected boolean hasTitle() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled first so that no tick writes to tvGetCode after unbind has
        // cleared the bound views; unbind comes last.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (null != mUnbinder)
            mUnbinder.unbind();
    }

    /**
     * This method and the next three implement the send-code and modify-password view interfaces.
     * A 200 code here calls backOnClick.
     */
    @Override
    public void success(int code, String msg) {
        if (code == 200) {
            backOnClick();
        }
    }

    @Override
    public void successVerify(boolean isRegistered) {
        // A registered number ends any running countdown, resets the get-code label and moves to
        // step two with focus on the first password. An unregistered number only shows a toast.
        if (isRegistered) {
            if (timer != null) {
                timer.cancel();
            }
            tvGetCode.setText(R.string.get_again);
            tvGetCode.setTextColor(GetColorUtil.getColor(ForgetPassWordAct.this,
                    R.color.clo_DD8675));
            isRunning = false;
            etNewPassword1.setFocusable(true);
            etNewPassword1.requestFocus();
            tvTitle.setText(R.string.set_new_password);
            rlStep1.setVisibility(View.GONE);
            rlStep2.setVisibility(View.VISIBLE);
        } else {
            ToastUtils.showShortToast("手机号不存在");
        }

    }

    @Override
    public void successSend() {
        // Starts the countdown and gives the label the countdown color.
        timer.start();
        tvGetCode.setTextColor(GetColorUtil.getColor(ForgetPassWordAct.this,
                R.color.black_4D));
    }

    @Override
    public void successReset() {
        ToastUtils.showShortToast("修改成功，即将跳转到登录");
        backOnClick();
    }

    @Override
    public void fail(String error) {
        ToastUtils.showShortCenterToast(error);
    }

    /**
     * Callback from PhpForgetPWPresenter, where "what" names the request. "send" starts the
     * countdown, and "verify" stops it and switches to step two just as successVerify does.
     * Non-200 results show msg unless the code is 500, which gets no toast here.
     */
    @Override
    public void success(String msg, int code, String what, SendeCodeModel arg) {
        isRunning = false;
        if (code == 200) {
            if (what.equals("send")) {
                timer.start();
                tvGetCode.setTextColor(GetColorUtil.getColor(ForgetPassWordAct.this,
                        R.color.black_4D));
            } else if (what.equals("verify")) {
                if (timer != null) {
                    timer.cancel();
                }
                tvGetCode.setText(R.string.get_again);
                tvGetCode.setTextColor(GetColorUtil.getColor(ForgetPassWordAct.this,
                        R.color.clo_DD8675));
                etNewPassword1.setFocusable(true);
                etNewPassword1.requestFocus();
                tvTitle.setText(R.string.set_new_password);
                rlStep1.setVisibility(View.GONE);
                rlStep2.setVisibility(View.VISIBLE);
            }
        } else if (code != 500) {
            ToastUtils.showShortCenterToast(msg);
        }
    }

    @Override
    public void fail(String msg, String what) {
        // A failure also clears isRunning so the user can retry getting a code.
        isRunning = false;
        ToastUtils.showShortCenterToast(msg);
    }

    @Override
    public Context getContext() {
        // Supplies the activity itself as the context the presenters ask for.
        return this;
    }

}
