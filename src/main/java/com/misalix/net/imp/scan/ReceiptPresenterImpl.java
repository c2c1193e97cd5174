/*
 * Runs the list, detail and confirmation requests for received goods through the shared API
 * service. Each method subscribes with the same chain: the network call runs on an IO thread,
 * callbacks switch to the Android main thread, and the subscription goes to the inherited
 * addSubscription. A success hands the full BaseModel to the matching view callback, and an error
 * hands the error's toString text to fail. In both cases the base subscriber's own handler runs
 * first.
 */
package com.misalix.net.imp.scan;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.req.scan.ReceiveConfirmReqModel;
import com.misalix.model.req.scan.ShipListReqModel;
import com.misalix.model.resp.scan.ShipListDetailRespModel;
import com.misalix.model.resp.scan.ShipListRespModel;
import com.misalix.net.ApiFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReceiptPresenterImpl extends AppPresenter<ReceiptContract.ReceiptView>
        implements ReceiptContract.ReceiptPresenter {

    /**
     * View reference used for the Context given to each subscriber and for every result.
     * getContext is read while the chain is built, so the view must exist before any request is
     * sent.
     */
    private ReceiptContract.ReceiptView mView;

    public ReceiptPresenterImpl(ReceiptContract.ReceiptView view){
        this.mView = view;
    }

    @Override
    public void sendTrailReceiveOrderList(ShipListReqModel model) {
        addSubscription(ApiFactory.INSTANCE.getApiService().sendTrailReceiveOrderList(model)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<ShipListRespModel>>(mView.getContext(),"") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // e.toString() gives the exception class name followed by its message when
                        // it has one, so the view gets more than the bare message.
                        mView.fail(e.toString());
                    }
                    @Override
                    public void onNext(BaseModel<ShipListRespModel> model) {
                        super.onNext(model);

                        mView.onSendTrailReceiveOrderList(model);
                    }
                })
        );
    }

    @Override
    public void sendTrailReceiveOrderDetail(Long id) {
        // The id is a boxed Long passed on unchanged, so a null id reaches the API service as is.
        addSubscription(ApiFactory.INSTANCE.getApiService().sendTrailReceiveOrderDetail(id)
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
                        mView.onSendTrailReceiveOrderDetail(model);
                    }
                })
        );
    }

    @Override
    public void sendTrailReceiveConfirm(ReceiveConfirmReqModel model) {
        // Confirmation uses the raw BaseModel, matching the untyped onSendTrailReceiveConfirm
        // callback.
        addSubscription(ApiFactory.INSTANCE.getApiService().sendTrailReceiveConfirm(model)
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
                        // Called only after super.onNext returns, so the base handling of the
                        // response comes first.
                        mView.onSendTrailReceiveConfirm(model);
                    }
                })
        );
    }


}
