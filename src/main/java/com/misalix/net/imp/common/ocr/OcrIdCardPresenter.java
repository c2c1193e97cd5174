/*
 * Sends an ID-card image URL to a front-side or back-side recognition endpoint and reports the
 * outcome to the view. Each request runs on an IO thread, delivers its result on the main thread,
 * and is registered through addSubscription. A front-side success hands the recognized ID number
 * and the URL to the view, while a back-side success hands over only the URL. Any other response,
 * and any error, ends in a toast with no view callback.
 */
package com.misalix.net.imp.common.ocr;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.resp.OcrIdCardRespModel;
import com.misalix.model.resp.OcrIdCardReverseRespModel;
import com.misalix.net.ApiFactory;
import com.misalix.utils.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OcrIdCardPresenter extends AppPresenter<OcrIdCardContract.IView> implements OcrIdCardContract.IPresenter {


    /**
     * View supplied at construction; its context builds each subscriber, and it receives every
     * success callback.
     */
    private OcrIdCardContract.IView mView;

    public OcrIdCardPresenter(OcrIdCardContract.IView view) {
        this.mView = view;
    }


    /**
     * Routes by side code: 101 calls the front-side request, and every other value, including 0 or
     * a negative, calls the back-side one.
     */
    public void ocrIdCard(int side, String filUrl) {
        if (side == 101) {
            ocrIdCardPositive(filUrl);
        } else {
            ocrIdCardReverse(filUrl);
        }
    }


    @Override
    public void ocrIdCardPositive(String fileUrl) {

        addSubscription(
                ApiFactory.INSTANCE.getApiService().ocrIdCardPositive(fileUrl)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new AppSubscriber<BaseModel<OcrIdCardRespModel>>(mView.getContext(), "") {
                            @Override
                            public void onCompleted() {
                                super.onCompleted();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Errors only show the exception message as a toast, and the view
                                // gets no failure callback, so it must not wait for one.
                                ToastUtils.showShortCenterToast(e.getMessage());
                            }

                            @Override
                            public void onNext(BaseModel<OcrIdCardRespModel> model) {
                                super.onNext(model);

                                // All three checks must pass: the envelope reports success, data
                                // is present, and the recognition result's own success flag is
                                // set. Checking data for null first keeps the flag read from
                                // failing.
                                if (model.isSuccess() && model.getData() != null && model.getData().success) {
                                    mView.successOcr(model.getData().idNo, fileUrl);
                                } else {
                                    ToastUtils.showShortCenterToast("填写身份证号与照片不符");
                                }
                            }
                        }));
    }

    @Override
    public void ocrIdCardReverse(String fileUrl) {
        addSubscription(
                ApiFactory.INSTANCE.getApiService().ocrIdCardReverse(fileUrl)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new AppSubscriber<BaseModel<OcrIdCardReverseRespModel>>(mView.getContext(), "") {
                            @Override
                            public void onCompleted() {
                                super.onCompleted();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                ToastUtils.showShortCenterToast(e.getMessage());
                            }

                            @Override
                            public void onNext(BaseModel<OcrIdCardReverseRespModel> model) {
                                super.onNext(model);
                                if (model.isSuccess() && model.getData() != null && model.getData().success) {
                                    // Back-side success carries no recognized field, so only the
                                    // image URL is passed, through the one-argument overload.
                                    mView.successOcr(fileUrl);
                                } else {
                                    ToastUtils.showShortCenterToast("填写身份证号与照片不符");
                                }
                            }
                        }));
    }
}
