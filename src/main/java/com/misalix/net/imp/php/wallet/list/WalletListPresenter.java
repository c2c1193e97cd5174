/*
 * Requests the wallet list and always gives the view a non-null list in onNext. walletList runs
 * the call on an IO thread, observes it on the main thread and registers the subscription with the
 * base presenter. Unlike the other presenters, it does not check the response's success flag. Any
 * response that arrives is turned into a list for successWallet, and only thrown errors reach
 * fail.
 */
package com.misalix.net.imp.php.wallet.list;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.resp.WalletListRespModel;
import com.misalix.net.ApiFactory;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WalletListPresenter extends AppPresenter<WalletListContract.IView> implements WalletListContract.IPresenter {
    private final WalletListContract.IView mView;
    public WalletListPresenter(WalletListContract.IView mView) {
        this.mView = mView;
    }


    @Override
    public void walletList() {
        addSubscription(ApiFactory.INSTANCE.getApiService()
                .getWalletList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<WalletListRespModel>>(mView.getContext(), "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Only exceptions arrive here, as toString text, because onNext never
                        // calls fail.
                        mView.fail(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel<WalletListRespModel> model) {
                        super.onNext(model);
                        // A null data object or null inner list becomes a new empty ArrayList. For
                        // example, a response with data but no list still calls successWallet with
                        // zero entries, so the view can treat empty and missing lists the same
                        // way.
                        mView.successWallet(model.getData()==null||model.getData().getList()==null?new ArrayList<WalletListRespModel.ListBean>():model.getData().getList());
                    }
                }));
    }
}
