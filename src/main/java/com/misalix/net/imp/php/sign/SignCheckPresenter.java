/*
 * Sends SMS verification codes and checks them with the server for a mobile number. sendCode goes
 * through ApiFactory's service and hands the raw reply code to the view. verifyCode Base64-encodes
 * the mobile, calls qy.check.code through PhpNetUtils, decrypts the reply and passes the parsed
 * option to the view. Requests run on the IO scheduler and report back on the main thread.
 */
package com.misalix.net.imp.php.sign;

import com.google.gson.Gson;
import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.BasePhpModel;
import com.misalix.model.php.ChangePhoneModel;
import com.misalix.model.php.PhpSendCodeModel;
import com.misalix.net.ApiFactory;
import com.misalix.net.api.ApiService;
import com.misalix.utils.AESUtils;
import com.misalix.utils.Base64Utils;
import com.misalix.utils.PhpNetUtils;
import com.misalix.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SignCheckPresenter extends AppPresenter<SignCheckContract.IView>
        implements SignCheckContract.IPresenter {

    private SignCheckContract.IView mView;

    public SignCheckPresenter(SignCheckContract.IView mView) {
        this.mView = mView;
    }

    /**
     * No reply code is checked here. Whatever integer the reply carries, for example 200 or 500,
     * goes to successSend, so the view decides what counts as sent. The reply itself must be
     * non-null, since getCode is called on it.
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
                        mView.failSend(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        super.onNext(baseModel);
                        mView.successSend(baseModel.getCode());
                    }

                }));
    }

    /**
     * Sends code, mobile and sms_type. type stays a String and is passed on as given. mobile is
     * Base64-encoded from its default-charset bytes, so it must be non-null.
     */
    @Override
    public void verifyCode(String vcode, String mobile, String type) {
        Map<String, String> requestParamMap = new HashMap<String, String>() {
            {
                put("code", vcode);
                put("mobile", Base64Utils.encode(mobile.getBytes()));
                put("sms_type", type);
            }
        };
        addSubscription(PhpNetUtils.getRetrofit()
                .create(ApiService.class)
                .phpCommonApi(PhpNetUtils.getRequestMap("qy.check.code", requestParamMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BasePhpModel<String>>(mView.getContext(), "") {

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    // Transport errors appear only as a centered toast. The view gets neither
                    // failSend nor successVerify in this case.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.showShortCenterToast(e.toString());
                    }

                    @Override
                    public void onNext(BasePhpModel<String> basePhpModel) {
                        super.onNext(basePhpModel);
                        // On status 200 the info is decrypted to JSON and parsed into
                        // ChangePhoneModel, and only its option is passed to the view. Other
                        // statuses show the server message as a centered toast with no view
                        // callback. A null status throws here.
                        if (basePhpModel.getStatus().equals("200")) {
                            String info = AESUtils.decrypt(basePhpModel.getInfo());
                            ChangePhoneModel changePhoneModel = new Gson().fromJson(info,
                                    ChangePhoneModel.class);
                            mView.successVerify(changePhoneModel.getOption());
                        } else {
                            ToastUtils.showShortCenterToast(basePhpModel.getErrorMessage());
                        }
                    }

                }));
    }

}
