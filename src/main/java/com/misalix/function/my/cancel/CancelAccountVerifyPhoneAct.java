/*
 * Verifies the user's stored phone number with an SMS code before account cancellation goes on to
 * step 1. The stored number is shown in groups. Tapping get-code asks PhpSendCodePresenter to send
 * a code, and a send reported with type 200 starts a countdown that blocks further requests until
 * it ends. Input goes into an EditText, and each character is copied into one of six TextView
 * boxes. Next step is enabled only at exactly six characters, and a tap then asks
 * CancelCheckPresenter to check the code. On success the phone number and code go to
 * CancelAccountStep1Act and this screen finishes.
 */
package com.misalix.function.my.cancel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.misalix.R;
import com.misalix.base.BaseActivity;
import com.misalix.model.resp.CancelCheckRespModel;
import com.misalix.net.imp.php.common.PhpSendCodeContract;
import com.misalix.net.imp.php.common.PhpSendCodePresenter;
import com.misalix.net.imp.php.wallet.cancel.check.CancelCheckContract;
import com.misalix.net.imp.php.wallet.cancel.check.CancelCheckPresenter;
import com.misalix.utils.GetColorUtil;
import com.misalix.utils.InputLimitFilter;
import com.misalix.utils.PixelUtil;
import com.misalix.utils.SpfUtils;
import com.misalix.utils.StatusBarUtil;
import com.misalix.utils.ToastUtils;

/**
 * The activity is the view for both presenters, and their callbacks set the send-lock flags
 * declared below.
 */
public class CancelAccountVerifyPhoneAct extends BaseActivity implements PhpSendCodeContract.IView, CancelCheckContract.IView {

  @BindView(R.id.iv_close)
  ImageView ivClose;
  @BindView(R.id.tv_title)
  TextView tvTitle;

  @BindView(R.id.rl_phone_num)
  RelativeLayout rlPhoneNum;

  @BindView(R.id.tv_phone_num)
  TextView tvPhoneNum;

  @BindView(R.id.et_phone_code)
  EditText etPhoneCode;

  @BindView(R.id.tv_get_code)
  TextView tvGetCode;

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

  @BindView(R.id.tv_next_step)
  TextView tvNextStep;

  private Unbinder mUnbinder;

  private PhpSendCodePresenter phpSendCodePresenter;
  private CancelCheckPresenter checkPresenter;
  private String phoneNum;

  /**
   * isRunning blocks get-code taps. A failure clears it, and so does the end of the countdown.
   * isCounting marks a running countdown, so failCheck does not release the lock during one.
   */
  private boolean isRunning = false;
  private boolean isCounting = false;
  /**
   * The timer runs 60050 ms instead of 60000 so that the first tick reads 60s: 60050 / 1000 = 60.
   * Later ticks read about 59 and go down toward 1 before onFinish.
   */
  CountDownTimer timer = new CountDownTimer(60050, 1000) {

    @Override
    public void onTick(long millisUntilFinished) {
      // Integer division truncates, so 59980 ms remaining shows as 59.
      tvGetCode.setText(String.valueOf(millisUntilFinished / 1000) + "s可重新获取");
    }

    @Override
    public void onFinish() {
      // Clearing both flags lets get-code be tapped again, and the label switches to the get-again
      // text in its highlight colour.
      isRunning = false;
      isCounting = false;
      timer.cancel();
      tvGetCode.setText(R.string.get_again);
      tvGetCode.setTextColor(GetColorUtil.getColor(CancelAccountVerifyPhoneAct.this, R.color.clo_DD8675));
    }
  };

  @Override
  protected boolean hasStatusBar() {
    return false;
  }

  @Override
  protected boolean hasTitle() {
    return false;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_cancel_account_verify_phone);
    mUnbinder = ButterKnife.bind(this);

    phoneNum = SpfUtils.getUserPhone(this);
    // Grouping needs more than seven characters: 12345678901 is shown as "123 4567 8901". A
    // shorter value or null is shown unchanged.
    if (phoneNum != null && phoneNum.length() > 7) {
      tvPhoneNum.setText(String.format("%s %s %s", phoneNum.substring(0, 3), phoneNum.substring(3, 7), phoneNum.substring(7)));
    } else {
      tvPhoneNum.setText(phoneNum);
    }

    phpSendCodePresenter = new PhpSendCodePresenter(this);
    checkPresenter = new CancelCheckPresenter(this);

    // Top padding equals the status bar height, so the close icon sits below the status bar; left
    // padding is 12 dp converted to pixels.
    ivClose.setPadding(PixelUtil.dp2px(12, this), StatusBarUtil.getStatusBarHeight(this), 0, 0);

    init();
  }

  @OnClick({R.id.iv_close, R.id.tv_get_code, R.id.tv_next_step})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_close:
        backOnClick();
        break;
      case R.id.tv_get_code:
        // The lock is set before the request, so repeated taps while a request is pending send
        // nothing more; fail or the end of the countdown clears it.
        if (!isRunning) {
          isRunning = true;
          phpSendCodePresenter.sendCode(phoneNum, 10);
        }
        break;
      case R.id.tv_next_step:
        // A tap with fewer than six characters does nothing, which matches the enabled state that
        // checkCode sets.
        if (etPhoneCode.getText().toString().length() == 6)
          checkPresenter.cancelCheck(phoneNum, etPhoneCode.getText().toString());
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a result of 1001 for request 1001 is passed up as 1001 before this screen closes; every
    // other result is ignored.
    if (requestCode == 1001 && resultCode == 1001) {
      setResult(1001);
      backOnClick();
    }
  }

  @Override
  public Context getContext() {
    return this;
  }

  private void init() {
    // Input is limited to six characters, and the watcher below clears all six boxes for any
    // length outside 1 to 6.
    InputLimitFilter.inputLimitFilter(etPhoneCode, 6);
    etPhoneCode.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Each box shows one character by position: for "482", boxes 1 to 3 show 4, 8 and 2 and
        // boxes 4 to 6 are emptied. Empty text falls to default and clears all six boxes.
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

        // This runs on every change, so deleting a character disables next step again.
        checkCode(editable.toString());
      }
    });
  }

  private void checkCode(String text) {
    tvNextStep.setEnabled(text.length() == 6);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Cancelling the timer stops pending ticks from writing to tvGetCode after the views are
    // unbound below.
    if (timer != null)
      timer.cancel();

    if (mUnbinder != null)
      mUnbinder.unbind();
  }

  @Override
  public void successSend(int type) {
    // Only type 200 starts the countdown; any other value changes nothing here.
    if (type == 200) {
      // stays set until the countdown finishes, so no new code can be requested meanwhile
      isRunning = true;
      isCounting = true;
      timer.start();
      // The get-code text turns grey while the countdown runs, and onFinish restores the highlight
      // colour.
      tvGetCode.setTextColor(GetColorUtil.getColor(this, R.color.black_4D));
    }
  }

  @Override
  public void successVerify(String token, String real_name) {
  }

  @Override
  public void fail(String msg) {
    // The send lock is released so get-code can be tapped again after a failure.
    isRunning = false;
    ToastUtils.showShortCenterToast(msg);
  }

  @Override
  public void successCheck(CancelCheckRespModel respModel) {
    // Step 1 receives the phone number and the code that was checked, under the keys "phoneNum"
    // and "code".
    Bundle bundle = new Bundle();
    bundle.putString("phoneNum", phoneNum);
    bundle.putString("code", etPhoneCode.getText().toString());

    goToActivity(CancelAccountStep1Act.class, bundle);

    // Finishing removes this screen from the back stack, so going back from step 1 does not return
    // to verification.
    finish();
  }

  @Override
  public void failCheck(String msg) {
    // A failed check also clears the send lock when no countdown is running, so tapping get-code
    // is accepted again.
    if (!isCounting)
      isRunning = false;
    ToastUtils.showShortCenterToast(msg);
  }
}
