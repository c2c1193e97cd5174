/*
 * Sends cancel-approval decisions to two backends. phpCancelOperate posts an audit status to the
 * PHP common endpoint, while cancelApproveAgree and cancelApproveReject call dedicated methods on
 * the ApiFactory service. Every request runs on an IO thread, delivers on the main thread and is
 * tracked through addSubscription. All three paths end in the view's onCancelOperate, so the view
 * receives only a code string and cannot tell which request produced it; errors go to fail.
 */
package com.misalix.net.imp.php.approve;

import com.misalix.R;
import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.BasePhpModel;
import com.misalix.net.ApiFactory;
import com.misalix.net.api.ApiService;
import com.misalix.utils.PhpNetUtils;
import com.misalix.utils.SpfUtils;
import com.misalix.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PhpCancelOperatePresenterImpl extends AppPresenter<PhpCancelOperateContract.CancelOperateView> implements PhpCancelOperateContract.CancelOperatePresenter {
    /**
     * View given at construction; it supplies the Context for preferences and subscribers and
     * receives all callbacks.
     */
    private PhpCancelOperateContract.CancelOperateView mView;

    public PhpCancelOperatePresenterImpl(PhpCancelOperateContract.CancelOperateView view) {
        this.mView = view;
    }

    @Override
    public void phpCancelOperate(String auditStatus, String applyId) {
        Map<String, String> params = new HashMap<>();
        // The member id is read through SpfUtils with the view's Context at call time, so the view
        // must be able to supply a Context whenever this runs.
        params.put("m_id", SpfUtils.getUserId(mView.getContext()));
        params.put("audit_status", auditStatus);
        // Keys here are snake_case (m_id, audit_status, apply_id), unlike the camelCase keys used
        // by the other PHP requests in this package, and the server method name is cancel.audit.
        params.put("apply_id", applyId);
        addSubscription(PhpNetUtils.getRetrofit().create(ApiService.class)
                .phpCommonApi(PhpNetUtils.getRequestMap("cancel.audit", params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BasePhpModel<String>>(mView.getContext(), R.string.loading) {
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
                    public void onNext(BasePhpModel<String> model) {
                        super.onNext(model);
                        // The status is a string, and only exactly "200" counts as success and
                        // reaches the view, so this path only ever hands the view "200". Any other
                        // status shows the server's error message as a toast, and the view gets no
                        // callback at all.
                        if (model.getStatus().equals("200")) {
                            mView.onCancelOperate(model.getStatus());
                        } else {
                            ToastUtils.showShortCenterToast(model.getErrorMessage());
                        }
                    }
                }));
    }

    @Override
    public void cancelApproveAgree(Long id) {
        // Unlike the PHP path, this uses the ApiFactory service and passes an empty loading
        // message rather than R.string.loading.
        addSubscription(ApiFactory.INSTANCE.getApiService()
                .cancelApproveAgree(id)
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
                    public void onNext(BaseModel model) {
                        super.onNext(model);
                        // The numeric code is forwarded unchecked as text. A code of 200 arrives
                        // as "200" and a code of 500 as "500", so the view must test the value
                        // itself.
                        mView.onCancelOperate(String.valueOf(model.getCode()));
                    }
                }));
    }

    @Override
    public void cancelApproveReject(Long id) {
        // Mirrors cancelApproveAgree step for step and differs only in the service method called;
        // the view receives the same callback for both.
        addSubscription(ApiFactory.INSTANCE.getApiService()
                .cancelApproveReject(id)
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
                    public void onNext(BaseModel model) {
                        super.onNext(model);
                        mView.onCancelOperate(String.valueOf(model.getCode()));
                    }
                }));
    }

}
