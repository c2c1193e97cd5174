/*
 * Implements the agent upgrade workflow against two backends and turns their answers into one set
 * of view callbacks. Calls through ApiFactory receive BaseModel envelopes with a numeric code. PHP
 * calls send a named method plus a parameter map to one shared phpCommonApi endpoint and receive a
 * BasePhpModel whose status is a string. The two PHP query methods AES-decrypt its info and parse
 * it with Gson into the same response types the other path yields. Every request runs on an IO
 * thread, calls back on the main thread, and is registered through addSubscription.
 */
package com.misalix.net.imp.agent.agentupgrade;

import android.content.Intent;

import com.google.gson.Gson;
import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.function.login.TokenInvalidActivity;
import com.misalix.model.BaseModel;
import com.misalix.model.BasePhpModel;
import com.misalix.model.php.PhpUpgradeLevelRespModel;
import com.misalix.model.php.PhpUpgradePreCheckRespModel;
import com.misalix.model.resp.upgrade.UpgradeConditionsRespModel;
import com.misalix.model.resp.upgrade.UpgradeLevelPreCheckRespModel;
import com.misalix.model.resp.upgrade.UpgradeLevelRespModel;
import com.misalix.net.ApiFactory;
import com.misalix.net.api.ApiService;
import com.misalix.utils.AESUtils;
import com.misalix.utils.PhpNetUtils;
import com.misalix.utils.SpfUtils;
import com.misalix.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AgentUpgradePresenterImpl extends AppPresenter<AgentUpgradeContract.AgentUpgradeView> implements AgentUpgradeContract.AgentUpgradePresenter {

    /**
     * Set in the constructor. It supplies the Context for each subscriber and for reading the
     * stored user and level ids from SpfUtils.
     */
    private AgentUpgradeContract.AgentUpgradeView mView;

    public AgentUpgradePresenterImpl(AgentUpgradeContract.AgentUpgradeView view) {
        this.mView = view;
    }

    @Override
    public void getLevelUpgradeList() {
        Subscription sub = ApiFactory.INSTANCE.getApiService().getLevelUpgradeList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<List<UpgradeLevelRespModel>>>(mView.getContext(), "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Transport and other stream errors reach the view as the exception's
                        // toString text.
                        mView.fail(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel<List<UpgradeLevelRespModel>> entity) {
                        super.onNext(entity);
                        // On code 200 the list is passed on as received, without the empty-list
                        // default that the address list applies. Any other code goes to fail with
                        // the server message.
                        if (entity.getCode() == 200) {
                            mView.onGetLevelUpgradeList(entity.getData());
                        } else {
                            mView.fail(entity.getMessage());
                        }
                    }
                });

        addSubscription(sub);
    }

    @Override
    public void phpGetLevelUpgradeList() {
        // The member id and current level id both come from SpfUtils for this Context rather than
        // from arguments, so the list is for the stored user.
        Map<String, String> params = new HashMap<>();
        params.put("mId", SpfUtils.getUserId(mView.getContext()));
        params.put("mlId", SpfUtils.getLevelId(mView.getContext()));
        // PHP calls build an ApiService from PhpNetUtils.getRetrofit() on each request instead of
        // using ApiFactory.INSTANCE. The method name string given to getRequestMap, together with
        // params, selects the PHP operation.
        Subscription sub = PhpNetUtils.getRetrofit()
                .create(ApiService.class)
                .phpCommonApi(PhpNetUtils.getRequestMap("qy.New.Members.Level", params))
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
                        mView.fail(e.toString());
                    }

                    @Override
                    public void onNext(BasePhpModel<String> entity) {
                        super.onNext(entity);
                        // PHP status is compared as a string, so only the exact text "200"
                        // succeeds. The info field is an encrypted string that is decrypted before
                        // Gson parses it.
                        if (entity.getStatus().equals("200")) {
                            String decrypt = AESUtils.decrypt(entity.getInfo());
                            Gson gson = new Gson();
                            PhpUpgradeLevelRespModel levelRespModel = gson.fromJson(decrypt, PhpUpgradeLevelRespModel.class);
                            List<UpgradeLevelRespModel> respModelList = new ArrayList<>();
                            // Each PHP level becomes an UpgradeLevelRespModel. ml_id is parsed to
                            // a Long level id, ml_name becomes the name, title becomes the
                            // description, and oldVersion is set false for every entry.
                            for (int i = 0; i < levelRespModel.getInfo().size(); i++) {
                                PhpUpgradeLevelRespModel.InfoBean infoBean = levelRespModel.getInfo().get(i);
                                UpgradeLevelRespModel upgradeLevelRespModel = new UpgradeLevelRespModel();
                                // A level is upgradable unless its title is exactly "已升级". A title
                                // of "已升级" gives canUpgrade false; any other title gives true.
                                upgradeLevelRespModel.setCanUpgrade(!infoBean.getTitle().equals("已升级"));
                                upgradeLevelRespModel.setLevelId(Long.parseLong(infoBean.getMl_id()));
                                upgradeLevelRespModel.setLevelName(infoBean.getMl_name());
                                upgradeLevelRespModel.setUpgradeDesc(infoBean.getTitle());
                                upgradeLevelRespModel.setOldVersion(false);
                                respModelList.add(upgradeLevelRespModel);
                            }
                            mView.onGetLevelUpgradeList(respModelList);
                        } else {
                            // A non-200 PHP status is shown only as a centred toast; the view's
                            // fail callback is not called on this path.
                            ToastUtils.showShortCenterToast(entity.getErrorMessage());
                        }
                    }
                });

        addSubscription(sub);
    }

    @Override
    public void getLevelCondition(Long levelId) {
        // Fetches the upgrade conditions for one target level id.
        Subscription sub = ApiFactory.INSTANCE.getApiService().getLevelCondition(levelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<UpgradeConditionsRespModel>>(mView.getContext(), "") {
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
                    public void onNext(BaseModel<UpgradeConditionsRespModel> entity) {
                        super.onNext(entity);
                        if (entity.getCode() == 200) {
                            mView.onGetLevelCondition(entity.getData());
                        } else {
                            // On a non-200 code this method shows a toast instead of calling fail.
                            // For codes 100115 and 100403 it also opens TokenInvalidActivity from
                            // the view's Context.
                            ToastUtils.showShortToast(entity.getMessage());
                            //强制退出
                            if (entity.getCode() == 100115 || entity.getCode() == 100403) {
                                //用户信息不存在或已失效
                                Intent intent = new Intent(mView.getContext(), TokenInvalidActivity.class);
                                mView.getContext().startActivity(intent);
                            }
                        }
                    }
                });

        addSubscription(sub);
    }

    @Override
    public void levelPreCheck(Long levelId) {
        Subscription sub = ApiFactory.INSTANCE.getApiService().levelPreCheck(levelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<UpgradeLevelPreCheckRespModel>>(mView.getContext(), "") {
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
                    public void onNext(BaseModel<UpgradeLevelPreCheckRespModel> entity) {
                        super.onNext(entity);
                        // The pre-check data is forwarded without checking the code, so the view
                        // receives whatever data the envelope holds, even when the server reports
                        // failure.
                        mView.onLevelPreCheck(entity.getData());
                    }
                });

        addSubscription(sub);
    }

    @Override
    public void phpJudgeSkip(String mlId, String nextMlId) {
        // Unlike the list call, the current and target level ids come from the caller; only the
        // member id is read from SpfUtils.
        Map<String, String> params = new HashMap<>();
        params.put("mId", SpfUtils.getUserId(mView.getContext()));
        params.put("mlId", mlId);
        params.put("nextMlId", nextMlId);
        Subscription sub = PhpNetUtils.getRetrofit()
                .create(ApiService.class)
                .phpCommonApi(PhpNetUtils.getRequestMap("qy.Judge.Skip", params))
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
                        mView.fail(e.toString());
                    }

                    @Override
                    public void onNext(BasePhpModel<String> entity) {
                        super.onNext(entity);
                        // Same string status rule as the PHP list call. The decrypted JSON is
                        // mapped to the type levelPreCheck produces, so the view handles both
                        // paths through onLevelPreCheck.
                        if (entity.getStatus().equals("200")) {
                            String decrypt = AESUtils.decrypt(entity.getInfo());
                            Gson gson = new Gson();
                            PhpUpgradePreCheckRespModel levelPreCheckRespModel = gson.fromJson(decrypt, PhpUpgradePreCheckRespModel.class);
                            UpgradeLevelPreCheckRespModel upgradeLevelPreCheckRespModel = new UpgradeLevelPreCheckRespModel();
                            // is_skip is a string flag: "1" gives skip true, and "0" or any other
                            // value gives false. The text field becomes the remind message.
                            upgradeLevelPreCheckRespModel.setSkip(levelPreCheckRespModel.getIs_skip().equals("1"));
                            upgradeLevelPreCheckRespModel.setRemindMessage(levelPreCheckRespModel.getText());
                            mView.onLevelPreCheck(upgradeLevelPreCheckRespModel);
                        } else {
                            ToastUtils.showShortCenterToast(entity.getErrorMessage());
                        }
                    }
                });

        addSubscription(sub);
    }

    @Override
    public void levelApplyUpgrade(Long levelId) {
        Subscription sub = ApiFactory.INSTANCE.getApiService().levelApplyUpgrade(levelId)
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
                    public void onNext(BaseModel entity) {
                        super.onNext(entity);

                        // The whole envelope is forwarded for any code, so the view checks success
                        // and reads the message itself.
                        mView.onLevelApplyUpgrade(entity);

                    }
                });
        addSubscription(sub);
    }

    @Override
    public void levelApplyCancel() {
        // levelApplyCancel maps to the API call cancelUpgrade and sends no level id.
        Subscription sub = ApiFactory.INSTANCE.getApiService().cancelUpgrade()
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
                    public void onNext(BaseModel entity) {
                        super.onNext(entity);

                        // As with apply, the envelope reaches onLevelApplyCancel regardless of its
                        // code.
                        mView.onLevelApplyCancel(entity);

                    }
                });
        addSubscription(sub);
    }

    @Override
    public void handUpgrade() {
        // The ApiFactory manual upgrade takes no arguments from this presenter.
        Subscription subscription = ApiFactory.INSTANCE.getApiService().handUpgrade()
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
                    public void onNext(BaseModel baseModel) {
                        super.onNext(baseModel);
                        // Only code 200 reaches onHandUpgrade; other codes are shown as a centred
                        // toast and never reach the view.
                        if (baseModel.getCode() == 200) {
                            mView.onHandUpgrade(baseModel);
                        } else {
                            ToastUtils.showShortCenterToast(baseModel.getMessage());
                        }
                    }
                });

        addSubscription(subscription);
    }

    @Override
    public void phpHandUpgrade(String inviterId, String nextMlId) {
        // The PHP application sends four parameters: the inviter and target level from the caller,
        // and the member id and current level id from SpfUtils. The key InviterId is capitalised,
        // unlike the other keys.
        Map<String, String> params = new HashMap<>();
        params.put("InviterId", inviterId);
        params.put("nextMlId", nextMlId);
        params.put("mId", SpfUtils.getUserId(mView.getContext()));
        params.put("mlId", SpfUtils.getLevelId(mView.getContext()));
        Subscription subscription = PhpNetUtils.getRetrofit().create(ApiService.class)
                .phpCommonApi(PhpNetUtils.getRequestMap("qy.Level.Apply.For", params))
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
                        mView.fail(e.toString());
                    }

                    @Override
                    public void onNext(BasePhpModel<String> phpBaseModel) {
                        super.onNext(phpBaseModel);
                        AESUtils.decrypt(phpBaseModel.getInfo());
                        // The raw BasePhpModel goes to onPhpHandUpgrade without a status check, so
                        // the view judges the outcome.
                        mView.onPhpHandUpgrade(phpBaseModel);
                    }
                });

        addSubscription(subscription);
    }
}
