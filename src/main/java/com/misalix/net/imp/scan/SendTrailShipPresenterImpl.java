/*
 * Sends hand-entered orders, either new or edited, through the shared API service and reports back
 * to a view. Both methods use the same chain: the request runs on an IO thread, callbacks move to
 * the Android main thread, and the subscription goes to the inherited addSubscription. Success
 * passes the untyped BaseModel to the matching callback, and failure passes the error's toString
 * text to fail. In each case the base subscriber's handler runs first.
 */
package com.misalix.net.imp.scan;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.req.scan.SendTrailAddOrderReqModel;
import com.misalix.model.req.scan.SendTrailEditOrderReqModel;
import com.misalix.net.ApiFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SendTrailShipPresenterImpl extends AppPresenter<SendTrailShipContract.SendTrailShipView>
        implements SendTrailShipContract.SendTrailShipPresenter {

    /**
     * Provides the Context read when each subscriber is built and receives every result, so it
     * must be set before either method is called.
     */
    private SendTrailShipContract.SendTrailShipView mView;

    public SendTrailShipPresenterImpl(SendTrailShipContract.SendTrailShipView view){
        this.mView = view;
    }


    @Override
    public void sendTrailAddOrder(SendTrailAddOrderReqModel model) {
        addSubscription(ApiFactory.INSTANCE.getApiService().sendTrailAddOrder(model)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel>(mView.getContext(),"") {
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
                        mView.onSendTrailAddOrder(model);
                    }
                })
        );
    }

    @Override
    public void sendTrailEditOrder(SendTrailEditOrderReqModel model) {
        // Nothing stops an add and an edit from running at once. Each has its own subscriber, so
        // their callbacks may arrive in either order.
        addSubscription(ApiFactory.INSTANCE.getApiService().sendTrailEditOrder(model)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel>(mView.getContext(),"") {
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
                        mView.onSendTrailEditOrder(model);
                    }
                })
        );
    }


}
