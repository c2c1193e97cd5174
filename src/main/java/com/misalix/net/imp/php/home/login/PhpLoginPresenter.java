/*
 * Logs the user out on the server and wipes local preferences. The request runs on the Rx IO
 * scheduler and its callbacks arrive on the main thread. Every callback clears SpfUtils data
 * through the view's Context, so local state is removed whether the call succeeds or errors.
 */
package com.misalix.net.imp.php.home.login;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.net.ApiFactory;
import com.misalix.utils.SpfUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PhpLoginPresenter extends AppPresenter<IPhpLoginView> implements IPhpLoginPresenter {

    private IPhpLoginView mView;

    public PhpLoginPresenter(IPhpLoginView mView) {
        this.mView = mView;
    }

    @Override
    public void phpLoginOut() {
        addSubscription(ApiFactory.INSTANCE.getApiService()
                .phpLoginOut()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel>(mView.getContext(),"") {
                               @Override
                               public void onCompleted() {
                                   super.onCompleted();
                                   // On success onNext has already cleared the data, so this clear
                                   // runs a second time.
                                   SpfUtils.clearAll(mView.getContext());
                               }

                               @Override
                               public void onError(Throwable e) {
                                   super.onError(e);
                                   // A failed logout still clears local data, so the user ends up
                                   // logged out on the device either way.
                                   SpfUtils.clearAll(mView.getContext());
                               }

                               @Override
                               public void onNext(BaseModel baseModel) {
                                   super.onNext(baseModel);
                                   SpfUtils.clearAll(mView.getContext());

                               }
                           }
                )
        );
    }
}
