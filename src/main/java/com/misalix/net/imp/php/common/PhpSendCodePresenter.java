/*
 * Sends and checks SMS verification codes for a view. sendCode posts a PhpSendCodeModel through
 * the shared ApiService. verifyCode builds a parameter map and sends it through PhpNetUtils under
 * the method name qy.verify.sms.code. Both run the request on the Rx IO scheduler, deliver
 * callbacks on the Android main thread, and register the subscription with addSubscription. The
 * view supplies the Context for each subscriber and gets either a success callback or fail with
 * the throwable's text.
 */
package com.misalix.net.imp.php.common;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.BasePhpModel;
import com.misalix.model.php.PhpSendCodeModel;
import com.misalix.net.ApiFactory;
import com.misalix.net.api.ApiService;
import com.misalix.utils.Base64Utils;
import com.misalix.utils.PhpNetUtils;
import com.misalix.utils.SpfUtils;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PhpSendCodePresenter extends AppPresenter<PhpSendCodeContract.IView>
        implements PhpSendCodeContract.IPresenter {

    /**
     * Read inside each callback, so results go to the view passed to the constructor.
     */
    private PhpSendCodeContract.IView mView;

    public PhpSendCodePresenter(PhpSendCodeContract.IView mView) {
        this.mView = mView;
    }

    @Override
    public void sendCode(String mobile, int scene) {
        // The mobile number and scene are copied into the request body; scene is stored in the
        // model's type field.
        PhpSendCodeModel model = new PhpSendCodeModel();
        model.setMobile(mobile);
        model.setType(scene);
        addSubscription(ApiFactory.INSTANCE.getApiService()
                .phpSendCode(model)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel>(mView.getContext(),"") {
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
                                   // Only the numeric response code reaches the view; the message
                                   // and any data are dropped here.
                                   mView.successSend(baseModel.getCode());
                               }
                           }
                )
        );
    }

    @Override
    public void verifyCode(String smsCode, String mobileNum) {
        HashMap<String, String> hashMap = new HashMap<String, String>() {
            {
                put("smsCode", smsCode);
                // The number is Base64-encoded from its bytes in the platform default charset;
                // mobileNum must not be null, since getBytes is called on it.
                put("mobileNum", Base64Utils.encode(mobileNum.getBytes()));//Base64加密
                // The stored user id is read from preferences through the view's Context when the
                // call is made.
                put("mId", SpfUtils.getUserId(mView.getContext()));
            }
        };

        addSubscription(PhpNetUtils.getRetrofit()
                .create(ApiService.class)
                .phpObjectApi(PhpNetUtils.getRequestMap("qy.verify.sms.code", hashMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BasePhpModel<Object>>(mView.getContext(),"") {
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
                               public void onNext(BasePhpModel<Object> objectBasePhpModel) {
                                   super.onNext(objectBasePhpModel);
                                   // Status and error message are passed on unchanged, so a
                                   // non-success status still arrives through successVerify rather
                                   // than fail.
                                   mView.successVerify(objectBasePhpModel.getStatus(), objectBasePhpModel.getErrorMessage());
                               }
                           }
                )
        );
    }
}
