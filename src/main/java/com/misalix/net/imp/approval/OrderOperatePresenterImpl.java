/*
 * Confirms or cancels a single order by number and passes the whole BaseModel reply to the view.
 * Each method calls the API service on the IO scheduler, observes on the Android main thread and
 * registers the subscription with addSubscription. Errors reach fail as the throwable's
 * toString().
 */
package com.misalix.net.imp.approval;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.net.ApiFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderOperatePresenterImpl extends AppPresenter<OrderOperateContract.OrderOperateView>
        implements OrderOperateContract.OrderOperatePresenter {
    /**
     * Set by the constructor. Both methods call its getContext() while building the subscriber, so
     * a null view throws NullPointerException before any subscription is made.
     */
    private OrderOperateContract.OrderOperateView mView;

    public OrderOperatePresenterImpl(OrderOperateContract.OrderOperateView view) {
        this.mView = view;
    }


    @Override
    public void orderConfirmed(String orderNo) {
        // orderNo is passed straight to the service, and null or empty values are not filtered
        // here.
        addSubscription(ApiFactory.INSTANCE.getApiService().orderConfirmed(orderNo)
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
                    public void onNext(BaseModel listBaseModel) {
                        super.onNext(listBaseModel);
                        // The reply is not unwrapped, so the view reads the outcome from the
                        // BaseModel itself.
                        mView.onOrderConfirmed(listBaseModel);
                    }
                }));
    }

    @Override
    public void cancelOrder(String orderNo) {
        // Uses the same pipeline as orderConfirmed, with the cancel endpoint and the onCancelOrder
        // callback.
        addSubscription(ApiFactory.INSTANCE.getApiService().cancelOrder(orderNo)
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
                    public void onNext(BaseModel listBaseModel) {
                        super.onNext(listBaseModel);
                        mView.onCancelOrder(listBaseModel);
                    }
                }));
    }
}
