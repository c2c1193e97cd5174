/*
 * Fetches the withdrawal information for the current tenant and passes it to the view.
 * withdrawInfoByTenant sends a request with no arguments, runs it on an IO thread and delivers the
 * result on the main thread. The subscription is registered with the base presenter. onNext sends
 * the data to successInfo when the success flag is set and sends the server message to failInfo
 * otherwise.
 */
package com.misalix.net.imp.php.wallet.cancel.info;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.resp.WithdrawInfoRespModel;
import com.misalix.net.ApiFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CancelWithdrawInfoPresenter extends AppPresenter<CancelWithDrawInfoContract.IView> implements CancelWithDrawInfoContract.IPresenter{
    /**
     * Final, so one view serves for this presenter's lifetime, supplying the context and receiving
     * the callbacks.
     */
    private final CancelWithDrawInfoContract.IView mView;

    public CancelWithdrawInfoPresenter(CancelWithDrawInfoContract.IView mView) {
        this.mView = mView;
    }

    @Override
    public void withdrawInfoByTenant() {
        addSubscription(ApiFactory.INSTANCE.getApiService()
                .withdrawInfoByTenant()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<WithdrawInfoRespModel>>(mView.getContext(),"") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Thrown errors are reported as the throwable's toString text.
                        mView.failInfo(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel<WithdrawInfoRespModel> model) {
                        super.onNext(model);
                        if (model.isSuccess()){
                            // The payload goes to the view unchanged, and only the success flag is
                            // checked first.
                            mView.successInfo(model.getData());
                        }else {
                            mView.failInfo(model.getMessage());
                        }
                    }
                }));
    }
}
