/*
 * Loads a list of exchange orders and cancels one of them, delivering results to an
 * IExchangeOrderView. Each request runs on the io scheduler, is observed on the main thread and is
 * registered with addSubscription. Each callback runs its super method before the view is told,
 * and errors reach fail as the exception's toString.
 */
package com.misalix.net.imp.shops.exchange.order;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.req.ExchangeOrderReqModel;
import com.misalix.model.resp.ExchangeOrderRespModel;
import com.misalix.net.ApiFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExchangeOrderPresenter extends AppPresenter<IExchangeOrderView> implements IExchangeOrderPresenter {
    /**
     * Target of every callback. It is set only by the constructor and read while each request is
     * built for getContext.
     */
    private IExchangeOrderView mView;

    public ExchangeOrderPresenter(IExchangeOrderView view) {
        mView = view;
    }

    @Override
    public void getOrderList(ExchangeOrderReqModel exchangeOrderReqModel) {
        addSubscription(ApiFactory.INSTANCE.getApiService().getOrderList(exchangeOrderReqModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<ExchangeOrderRespModel>>(mView.getContext(), "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    // The super call runs AppSubscriber's own error handling first; then the view
                    // gets the error string.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.fail(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel<ExchangeOrderRespModel> exchangeOrderRespModelBaseModel) {
                        super.onNext(exchangeOrderRespModelBaseModel);
                        // total and list are read from the response data, 0 and null when there is
                        // none. The code is forwarded without a check.
                        ExchangeOrderRespModel data = exchangeOrderRespModelBaseModel.getData();
                        mView.success(data != null ? data.getTotal() : 0, exchangeOrderRespModelBaseModel.getCode(), data != null ? data.getList() : null);
                    }
                }));

    }

    /**
     * Calls the same cancel endpoint as ExOrderDetailPresenter.cancelOrder but shows no toast.
     * Only the code and the untouched position reach successCancel, whatever the code is.
     */
    @Override
    public void cancelOrder(String orderId, int position) {
        addSubscription(ApiFactory.INSTANCE.getApiService().exchangeOrderCancel(orderId)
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
                        mView.successCancel(baseModel.getCode(), position);
                    }
                }));
    }
}
