/*
 * Sends a reward report request through the shared API service and delivers the outcome to a view.
 * The call runs on an IO thread with callbacks on the Android main thread; a success gives the
 * view only the unwrapped data, and an error gives it the error text.
 */
package com.misalix.net.imp.raward;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.req.RewardReportReqModel;
import com.misalix.model.resp.reward.RewardReportRespModel;
import com.misalix.net.ApiFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RewardReportPresenterImpl extends AppPresenter<RewardReportContract.RewardReportView>
    implements RewardReportContract.RewardReportPresenter{

    /**
     * View that receives each result and supplies the Context each request is built with.
     */
    private RewardReportContract.RewardReportView mView;

    public RewardReportPresenterImpl(RewardReportContract.RewardReportView view){
        this.mView = view;
    }

    @Override
    public void rewardReport(RewardReportReqModel model) {
        addSubscription(ApiFactory.INSTANCE.getApiService().rewardReport(model)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new AppSubscriber<BaseModel<RewardReportRespModel>>(mView.getContext(),"") {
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
                public void onNext(BaseModel<RewardReportRespModel> model) {
                    super.onNext(model);
                    // Unlike the scan presenters, only getData() reaches the view, so the
                    // BaseModel wrapper's other fields are dropped here.
                    mView.onRewardReport(model.getData());
                }
            })
        );
    }

}
