/*
 * Loads three pieces of team information for the view, each as an independent request. The summary
 * and the level list come from the main API service. The team achievement record comes from a PHP
 * endpoint whose payload arrives as an encrypted string. Every request runs on the IO scheduler,
 * reports on the main thread and is registered through addSubscription. Each request has its own
 * success and failure callback, so the three can be started in any order and finish independently.
 */
package com.misalix.net.imp.team.info;

import com.google.gson.Gson;
import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.BasePhpModel;
import com.misalix.model.php.PhpMyTeamInfoRespModel;
import com.misalix.model.req.BlankReqModel;
import com.misalix.model.resp.team.TeamLevelRespModel;
import com.misalix.model.resp.team.TeamSummaryRespModel;
import com.misalix.net.ApiFactory;
import com.misalix.net.api.ApiService;
import com.misalix.utils.AESUtils;
import com.misalix.utils.PhpNetUtils;
import com.misalix.utils.SpfUtils;
import com.misalix.utils.StringUtils;

import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TeamInfoPresenter extends AppPresenter<TeamInfoContract.IView> implements TeamInfoContract.IPresenter {

    private TeamInfoContract.IView mView;

    public TeamInfoPresenter(TeamInfoContract.IView view) {
        this.mView = view;
    }

    @Override
    public void getTeamSummary() {
        addSubscription(ApiFactory.INSTANCE.getApiService().getTeamSummary()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<TeamSummaryRespModel>>(mView.getContext(), "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.failSum(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel<TeamSummaryRespModel> model) {
                        super.onNext(model);
                        // Only code 200 reaches successSum. Any other code is dropped, and neither
                        // successSum nor failSum is called.
                        if (model.getCode() == 200) {
                            mView.successSum(model.getCode(), model.getData());
                        }
                    }
                }));
    }

    @Override
    public void getMyTeamLevel() {
        // The level request sends an empty BlankReqModel as its body, while the summary request
        // takes no argument.
        addSubscription(ApiFactory.INSTANCE.getApiService().getMyTeamLevel(new BlankReqModel())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<List<TeamLevelRespModel>>>(mView.getContext(), "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.failLevel(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel<List<TeamLevelRespModel>> model) {
                        super.onNext(model);
                        // Unlike the summary, the code is not checked here. The view gets the code
                        // and data as received.
                        mView.successLevel(model.getCode(), model.getData());
                    }
                }));
    }

    @Override
    public void phpMyTeamInfo() {
        // Double-brace initialisation builds an anonymous HashMap subclass. Its single entry is
        // the user id stored in preferences, read through the view's context.
        HashMap<String,String> param=new HashMap<String,String>(){{
            put("mId", SpfUtils.getUserId(mView.getContext()));
        }};
        // A new ApiService is created from the PHP Retrofit instance on every call. getRequestMap
        // builds the request from the method name and the parameter map.
        addSubscription(PhpNetUtils.getRetrofit().create(ApiService.class)
                .phpCommonApi(PhpNetUtils.getRequestMap("qy.Upper.Team.Achievement",param))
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
                        mView.failPhpInfo(e.toString());
                    }

                    @Override
                    public void onNext(BasePhpModel<String> model) {
                        super.onNext(model);
                        // The info field is decrypted before parsing. A blank result counts as
                        // failure and passes on the response's error message.
                        String data= AESUtils.decrypt(model.getInfo());
                        if (!StringUtils.isBlank(data)){
                            PhpMyTeamInfoRespModel mode = new Gson().fromJson(data, PhpMyTeamInfoRespModel.class);
                            // The response's status string is passed as the code, and only the
                            // inner info bean of the parsed model reaches the view.
                            mView.successPhpInfo(model.getStatus(), mode.getInfo());
                        }else {
                            mView.failPhpInfo(model.getErrorMessage());
                        }
                    }
                }));
    }

}
