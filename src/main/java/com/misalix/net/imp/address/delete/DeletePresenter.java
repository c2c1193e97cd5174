/*
 * Sends a delete-address request for one id on an IO thread and reports the outcome to an
 * IDeleteView on the Android main thread. deleteAddress builds the call, the AppSubscriber
 * callbacks route the response to the view, and the Subscription is registered through
 * addSubscription on the AppPresenter base.
 */
package com.misalix.net.imp.address.delete;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.net.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DeletePresenter extends AppPresenter<IDeleteView> implements IDeletePresenter {

    private final IDeleteView mView;

    public DeletePresenter(IDeleteView view) {
        mView = view;
    }

    @Override
    public void deleteAddress(Integer id) {
        Subscription s = ApiFactory.INSTANCE.getApiService().deleteAddress(id)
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
                        mView.failDelete(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel entity) {
                        super.onNext(entity);
                        // Only a response code of exactly 200 counts as success. Any other code,
                        // such as 500, sends the server message to failDelete, the same callback
                        // that onError uses for transport errors.
                        if(entity.getCode()==200){
                            mView.success(entity.getMessage());
                        }else{
                            mView.failDelete(entity.getMessage());
                        }


                    }
                });
        addSubscription(s);
    }
}
