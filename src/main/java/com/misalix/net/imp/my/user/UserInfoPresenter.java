/*
 * Fetches the current user's profile from the ApiFactory service, caches selected fields in
 * SpfUtils storage, and then hands the profile to the view. The request runs on the IO scheduler
 * and is observed on the main thread, and addSubscription registers it with AppPresenter.
 * Transport errors reach failUser as the throwable's text.
 */
package com.misalix.net.imp.my.user;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.NewUserInfoModel;
import com.misalix.net.ApiFactory;
import com.misalix.utils.SpfUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserInfoPresenter extends AppPresenter<IUserInfoView> implements IUserInfoPresenter {
    private IUserInfoView mView;

    public UserInfoPresenter(IUserInfoView mView) {
        this.mView = mView;
    }

    @Override
    public void getUserInfo() {
        addSubscription(ApiFactory.INSTANCE.getApiService()
                .getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<NewUserInfoModel>>(mView.getContext(), "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.failUser(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel<NewUserInfoModel> model) {
                        super.onNext(model);

                        // Only code 200 is handled. For any other code, neither success nor
                        // failUser is called.
                        if (model.getCode() == 200) {
                            // 保存数据到sp中
                            if (model.getData() != null) {
                                // whId and levelId are converted with String.valueOf before
                                // storage. The other fields are stored as the model returns them.
                                SpfUtils.putWhId(mView.getContext(), String.valueOf(model.getData().getWhId()));
                                SpfUtils.putSpecialOfferShow(mView.getContext(), model.getData().getSpecial_offer_show());
                                SpfUtils.putRealName(mView.getContext(), model.getData().getRealName());
                                SpfUtils.putDealerName(mView.getContext(), model.getData().getDealer_name());
                                SpfUtils.putUserCode(mView.getContext(), model.getData().getSpreadCode());
                                SpfUtils.putLevelId(mView.getContext(), String.valueOf(model.getData().getLevelId()));
                                SpfUtils.putApplyLevelId(mView.getContext(), model.getData().getApplyLevelId());
                            }
                            // This runs even when data is null; in that case nothing is cached and
                            // the view receives null.
                            mView.success(model.getCode(), model.getData());
                        }
                    }
                })
        );
    }
}
