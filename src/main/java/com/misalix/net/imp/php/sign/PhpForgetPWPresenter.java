/*
 * Runs a password-reset flow over the network. sendCode posts a PhpSendCodeModel through
 * ApiFactory's service. verifyMobile asks the PhpNetUtils endpoint whether a Base64-encoded mobile
 * is registered. resetMobile submits an MD5-hashed password together with the SMS code. Each
 * request runs on the Rx IO scheduler and reports back on the Android main thread, so every view
 * callback can update UI. All results reach the screen only through the IView kept in mView.
 */
package com.misalix.net.imp.php.sign;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.BasePhpModel;
import com.misalix.model.php.PhpSendCodeModel;
import com.misalix.net.ApiFactory;
import com.misalix.net.api.ApiService;
import com.misalix.utils.AESUtils;
import com.misalix.utils.Base64Utils;
import com.misalix.utils.MD5Utils;
import com.misalix.utils.PhpNetUtils;
import com.misalix.utils.StringUtils;
import com.misalix.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PhpForgetPWPresenter extends AppPresenter<PhpForgetPWContract.IView>
        implements PhpForgetPWContract.IPresenter {

    /**
     * The view passed to the constructor and never reassigned. Every callback and each
     * AppSubscriber's context come from it, so it must stay usable for as long as any request can
     * still complete.
     */
    private PhpForgetPWContract.IView mView;

    public PhpForgetPWPresenter(PhpForgetPWContract.IView mView) {
        this.mView = mView;
    }

    /**
     * Success needs a non-null reply whose integer code is exactly 200. Any other code, such as
     * 500, reaches fail with a fixed message rather than the server's text. A transport error
     * reaches fail with the throwable's toString.
     */
    @Override
    public void sendCode(String mobile, int type) {
        PhpSendCodeModel model = new PhpSendCodeModel();
        model.setMobile(mobile);
        model.setType(type);
        addSubscription(ApiFactory.INSTANCE.getApiService().phpSendCode(model)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel>(mView.getContext(), "") {

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.fail(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        super.onNext(baseModel);
                        if (baseModel != null && baseModel.getCode() == 200) {
                            mView.successSend();
                            ToastUtils.showShortToast("验证码发送成功");
                        } else {
                            mView.fail("验证码发送失败");
                        }

                    }

                }));
    }

    /**
     * The mobile goes out under the method name qy.mobile.been.registered, which is passed to
     * PhpNetUtils.getRequestMap along with the parameter map. The view learns the result through
     * successVerify, or through fail on a bad status or a transport error.
     */
    @Override
    public void verifyMobile(String mobile) {
        // Double-brace initialization builds an anonymous HashMap subclass that captures mobile.
        // The mobile is Base64-encoded from its default-charset bytes (UTF-8 on Android), so a
        // null mobile throws here before any request is made.
        Map<String, String> requestParamMap = new HashMap<String, String>() {
            {
                put("mobile", Base64Utils.encode(mobile.getBytes()));
            }
        };
        addSubscription(PhpNetUtils.getRetrofit()
                .create(ApiService.class)
                .phpCommonApi(PhpNetUtils.getRequestMap("qy.mobile.been.registered",
                        requestParamMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BasePhpModel<String>>(mView.getContext(),
                        "") {

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.fail(e.toString());
                    }

                    @Override
                    public void onNext(BasePhpModel<String> basePhpModel) {
                        super.onNext(basePhpModel);
                        // The literal is compared first, so a null status counts as failure
                        // instead of throwing. Either way the server's error message goes to fail.
                        if (!"200".equals(basePhpModel.getStatus())) {
                            mView.fail(basePhpModel.getErrorMessage());
                            return;
                        }
                        // The info payload is decrypted and then read as plain text, not parsed.
                        // Any decrypted text containing the substring true, for example
                        // {"registered":true}, yields true. Blank text, or text without that
                        // substring, yields false.
                        String result = AESUtils.decrypt(basePhpModel.getInfo());
                        mView.successVerify(!StringUtils.isBlank(result) && result.contains("true"));
                    }

                }));
    }

    /**
     * Sends four fields: the hashed password, codeType fixed at "1", the SMS code as smsCode, and
     * the mobile as mName. Unlike in verifyMobile, the mobile is not Base64-encoded here.
     */
    @Override
    public void resetMobile(String userPwd, String vcode, String mobile) {

        Map<String, String> requestParamMap = new HashMap<String, String>() {
            {
                // The password is never sent as typed. It is wrapped between the same constant
                // string on both sides and hashed by MD5Utils.get32MD5Str, so the constant and the
                // order of concatenation must stay as they are for the hash to come out the same.
                put("userPwd", MD5Utils.get32MD5Str("PASSWORD_SALT_PLACEHOLDER" + userPwd
                        + "PASSWORD_SALT_PLACEHOLDER"));
                put("codeType", "1");
                put("smsCode", vcode);
                put("mName", mobile);
            }
        };
        addSubscription(PhpNetUtils.getRetrofit()
                .create(ApiService.class)
                .phpObjectApi(PhpNetUtils.getRequestMap("qy.Reset.Pwd.Mobile", requestParamMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BasePhpModel<Object>>(mView.getContext(), "") {

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.fail(e.toString());
                    }

                    @Override
                    public void onNext(BasePhpModel<Object> basePhpModel) {
                        super.onNext(basePhpModel);
                        // equals is called on the status, so the reply must carry one. Only 200
                        // reaches successReset. Any other status shows the server's error message
                        // as a toast and gives the view no callback, so fail only ever sees
                        // transport errors here.
                        if (basePhpModel.getStatus().equals("200")) {
                            mView.successReset();
                        } else {
                            ToastUtils.showShortToast(basePhpModel.getErrorMessage());
                        }
                    }

                }));
    }

}
