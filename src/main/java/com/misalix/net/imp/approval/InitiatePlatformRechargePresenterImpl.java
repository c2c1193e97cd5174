/*
 * Presenter for platform recharges. Each method sends one request from ApiFactory's service on an
 * IO thread and delivers the result to the view on the Android main thread. The list, search and
 * statistics responses are forwarded without checking the code. Submit forwards only code 200 and
 * otherwise shows a toast. Errors from any of them call the view's fail with the exception's
 * toString text.
 */
package com.misalix.net.imp.approval;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.req.approve.SubmitPlatformRechargeReqModel;
import com.misalix.model.resp.platform.InitiatePlatformRechargeRespModel;
import com.misalix.model.resp.platform.PlatformRechargesStatisticsRespModel;
import com.misalix.net.ApiFactory;
import com.misalix.utils.ToastUtils;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Function:平台充值API实现
 */
public class InitiatePlatformRechargePresenterImpl extends AppPresenter<InitiatePlatformRechargeContract.InitiatePlatformRechargeView> implements InitiatePlatformRechargeContract.InitiatePlatformRechargePresenter {
    private InitiatePlatformRechargeContract.InitiatePlatformRechargeView mView;

    public InitiatePlatformRechargePresenterImpl(InitiatePlatformRechargeContract.InitiatePlatformRechargeView view) {
        mView = view;
    }

    @Override
    public void platformRechargeList(Long mlId, int index, int pageSize) {
        // The index and pageSize values are passed through unchanged, so the caller decides the
        // paging base and the page size.
        addSubscription(ApiFactory.INSTANCE.getApiService().platformRechargeList(mlId, index, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<InitiatePlatformRechargeRespModel>>(mView.getContext(), "") {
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
                    public void onNext(BaseModel<InitiatePlatformRechargeRespModel> model) {
                        super.onNext(model);
                        // Only the data part is forwarded, and it may be null when the server
                        // returns no data.
                        mView.onPlatformRechargeList(model.getData());
                    }
                }));
    }

    @Override
    public void searchPlatformRechargeList(String userId, int index, int pageSize) {
        addSubscription(ApiFactory.INSTANCE.getApiService().searchPlatformRechargeList(userId, index, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<InitiatePlatformRechargeRespModel>>(mView.getContext(), "") {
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
                    public void onNext(BaseModel<InitiatePlatformRechargeRespModel> model) {
                        super.onNext(model);

                        // Search results go to their own callback, so the view can tell them apart
                        // from the plain list even though both carry
                        // InitiatePlatformRechargeRespModel.
                        mView.onSearchPlatformRechargeList(model.getData());
                    }
                }));
    }


    @Override
    public void platformRechargesStatistics(Long mlId) {
        addSubscription(ApiFactory.INSTANCE.getApiService().platformRechargesStatistics(mlId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<PlatformRechargesStatisticsRespModel>>(mView.getContext(), "") {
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
                    public void onNext(BaseModel<PlatformRechargesStatisticsRespModel> model) {
                        super.onNext(model);
                        // The full BaseModel is passed on with no code check, so any code and
                        // message from the server reach the view unchanged.
                        mView.onPlatformRechargesStatistics(model);
                    }
                }));
    }

    @Override
    public void submitPlatformRecharge(Integer platformId, List<String> imageUrlList) {
        // platformId and the image URL list are wrapped together in SubmitPlatformRechargeReqModel
        // as a single request body.
        addSubscription(ApiFactory.INSTANCE.getApiService().submitPlatformRecharge(new SubmitPlatformRechargeReqModel(platformId, imageUrlList))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel>(mView.getContext(), "提交中") {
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
                        // A non-200 submit never calls onSubmitPlatformRecharge and only shows the
                        // server message in a toast.
                        if (model.getCode() == 200) {
                            mView.onSubmitPlatformRecharge(model);
                        } else {
                            ToastUtils.showShortCenterToast(model.getMessage());
                        }
                    }
                }));
    }
}
