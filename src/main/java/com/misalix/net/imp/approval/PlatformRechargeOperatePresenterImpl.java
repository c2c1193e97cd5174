/*
 * Revokes or invalidates a single recharge record by id through the API service, with the call on
 * the IO scheduler and results on the Android main thread. Unlike the other presenters in this
 * package, it gives the AppSubscriber the resource id R.string.loading instead of an empty string.
 * It forwards every BaseModel to the view without checking the code, so views implementing
 * onPlatformRechargeRevoke and onPlatformRechargeInvalid must test getCode() themselves.
 */
package com.misalix.net.imp.approval;

import com.misalix.R;
import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.net.ApiFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PlatformRechargeOperatePresenterImpl extends AppPresenter<PlatformRechargeOperateContract.RechargeOperateView> implements PlatformRechargeOperateContract.RechargeOperatePresenter {

    /**
     * Held from construction; getContext() supplies the subscriber's Context and the callbacks
     * receive the outcomes.
     */
    private PlatformRechargeOperateContract.RechargeOperateView mView;

    public PlatformRechargeOperatePresenterImpl(PlatformRechargeOperateContract.RechargeOperateView view) {
        this.mView = view;

    }

    @Override
    public void platformRechargeRevoke(Long recordId) {
        addSubscription(ApiFactory.INSTANCE.getApiService().platformRechargeRevoke(recordId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel>(mView.getContext(), R.string.loading) {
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
                        // Forwarded regardless of code, so a rejected revoke still arrives here
                        // rather than at fail.
                        mView.onPlatformRechargeRevoke(baseModel);
                    }
                }));
    }

    @Override
    public void platformRechargeInvalid(Long recordId) {
        addSubscription(ApiFactory.INSTANCE.getApiService().platformRechargeInvalid(recordId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel>(mView.getContext(), R.string.loading) {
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
                        // As with revoke, only an onError from the call itself reaches fail; every
                        // response lands here.
                        mView.onPlatformRechargeInvalid(baseModel);
                    }
                }));
    }
}
