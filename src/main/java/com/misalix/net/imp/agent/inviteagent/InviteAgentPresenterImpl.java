/*
 * Fetches invitable levels and per-level share keys for the view given at construction, with two
 * routes for each: the main API service and a PHP endpoint reached through PhpNetUtils. Every
 * request runs on the io scheduler, is observed on the Android main thread and is registered with
 * addSubscription. Both routes feed the same view callbacks, so the PHP route turns its decrypted
 * JSON into the same InviteLevelRespModel list or plain key string that the main-API route
 * delivers. Transport errors go to fail as exception text, while a PHP status other than "200"
 * only shows a centred toast and leaves the view uncalled.
 */
package com.misalix.net.imp.agent.inviteagent;

import com.google.gson.Gson;
import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.BasePhpModel;
import com.misalix.model.php.PhpGetInvitationListRespModel;
import com.misalix.model.php.PhpInvitationShareRespModel;
import com.misalix.model.resp.InviteLevelRespModel;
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

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 邀请经销商
 */

public class InviteAgentPresenterImpl extends AppPresenter<InviteAgentContract.InviteAgentView> implements InviteAgentContract.InviteAgentPresenter {

    private InviteAgentContract.InviteAgentView mView;

    public InviteAgentPresenterImpl(InviteAgentContract.InviteAgentView mView) {
        this.mView = mView;
    }

    @Override
    public void getInvitationList() {

        addSubscription(ApiFactory.INSTANCE.getApiService().getInvitationList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<List<InviteLevelRespModel>>>(mView.getContext(),"") {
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
                    public void onNext(BaseModel<List<InviteLevelRespModel>> model) {
                        super.onNext(model);
                        // Passes the response data through unchanged, so an empty or null list
                        // reaches the view as it came.
                        mView.onGetInvitationList(model.getData());
                    }
                }));
    }

    @Override
    public void getPhpInvitationList() {

        // The PHP call identifies the user and the user's own level from values stored in
        // preferences, read with the view's Context.
        Map<String, String> mMap = new HashMap<>();
        mMap.put("mId",SpfUtils.getUserId(mView.getContext()));
        mMap.put("mlId",SpfUtils.getLevelId(mView.getContext()));
        // PhpNetUtils.getRequestMap combines the method name qy.Get.Share.Business with these
        // parameters into the map sent to the shared phpCommonApi endpoint.
        addSubscription(PhpNetUtils.getRetrofit().create(ApiService.class).phpCommonApi(PhpNetUtils.getRequestMap(
                "qy.Get.Share.Business",mMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BasePhpModel<String>>(mView.getContext(),"") {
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
                        // Status is compared as the string "200", and only then is the info string
                        // decrypted with AESUtils and parsed by Gson.
                        if(model.getStatus().equals("200")){
                            String decrypt = AESUtils.decrypt(model.getInfo());
                            PhpGetInvitationListRespModel respModel = new Gson().fromJson(decrypt, PhpGetInvitationListRespModel.class);
                            List<InviteLevelRespModel> list = new ArrayList<>();
                            // Maps each PHP entry to the main-API model: mlId, a numeric string,
                            // becomes the integer id and mlname becomes the level name, so an
                            // entry with mlId "3" yields id 3. A non-numeric mlId makes
                            // Integer.parseInt throw NumberFormatException.
                            for(int i=0;i<respModel.getInfo().size();i++){
                                InviteLevelRespModel agentOrderModel = new InviteLevelRespModel();
                                agentOrderModel.setId(Integer.parseInt(respModel.getInfo().get(i).getMlId()));
                                agentOrderModel.setLevelName(respModel.getInfo().get(i).getMlname());
                                list.add(agentOrderModel);
                            }
                            mView.onGetInvitationList(list);

                        }else {
                            // A non-200 status shows the server's error message as a toast, but
                            // fail is not called, so the view gets no callback.
                            ToastUtils.showShortCenterToast(model.getErrorMessage());
                        }
                    }
                }));
    }

    @Override
    public void invitationShare(Integer levelId) {
        // Uses a raw BaseModel, so the data field is untyped and becomes the share key through
        // toString.
        addSubscription(ApiFactory.INSTANCE.getApiService().invitationShare(levelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel>(mView.getContext(),"") {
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
                        mView.onInvitationShare(model.getData().toString());
                    }
                }));
    }

    @Override
    public void phpInvitationShare(Integer levelId) {
        // Sends the user's id and stored level as mId and mlId, and the chosen level as shareId;
        // String.valueOf turns a null levelId into the text "null".
        Map<String, String> mMap = new HashMap<>();
        mMap.put("mId", SpfUtils.getUserId(mView.getContext()));
        mMap.put("mlId", SpfUtils.getLevelId(mView.getContext()));
        mMap.put("shareId",String.valueOf(levelId));
        addSubscription(PhpNetUtils.getRetrofit().create(ApiService.class).phpCommonApi(PhpNetUtils.getRequestMap(
                "qy.share.busines.level",mMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BasePhpModel<String>>(mView.getContext(),"") {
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
                        // Uses the same status check and decryption as the list call; here the
                        // decrypted JSON holds the share key in its info field, which is passed to
                        // onInvitationShare.
                        if(model.getStatus().equals("200")){
                            String decrypt = AESUtils.decrypt(model.getInfo());
                            PhpInvitationShareRespModel respModel = new Gson().fromJson(decrypt, PhpInvitationShareRespModel.class);
                            mView.onInvitationShare(respModel.getInfo());

                        }else {
                            ToastUtils.showShortCenterToast(model.getErrorMessage());
                        }
                    }
                }));
    }
}
