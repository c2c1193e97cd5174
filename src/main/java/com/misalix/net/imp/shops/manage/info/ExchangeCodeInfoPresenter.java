/*
 * Loads the details of one exchange code for an order id and reports the outcome to an
 * IExchangeCodeInfoView. The API call runs on the io scheduler, and the view is called back on the
 * main thread. A code of 200 delivers the response data. Any other code, or a thrown error,
 * reaches the view's fail.
 */
package com.misalix.net.imp.shops.manage.info;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.resp.ExchangeCodeInfoRespModel;
import com.misalix.net.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExchangeCodeInfoPresenter extends AppPresenter<IExchangeCodeInfoView> implements IExchangeCodeInfoPresenter {
    /**
     * Kept so the anonymous subscriber can reach the view.
     */
    private IExchangeCodeInfoView mView;

    public ExchangeCodeInfoPresenter(IExchangeCodeInfoView view) {
        this.mView = view;
    }

    @Override
    public void getExchangeCodeInfo(int orderId) {
        Subscription subscribe = ApiFactory.INSTANCE.getApiService()
                .getExchangeCodeInfo(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<ExchangeCodeInfoRespModel>>(mView.getContext(), "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Network or parsing errors reach the view as the throwable's toString(),
                        // not as a numeric code.
                        mView.fail(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel<ExchangeCodeInfoRespModel> model) {
                        super.onNext(model);
                        // Only the code is checked, so success may receive null data when the
                        // server sends code 200 without a body.
                        if (model.getCode() == 200) {
                            mView.success(model.getData());
                        } else {
                            // Non-200 codes arrive as their decimal string, for example 404
                            // becomes "404".
                            mView.fail(String.valueOf(model.getCode()));
                        }
                    }
                });

        addSubscription(subscribe);
    }
}
