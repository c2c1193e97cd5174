/*
 * Loads the details of one withdrawal by id from the main API service and passes them to the view.
 * The request runs on the IO scheduler, answers on the main thread and is registered via
 * addSubscription.
 */
package com.misalix.net.imp.my.wallet.detail;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.resp.WithdrawDetailRespModel;
import com.misalix.net.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * describe：获取提现详情的实现类
 */

public class WDetailPresenter extends AppPresenter<WDetailContract.IView> implements WDetailContract.IPresenter {

    private WDetailContract.IView mView;

    public WDetailPresenter(WDetailContract.IView view) {
        this.mView = view;
    }

    @Override
    public void withdrawDetail(String id) {
        // The id is forwarded unchecked, so an empty or unknown id is left to the server to
        // reject.
        Subscription subscribe = ApiFactory.INSTANCE.getApiService().withdrawDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<WithdrawDetailRespModel>>(mView.getContext(), "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors reach the view as the throwable's toString text.
                        mView.fail(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel<WithdrawDetailRespModel> baseModel) {
                        super.onNext(baseModel);
                        // The data is passed on without a null check, together with the server's
                        // code.
                        mView.success(baseModel.getCode(), baseModel.getData());
                    }
                });
        addSubscription(subscribe);
    }
}
