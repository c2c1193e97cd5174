/*
 * Fetches an order's payment methods from the main API and passes the raw NewPayMethodRespModel
 * list, with the response code, to the PayMethodContract view. The call runs on the IO scheduler
 * and reports on the main thread. Transport errors and unsuccessful responses both end in failPM.
 */
package com.misalix.net.imp.shops.pay;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.resp.NewPayMethodRespModel;
import com.misalix.net.ApiFactory;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PayMethodPresenter extends AppPresenter<PayMethodContract.IView> implements PayMethodContract.IPresenter {

    private final PayMethodContract.IView mView;

    public PayMethodPresenter(PayMethodContract.IView view) {
        mView = view;
    }

    @Override
    public void getPayMethodList(String orderId) {
        addSubscription(ApiFactory.INSTANCE.getApiService().getPayMethodList(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<List<NewPayMethodRespModel>>>(mView.getContext(), "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // failPM receives the exception's toString text.
                        mView.failPM(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel<List<NewPayMethodRespModel>> model) {
                        super.onNext(model);
                        if (model.isSuccess()) {
                            // Unlike PayInfoPresenter.getPayMethodList, the data goes to the view
                            // unconverted and can be null on a successful response.
                            mView.successPM(model.getCode(), model.getData());
                        } else {
                            mView.failPM(model.getMessage());
                        }

                    }
                }));
    }
}
