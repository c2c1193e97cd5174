/*
 * Sends an AddressIsDefaultModel to the server on an IO thread to change the default address, and
 * reports back to an ISetDefaultView on the main thread. Transport errors go to failSet, and the
 * Subscription is registered with the AppPresenter base.
 */
package com.misalix.net.imp.address.set;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.AddressIsDefaultModel;
import com.misalix.model.BaseModel;
import com.misalix.net.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SetDefaultPresenter extends AppPresenter<ISetDefaultView> implements ISetDefaultPresenter {

    /**
     * View reference from the constructor, also the source of the Context for the subscriber.
     */
    private ISetDefaultView mView;

    public SetDefaultPresenter(ISetDefaultView view) {
        mView = view;
    }

    @Override
    public void setAddIsDefault(AddressIsDefaultModel model) {
        Subscription s = ApiFactory.INSTANCE.getApiService().setAddIsDefault(model)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel>(mView.getContext(),"") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.failSet(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel entity) {
                        super.onNext(entity);
                        // Only code 200 triggers successSet. Any other code, for example 400,
                        // produces no view callback, so failSet is reached only through onError.
                        if(entity.getCode()==200){
                            mView.successSet(entity.getMessage());
                        }

                    }
                });
        addSubscription(s);
    }
}
