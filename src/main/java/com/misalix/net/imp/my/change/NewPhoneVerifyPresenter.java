/*
 * Runs the two network steps of verifying a new phone number and reports each outcome to the view
 * on the main thread. validateCode goes through the shared ApiFactory service and, on success,
 * saves the returned submit token as the temporary token. preCheck goes through the temporary
 * Retrofit client and hands its response model back to the view. Both routes send transport errors
 * to fail as the throwable's string, and server refusals as the server message.
 */
package com.misalix.net.imp.my.change;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.req.PreCheckReqModel;
import com.misalix.model.req.ValidateCodeReqModel;
import com.misalix.model.resp.PreCheckRespModel;
import com.misalix.model.resp.ValidateCodeRespModel;
import com.misalix.net.ApiFactory;
import com.misalix.net.api.ApiService;
import com.misalix.utils.PhpNetUtils;
import com.misalix.utils.SpfUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewPhoneVerifyPresenter extends AppPresenter<NewPhoneVerifyContract.IView> implements NewPhoneVerifyContract.IPresenter {
    private NewPhoneVerifyContract.IView mView;

    public NewPhoneVerifyPresenter(NewPhoneVerifyContract.IView mView) {
        this.mView = mView;
    }

    @Override
    public void validateCode(String mobile, String captcha) {
        // The first argument is used as the mobile and the second as the captcha when building the
        // request.
        ValidateCodeReqModel model = new ValidateCodeReqModel(mobile, captcha);

        addSubscription(ApiFactory.INSTANCE.getApiService()
                .validateCode(model)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<ValidateCodeRespModel>>(mView.getContext(), "") {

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
                    public void onNext(BaseModel<ValidateCodeRespModel> model) {
                        super.onNext(model);

                        // Only the success flag is checked here. The token is written before
                        // successValidate, so it is already saved when the view reacts.
                        if (model.isSuccess()) {
                            SpfUtils.putTempToken(mView.getContext(), model.getData().submitToken);
                            mView.successValidate();
                        } else {
                            mView.fail(model.getMessage());
                        }
                    }
                })
        );
    }

    @Override
    public void preCheck(String mobile, String captcha) {
        PreCheckReqModel model = new PreCheckReqModel(mobile, captcha);

        // Unlike validateCode, this request uses the temporary Retrofit client rather than
        // ApiFactory, with the same scheduling from the IO thread to the main thread.
        addSubscription(PhpNetUtils.getTempRetrofit()
                .create(ApiService.class)
                .preCheck(model)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<PreCheckRespModel>>(mView.getContext(), "") {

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
                    public void onNext(BaseModel<PreCheckRespModel> model) {
                        super.onNext(model);

                        // A success without data is treated as a failure and passes the server
                        // message to fail.
                        if (model.isSuccess() && model.getData() != null) {
                            mView.successCheck(model.getData());
                        } else {
                            mView.fail(model.getMessage());
                        }
                    }
                })
        );
    }


}
