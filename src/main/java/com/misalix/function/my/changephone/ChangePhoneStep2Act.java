/*
 * Second step of changing the account phone: the user types a new number, shown grouped with
 * spaces, requests a verification code for it, and then submits the code with the number. Clicks
 * go through onViewClicked to ChangePhonePresenter, and its replies come back in successSend,
 * failSend and successModify. The click handler, the send callbacks and the timer all share the
 * isRunning flag and the 60-second timer, so only one code request or countdown is live at a time.
 * After a successful change, AppManager is asked to close ChangePhoneStep1Act and backOnClick is
 * called.
 */
package com.misalix.function.my.changephone;

import android.content.Context;
import android.content.Intent;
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
import com.misalix.base.AppManager;
import com.misalix.base.BaseActivity;
import com.misalix.function.sign.SelectCountryAct;
import com.misalix.net.imp.php.changephone.ChangePhoneContract;
import com.misalix.net.imp.php.changephone.ChangePhonePresenter;
import com.misalix.utils.GetColorUtil;
import com.misalix.utils.StatusBarUtil;
import com.misalix.utils.StringUtils;
import com.misalix.utils.ToastUtils;

/**
 * @ClassName: ChangePhoneStep2Act
 * @Description: 修改手机第二步
 */

public class ChangePhoneStep2Act extends BaseActivity implements ChangePhoneContract.IView {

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
    @BindView(R.id.tv_country)
    TextView tvCountry;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    private Unbinder mUnbinder;

    private ChangePhonePresenter mChangePhonePresenter;
    private String oldPhoneNum;
    private String option;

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
        setContentView(R.layout.activity_change_phone_step2);
        mUnbinder = ButterKnife.bind(this);
        // Top padding equal to the status bar height pushes the close icon down by that height.
        ivClose.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);

        // The starting intent must carry extras, because a null getExtras() here would throw.
        // option is handed unchanged to modify() on submit.
        oldPhoneNum = getIntent().getExtras().getString("phoneNum");
        option = getIntent().getExtras().getString("option");

        mChangePhonePresenter = new ChangePhonePresenter(this);

        initWidget();
    }

    @OnClick({R.id.iv_close, R.id.iv_clear, R.id.tv_get_code, R.id.tv_country, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                backOnClick();
                break;
            case R.id.iv_clear:
                etPhone.setText("");
                ivClear.setVisibility(View.INVISIBLE);
                tvSure.setEnabled(false);
                break;
            case R.id.tv_get_code:
                // isRunning blocks a second send request while one is in flight or the countdown
                // runs. A failed send, a non-200 reply or the end of the countdown clears it.
                if (!isRunning) {
                    isRunning = true;
                    // The formatter's spaces are stripped before sending, so "138 1234 5678" goes
                    // out as 13812345678.
                    mChangePhonePresenter.sendCode(etPhone.getText().toString().replaceAll(" ", ""), 13);
                }
                break;
            case R.id.tv_country:
                // Request code 1001 is matched in onActivityResult, which also expects 1001 as the
                // result code.
                goToActivityForResult(SelectCountryAct.class, 1001);
                break;
            case R.id.tv_sure:
                // The code is sent exactly as typed. The button only becomes enabled when it is 6
                // characters long.
                mChangePhonePresenter.modify(etCode.getText().toString(),
                        etPhone.getText().toString().replaceAll(" ", ""), option);
                break;
        }
    }

    @Override
    public void successSend(int code) {
        isRunning = code == 200;
        // The countdown starts only on a 200 reply. Any other code just allows sending again.
        // timer is null once the screen is destroyed, and then its views are unbound too.
        if (code == 200 && timer != null) {
            timer.start();
            tvGetCode.setTextColor(GetColorUtil.getColor(this, R.color.black_4D));
        }
    }

    @Override
    public void successModify() {
        // Stops any running countdown and puts the code button back to its "get again" label and
        // color before leaving.
        isRunning = false;
        if (timer != null) {
            timer.cancel();
        }
        tvGetCode.setText(R.string.get_again);
        tvGetCode.setTextColor(GetColorUtil.getColor(this, R.color.clo_DD8675));
        AppManager.Companion.getInstance().killActivity(ChangePhoneStep1Act.class);
        backOnClick();
    }

    @Override
    public void failSend(String errorMsg) {
        isRunning = false;
        ToastUtils.showShortCenterToast(errorMsg);
    }

    /**
     * @return void    返回类型
     * @Title: initWidget
     * @Description: 初始化 界面
     */
    private void initWidget() {
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Groups digits 3-4-4. After one typed character (count 1), a length of 4 or 9
                // means a space is due: "1381" becomes "138 1" and "138 12345" becomes "138 1234
                // 5". After a deletion (count 0) that leaves length 4 or 9, the trailing space is
                // dropped: "138 " becomes "138". The nested setText replaces the whole text, so
                // its count is 3, 5, 8 or 10, and it does not reformat again.
                int length = s.toString().length();
                if (count == 0) {
                    if (length == 4) {
                        etPhone.setText(s.subSequence(0, 3));
                    }
                    if (length == 9) {
                        etPhone.setText(s.subSequence(0, 8));
                    }
                }
                if (count == 1) {
                    if (length == 4) {
                        String prefix = s.subSequence(0, 3).toString();
                        String post = s.subSequence(3, length).toString();
                        etPhone.setText(String.format("%s %s", prefix, post));
                    }
                    if (length == 9) {
                        String prefix = s.subSequence(0, 8).toString();
                        String post = s.subSequence(8, length).toString();
                        etPhone.setText(String.format("%s %s", prefix, post));
                    }
                }
                // The clear icon follows only whether there is text, not focus.
                if (s.length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                //更新光标
                etPhone.setSelection(etPhone.getText().toString().length());
                // Submit needs a non-blank phone and a code of exactly 6 characters. The code
                // watcher below applies the same rule when the code changes.
                tvSure.setEnabled(!StringUtils.isBlank(etPhone.getText().toString()) && !StringUtils.isBlank(etCode.getText().toString()) && etCode.getText().toString().length() == 6);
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
                tvSure.setEnabled(!StringUtils.isBlank(etPhone.getText().toString()) && !StringUtils.isBlank(s.toString()) && s.length() == 6);
            }
        });
    }

    /**
     * Shared by the get-code click, the send callbacks, successModify and the timer's onFinish.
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
            // Releases the send guard and restores the label and color the button had before the
            // countdown.
            isRunning = false;
            timer.cancel();
            tvGetCode.setText(R.string.get_again);
            tvGetCode.setTextColor(GetColorUtil.getColor(ChangePhoneStep2Act.this, R.color.clo_DD8675));
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding sets the bound views to null. The timer is cancelled and set to null, so
        // successSend skips starting it afterwards.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        switch (requestCode) {
            case 1001:
                // Only result code 1001 with a non-blank "returnData" updates the label, which is
                // shown with a leading plus, e.g. "86" becomes "+86".
                if (resultCode == 1001 && !StringUtils.isBlank(data.getStringExtra("returnData"))) {
                    tvCountry.setText(String.format("+%s", data.getStringExtra("returnData")));
                }
                break;
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
