/*
 * Sends supply-order requests through the shared API service and forwards each reply to the
 * ISupplySubmitView given at construction. Both methods run the request on an IO thread, observe
 * the result on the Android main thread and register the subscription with addSubscription.
 * Replies are passed on without checking their code, so the view decides what a status means;
 * exceptions reach fail as their toString.
 */
package com.misalix.net.imp.shops.supply.submit;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.req.ComSupplyReqModel;
import com.misalix.model.resp.ComSupplyRespModel;
import com.misalix.model.resp.ComSupplySubmitRespModel;
import com.misalix.net.ApiFactory;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SupplySubmitPresenter extends AppPresenter<ISupplySubmitView> implements ISupplySubmitPresenter {
    /**
     * View from the constructor; it supplies each subscriber's Context and gets every callback, so
     * it must be set before either request.
     */
    private ISupplySubmitView mView;

    public SupplySubmitPresenter(ISupplySubmitView view) {
        this.mView = view;
    }

    /**
     * Submits an order; the view receives the reply code, the order number and the message.
     */
    @Override
    public void submitSupply(ComSupplyReqModel comSupplyReqModel) {
        addSubscription(ApiFactory.INSTANCE.getApiService().submitSupply(comSupplyReqModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<ComSupplySubmitRespModel>>(mView.getContext(), "") {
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
                    public void onNext(BaseModel<ComSupplySubmitRespModel> baseModel) {
                        super.onNext(baseModel);
                        // A non-success code still goes to success here, and the order number
                        // falls back to "" when the reply has no data.
                        mView.success(
                                baseModel.getCode(),
                                baseModel.getData() == null ? "" : baseModel.getData().getOrderNumber(),
                                baseModel.getMessage()
                        );
                    }
                }));
    }

    /**
     * Asks for an order's confirmation details; the item list goes to the view as returned, so it
     * can be null when the reply has no data.
     */
    @Override
    public void detailSupply(ComSupplyReqModel comSupplyReqModel) {
        addSubscription(ApiFactory.INSTANCE.getApiService().detailSupply(comSupplyReqModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<List<ComSupplyRespModel.ListBeanX.ListBean>>>(mView.getContext(), "") {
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
                    public void onNext(BaseModel<List<ComSupplyRespModel.ListBeanX.ListBean>> baseModel) {
                        super.onNext(baseModel);
                        mView.success(
                                baseModel.getCode(),
                                baseModel.getData(),
                                baseModel.getMessage()
                        );
                    }
                }));
    }
}
