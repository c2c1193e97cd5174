/*
 * Handles recharge approval actions against two backends. phpRechargeReject changes a record's
 * status through the PHP common endpoint and returns the decrypted, parsed reply, while
 * addPlatformRecharge posts a request model to the ApiFactory service and returns the raw
 * BaseModel. Both pass R.string.loading to the subscriber, run on an IO thread, report on the main
 * thread and register with addSubscription. Non-success replies are toasted instead of reaching
 * the view, and errors go to fail.
 */
package com.misalix.net.imp.php.approve;

import com.google.gson.Gson;
import com.misalix.R;
import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.BasePhpModel;
import com.misalix.model.php.PhpRechargeRejectRespModel;
import com.misalix.model.req.approve.AddPlatformRechargeReqModel;
import com.misalix.net.ApiFactory;
import com.misalix.net.api.ApiService;
import com.misalix.utils.AESUtils;
import com.misalix.utils.PhpNetUtils;
import com.misalix.utils.SpfUtils;
import com.misalix.utils.StringUtils;
import com.misalix.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RAOperatePresenterImpl extends AppPresenter<RAOperateContract.RechargeApproveOperateView> implements RAOperateContract.RechargeOperatePresenter {
    /**
     * View given at construction; it supplies the Context and receives both success callbacks and
     * fail.
     */
    private RAOperateContract.RechargeApproveOperateView mView;

    public RAOperatePresenterImpl(RAOperateContract.RechargeApproveOperateView view) {
        this.mView = view;
    }

    @Override
    public void phpRechargeReject(String status, String sn, String img) {
        Map<String, String> params = new HashMap<>();
        params.put("mId", SpfUtils.getUserId(mView.getContext()));
        params.put("status", status);
        // The sn argument is sent under the key tprSn, and status is passed through unchanged; the
        // server method is qy.Change.Wallet.Status.
        params.put("tprSn", sn);
        // pic is added only when img is not empty according to StringUtils.isEmpty. With an img of
        // "" the request carries just mId, status and tprSn, so the server sees no pic key at all
        // rather than an empty one.
        if (!StringUtils.isEmpty(img)) {
            params.put("pic", img);
        }
        addSubscription(PhpNetUtils.getRetrofit().create(ApiService.class)
                .phpCommonApi(PhpNetUtils.getRequestMap("qy.Change.Wallet.Status", params))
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
                        // This is a string comparison: success needs status exactly "200", and
                        // only then is info decrypted and parsed into PhpRechargeRejectRespModel
                        // for the view.
                        if (model.getStatus().equals("200")) {
                            String json = AESUtils.decrypt(model.getInfo());
                            mView.onPhpRechargeReject(model.getStatus(), new Gson().fromJson(json, PhpRechargeRejectRespModel.class));
                        } else {
                            ToastUtils.showShortCenterToast(model.getErrorMessage());
                        }
                    }
                }));

    }

    @Override
    public void addPlatformRecharge(Long id, String typeValue) {
        // The id and typeValue are wrapped in an AddPlatformRechargeReqModel and sent as one
        // request object rather than a parameter map.
        addSubscription(ApiFactory.INSTANCE.getApiService()
                .addPlatformRecharge(new AddPlatformRechargeReqModel(id, typeValue))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel>(mView.getContext(), R.string.loading) {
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
                        // Here the code is an integer compared with 200, and the failure text
                        // comes from getMessage, whereas the PHP replies use a string status and
                        // getErrorMessage.
                        if (model.getCode() == 200) {
                            mView.onAddPlatformRecharge(model);
                        } else {
                            ToastUtils.showShortCenterToast(model.getMessage());
                        }
                    }
                }));
    }
}
