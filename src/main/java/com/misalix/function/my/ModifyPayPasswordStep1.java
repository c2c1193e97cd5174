/*
 * Runs the first step of changing the pay password. The user proves who they are either with a
 * six-digit SMS code sent to the stored phone number or with the current login password, and on
 * success the activity opens ModifyPayPasswordStep2 for a result. Which mode is showing is tracked
 * only by the visibility of rlPhoneNum, and the modifyLoginPass extra starts the screen in
 * password mode. The code field is an EditText mirrored digit by digit into six TextViews, and
 * both inputs recolour the next button once they are long enough. Send and verify calls go through
 * two presenters whose callbacks come back to this activity, while a 60-second CountDownTimer
 * together with isRunning stops the get-code button from sending again mid-countdown.
 */
package com.misalix.function.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.misalix.R;
import com.misalix.base.BaseActivity;
import com.misalix.net.imp.my.verify.IVerifyLoginPassView;
import com.misalix.net.imp.my.verify.VerifyLoginPassPresenter;
import com.misalix.net.imp.php.common.PhpSendCodeContract;
import com.misalix.net.imp.php.common.PhpSendCodePresenter;
import com.misalix.utils.EmojiInputFilter;
import com.misalix.utils.GetColorUtil;
import com.misalix.utils.InputLimitFilter;
import com.misalix.utils.PixelUtil;
import com.misalix.utils.SpfUtils;
import com.misalix.utils.StatusBarUtil;
import com.misalix.utils.ToastUtils;

public class ModifyPayPasswordStep1 extends BaseActivity implements IVerifyLoginPassView,PhpSendCodeContract.IView  {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.et_phone_code)
    EditText etPhoneCode;
    @BindView(R.id.tv_phone_code_1)
    TextView tvPhoneCode1;
    @BindView(R.id.tv_phone_code_2)
    TextView tvPhoneCode2;
    @BindView(R.id.tv_phone_code_3)
    TextView tvPhoneCode3;
    @BindView(R.id.tv_phone_code_4)
    TextView tvPhoneCode4;
    @BindView(R.id.tv_phone_code_5)
    TextView tvPhoneCode5;
    @BindView(R.id.tv_phone_code_6)
    TextView tvPhoneCode6;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.rl_phone_num)
    RelativeLayout rlPhoneNum;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_pass_clear)
    ImageView ivPassClear;
    @BindView(R.id.iv_eye)
    ImageView ivEye;
    @BindView(R.id.rl_login_password)
    RelativeLayout rlLoginPassword;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;
    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.rl_other)
    RelativeLayout rlOther;
    @BindView(R.id.ll_change)
    LinearLayout llChange;
    /**
     * Set when a send is requested and cleared only by onFinish or fail, so taps on the get-code
     * button are ignored while a request or a countdown is in progress.
     */
    private boolean isRunning = false;
    /**
     * True while the password shows as plain text; the eye icon flips it, and switching into
     * password mode resets it to false.
     */
    private boolean isShow;
    private String phoneNum;
    private String countryCode;
    /**
     * Read from the intent extra. When true, the screen starts in password mode, hides the mode
     * switch and requests SMS type 2 instead of 11; the value is also forwarded to step 2.
     */
    private boolean modifyLoginPass;
    private VerifyLoginPassPresenter mVerifyLoginPassPresenter;
    private PhpSendCodePresenter mSendCodePresenter;
    private Unbinder mUnbinder;

    /**
     * Runs for 60050 ms with 1000 ms ticks. The first onTick fires at start with about 60050 ms
     * left, so integer division shows 60 rather than 59.
     */
    CountDownTimer timer = new CountDownTimer(60050, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvGetCode.setText(millisUntilFinished / 1000 + "s可重新获取");
        }

        @Override
        public void onFinish() {
            // Clearing isRunning here is what allows sending again, and the text colour change
            // marks the button as usable.
            isRunning = false;
            timer.cancel();
            tvGetCode.setText(R.string.get_again);
            tvGetCode.setTextColor(GetColorUtil.getColor(ModifyPayPasswordStep1.this,R.color.clo_DD8675));
        }
    };

    @Override
    protected boolean hasTitle() {
        return false;
    }

    @Override
    protected boolean hasStatusBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pay_password_step);
        mUnbinder = ButterKnife.bind(this);
        // The phone number comes from shared preferences and may be null; null is passed to
        // setText unformatted by the else branch.
        phoneNum = SpfUtils.getUserPhone(this);
        // Groups the number as 3-4-rest, so 13812345678 becomes 138 1234 5678. The length check
        // keeps substring(3, 7) and substring(7) in range, and shorter numbers are shown as they
        // are.
        if (phoneNum != null && phoneNum.length() > 7) {
            tvPhoneNum.setText(String.format("%s %s %s", phoneNum.substring(0, 3), phoneNum.substring(3, 7), phoneNum.substring(7)));
        } else {
            tvPhoneNum.setText(phoneNum);
        }
        mSendCodePresenter = new PhpSendCodePresenter(this);
        mVerifyLoginPassPresenter = new VerifyLoginPassPresenter(this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            modifyLoginPass = getIntent().getExtras().getBoolean("modifyLoginPass", false);
        }
        // Password-only mode hides the SMS row, the other area and the switch link, so the user
        // cannot move to SMS mode from here.
        if (modifyLoginPass) {
            rlPhoneNum.setVisibility(View.GONE);
            rlLoginPassword.setVisibility(View.VISIBLE);
            rlOther.setVisibility(View.GONE);
            llChange.setVisibility(View.GONE);
            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ivEye.setImageResource(R.mipmap.login_hide);
            tvTitle.setText(R.string.please_input_login_password);
            etPassword.setFocusable(true);
            etPassword.requestFocus();
        }
        // The label starts as the offer to switch to login-password verification, and the
        // ll_change handler swaps it.
        tvChange.setText(R.string.login_password_modify);
        // Applies left padding of 12dp converted to pixels and top padding equal to the status bar
        // height, because hasStatusBar returns false.
        ivClose.setPadding(PixelUtil.dp2px(12,this),StatusBarUtil.getStatusBarHeight(this),0,0);
        // Must run after ButterKnife.bind, since init attaches filters and watchers to the bound
        // EditTexts.
        init();
    }

    @OnClick({R.id.iv_close, R.id.tv_get_code, R.id.iv_pass_clear, R.id.iv_eye, R.id.tv_next_step, R.id.ll_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                backOnClick();
                break;
            case R.id.tv_get_code:
                // isRunning is set before the request, so a second tap before the callback sends
                // nothing. successSend starts the countdown, and fail clears the flag.
                if (!isRunning) {
                    isRunning = true;
                    int type = 11;
                    if (modifyLoginPass) {
                        type = 2;
                    }
                    // 发送验证码
                    mSendCodePresenter.sendCode(phoneNum, type);
                }
                break;
            case R.id.iv_pass_clear:
                etPassword.setText("");
                ivEye.setVisibility(View.INVISIBLE);
                ivPassClear.setVisibility(View.INVISIBLE);
                tvNextStep.setBackgroundResource(R.drawable.bg_d3d2d2_2dp);
                break;
            case R.id.iv_eye:
                if (!isShow) {
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivEye.setImageResource(R.mipmap.login_show);
                } else {
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivEye.setImageResource(R.mipmap.login_hide);
                }
                isShow = !isShow;
                break;
            case R.id.tv_next_step:
                // The visible row decides which check runs. A 6-character code goes to the SMS
                // verifier; otherwise a password of at least 6 characters goes to the password
                // verifier. Shorter input does nothing, which matches the grey button.
                if (rlPhoneNum.getVisibility() == View.VISIBLE) {

                    // 到了下一步
                    if (etPhoneCode.getText().toString().length() == 6) {
                        mSendCodePresenter.verifyCode(etPhoneCode.getText().toString(), phoneNum);
                    }
                } else {
                    if (etPassword.getText().toString().length() > 5) {
                        mVerifyLoginPassPresenter.verifyPassword(etPassword.getText().toString());
                    }
                }
                break;
            // Toggles between SMS mode and password mode. It clears the field being shown (and the
            // six mirror boxes when entering SMS mode), resets the eye to hidden, and greys the
            // next button because the newly shown field is empty.
            case R.id.ll_change:
                if (rlPhoneNum.getVisibility() == View.VISIBLE) {
                    rlPhoneNum.setVisibility(View.GONE);
                    rlLoginPassword.setVisibility(View.VISIBLE);
                    etPassword.setText("");
                    ivPassClear.setVisibility(View.INVISIBLE);
                    ivEye.setVisibility(View.INVISIBLE);
                    isShow = false;
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivEye.setImageResource(R.mipmap.login_hide);
                    tvTitle.setText(R.string.please_input_login_password);
                    tvChange.setText(R.string.phone_code_modify);
                    etPassword.setFocusable(true);
                    etPassword.requestFocus();
                } else {
                    rlPhoneNum.setVisibility(View.VISIBLE);
                    rlLoginPassword.setVisibility(View.GONE);
                    etPhoneCode.setText("");
                    tvPhoneCode1.setText("");
                    tvPhoneCode2.setText("");
                    tvPhoneCode3.setText("");
                    tvPhoneCode4.setText("");
                    tvPhoneCode5.setText("");
                    tvPhoneCode6.setText("");
                    tvTitle.setText(R.string.please_input_phone_code);
                    tvChange.setText(R.string.login_password_modify);
                    etPhoneCode.setFocusable(true);
                    etPhoneCode.requestFocus();
                }
                tvNextStep.setBackgroundResource(R.drawable.bg_d3d2d2_2dp);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Step 2 signals completion with result 1001 for request 1001. This step passes the same
        // result on to its own caller and closes; any other result leaves the user on this screen.
        if (requestCode == 1001 && resultCode == 1001) {
            setResult(1001);
            backOnClick();
        }
    }

    private void init() {
        // InputLimitFilter is given 6, matching the six mirror boxes, while the password field
        // only gets the emoji filter.
        InputLimitFilter.inputLimitFilter(etPhoneCode, 6);
        etPassword.setFilters(new InputFilter[]{new EmojiInputFilter()});
        etPhoneCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Mirrors the code into six boxes, one character each, and blanks the boxes past
                // the current length. For example, 384 fills boxes 1 to 3 with 3, 8 and 4 and
                // clears boxes 4 to 6. A length of 0, or anything over 6, falls to default and
                // clears every box.
                switch (editable.toString().length()) {
                    case 1:
                        tvPhoneCode1.setText(editable.toString());
                        tvPhoneCode2.setText("");
                        tvPhoneCode3.setText("");
                        tvPhoneCode4.setText("");
                        tvPhoneCode5.setText("");
                        tvPhoneCode6.setText("");
                        break;
                    case 2:
                        tvPhoneCode1.setText(editable.toString().substring(0, 1));
                        tvPhoneCode2.setText(editable.toString().substring(1));
                        tvPhoneCode3.setText("");
                        tvPhoneCode4.setText("");
                        tvPhoneCode5.setText("");
                        tvPhoneCode6.setText("");
                        break;
                    case 3:
                        tvPhoneCode1.setText(editable.toString().substring(0, 1));
                        tvPhoneCode2.setText(editable.toString().substring(1, 2));
                        tvPhoneCode3.setText(editable.toString().substring(2));
                        tvPhoneCode4.setText("");
                        tvPhoneCode5.setText("");
                        tvPhoneCode6.setText("");
                        break;
                    case 4:
                        tvPhoneCode1.setText(editable.toString().substring(0, 1));
                        tvPhoneCode2.setText(editable.toString().substring(1, 2));
                        tvPhoneCode3.setText(editable.toString().substring(2, 3));
                        tvPhoneCode4.setText(editable.toString().substring(3));
                        tvPhoneCode5.setText("");
                        tvPhoneCode6.setText("");
                        break;
                    case 5:
                        tvPhoneCode1.setText(editable.toString().substring(0, 1));
                        tvPhoneCode2.setText(editable.toString().substring(1, 2));
                        tvPhoneCode3.setText(editable.toString().substring(2, 3));
                        tvPhoneCode4.setText(editable.toString().substring(3, 4));
                        tvPhoneCode5.setText(editable.toString().substring(4));
                        tvPhoneCode6.setText("");
                        break;
                    case 6:
                        tvPhoneCode1.setText(editable.toString().substring(0, 1));
                        tvPhoneCode2.setText(editable.toString().substring(1, 2));
                        tvPhoneCode3.setText(editable.toString().substring(2, 3));
                        tvPhoneCode4.setText(editable.toString().substring(3, 4));
                        tvPhoneCode5.setText(editable.toString().substring(4, 5));
                        tvPhoneCode6.setText(editable.toString().substring(5));
                        break;
                    default:
                        tvPhoneCode1.setText("");
                        tvPhoneCode2.setText("");
                        tvPhoneCode3.setText("");
                        tvPhoneCode4.setText("");
                        tvPhoneCode5.setText("");
                        tvPhoneCode6.setText("");
                        break;
                }
                // Runs after every change, so the button colour always follows the current length.
                checkCode(editable.toString());
            }
        });
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The eye and clear icons show only while the field has text; INVISIBLE keeps
                // their layout space so the row does not shift.
                if (charSequence.length() > 0) {
                    ivEye.setVisibility(View.VISIBLE);
                    ivPassClear.setVisibility(View.VISIBLE);
                } else {
                    ivEye.setVisibility(View.INVISIBLE);
                    ivPassClear.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // More than 5 means at least 6 characters, the same threshold the next-step click
                // checks before verifying.
                if (editable.toString().length() > 5) {
                    tvNextStep.setBackgroundResource(R.drawable.bg_221e1f_2dp);
                } else {
                    tvNextStep.setBackgroundResource(R.drawable.bg_d3d2d2_2dp);
                }
            }
        });
    }

    /**
     * Only recolours the button: grey below 6 characters, dark at 6. The real gate is the length
     * check in the next-step click.
     */
    private void checkCode(String s) {
        if (s.length() < 6) {
            tvNextStep.setBackgroundResource(R.drawable.bg_d3d2d2_2dp);
        } else {
            tvNextStep.setBackgroundResource(R.drawable.bg_221e1f_2dp);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled before unbinding so that a pending onTick does not call setText
        // on tvGetCode after unbind has set it to null.
        if (timer != null) {
            timer.cancel();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void successSend(int statusCode) {
        // Only status 200 starts the countdown and greys the button text.
        if (statusCode == 200) {
            // isRunning stays set until the countdown finishes
            timer.start();
            tvGetCode.setTextColor(GetColorUtil.getColor(this,R.color.black_4D));
        }
    }

    @Override
    public void successVerify(String code, String message) {
        // The code arrives as a string and is compared to 200. On success, both the typed password
        // and the SMS code are forwarded, with request code 1001 to match onActivityResult.
        // Otherwise the server message is toasted.
        if (code.equals("200")){
            Bundle bundle = new Bundle();
            bundle.putString("phoneNum", phoneNum);
            bundle.putBoolean("modifyLoginPass", modifyLoginPass);
            bundle.putString("oldPassword", etPassword.getText().toString());
            bundle.putString("smsCode", etPhoneCode.getText().toString());
            goToActivityForResult(ModifyPayPasswordStep2.class, bundle, 1001);
        }
        else {
            ToastUtils.showShortCenterToast(message);
        }

    }

    @Override
    public void fail(String message) {
        // Clears isRunning so the user can request a code again after a failed attempt.
        isRunning =false;
        ToastUtils.showShortCenterToast(message);
    }

    /*******************************
     * 校验输入登录密码回调
     ********************************/
    @Override
    public void successVerify(int statusCode) {
        // Same hand-off as the SMS path but without smsCode; a status other than 200 does nothing
        // here, and failVerify handles the message.
        if (statusCode == 200) {
            Bundle bundle = new Bundle();
            bundle.putString("phoneNum", phoneNum);
            bundle.putBoolean("modifyLoginPass", modifyLoginPass);
            bundle.putString("oldPassword", etPassword.getText().toString());
            goToActivityForResult(ModifyPayPasswordStep2.class, bundle, 1001);
        }
    }

    @Override
    public void failVerify(String message) {
        ToastUtils.showShortCenterToast(message);
    }

    /**
     * Returns the activity itself as the context the presenters ask for.
     */
    @Override
    public Context getContext() {
        return this;
    }
}
