/*
 * Asks the server whether an order's WeChat payment finished and tells the view. The request runs
 * on an IO thread. A successful reply triggers successResult after a 500 ms delay, while a refusal
 * or an error triggers failResult at once.
 */
package com.misalix.net.imp.common.wechatpay;

import android.os.Handler;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.req.PayFinishConfirmReqModel;
import com.misalix.net.ApiFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 微信支付结果确认
 */
public class WechatPayResultPresenter extends AppPresenter<WechatPayResultContract.IView> implements WechatPayResultContract.IPresenter {


    private WechatPayResultContract.IView mView;

    public WechatPayResultPresenter(WechatPayResultContract.IView view) {
        this.mView = view;
    }

    @Override
    public void wechatPayResult(String orderNo) {
        // Channel and client type match the values WechatPayPresenter uses when starting payment
        // for the order.
        final PayFinishConfirmReqModel payFinishReq = new PayFinishConfirmReqModel();
        payFinishReq.setOrderNo(orderNo);
        payFinishReq.setClientType(2);
        payFinishReq.setChannel(1);
        addSubscription(
                ApiFactory.INSTANCE.getApiService()
                        .wechatPayResult(payFinishReq)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new AppSubscriber<BaseModel<Object>>(mView.getContext(), "") {
                            @Override
                            public void onCompleted() {
                                super.onCompleted();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Transport errors report the exception's toString text, so the
                                // view receives its class name as well as its message.
                                mView.failResult(e.toString());
                            }

                            @Override
                            public void onNext(BaseModel<Object> model) {
                                super.onNext(model);

                                if (model.isSuccess()) {
                                    // onNext runs on the main thread because of observeOn, so this
                                    // Handler binds to the main looper and successResult also runs
                                    // there, 500 ms later.
                                    new Handler().postDelayed(() -> mView.successResult(), 500);
                                } else {
                                    mView.failResult(model.getMessage());
                                }

                            }
                        }));
    }
}
