/*
 * Runs the two special-offer payment requests on the IO scheduler and returns each response to the
 * view on the main thread. Both methods follow the same shape. The request model goes to the API
 * service unchanged, and the subscription is registered through addSubscription. The data payload
 * of the wrapped response goes to the matching view callback, and any stream error reaches fail as
 * text. Nothing here makes a caller create an order before confirming it.
 */
package com.misalix.net.imp.specialoffer;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.req.CreatePayOrderReqModel;
import com.misalix.model.req.PayFinishConfirmReqModel;
import com.misalix.model.resp.pay.CreatePayOrderRespModel;
import com.misalix.model.resp.pay.PayFinishConfirmRespModel;
import com.misalix.net.ApiFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SpecialOfferPayPresenterImpl extends AppPresenter<SpecialOfferPayContract.SpecialOfferPayView> implements SpecialOfferPayContract.SpecialOfferPayPresenter {

    /**
     * Set once in the constructor and read by every callback. getContext is also called each time
     * a request is subscribed, so the view must be usable then.
     */
    private SpecialOfferPayContract.SpecialOfferPayView mView;

    public SpecialOfferPayPresenterImpl(SpecialOfferPayContract.SpecialOfferPayView specialOfferPayView) {
        mView = specialOfferPayView;
    }

    @Override
    public void createPayOrder(CreatePayOrderReqModel rm) {
        // subscribeOn moves the network call onto the IO scheduler. observeOn brings the callbacks
        // back to the Android main thread, where the view may be touched.
        addSubscription(ApiFactory.INSTANCE.getApiService().createPayOrder(rm)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<CreatePayOrderRespModel>>(mView.getContext(),"") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Passes the throwable's toString, so the text includes the exception
                        // class name as well as its message.
                        mView.fail(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel<CreatePayOrderRespModel> model) {
                        super.onNext(model);
                        // getData is forwarded without checking the wrapper's code here, so the
                        // view must judge the content itself.
                        mView.onCreatePayOrder(model.getData());
                    }
                }));
    }

    @Override
    public void payFinishConfirm(PayFinishConfirmReqModel rm) {
        addSubscription(ApiFactory.INSTANCE.getApiService().payFinishConfirm(rm)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<PayFinishConfirmRespModel>>(mView.getContext(),"") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.fail(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel<PayFinishConfirmRespModel> model) {
                        super.onNext(model);
                        mView.onPayFinishConfirm(model.getData());
                    }
                }));
    }

}
