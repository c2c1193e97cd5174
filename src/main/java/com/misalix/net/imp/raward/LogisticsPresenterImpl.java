/*
 * Fetches logistics details by order id and syncs tracking data from a request model, handing each
 * response's data payload to the view. Both requests follow the same chain: the API call, work on
 * the IO scheduler, callbacks on the Android main thread, and the Subscription registered through
 * addSubscription. Both failure paths call the view's single fail method with the throwable's
 * string form.
 */
package com.misalix.net.imp.raward;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.req.TrackLogisticsReqModel;
import com.misalix.model.resp.reward.LogisticsDetailRespModel;
import com.misalix.model.resp.reward.TrackLogisticsRespModel;
import com.misalix.net.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LogisticsPresenterImpl extends AppPresenter<LogisticsContract.LogisticsView>
        implements LogisticsContract.LogisticsPresenter {

    /**
     * Set once by the constructor; it must be non-null before either request starts, because
     * getContext() is read while subscribing.
     */
    private LogisticsContract.LogisticsView mView;

    public LogisticsPresenterImpl(LogisticsContract.LogisticsView mView) {
        this.mView = mView;
    }


    @Override
    public void logisticsInfo(Long orderId) {
        // The order id goes straight to the service call without any check here.
        Subscription subscription = ApiFactory.INSTANCE.getApiService()
                .logisticsInfo(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<LogisticsDetailRespModel>>(mView.getContext(), "") {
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
                    public void onNext(BaseModel<LogisticsDetailRespModel> model) {
                        super.onNext(model);
                        // getData() strips the envelope, so the view receives only the detail
                        // model.
                        mView.onLogisticsInfo(model.getData());
                    }
                });
        addSubscription(subscription);
    }

    @Override
    public void trackLogistics(TrackLogisticsReqModel model) {
        // The given request model is sent unchanged.
        Subscription subscription = ApiFactory.INSTANCE.getApiService()
                .trackLogistics(model)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<TrackLogisticsRespModel>>(mView.getContext(), "") {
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
                    public void onNext(BaseModel<TrackLogisticsRespModel> model) {
                        super.onNext(model);
                        // As with the details call, only the payload from getData() is delivered.
                        mView.onTrackLogistics(model.getData());
                    }
                });
        addSubscription(subscription);
    }
}
