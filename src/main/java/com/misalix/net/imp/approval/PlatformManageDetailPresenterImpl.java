/*
 * Loads and changes platform order details and reports each result to the view.
 * getPlatformOrderDetail is the entry point: it picks one of two detail requests from the level id
 * stored via SpfUtils, while the other methods call the API service directly. Every request runs
 * on the IO scheduler, delivers on the Android main thread and is registered with addSubscription.
 * Detail and submit replies are unwrapped with getData(), while removePlatform passes the whole
 * BaseModel. All errors go to fail as the throwable's toString().
 */
package com.misalix.net.imp.approval;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.req.PlatformManageOrderDetailReqModel;
import com.misalix.model.req.PlatformSubmitDetail2RespModel;
import com.misalix.model.req.PlatformSubmitReqModel;
import com.misalix.model.req.RemovePlatformReqModel;
import com.misalix.model.req.approve.PlatformSubmitDetail2ReqModel;
import com.misalix.model.resp.PlatformManageOrderDetailRespModel;
import com.misalix.model.resp.PlatformSubmitRespModel;
import com.misalix.net.ApiFactory;
import com.misalix.utils.SpfUtils;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PlatformManageDetailPresenterImpl extends AppPresenter<PlatformManageDetailContract.PlatformManageDetailView>
        implements PlatformManageDetailContract.PlatformManageDetailPresenter {
    /**
     * Set in the constructor and used both for the stored level lookup and for every callback, so
     * it must be non-null before any method runs.
     */
    private PlatformManageDetailContract.PlatformManageDetailView mView;

    public PlatformManageDetailPresenterImpl(PlatformManageDetailContract.PlatformManageDetailView view) {
        this.mView = view;
    }

    /**
     * Not part of the presenter contract, so callers need the concrete class to use it. Both
     * branches are asynchronous. The view learns which branch ran from whether
     * onPlatformSubmitDetailLevel2 or onPlatformManageOrderDetail is called.
     */
    public void getPlatformOrderDetail(Long id, String orderCode, int pageNo, int pageSize) {
        // The stored level id must be a decimal integer string, since Integer.parseInt throws
        // NumberFormatException otherwise. With level id 7 the id argument is dropped. For
        // example, a stored "7" calls platformSubmitDetailLevel2, and a stored "3" calls
        // platformManageOrderDetail.
        if(Integer.parseInt(SpfUtils.getLevelId(mView.getContext())) == 7) {
            platformSubmitDetailLevel2(orderCode, pageNo, pageSize);
        } else {
            platformManageOrderDetail(id, orderCode, pageNo, pageSize);
        }
    }

    @Override
    public void platformManageOrderDetail(Long id, String orderCode, int pageNo, int pageSize) {
        // The id, the order code and the page are wrapped together into one request model.
        addSubscription(ApiFactory.INSTANCE.getApiService().platformManageOrderDetail(new PlatformManageOrderDetailReqModel(id, orderCode, pageNo, pageSize))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<PlatformManageOrderDetailRespModel>>(mView.getContext(), "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The view gets the class name and message text, and nothing is retried.
                        mView.fail(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel<PlatformManageOrderDetailRespModel> respModelBaseModel) {
                        super.onNext(respModelBaseModel);
                        mView.onPlatformManageOrderDetail(respModelBaseModel.getData());
                    }
                }));
    }

    @Override
    public void platformSubmitDetailLevel2(String orderCode, int pageNo, int pageSize) {
        // Only the order code and the page are sent; the id is not part of this request.
        addSubscription(ApiFactory.INSTANCE.getApiService().platformSubmitDetailLevel2(new PlatformSubmitDetail2ReqModel(orderCode, pageNo, pageSize))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<PlatformSubmitDetail2RespModel>>(mView.getContext(), "") {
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
                    public void onNext(BaseModel<PlatformSubmitDetail2RespModel> respModelBaseModel) {
                        super.onNext(respModelBaseModel);
                        // This reply arrives through a different callback from the other detail
                        // request, so the view handles the two reply types in separate methods.
                        mView.onPlatformSubmitDetailLevel2(respModelBaseModel.getData());
                    }
                }));
    }

    @Override
    public void removePlatform(List<String> orderIds) {
        // All ids travel in one RemovePlatformReqModel, so the view sees a single onNext or a
        // single onError for the whole batch. An empty list is sent as is.
        addSubscription(ApiFactory.INSTANCE.getApiService().removePlatform(new RemovePlatformReqModel(orderIds))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel>(mView.getContext(), "") {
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
                    public void onNext(BaseModel baseModel) {
                        super.onNext(baseModel);
                        // Unlike the other callbacks in this class, the whole BaseModel is passed
                        // on, so the view reads the outcome itself.
                        mView.onRemovePlatform(baseModel);
                    }
                }));
    }

    @Override
    public void platformSubmit(PlatformSubmitReqModel platformSubmitReqModel) {
        // The caller builds the submit model, and it goes to the service unchanged.
        addSubscription(ApiFactory.INSTANCE.getApiService().platformSubmit(platformSubmitReqModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<PlatformSubmitRespModel>>(mView.getContext(), "") {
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
                    public void onNext(BaseModel<PlatformSubmitRespModel> respModelBaseModel) {
                        super.onNext(respModelBaseModel);
                        // Only the typed PlatformSubmitRespModel payload is handed on.
                        mView.onPlatformSubmit(respModelBaseModel.getData());
                    }
                }));
    }
}
