/*
 * Runs two independent API calls for travel logistics: one loads logistics info by id and type,
 * the other tracks a shipment by code and number. Each call subscribes on the IO scheduler,
 * delivers on the main thread and is registered through addSubscription. Results go to separate
 * view callbacks, success/fail and successExpress/failExpress. A failing tracking query therefore
 * never reaches the info failure path, and an info failure never reaches the tracking path.
 */
package com.misalix.net.imp.shops.manage.travel.logistics;

import com.misalix.R;
import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.req.TrackLogisticsReqModel;
import com.misalix.model.resp.TravelLogisticsInfoRespModel;
import com.misalix.model.resp.reward.TrackLogisticsRespModel;
import com.misalix.net.ApiFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LogisticsPresenter extends AppPresenter<LogisticsContract.IView>
        implements LogisticsContract.IPresenter {
    private LogisticsContract.IView mView;

    public LogisticsPresenter(LogisticsContract.IView view) {
        this.mView = view;
    }

    @Override
    public void getTravelLogisticsInfo(long id, int type) {
        // id and type are passed through unchanged. The response counts as usable only when it
        // succeeds and carries non-null data; otherwise the server message goes to fail.
        addSubscription(ApiFactory.INSTANCE.getApiService().getTravelLogisticsInfo(id, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<TravelLogisticsInfoRespModel>>(mView.getContext(), "") {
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
                    public void onNext(BaseModel<TravelLogisticsInfoRespModel> objBean) {
                        super.onNext(objBean);
                        if (objBean.isSuccess() && objBean.getData() != null) {
                            mView.success(objBean.getData());
                        } else {
                            mView.fail(objBean.getMessage());
                        }
                    }
                }));
    }

    @Override
    public void trackLogistics(int position, String code, String no) {
        // The request's first argument is fixed at 5 for every tracking query while code and no
        // come from the caller. The subscriber gets the querying string resource, unlike the info
        // call, which passes an empty string.
        addSubscription(ApiFactory.INSTANCE.getApiService().trackLogistics(new TrackLogisticsReqModel(5, code, no))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<TrackLogisticsRespModel>>(mView.getContext(), R.string.querying) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.failExpress(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel<TrackLogisticsRespModel> objBean) {
                        super.onNext(objBean);
                        if (objBean.isSuccess() && objBean.getData() != null) {
                            // The anonymous subscriber captures position and returns it unchanged,
                            // so a query started with position 2 reports back with 2 and the view
                            // can match the result to the item that asked.
                            mView.successExpress(position, objBean.getData());
                        } else {
                            mView.failExpress(objBean.getMessage());
                        }
                    }
                }));
    }
}
