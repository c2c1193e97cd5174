/*
 * Runs the three bank card binding requests against the main API service: the verification code
 * check, the binding submission and the withdrawal info lookup. Each runs on the IO scheduler,
 * answers on the main thread and registers its subscription via addSubscription. Every error goes
 * to the one fail callback, so that callback alone does not tell the view which request failed.
 * The calls are independent, and the presenter enforces no order between check and apply.
 */
package com.misalix.net.imp.my.wallet.bind;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.req.BindCardApplyRespModel;
import com.misalix.model.req.BindCardCheckRespModel;
import com.misalix.model.resp.WithdrawInfoRespModel;
import com.misalix.net.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * describe：绑定银行卡的实现
 */
public class BindPresenter extends AppPresenter<BindContract.IView> implements BindContract.IPresenter {

    /**
     * The view supplied at construction; it gives each subscriber its Context and receives all
     * callbacks.
     */
    private BindContract.IView mView;

    public BindPresenter(BindContract.IView view) {
        mView = view;
    }

    @Override
    public void bindCardCheck(BindCardCheckRespModel bean) {
        // The bean is sent as given; the result code and message go to successCheck.
        Subscription subscribe = ApiFactory.INSTANCE.getApiService().bindCardCheck(bean)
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
                        mView.fail(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        super.onNext(baseModel);
                        // Code and message are passed through unchanged, so a non-success code
                        // still arrives through successCheck rather than fail.
                        mView.successCheck(baseModel.getCode(), baseModel.getMessage());
                    }
                });
        addSubscription(subscribe);
    }

    @Override
    public void bindCardApply(BindCardApplyRespModel bean) {
        // Submits the binding; its result goes to successApply, kept apart from the check result.
        Subscription subscribe = ApiFactory.INSTANCE.getApiService().bindCardApply(bean)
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
                        mView.fail(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        super.onNext(baseModel);
                        mView.successApply(baseModel.getCode(), baseModel.getMessage());
                    }
                });
        addSubscription(subscribe);
    }

    @Override
    public void withdrawInfo() {

        // Takes no input; the typed response body is handed to successInfo without a null check.
        Subscription subscribe = ApiFactory.INSTANCE.getApiService().withdrawInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<WithdrawInfoRespModel>>(mView.getContext(), "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Any error here also lands in fail, which is shared with the other two
                        // requests.
                        mView.fail(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel<WithdrawInfoRespModel> baseModel) {
                        super.onNext(baseModel);
                        mView.successInfo(baseModel.getCode(), baseModel.getData());
                    }
                });
        addSubscription(subscribe);
    }
}
