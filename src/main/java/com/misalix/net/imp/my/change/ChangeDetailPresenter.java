/*
 * Loads change-mobile details for the view. It wraps the mobile number and captcha in a
 * PreCheckReqModel, sends them through the temporary Retrofit client, and reports back on the main
 * thread. A successful reply that carries data goes to successDetail. Server refusals and
 * transport errors both end in fail.
 */
package com.misalix.net.imp.my.change;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.req.PreCheckReqModel;
import com.misalix.model.resp.ChangeMobileDetailModel;
import com.misalix.net.api.ApiService;
import com.misalix.utils.PhpNetUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangeDetailPresenter extends AppPresenter<ChangeDetailContract.IView> implements ChangeDetailContract.IPresenter {
    /**
     * Held for the subscriber callbacks, which read its context and report results to it.
     */
    private ChangeDetailContract.IView mView;

    public ChangeDetailPresenter(ChangeDetailContract.IView mView) {
        this.mView = mView;
    }

    @Override
    public void changeMobileDetail(String mobile, String captcha) {

        PreCheckReqModel model = new PreCheckReqModel(mobile, captcha);

        // The call runs on the IO scheduler and is delivered on the Android main thread, and
        // addSubscription hands the subscription to AppPresenter.
        addSubscription(PhpNetUtils.getTempRetrofit()
                .create(ApiService.class)
                .changeMobileDetail(model)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<ChangeMobileDetailModel>>(mView.getContext(), "") {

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
                    public void onNext(BaseModel<ChangeMobileDetailModel> model) {
                        super.onNext(model);

                        // Both the success flag and a non-null payload are required before
                        // successDetail is called.
                        if (model.isSuccess() && model.getData() != null) {
                            mView.successDetail(model.getData());
                        } else {
                            mView.fail(model.getMessage());
                        }
                    }
                })
        );
    }
}
