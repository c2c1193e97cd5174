/*
 * Loads order lists and order details for the offline payment screens and hands the payload inside
 * each response to the view. All three methods take the same OrderConfirmedReqModel and follow one
 * pipeline: the API call runs on the IO scheduler, results come back on the Android main thread,
 * and addSubscription registers the subscription. onNext unwraps BaseModel with getData(), so the
 * view receives only the typed payload. Errors go to fail as the throwable's toString().
 */
package com.misalix.net.imp.approval;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.req.OrderConfirmedReqModel;
import com.misalix.model.resp.order.OrderListDetailForSkipRespModel;
import com.misalix.model.resp.order.OrderListForSkipRespModel;
import com.misalix.net.ApiFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OfflinePaymentPresenterImpl extends AppPresenter<OfflinePaymentContract.OfflinePaymentView>
        implements OfflinePaymentContract.OfflinePaymentPresenter {
    /**
     * Stored once in the constructor. Each method reads its context when the subscriber is
     * created, so it has to be set before any call.
     */
    private OfflinePaymentContract.OfflinePaymentView mView;

    public OfflinePaymentPresenterImpl(OfflinePaymentContract.OfflinePaymentView view) {
        this.mView = view;
    }

    @Override
    public void listConfirmForOffline(OrderConfirmedReqModel reqModel) {
        // The request model is passed through unchanged, so paging and filter values come entirely
        // from the caller.
        addSubscription(ApiFactory.INSTANCE.getApiService().listConfirmForOffline(reqModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<OrderListForSkipRespModel>>(mView.getContext(), "") {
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
                    public void onNext(BaseModel<OrderListForSkipRespModel> listBaseModel) {
                        super.onNext(listBaseModel);
                        // Only the payload from getData() reaches the view; nothing else in the
                        // BaseModel is passed on.
                        mView.onListConfirmForOffline(listBaseModel.getData());
                    }
                }));
    }

    @Override
    public void orderListForSkip(OrderConfirmedReqModel reqModel) {
        // Shares its request type and its OrderListForSkipRespModel response type with
        // listConfirmForOffline. Its result goes to the same view callback,
        // onListConfirmForOffline.
        addSubscription(ApiFactory.INSTANCE.getApiService().orderListForSkip(reqModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<OrderListForSkipRespModel>>(mView.getContext(), "") {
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
                    public void onNext(BaseModel<OrderListForSkipRespModel> listBaseModel) {
                        super.onNext(listBaseModel);
                        mView.onListConfirmForOffline(listBaseModel.getData());
                    }
                }));
    }

    @Override
    public void orderListDetailForSkip(OrderConfirmedReqModel reqModel) {
        // Takes the same request model as the list calls but returns an
        // OrderListDetailForSkipRespModel, which is delivered to onOrderListDetailForSkip.
        addSubscription(ApiFactory.INSTANCE.getApiService().orderListDetailForSkip(reqModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<OrderListDetailForSkipRespModel>>(mView.getContext(), "") {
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
                    public void onNext(BaseModel<OrderListDetailForSkipRespModel> listBaseModel) {
                        super.onNext(listBaseModel);
                        mView.onOrderListDetailForSkip(listBaseModel.getData());
                    }
                }));
    }
}
