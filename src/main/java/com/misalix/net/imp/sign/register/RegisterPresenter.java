/*
 * Registers a member and stores the resulting session details. signIn posts a prepared model to
 * the main API and, on success, saves status, ids, member type, real name and any non-blank token
 * through SpfUtils before calling successRegister. phpSignIn posts the registration to the PHP
 * gateway with a hashed password and a Base64 name, and on status "200" starts loginIn with the
 * same credentials while telling the view at once that registration succeeded. loginIn writes the
 * same session fields as signIn, except the real name, when its response reports success, and
 * never calls the view.
 */
package com.misalix.net.imp.sign.register;

import com.misalix.R;
import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.BasePhpModel;
import com.misalix.model.TokenModel;
import com.misalix.model.req.LoginInReqModel;
import com.misalix.model.req.SignInReqModel;
import com.misalix.net.ApiFactory;
import com.misalix.net.api.ApiService;
import com.misalix.utils.Base64Utils;
import com.misalix.utils.DeviceIdFactory;
import com.misalix.utils.MD5Utils;
import com.misalix.utils.PhpNetUtils;
import com.misalix.utils.SpfUtils;
import com.misalix.utils.StringUtils;
import com.misalix.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterPresenter extends AppPresenter<IRegisterView> implements IRegisterPresenter {

    /**
     * The view given at construction; its Context is read inside the async callbacks for device
     * id, preferences and subscribers.
     */
    private IRegisterView mView;

    public RegisterPresenter(IRegisterView view) {
        this.mView = view;
    }

    /**
     * Stamps the device UUID onto the caller's model before sending, so the passed model is
     * changed in place.
     */
    @Override
    public void signIn(SignInReqModel signInReqModel) {
        signInReqModel.setDeviceNo(DeviceIdFactory.getInstance(mView.getContext()).getDeviceUuid());
        addSubscription(ApiFactory.INSTANCE.getApiService().signIn(signInReqModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<TokenModel>>(mView.getContext(), R.string.submit_ing) {

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.failRegister(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel<TokenModel> model) {
                        super.onNext(model);
                        // Both isSuccess and non-null data are required; any other response sends
                        // the server message to failRegister.
                        if (model.isSuccess() && model.getData() != null) {
                            // Session fields are written before successRegister so the next screen
                            // can read them; numeric ids are stored as decimal strings through
                            // String.valueOf.
                            SpfUtils.putMStatus(mView.getContext(), model.getData().getMStatus());
                            SpfUtils.putUserId(mView.getContext(), String.valueOf(model.getData().getId()));
                            SpfUtils.putLevelId(mView.getContext(), String.valueOf(model.getData().getMlId()));
                            SpfUtils.putApplyLevelId(mView.getContext(), String.valueOf(model.getData().getApplyLevelId()));
                            SpfUtils.putMemberType(mView.getContext(), model.getData().isMemberType());
                            SpfUtils.putRealName(mView.getContext(), model.getData().getRealName());

                            // A blank token leaves any previously stored token in place instead of
                            // overwriting it.
                            if (!StringUtils.isBlank(model.getData().getToken()))
                                SpfUtils.putToken(mView.getContext(), model.getData().getToken());
                            mView.successRegister();
                        } else {
                            mView.failRegister(model.getMessage());
                        }
                    }
                })
        );
    }

    /**
     * Registers through the PHP method qy.Member.Register. The map is an anonymous HashMap
     * subclass whose initializer captures the parameters, and codeType is always sent as "2".
     */
    @Override
    public void phpSignIn(String invitationLevelId, String inviterId, String smsCode, String mPassword, String userName) {
        Map<String, String> map = new HashMap<String, String>() {
            {
                put("InvitationLevelId", invitationLevelId);
                put("InviterId", inviterId);
                put("codeType", "2");
                put("smsCode", smsCode);
                // salted double MD5 of the password
                put("mPassword", MD5Utils.get32MD5Str(
                        "PASSWORD_SALT_PLACEHOLDER" + MD5Utils.get32MD5Str(mPassword) + "PASSWORD_SALT_PLACEHOLDER"));
                // The name goes out as Base64 of its bytes in the platform default charset, since
                // getBytes is called without a charset.
                put("mName", Base64Utils.encode(userName.getBytes()));
            }
        };

        addSubscription(PhpNetUtils.getRetrofit()
                .create(ApiService.class)
                .phpCommonApi(PhpNetUtils.getRequestMap("qy.Member.Register", map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BasePhpModel<String>>(mView.getContext(), "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    // Failures on this path are only toasted; phpSignIn never calls failRegister,
                    // in this handler or in the non-200 branch below.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.showShortCenterToast(e.toString());
                    }

                    @Override
                    public void onNext(BasePhpModel<String> model) {
                        super.onNext(model);
                        // On "200" a login is built from the same user name and the password as
                        // entered, not the hashed form sent above, with loginType 2 and an empty
                        // bind id.
                        if (model.getStatus().equals("200")) {
                            LoginInReqModel loginModel = new LoginInReqModel();
                            loginModel.setUsername(userName);
                            loginModel.setLoginType(2);
                            loginModel.setPassword(mPassword);
                            loginModel.setBindId("");
                            loginModel.setThirdType(null);
                            // loginIn is asynchronous, so successRegister runs before the login
                            // response has stored the user id and token; code reacting to
                            // successRegister cannot rely on them yet.
                            loginIn(loginModel);
                            mView.successRegister();
                        } else {
                            ToastUtils.showShortCenterToast(model.getErrorMessage());
                        }
                    }
                })
        );
    }

    /**
     * Logs in with the device UUID stamped on the model; errors go only to AppSubscriber, and a
     * successful response stores the session without notifying the view.
     */
    public void loginIn(LoginInReqModel loginReqModel) {
        loginReqModel.setDeviceNo(DeviceIdFactory.getInstance(mView.getContext()).getDeviceUuid());
        addSubscription(ApiFactory.INSTANCE.getApiService().loginIn(loginReqModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<TokenModel>>(mView.getContext(), "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseModel<TokenModel> model) {
                        super.onNext(model);
                        // Writes the same session fields as signIn except the real name, and again
                        // keeps the old token when the new one is blank.
                        if (model.isSuccess()) {
                            SpfUtils.putMStatus(mView.getContext(), model.getData().getMStatus());
                            SpfUtils.putUserId(mView.getContext(), String.valueOf(model.getData().getId()));
                            SpfUtils.putLevelId(mView.getContext(), String.valueOf(model.getData().getMlId()));
                            SpfUtils.putApplyLevelId(mView.getContext(), String.valueOf(model.getData().getApplyLevelId()));
                            SpfUtils.putMemberType(mView.getContext(), model.getData().isMemberType());

                            if (!StringUtils.isBlank(model.getData().getToken()))
                                SpfUtils.putToken(mView.getContext(), model.getData().getToken());
                        }
                    }
                })
        );
    }

}
