/*
 * Submits wallet recharges for the stored user through PhpNetUtils. phpConfirmWalletRecharge sends
 * pic, price and type to qy.Sure.Confirm.Recharge. PhpNewWalletRecharge adds anlId and bondPrice
 * from a WalletRechargeReqModel and calls qy.New.Sure.Confirm.Recharge. Both run on the IO
 * scheduler and handle replies on the main thread. On status 200 both decrypt info and parse it
 * into PhpWalletRechargeRespModel. They differ only in which view callbacks receive the result and
 * the transport errors.
 */
package com.misalix.net.imp.php.wallet;

import com.google.gson.Gson;
import com.misalix.R;
import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BasePhpModel;
import com.misalix.model.php.PhpWalletRechargeRespModel;
import com.misalix.model.req.WalletRechargeReqModel;
import com.misalix.net.api.ApiService;
import com.misalix.utils.AESUtils;
import com.misalix.utils.PhpNetUtils;
import com.misalix.utils.SpfUtils;
import com.misalix.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PhpWalletRechargePresenterImpl extends AppPresenter<PhpWalletRechargeContract.PhpWalletRechargeView>
        implements PhpWalletRechargeContract.PhpWalletRechargePresenter {
    private PhpWalletRechargeContract.PhpWalletRechargeView mView;

    public PhpWalletRechargePresenterImpl(PhpWalletRechargeContract.PhpWalletRechargeView mView) {
        this.mView = mView;
    }


    /**
     * Values are forwarded as the strings given and are not validated or formatted here. A caller
     * passing "100.00" as price sends exactly that. mId comes from SpfUtils using the view's
     * context.
     */
    @Override
    public void phpConfirmWalletRecharge(String pic, String price, String type) {

        Map<String, String> reqParamMap = new HashMap<>();

        reqParamMap.put("mId", SpfUtils.getUserId(mView.getContext()));
        reqParamMap.put("pic", pic);
        reqParamMap.put("price", price);
        reqParamMap.put("type", type);

        // The subscriber receives the R.string.recharging resource as its second argument, where
        // the other presenters pass an empty string.
        addSubscription(PhpNetUtils.getRetrofit()
                .create(ApiService.class)
                .phpCommonApi(PhpNetUtils.getRequestMap
                        ("qy.Sure.Confirm.Recharge", reqParamMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BasePhpModel<String>>(mView
                        .getContext(), R.string.recharging) {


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
                        // equals is called on the status, so the reply must carry one. Non-200
                        // replies show the server message as a centered toast without calling the
                        // view, so fail only sees transport errors.
                        if (strPhpModel.getStatus().equals("200")) {
                            String info = AESUtils.decrypt
                                    (strPhpModel.getInfo());
                            PhpWalletRechargeRespModel respModel = new Gson().fromJson
                                    (info, PhpWalletRechargeRespModel.class);
                            mView.onPhpConfirmWalletRecharge(respModel);
                        } else {
                            ToastUtils.showShortCenterToast(strPhpModel.getErrorMessage());
                        }
                    }

                }));
    }

    /**
     * Reads all five request fields besides mId from the model. The map is a plain HashMap, so a
     * null getter result is stored as a null value rather than rejected.
     */
    @Override
    public void PhpNewWalletRecharge(WalletRechargeReqModel model) {
        Map<String, String> reqParamMap = new HashMap<>();
        reqParamMap.put("mId", SpfUtils.getUserId(mView.getContext()));
        reqParamMap.put("type", model.getType());
        reqParamMap.put("anlId", model.getAnlId());
        reqParamMap.put("pic", model.getPic());
        reqParamMap.put("price", model.getPrice());
        reqParamMap.put("bondPrice", model.getBondPrice());
        // Uses the same recharging resource for the subscriber as the confirmation request, but
        // calls a different server method name.
        addSubscription(PhpNetUtils.getRetrofit()
                .create(ApiService.class)
                .phpCommonApi(PhpNetUtils.getRequestMap
                        ("qy.New.Sure.Confirm.Recharge", reqParamMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BasePhpModel<String>>(mView
                        .getContext(), R.string.recharging) {


                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Transport errors here go to onNewPhpWalletRechargeFail instead of fail,
                        // which keeps them apart from errors of phpConfirmWalletRecharge.
                        mView.onNewPhpWalletRechargeFail(e.toString());
                    }

                    @Override
                    public void onNext(BasePhpModel<String> strPhpModel) {
                        super.onNext(strPhpModel);
                        // Follows the same status rule as the confirmation path: only 200 leads to
                        // decrypting and parsing the info, and the parsed result goes to
                        // onNewPhpWalletRecharge.
                        if (strPhpModel.getStatus().equals("200")) {
                            String info = AESUtils.decrypt
                                    (strPhpModel.getInfo());
                            PhpWalletRechargeRespModel respModel = new Gson().fromJson
                                    (info, PhpWalletRechargeRespModel.class);
                            mView.onNewPhpWalletRecharge(respModel);
                        } else {
                            ToastUtils.showShortCenterToast(strPhpModel.getErrorMessage());
                        }
                    }

                }));

    }
}
