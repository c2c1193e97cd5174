/*
 * Sends one authorization request through the shared API service. The call runs on an IO thread
 * and delivers on the Android main thread. The subscription is registered through addSubscription
 * from AppPresenter. Each outcome goes to the view passed to the constructor: the unwrapped data
 * on success, or the exception text on error.
 */
package com.misalix.net.imp.php.authorize;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.php.AuthorizeBookRespModel;
import com.misalix.net.ApiFactory;
import com.misalix.net.imp.php.authorize.AuthorizeBookContract.AuthorizeBookPresenter;
import com.misalix.net.imp.php.authorize.AuthorizeBookContract.AuthorizeBookView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AuthorizeBookPresenterImpl extends AppPresenter<AuthorizeBookView> implements AuthorizeBookPresenter {

    private AuthorizeBookView mView;

    public AuthorizeBookPresenterImpl(AuthorizeBookView view) {

        mView = view;
    }

    @Override
    public void phpAuthorizeBook() {
        // Each call starts a new request; this method does not cancel or merge an earlier one
        // still in flight.
        addSubscription(ApiFactory.INSTANCE.getApiService().phpAuthorizeBook()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<AuthorizeBookRespModel>>(mView.getContext(), "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The view gets the Throwable's toString, so the text includes the
                        // exception class name before the message.
                        mView.fail(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel<AuthorizeBookRespModel> model) {
                        super.onNext(model);
                        // getData is passed on without a null check, so the view must cope with a
                        // null model.
                        mView.onPhpAuthorizeBook(model.getData());
                    }
                }));
    }

}
