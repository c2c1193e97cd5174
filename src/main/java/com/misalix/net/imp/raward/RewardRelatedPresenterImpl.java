/*
 * Issues three reward requests (detail, approval history and application) and routes each result
 * to its own view callback. Every method builds the same chain: the service call, work on the IO
 * scheduler, callbacks on the Android main thread, and the Subscription handed to addSubscription.
 * The detail and history calls use different service methods but share one response type. Detail
 * forwards only getData(), history forwards the whole BaseModel, and the application result also
 * arrives as a BaseModel.
 */
package com.misalix.net.imp.raward;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.req.RewardSaveApplyReqModel;
import com.misalix.model.resp.reward.RewardDetailRespModel;
import com.misalix.net.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RewardRelatedPresenterImpl extends AppPresenter<RewardRelatedContract.RewardRelatedView>
        implements RewardRelatedContract.RewardRelatedPresenter {

    /**
     * Set by the constructor and used by all three subscribers for the Context and for callbacks.
     */
    private RewardRelatedContract.RewardRelatedView mView;

    public RewardRelatedPresenterImpl(RewardRelatedContract.RewardRelatedView mView) {
        this.mView = mView;
    }

    @Override
    public void rewardUserDetail(Long orderId) {
        // Looks up by order id; the id is passed through as given.
        Subscription subscription = ApiFactory.INSTANCE.getApiService()
                .rewardUserDetail(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<RewardDetailRespModel>>(mView.getContext(), "") {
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
                    public void onNext(BaseModel<RewardDetailRespModel> model) {
                        super.onNext(model);
                        // Only the detail payload reaches the view here.
                        mView.onRewardUserDetail(model.getData());
                    }
                });
        addSubscription(subscription);
    }

    @Override
    public void rewardHistoryDetail(Long orderId) {
        Subscription subscription = ApiFactory.INSTANCE.getApiService()
                .rewardHistoryDetail(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<RewardDetailRespModel>>(mView.getContext(), "") {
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
                    public void onNext(BaseModel<RewardDetailRespModel> model) {
                        super.onNext(model);
                        // Unlike the detail call, the whole envelope is passed, so the view
                        // unwraps it itself.
                        mView.onRewardHistoryDetail(model);
                    }
                });
        addSubscription(subscription);
    }

    @Override
    public void rewardSaveApply(RewardSaveApplyReqModel model) {
        // The application model from the caller is submitted unchanged.
        Subscription subscription = ApiFactory.INSTANCE.getApiService()
                .rewardSaveApply(model)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel>(mView.getContext(), "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // All three failure paths run the base handler first and then reach the
                        // same fail callback with the throwable's toString() text.
                        mView.fail(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        super.onNext(baseModel);
                        // Called after the base onNext, on the main thread.
                        mView.onRewardSaveApply(baseModel);
                    }
                });

        addSubscription(subscription);
    }
}
