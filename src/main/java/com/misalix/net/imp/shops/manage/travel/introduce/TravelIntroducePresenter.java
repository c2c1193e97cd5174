/*
 * Fetches a travel introduction through the API service using introlduce_id and category_id,
 * running the request on an IO thread and the callbacks on the Android main thread. The result
 * reaches the view as either the response data or a failure text.
 */
package com.misalix.net.imp.shops.manage.travel.introduce;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.resp.TravelIntroductionRespModel;
import com.misalix.net.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TravelIntroducePresenter extends AppPresenter<TravelIntroduceContract.IView> implements
        TravelIntroduceContract.IPresenter {

    /**
     * The view given at construction hands its Context to each subscriber and receives every
     * callback.
     */
    private TravelIntroduceContract.IView mView;

    public TravelIntroducePresenter(TravelIntroduceContract.IView mView) {
        this.mView = mView;
    }

    public void getTravelIntroduction(long introlduce_id,int category_id){
        Subscription subscription = ApiFactory.INSTANCE.getApiService().getTravelIntroduction(introlduce_id, category_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<TravelIntroductionRespModel>>(mView.getContext(), "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.failDetail(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel<TravelIntroductionRespModel> model) {
                        super.onNext(model);
                        // Success needs both isSuccess and non-null data. If either fails,
                        // failDetail gets the server message, while a thrown error gives the
                        // exception's toString instead.
                        if (model.isSuccess() && model.getData() != null) {
                            mView.successDetail(model.getData());
                        } else {
                            mView.failDetail(model.getMessage());
                        }
                    }
                });

        // The subscription is handed to the base presenter through addSubscription, as in the
        // other presenters here.
        addSubscription(subscription);
    }

}
