/*
 * Fetches the apply approval list through the API service on an IO thread and delivers the outcome
 * to the view on the Android main thread. The caller's activityId is written into the request and
 * passed back with every callback, so the view can tell which request answered.
 */
package com.misalix.net.imp.shops.manage.panic.team;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.req.ApplyInfoReqModel;
import com.misalix.model.resp.ApplyInfoRespModel;
import com.misalix.net.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApplyInfoPresenter extends AppPresenter<ApplyInfoContract.IView> implements ApplyInfoContract.IPresenter {
        private  ApplyInfoContract.IView mView;

    public ApplyInfoPresenter(ApplyInfoContract.IView mView) {
        this.mView = mView;
    }

    @Override
    public void getApplyInfoList(int activityId ,ApplyInfoReqModel model) {
        // Overwrites the request's status with activityId, replacing any status already set on the
        // model.
        model.setStatus(activityId);
        Subscription subscribe = ApiFactory.INSTANCE.getApiService().getApplyInfoList(model)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<ApplyInfoRespModel>>(mView.getContext(),"") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.failList(activityId, e.toString());
                    }

                    @Override
                    public void onNext(BaseModel<ApplyInfoRespModel> data) {
                        super.onNext(data);
                        // Success needs code 200 and a non-null body. For example, code 500 calls
                        // failList(activityId, "500"), and code 200 with null data still fails
                        // with "200" as the text.
                        if (data.getCode() == 200 && data.getData() != null) {
                            mView.successList(activityId, data.getData().getList());
                        } else {
                                mView.failList(activityId, String.valueOf(data.getCode()));
                        }
                    }
                });

        addSubscription(subscribe);
    }
}
