/*
 * Loads recharge order statistics and a paged order detail list for a converter id, each call
 * running on the IO scheduler and observed on the Android main thread. The statistics result goes
 * to the view as the whole BaseModel, while the detail list is unwrapped with getData() before
 * delivery, so only the statistics callback sees the response code and message. Neither path
 * checks the code; errors reach fail as e.toString() after the base subscriber's onError.
 */
package com.misalix.net.imp.approval;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.resp.platform.InitiatePlatformRechargeRespModel;
import com.misalix.model.resp.platform.PlatformRechargesStatisticsRespModel;
import com.misalix.net.ApiFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PlatformRechargeOrderPresenterImpl extends AppPresenter<PlatformRechargeOrderContract.PlatformRechargeOrderView> implements PlatformRechargeOrderContract.PlatformRechargeOrderPresenter {
    /**
     * View set by the constructor; it must be non-null because each request reads its Context when
     * subscribing.
     */
    private PlatformRechargeOrderContract.PlatformRechargeOrderView mView;

    public PlatformRechargeOrderPresenterImpl(PlatformRechargeOrderContract.PlatformRechargeOrderView view) {
        this.mView = view;
    }

    @Override
    public void platformRechargesOrderStatistics(Long converter) {
        addSubscription(ApiFactory.INSTANCE.getApiService().platformRechargesOrderStatistics(converter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<PlatformRechargesStatisticsRespModel>>(mView.getContext(), "") {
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
                    public void onNext(BaseModel<PlatformRechargesStatisticsRespModel> baseModel) {


                        super.onNext(baseModel);
                        // The whole wrapper is passed on, leaving the code check to the view.
                        mView.onPlatformRechargesOrderStatistics(baseModel);

                    }
                }));
    }

    @Override
    public void platformRechargeOrderDetailList(Long converter, int page, int limit_page) {
        // converter, page and limit_page go to the service positionally in that order.
        addSubscription(ApiFactory.INSTANCE.getApiService().platformRechargeOrderDetailList(converter, page, limit_page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<InitiatePlatformRechargeRespModel>>(mView.getContext(), "") {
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
                    public void onNext(BaseModel<InitiatePlatformRechargeRespModel> baseModel) {
                        super.onNext(baseModel);
                        // Only the payload is handed over; whatever getData() returns, including
                        // null, is passed on unchecked.
                        mView.onPlatformRechargeOrderDetailList(baseModel.getData());

                    }
                }));
    }
}
