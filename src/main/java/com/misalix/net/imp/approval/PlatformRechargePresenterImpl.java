/*
 * Loads a page of platform recharge orders filtered by status and type, calling the API on the IO
 * scheduler and observing on the main thread. The BaseModel is forwarded to
 * onPlatformRechargeOrder without a code check, and a failure reaches fail as the exception's
 * toString() after the base subscriber's onError runs.
 */
package com.misalix.net.imp.approval;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.resp.platform.PlatformRechargeOrderRespModel;
import com.misalix.net.ApiFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PlatformRechargePresenterImpl extends AppPresenter<PlatformRechargeContract.PlatformRechargeView> implements PlatformRechargeContract.PlatformRechargePresenter {
    /**
     * View from the constructor; its Context is read when the request is built, so it must be
     * non-null before platformRechargeOrder is called.
     */
    private PlatformRechargeContract.PlatformRechargeView mView;

    public PlatformRechargePresenterImpl(PlatformRechargeContract.PlatformRechargeView view) {
        this.mView = view;
    }

    @Override
    public void platformRechargeOrder(int page, int status, int type) {
        // page, status and type are passed to the service in the same order they arrive.
        addSubscription(ApiFactory.INSTANCE.getApiService().platformRechargeOrder(page, status, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<PlatformRechargeOrderRespModel>>(mView.getContext(), "") {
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
                    public void onNext(BaseModel<PlatformRechargeOrderRespModel> baseModel) {
                        super.onNext(baseModel);
                        mView.onPlatformRechargeOrder(baseModel);
                    }
                }));
    }
}
