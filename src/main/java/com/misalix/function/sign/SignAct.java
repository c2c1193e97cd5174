/*
 * Runs a two-step phone sign-up screen: step one takes a phone number and an SMS code, and step
 * two takes a login password. Clicks call presenters that send codes, check registration and
 * register, and their callbacks on this activity move the user between the two panels or on to
 * other screens. The isRunning flag, the countdown timer and the send callbacks together decide
 * when the get-code button works. The isChecked flag and the password length decide how the
 * confirm button looks. Extras read in onCreate can open the screen straight at step two and carry
 * inviter and level data into registration.
 */
package com.misalix.function.sign;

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
import com.misalix.function.MainActivity;
import com.misalix.function.agent.AgentUpgradeAct;
import com.misalix.function.my.PdfViewAct;
import com.misalix.function.my.cancel.CancelApprovalAct;
import com.misalix.model.ConfigModel;
import com.misalix.model.req.CheckRegisterReqModel;
import com.misalix.model.resp.CheckRegisterModel;
import com.misalix.net.imp.common.config.ConfigPresenter;
import com.misalix.net.imp.common.config.IConfigView;
import com.misalix.net.imp.php.sign.SignCheckContract;
import com.misalix.net.imp.php.sign.SignCheckPresenter;
import com.misalix.net.imp.sign.checkregister.CheckRegisterContract;
import com.misalix.net.imp.sign.checkregister.CheckRegisterPresenter;
import com.misalix.net.imp.sign.register.IRegisterView;
import com.misalix.net.imp.sign.register.RegisterPresenter;
import com.misalix.utils.DeviceIdFactory;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.GetColorUtil;
import com.misalix.utils.InputLimitFilter;
import com.misalix.utils.PixelUtil;
import com.misalix.utils.SpfNoClearUtils;
import com.misalix.utils.SpfUtils;
import com.misalix.utils.StatusBarUtil;
import com.misalix.utils.StringUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.dialog.CommonDialog;

/**
 * Serves as the callback view for four presenters, each created in onCreate with this activity
 * passed in.
 */
public class SignAct extends BaseActivity implements IRegisterView, IConfigView, CheckRegisterContract.IView,
        SignCheckContract.IView {

    @BindView(R.id.et_sign_phone)
    EditText etSignPhone;
    @BindView(R.id.et_sign_code)
    EditText etSignCode;
    /**
     * Dial code without the plus sign; the country picker's result replaces it, and it is shown
     * with a leading plus.
     */
    private String countryCode = "86";
    @BindView(R.id.tv_sign_get_code)
    TextView tvSignGetCode;
    @BindView(R.id.tv_sign_next_step)
    TextView tvSignNextStep;
    /**
     * When true the screen opens on the password panel, and confirming then hands the password to
     * the invite-code screen instead of registering here, provided orpType is 0.
     */
    private boolean jumpToSignStep2;
    @BindView(R.id.rl_step1)
    RelativeLayout rlStep1;
    @BindView(R.id.rl_step2)
    RelativeLayout rlStep2;
    private IWXAPI api;
    @BindView(R.id.tv_other_info)
    TextView tvOtherInfo;
    @BindView(R.id.rl_wechat)
    RelativeLayout rlWechat;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.iv_eye)
    ImageView ivEye;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    /**
     * Whether the password is currently shown as plain text; each eye tap flips it.
     */
    private boolean isShow;
    @BindView(R.id.iv_pass_clear)
    ImageView ivPassClear;
    @BindView(R.id.tv_sign_inviter)
    TextView tvSignInviter;
    @BindView(R.id.iv_agreement)
    ImageView ivAgreement;
    @BindView(R.id.tv_sign_country)
    TextView tvSignCountry;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private RegisterPresenter mRegisterPresenter;
    private String bindId, inviterName, jumpPhone, jumpCountry;
    /**
     * Set before a code request and kept while the countdown runs, so repeated taps on get-code
     * send nothing.
     */
    private boolean isRunning;

    @Override
    protected boolean hasTitle() {
        return false;
    }

    @Override
    protected boolean hasStatusBar() {
        return false;
    }

    @BindView(R.id.iv_clear)
    ImageView ivClear;
    private Unbinder mUnbinder;
    private CheckRegisterPresenter checkRegisterPresenter;
    private SignCheckPresenter signCheckPresenter;
    private String inviterCode, levelName;
    private int levelId, invitationId;
    private String deviceUuid;
    private int orpType;
    private ConfigPresenter mConfigPresenter;
    private String signAgreementUrl; //注册协议跳转链接
    private String privacyAgreementUrl;  //隐私协议跳转链接

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        // Binding must come before any use of the annotated views below; the returned unbinder is
        // released in onDestroy.
        mUnbinder = ButterKnife.bind(this);
        signAgreementUrl = SpfNoClearUtils.getUserAgreement(this);
        privacyAgreementUrl = SpfNoClearUtils.getPrivacyPolicy(this);
        deviceUuid = DeviceIdFactory.getInstance(this).getDeviceUuid();
        // The top padding equals the status bar height, so the close icon sits below the status
        // bar on this screen without a title bar.
        ivClose.setPadding(PixelUtil.dp2px(8, this), StatusBarUtil.getStatusBarHeight(this), PixelUtil.dp2px(8, this), 0);
        if (getIntent() != null && getIntent().getExtras() != null) {
            jumpPhone = getIntent().getExtras().getString("jumpPhone");
            jumpCountry = getIntent().getExtras().getString("jumpCountry");
            bindId = getIntent().getExtras().getString("bindId");
            jumpToSignStep2 = getIntent().getExtras().getBoolean("jumpToSignStep2");
            inviterName = getIntent().getExtras().getString("inviterName");
            inviterCode = getIntent().getExtras().getString("inviterCode");
            levelName = getIntent().getExtras().getString("levelName");
            // Missing extras give -1 for both ids and 0 for orpType; registration later sends the
            // ids as strings, such as "-1".
            levelId = getIntent().getExtras().getInt("levelId", -1);
            invitationId = getIntent().getExtras().getInt("invitationId", -1);
            orpType = getIntent().getExtras().getInt("orpType", 0);
            // With no inviter extras, String.format prints both placeholders as "null".
            tvSignInviter.setText(String.format("邀请人授权码：%s 邀请人：%s", inviterCode, inviterName));
            // Shows the password panel right away and moves focus to the password field, skipping
            // the phone and code step.
            if (jumpToSignStep2) {
                rlStep1.setVisibility(View.GONE);
                rlStep2.setVisibility(View.VISIBLE);
                etNewPassword.setFocusable(true);
                etNewPassword.requestFocus();
                tvTitle.setText(R.string.input_login_pass);
            }
        }
        checkRegisterPresenter = new CheckRegisterPresenter(this);
        signCheckPresenter = new SignCheckPresenter(this);
        mRegisterPresenter = new RegisterPresenter(this);
        mConfigPresenter = new ConfigPresenter(this);
        init();
    }

    private void init() {
        // Caps the field at 13 characters, which is 11 digits plus the two spaces that the watcher
        // below inserts.
        InputLimitFilter.inputLimitFilter(etSignPhone, 13);
        // The clear icon shows only while the field has focus and holds text; any exception from
        // the views is caught and printed.
        etSignPhone.setOnFocusChangeListener((view, hasFocus) -> {
            try {
                if (hasFocus && etSignPhone.getText().toString().length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        etNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        etSignPhone.addTextChangedListener(new TextWatcher() {

            // Groups digits as 3-4-4 by inserting a space after the third and the seventh digit
            // while the user types or deletes.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int num = s.toString().length();
                // A count of 0 means a deletion. If the text then ends in an inserted space, the
                // space is dropped: deleting from "138 1" leaves "138 ", which becomes "138".
                if (count == 0) {
                    if (num == 4) {
                        etSignPhone.setText(s.subSequence(0, 3));
                    }
                    if (num == 9) {
                        etSignPhone.setText(s.subSequence(0, 8));
                    }
                }
                // A single typed character that brings the length to 4 or 9 gets a space put
                // before it: "1381" becomes "138 1", and "138 12345" becomes "138 1234 5". The
                // nested setText calls this watcher again with count equal to the whole new
                // length, which matches neither branch, so it does not loop.
                if (count == 1) {
                    if (num == 4) {
                        String text1 = s.subSequence(0, 3).toString();
                        String text2 = s.subSequence(3, num).toString();
                        etSignPhone.setText(String.format("%s %s", text1, text2));
                    }
                    if (num == 9) {
                        String text1 = s.subSequence(0, 8).toString();
                        String text2 = s.subSequence(8, num).toString();
                        etSignPhone.setText(String.format("%s %s", text1, text2));
                    }
                }
                if (s.length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Moves the cursor back to the end, because replacing the text above resets it.
                etSignPhone.setSelection(etSignPhone.getText().toString().length());
                // The next-step button turns dark only when both the phone and the code are
                // non-blank; the code watcher repeats this check from its side.
                if (!StringUtils.isBlank(s.toString()) && !StringUtils.isBlank(etSignCode.getText().toString())) {
                    tvSignNextStep.setBackgroundResource(R.drawable.bg_221e1f_2dp);
                } else {
                    tvSignNextStep.setBackgroundResource(R.drawable.bg_d3d2d2_2dp);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });
        etSignCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!StringUtils.isBlank(s.toString()) && !StringUtils.isBlank(etSignPhone.getText().toString())) {
                    tvSignNextStep.setBackgroundResource(R.drawable.bg_221e1f_2dp);
                } else {
                    tvSignNextStep.setBackgroundResource(R.drawable.bg_d3d2d2_2dp);
                }
            }
        });
        etNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    ivEye.setVisibility(View.VISIBLE);
                    ivPassClear.setVisibility(View.VISIBLE);
                } else {
                    ivEye.setVisibility(View.INVISIBLE);
                    ivPassClear.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The confirm button turns dark only for 6 to 16 characters with the agreement
                // ticked. The click handler itself checks only the six-character minimum.
                if (s.length() >= 6 && s.length() <= 16 && isChecked) {
                    tvSure.setBackgroundResource(R.drawable.bg_221e1f_2dp);

                } else {
                    tvSure.setBackgroundResource(R.drawable.bg_d3d2d2_2dp);
                }
            }
        });
    }

    @OnClick({R.id.tv_sign_country, R.id.tv_sign_get_code, R.id.tv_sign_next_step, R.id.iv_wechat, R.id.iv_close,
            R.id.iv_eye, R.id.tv_sure, R.id.iv_agreement, R.id.tv_user_sign_agreement, R.id.iv_clear, R.id.iv_pass_clear,
            R.id.tv_privacy_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sign_country:
                // Request code 1001 must match the check in onActivityResult.
                goToActivityForResult(SelectCountryAct.class, 1001);
                break;
            case R.id.tv_sign_get_code:// 获取验证码
                if (!isRunning) {
                    // Blocks repeat taps until the countdown ends or a failed send clears the
                    // flag. The server gets the number without the display spaces.
                    isRunning = true;
                    // Spaces are removed so the server gets the bare digits; the second argument 1
                    // is passed as given.
                    signCheckPresenter.sendCode(etSignPhone.getText().toString().replaceAll(" ", ""), 1);
                }
                break;
            // Both fields must be non-blank. The presenter checks the number and device on the
            // server, and the result arrives in successCheck or failCheck.
            case R.id.tv_sign_next_step:
                if (!StringUtils.isBlank(etSignPhone.getText().toString()) && !StringUtils.isBlank(etSignCode.getText()
                        .toString())) {
                    CheckRegisterReqModel model = new CheckRegisterReqModel();
                    model.setMobile(etSignPhone.getText().toString().replaceAll(" ", ""));
                    model.setCode(etSignCode.getText().toString());
                    model.setDeviceNo(deviceUuid);
                    checkRegisterPresenter.checkRegister(model);
                }
                break;
            case R.id.iv_wechat://微信注册
                // Rapid repeat taps are ignored. An oprType of 1 is stored in preferences before
                // authorization starts.
                if (!DoubleClickUtils.check()) {
                    SpfUtils.putOprType(this, 1);
                    weChatAuth();
                }
                break;
            case R.id.iv_close:
                ifClose();
                break;
            case R.id.iv_eye:
                // Switches between plain text and masked input and swaps the eye icon to match the
                // new state.
                if (!isShow) {
                    etNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivEye.setImageResource(R.mipmap.login_show);
                } else {
                    etNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivEye.setImageResource(R.mipmap.login_hide);
                }
                isShow = !isShow;
                break;
            case R.id.tv_sure:
                // The checks run in order: agreement ticked, then password length, then the route.
                if (!isChecked) {
                    ToastUtils.showShortCenterToast("请同意协议");
                    return;
                }
                if (etNewPassword.getText().toString().length() < 6) {
                    ToastUtils.showShortCenterToast("请输入密码");
                    return;
                }
                // A launch that started at step two with orpType 0 forwards the number, country,
                // password and bindId to the invite-code screen without registering here.
                if (jumpToSignStep2 && orpType == 0) { //携带登录密码跳转到填写邀请码页面
                    Bundle bundle = new Bundle();
                    bundle.putString("jumpPhone", jumpPhone);
                    bundle.putString("jumpCountry", jumpCountry);
                    bundle.putString("jumpPass", etNewPassword.getText().toString());
                    bundle.putBoolean("jumpToSignStep2", jumpToSignStep2);
                    bundle.putString("bindId", bindId);
                    goToActivity(InputInviteCodeAct.class, bundle);
                } else {
                    // The button stays disabled until successRegister or failRegister enables it
                    // again, so a second tap cannot send a duplicate request.
                    tvSure.setEnabled(false);
                    mRegisterPresenter.phpSignIn(String.valueOf(levelId), String.valueOf(invitationId), etSignCode
                            .getText().toString().replaceAll(" ", ""), etNewPassword.getText().toString(), etSignPhone
                            .getText().toString().replaceAll(" ", ""));
                }
                break;
            case R.id.tv_user_sign_agreement:// 用户注册协议
                // With no cached link, config type 1 is fetched and success() opens the page once
                // it arrives; otherwise the cached link opens at once.
                if (StringUtils.isBlank(signAgreementUrl)) {
                    mConfigPresenter.getConfigInfo(1);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "示例品牌用户注册协议");
                    bundle.putString("webUrl", signAgreementUrl);
                    goToActivity(PdfViewAct.class, bundle);
                }
                break;
            case R.id.tv_privacy_agreement:// 阅读隐私政策
                // Same pattern as the registration agreement, using config type 2 for the privacy
                // link.
                if (StringUtils.isBlank(privacyAgreementUrl)) {
                    mConfigPresenter.getConfigInfo(2);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "隐私协议");
                    bundle.putString("webUrl", privacyAgreementUrl);
                    goToActivity(PdfViewAct.class, bundle);
                }
                break;
            case R.id.iv_clear:
                // Also resets the next-step button to its light style, because clearing the phone
                // leaves the pair incomplete.
                etSignPhone.setText("");
                ivClear.setVisibility(View.INVISIBLE);
                tvSignNextStep.setBackgroundResource(R.drawable.bg_d3d2d2_2dp);
                break;
            case R.id.iv_pass_clear:
                etNewPassword.setText("");
                ivEye.setVisibility(View.INVISIBLE);
                ivPassClear.setVisibility(View.INVISIBLE);
                tvSure.setBackgroundResource(R.drawable.bg_d3d2d2_2dp);
                break;
            case R.id.iv_agreement:
                // isChecked is flipped only after the icon and button are updated, so the branches
                // test the state before the tap. Ticking restores the dark button only when the
                // password already has at least 6 characters.
                if (isChecked) {
                    ivAgreement.setImageResource(R.mipmap.sign_uncheck);
                    tvSure.setBackgroundResource(R.drawable.bg_d3d2d2_2dp);
                } else {
                    ivAgreement.setImageResource(R.mipmap.sign_checked);
                    if (etNewPassword.getText().toString().length() > 5) {
                        tvSure.setBackgroundResource(R.drawable.bg_221e1f_2dp);
                    } else {
                        tvSure.setBackgroundResource(R.drawable.bg_d3d2d2_2dp);
                    }
                }
                isChecked = !isChecked;
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts the result only when the request and result codes are both 1001 and returnData
        // is non-blank.
        if (data != null && requestCode == 1001 && resultCode == 1001 && !StringUtils.isBlank(data.getStringExtra
                ("returnData"))) {
            countryCode = data.getStringExtra("returnData");
            tvSignCountry.setText(String.format("+%s", countryCode));
        }
    }

    /**
     * 微信授权
     */
    private void weChatAuth() {
        // Created on first use and reused on later taps.
        if (api == null) {
            api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        }
        SendAuth.Req req = new SendAuth.Req();
        // Asks for user-info scope; the state string comes back with the authorization response.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
    }

    private void ifClose() {
        // On the step-one title, back leaves the screen. Otherwise it returns to step one, clears
        // the password and masks the field again.
        if (tvTitle.getText().toString().equals("填写手机验证码")) {
            backOnClick();
        } else {
            tvOtherInfo.setText(R.string.wechat_sign);
            tvTitle.setText(R.string.input_phone_code);
            rlStep1.setVisibility(View.VISIBLE);
            rlStep2.setVisibility(View.GONE);
            etSignPhone.setFocusable(true);
            etSignPhone.requestFocus();
            etNewPassword.setText("");
            etNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ivEye.setImageResource(R.mipmap.login_hide);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sends the hardware back key through ifClose, so back on step two returns to step one
        // instead of closing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ifClose();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Counts down 60 seconds in one-second ticks. The extra 50 ms keeps the first tick's integer
     * division at 60 rather than 59, since the time left at that tick reads a few milliseconds
     * under the start value.
     */
    CountDownTimer timer = new CountDownTimer(60050, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvSignGetCode.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // Clearing the flag lets get-code send again, and the button switches to its
            // highlighted "get again" text.
            isRunning = false;
            timer.cancel();
            tvSignGetCode.setText(R.string.get_again);
            tvSignGetCode.setTextColor(GetColorUtil.getColor(SignAct.this, R.color.clo_DD8675));
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from touching views after destroy; the field is then nulled.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void successRegister() {
        tvSure.setEnabled(true);
        Bundle bundle = new Bundle();
        bundle.putString("inviterCode", inviterCode);
        bundle.putString("inviterName", inviterName);
        bundle.putString("levelName", levelName);
        bundle.putInt("levelId", levelId);
        bundle.putInt("UpgradeForm", 2);
        bundle.putString("phone", etSignPhone.getText().toString().replaceAll(" ", ""));
        goToActivity(BusinessSignAct.class, bundle);
    }

    @Override
    public void failRegister(String errorMsg) {
        tvSure.setEnabled(true);
        ToastUtils.showShortCenterToast(errorMsg);
    }

    /**
     * The agreement starts ticked, so at first the confirm button depends only on the password
     * length.
     */
    private boolean isChecked = true;

    @Override
    public void success(int type, int id, ConfigModel configModel) {
        // Caches both links from one response so later taps open them directly. The type chooses
        // which page to open, and a null model opens nothing.
        if (configModel != null) {
            signAgreementUrl = configModel.getRegistrationAgreementUrl();
            privacyAgreementUrl = configModel.getPrivacyAgreementUrl();
            if (type == 1) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "示例品牌用户注册协议");
                bundle.putString("webUrl", signAgreementUrl);
                goToActivity(PdfViewAct.class, bundle);
            } else if (type == 2) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "隐私协议");
                bundle.putString("webUrl", privacyAgreementUrl);
                goToActivity(PdfViewAct.class, bundle);
            }
        }
    }

    @Override
    public void failConfig(String errorMsg) {

    }

    @Override
    public void successSend(int code) {
        // The flag stays set through the countdown, which runs only on 200; other codes clear it.
        isRunning = code == 200;
        if (code == 200) {
            timer.start();
            tvSignGetCode.setTextColor(GetColorUtil.getColor(this, R.color.black_4D));
        }
    }

    @Override
    public void successVerify(String Data) {
        isRunning = false;
        if (timer != null) {
            timer.cancel();
        }
        tvSignGetCode.setText(R.string.get_again);
        tvSignGetCode.setTextColor(GetColorUtil.getColor(this, R.color.clo_DD8675));
        etNewPassword.setFocusable(true);
        etNewPassword.requestFocus();
        tvTitle.setText(R.string.input_login_pass);
        rlStep1.setVisibility(View.GONE);
        rlStep2.setVisibility(View.VISIBLE);
    }

    @Override
    public void failSend(String errorMsg) {
        isRunning = false;
        ToastUtils.showShortCenterToast(errorMsg);
    }

    @Override
    public void successCheck(CheckRegisterModel model) {
        // Cases are tested in order: status "2" goes to the cancellation screen, then an
        // unfinished level application goes to the upgrade screen, then a registered number is
        // offered login. Only a new number goes on to code verification with type "2".
        if (model.getmStatus().equals("2")) {
            goToActivity(CancelApprovalAct.class);
        } else if (!model.getApplyLevelStatus()) {
            Bundle bundle = new Bundle();
            bundle.putLong("LevelId", model.getApplyLevelId());
            bundle.putBoolean("fromSign", true);
            goToActivity(AgentUpgradeAct.class, bundle);
        } else if (model.getRegistered()) {
            // The positive button closes the dialog, opens the main screen and finishes this one.
            new CommonDialog.Builder(this).setMessage(R.string.phone_registered_whether_login_in, "取消", "登录")
                    .setType(4).setPositiveButton((dialog, b) -> {
                        dialog.dismiss();
                        goToActivity(MainActivity.class);
                        finish();
                    }).show();
        } else {
            signCheckPresenter.verifyCode(etSignCode.getText().toString(), etSignPhone.getText().toString().replaceAll
                    (" ", ""), "2");
        }
    }

    @Override
    public void failCheck(String errorMsg) {
        ToastUtils.showShortCenterToast(errorMsg);
        signCheckPresenter.verifyCode(etSignCode.getText().toString(), etSignPhone.getText().toString().replaceAll
                (" ", ""), "2");
    }

    @Override
    public Context getContext() {
        return this;
    }
}
