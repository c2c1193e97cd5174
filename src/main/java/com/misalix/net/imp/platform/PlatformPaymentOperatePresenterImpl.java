/*
 * Sends platform payment order submit and cancel requests through the shared API service and
 * forwards each outcome to the view. Each call builds an Rx chain that runs the network request on
 * the IO scheduler and delivers results on the Android main thread. The resulting Subscription is
 * then handed to addSubscription from AppPresenter. A successful response goes to the matching
 * view callback as the whole BaseModel, and any error goes to fail in its string form.
 */
package com.misalix.net.imp.platform;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.req.platform.PlatformPaymentSubmitReqModel;
import com.misalix.net.ApiFactory;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 平台回款保存编辑
 */
public class PlatformPaymentOperatePresenterImpl
        extends AppPresenter<PlatformPaymentOperateContract.PlatformPaymentOperateView>
        implements PlatformPaymentOperateContract.PlatformPaymentOperatePresenter {

    /**
     * The view every callback reports to; it is set once in the constructor and read again inside
     * each subscriber, so it must not be null when a request starts.
     */
    private PlatformPaymentOperateContract.PlatformPaymentOperateView mView;

    public PlatformPaymentOperatePresenterImpl(PlatformPaymentOperateContract.PlatformPaymentOperateView view) {
        this.mView = view;
    }

    @Override
    public void platformPaymentOrderSubmit(List<String> valueList, List<String> keyList) {
        // Both lists are passed unchanged into one request model, values first and keys second.
        Subscription subscription = ApiFactory.INSTANCE.getApiService()
                .platformPaymentOrderSubmit(new PlatformPaymentSubmitReqModel(valueList, keyList))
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
                        // The base handler runs first, then the view gets e.toString(), which for
                        // a Throwable is its class name followed by any message.
                        mView.fail(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel model) {
                        super.onNext(model);
                        mView.onPlatformPaymentOrderSubmit(model);
                    }
                });

        addSubscription(subscription);
    }

    @Override
    public void platformPaymentOrderCancel(Long merchantId) {
        Subscription subscription = ApiFactory.INSTANCE.getApiService()
                .platformPaymentOrderCancel(merchantId)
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
                    public void onNext(BaseModel model) {
                        super.onNext(model);
                        mView.onPlatformPaymentOrderCancel(model);
                    }
                });

        addSubscription(subscription);
    }
}
