/*
 * Sends profile-completion, business-detail and cancel-upgrade requests and reports their outcome
 * to an IPerfectInfoView. Main-API calls go through ApiFactory's service and hand the response
 * fields straight to the view. PHP calls build a string map keyed by the stored user id, wrap it
 * with PhpNetUtils.getRequestMap under a gateway method name, and post it through phpCommonApi; a
 * PHP response counts only when its status is the string "200", after which the info payload is
 * AES-decrypted and, where a model is expected, parsed with Gson. Every request runs on the io
 * scheduler, delivers on the Android main thread and is registered with addSubscription, and every
 * transport error reaches the view as fail with the exception text and type 0.
 */
package com.misalix.net.imp.sign.perfectInfo;

import com.google.gson.Gson;
import com.misalix.R;
import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.BasePhpModel;
import com.misalix.model.PerfectUserInfoModel;
import com.misalix.model.php.PhpBusinessDetailRespModel;
import com.misalix.model.php.PhpPerfectUserInfoRespModel;
import com.misalix.model.req.BusinessDetailReqModel;
import com.misalix.model.resp.BusinessDetailRespModel;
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

public class PerfectInfoPresenter extends AppPresenter<IPerfectInfoView> implements IPerfectInfoPresenter {

    /**
     * The view given at construction; every callback and every Context lookup is made through it
     * inside the async subscribers, so it must not be null when a request is started or answered.
     */
    private IPerfectInfoView mView;

    public PerfectInfoPresenter(IPerfectInfoView view) {
        this.mView = view;
    }

    /**
     * Posts the model unchanged to the main API and passes the response's code and message to
     * success for any parsed response, so the view has to inspect the code itself to tell
     * acceptance from refusal.
     */
    @Override
    public void perfectUserInfo(PerfectUserInfoModel model) {
        addSubscription(ApiFactory.INSTANCE.getApiService().perfectUserInfo(model)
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
                        // Network and parse failures end here; the type argument is 0 in every
                        // fail call in this class.
                        mView.fail(e.toString(), 0);
                    }

                    @Override
                    public void onNext(BaseModel model) {
                        super.onNext(model);
                        mView.success(model.getCode(), model.getMessage());
                    }
                })
        );
    }

    /**
     * Registers business details through the PHP method qy.business.register. The model's fields
     * are renamed for the gateway: wechatAccount becomes weChatName, cerNo becomes idCard,
     * authName becomes realName, countyCode becomes crId and cerType becomes type.
     */
    @Override
    public void phpPerfectUserInfo(PerfectUserInfoModel model) {
        Map<String, String> map = new HashMap<>();
        // mId is the user id that RegisterPresenter stores with SpfUtils.putUserId after a sign-in
        // or login, so this call depends on one of those having succeeded first.
        map.put("mId", SpfUtils.getUserId(mView.getContext()));
        map.put("phone", model.getPhone());
        map.put("weChatName", model.getWechatAccount());
        map.put("idCard", model.getCerNo());
        map.put("realName", model.getAuthName());
        map.put("addressDetail", model.getAddressDetail());
        // The two numeric fields are sent as decimal strings through String.valueOf, e.g. a
        // cerType of 1 goes out as "1".
        map.put("crId", String.valueOf(model.getCountyCode()));
        map.put("type", String.valueOf(model.getCerType()));

        // The map is wrapped by getRequestMap together with the method name before posting, and
        // the subscriber is given R.string.submit_ing as its text.
        addSubscription(PhpNetUtils.getRetrofit()
                .create(ApiService.class)
                .phpCommonApi(PhpNetUtils.getRequestMap("qy.business.register", map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BasePhpModel<String>>(mView.getContext(), R.string.submit_ing) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.fail(e.toString(), 0);
                    }

                    @Override
                    public void onNext(BasePhpModel<String> entity) {
                        super.onNext(entity);
                        // Status is compared as a string, so it must be exactly "200"; any other
                        // value only shows the gateway's error message as a toast and the view is
                        // not called.
                        if (entity.getStatus().equals("200")) {
                            // info carries the AES-encrypted JSON body, so it must be decrypted
                            // before Gson can parse it.
                            String result = AESUtils.decrypt(entity.getInfo());
                            PhpPerfectUserInfoRespModel respModel = new Gson().fromJson(result, PhpPerfectUserInfoRespModel.class);
                            // Success needs two levels to pass: the gateway status and the
                            // decrypted body's own status flag; the status string is then parsed
                            // back to the int 200 for the view.
                            if (respModel.isStatus()) {
                                mView.success(Integer.parseInt(entity.getStatus()), entity.getErrorMessage());
                            } else {
                                // A refusal inside the decrypted body is only toasted with its
                                // str_msg text; neither success nor fail reaches the view.
                                ToastUtils.showShortCenterToast(respModel.getStr_msg());
                            }
                        } else {
                            ToastUtils.showShortCenterToast(entity.getErrorMessage());
                        }
                    }
                })
        );
    }

    /**
     * Fetches business detail from the PHP method qy.Business.Detail for the stored user and the
     * given type, and hands the decrypted, Gson-parsed model to onPhpBusinessDetail.
     */
    @Override
    public void phpBusinessDetail(String type) {
        Map<String, String> map = new HashMap<>();
        map.put("mId", SpfUtils.getUserId(mView.getContext()));
        map.put("type", type);

        addSubscription(PhpNetUtils.getRetrofit()
                .create(ApiService.class)
                .phpCommonApi(PhpNetUtils.getRequestMap("qy.Business.Detail", map))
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
                        mView.fail(e.toString(), 0);
                    }

                    @Override
                    public void onNext(BasePhpModel<String> entity) {
                        super.onNext(entity);
                        // Only a "200" status reaches the view; anything else is shown as a toast
                        // of the gateway error message.
                        if (entity.getStatus().equals("200")) {
                            String result = AESUtils.decrypt(entity.getInfo());
                            mView.onPhpBusinessDetail(new Gson().fromJson(result, PhpBusinessDetailRespModel.class));
                        } else {
                            ToastUtils.showShortCenterToast(entity.getErrorMessage());
                        }
                    }
                })
        );
    }

    /**
     * Requests the profile through getUserProfile with a BusinessDetailReqModel built from null,
     * and forwards getData() as is, with no check of a success flag, so the view must handle a
     * null or refused result.
     */
    @Override
    public void getBusinessDetail() {
        addSubscription(ApiFactory.INSTANCE.getApiService().getUserProfile(new BusinessDetailReqModel(null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<BusinessDetailRespModel>>(mView.getContext(), "") {

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.fail(e.toString(), 0);
                    }

                    @Override
                    public void onNext(BaseModel<BusinessDetailRespModel> model) {
                        super.onNext(model);
                        mView.onBusinessDetail(model.getData());
                    }
                })
        );
    }

    /**
     * Cancels an upgrade via the main API; the server message goes to onCancelUpgradeSuccess for
     * any parsed response, since no success flag is tested here.
     */
    @Override
    public void cancelUpgrade() {
        addSubscription(ApiFactory.INSTANCE.getApiService().cancelUpgrade()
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
                        mView.fail(e.toString(), 0);
                    }

                    @Override
                    public void onNext(BaseModel model) {
                        super.onNext(model);
                        mView.onCancelUpgradeSuccess(model.getMessage());
                    }
                })
        );
    }

    /**
     * PHP variant of cancel upgrade, sent as qy.Cancel.Upgrade with the stored user id as its only
     * field.
     */
    @Override
    public void phpCancelUpgrade() {
        Map<String, String> map = new HashMap<>();
        map.put("mId", SpfUtils.getUserId(mView.getContext()));

        addSubscription(PhpNetUtils.getRetrofit()
                .create(ApiService.class)
                .phpCommonApi(PhpNetUtils.getRequestMap("qy.Cancel.Upgrade", map))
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
                        mView.fail(e.toString(), 0);
                    }

                    @Override
                    public void onNext(BasePhpModel<String> entity) {
                        super.onNext(entity);
                        // On "200" the text the view receives as its success message is the
                        // gateway's errorMessage field; other statuses are only toasted.
                        if (entity.getStatus().equals("200")) {
                            String result = AESUtils.decrypt(entity.getInfo());
                            mView.onCancelUpgradeSuccess(entity.getErrorMessage());
                        } else {
                            ToastUtils.showShortCenterToast(entity.getErrorMessage());
                        }
                    }
                })
        );
    }
}
