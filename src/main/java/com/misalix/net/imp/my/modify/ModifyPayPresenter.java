/*
 * Changes the wallet pay password through one of two backends and reports the result to the view
 * as a numeric code plus a message. modifyPayPassword posts a ready-made model to the ApiFactory
 * service and forwards the reply's code and message unchanged. phpModifyPayPassword builds a
 * parameter map, wraps it for the named reset method, and converts the string status to 200 or 0.
 * On both paths, transport errors go to fail as text.
 */
package com.misalix.net.imp.my.modify;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.BasePhpModel;
import com.misalix.model.ModifyPayPassWordModel;
import com.misalix.net.ApiFactory;
import com.misalix.net.api.ApiService;
import com.misalix.utils.MD5Utils;
import com.misalix.utils.PhpNetUtils;
import com.misalix.utils.SpfUtils;
import com.misalix.utils.StringUtils;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ModifyPayPresenter extends AppPresenter<IModifyPayView> implements IModifyPayPresenter {
    private final IModifyPayView mView;

    public ModifyPayPresenter(IModifyPayView modifyPayView) {
        this.mView = modifyPayView;
    }

    @Override
    public void modifyPayPassword(ModifyPayPassWordModel model) {
        addSubscription(ApiFactory.INSTANCE.getApiService()
                .modifyPayPassword(model)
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
                        mView.fail(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel model) {
                        super.onNext(model);

                        // No success check is made here, so the view must read the code to tell
                        // success from refusal.
                        mView.successPay(model.getCode(), model.getMessage());
                    }
                })
        );
    }

    @Override
    public void phpModifyPayPassword(String smsCode, String oldPwd, String newPwd) {
        // Verify by SMS code if given, otherwise by the salted MD5 of the old password
        HashMap<String, String> mapParams = new HashMap<String, String>() {{
            // The map is built as a double-brace anonymous HashMap subclass, and the user id is
            // read from SpfUtils storage.
            put("mId", SpfUtils.getUserId(mView.getContext()));
            put("walletPassword", newPwd);
            if (!(StringUtils.isBlank(smsCode))) {
                put("smsCode", smsCode);
            } else {
                // The old password is MD5-hashed, placed between two copies of the salt constant,
                // and hashed again, so the raw old password is not put in the map.
                put("mPassword", MD5Utils.get32MD5Str("YOUR_PASSWORD_SALT" + MD5Utils.get32MD5Str(oldPwd) + "YOUR_PASSWORD_SALT"));
            }
        }};

        // This path uses the regular Retrofit client, and getRequestMap pairs the method name with
        // the parameters.
        addSubscription(PhpNetUtils.getRetrofit()
                .create(ApiService.class)
                .phpObjectApi(PhpNetUtils.getRequestMap("qy.reset.wallet.password", mapParams))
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
                        mView.fail(e.toString());
                    }

                    @Override
                    public void onNext(BasePhpModel<Object> model) {
                        super.onNext(model);
                        // Only the exact status string "200" maps to code 200. Any other status,
                        // such as "500", becomes 0, which keeps the int contract that successPay
                        // expects.
                        int code = 0;
                        if (model.getStatus().equals("200")) {
                            code = 200;
                        }
                        mView.successPay(code, model.getErrorMessage());
                    }
                })
        );
    }
}
