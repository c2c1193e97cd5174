/*
 * Login entry screen that gates phone login, WeChat authorisation and sign-up behind an agreement
 * checkbox, and opens the two agreement documents in PdfViewAct. On creation it reads the saved
 * phone and cached agreement URLs, starts a config fetch with tag 0, wipes stored preferences when
 * launched with "tokenInvalid", and sends a logout when a token is still stored. A blank agreement
 * URL at tap time triggers a config fetch with tag 1 or 2, and success() opens the matching
 * document once it arrives. The close icon and the back key both call killAll() rather than
 * returning to a previous screen.
 */
package com.misalix.function.login;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.misalix.R;
import com.misalix.base.AppManager;
import com.misalix.base.BaseActivity;
import com.misalix.function.my.PdfViewAct;
import com.misalix.function.sign.InputInviteCodeAct;
import com.misalix.model.ConfigModel;
import com.misalix.net.imp.common.config.ConfigPresenter;
import com.misalix.net.imp.common.config.IConfigView;
import com.misalix.net.imp.common.loginOut.ILoginOutView;
import com.misalix.net.imp.common.loginOut.LoginOutPresenter;
import com.misalix.net.imp.php.home.login.IPhpLoginView;
import com.misalix.net.imp.php.home.login.PhpLoginPresenter;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.LoginUtils;
import com.misalix.utils.PixelUtil;
import com.misalix.utils.SpfNoClearUtils;
import com.misalix.utils.SpfUtils;
import com.misalix.utils.StatusBarUtil;
import com.misalix.utils.StringUtils;
import com.misalix.utils.ToastUtils;

public class PrepareLoginAct extends BaseActivity implements ILoginOutView, IPhpLoginView, IConfigView {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_agreement)
    ImageView ivAgreement;
    @BindView(R.id.layout_wechat_login)
    LinearLayout layoutWechatLogin;
    /**
     * Released in onDestroy so the bound views and click listeners no longer hold this activity.
     */
    private Unbinder mUnbinder;
    /**
     * Created lazily on the first WeChat tap and reused for later taps.
     */
    private IWXAPI api;
    private String userPhone;// 登录手机号
    /**
     * Starts false for every new instance, so the user must tick the agreement again each time
     * this screen is created.
     */
    private boolean isAgree;// 是否同意协议
    // 用户注册协议
    private String signAgreementUrl;
    private String privacyAgreementUrl;// 隐私协议

    private ConfigPresenter mConfigPresenter;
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
        setContentView(R.layout.activity_prepare_login);
        mUnbinder = ButterKnife.bind(this);
        // Passes this screen's class to AppManager's killAll when the screen opens.
        AppManager.Companion.getInstance().killAll(PrepareLoginAct.class);
        signAgreementUrl = SpfNoClearUtils.getUserAgreement(this);
        privacyAgreementUrl = SpfNoClearUtils.getPrivacyPolicy(this);
        // hasStatusBar() is false, so the top padding equals the status bar height to keep the
        // close icon clear of it; the sides get 12dp.
        ivClose.setPadding(PixelUtil.dp2px(12, this), StatusBarUtil.getStatusBarHeight(this), PixelUtil.dp2px(12, this), 0);

        // Read before the optional clearAll below, so LoginAct still receives the last phone
        // number after a token-invalid wipe.
        userPhone = SpfUtils.getUserPhone(this);
        mConfigPresenter = new ConfigPresenter(this);
        // Tag 0 only refreshes the cached URLs in success(); no document is opened.
        mConfigPresenter.getConfigInfo(0);
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getBoolean("tokenInvalid")) {
            SpfUtils.clearAll(this);
        }

        // 清除登录信息
        if (!StringUtils.isBlank(SpfUtils.getToken(this))) {
            new LoginOutPresenter(this);
            new PhpLoginPresenter(this).phpLoginOut();
        }

        // 检测微信是否安装
        if (!LoginUtils.isAppInstalled(this, "com.tencent.mm")) {
            // INVISIBLE rather than GONE keeps the layout space, so the other buttons do not
            // shift.
            layoutWechatLogin.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({R.id.iv_agreement, R.id.iv_close, R.id.layout_phone_login,
            R.id.layout_wechat_login, R.id.tv_sign, R.id.tv_privacy_agreement,
            R.id.tv_user_sign_agreement})
    public void onViewClicked(View view) {
        Bundle bundle = null;
        switch (view.getId()) {
            case R.id.iv_agreement:
                // Each tap flips the flag and swaps the checkbox image to match.
                isAgree = !isAgree;
                if (isAgree) {
                    ivAgreement.setImageResource(R.mipmap.sign_checked);
                } else {
                    ivAgreement.setImageResource(R.mipmap.sign_uncheck);
                }
                break;
            case R.id.iv_close:
                AppManager.Companion.getInstance().killAll();
                break;
            case R.id.layout_phone_login:// 登陆
                // Phone login, WeChat login and sign-up all stop here with a centred toast until
                // the agreement is ticked.
                if (!isAgree) {
                    ToastUtils.showShortCenterToast("请同意协议");
                    return;
                }
                bundle = new Bundle();
                bundle.putString("userPhone", userPhone);
                goToActivity(LoginAct.class, bundle);
                break;
            case R.id.layout_wechat_login:// 使用微信登陆
                if (!isAgree) {
                    ToastUtils.showShortCenterToast("请同意协议");
                    return;
                }
                // Authorisation runs only when DoubleClickUtils.check() returns false; operation
                // type 2 is stored before the request is sent.
                if (!DoubleClickUtils.check()) {
                    SpfUtils.putOprType(this, 2);
                    weChatAuth();
                }
                break;
            case R.id.tv_sign: // 注册
                if (!isAgree) {
                    ToastUtils.showShortCenterToast("请同意协议");
                    return;
                }
                goToActivity(InputInviteCodeAct.class);
                break;
            case R.id.tv_privacy_agreement:// 隐私协议
                // When the cached URL is blank, fetch config with tag 2; success() then opens the
                // privacy document. The same pattern with tag 1 covers the registration agreement.
                if (StringUtils.isBlank(privacyAgreementUrl)) {
                    mConfigPresenter.getConfigInfo(2);
                } else {
                    bundle = new Bundle();
                    bundle.putString("title", "隐私协议");
                    bundle.putString("webUrl", privacyAgreementUrl);
                    goToActivity(PdfViewAct.class, bundle);
                }
                break;
            case R.id.tv_user_sign_agreement:// 用户注册协议
                if (StringUtils.isBlank(signAgreementUrl)) {
                    mConfigPresenter.getConfigInfo(1);
                } else {
                    bundle = new Bundle();
                    bundle.putString("title", "云桥用户注册协议");
                    bundle.putString("webUrl", signAgreementUrl);
                    goToActivity(PdfViewAct.class, bundle);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 微信授权登录
     */
    private void weChatAuth() {
        if (api == null) {
            // The final argument asks the SDK to check the app signature.
            api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        }
        final SendAuth.Req req = new SendAuth.Req();
        // Requests the user-info scope, so the authorisation result can be used to read the user's
        // profile.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mUnbinder) {
            mUnbinder.unbind();
        }
    }


    /**
     * Both URLs are overwritten on every successful fetch, including tag 0, and later taps reuse
     * them. For example, a tap with a blank privacy URL sends tag 2, and this method then opens
     * PdfViewAct with the new privacy URL. A null model leaves everything unchanged.
     */
    @Override
    public void success(int tag, int index, ConfigModel configModel) {
        if (configModel != null) {
            signAgreementUrl = configModel.getRegistrationAgreementUrl();
            privacyAgreementUrl = configModel.getPrivacyAgreementUrl();
            if (tag == 1) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "云桥用户注册协议");
                bundle.putString("webUrl", signAgreementUrl);
                goToActivity(PdfViewAct.class, bundle);
            } else if (tag == 2) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "隐私协议");
                bundle.putString("webUrl", privacyAgreementUrl);
                goToActivity(PdfViewAct.class, bundle);
            }
        }
    }

    /**
     * On failure the URL stays blank, so the next tap on that link requests config again.
     */
    @Override
    public void failConfig(String msg) {

    }

    @Override
    public void fail(String msg) {
    }

    @Override
    public void success(int type) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and the whole activity stack is closed, just like the close
        // icon.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.Companion.getInstance().killAll();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
