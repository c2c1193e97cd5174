/*
 * Loads one exchange order's details and cancels an exchange order, passing results to an
 * IExOrderDetailView. Each request runs on the io scheduler, is observed on the Android main
 * thread and is registered with addSubscription. Each callback calls its super method first, then
 * reports to the view; every error reaches fail as the exception's toString.
 */
package com.misalix.net.imp.shops.exchange.detail;

import com.misalix.R;
import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.resp.ExchangeOrderDetailRespModel;
import com.misalix.net.ApiFactory;
import com.misalix.utils.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExOrderDetailPresenter extends AppPresenter<IExOrderDetailView> implements IExOrderDetailPresenter {

    /**
     * Receives every callback. It is set only by the constructor and read while a request is
     * built, because getContext is called there, so it must be non-null before either method runs.
     */
    private IExOrderDetailView mView;

    public ExOrderDetailPresenter(IExOrderDetailView view) {
        mView = view;
    }

    @Override
    public void exchangeOrderDetail(String orderId) {
        addSubscription(ApiFactory.INSTANCE.getApiService().exchangeOrderDetail(orderId)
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
                        // The code and data are forwarded as they are. No code is checked here, so
                        // a failure code still reaches success.
                        mView.success(exchangeOrderDetailRespModelBaseModel.getCode(), exchangeOrderDetailRespModelBaseModel.getData());
                    }
                }));
    }

    /**
     * The position is not sent with the request; it is handed back unchanged to successCancel with
     * the response code.
     */
    @Override
    public void cancelOrder(String orderId, int position) {
        addSubscription(ApiFactory.INSTANCE.getApiService().exchangeOrderCancel(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel>(mView.getContext(), R.string.operating) {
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
                        // The server message is toasted before the view is called, whatever the
                        // code is.
                        ToastUtils.showShortCenterToast(baseModel.getMessage());
                        mView.successCancel(baseModel.getCode(), position);
                    }
                }));
    }
}
