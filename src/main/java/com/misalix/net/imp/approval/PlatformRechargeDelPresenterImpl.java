/*
 * Deletes platform recharges, either a single one whose id and converter go straight to the API
 * call, or a batch whose id list and converter are wrapped in a RechargesBatchDelReqModel body.
 * Both requests subscribe on the IO scheduler, observe on the main thread and register with
 * addSubscription. A response code of 200 passes the BaseModel to the matching view callback; any
 * other code shows its message as a short centered toast and skips the view, and a transport error
 * reaches fail as e.toString().
 */
package com.misalix.net.imp.approval;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.req.RechargesBatchDelReqModel;
import com.misalix.net.ApiFactory;
import com.misalix.utils.ToastUtils;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PlatformRechargeDelPresenterImpl extends AppPresenter<PlatformRechargeDelContract.RechargeDelView> implements PlatformRechargeDelContract.RechargeDelPresenter {

    /**
     * One view serves both operations; its getContext() is read when each request is built, so it
     * must be set before either delete is called.
     */
    private PlatformRechargeDelContract.RechargeDelView mView;

    public PlatformRechargeDelPresenterImpl(PlatformRechargeDelContract.RechargeDelView view) {
        this.mView = view;
    }

    @Override
    public void platformRechargesDel(Long rechargeId, Long converter) {
        addSubscription(ApiFactory.INSTANCE.getApiService().platformRechargesDel(rechargeId, converter)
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
                        // Example: a 200 response calls onPlatformRechargesDel with the full
                        // model; a 400 response toasts getMessage() and the view hears nothing.
                        if (baseModel.getCode() == 200) {
                            mView.onPlatformRechargesDel(baseModel);
                        } else {
                            ToastUtils.showShortCenterToast(baseModel.getMessage());
                        }
                    }
                }));
    }

    @Override
    public void platformRechargesBatchDel(List<Long> rechargeIds, Long converter) {
        addSubscription(ApiFactory.INSTANCE.getApiService().platformRechargesBatchDel(new RechargesBatchDelReqModel(rechargeIds, converter))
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
                        if (baseModel.getCode() == 200) {
                            mView.onPlatformRechargesBatchDel(baseModel);
                        } else {
                            ToastUtils.showShortCenterToast(baseModel.getMessage());
                        }
                    }
                }));
    }
}
