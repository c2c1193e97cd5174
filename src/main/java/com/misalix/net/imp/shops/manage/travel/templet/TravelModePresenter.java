/*
 * Loads the list of itinerary templates and saves one itinerary model. Each call subscribes on the
 * io scheduler and observes on the main thread, so view callbacks run on the UI thread. The list
 * call reports only a success with non-null data, and every other outcome stays silent toward the
 * view. The save call signals successAdd on a success flag, or shows the server or exception
 * message as a toast.
 */
package com.misalix.net.imp.shops.manage.travel.templet;

import com.misalix.R;
import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.resp.TravelDetailModel;
import com.misalix.model.resp.TravelModeListModel;
import com.misalix.net.ApiFactory;
import com.misalix.utils.ToastUtils;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Description :  每日行程接口
 */

public class TravelModePresenter extends AppPresenter<TravelModeContract.IView> implements TravelModeContract.IPresenter {
    /**
     * The view fixed at construction. Each request reads its Context when subscribing, so it must
     * be non-null first.
     */
    private final TravelModeContract.IView mView;

    public TravelModePresenter(TravelModeContract.IView view) {
        mView = view;
    }

    /**
     * 获取行程模板列表
     */
    @Override
    public void travelModeList() {
        // Takes no parameters. The result reaches the view only when isSuccess holds and data is
        // non-null.
        addSubscription(ApiFactory.INSTANCE
                .getApiService()
                .travelModeList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<List<TravelModeListModel>>>(mView.getContext(), "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors get only the base subscriber's handling, and the view gets no
                        // failure callback.
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseModel<List<TravelModeListModel>> listBaseModel) {
                        super.onNext(listBaseModel);
                        if (listBaseModel.isSuccess() && listBaseModel.getData() != null) {
                            mView.successTravelList(listBaseModel.getData());
                        }
                    }
                }));
    }

    /**
     * 保存每日行程
     *
     * @param model 模板对象
     */
    @Override
    public void addTravelInfo(TravelDetailModel model) {
        // The model is sent unchanged. The subscriber is given the submit_ing string resource
        // where the other requests pass an empty string.
        addSubscription(ApiFactory.INSTANCE
                .getApiService()
                .addTravelInfo(model)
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
                        ToastUtils.showShortCenterToast(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        super.onNext(baseModel);
                        // Only the success flag is checked here. Data in the reply is ignored, and
                        // a failure shows the server's message.
                        if (baseModel.isSuccess()){
                            mView.successAdd();
                        }else {
                            ToastUtils.showShortCenterToast(baseModel.getMessage());
                        }
                    }
                }));
    }
}
