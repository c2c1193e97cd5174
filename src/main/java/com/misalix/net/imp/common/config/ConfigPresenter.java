/*
 * Presenter that fetches app configuration from the main API, caches the privacy policy and
 * registration agreement URLs in SpfNoClearUtils storage, and then reports to the view.
 */
package com.misalix.net.imp.common.config;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.ConfigModel;
import com.misalix.net.ApiFactory;
import com.misalix.utils.SpfNoClearUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ConfigPresenter extends AppPresenter<IConfigView> implements IConfigPresenter {

    private final IConfigView mView;

    public ConfigPresenter(IConfigView view){
        this.mView = view;
    }
    /**
     * type is not sent to the server; it is only echoed back in success, so a view with several
     * config callers can tell which one the reply belongs to.
     */
    @Override
    public void getConfigInfo(int type) {
        Subscription subscription = ApiFactory.INSTANCE.getApiService().getConfigInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<ConfigModel>>(mView.getContext(), "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.failConfig(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel<ConfigModel> model) {
                        super.onNext(model);
                        // The URLs are stored only when data is present, and before the view
                        // callback, so code reacting to success can already read them from
                        // storage.
                        if (model != null && model.getData() != null){
                            String privacyAgreementUrl = model.getData().getPrivacyAgreementUrl();
                            SpfNoClearUtils.putPrivacyPolicy(mView.getContext(),privacyAgreementUrl);
                            String registrationAgreementUrl = model.getData().getRegistrationAgreementUrl();
                            SpfNoClearUtils.putUserAgreement(mView.getContext(),registrationAgreementUrl);
                        }
                        // success is called for any reply code, including non-200 replies and null
                        // data, so the view must check the code itself.
                        mView.success(type,model.getCode(),model.getData());
                    }
                });
        addSubscription(subscription);
    }
}
