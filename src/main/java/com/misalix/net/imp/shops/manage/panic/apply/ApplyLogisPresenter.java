/*
 * Queries logistics tracking for a carrier code and number and hands the result to an
 * ApplyLogisContract view. A TrackLogisticsReqModel is built and sent through ApiFactory's service
 * on the io scheduler. The response is observed on the main thread. Success is decided by the
 * model's isSuccess flag rather than a literal code comparison.
 */
package com.misalix.net.imp.shops.manage.panic.apply;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.req.TrackLogisticsReqModel;
import com.misalix.model.resp.reward.TrackLogisticsRespModel;
import com.misalix.net.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApplyLogisPresenter extends AppPresenter<ApplyLogisContract.IView> implements ApplyLogisContract.IPresenter {
    private ApplyLogisContract.IView mView;

    public ApplyLogisPresenter(ApplyLogisContract.IView view) {
        this.mView = view;
    }

    @Override
    public void trackLogistics(String coCode, String nu) {
        // The request carries a fixed first argument of 2, followed by the caller's two strings
        // unchanged.
        TrackLogisticsReqModel queryMap = new TrackLogisticsReqModel(2, coCode, nu);
        Subscription subscribe = ApiFactory.INSTANCE.getApiService()
                .trackLogistics(queryMap)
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
                        // Both isSuccess and non-null data are needed; a successful response
                        // without data is reported as a failure.
                        if (model.isSuccess() && model.getData() != null) {
                            mView.success(model.getData());
                        } else {
                            // Failures carry the response code as a string, for example "500",
                            // while thrown errors carry the throwable's toString().
                            mView.fail(String.valueOf(model.getCode()));
                        }
                    }
                });

        addSubscription(subscribe);
    }
}
