/*
 * Runs the logistics feedback check and save requests for an order and reports the results to the
 * view. Each method subscribes on the IO scheduler, observes on the Android main thread and passes
 * the Subscription to addSubscription. The check result is unwrapped with getData() before it
 * reaches the view, while the save result is passed as the whole BaseModel.
 */
package com.misalix.net.imp.raward;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.req.FeedbackSaveReqModel;
import com.misalix.model.resp.reward.FeedbackCheckRespModel;
import com.misalix.net.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FeedbackPresenterImpl extends AppPresenter<FeedbackContract.FeedbackView>
        implements FeedbackContract.FeedbackPresenter {

    /**
     * Holds the view given to the constructor; every subscriber reads its Context and reports back
     * through it.
     */
    private FeedbackContract.FeedbackView mView;

    public FeedbackPresenterImpl(FeedbackContract.FeedbackView mView) {
        this.mView = mView;
    }

    @Override
    public void feedbackCheck(Long orderId) {
        Subscription subscription = ApiFactory.INSTANCE.getApiService()
                .feedbackCheck(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<FeedbackCheckRespModel>>(mView.getContext(), "") {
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
                    public void onNext(BaseModel<FeedbackCheckRespModel> feedbackCheckRespModel) {
                        super.onNext(feedbackCheckRespModel);
                        // Only the data payload is forwarded, so for this call the view never sees
                        // the envelope itself.
                        mView.onFeedbackCheck(feedbackCheckRespModel.getData());
                    }
                });

        addSubscription(subscription);
    }

    @Override
    public void feedbackSave(FeedbackSaveReqModel model) {
        // The caller's request model is sent as is, with no checks in this method.
        Subscription subscription = ApiFactory.INSTANCE.getApiService()
                .feedbackSave(model)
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
                        // After the base error handling, the view receives the throwable's
                        // toString() text.
                        mView.fail(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        super.onNext(baseModel);
                        mView.onFeedbackSave(baseModel);
                    }
                });
        addSubscription(subscription);
    }
}
