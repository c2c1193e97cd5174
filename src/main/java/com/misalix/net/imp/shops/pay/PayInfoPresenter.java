/*
 * Fetches the payment methods, checks the wallet password and submits payment, each against either
 * the main API or the PHP gateway. Every request runs on the IO scheduler and reports back on the
 * Android main thread through the IPayInfoView passed to the constructor. The PHP variants build a
 * parameter map that includes the user id from SpfUtils and wrap it with PhpNetUtils.getRequestMap
 * under a method name. They then AES-decrypt the returned info string before parsing it with Gson.
 * Results from both backends are reshaped so the view receives the same PayMethodRespModel lists
 * and the same numeric codes.
 */
package com.misalix.net.imp.shops.pay;

import com.google.gson.Gson;
import com.misalix.R;
import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.BasePhpModel;
import com.misalix.model.VerifyPasswordModel;
import com.misalix.model.php.PhpPayMethodRespModel;
import com.misalix.model.php.PhpPayOrderRespModel;
import com.misalix.model.req.PayOrderReqModel;
import com.misalix.model.resp.NewPayMethodRespModel;
import com.misalix.model.resp.PayMethodRespModel;
import com.misalix.net.ApiFactory;
import com.misalix.net.api.ApiService;
import com.misalix.utils.AESUtils;
import com.misalix.utils.PhpNetUtils;
import com.misalix.utils.SpfUtils;
import com.misalix.utils.StringUtils;
import com.misalix.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PayInfoPresenter extends AppPresenter<IPayInfoView> implements IPayInfoPresenter {

    /**
     * The view is supplied at construction, and every callback and every Context given to SpfUtils
     * and AppSubscriber is read from it.
     */
    private final IPayInfoView mView;

    public PayInfoPresenter(IPayInfoView view) {
        mView = view;
    }

    @Override
    public void getPayMethodList(String orderId) {
        // The request runs on the IO scheduler, and its results are delivered on the main thread
        // so the view methods can update UI.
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
                        // The base handler runs first, then the exception's toString text, which
                        // includes its class name, goes to failPM.
                        mView.failPM(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel<List<NewPayMethodRespModel>> model) {
                        super.onNext(model);
                        if (model.isSuccess()) {
                            // A successful response with null data reaches neither successPM nor
                            // failPM, so the view gets no callback at all.
                            if (model.getData() == null) {
                                return;
                            }
                            // Each NewPayMethodRespModel is copied into the PayMethodRespModel the
                            // view expects, keeping order: pcAbbreviation becomes the method code,
                            // pcCustomName the name, and desc and active carry over.
                            List<PayMethodRespModel> list = new ArrayList<>();
                            for (NewPayMethodRespModel oPayMethod : model.getData()) {
                                PayMethodRespModel payMethod = new PayMethodRespModel();
                                payMethod.setDesc(oPayMethod.desc);
                                payMethod.setMethodCode(oPayMethod.pcAbbreviation);
                                payMethod.setMethodName(oPayMethod.pcCustomName);
                                payMethod.setActive(oPayMethod.active);
                                list.add(payMethod);
                            }
                            mView.successPM(list);
                        } else {
                            mView.failPM(model.getMessage());
                        }

                    }
                }));
    }

    @Override
    public void phpPayMethodList(final String orderNo, final int type) {
        // This double-brace initialiser is an anonymous HashMap subclass, and the parameters are
        // final so its initialiser can read them; type is sent as a decimal string, so 2 becomes
        // "2".
        Map<String, String> params = new HashMap<String, String>() {
            {
                put("oId", orderNo);
                put("type", String.valueOf(type));
                // The member and level ids are read from stored preferences through the view's
                // Context at call time.
                put("mId", SpfUtils.getUserId(mView.getContext()));
                put("mlId", SpfUtils.getLevelId(mView.getContext()));
            }
        };
        // ApiService is created from the PHP Retrofit instance on every call, and getRequestMap
        // wraps the params under the method name qy.Payments.List.
        addSubscription(PhpNetUtils.getRetrofit().create(ApiService.class)
                .phpCommonApi(PhpNetUtils.getRequestMap("qy.Payments.List", params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BasePhpModel<String>>(mView.getContext(), "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.failPM(e.toString());
                    }

                    @Override
                    public void onNext(BasePhpModel<String> model) {
                        super.onNext(model);
                        // The info field is AES-decrypted to JSON; a blank result leaves the list
                        // empty instead of failing.
                        String json = AESUtils.decrypt(model.getInfo());
                        List<PayMethodRespModel> list = new ArrayList<>();
                        if (!StringUtils.isBlank(json)) {
                            Gson gson = new Gson();
                            PhpPayMethodRespModel phpPayMethodRespModel = gson.fromJson(json, PhpPayMethodRespModel.class);
                            // Each level of the parsed tree is null-checked, so a missing info or
                            // list also yields an empty list.
                            if (phpPayMethodRespModel != null && phpPayMethodRespModel.getInfo() != null && phpPayMethodRespModel.getInfo().getList() != null) {
                                for (PhpPayMethodRespModel.InfoBean.ListBean listBean:phpPayMethodRespModel.getInfo().getList()) {
                                    PayMethodRespModel payMethod = new PayMethodRespModel();
                                    // WAPWEIXINJS is rewritten to APPWEIXIN and every other
                                    // abbreviation passes through unchanged; unlike
                                    // getPayMethodList, active is not set on this path.
                                    if (listBean.getPcAbbreviation().equals("WAPWEIXINJS")) {
                                        payMethod.setMethodCode("APPWEIXIN");
                                    } else {
                                        payMethod.setMethodCode(listBean.getPcAbbreviation());
                                    }
                                    payMethod.setMethodName(listBean.getPcCustomName());
                                    payMethod.setDesc(listBean.getDesc());
                                    list.add(payMethod);
                                }
                            }
                        }
                        // Status is compared as the string "200". Any other status shows the error
                        // message as a toast without calling failPM, so the list built above is
                        // dropped.
                        if (model.getStatus().equals("200")) {
                            mView.successPM(list);
                        } else {
                            ToastUtils.showShortCenterToast(model.getErrorMessage());
                        }
                    }
                }));
    }



    @Override
    public void verifyPayPassword(VerifyPasswordModel model) {
        addSubscription(ApiFactory.INSTANCE.getApiService().verifyPayPassword(model)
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
                        mView.failVerify(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel model) {
                        super.onNext(model);
                        // Every response that arrives goes to successVerify whatever its code, so
                        // the view must inspect the code itself; failVerify only receives
                        // transport errors.
                        mView.successVerify(model.getCode(), model.getMessage());
                    }
                }));
    }

    @Override
    public void payOrder(PayOrderReqModel orderRequest) {
        addSubscription(ApiFactory.INSTANCE.getApiService().payOrder(orderRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel>(mView.getContext(), R.string.paying) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.failPay(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel model) {
                        super.onNext(model);
                        // These three codes show the server message as a toast and skip the view.
                        // Every other code, failures included, reaches successPay with its code
                        // and message.
                        if (model.getCode() == 100509 || model.getCode() == 100401 || model.getCode() == 100510) {
                            ToastUtils.showShortCenterToast(model.getMessage());
                        } else {
                            mView.successPay(model.getCode(), model.getMessage());
                        }
                    }
                }));
    }

    @Override
    public void phpVerifyPayPassword(final String payPassword) {
        Map<String, String> params = new HashMap<String, String>() {
            {
                put("walletPassword", payPassword);
                put("mId", SpfUtils.getUserId(mView.getContext()));
            }
        };
        // phpObjectApi is used because only the reply's status and code are read; the info payload
        // is never decrypted here.
        addSubscription(PhpNetUtils.getRetrofit().create(ApiService.class)
                .phpObjectApi(PhpNetUtils.getRequestMap("qy.verify.wallet.password", params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BasePhpModel<Object>>(mView.getContext(), "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.failVerify(e.toString());
                    }

                    @Override
                    public void onNext(BasePhpModel<Object> model) {
                        super.onNext(model);
                        // Status "200" gives 200; otherwise code verify_failed gives 100504,
                        // verify_failed_three_times gives 100503, and anything else gives 500.
                        // Only verify_failed carries the error message. For example, status "400"
                        // with verify_failed_three_times yields successVerify(100503, "").
                        mView.successVerify(model.getStatus().equals("200") ? 200 :
                                        "verify_failed".equals(model.getCode()) ? 100504 :
                                                "verify_failed_three_times".equals(model.getCode()) ? 100503 : 500,
                                "verify_failed".equals(model.getCode()) ? model.getErrorMessage() : "");
                    }
                }));
    }

    @Override
    public void phpPayOrder(final int purpose, final String ltId, final String raId, final String sgp) {
        // purpose is sent as a decimal string, ltId, raId and sgp are sent as given, and the
        // stored user id is added as mId.
        Map<String, String> params = new HashMap<String, String>() {
            {
                put("purpose", String.valueOf(purpose));
                put("ltId", ltId);
                put("raId", raId);
                put("sgp", sgp);
                put("mId", SpfUtils.getUserId(mView.getContext()));
            }
        };
        // The same PHP request path as phpPayMethodList is used, under the method name
        // qy.Self.Mention.
        addSubscription(PhpNetUtils.getRetrofit().create(ApiService.class)
                .phpCommonApi(PhpNetUtils.getRequestMap("qy.Self.Mention", params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BasePhpModel<String>>(mView.getContext(), "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.failPay(e.toString());
                    }

                    @Override
                    public void onNext(BasePhpModel<String> model) {
                        super.onNext(model);
                        // When the decrypted JSON is not blank it is parsed to
                        // PhpPayOrderRespModel and its o_id is kept; a blank payload leaves the
                        // order id empty.
                        String json = AESUtils.decrypt(model.getInfo());
                        String orderId = "";
                        if (!StringUtils.isBlank(json)) {
                            Gson gson = new Gson();
                            PhpPayOrderRespModel orderRespModel = gson.fromJson(json, PhpPayOrderRespModel.class);
                            orderId = orderRespModel.getO_id();
                        }
                        // On status "200" the view gets code 200 with the order id in the message
                        // slot, such as successPay(200, "") when no payload came back; any other
                        // status only shows the error as a toast.
                        if (model.getStatus().equals("200")) {

                            mView.successPay(200, orderId);
                        } else {
                            ToastUtils.showShortCenterToast(model.getErrorMessage());
                        }
                    }
                }));
    }


}
