/*
 * Sends the logout request and clears the locally stored preferences whatever the outcome. The
 * view is given the response code or the exception text first, and then SpfUtils.clearAll wipes
 * the stored data. On success the clear runs a second time in onCompleted, which Rx calls after
 * onNext.
 */
package com.misalix.net.imp.common.loginOut;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.net.ApiFactory;
import com.misalix.utils.SpfUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginOutPresenter extends AppPresenter<ILoginOutView> implements ILoginOutPresenter {

    private ILoginOutView mView;

    public LoginOutPresenter(ILoginOutView view) {
        this.mView = view;
    }

    @Override
    public void userLoginOut() {
        // Every terminal callback clears preferences, so a failed server call still logs the user
        // out locally.
        addSubscription(ApiFactory.INSTANCE.getApiService().userLoginOut()
                .subscribeOn(Schedulers.io())//请求线程
                .observeOn(AndroidSchedulers.mainThread())//回调线程
                .subscribe(new AppSubscriber<BaseModel>(mView.getContext(), "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        SpfUtils.clearAll(mView.getContext());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The view hears of the failure before the stored data is cleared.
                        mView.fail(e.toString());
                        SpfUtils.clearAll(mView.getContext());
                    }

                    @Override
                    public void onNext(BaseModel responseModel) {
                        super.onNext(responseModel);
                        mView.success(responseModel.getCode());
                        SpfUtils.clearAll(mView.getContext());
                    }
                }));
    }

}
