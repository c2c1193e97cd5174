/*
 * Requests one page of rewards for a status and forwards the page data to the view. The request
 * runs on the IO scheduler, results arrive on the Android main thread, and the Subscription is
 * passed to addSubscription.
 */
package com.misalix.net.imp.raward;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.req.RewardPageReqModel;
import com.misalix.model.resp.reward.RewardPageRespModel;
import com.misalix.net.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RewardPagePresenterImpl extends AppPresenter<RewardPageContract.RewardPageView>
        implements RewardPageContract.RewardPagePresenter {

    /**
     * The view set in the constructor; its Context is read when the subscriber is created.
     */
    private RewardPageContract.RewardPageView mView;

    public RewardPagePresenterImpl(RewardPageContract.RewardPageView mView) {
        this.mView = mView;
    }


    @Override
    public void rewardPage(int status, int currentPage, int pageSize) {
        // Status, current page and page size are packed into the request model in that order with
        // no range checks, so a caller asking for page 2 of size 20 sends exactly 2 and 20.
        Subscription subscription = ApiFactory.INSTANCE.getApiService()
                .rewardPage(new RewardPageReqModel(status, currentPage, pageSize))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<RewardPageRespModel>>(mView.getContext(), "") {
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
                    public void onNext(BaseModel<RewardPageRespModel> model) {
                        super.onNext(model);
                        mView.onRewardPage(model.getData());
                    }
                });
        addSubscription(subscription);
    }
}
