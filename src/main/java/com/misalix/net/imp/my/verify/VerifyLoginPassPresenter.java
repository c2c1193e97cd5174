/*
 * Verifies the user's login password against one of two backends and reports the result to the
 * view. One overload posts a ready model to the main API service. The other hashes the raw
 * password, adds the stored user id and calls the PHP gateway. Both run on the IO scheduler,
 * answer on the main thread and register their subscription via addSubscription.
 */
package com.misalix.net.imp.my.verify;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.BasePhpModel;
import com.misalix.model.VerifyPasswordModel;
import com.misalix.net.ApiFactory;
import com.misalix.net.api.ApiService;
import com.misalix.utils.MD5Utils;
import com.misalix.utils.PhpNetUtils;
import com.misalix.utils.SpfUtils;
import com.misalix.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * describe：验证登录密码 逻辑层
 */
public class VerifyLoginPassPresenter extends AppPresenter<IVerifyLoginPassView> implements IVerifyLoginPassPresenter {

    private IVerifyLoginPassView mView;

    public VerifyLoginPassPresenter(IVerifyLoginPassView view) {
        mView = view;
    }

    @Override
    public void verifyPassword(VerifyPasswordModel verifyPasswordModel) {
        Subscription subscribe = ApiFactory.INSTANCE.getApiService().verifyPassword(verifyPasswordModel)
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
                        // Errors reach the view as the throwable's toString text.
                        mView.failVerify(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        super.onNext(baseModel);
                        // The server's code is passed through unchanged, so the view decides what
                        // it means.
                        mView.successVerify(baseModel.getCode());
                    }
                });
        addSubscription(subscribe);
    }

    @Override
    public void verifyPassword(String password) {

        // 密码先做一次 MD5，再前后拼接签名盐做一次 MD5
        Map<String,String> map = new HashMap<String,String>(){{
            // The password is MD5-hashed, wrapped on both sides by the same constant, then hashed
            // again; only that second digest is sent.
            put("mPassword", MD5Utils.get32MD5Str("YOUR_SIGN_SALT"+MD5Utils.get32MD5Str(password)+"YOUR_SIGN_SALT"));
            // The user id is read from shared preferences through the view's Context.
            put("mId", SpfUtils.getUserId(mView.getContext()));
        }};

        Subscription subscribe = PhpNetUtils.getRetrofit().create(ApiService.class).
                phpObjectApi(PhpNetUtils.getRequestMap("qy.verify.password", map))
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
                        mView.failVerify(e.toString());
                    }

                    @Override
                    public void onNext(BasePhpModel<Object> stringBasePhpModel) {
                        super.onNext(stringBasePhpModel);
                        // The gateway signals success with the string "success", and that is
                        // mapped to 200 so the view gets a numeric code like the other overload
                        // gives.
                        if (stringBasePhpModel.getCode().equals("success")) {
                            mView.successVerify(200);
                        }else{
                            // On a rejection only a toast is shown, and the view gets no callback
                            // here.
                            ToastUtils.showShortCenterToast(stringBasePhpModel.getErrorMessage());
                        }
                    }
                })
                ;

        addSubscription(subscribe);

    }
}
