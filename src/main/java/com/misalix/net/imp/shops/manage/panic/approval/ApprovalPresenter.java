/*
 * Runs the two approval requests through the shared API service and routes each reply to the view
 * held in mView. Each method builds the request observable, performs it on the IO scheduler,
 * delivers callbacks on the Android main thread, and registers the resulting Subscription with
 * addSubscription from AppPresenter. A reply counts as success only when its code is 200 and its
 * data is present; anything else, or a thrown error, ends in fail.
 */
package com.misalix.net.imp.shops.manage.panic.approval;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.req.ApplyApprovalReqModel;
import com.misalix.model.req.GenerateOrderReqModel;
import com.misalix.model.resp.ApplyApprovalRespModel;
import com.misalix.model.resp.GenerateOrderRespModel;
import com.misalix.net.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApprovalPresenter extends AppPresenter<ApprovalContract.IView> implements ApprovalContract.IPresenter {

    /**
     * Target of every callback; set once in the constructor and read on the main thread when
     * replies arrive.
     */
    private ApprovalContract.IView mView;

    public ApprovalPresenter(ApprovalContract.IView view) {
        mView = view;
    }

    @Override
    public void getApplyApproval(ApplyApprovalReqModel model) {
        // mView.getContext() is read while the request is being built, so the view must already be
        // able to supply a Context when this method is called.
        Subscription subscribe = ApiFactory.INSTANCE
                .getApiService()
                .getApplyApproval(model)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<ApplyApprovalRespModel>>(mView.getContext(), "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The view gets the error's toString() text, which starts with the
                        // exception class name rather than a user-facing message.
                        mView.fail(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel<ApplyApprovalRespModel> model) {
                        super.onNext(model);
                        // Example: a reply with code 200 but null data still goes to fail with the
                        // server message, so successApproval never receives null.
                        if (model.getCode() == 200 && model.getData() != null){
                            mView.successApproval(model.getData());
                        }else {
                            mView.fail(model.getMessage());
                        }
                    }
                });
        addSubscription(subscribe);
    }


    @Override
    public void generateOrder(GenerateOrderReqModel model) {
        Subscription subscribe = ApiFactory.INSTANCE
                .getApiService()
                .generateOrder(model)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<GenerateOrderRespModel>>(mView.getContext(), "") {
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
                    public void onNext(BaseModel<GenerateOrderRespModel> model) {
                        super.onNext(model);
                        if (model.getCode() == 200 && model.getData() != null){
                            mView.successGenerate(model.getData());
                        }else {
                            mView.fail(model.getMessage());
                        }
                    }
                });
        addSubscription(subscribe);
    }
}
