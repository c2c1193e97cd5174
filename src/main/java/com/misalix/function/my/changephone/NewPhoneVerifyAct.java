/*
 * Verifies a move from an old to a new phone number: the user types both numbers, each shown in
 * 3-4-4 groups, plus a six-character code sent to the new number. Get code goes to
 * SignCheckPresenter and is guarded by isRunning and a 60-second countdown. Next stores both
 * numbers without spaces, shows a loading dialog and asks NewPhoneVerifyPresenter to validate the
 * code. successValidate then requests preCheck, and successCheck routes to ProofIdentityAct or
 * ApplyStatusAct. The dialog is dismissed in successCheck or in fail.
 */
package com.misalix.function.my.changephone;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.misalix.R;
import com.misalix.base.BaseActivity;
import com.misalix.model.resp.PreCheckRespModel;
import com.misalix.net.imp.my.change.NewPhoneVerifyContract;
import com.misalix.net.imp.my.change.NewPhoneVerifyPresenter;
import com.misalix.net.imp.php.sign.SignCheckContract;
import com.misalix.net.imp.php.sign.SignCheckPresenter;
import com.misalix.utils.GetColorUtil;
import com.misalix.utils.PhoneUtils;
import com.misalix.utils.StatusBarUtil;
import com.misalix.utils.StringUtils;
import com.misalix.utils.ToastUtils;

/**
 * @ClassName: NewPhoneVerifyAct
 * @Description: 验证新手机
 */

public class NewPhoneVerifyAct extends BaseActivity implements SignCheckContract.IView, NewPhoneVerifyContract.IView {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.et_old_phone)
    EditText etOldPhone;
    @BindView(R.id.iv_old_clear)
    ImageView ivOldClear;
    @BindView(R.id.et_new_phone)
    EditText etNewPhone;
    @BindView(R.id.iv_new_clear)
    ImageView ivNewClear;
    @BindView(R.id.et_get_code)
    EditText etGetCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_next)
    TextView tvNext;

    private Unbinder mUnbinder;

    private SignCheckPresenter mSendCodePresenter;
    private NewPhoneVerifyPresenter newPhoneVerifyPresenter;
    private String oldPhone;
    private String newPhone;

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
        setContentView(R.layout.activity_new_phone_verify);
        mUnbinder = ButterKnife.bind(this);
        // Pushes the close icon down by the status bar height.
        ivClose.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);

        // Two presenters report to this one activity: code sending comes back through
        // SignCheckContract callbacks, and validation and pre-check come back through
        // NewPhoneVerifyContract callbacks.
        mSendCodePresenter = new SignCheckPresenter(this);
        newPhoneVerifyPresenter = new NewPhoneVerifyPresenter(this);
        initWidget();
    }

    @OnClick({R.id.iv_close, R.id.iv_old_clear, R.id.iv_new_clear, R.id.tv_get_code, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                backOnClick();
                break;
            case R.id.iv_old_clear:
                // Clearing also fires the watcher, which reruns checkSubmit. The direct disable
                // matches its result, since an empty number fails the check.
                etOldPhone.setText("");
                ivOldClear.setVisibility(View.INVISIBLE);
                tvNext.setEnabled(false);
                break;
            case R.id.iv_new_clear:
                etNewPhone.setText("");
                ivNewClear.setVisibility(View.INVISIBLE);
                tvNext.setEnabled(false);
                break;
            case R.id.tv_get_code:
                // isRunning blocks a second send while one is in flight or the countdown runs.
                // failSend, fail, a non-200 successSend and the countdown's end clear it.
                if (!isRunning) {
                    isRunning = true;
                    // The code goes to the new number, with the formatting spaces removed.
                    mSendCodePresenter.sendCode(etNewPhone.getText().toString().replaceAll(" ", ""), 13);
                }
                break;
            case R.id.tv_next:
                // Both numbers are captured at submit time, so successValidate and successCheck
                // use these values even if the fields are edited meanwhile.
                oldPhone = etOldPhone.getText().toString().replaceAll(" ", "");
                newPhone = etNewPhone.getText().toString().replaceAll(" ", "");
                // The dialog stays up through both validate and preCheck, until successCheck or
                // fail dismisses it.
                showNormalLoadingDialog(R.string.submit_ing);
                newPhoneVerifyPresenter.validateCode(newPhone, etGetCode.getText().toString());
                break;
        }
    }

    @Override
    public void successSend(int code) {
        // Only a 200 reply starts the countdown and greys the button. Other codes show no message.
        if (code == 200) {
            timer.start();
            tvGetCode.setTextColor(GetColorUtil.getColor(this, R.color.black_4D));
        } else {
            isRunning = false;
        }
    }

    @Override
    public void failSend(String errorMsg) {
        isRunning = false;
        ToastUtils.showShortCenterToast(errorMsg);
    }

    @Override
    public void successValidate() {
        // A successful validation chains straight into the pre-check of both numbers while the
        // loading dialog is still shown.
        newPhoneVerifyPresenter.preCheck(oldPhone, newPhone);
    }

    @Override
    public void successVerify(String rcid) {

    }

    @Override
    public void successCheck(PreCheckRespModel preCheckRespModel) {
        dismissNormalLoadingDialog();
        // canApply together with a negative status opens ProofIdentityAct. Any other pair, e.g.
        // canApply false, or status 0 or above, opens ApplyStatusAct with the status and both
        // numbers in the bundle.
        if (preCheckRespModel.canApply && preCheckRespModel.status < 0)
            goToActivity(ProofIdentityAct.class);
        else {
            Bundle data = new Bundle();
            data.putInt("status", preCheckRespModel.status);
            data.putString("oldPhone", oldPhone);
            data.putString("newPhone", newPhone);
            goToActivity(ApplyStatusAct.class, data);
        }
    }

    @Override
    public void fail(String errorMsg) {
        // Besides showing the message, this resets the code button: the countdown stops and the
        // guard clears, so a new code can be requested at once.
        dismissNormalLoadingDialog();
        ToastUtils.showShortCenterToast(errorMsg);
        isRunning = false;
        if (timer != null) {
            timer.cancel();
        }
        tvGetCode.setText(R.string.get_again);
        tvGetCode.setTextColor(GetColorUtil.getColor(this, R.color.clo_DD8675));
    }

    /**
     * @return void    返回类型
     * @Title: initWidget
     * @Description: 初始化 界面
     */
    private void initWidget() {
        // The clear icon shows while the field is focused and has text, and losing focus hides it.
        // The text watcher still shows it again on the next edit.
        etOldPhone.setOnFocusChangeListener((view, hasFocus) -> {
            try {
                if (hasFocus && etOldPhone.getText().toString().length() > 0) {
                    ivOldClear.setVisibility(View.VISIBLE);
                } else {
                    ivOldClear.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        etOldPhone.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Groups digits 3-4-4. One typed character that reaches length 4 or 9 inserts a
                // space ("1381" becomes "138 1"). A deletion that leaves length 4 or 9 drops the
                // trailing space ("138 1234 " becomes "138 1234"). The nested setText replaces the
                // whole text, so its count is 3, 5, 8 or 10, and it does not reformat again.
                int length = s.toString().length();
                if (count == 0) {
                    if (length == 4) {
                        etOldPhone.setText(s.subSequence(0, 3));
                    }
                    if (length == 9) {
                        etOldPhone.setText(s.subSequence(0, 8));
                    }
                }
                if (count == 1) {
                    if (length == 4) {
                        String prefix = s.subSequence(0, 3).toString();
                        String post = s.subSequence(3, length).toString();
                        etOldPhone.setText(String.format("%s %s", prefix, post));
                    }
                    if (length == 9) {
                        String prefix = s.subSequence(0, 8).toString();
                        String post = s.subSequence(8, length).toString();
                        etOldPhone.setText(String.format("%s %s", prefix, post));
                    }
                }
                if (s.length() > 0) {
                    ivOldClear.setVisibility(View.VISIBLE);
                } else {
                    ivOldClear.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                //更新光标
                etOldPhone.setSelection(etOldPhone.getText().toString().length());
                // Every watcher ends in checkSubmit, so the next button tracks all three fields
                // together.
                checkSubmit();
            }
        });
        etNewPhone.setOnFocusChangeListener((view, hasFocus) -> {
            try {
                if (hasFocus && etNewPhone.getText().toString().length() > 0) {
                    ivNewClear.setVisibility(View.VISIBLE);
                } else {
                    ivNewClear.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        etNewPhone.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same grouping rules as the old-number field above.
                int length = s.toString().length();
                if (count == 0) {
                    if (length == 4) {
                        etNewPhone.setText(s.subSequence(0, 3));
                    }
                    if (length == 9) {
                        etNewPhone.setText(s.subSequence(0, 8));
                    }
                }
                if (count == 1) {
                    if (length == 4) {
                        String prefix = s.subSequence(0, 3).toString();
                        String post = s.subSequence(3, length).toString();
                        etNewPhone.setText(String.format("%s %s", prefix, post));
                    }
                    if (length == 9) {
                        String prefix = s.subSequence(0, 8).toString();
                        String post = s.subSequence(8, length).toString();
                        etNewPhone.setText(String.format("%s %s", prefix, post));
                    }
                }
                if (s.length() > 0) {
                    ivNewClear.setVisibility(View.VISIBLE);
                } else {
                    ivNewClear.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                //更新光标
                etNewPhone.setSelection(etNewPhone.getText().toString().length());
                checkSubmit();
            }
        });
        etGetCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Editing the code rechecks the whole form, not just the code length.
                checkSubmit();
            }
        });
    }

    /**
     * Next is enabled only when the code is exactly 6 characters and both numbers, with spaces
     * removed, are non-blank and pass PhoneUtils.isCorrectPhoneNumber. For example, "138 1234
     * 5678" is checked as 13812345678.
     */
    private void checkSubmit() {
        tvNext.setEnabled(!StringUtils.isBlank(etGetCode.getText().toString()) && etGetCode.getText().length() == 6
                && !StringUtils.isBlank(etOldPhone.getText().toString()) && PhoneUtils.isCorrectPhoneNumber(etOldPhone.getText().toString().replaceAll(" ", ""))
                && !StringUtils.isBlank(etNewPhone.getText().toString()) && PhoneUtils.isCorrectPhoneNumber(etNewPhone.getText().toString().replaceAll(" ", "")));
    }

    /**
     * Shared by the get-code click, successSend, failSend, fail and the timer's onFinish.
     */
    private boolean isRunning = false;
    //重新获取验证码
    CountDownTimer timer = new CountDownTimer(60000 + 50, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvGetCode.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // Releases the guard and restores the same label and color that fail also restores.
            isRunning = false;
            timer.cancel();
            tvGetCode.setText(R.string.get_again);
            tvGetCode.setTextColor(GetColorUtil.getColor(NewPhoneVerifyAct.this, R.color.clo_DD8675));
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding sets the bound views to null, and the timer is cancelled and set to null.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
