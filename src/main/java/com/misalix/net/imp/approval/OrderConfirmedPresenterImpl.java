/*
 * Fetches confirmed orders for the view through the API service's orderConfirmedListPage call.
 * Both public methods build the same pipeline against that one endpoint and report to the same
 * onOrderConfirmedPage callback, so the view cannot tell which method produced a result. The call
 * runs on the IO scheduler, and callbacks arrive on the Android main thread.
 */
package com.misalix.net.imp.approval;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.req.OrderConfirmedReqModel;
import com.misalix.model.resp.OrderConfirmedRespModel;
import com.misalix.net.ApiFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderConfirmedPresenterImpl extends AppPresenter<OrderConfirmedContract.OrderConfirmedView>
        implements OrderConfirmedContract.OrderConfirmedPresenter {
    /**
     * Kept from the constructor. Its getContext() is read when each subscriber is built, so it
     * must be non-null before either method runs.
     */
    private OrderConfirmedContract.OrderConfirmedView  mView;

    public OrderConfirmedPresenterImpl(OrderConfirmedContract.OrderConfirmedView mView) {
        this.mView = mView;
    }

    @Override
    public void OrderConfirmedPage(OrderConfirmedReqModel reqModel) {
        // The request model goes out as given, so any paging or search values are whatever the
        // caller put in it.
        addSubscription(ApiFactory.INSTANCE.getApiService().orderConfirmedListPage(reqModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<OrderConfirmedRespModel>>(mView.getContext(), "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // fail receives the exception class name, followed by ": " and the message
                        // when the message is non-null.
                        mView.fail(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel<OrderConfirmedRespModel> listBaseModel) {
                        super.onNext(listBaseModel);
                        mView.onOrderConfirmedPage(listBaseModel.getData());
                    }
                }));
    }

    @Override
    public void OrderConfirmedSearchPage(OrderConfirmedReqModel reqModel) {
        // The code matches OrderConfirmedPage, so a search differs from a plain page load only in
        // the contents of reqModel.
        addSubscription(ApiFactory.INSTANCE.getApiService().orderConfirmedListPage(reqModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<OrderConfirmedRespModel>>(mView.getContext(), "") {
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
                    public void onNext(BaseModel<OrderConfirmedRespModel> listBaseModel) {
                        super.onNext(listBaseModel);
                        mView.onOrderConfirmedPage(listBaseModel.getData());
                    }
                }));
    }


}
