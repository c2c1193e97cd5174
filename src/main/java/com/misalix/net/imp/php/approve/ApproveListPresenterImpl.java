/*
 * Fetches the approval list for a given member id through the shared PHP endpoint and hands the
 * parsed result to the view. The request runs on an IO thread, results come back on the Android
 * main thread, and the subscription is registered through the inherited addSubscription. A failure
 * reaches the view as the throwable's string.
 */
package com.misalix.net.imp.php.approve;

import com.google.gson.Gson;
import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BasePhpModel;
import com.misalix.model.php.PhpApproveListRespModel;
import com.misalix.net.api.ApiService;
import com.misalix.utils.AESUtils;
import com.misalix.utils.PhpNetUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApproveListPresenterImpl extends AppPresenter<ApproveListContract.ApproveListView> implements ApproveListContract.ApproveListPresenter {
    /**
     * View supplied at construction; it provides the Context for the subscriber and receives every
     * result and failure.
     */
    private ApproveListContract.ApproveListView mView;

    public ApproveListPresenterImpl(ApproveListContract.ApproveListView view) {
        this.mView = view;
    }

    @Override
    public void phpApproveList(String mId) {
        Map<String, String> params = new HashMap<>();
        // The member id is sent as given under the key "mId", not read from stored preferences as
        // the other presenters in this package do.
        params.put("mId", mId);
        addSubscription(PhpNetUtils.getRetrofit().create(ApiService.class)
                .phpCommonApi(PhpNetUtils.getRequestMap("qy.My.Approval", params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BasePhpModel<String>>(mView.getContext(), "") {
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
                        // No status check happens here. Whatever status arrives, info is run
                        // through AESUtils.decrypt, parsed with Gson into PhpApproveListRespModel
                        // and passed along with the raw status, so the view must decide whether
                        // the status means success.
                        String json = AESUtils.decrypt(model.getInfo());
                        mView.onPhpApproveList(model.getStatus(), new Gson().fromJson(json, PhpApproveListRespModel.class));
                    }
                }));
    }
}
