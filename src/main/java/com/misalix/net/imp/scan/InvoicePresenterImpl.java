/*
 * Runs the list, detail and cancel requests for orders the user sent, each through the shared API
 * service. Every method builds the same chain: the request runs on an IO thread, callbacks move to
 * the Android main thread, and the subscription is handed to the inherited addSubscription. A
 * success passes the whole BaseModel to the matching view callback, and an error passes the
 * error's toString text to fail. Nothing here orders the three calls, so their callbacks may
 * arrive in any order.
 */
package com.misalix.net.imp.scan;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.req.scan.ShipListReqModel;
import com.misalix.model.resp.scan.ShipListDetailRespModel;
import com.misalix.model.resp.scan.ShipListRespModel;
import com.misalix.net.ApiFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InvoicePresenterImpl extends AppPresenter<InvoiceContract.InvoiceView>
        implements InvoiceContract.InvoicePresenter {
    /**
     * Stored view used for the Context each subscriber is built with and for every callback. It
     * must be non-null before a request starts, because getContext is called while the chain is
     * built.
     */
    private InvoiceContract.InvoiceView mView;

    public InvoicePresenterImpl(InvoiceContract.InvoiceView view){
        this.mView = view;
    }

    @Override
    public void sendTrailOrderList(ShipListReqModel model) {
        addSubscription(ApiFactory.INSTANCE.getApiService().sendTrailOrderList(model)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<ShipListRespModel>>(mView.getContext(),"") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs before the view is told, so the base subscriber's
                        // handling comes first.
                        super.onError(e);
                        mView.fail(e.toString());
                    }
                    @Override
                    public void onNext(BaseModel<ShipListRespModel> model) {
                        // The base onNext runs first; then the whole wrapper, not only its data,
                        // goes to the view.
                        super.onNext(model);

                        mView.onSendTrailOrderList(model);
                    }
                })
        );
    }

    @Override
    public void sendTrailOrderDetail(Long id) {
        addSubscription(ApiFactory.INSTANCE.getApiService().sendTrailOrderDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<ShipListDetailRespModel>>(mView.getContext(),"") {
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
                    public void onNext(BaseModel<ShipListDetailRespModel> model) {
                        super.onNext(model);
                        mView.onSendTrailOrderDetail(model);
                    }
                })
        );
    }

    @Override
    public void sendTrailCancelOrder(Long  orderId) {
        // The raw BaseModel type is used here because the cancel callback takes an untyped
        // BaseModel.
        addSubscription(ApiFactory.INSTANCE.getApiService().sendTrailCancelOrder(orderId)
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
                        mView.onSendTrailCancelOrder(model);
                    }
                })
        );
    }
}
