/*
 * Sends an SMS code and checks a submitted code, both through the same view. Each request runs on
 * an IO thread and replies on the main thread. The action tag "send" or "verify", passed to every
 * callback, tells the view which request answered.
 */
package com.misalix.net.imp.common.sendCode;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.SendeCodeModel;
import com.misalix.model.req.VerifyMobileReqModel;
import com.misalix.net.ApiFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SendCodePresenter extends AppPresenter<ISendCodeView> implements ISendCodePresenter {

    private ISendCodeView mView;

    public SendCodePresenter(ISendCodeView view) {
        this.mView = view;
    }

    @Override
    public void sendMobileCode(int type, String mobile, String mobileToken) {
        addSubscription(ApiFactory.INSTANCE.getApiService()
                .sendMobileCode(type, mobile, mobileToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<SendeCodeModel>>(mView.getContext(), "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Transport or parse errors go to fail with the exception text and the
                        // "send" tag.
                        mView.fail(e.toString(), "send");
                    }

                    @Override
                    public void onNext(BaseModel<SendeCodeModel> model) {
                        super.onNext(model);

                        // Any response reaching onNext goes to success whatever its code, so the
                        // view must inspect code to tell acceptance from refusal. A missing
                        // payload is replaced with an empty SendeCodeModel, so the view never gets
                        // null.
                        mView.success(model.getMessage(), model.getCode(), "send", model.getData() == null ? new SendeCodeModel() : model.getData());

                    }
                }));
    }

    @Override
    public void verifyMobileCode(VerifyMobileReqModel verifyMobileReqModel) {
        addSubscription(ApiFactory.INSTANCE.getApiService()
                .verifyMobileCode(verifyMobileReqModel)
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
                        mView.fail(e.toString(), "verify");
                    }

                    @Override
                    public void onNext(BaseModel model) {
                        super.onNext(model);
                        // Verification yields no payload here, so a fresh empty SendeCodeModel is
                        // always passed. As with sending, the view judges the outcome from code
                        // and message.
                        mView.success(model.getMessage(), model.getCode(), "verify", new SendeCodeModel());

                    }
                }));
    }
}
