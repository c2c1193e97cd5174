/*
 * Loads the detail of one panic buy application, submits a multiple-address application and
 * cancels an application, each as a subscription registered through addSubscription. All three run
 * on the Rx io scheduler and report on the Android main thread. Only the detail load reports
 * failures to the view's fail callback. Submit and cancel show failures as short toasts through
 * ToastUtils and call the view only on success, so the view gets no callback when either of them
 * fails.
 */
package com.misalix.net.imp.shops.manage.panic.multiple;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.req.ApplySubmitMultipleModel;
import com.misalix.model.resp.PanicBuyingDetailModel;
import com.misalix.net.ApiFactory;
import com.misalix.utils.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述: 活动详情
 */
public class PanicInfoNewPresenter extends AppPresenter<PanicInfoNewContract.IView> implements PanicInfoNewContract.IPresenter {
    /**
     * Set once in the constructor. getContext is read from it at the start of every request, so it
     * must be non-null.
     */
    private final PanicInfoNewContract.IView mView;

    public PanicInfoNewPresenter(PanicInfoNewContract.IView iView) {
        mView = iView;
    }

    @Override
    public void getPanicBuyInfo(long applyId) {
        addSubscription(ApiFactory.INSTANCE.getApiService().getPanicBuyDetail(applyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<PanicBuyingDetailModel>>(mView.getContext(), "") {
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
                    public void onNext(BaseModel<PanicBuyingDetailModel> responseModel) {
                        super.onNext(responseModel);
                        // A non-200 code and a 200 with no data both go to fail, so successInfo
                        // never receives null.
                        if (responseModel.getCode() == 200 && responseModel.getData() != null) {
                            mView.successInfo(responseModel.getData());
                        } else {
                            mView.fail(responseModel.getMessage());
                        }
                    }
                }));
    }

    @Override
    public void cancelPanicBuy(long applyId) {
        addSubscription(ApiFactory.INSTANCE.getApiService().cancelPanicBuyMultiple(applyId)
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
                        // The error text goes to a toast, not to the view, so the view is not told
                        // that the cancel failed.
                        ToastUtils.showShortToast(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel responseModel) {
                        super.onNext(responseModel);
                        if (responseModel.getCode() == 200) {
                            // successCancel carries no message. The server text is used only when
                            // the code is not 200, and then only in a toast.
                            mView.successCancel();
                        } else {
                            ToastUtils.showShortToast(responseModel.getMessage());
                        }
                    }
                }));
    }

    /**
     * The request model is handed to the API service as given, with no checks here.
     */
    @Override
    public void submitApplyMultiple(ApplySubmitMultipleModel multipleModel) {
        addSubscription(ApiFactory.INSTANCE.getApiService().submitApplyMultiple(multipleModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel>(mView.getContext(), "提交中…") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // As with cancel, both errors and rejected codes show up only as toasts
                        // and never reach fail.
                        ToastUtils.showShortToast(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel responseModel) {
                        super.onNext(responseModel);
                        if (responseModel.getCode() == 200) {
                            mView.successApply();
                        } else {
                            ToastUtils.showShortToast(responseModel.getMessage());
                        }
                    }
                }));
    }

}
