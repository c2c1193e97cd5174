/*
 * Issues three requests against the platform-manage API: a paged list filtered by organizer name,
 * and marking one order invalid or revoked by its id. Each call builds an Rx Observable from
 * ApiFactory's service, subscribes on the IO scheduler, observes on the Android main thread, and
 * hands the subscription to the inherited addSubscription. Results go back to the view stored at
 * construction. The list call forwards the whole BaseModel, while invalidate and revoke notify the
 * view only when the response code is 200 and otherwise show the server message as a toast.
 */
package com.misalix.net.imp.approval;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.req.PlatformManagePageReqModel;
import com.misalix.model.resp.PlatformManagePageRespModel;
import com.misalix.net.ApiFactory;
import com.misalix.utils.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PlatformManagePresenterImpl extends AppPresenter<PlatformManageContract.PlatformManageView> implements PlatformManageContract.PlatformManagePresenter {
    /**
     * Captured by the constructor; its getContext() feeds each AppSubscriber and its callbacks
     * receive every result, so it must be non-null before any request method runs, or
     * mView.getContext() throws NullPointerException.
     */
    private PlatformManageContract.PlatformManageView mView;

    public PlatformManagePresenterImpl(PlatformManageContract.PlatformManageView view) {
        this.mView = view;
    }


    @Override
    public void platformManagePage(int page, int pageSize, String organizerName) {
        // The request body pairs the page number and size with the organizer name filter.
        addSubscription(ApiFactory.INSTANCE.getApiService().platformManagePage(new PlatformManagePageReqModel(page, pageSize, organizerName))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<PlatformManagePageRespModel>>(mView.getContext(), "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handler runs first, then the view gets the exception's
                        // toString() text rather than the Throwable itself.
                        super.onError(e);
                        mView.fail(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel<PlatformManagePageRespModel> baseModel) {
                        super.onNext(baseModel);
                        // No code check here: a non-200 response still reaches
                        // onPlatformManagePage, so the view has to inspect baseModel itself.
                        mView.onPlatformManagePage(baseModel);
                    }
                }));
    }

    @Override
    public void platformManageOrderInvalid(int id) {
        addSubscription(ApiFactory.INSTANCE.getApiService().platformManageOrderInvalid(id)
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
                        // A code of 200 calls onPlatformManageOrderInvalid with no payload; any
                        // other code, say 500, only toasts getMessage() and the view is not called
                        // at all for that case.
                        if (baseModel.getCode() == 200) {
                            mView.onPlatformManageOrderInvalid();
                        } else {
                            ToastUtils.showShortCenterToast(baseModel.getMessage());
                        }
                    }
                }));
    }

    @Override
    public void platformManageOrderRevoke(int id) {
        addSubscription(ApiFactory.INSTANCE.getApiService().platformManageOrderRevoke(id)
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
                        // Same split as the invalidate path: 200 triggers
                        // onPlatformManageOrderRevoke, anything else shows only the message toast.
                        if (baseModel.getCode() == 200) {
                            mView.onPlatformManageOrderRevoke();
                        } else {
                            ToastUtils.showShortCenterToast(baseModel.getMessage());
                        }
                    }
                }));
    }
}
