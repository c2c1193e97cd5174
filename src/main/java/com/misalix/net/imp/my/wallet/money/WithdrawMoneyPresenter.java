/*
 * Runs the two wallet requests of the withdraw screen on an IO thread and delivers their results
 * on the Android main thread. Each request is wrapped in an AppSubscriber and registered through
 * addSubscription. withdrawMoney goes through the shared ApiFactory service, while
 * getMemberAccount goes through a Retrofit PHP endpoint whose info payload is encrypted JSON. Both
 * send thrown errors to IView.fail as the throwable's toString.
 */
package com.misalix.net.imp.my.wallet.money;

import com.google.gson.Gson;
import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.BasePhpModel;
import com.misalix.model.php.PhpWalletAccountRespModel;
import com.misalix.model.resp.WalletWithdrawMoneyModel;
import com.misalix.net.ApiFactory;
import com.misalix.net.api.ApiService;
import com.misalix.utils.AESUtils;
import com.misalix.utils.PhpNetUtils;
import com.misalix.utils.SpfUtils;
import com.misalix.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 钱包提现
 */

public class WithdrawMoneyPresenter extends AppPresenter<WithdrawMoneyContract.IView> implements WithdrawMoneyContract.IPresenter {
    /**
     * View given to the constructor; it supplies the Context each subscriber is built with and
     * receives every callback.
     */
    private WithdrawMoneyContract.IView mView;


    public WithdrawMoneyPresenter(WithdrawMoneyContract.IView view) {
        this.mView = view;
    }

    @Override
    public void withdrawMoney() {
        addSubscription(ApiFactory.INSTANCE.getApiService().withdrawMoney()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new AppSubscriber<BaseModel<WalletWithdrawMoneyModel>>(mView.getContext(), "") {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Errors reach the view as text, for example the exception class
                                // name followed by its message.
                                mView.fail(e.toString());
                            }

                            @Override
                            public void onCompleted() {
                                super.onCompleted();
                            }

                            @Override
                            public void onNext(BaseModel<WalletWithdrawMoneyModel> baseModel) {
                                super.onNext(baseModel);
                                // There is no code check here: the response code and data are
                                // forwarded whatever the code is, so the view must tell success
                                // from failure itself.
                                mView.success(baseModel.getCode(),baseModel.getData());
                            }
                        })
        );
    }

    @Override
    public void getMemberAccount(String type) {
        // Parameters for the PHP call: the stored user id under mId and the caller's account type
        // under type.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("mId", SpfUtils.getUserId(mView.getContext()));
        paramsMap.put("type", type);

        // A Retrofit ApiService is created from PhpNetUtils on every call, and the map built by
        // getRequestMap from the method name and parameters is what phpCommonApi sends.
        addSubscription(
                PhpNetUtils.getRetrofit().create(ApiService.class)
                        .phpCommonApi(PhpNetUtils.getRequestMap("qy.Get.Member.Account", paramsMap))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new AppSubscriber<BasePhpModel<String>>(mView.getContext(), "") {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                mView.fail(e.toString());
                            }

                            @Override
                            public void onCompleted() {
                                super.onCompleted();
                            }

                            @Override
                            public void onNext(BasePhpModel<String> basePhpModel) {
                                super.onNext(basePhpModel);
                                // Status is a string here, so it is matched against "200" with
                                // equals; only in that case is info treated as a payload.
                                if (basePhpModel.getStatus().equals("200")) {
                                    // Info is decrypted first and Gson then maps the resulting
                                    // JSON onto PhpWalletAccountRespModel's fields, so the model's
                                    // fields must follow the keys in that JSON.
                                    String decryptInfo = AESUtils.decrypt(basePhpModel.getInfo());
                                    Gson gson = new Gson();
                                    PhpWalletAccountRespModel respModel = gson.fromJson(decryptInfo, PhpWalletAccountRespModel.class);
                                    // The status passed on is always "200" in this branch.
                                    mView.onGetMemberAccount(basePhpModel.getStatus(), respModel);
                                } else {
                                    // Any other status only shows the server message as a toast;
                                    // neither onGetMemberAccount nor fail is called.
                                    ToastUtils.showShortCenterToast(basePhpModel.getErrorMessage());
                                }
                            }
                        })
        );
    }

}
