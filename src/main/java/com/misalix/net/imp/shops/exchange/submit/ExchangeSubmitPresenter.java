/*
 * Sends a pre-order request that returns ExchangeOrderDetailRespModel details and a submit request
 * that returns an ExchangeSubmitRespModel, reporting each to its own view method. Each request
 * runs on the io scheduler, is observed on the main thread and is registered with addSubscription.
 * Unlike the other exchange presenters here, both results carry the server message along with the
 * code and data. Errors go to fail as the exception's toString.
 */
package com.misalix.net.imp.shops.exchange.submit;

import com.misalix.R;
import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.req.ExchangePreOrderReqModel;
import com.misalix.model.req.ExchangeSubmitReqModel;
import com.misalix.model.resp.ExchangeOrderDetailRespModel;
import com.misalix.model.resp.ExchangeSubmitRespModel;
import com.misalix.net.ApiFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExchangeSubmitPresenter extends AppPresenter<IExchangeSubmitView> implements IExchangeSubmitPresenter {

    /**
     * Target of every callback. It is set by the constructor and read while each request is built.
     */
    private IExchangeSubmitView mView;

    public ExchangeSubmitPresenter(IExchangeSubmitView view) {
        mView = view;
    }

    /**
     * Code, message and data go to successPre as they are, with no check of the code, so a failure
     * code still arrives there.
     */
    @Override
    public void exchangePreOrder(ExchangePreOrderReqModel exchangePreOrderReqModel) {
        addSubscription(ApiFactory.INSTANCE.getApiService().exchangePreOrder(exchangePreOrderReqModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<ExchangeOrderDetailRespModel>>(mView.getContext(), "") {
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
                    public void onNext(BaseModel<ExchangeOrderDetailRespModel> exchangeOrderDetailRespModelBaseModel) {
                        super.onNext(exchangeOrderDetailRespModelBaseModel);
                        mView.successPre(exchangeOrderDetailRespModelBaseModel.getCode(), exchangeOrderDetailRespModelBaseModel.getMessage(), exchangeOrderDetailRespModelBaseModel.getData());
                    }
                }));
    }

    /**
     * Results go to success, not successPre. The subscriber here gets a string resource rather
     * than an empty string as its second argument.
     */
    @Override
    public void submitExchangeOrder(ExchangeSubmitReqModel exchangeSubmitReqModel) {
        addSubscription(ApiFactory.INSTANCE.getApiService().submitExchangeOrder(exchangeSubmitReqModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<ExchangeSubmitRespModel>>(mView.getContext(), R.string.submit_ing) {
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
                    public void onNext(BaseModel<ExchangeSubmitRespModel> exchangeSubmitRespModelBaseModel) {
                        super.onNext(exchangeSubmitRespModelBaseModel);
                        mView.success(exchangeSubmitRespModelBaseModel.getCode(), exchangeSubmitRespModelBaseModel.getMessage(), exchangeSubmitRespModelBaseModel.getData());
                    }
                }));
    }
}
