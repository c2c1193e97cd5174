/*
 * Loads the unregistered approval list through the API service on an IO thread and reports to the
 * view on the Android main thread. Success requires code 200 and a non-null body, and it passes
 * the body's total and its list. Failures report the server message, or the exception text when
 * the request throws.
 */
package com.misalix.net.imp.shops.manage.panic.team;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.req.ApplyUnApproveReqModel;
import com.misalix.model.resp.ApplyUnApproveRespModel;
import com.misalix.net.ApiFactory;

import java.util.ArrayList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UnApplyPresenter extends AppPresenter<UnApplyContract.IView> implements UnApplyContract.IPresenter {
        /**
         * Because this field is final, the presenter stays bound to the one view given at
         * construction.
         */
        private final UnApplyContract.IView mView;

    public UnApplyPresenter(UnApplyContract.IView mView) {
        this.mView = mView;
    }

    @Override
    public void getUnApplyList(ApplyUnApproveReqModel model) {
        Subscription subscribe = ApiFactory.INSTANCE.getApiService().getUnApplyList(model)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<ApplyUnApproveRespModel>>(mView.getContext(), "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.failList(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel<ApplyUnApproveRespModel> data) {
                        super.onNext(data);
                        if (data.getCode() == 200 && data.getData() != null) {
                            // A null list is swapped for a new empty ArrayList, so successList
                            // never receives null. For example, total 0 with no list gives (0,
                            // []).
                            mView.successList(data.getData().getTotal(), data.getData().getList() != null
                                    ? data.getData().getList() : new ArrayList<>());
                        } else {

                            mView.failList(data.getMessage());
                        }
                    }
                });

        addSubscription(subscribe);
    }
}
