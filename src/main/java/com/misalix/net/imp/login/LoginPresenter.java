/*
 * Logs a user in. The request is stamped with this device's UUID, sent to the API off the main
 * thread, and the reply is handled on the main thread. On a successful reply the member's status,
 * id, level ids, type and token are stored through SpfUtils before the view is notified. The
 * view's success callback runs for every reply, successful or not, with the server code and a
 * non-null TokenModel; only errors from the request stream reach failLogin.
 */
package com.misalix.net.imp.login;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.TokenModel;
import com.misalix.model.req.LoginInReqModel;
import com.misalix.net.ApiFactory;
import com.misalix.utils.DeviceIdFactory;
import com.misalix.utils.SpfUtils;
import com.misalix.utils.StringUtils;
import com.misalix.utils.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginPresenter extends AppPresenter<ILoginView> implements ILoginPresenter {

    private ILoginView mView;

    public LoginPresenter(ILoginView view) {
        mView = view;
    }

    @Override
    public void loginIn(LoginInReqModel inReqModel) {
        // The device UUID is written into the caller's request object before sending, so the
        // passed model is changed in place; mView must already supply a usable Context here.
        inReqModel.setDeviceNo(DeviceIdFactory.getInstance(mView.getContext()).getDeviceUuid());
        addSubscription(
                ApiFactory.INSTANCE.getApiService().loginIn(inReqModel)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                new AppSubscriber<BaseModel<TokenModel>>(mView.getContext(), "") {

                                    @Override
                                    public void onCompleted() {
                                        super.onCompleted();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        mView.failLogin(e.toString());
                                    }

                                    @Override
                                    public void onNext(BaseModel<TokenModel> inRespModelBaseModel) {
                                        super.onNext(inRespModelBaseModel);
                                        // isSuccess decides success here, unlike the numeric 200
                                        // check in the deduction presenter. Every store below
                                        // reads getData() without a null check, so a successful
                                        // reply must carry data. The token is only overwritten
                                        // when it is not blank, so a reply with an empty token
                                        // keeps any token already stored.
                                        if (inRespModelBaseModel.isSuccess()) {
                                            //保存mStatus
                                            SpfUtils.putMStatus(mView.getContext(), inRespModelBaseModel.getData().getMStatus());
                                            //保存会员ID
                                            SpfUtils.putUserId(mView.getContext(), String.valueOf(inRespModelBaseModel.getData().getId()));
                                            //保存当前会员等级ID
                                            SpfUtils.putLevelId(mView.getContext(), String.valueOf(inRespModelBaseModel.getData().getMlId()));
                                            //保存申请会员等级ID
                                            SpfUtils.putApplyLevelId(mView.getContext(), String.valueOf(inRespModelBaseModel.getData().getApplyLevelId()));
                                            //保存会员类型
                                            SpfUtils.putMemberType(mView.getContext(), inRespModelBaseModel.getData().isMemberType());
                                            //保存TOKEN
                                            if (!StringUtils.isBlank(inRespModelBaseModel.getData().getToken()))
                                                SpfUtils.putToken(mView.getContext(), inRespModelBaseModel.getData().getToken());
                                        } else if (inRespModelBaseModel.getCode() != 100214) {
                                            // Code 100214 is left out of the toast, so that
                                            // failure reaches the view silently through success()
                                            // with its code; every other failure shows the server
                                            // message first.
                                            ToastUtils.showShortCenterToast(inRespModelBaseModel.getMessage());
                                        }
                                        // Runs after both branches, so the view must check the
                                        // code itself. A reply with null data, such as a failure,
                                        // is replaced by an empty TokenModel, so the view never
                                        // receives null.
                                        mView.success(inRespModelBaseModel.getCode(), inRespModelBaseModel.getData() == null ? new TokenModel() : inRespModelBaseModel.getData());
                                    }
                                }
                        )
        );
    }
}
