/*
 * Asks the API service to remove a third-party binding by id, off the main thread, and reports
 * back on the main thread. The reply's data is never read, so the raw BaseModel type is used. Only
 * the code is forwarded to successUnBind, and errors from the request stream go to failUnBind.
 */
package com.misalix.net.imp.login.unbind;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.net.ApiFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ThirdUnBindPresenter extends AppPresenter<IThirdUnBindView> implements IThirdUnBindPresenter {
    private IThirdUnBindView mView;

    public ThirdUnBindPresenter(IThirdUnBindView view) {
        mView = view;
    }

    @Override
    public void thirdUnBind(Integer id) {
        addSubscription(ApiFactory.INSTANCE.getApiService().thirdUnBind(id)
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
                        mView.failUnBind(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel model) {
                        super.onNext(model);
                        // Every reply code, successful or not, goes to successUnBind and the
                        // server message is dropped, so the view alone interprets the code.
                        mView.successUnBind(model.getCode());
                    }
                }));
    }
}
