/*
 * Sends two order actions to the PHP common endpoint on behalf of the stored user: confirming an
 * order by its id, and confirming a delivery with a Base64-encoded payload. Both calls run on an
 * IO thread, report on the main thread and register with addSubscription. Success, meaning the
 * status string equals "200", calls the matching view callback. Any other status only shows a
 * toast, and transport errors go to fail.
 */
package com.misalix.net.imp.php.approve;

import com.google.gson.Gson;
import com.misalix.R;
import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BasePhpModel;
import com.misalix.model.php.PhpOrderConfirmRespModel;
import com.misalix.net.api.ApiService;
import com.misalix.utils.AESUtils;
import com.misalix.utils.Base64Utils;
import com.misalix.utils.PhpNetUtils;
import com.misalix.utils.SpfUtils;
import com.misalix.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PhpOrderOperatePresenterImpl extends AppPresenter<PhpOrderOperateContract.PhpOrderOperateView> implements PhpOrderOperateContract.PhpOrderOperatePresenter {
    /**
     * View given at construction; every Context lookup and every result goes through it.
     */
    private PhpOrderOperateContract.PhpOrderOperateView mView;

    public PhpOrderOperatePresenterImpl(PhpOrderOperateContract.PhpOrderOperateView view) {
        this.mView = view;
    }

    @Override
    public void phpOrderConfirmed(String oId) {
        Map<String, String> params = new HashMap<>();
        // The user id is read through SpfUtils with the view's Context each time this method runs,
        // and is sent as mId alongside the order id oId.
        params.put("mId", SpfUtils.getUserId(mView.getContext()));
        params.put("oId", oId);
        addSubscription(PhpNetUtils.getRetrofit().create(ApiService.class)
                .phpCommonApi(PhpNetUtils.getRequestMap("qy.Add.Forwarding.Orders", params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BasePhpModel<String>>(mView.getContext(), R.string.loading) {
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
                    public void onNext(BasePhpModel<String> model) {
                        super.onNext(model);
                        // Only a status of exactly "200" decrypts info and parses it into
                        // PhpOrderConfirmRespModel. For any other status, info is never decrypted
                        // and the server's error message is toasted instead of reaching the view.
                        if (model.getStatus().equals("200")) {
                            String json = AESUtils.decrypt(model.getInfo());
                            mView.onPhpOrderConfirmed(model.getStatus(), new Gson().fromJson(json, PhpOrderConfirmRespModel.class));
                        } else {
                            ToastUtils.showShortCenterToast(model.getErrorMessage());
                        }
                    }
                }));
    }

    @Override
    public void phpConfirmDelivery(String type, String data) {
        Map<String, String> params = new HashMap<>();
        params.put("mId", SpfUtils.getUserId(mView.getContext()));
        params.put("type", type);
        // The payload string is converted with getBytes(), which uses the platform default
        // charset, and then Base64-encoded, so the server receives encoded text rather than the
        // raw data. A null data throws here before any request is made.
        params.put("data", Base64Utils.encode(data.getBytes()));
        // The server method is qy.Sure.Inventory.Adjustment, and the type value is passed through
        // unchanged.
        addSubscription(PhpNetUtils.getRetrofit().create(ApiService.class)
                .phpCommonApi(PhpNetUtils.getRequestMap("qy.Sure.Inventory.Adjustment", params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BasePhpModel<String>>(mView.getContext(), R.string.loading) {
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
                    public void onNext(BasePhpModel<String> model) {
                        super.onNext(model);
                        // No body is parsed here: on "200" the view only gets the status string,
                        // and info in the reply is ignored.
                        if (model.getStatus().equals("200")) {
                            mView.onPhpConfirmDelivery(model.getStatus());
                        } else {
                            ToastUtils.showShortCenterToast(model.getErrorMessage());
                        }
                    }
                }));
    }
}
