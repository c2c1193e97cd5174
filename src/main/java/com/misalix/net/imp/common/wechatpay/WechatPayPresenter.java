/*
 * Starts a WeChat payment for an order by asking the server for signed prepay data and then
 * handing that data to the WeChat SDK. Server or transport failures go to the view's
 * failWechatPay, while a missing WeChat app or missing order info ends in a toast instead. Before
 * the SDK request is sent, it opens WeChatPayResultAct, and it stores the order number in the
 * shared static Constants.ORDER_NO.
 */
package com.misalix.net.imp.common.wechatpay;

import android.app.Activity;
import android.content.Intent;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.misalix.R;
import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.base.Constants;
import com.misalix.function.shops.order.WeChatPayResultAct;
import com.misalix.model.BaseModel;
import com.misalix.model.req.WechatPayReqModel;
import com.misalix.model.resp.WechatPayRespModel;
import com.misalix.net.ApiFactory;
import com.misalix.utils.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 微信支付
 */
public class WechatPayPresenter extends AppPresenter<WechatPayContract.IView> implements WechatPayContract.IPresenter {

    private final WechatPayContract.IView mView;

    public WechatPayPresenter(WechatPayContract.IView view) {
        mView = view;
    }

    @Override
    public void wechatPay(String orderNo) {
        // The request carries fixed channel, order-type and client-type values alongside the order
        // number; WechatPayResultPresenter sends the same channel and client-type values when
        // confirming.
        final WechatPayReqModel model = new WechatPayReqModel();
        model.setOrderNo(orderNo);
        model.setChannel(1);
        model.setOrderType(1);
        model.setClientType(2);

        addSubscription(ApiFactory.INSTANCE.getApiService()
                .wechatPay(model)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<WechatPayRespModel>>(mView.getContext(), "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.failWechatPay(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseModel<WechatPayRespModel> model) {
                        super.onNext(model);
                        // A server-side refusal reports the server's message and stops before the
                        // shared order number or the SDK is touched.
                        if (!model.isSuccess()) {
                            mView.failWechatPay(model.getMessage());
                            return;
                        }
                        // This is set before the install and order-info checks, so it holds this
                        // order number even when those checks end the flow without paying.
                        Constants.ORDER_NO = orderNo;
                        IWXAPI msgApi = WXAPIFactory.createWXAPI(mView.getContext(), "YOUR_WECHAT_APP_ID", false);
                        if (!msgApi.isWXAppInstalled()) {
                            ToastUtils.showShortCenterToast("没有安装微信");
                            return;
                        }
                        WechatPayRespModel data = model.getData();
                        // Without order info there is nothing to send. A present payload still
                        // shows its reminder text, while a null payload returns silently.
                        if (data == null || null == data.getOrderInfo()) {
                            if (data != null) {
                                ToastUtils.showShortCenterToast(data.getRemindMessage());
                            }
                            return;
                        }
                        // The result screen opens before sendReq. The cast requires the view's
                        // context to be an Activity; otherwise a ClassCastException is thrown
                        // after the screen has already been started.
                        mView.getContext().startActivity(new Intent(mView.getContext(), WeChatPayResultAct.class));
                        ((Activity) mView.getContext()).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                        // Every PayReq field is copied from the server's order info, so the SDK
                        // request depends entirely on that returned data.
                        PayReq request = new PayReq();
                        request.appId = data.getOrderInfo().getMobileAppId();
                        request.partnerId = data.getOrderInfo().getMobilePartnerId();
                        request.prepayId = data.getOrderInfo().getPrepayid();
                        request.packageValue = data.getOrderInfo().getMobilePackage();
                        request.nonceStr = data.getOrderInfo().getMobileNonceStr();
                        request.timeStamp = data.getOrderInfo().getMobileTimestamp();
                        request.sign = data.getOrderInfo().getPaySign();
                        msgApi.sendReq(request);
                    }
                }));
    }
}
