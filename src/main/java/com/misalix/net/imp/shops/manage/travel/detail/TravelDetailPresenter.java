/*
 * Requests one trip's details through the API service with trip_id and status, running on an IO
 * thread, and hands the result to the view on the Android main thread. The subscription is
 * registered with the base presenter through addSubscription.
 */
package com.misalix.net.imp.shops.manage.travel.detail;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.resp.TravelDetailRespModel;
import com.misalix.net.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TravelDetailPresenter extends AppPresenter<TravelDetailContract.IView> implements TravelDetailContract.IPresenter {

    private  TravelDetailContract.IView mView;

    public TravelDetailPresenter(TravelDetailContract.IView mView) {
        this.mView = mView;
    }


    @Override
    public void getTravelDetail(long trip_id, int status) {
        Subscription subscription = ApiFactory.INSTANCE.getApiService().getTravelDetail(trip_id, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<TravelDetailRespModel>>(mView.getContext(), "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A thrown error passes the exception's toString, so failDetail receives
                        // either that text or the server message.
                        mView.failDetail(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel<TravelDetailRespModel> model) {
                        super.onNext(model);
                        // Success is decided by the model's isSuccess rather than a literal 200
                        // check, and it still needs non-null data. Otherwise the server message
                        // goes to failDetail.
                        if (model.isSuccess() && model.getData() != null) {
                            mView.successDetail(model.getData());
                        } else {
                            mView.failDetail(model.getMessage());
                        }
                    }
                });

        addSubscription(subscription);
    }
}
