/*
 * Fetches a page of exchange codes described by an ExchangeCodeReqModel and passes the total, the
 * response code and the list to an IExchangeCodeView. The request runs on the io scheduler, and
 * results are observed on the main thread. Unlike the detail presenters, it never branches on the
 * code. The view must decide what a non-200 code means.
 */
package com.misalix.net.imp.shops.manage.list;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.req.ExchangeCodeReqModel;
import com.misalix.model.resp.ExchangeCodeRespModel;
import com.misalix.net.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExchangeCodePresenter extends AppPresenter<IExchangeCodeView> implements IExchangeCodePresenter {
    private IExchangeCodeView mView;

    public ExchangeCodePresenter(IExchangeCodeView view) {
        this.mView = view;
    }

    @Override
    public void getExchangeCodeList(ExchangeCodeReqModel reqModel) {
        // The request model is passed to the service unchanged.
        Subscription subscribe = ApiFactory.INSTANCE.getApiService()
                .getExchangeCodeList(reqModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<ExchangeCodeRespModel>>(mView.getContext(), "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Only thrown errors reach fail; server-side error codes go through
                        // success instead.
                        mView.fail(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel<ExchangeCodeRespModel> model) {
                        super.onNext(model);
                        // A null model produces no callback at all.
                        if (model != null) {
                            // When data is null, success receives a total of 0 and a null list
                            // while still getting the server code, for example (0, 500, null).
                            mView.success(model.getData() != null ? model.getData().getTotal() : 0, model.getCode(), model.getData() != null ? model.getData().getList() : null);
                        }
                    }
                });

        addSubscription(subscribe);
    }
}
