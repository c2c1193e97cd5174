/*
 * Sends a password change through one of two request paths and reports the outcome to the view.
 * modifyPassword posts the given model through the main API service and passes on the response
 * code and message. phpModifyPassword sends the user id and salted MD5 hashes of the old, new and
 * confirmation passwords to the qy.Edit.Password method, then maps the string status to 200 or 0.
 * Both paths report errors as the exception text.
 */
package com.misalix.net.imp.common.modifyPass;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.BasePhpModel;
import com.misalix.model.ModifyPassWordModel;
import com.misalix.net.ApiFactory;
import com.misalix.net.api.ApiService;
import com.misalix.utils.MD5Utils;
import com.misalix.utils.PhpNetUtils;
import com.misalix.utils.SpfUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ModifyPassWordPresenter extends AppPresenter<IModifyPassWordView> implements IModifyPassWordPresenter {

    // salt wrapped around each password before hashing
    private static final String MD5_APP_KEY = "MD5_SALT_PLACEHOLDER";

    /**
     * View given to the constructor; it is the source of the Context and user id, and the target
     * of every result.
     */
    private IModifyPassWordView mView;

    public ModifyPassWordPresenter(IModifyPassWordView view) {
        this.mView = view;
    }

    @Override
    public void modifyPassword(ModifyPassWordModel model) {
        addSubscription(ApiFactory.INSTANCE.getApiService().modifyPassword(model)
                .subscribeOn(Schedulers.io())//请求线程
                .observeOn(AndroidSchedulers.mainThread())//回调线程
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
                    public void onNext(BaseModel responseModel) {
                        super.onNext(responseModel);
                        // The server's code and message are passed through unchanged, so the view
                        // decides whether the change worked.
                        mView.success(responseModel.getCode(), responseModel.getMessage());
                    }
                }));
    }

    @Override
    public void phpModifyPassword(String oldPassword, String newPassword, String confirmNewPassword) {
        // An anonymous HashMap subclass whose initializer fills the four request fields; mId is
        // read from stored preferences.
        Map<String, String> map = new HashMap<String, String>() {
            {
                put("mId", SpfUtils.getUserId(mView.getContext()));
                // Each password is hashed as MD5 of salt + password + salt, so the map holds
                // hashes and not the entered text.
                put("oldPassword", MD5Utils.get32MD5Str(MD5_APP_KEY + oldPassword + MD5_APP_KEY));
                put("newPassword", MD5Utils.get32MD5Str(MD5_APP_KEY + newPassword + MD5_APP_KEY));
                put("confirmNewPassword", MD5Utils.get32MD5Str(MD5_APP_KEY + confirmNewPassword + MD5_APP_KEY));
            }
        };
        addSubscription(PhpNetUtils.getRetrofit().create(ApiService.class)
                .phpObjectApi(PhpNetUtils.getRequestMap("qy.Edit.Password", map))
                .subscribeOn(Schedulers.io())//请求线程
                .observeOn(AndroidSchedulers.mainThread())//回调线程
                .subscribe(new AppSubscriber<BasePhpModel<Object>>(mView.getContext(), "") {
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
                    public void onNext(BasePhpModel<Object> responseModel) {
                        super.onNext(responseModel);
                        // A status of exactly "200" becomes code 200, and any other status string
                        // becomes 0; the server's error message is passed along in both cases.
                        mView.success(responseModel.getStatus().equals("200") ? 200 : 0, responseModel.getErrorMessage());
                    }
                }));
    }
}
