/*
 * Issues the three warrant upgrade requests through the shared API service and routes each
 * response to its matching view callback. All three follow one pattern: subscribe on the IO
 * scheduler, observe on the Android main thread and register with addSubscription. Each forwards
 * getData() on success and the throwable's toString to fail on error. Nothing in this class orders
 * the requests or passes one's result to the next, so any sequencing is up to the caller.
 */
package com.misalix.net.imp.warrant;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.req.warrant.RechargeApplyReqModel;
import com.misalix.model.req.warrant.RechargeWarrantReqModel;
import com.misalix.model.resp.warrant.RechargeApplyRespModel;
import com.misalix.model.resp.warrant.RechargeWarrantRespModel;
import com.misalix.model.resp.warrant.RechargeWarrantStatusRespModel;
import com.misalix.net.ApiFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UpgradeWarrantPresenterImpl extends AppPresenter<UpgradeWarrantContract.UpgradeWarrantView> implements UpgradeWarrantContract.UpgradeWarrantPresenter {

    /**
     * Set once by the constructor and read by every callback. Its getContext is called as each
     * request is subscribed.
     */
    private UpgradeWarrantContract.UpgradeWarrantView mView;

    public UpgradeWarrantPresenterImpl(UpgradeWarrantContract.UpgradeWarrantView view) {
        this.mView = view;
    }

    @Override
    public void rechargeWarrant(RechargeWarrantReqModel model) {
        // The request model is passed to the service as given, and no fields are checked or filled
        // in here.
        addSubscription(ApiFactory.INSTANCE.getApiService().rechargeWarrant(model)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<RechargeWarrantRespModel>>(mView.getContext(), "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // All three error paths call the same fail method, so the view can tell
                        // which request failed only from the message text.
                        mView.fail(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel<RechargeWarrantRespModel> model) {
                        super.onNext(model);
                        // The envelope code is not checked before forwarding, so the view receives
                        // the data of any reply that arrives.
                        mView.onRechargeWarrant(model.getData());
                    }
                }));
    }

    @Override
    public void rechargeApply(RechargeApplyReqModel model) {
        addSubscription(ApiFactory.INSTANCE.getApiService().rechargeApply(model)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<RechargeApplyRespModel>>(mView.getContext(), "") {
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
                    public void onNext(BaseModel<RechargeApplyRespModel> model) {
                        super.onNext(model);
                        mView.onRechargeApply(model.getData());
                    }
                }));
    }


    @Override
    public void rechargeWarrantStatus(String orderNo) {
        // The string argument is passed to the service unchanged as the status lookup key.
        addSubscription(ApiFactory.INSTANCE.getApiService().rechargeWarrantStatus(orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<RechargeWarrantStatusRespModel>>(mView.getContext(), "") {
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
                    public void onNext(BaseModel<RechargeWarrantStatusRespModel> model) {
                        super.onNext(model);
                        // Each call yields one status payload. Checking again means calling this
                        // method again, and each call adds a new subscription.
                        mView.onRechargeWarrantStatus(model.getData());
                    }
                }));
    }
}
