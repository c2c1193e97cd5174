/*
 * Loads travel user info for an activity and hands it to the view. The request runs on the IO
 * scheduler, is observed on the main thread and is registered through addSubscription. A
 * successful response with non-null data goes to success. Any other response both shows a short
 * centered toast with the server message and calls fail.
 */
package com.misalix.net.imp.shops.manage.travel.person;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.resp.TravelUserInfoModel;
import com.misalix.net.ApiFactory;
import com.misalix.utils.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TravelPersonInfoPresenter extends AppPresenter<TravelPersonInfoContract.IView>
        implements TravelPersonInfoContract.IPresenter {

    private TravelPersonInfoContract.IView mView;

    public TravelPersonInfoPresenter(TravelPersonInfoContract.IView view) {
        this.mView = view;
    }

    @Override
    public void getTravelUserInfo(long travelActivityId, int mobile) {
        // travelActivityId and mobile are forwarded to getTravelUserInfo unchanged.
        addSubscription(ApiFactory.INSTANCE.getApiService().getTravelUserInfo(travelActivityId, mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<TravelUserInfoModel>>(mView.getContext(), "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors from the observable skip the toast here and pass only the
                        // throwable's toString to fail.
                        mView.fail(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel<TravelUserInfoModel> objBean) {
                        super.onNext(objBean);
                        if (objBean.isSuccess() && objBean.getData() != null) {
                            mView.success(objBean.getData());
                        } else {
                            ToastUtils.showShortCenterToast(objBean.getMessage());
                            // The fail text joins code and message with no separator, so code 404
                            // with message "not found" becomes "404not found".
                            mView.fail(objBean.getCode() + objBean.getMessage());
                        }
                    }
                }));
    }
}
