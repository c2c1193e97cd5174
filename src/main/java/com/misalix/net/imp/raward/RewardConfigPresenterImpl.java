/*
 * Loads the reward configuration with a parameterless request, runs it on the IO scheduler,
 * delivers the result on the Android main thread and passes only the response's data to the view.
 */
package com.misalix.net.imp.raward;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.resp.reward.RewardConfigRespModel;
import com.misalix.net.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RewardConfigPresenterImpl extends AppPresenter<RewardConfigContract.RewardConfigView>
        implements RewardConfigContract.RewardConfigPresenter {

    /**
     * Receives every callback; the constructor is its only setter.
     */
    private RewardConfigContract.RewardConfigView mView;

    public RewardConfigPresenterImpl(RewardConfigContract.RewardConfigView mView) {
        this.mView = mView;
    }


    @Override
    public void rewardConfig() {
        // Each call starts a new request and registers a new Subscription, so repeated calls can
        // overlap.
        Subscription subscription = ApiFactory.INSTANCE.getApiService()
                .rewardConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<RewardConfigRespModel>>(mView.getContext(), "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The view gets the throwable's toString() after the base handler runs.
                        mView.fail(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel<RewardConfigRespModel> model) {
                        super.onNext(model);
                        // Unwrapped with getData(); the envelope is dropped.
                        mView.onRewardConfig(model.getData());
                    }
                });
        addSubscription(subscription);
    }
}
