/*
 * Loads the paged platform payment order list and the paged detail entries of one order,
 * forwarding each response envelope to the view. Both methods wrap their arguments in a request
 * model, run the call on the IO scheduler and switch to the Android main thread for callbacks.
 * Each then registers its Subscription with addSubscription from AppPresenter. Errors from either
 * request reach the same fail callback, so the view cannot tell from that call alone which request
 * failed.
 */
package com.misalix.net.imp.platform;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.req.platform.PlatformPaymentOrderDetailReqModel;
import com.misalix.model.req.platform.PlatformPaymentOrderReqModel;
import com.misalix.model.resp.platform.PlatformPaymentOrderDetailsRespModel;
import com.misalix.model.resp.platform.PlatformPaymentOrderRespModel;
import com.misalix.net.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 平台回款
 */
public class PlatformPaymentOrderPresenterImpl
        extends AppPresenter<PlatformPaymentOrderContract.PlatformPaymentOrderView>
        implements PlatformPaymentOrderContract.PlatformPaymentOrderPresenter {

    /**
     * Target of every callback; stored by the constructor and dereferenced through getContext()
     * when each subscriber is built.
     */
    private PlatformPaymentOrderContract.PlatformPaymentOrderView mView;

    public PlatformPaymentOrderPresenterImpl(PlatformPaymentOrderContract.PlatformPaymentOrderView mView) {
        this.mView = mView;
    }

    @Override
    public void platformPaymentOrder(int status, String orderNo, int currentPage, int pageSize) {
        // Arguments go into the request model in the order status, order number, current page,
        // page size; no paging bounds are checked here, so a value such as page 0 reaches the
        // server as given.
        Subscription subscription = ApiFactory.INSTANCE.getApiService()
                .platformPaymentOrder(new PlatformPaymentOrderReqModel(status, orderNo, currentPage, pageSize))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<PlatformPaymentOrderRespModel>>(mView.getContext(), "") {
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
                    public void onNext(BaseModel<PlatformPaymentOrderRespModel> model) {
                        super.onNext(model);
                        // Called once per emitted response on the main thread, after the base
                        // onNext.
                        mView.onPlatformPaymentOrder(model);
                    }
                });

        addSubscription(subscription);
    }

    @Override
    public void platformPaymentOrderDetails(int detailsType, Long paymentOrderId, int currentPage, int pageSize) {
        // The id received here is placed second in the detail request model, after detailsType and
        // before the two paging values.
        Subscription subscription = ApiFactory.INSTANCE.getApiService()
                .platformPaymentOrderDetails(new PlatformPaymentOrderDetailReqModel(detailsType, paymentOrderId, currentPage, pageSize))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<PlatformPaymentOrderDetailsRespModel>>(mView.getContext(), "") {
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
                    public void onNext(BaseModel<PlatformPaymentOrderDetailsRespModel> model) {
                        super.onNext(model);
                        mView.onPlatformPaymentOrderDetails(model);
                    }
                });

        addSubscription(subscription);
    }
}
