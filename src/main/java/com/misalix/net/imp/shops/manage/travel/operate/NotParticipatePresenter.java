/*
 * Submits a travel reason and fetches the reason list, each as its own RxJava request that runs on
 * the IO scheduler, is observed on the main thread and is registered through addSubscription. The
 * two calls report through separate view callbacks, so a failure in one never reaches the other's
 * handler. A submission needs only a success flag. The list call also requires non-null data and a
 * non-null list.
 */
package com.misalix.net.imp.shops.manage.travel.operate;

import com.misalix.R;
import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.req.TravelReasonReqModel;
import com.misalix.model.resp.TravelReasonListModel;
import com.misalix.net.ApiFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NotParticipatePresenter extends AppPresenter<NotParticipateContract.IView>
        implements NotParticipateContract.IPresenter {

    private NotParticipateContract.IView mView;

    public NotParticipatePresenter(NotParticipateContract.IView view) {
        this.mView = view;
    }

    @Override
    public void submitTravelReason(TravelReasonReqModel model) {
        // The model is passed to the API as given. The subscriber receives the submit_ing string
        // resource, while the list call passes an empty string.
        addSubscription(ApiFactory.INSTANCE.getApiService().submitTravelReason(model)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel>(mView.getContext(), R.string.submit_ing) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Any error signalled by the observable reaches failOperate as the
                        // throwable's toString text rather than as a server message.
                        mView.failOperate(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel objBean) {
                        super.onNext(objBean);
                        if (objBean.isSuccess()) {
                            mView.successOperate();
                        } else {
                            mView.failOperate(objBean.getMessage());
                        }
                    }
                }));
    }

    @Override
    public void travelReasonList() {
        addSubscription(ApiFactory.INSTANCE.getApiService().travelReasonList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<TravelReasonListModel>>(mView.getContext(), "") {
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
                    public void onNext(BaseModel<TravelReasonListModel> objBean) {
                        super.onNext(objBean);
                        // An empty but non-null list still counts as success, so the view must
                        // handle a list of zero reasons itself.
                        if (objBean.isSuccess() && objBean.getData() != null && objBean.getData().getList() != null) {
                            mView.successList(objBean.getData().getList());
                        } else {
                            mView.fail(objBean.getMessage());
                        }
                    }
                }));
    }
}
