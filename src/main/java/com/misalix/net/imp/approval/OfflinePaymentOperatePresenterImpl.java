/*
 * Sends four offline-payment order operations to the API service and reports each outcome to the
 * view given at construction. Three of them wrap a list of order codes in one
 * OrderBatchOperateReqModel, so a whole batch goes out as a single request. orderPayForOffline
 * passes one code directly. Every method runs its call on the IO scheduler, observes on the
 * Android main thread and registers the subscription through addSubscription from AppPresenter. On
 * success the whole BaseModel goes to an operation-specific view callback. Any error goes to the
 * shared fail callback.
 */
package com.misalix.net.imp.approval;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.req.order.OrderBatchOperateReqModel;
import com.misalix.net.ApiFactory;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OfflinePaymentOperatePresenterImpl extends AppPresenter<OfflinePaymentOperateContract.OfflinePaymentOperateView>
        implements OfflinePaymentOperateContract.OfflinePaymentOperatePresenter {

    /**
     * Set only by the constructor and read by every callback. It must be non-null before any
     * operation runs, because each operation calls mView.getContext() while building its
     * subscriber.
     */
    private OfflinePaymentOperateContract.OfflinePaymentOperateView mView;

    public OfflinePaymentOperatePresenterImpl(OfflinePaymentOperateContract.OfflinePaymentOperateView view) {
        this.mView = view;
    }

    @Override
    public void orderBatchCancel(List<String> orderCodes) {
        // The list is wrapped as given, and nothing here checks for an empty list or duplicate
        // codes. subscribeOn(Schedulers.io()) keeps the call off the main thread, and observeOn
        // moves the callbacks back to it so that view methods may touch widgets.
        addSubscription(ApiFactory.INSTANCE.getApiService().orderBatchCancel(new OrderBatchOperateReqModel(orderCodes))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel>(mView.getContext(), "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The superclass handling runs first. The view then gets
                        // Throwable.toString(): the class name, followed by ": " and the message
                        // when the message is non-null. In RxJava 1, neither onNext nor
                        // onCompleted follows an error.
                        super.onError(e);
                        mView.fail(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel respModelBaseModel) {
                        // The reply is not unwrapped, so the view must read the outcome from the
                        // BaseModel itself.
                        super.onNext(respModelBaseModel);
                        mView.onOrderBatchCancel(respModelBaseModel);
                    }
                }));
    }

    @Override
    public void orderBatchForwarding(List<String> orderCodes) {
        // Uses the same pipeline as orderBatchCancel and differs only in the endpoint and the view
        // callback.
        addSubscription(ApiFactory.INSTANCE.getApiService().orderBatchForwarding(new OrderBatchOperateReqModel(orderCodes))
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
                    public void onNext(BaseModel respModelBaseModel) {
                        super.onNext(respModelBaseModel);
                        mView.onOrderBatchForwarding(respModelBaseModel);
                    }
                }));
    }

    @Override
    public void orderBatchPayForOffline(List<String> orderCodes) {
        addSubscription(ApiFactory.INSTANCE.getApiService().orderBatchPayForOffline(new OrderBatchOperateReqModel(orderCodes))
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
                    public void onNext(BaseModel respModelBaseModel) {
                        super.onNext(respModelBaseModel);
                        mView.onOrderBatchPayForOffline(respModelBaseModel);
                    }
                }));
    }

    @Override
    public void orderPayForOffline(String orderCode) {
        // The single code goes to the service as a plain argument rather than inside a request
        // model, unlike the three batch methods.
        addSubscription(ApiFactory.INSTANCE.getApiService().orderPayForOffline(orderCode)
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
                    public void onNext(BaseModel respModelBaseModel) {
                        super.onNext(respModelBaseModel);
                        mView.onOrderPayForOffline(respModelBaseModel);
                    }
                }));
    }
}
