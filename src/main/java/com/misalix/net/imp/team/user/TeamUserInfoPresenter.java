/*
 * Fetches one team user's info by id and reports it to the view. The call runs on the IO
 * scheduler, results arrive on the main thread, and the subscription is handed to the base
 * presenter's addSubscription. Unlike the report presenters, success passes the envelope code
 * along with the data, so the view judges the outcome itself.
 */
package com.misalix.net.imp.team.user;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.resp.team.TeamUserInfoRespModel;
import com.misalix.net.ApiFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TeamUserInfoPresenter extends AppPresenter<ITeamUserInfoView> implements ITeamUserInfoPresenter {
    private ITeamUserInfoView mView;

    public TeamUserInfoPresenter(ITeamUserInfoView iTeamUserInfoView) {
        this.mView = iTeamUserInfoView;
    }

    @Override
    public void getTeamUserInfo(int userId) {
        // The integer id goes straight into the service call without a request model around it.
        addSubscription(ApiFactory.INSTANCE.getApiService().getTeamUserInfo(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<TeamUserInfoRespModel>>(mView.getContext(), "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Transport or parsing errors arrive here as text, separate from whatever
                        // code a delivered reply carries.
                        mView.fail(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel<TeamUserInfoRespModel> model) {
                        super.onNext(model);
                        // Every reply that arrives reaches success with its code, whatever its
                        // value.
                        mView.success(model.getCode(), model.getData());
                    }
                }));
    }
}
