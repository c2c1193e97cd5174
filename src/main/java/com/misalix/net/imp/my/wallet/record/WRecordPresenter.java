/*
 * Loads the withdraw record list through the shared ApiFactory service, running the request on an
 * IO thread and the callbacks on the Android main thread. The subscription is registered with
 * addSubscription, and results and errors go to the view given in the constructor.
 */
package com.misalix.net.imp.my.wallet.record;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.resp.WithdrawListRespModel;
import com.misalix.net.ApiFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 钱包提现记录列表
 */

public class WRecordPresenter  extends AppPresenter<WRecordContract.IView> implements WRecordContract.IPresenter {
    /**
     * View from the constructor; it supplies the subscriber's Context and receives every result.
     */
    private WRecordContract.IView mView;


    public WRecordPresenter(WRecordContract.IView view) {
        this.mView = view;
    }

    @Override
    public void withdrawList() {
        addSubscription(ApiFactory.INSTANCE.getApiService().withdrawList()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new AppSubscriber<BaseModel<WithdrawListRespModel>>(mView.getContext(), "") {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Thrown errors arrive at the view as the throwable's toString.
                                mView.fail(e.toString());
                            }

                            @Override
                            public void onCompleted() {
                                super.onCompleted();
                            }

                            @Override
                            public void onNext(BaseModel<WithdrawListRespModel> model) {
                                super.onNext(model);
                                // The code is forwarded without a check, so a non-200 response
                                // still reaches success together with whatever data it carries.
                                mView.success(model.getCode(),model.getData());
                            }
                        })
        );
    }
}
