/*
 * Fetches the user's team information for a scanned team code. Both codes are packed into a
 * UserInTeamReqModel and sent through the shared API service on an IO thread. On the Android main
 * thread, a success passes the whole BaseModel to onGetUserInTeam and an error passes its toString
 * text to fail.
 */
package com.misalix.net.imp.scan;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.req.scan.UserInTeamReqModel;
import com.misalix.model.resp.scan.UserInTeamRespModel;
import com.misalix.net.ApiFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserInTeamPresenterImpl extends AppPresenter<UserInTeamContract.UserInTeamView>
    implements UserInTeamContract.UserInTeamPresenter {
    /**
     * Source of the Context for each subscriber and target of the result, so it must be set before
     * getUserInTeam runs.
     */
    private UserInTeamContract.UserInTeamView mView;

    public UserInTeamPresenterImpl(UserInTeamContract.UserInTeamView view){
        this.mView = view;
    }

    @Override
    public void getUserInTeam(String code, String teamCode) {
        // Argument order matters: code comes first and teamCode second in the request model's
        // constructor.
        addSubscription(ApiFactory.INSTANCE.getApiService().getUserInTeam(new UserInTeamReqModel(code,teamCode))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<UserInTeamRespModel>>(mView.getContext(),"") {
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
                    public void onNext(BaseModel<UserInTeamRespModel> model) {
                        super.onNext(model);
                        mView.onGetUserInTeam(model);
                    }
                })
        );
    }
}
