/*
 * Loads the approval menu for a user id through the shared API service, running the call on an IO
 * thread and delivering results on the Android main thread. Transport errors reach fail as the
 * throwable's toString.
 */
package com.misalix.net.imp.approval;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.resp.upgrade.ApprovalMenuRespModel;
import com.misalix.net.ApiFactory;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApprovalMenuPresenterImpl extends AppPresenter<ApprovalMenuContract.ApprovalMenuView>
        implements ApprovalMenuContract.ApprovalMenuPresenter {

    private ApprovalMenuContract.ApprovalMenuView mView;

    public ApprovalMenuPresenterImpl(ApprovalMenuContract.ApprovalMenuView view) {
        this.mView = view;
    }

    @Override
    public void getApproveMenu(Long userId) {
        // userId is a boxed Long and is passed to the API call as is.
        addSubscription(ApiFactory.INSTANCE.getApiService().getApproveMenu(userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new AppSubscriber<BaseModel<List<ApprovalMenuRespModel>>>(mView.getContext(), "") {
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
                    public void onNext(BaseModel<List<ApprovalMenuRespModel>> baseModel) {
                        super.onNext(baseModel);
                        // The full BaseModel is passed instead of its data, so the view itself
                        // must check the response code and read the list.
                        mView.onGetApproveMenu(baseModel);
                    }
                }));
    }
}
