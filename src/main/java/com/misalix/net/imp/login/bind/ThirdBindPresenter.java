/*
 * Sends a third-party binding request off the main thread and delivers the reply on the main
 * thread through the view. Unlike the login presenter, no success check is made here: every reply
 * goes to successBind with its code, message and data unchanged. Only errors from the request
 * stream reach failBind.
 */
package com.misalix.net.imp.login.bind;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.req.ThirdBindReqModel;
import com.misalix.model.resp.ThirdBindRespModel;
import com.misalix.net.ApiFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ThirdBindPresenter extends AppPresenter<IThirdBindView> implements IThirdBindPresenter {

    private IThirdBindView mView;

    public ThirdBindPresenter(IThirdBindView view) {
        mView = view;
    }

    @Override
    public void thirdBind(ThirdBindReqModel thirdBindReqModel) {
        addSubscription(ApiFactory.INSTANCE.getApiService().thirdBind(thirdBindReqModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<ThirdBindRespModel>>(mView.getContext(), "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Receives the exception text rather than a server message; the base
                        // onError runs first.
                        mView.failBind(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel<ThirdBindRespModel> thirdBindRespModelBaseModel) {
                        super.onNext(thirdBindRespModelBaseModel);
                        // The data is passed as it comes, so the view must handle a null respModel
                        // and must judge success from the code.
                        mView.successBind(thirdBindRespModelBaseModel.getCode(), thirdBindRespModelBaseModel.getMessage(), thirdBindRespModelBaseModel.getData());
                    }
                }));
    }
}
