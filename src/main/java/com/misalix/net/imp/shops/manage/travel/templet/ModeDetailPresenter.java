/*
 * Fetches one itinerary template by id and hands it to the view. The request runs on the io
 * scheduler, and its callbacks are delivered on the Android main thread. A successful reply with
 * non-null data goes to successDetail. A reply that is not a success, or that has no data, shows
 * the server message as a toast. A transport error shows the exception message.
 */
package com.misalix.net.imp.shops.manage.travel.templet;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.resp.TravelDetailModel;
import com.misalix.net.ApiFactory;
import com.misalix.utils.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Description :  模板详情接口
 */

public class ModeDetailPresenter extends AppPresenter<ModeDetailContract.IView> implements ModeDetailContract.IPresenter {
    /**
     * The view set once in the constructor. It gives the Context when each request is subscribed
     * and receives the detail, so it must not be null before travelDetail is called.
     */
    private ModeDetailContract.IView mView;

    public ModeDetailPresenter(ModeDetailContract.IView iView) {
        this.mView = iView;
    }

    /**
     * 行程模板详情
     *
     * @param id
     */
    @Override
    public void travelDetail(long id) {
        // The id is passed straight to the API service, and the subscription is registered through
        // the base presenter's addSubscription.
        addSubscription(ApiFactory.INSTANCE
                .getApiService()
                .travelDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<TravelDetailModel>>(mView.getContext(), "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.showShortCenterToast(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseModel<TravelDetailModel> travelDetailModelBaseModel) {
                        super.onNext(travelDetailModelBaseModel);
                        // Both checks are needed: a success flag with a null data body falls
                        // through to the toast branch instead of passing null to the view.
                        if (travelDetailModelBaseModel.isSuccess() && travelDetailModelBaseModel.getData() != null) {
                            mView.successDetail(travelDetailModelBaseModel.getData());
                        } else {
                            ToastUtils.showShortCenterToast(travelDetailModelBaseModel.getMessage());
                        }
                    }
                }));

    }
}
