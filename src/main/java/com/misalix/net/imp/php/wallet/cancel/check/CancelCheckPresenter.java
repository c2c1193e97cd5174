/*
 * Sends a cancellation check for a verification code and phone number and hands the typed result
 * to the view. cancelCheck runs the call on an IO thread and observes it on the main thread, and
 * the subscription is registered with the base presenter. In onNext the success flag decides the
 * path: successCheck gets the response data, and failCheck gets the server message. Exceptions go
 * to failCheck as text.
 */
package com.misalix.net.imp.php.wallet.cancel.check;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.req.CancelCheckReqModel;
import com.misalix.model.resp.CancelCheckRespModel;
import com.misalix.net.ApiFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CancelCheckPresenter extends AppPresenter<CancelCheckContract.IView> implements CancelCheckContract.IPresenter{

    private CancelCheckContract.IView mView;
    public CancelCheckPresenter(CancelCheckContract.IView mView) {
        this.mView = mView;
    }

    @Override
    public void cancelCheck(String code, String phone) {
        addSubscription(ApiFactory.INSTANCE.getApiService()
                .cancelCheck(new CancelCheckReqModel(phone,code))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<CancelCheckRespModel>>(mView.getContext(),"") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The throwable's toString text is passed as the error, so the view sees
                        // an exception description rather than a server message.
                        mView.failCheck(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel<CancelCheckRespModel> model) {
                        super.onNext(model);
                        if (model.isSuccess()){
                            // The response data is passed through without a null check.
                            mView.successCheck(model.getData());
                        }else {
                            mView.failCheck(model.getMessage());
                        }
                    }
                }));
    }
}
