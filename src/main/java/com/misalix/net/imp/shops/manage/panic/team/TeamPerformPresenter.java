/*
 * Issues two independent API requests: a team report keyed by category_id, and a team list built
 * from a request model. Each request runs on an IO thread, reports on the Android main thread, and
 * is registered with the base presenter through addSubscription. Both follow one rule: only code
 * 200 with non-null data counts as success. Anything else, or a thrown error, goes to the matching
 * failure callback.
 */
package com.misalix.net.imp.shops.manage.panic.team;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.req.ApplyTeamApproveReqModel;
import com.misalix.model.resp.ApplyTeamApproveRespModel;
import com.misalix.model.resp.ApplyTeamReportModel;
import com.misalix.net.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TeamPerformPresenter extends AppPresenter<TeamPerformContract.IView> implements TeamPerformContract.IPresenter {
    /**
     * The view given at construction supplies the Context for each subscriber and receives every
     * result.
     */
    private  TeamPerformContract.IView mView;

    public TeamPerformPresenter(TeamPerformContract.IView mView) {
        this.mView = mView;
    }

    @Override
    public void getApplyTeamReport(long category_id) {
        // category_id is passed straight to the API service, and no range check is made here.
        Subscription subscribe = ApiFactory.INSTANCE.getApiService().getApplyTeamReport(category_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<ApplyTeamReportModel>>(mView.getContext(),"") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.failReport(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel<ApplyTeamReportModel> data) {
                        super.onNext(data);
                        // For example, code 403 calls failReport("403"), while a network exception
                        // calls failReport with the exception's toString instead.
                        if (data.getCode() == 200 && data.getData() != null) {
                            mView.successReport(data.getData());
                        } else {
                                mView.failReport( String.valueOf(data.getCode()));
                        }
                    }
                });

        addSubscription(subscribe);
    }

    public void getApplyTeamList(ApplyTeamApproveReqModel model) {
        // The list callbacks receive only the body's list and not the wrapper, so any other fields
        // of the response are not passed to the view.
        Subscription subscribe = ApiFactory.INSTANCE.getApiService().getApplyTeamList(model)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<ApplyTeamApproveRespModel>>(mView.getContext(),"") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.failList(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel<ApplyTeamApproveRespModel> data) {
                        super.onNext(data);
                        if (data.getCode() == 200 && data.getData() != null) {
                            mView.successList(data.getData().getList());
                        } else {
                            // The failure text is the numeric code as a string, so the view gets
                            // either that or an exception string from onError.
                            mView.failList( String.valueOf(data.getCode()));
                        }
                    }
                });

        addSubscription(subscribe);
    }
}
