/*
 * Submits activity order vouchers and order upgrades through the shared ApiFactory service, each
 * on an IO thread with callbacks on the Android main thread and registered via addSubscription.
 * Both subscribers are built with the view's Context and the same text argument. A 200 code passes
 * the untyped BaseModel to the view, other codes only show the server message as a toast, and
 * thrown errors go to fail.
 */
package com.misalix.net.imp.pay;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.req.ActivityOrderSaveVoucherReqModel;
import com.misalix.model.req.UpgradeOrderReqModel;
import com.misalix.net.ApiFactory;
import com.misalix.utils.ToastUtils;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ActivityOrderPayPresenterImpl extends AppPresenter<ActivityOrderPayContract.ActivityOrderPayView> implements ActivityOrderPayContract.ActivityOrderPayPresenter {
    /**
     * View from the constructor; it supplies each subscriber's Context and is the target of every
     * callback.
     */
    private ActivityOrderPayContract.ActivityOrderPayView mView;


    public ActivityOrderPayPresenterImpl(ActivityOrderPayContract.ActivityOrderPayView view) {
        this.mView = view;
    }

    @Override
    public void activityOrderSaveVoucher(Long id, List<String> urls) {
        addSubscription(ApiFactory.INSTANCE.getApiService().activityOrderSaveVoucher(new ActivityOrderSaveVoucherReqModel(id, urls))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new AppSubscriber<BaseModel>(mView.getContext(),"支付中...") {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                mView.fail(e.toString());
                            }

                            @Override
                            public void onCompleted() {
                                super.onCompleted();
                            }

                            @Override
                            public void onNext(BaseModel model) {
                                super.onNext(model);
                                // Code 200 is the only success case, and the view then receives
                                // the full model.
                                if (model.getCode() == 200) {
                                    mView.onActivityOrderSaveVoucher(model);
                                } else {
                                    // Any other code shows the server message as a toast; the view
                                    // is not called, so it sees neither success nor fail.
                                    ToastUtils.showShortCenterToast(model.getMessage());
                                }
                            }
                        })
        );
    }

    @Override
    public void upgradeOrder(UpgradeOrderReqModel reqModel) {
        // The upgrade request model goes out unchanged.
        addSubscription(ApiFactory.INSTANCE.getApiService().upgradeOrder(reqModel)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new AppSubscriber<BaseModel>(mView.getContext(),"支付中...") {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Thrown errors, such as a failed connection, reach the view as
                                // the throwable's toString.
                                mView.fail(e.toString());
                            }

                            @Override
                            public void onCompleted() {
                                super.onCompleted();
                            }

                            @Override
                            public void onNext(BaseModel model) {
                                super.onNext(model);
                                // The same 200 rule as the voucher request applies: only then is
                                // onUpgradeOrder called, and otherwise only a toast appears.
                                if(model.getCode() == 200){
                                    mView.onUpgradeOrder(model);
                                }else {
                                    ToastUtils.showShortCenterToast(model.getMessage());
                                }
                            }
                        })
        );
    }


}
