/*
 * Submits an order check and forwards the server's code and message to the view whatever the code
 * is, which leaves the view to decide whether the check succeeded. The goods list given by the
 * caller is not sent with the request. It is handed back unchanged in success, so the view works
 * with the same items it passed in.
 */
package com.misalix.net.imp.shops.checkorder;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.req.CheckOrderReqModel;
import com.misalix.model.resp.GoodsSelfPickRespModel;
import com.misalix.net.ApiFactory;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CheckOrderPresenter extends AppPresenter<ICheckOrderView> implements ICheckOrderPresenter {

    private ICheckOrderView mView;

    public CheckOrderPresenter(ICheckOrderView mView) {
        this.mView = mView;
    }


    @Override
    public void checkOrder(CheckOrderReqModel model, List<GoodsSelfPickRespModel> list) {

        Subscription subscription = ApiFactory.INSTANCE.getApiService().checkOrder(model)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel>(mView.getContext(), "") {

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Only transport errors reach fail, as e.toString().
                        mView.fail(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel response) {
                        super.onNext(response);
                        // There is no code test here: a response with code 500 still calls
                        // success, passing 500 and its message.
                        mView.success(response.getCode(), response.getMessage(), list);
                    }
                });

        addSubscription(subscription);

    }

}
