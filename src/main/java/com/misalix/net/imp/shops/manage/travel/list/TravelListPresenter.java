/*
 * Fetches one page of travel activities from the API service and delivers the list to the view.
 * getTravelList builds a request, runs the call on the IO scheduler, switches to the main thread,
 * and registers the subscription through addSubscription. The subscriber sends the list to success
 * only when the response succeeds and both its data and the data's list are non-null. Any other
 * response sends its code to fail, and errors from the observable send the throwable's text.
 */
package com.misalix.net.imp.shops.manage.travel.list;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.req.TravelActivityListReqModel;
import com.misalix.model.resp.TravelActivityListRespModel;
import com.misalix.net.ApiFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TravelListPresenter extends AppPresenter<TravelListContract.IView>
        implements TravelListContract.IPresenter {

    private TravelListContract.IView mView;

    public TravelListPresenter(TravelListContract.IView view) {
        this.mView = view;
    }

    @Override
    public void getTravelList(int pageNo, int pageSize) {
        TravelActivityListReqModel listReqModel = new TravelActivityListReqModel();
        // The activity type is fixed at 1 for every request; only pageNo and pageSize come from
        // the caller.
        listReqModel.setActivityType(1);
        listReqModel.setPageNo(pageNo);
        listReqModel.setPageSize(pageSize);
        addSubscription(ApiFactory.INSTANCE.getApiService().getTravelList(listReqModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<TravelActivityListRespModel>>(mView.getContext(), "") {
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
                    public void onNext(BaseModel<TravelActivityListRespModel> objBean) {
                        super.onNext(objBean);
                        if (objBean.isSuccess() && objBean.getData() != null && objBean.getData().list != null) {
                            mView.success(objBean.getData().list);
                        } else {
                            // The code is turned into text by joining it with an empty string, so
                            // a failed response with code 500 reaches the view as "500" rather
                            // than as a server message.
                            mView.fail(objBean.getCode() + "");
                        }
                    }
                }));
    }
}
