/*
 * Logs in through a third-party account. The caller's model is stamped with this device's UUID and
 * sent off the main thread, and the reply is handled on the main thread. Every reply reaches
 * success with its code and message, whatever the code, and null data is swapped for an empty
 * LoginThirdRespModel. Nothing is stored locally here, unlike the password login, and errors from
 * the request stream go to failThird as exception text.
 */
package com.misalix.net.imp.login.third;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.LoginThirdModel;
import com.misalix.model.resp.LoginThirdRespModel;
import com.misalix.net.ApiFactory;
import com.misalix.utils.DeviceIdFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginThirdPresenter extends AppPresenter<ILoginThirdView> implements ILoginThirdPresenter {
    private ILoginThirdView mView;

    public LoginThirdPresenter(ILoginThirdView view) {
        mView = view;
    }

    @Override
    public void loginThird(LoginThirdModel loginThirdModel) {
        // Changes the passed model before the request is built, so the device number is sent with
        // every third-party login.
        loginThirdModel.setDeviceNo(DeviceIdFactory.getInstance(mView.getContext()).getDeviceUuid());
        addSubscription(
                ApiFactory.INSTANCE.getApiService().loginThird(loginThirdModel)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                new AppSubscriber<BaseModel<LoginThirdRespModel>>(mView.getContext(), "") {

                                    @Override
                                    public void onCompleted() {
                                        super.onCompleted();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        // The view gets the exception's toString text after the
                                        // base onError has run.
                                        mView.failThird(e.toString());
                                    }

                                    @Override
                                    public void onNext(BaseModel<LoginThirdRespModel> inRespModelBaseModel) {
                                        super.onNext(inRespModelBaseModel);
                                        // No success test is made, so the view decides from the
                                        // code. For example, a failing reply with no data still
                                        // arrives with a non-null, empty response model.
                                        mView.success(inRespModelBaseModel.getCode(), inRespModelBaseModel.getMessage(), inRespModelBaseModel.getData() == null ? new LoginThirdRespModel() : inRespModelBaseModel.getData());
                                    }
                                }
                        )
        );
    }
}
