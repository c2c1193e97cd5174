/*
 * Sends an order-confirmation request for one order number through the shared API service. The
 * request runs on the IO scheduler, and results arrive on the Android main thread. Replies reach
 * the view through success, and thrown errors reach it through failMakeSure as the throwable's
 * toString text.
 */
package com.misalix.net.imp.shops.stock.makesure;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.net.ApiFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MakeSureOrderPresenter extends AppPresenter<IMakeSureOrderView> implements IMakeSureOrderPresenter{

    private IMakeSureOrderView mView;

    public MakeSureOrderPresenter(IMakeSureOrderView mView) {
        this.mView = mView;
    }

    @Override
    public void makeSureOrder(String orderNo) {
        addSubscription(ApiFactory.INSTANCE.getApiService().makeSureOrder(orderNo)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new AppSubscriber<BaseModel<String>>(mView.getContext(),"") {
            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                mView.failMakeSure(e.toString());
            }

            @Override
            public void onNext(BaseModel<String> stringBaseModel) {
                super.onNext(stringBaseModel);

                // Only code 200 reaches the view; any other code ends the request with no callback
                // to the view.
                if (stringBaseModel.getCode() == 200) {

                    mView.success(stringBaseModel.getData());
                }
            }
        }));
    }
}
