/*
 * Loads the wallet data for the withdrawal page from the main API service and hands it to the
 * view. The request runs on the IO scheduler, answers on the main thread and is registered via
 * addSubscription.
 */
package com.misalix.net.imp.my.wallet;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.WalletModel;
import com.misalix.net.ApiFactory;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WalletPresenter extends AppPresenter<WalletContract.IView> implements WalletContract.IPresenter {

    /**
     * Final reference to the view, used for the subscriber's Context and for every callback.
     */
    private final WalletContract.IView mView;

    public WalletPresenter(WalletContract.IView view) {
        mView = view;
    }

    @Override
    public void getWalletData() {

        Subscription subscribe = ApiFactory.INSTANCE.getApiService().getWalletData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<List<WalletModel>>>(mView.getContext(), "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Failures reach the view as the throwable's toString text.
                        mView.fail(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel<List<WalletModel>> baseModel) {
                        super.onNext(baseModel);
                        // A missing data field becomes an empty list, so success never receives
                        // null here; the server code is passed through as it is.
                        mView.success(baseModel.getCode(),  baseModel.getData() == null? new ArrayList<WalletModel>() : baseModel.getData());
                    }
                });
        addSubscription(subscribe);
    }
}
