/*
 * Sends a deduction-code check to the API service off the main thread and hands the result back to
 * the view on the main thread. The request is built from id, code and uid, and the subscription is
 * passed to addSubscription, inherited from AppPresenter. A reply with code 200 goes to
 * onDeductionVoucherApply, any other code only shows its message as a toast, and an error thrown
 * by the request stream reaches the view's fail.
 */
package com.misalix.net.imp.deduction;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.req.DeductionCodeApplyReqModel;
import com.misalix.model.resp.deduction.DeductionCodeApplyRespModel;
import com.misalix.net.ApiFactory;
import com.misalix.utils.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DeductionVoucherPresenterImpl extends AppPresenter<DeductionVoucherContract.DeductionVoucherView> implements DeductionVoucherContract.DeductionVoucherPresenter {
    /**
     * Set once in the constructor; it supplies the Context for the subscriber and receives every
     * callback.
     */
    private DeductionVoucherContract.DeductionVoucherView mView;

    public DeductionVoucherPresenterImpl(DeductionVoucherContract.DeductionVoucherView view) {
        mView = view;
    }

    @Override
    public void deductionVoucherApply(Long id, String code, Long uid) {
        addSubscription(ApiFactory.INSTANCE.getApiService().deductionVoucherApply(new DeductionCodeApplyReqModel(id, code, uid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<DeductionCodeApplyRespModel>>(mView.getContext(), "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The view gets the exception's toString text, not a server message; the
                        // base onError runs first.
                        mView.fail(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel<DeductionCodeApplyRespModel> model) {
                        super.onNext(model);
                        // Only code 200 counts as success here. For example, a reply with code 400
                        // skips the view and only toasts the server message, so the view gets no
                        // callback for that request.
                        if (model.getCode() == 200) {
                            mView.onDeductionVoucherApply(model.getData());
                        } else {
                            ToastUtils.showShortCenterToast(model.getMessage());
                        }
                    }
                }));
    }
}
