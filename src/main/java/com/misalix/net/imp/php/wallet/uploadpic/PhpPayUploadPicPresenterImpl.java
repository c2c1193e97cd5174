/*
 * Uploads a picture through the generic PHP endpoint and decodes the encrypted reply for the view.
 * phpPayUploadPic puts the user id, height, width and picture into a parameter map.
 * PhpNetUtils.getRequestMap then wraps the map with a method name. The call runs on an IO thread
 * and is observed on the main thread. A status of "200" leads to AES decryption and Gson parsing
 * of the info field, and any other status reports the error message.
 */
package com.misalix.net.imp.php.wallet.uploadpic;

import com.google.gson.Gson;
import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BasePhpModel;
import com.misalix.model.php.PhpPayUploadPicRespModel;
import com.misalix.net.api.ApiService;
import com.misalix.utils.AESUtils;
import com.misalix.utils.PhpNetUtils;
import com.misalix.utils.SpfUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 上传照片
 */

public class PhpPayUploadPicPresenterImpl extends AppPresenter<PhpPayUploadPicContract.PayUploadPicView> implements PhpPayUploadPicContract.PayUploadPicPresenter {
    /**
     * Provides the context both for reading the stored user id and for the subscriber, and
     * receives the callbacks.
     */
    private PhpPayUploadPicContract.PayUploadPicView mView;

    public PhpPayUploadPicPresenterImpl(PhpPayUploadPicContract.PayUploadPicView mView) {
        this.mView = mView;
    }

    @Override
    public void phpPayUploadPic(String height, String width, String picture) {
        Map<String, String> map = new HashMap<>();
        // The user id is read from stored preferences at call time, so the result depends on what
        // is saved when the upload starts.
        map.put("mId", SpfUtils.getUserId(mView.getContext()));
        map.put("h", height);
        map.put("w", width);
        // The map keys are the request field names, and the picture string is sent as given.
        map.put("upPic", picture);

        addSubscription(PhpNetUtils.getRetrofit()
                .create(ApiService.class)
                .phpCommonApi(PhpNetUtils.getRequestMap("qy.Pay.Upload.Pic", map))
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
                        // Thrown errors, including any raised while decrypting or parsing in
                        // onNext, surface here as the throwable's text.
                        mView.onPayUploadPicFail(e.toString());
                    }

                    @Override
                    public void onNext(BasePhpModel<String> model) {
                        super.onNext(model);
                        // Status is compared as the text "200" rather than as a number.
                        if (model.getStatus().equals("200")) {
                            // The info field is encrypted, so it must be decrypted before it can
                            // be parsed. The decrypted text is parsed as JSON into the response
                            // model.
                            String deCryInfo = AESUtils.decrypt(model.getInfo());
                            mView.onPayUploadPic(new Gson().fromJson(deCryInfo, PhpPayUploadPicRespModel.class));
                        } else {
                            mView.onPayUploadPicFail(model.getErrorMessage());
                        }
                    }
                }));
    }
}
