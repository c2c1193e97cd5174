/*
 * Requests submit statistics with no parameters, running the API call on the IO scheduler and
 * delivering on the Android main thread. The whole BaseModel is forwarded to
 * onPlatformSubmitStatistics without checking its code, so the view decides what a non-success
 * response means. An error first goes through the base subscriber's onError and then reaches the
 * view as e.toString().
 */
package com.misalix.net.imp.approval;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.req.PlatformSubmitStatisticsRespModel;
import com.misalix.net.ApiFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PlatformManageStatisticsPresenterImpl extends AppPresenter<PlatformManageStatisticsContract.PlatformManageStatisticsView> implements PlatformManageStatisticsContract.PlatformManageStatisticsPresenter {

    /**
     * Set once by the constructor and used both for the subscriber's Context and for the result
     * callbacks; a null view fails with NullPointerException on the first request.
     */
    private PlatformManageStatisticsContract.PlatformManageStatisticsView mView;

    public PlatformManageStatisticsPresenterImpl(PlatformManageStatisticsContract.PlatformManageStatisticsView view) {
        this.mView = view;

    }

    @Override
    public void platformSubmitStatistics() {
        addSubscription(ApiFactory.INSTANCE.getApiService().platformSubmitStatistics()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<PlatformSubmitStatisticsRespModel>>(mView.getContext(), "") {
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
                    public void onNext(BaseModel<PlatformSubmitStatisticsRespModel> baseModel) {
                        super.onNext(baseModel);
                        mView.onPlatformSubmitStatistics(baseModel);
                    }
                }));
    }
}
