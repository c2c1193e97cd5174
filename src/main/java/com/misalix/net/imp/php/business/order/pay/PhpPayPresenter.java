/*
 * Builds a payment request and posts it through PhpNetUtils as the qy.Pay.Params call, on an IO
 * thread with results on the main thread. The order id is wrapped in a one-element JSON array and
 * Base64-encoded. Optional pictures are encoded the same way, and the user id is read from
 * SpfUtils. A "200" status is decrypted with AESUtils and parsed into PhpPayRespModel. Any other
 * status is mapped to a numeric verification code for the view.
 */
package com.misalix.net.imp.php.business.order.pay;

import com.google.gson.Gson;
import com.misalix.R;
import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BasePhpModel;
import com.misalix.model.php.PhpPayRespModel;
import com.misalix.net.api.ApiService;
import com.misalix.net.imp.php.business.order.pay.PhpPayContract.IPresenter;
import com.misalix.net.imp.php.business.order.pay.PhpPayContract.IView;
import com.misalix.utils.AESUtils;
import com.misalix.utils.Base64Utils;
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

public class PhpPayPresenter extends AppPresenter<IView> implements IPresenter {

    private IView mView;

    public PhpPayPresenter(IView view) {

        mView = view;
    }


    /**
     * php提交支付
     */
    @Override
    public void phpPayOrder(String walletPassword, String pcAbbreviation, String type, String orderId, List<String> tprPic) {
        // The data field carries a list, so the single id becomes one element; an id of 42
        // serializes to ["42"] before Base64 encoding.
        List<String> orderIdList = new ArrayList<>();
        orderIdList.add(orderId);
        String base64Data = Base64Utils.encode(new Gson().toJson(orderIdList).getBytes());
        // Double-brace initialization: an instance initializer of an anonymous HashMap subclass
        // fills the map, reading the method's parameters as effectively final values.
        Map<String, String> map = new HashMap<String, String>() {
            {
                // With no pictures, the wallet password is sent and tprPic is the literal empty
                // JSON array. With pictures, the walletPassword key is left out entirely.
                if (tprPic==null) {
                    put("walletPassword", walletPassword);
                    put("tprPic", "[]");
                }else {
                    put("tprPic", Base64Utils.encode(new Gson().toJson(tprPic).getBytes()));
                }
                put("type", type);
                put("pcAbbreviation", pcAbbreviation);
                put("data",base64Data);
                put("mId", SpfUtils.getUserId(mView.getContext()));
            }
        };
        // getRequestMap wraps the field map together with the method name before the call.
        // R.string.paying is handed to AppSubscriber.
        addSubscription(PhpNetUtils.getRetrofit().create(ApiService.class).phpObjectApi(PhpNetUtils.getRequestMap("qy.Pay.Params", map)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BasePhpModel<Object>>(mView.getContext(), R.string.paying) {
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
                    public void onNext(BasePhpModel<Object> model) {
                        super.onNext(model);
                        // Only the exact status string "200" takes the success branch.
                        if (model.getStatus().equals("200")) {
                            // info is typed as Object, so its toString text is what gets
                            // decrypted.
                            String verifyData = AESUtils.decrypt(model.getInfo().toString());
                            if (!StringUtils.isBlank(verifyData)){
                                // The view gets a hard-coded 200 plus the message from the
                                // decrypted model, not the outer response's code.
                                PhpPayRespModel respModel = new Gson().fromJson(verifyData, PhpPayRespModel.class);
                                mView.successPay(200, respModel.getInfo().getMsg());
                            } else {
                                // A blank decrypted result is reported through failPay with the
                                // outer error message.
                                mView.failPay(model.getErrorMessage());

                            }
                        } else {
                            ToastUtils.showShortCenterToast(model.getErrorMessage());
                            // After the error is toasted, the code is mapped: verify_failed gives
                            // 100504, verify_failed_three_times gives 100503, and anything else
                            // gives 500.
                            int errCode = 500;
                            if (model.getCode().equals("verify_failed")) {
                                errCode = 100504;
                            } else if (model.getCode().equals("verify_failed_three_times")) {
                                errCode = 100503;
                            } else {
                                errCode = 500;
                            }
                            // Non-200 responses go to successVerify rather than failPay. The error
                            // message is passed only for verify_failed; otherwise it is empty, so
                            // verify_failed_three_times yields (100503, "").
                            mView.successVerify(errCode,model.getCode().equals("verify_failed")?model.getErrorMessage():"");

                        }
                    }
                }));
    }

}
