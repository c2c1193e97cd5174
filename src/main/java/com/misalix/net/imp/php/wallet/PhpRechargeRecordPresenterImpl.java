/*
 * Looks up one recharge record for the stored user by its tprSn, calling qy.Get.Rechange.Record
 * through PhpNetUtils on the IO scheduler. On the main thread a 200 reply is decrypted, parsed
 * into PhpRechargeRecordRespModel and handed to the view. Transport errors go to fail.
 */
package com.misalix.net.imp.php.wallet;

import com.google.gson.Gson;
import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BasePhpModel;
import com.misalix.model.php.PhpRechargeRecordRespModel;
import com.misalix.net.api.ApiService;
import com.misalix.utils.AESUtils;
import com.misalix.utils.PhpNetUtils;
import com.misalix.utils.SpfUtils;
import com.misalix.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PhpRechargeRecordPresenterImpl extends AppPresenter<PhpRechargeRecordContract.PhpRechargeRecordView> implements PhpRechargeRecordContract.PhpRechargeRecordPresenter {
    private PhpRechargeRecordContract.PhpRechargeRecordView mView;

    public PhpRechargeRecordPresenterImpl(PhpRechargeRecordContract.PhpRechargeRecordView mView) {
        this.mView = mView;
    }
    @Override
    public void phpRechargeRecord(String tprSn) {
        // mId is the user id that SpfUtils reads using the view's context. tprSn is sent exactly
        // as given, with no encoding.
        Map<String, String> reqParamMap = new HashMap<>();
        reqParamMap.put("mId", SpfUtils.getUserId(mView.getContext()));
        reqParamMap.put("tprSn",tprSn);
        addSubscription(PhpNetUtils.getRetrofit()
                .create(ApiService.class)
                .phpCommonApi(PhpNetUtils.getRequestMap
                        ("qy.Get.Rechange.Record", reqParamMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BasePhpModel<String>>(mView
                        .getContext(), "") {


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
                    public void onNext(BasePhpModel<String> strPhpModel) {
                        super.onNext(strPhpModel);
                        // equals is called on the status, so a reply without one throws. Any
                        // status other than 200 shows the server message as a centered toast and
                        // gives the view no callback, so fail only covers transport errors.
                        if (strPhpModel.getStatus().equals("200")) {
                            // info arrives encrypted and is decrypted to JSON before Gson maps it
                            // onto PhpRechargeRecordRespModel.
                            String info = AESUtils.decrypt
                                    (strPhpModel.getInfo());
                            PhpRechargeRecordRespModel respModel = new Gson().fromJson
                                    (info, PhpRechargeRecordRespModel.class);
                            mView.onPhpRechargeRecord(respModel);
                        } else {
                            ToastUtils.showShortCenterToast(strPhpModel.getErrorMessage());
                        }
                    }

                }));

    }
}
