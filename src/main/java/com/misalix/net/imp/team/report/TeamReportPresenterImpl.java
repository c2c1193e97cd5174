/*
 * Sends the two team report requests through the shared API service and hands each decoded payload
 * back to the view. Each method builds a request observable, runs it on the IO scheduler and
 * delivers results on the Android main thread. The subscription is registered with the base
 * presenter through addSubscription. Failures reach the view as the throwable's toString text.
 */
package com.misalix.net.imp.team.report;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.req.OrderReportReqModel;
import com.misalix.model.req.OrderReportSumReqModel;
import com.misalix.model.resp.team.OrderReportRespModel;
import com.misalix.model.resp.team.OrderReportSumRespModel;
import com.misalix.net.ApiFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TeamReportPresenterImpl extends AppPresenter<TeamReportContract.TeamReportView> implements TeamReportContract.TeamReportPresenter {


    /**
     * Set once by the constructor and read by every callback. Its getContext is called as soon as
     * a request is subscribed, so it must be non-null before either method runs.
     */
    private TeamReportContract.TeamReportView mView;

    public TeamReportPresenterImpl(TeamReportContract.TeamReportView view) {
        this.mView = view;
    }


    @Override
    public void orderApprovalReport(OrderReportReqModel model) {
        // The request model goes to the service unchanged, while the summary method below wraps a
        // bare group level.
        addSubscription(ApiFactory.INSTANCE.getApiService().orderApprovalReport(model)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<OrderReportRespModel>>(mView.getContext(), "") {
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
                    public void onNext(BaseModel<OrderReportRespModel> model) {
                        super.onNext(model);
                        // Only the payload from getData() is forwarded, and the envelope code is
                        // not inspected, so the view gets whatever data the reply carries.
                        mView.onOrderApprovalReport(model.getData());
                    }
                }));
    }

    @Override
    public void orderApprovalReportSum(String groupLevel) {
        // The group level string is wrapped in a new OrderReportSumReqModel before it is sent.
        addSubscription(ApiFactory.INSTANCE.getApiService().orderApprovalReportSum(new OrderReportSumReqModel(groupLevel))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<OrderReportSumRespModel>>(mView.getContext(), "") {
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
                    public void onNext(BaseModel<OrderReportSumRespModel> model) {
                        super.onNext(model);
                        mView.onOrderApprovalReportSum(model.getData());
                    }
                }));
    }
}
