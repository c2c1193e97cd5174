/*
 * Collects a new password twice and submits it as either a login password or a pay password,
 * depending on the modifyLoginPass intent extra. onCreate reads the extras from the previous step
 * and sets up the input limits for the chosen mode. The text watchers in init recolour the confirm
 * button. A click on the button checks that both fields match, starts the spinner, disables the
 * button and calls one of two presenters. The presenter answers through success, successPay or
 * fail; a 200 code starts a one-second timer that sets result 1001 and leaves, and any other
 * outcome restores the button for another try.
 */
package com.misalix.function.my;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.misalix.R;
import com.misalix.base.BaseActivity;
import com.misalix.net.imp.common.modifyPass.IModifyPassWordView;
import com.misalix.net.imp.common.modifyPass.ModifyPassWordPresenter;
import com.misalix.net.imp.my.modify.IModifyPayView;
import com.misalix.net.imp.my.modify.ModifyPayPresenter;
import com.misalix.utils.MD5Utils;
import com.misalix.utils.PixelUtil;
import com.misalix.utils.StatusBarUtil;
import com.misalix.utils.ToastUtils;

/**
 * Description 修改交易密码第二步，输入新密码
 *
 */
public class ModifyPayPasswordStep2 extends BaseActivity implements IModifyPassWordView, IModifyPayView {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.et_new_password1)
    EditText etNewPassword1;
    @BindView(R.id.et_new_password2)
    EditText etNewPassword2;
    @BindView(R.id.layout_sure)
    LinearLayout layoutSure;
    @BindView(R.id.iv_setting_up)
    ImageView ivSettingUp;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Also serves as an "activity still alive" flag: onDestroy nulls it, and every presenter
     * callback returns early when it is null.
     */
    private Unbinder mUnbinder;
    /**
     * Spinner for ivSettingUp; it is cancelled and nulled after a failure, so onViewClicked
     * reloads it when it is null.
     */
    private Animation rotate;
    private ModifyPassWordPresenter modifyPassWordPresenter;
    private ModifyPayPresenter modifyPayPresenter;
    private String phoneNum;
    /**
     * Both oldPassword and smsCode come from the previous step; login mode sends oldPassword
     * MD5-hashed, while pay mode sends it and smsCode as received.
     */
    private String oldPassword;
    private String smsCode;
    private boolean modifyLoginPass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pay_password_step2);
        mUnbinder = ButterKnife.bind(this);
        modifyPassWordPresenter = new ModifyPassWordPresenter(this);
        modifyPayPresenter = new ModifyPayPresenter(this);

        // Login mode limits input to the characters in R.string.number_and_count, at most 16; pay
        // mode accepts digits only, at most 6.
        if (getIntent() != null && getIntent().getExtras() != null) {
            modifyLoginPass = getIntent().getExtras().getBoolean("modifyLoginPass",false);
            phoneNum = getIntent().getExtras().getString("phoneNum");
            oldPassword = getIntent().getExtras().getString("oldPassword");
            smsCode = getIntent().getExtras().getString("smsCode");

            if (modifyLoginPass){
                tvTitle.setText(R.string.set_login_password);
                etNewPassword1.setHint(R.string.please_input_login_password);
                etNewPassword2.setHint(R.string.please_again_input_login_password);
                etNewPassword1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                etNewPassword2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                etNewPassword1.setKeyListener(DigitsKeyListener.getInstance(getResources().getString(R.string.number_and_count)));
                etNewPassword2.setKeyListener(DigitsKeyListener.getInstance(getResources().getString(R.string.number_and_count)));
                etNewPassword1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
                etNewPassword2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
            }else {
                etNewPassword1.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                etNewPassword2.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                etNewPassword1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                etNewPassword2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            }
        }

        // Splits the number 3-4-rest, so "13812345678" becomes "138 1234 5678" and "12345678"
        // becomes "123 4567 8"; numbers of 7 or fewer characters are shown as they are.
        if (phoneNum.length() > 7){
            tvPhoneNum.setText(String.format("%s %s %s",phoneNum.substring(0,3),phoneNum.substring(3,7),phoneNum.substring(7)));
        }else {
            tvPhoneNum.setText(phoneNum);
        }
        // The top padding equals the status bar height, which keeps the close icon below the
        // status bar.
        ivClose.setPadding(PixelUtil.dp2px(12, this), StatusBarUtil.getStatusBarHeight(this), 0, 0);
        rotate = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
        // With fillAfter false the icon returns to its untransformed state once the animation
        // stops.
        rotate.setFillAfter(false);

        init();
    }

    @OnClick({R.id.iv_close, R.id.layout_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                backOnClick();
                break;
            case R.id.layout_sure:
                // This branch only compares the two fields; the button stays clickable whatever
                // background init has given it.
                if(etNewPassword1.getText().toString().equals(etNewPassword2.getText().toString())){
                    tvSure.setText(R.string.setting_up);
                    ivSettingUp.setVisibility(View.VISIBLE);
                    if (rotate==null){
                        rotate = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
                        rotate.setFillAfter(false);
                    }
                    ivSettingUp.startAnimation(rotate);
                    // Stays disabled until a callback with a non-200 code, or fail, re-enables it,
                    // so a second tap cannot send a duplicate request.
                    layoutSure.setEnabled(false);
                    if (modifyLoginPass){
                        // Login mode hashes the old password and both new entries with
                        // MD5Utils.get32MD5Str; pay mode sends the new value unhashed.
                        modifyPassWordPresenter.phpModifyPassword(MD5Utils.get32MD5Str(oldPassword),MD5Utils.get32MD5Str(etNewPassword1.getText().toString()),MD5Utils.get32MD5Str(etNewPassword2.getText().toString()));
                    }else {
                        modifyPayPresenter.phpModifyPayPassword(smsCode,oldPassword,etNewPassword1.getText().toString());
                    }
                }else {
                    ToastUtils.showShortCenterToast(modifyLoginPass ? "两次登录密码输入不一致" : "两次支付密码输入不一致");
                }
                break;
        }
    }

    private void init(){
        etNewPassword1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Moves the cursor to the end after every edit.
                etNewPassword1.setSelection(s.toString().length());
                // The dark background is used only when both fields hold at least 6 characters;
                // with 6 and 5 characters it stays grey.
                if (s.toString().length() >= 6 && etNewPassword2.getText().toString().length() >= 6){
                    layoutSure.setBackgroundResource(R.drawable.bg_221e1f_2dp);
                }else {
                    layoutSure.setBackgroundResource(R.drawable.bg_d3d2d2_2dp);
                }
            }
        });

        etNewPassword2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                etNewPassword2.setSelection(s.toString().length());
                if (s.toString().length() >= 6 && etNewPassword1.getText().toString().length() >= 6){
                    layoutSure.setBackgroundResource(R.drawable.bg_221e1f_2dp);
                }else {
                    layoutSure.setBackgroundResource(R.drawable.bg_d3d2d2_2dp);
                }
            }
        });
    }

    /**
     * With a total time equal to the interval it fires once, calling onFinish about a second after
     * start, which comes right after the success toast.
     */
    CountDownTimer timer = new CountDownTimer(1000,1000) {
        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            timer.cancel();
            if (ivSettingUp.getVisibility() == View.VISIBLE){
                ivSettingUp.clearAnimation();
                ivSettingUp.setVisibility(View.GONE);
            }
            if (rotate != null){
                rotate.cancel();
                rotate = null;
            }
            // Result code 1001 tells the calling screen that the password was set.
            ModifyPayPasswordStep2.this.setResult(1001);
            backOnClick();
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
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer here stops a pending onFinish from calling backOnClick on a
        // destroyed activity.
        if (ivSettingUp.getVisibility() == View.VISIBLE){
            ivSettingUp.clearAnimation();
            ivSettingUp.setVisibility(View.GONE);
        }
        if (timer != null){
            timer.cancel();
            timer = null;
        }
        if (rotate != null){
            rotate.cancel();
            rotate = null;
        }
        // unbind nulls every bound view, and mUnbinder is nulled as well so that late callbacks
        // detect the teardown.
        if (mUnbinder != null) mUnbinder.unbind();
        mUnbinder = null;
    }

    @Override
    public void success(int code, String message) {
        // Views are null after unbind, so a response that arrives after onDestroy is dropped.
        if (mUnbinder == null) return;
        if (ivSettingUp.getVisibility() == View.VISIBLE){
            ivSettingUp.clearAnimation();
            ivSettingUp.setVisibility(View.GONE);
        }
        // On 200 the button stays disabled until the timer closes the screen; on any other code
        // the server message is shown and the button is reset for a retry.
        if (code == 200){
            ToastUtils.showShortCenterToast("设置成功");
            timer.start();
        }else {
            ToastUtils.showShortCenterToast(message);
            if (rotate != null){
                rotate.cancel();
                rotate = null;
            }
            tvSure.setText("确认");
            layoutSure.setEnabled(true);
        }
    }

    /**
     * Callback for ModifyPayPresenter; it handles the result the same way success does for the
     * login presenter.
     */
    @Override
    public void successPay(int code, String message) {
        if (mUnbinder == null) return;
        if (ivSettingUp.getVisibility() == View.VISIBLE){
            ivSettingUp.clearAnimation();
            ivSettingUp.setVisibility(View.GONE);
        }
        if (code == 200){
            ToastUtils.showShortCenterToast("设置成功");
            timer.start();
        }else {
            ToastUtils.showShortCenterToast(message);
            if (rotate != null){
                rotate.cancel();
                rotate = null;
            }
            tvSure.setText("确认");
            layoutSure.setEnabled(true);
        }
    }

    /**
     * Shared failure path for both presenters: it restores the button and spinner and shows the
     * message, whichever mode is active.
     */
    @Override
    public void fail(String message) {
        if (mUnbinder == null) return;
        if (ivSettingUp.getVisibility() == View.VISIBLE){
            ivSettingUp.clearAnimation();
            ivSettingUp.setVisibility(View.GONE);
        }
        tvSure.setText("确认");
        layoutSure.setEnabled(true);
        if (rotate != null){
            rotate.cancel();
            rotate = null;
        }
        ToastUtils.showShortCenterToast(message);
    }

    /**
     * Gives the presenters this activity as their Context.
     */
    @Override
    public Context getContext() {
        return this;
    }
}
