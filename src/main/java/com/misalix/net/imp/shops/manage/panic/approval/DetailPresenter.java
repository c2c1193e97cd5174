/*
 * Loads approval detail rows through the API service on the IO scheduler and hands the result to
 * the view on the main thread, registering the subscription with addSubscription. A successful
 * reply is split into its total and its list before it reaches the view.
 */
package com.misalix.net.imp.shops.manage.panic.approval;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.req.ApplyApprovalDetailReqModel;
import com.misalix.model.resp.ApplyApprovalDetailRespModel;
import com.misalix.net.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DetailPresenter extends AppPresenter<DetailContract.IView> implements DetailContract.IPresenter {

    private DetailContract.IView mView;

    public DetailPresenter(DetailContract.IView view) {
        mView = view;
    }

    @Override
    public void approvalDetail(ApplyApprovalDetailReqModel model) {
        Subscription subscribe = ApiFactory.INSTANCE
                .getApiService()
                .applyApprovalDetail(model)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<ApplyApprovalDetailRespModel>>(mView.getContext(), "") {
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
                    public void onNext(BaseModel<ApplyApprovalDetailRespModel> model) {
                        super.onNext(model);
                        // Only code 200 with non-null data counts as success; getList() is passed
                        // on as it comes, so a null list would reach successDetail unchanged.
                        if (model.getCode() == 200 && model.getData() != null){
                            mView.successDetail(model.getData().getTotal(), model.getData().getList());
                        }else {
                            // Unlike the other presenters here, the failure text is the numeric
                            // response code turned into a string, for example "500", not the
                            // server message.
                            mView.fail(String.valueOf(model.getCode()));
                        }
                    }
                });
        addSubscription(subscribe);
    }
}
