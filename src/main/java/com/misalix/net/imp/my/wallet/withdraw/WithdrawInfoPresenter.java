/*
 * Sends the withdraw info, apply and check requests through the shared ApiFactory service, each on
 * an IO thread with results on the Android main thread and registered with addSubscription. Info
 * and apply pass data to the view only when the response code is 200 and otherwise show the server
 * message as a toast, while check forwards every response. Thrown errors go to fail for all three.
 * The methods share no state besides the view, and the presenter itself enforces no order between
 * them.
 */
package com.misalix.net.imp.my.wallet.withdraw;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.req.WithdrawApplyReqModel;
import com.misalix.model.req.WithdrawCheckReqModel;
import com.misalix.model.resp.WithdrawApplyRespModel;
import com.misalix.model.resp.WithdrawInfoRespModel;
import com.misalix.net.ApiFactory;
import com.misalix.utils.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 钱包提现信息,申请,检验
 */

public class WithdrawInfoPresenter extends AppPresenter<WithdrawInfoContract.IView> implements WithdrawInfoContract.IPresenter {
    /**
     * View from the constructor; it supplies the Context for each subscriber and receives every
     * result.
     */
    private WithdrawInfoContract.IView mView;


    public WithdrawInfoPresenter(WithdrawInfoContract.IView view) {
        this.mView = view;
    }

    @Override
    public void withdrawInfo() {
        addSubscription(ApiFactory.INSTANCE.getApiService().withdrawInfo()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new AppSubscriber<BaseModel<WithdrawInfoRespModel>>(mView.getContext(), "") {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // A failed call reaches the view as the throwable's toString, for
                                // example the exception class name and message.
                                mView.fail(e.toString());
                            }

                            @Override
                            public void onCompleted() {
                                super.onCompleted();
                            }

                            @Override
                            public void onNext(BaseModel<WithdrawInfoRespModel> model) {
                                super.onNext(model);
                                // Only code 200 counts as success, so the code passed to
                                // successInfo is always 200.
                                if(model.getCode() == 200){
                                    mView.successInfo(model.getCode(),model.getData());
                                }else {
                                    // Other codes show the server message as a toast and skip the
                                    // view entirely: neither successInfo nor fail is called.
                                    ToastUtils.showShortCenterToast(model.getMessage());
                                }
                            }
                        })
        );
    }

    @Override
    public void withdrawApply(WithdrawApplyReqModel reqModel) {
        // The request model is sent as given; this presenter does not validate it.
        addSubscription(ApiFactory.INSTANCE.getApiService().withdrawApply(reqModel)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new AppSubscriber<BaseModel<WithdrawApplyRespModel>>(mView.getContext(), "") {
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
                            public void onNext(BaseModel<WithdrawApplyRespModel> model) {
                                super.onNext(model);
                                // Same rule as withdrawInfo: a 200 response reaches successApply,
                                // and anything else only produces a toast.
                                if(model.getCode() == 200){
                                    mView.successApply(model.getCode(),model.getData());
                                }else {
                                    ToastUtils.showShortCenterToast(model.getMessage());
                                }
                            }
                        })
        );
    }

    @Override
    public void withdrawCheck(WithdrawCheckReqModel reqModel) {
        // The check call answers with the same response model as apply.
        addSubscription(ApiFactory.INSTANCE.getApiService().withdrawCheck(reqModel)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new AppSubscriber<BaseModel<WithdrawApplyRespModel>>(mView.getContext(), "") {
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
                            public void onNext(BaseModel<WithdrawApplyRespModel> model) {
                                super.onNext(model);
                                // Unlike info and apply, every response reaches successCheck,
                                // including non-200 codes, so the view must inspect the code.
                                mView.successCheck(model.getCode(),model.getData());
                            }
                        })
        );
    }
}
