/*
 * Fetches one page of team members from a PHP endpoint and turns the loosely typed JSON result
 * into a TeamListRespModel for the view. getTeamList only delegates to getPhpTeamList. That method
 * builds the request parameters from the request model and the stored user id, runs the call on
 * the IO scheduler and handles the result on the main thread. Success needs both status 200 and
 * one specific code; any other response goes to failTeam.
 */
package com.misalix.net.imp.team.list;

import com.google.gson.internal.LinkedTreeMap;
import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BasePhpModel;
import com.misalix.model.req.TeamMemberReqModel;
import com.misalix.model.resp.team.TeamListRespModel;
import com.misalix.net.api.ApiService;
import com.misalix.utils.PhpNetUtils;
import com.misalix.utils.SpfUtils;
import com.misalix.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TeamListPresenter extends AppPresenter<TeamListContract.IView> implements TeamListContract.IPresenter {

    private TeamListContract.IView mView;

    public TeamListPresenter(TeamListContract.IView view) {
        this.mView = view;
    }

    @Override
    public void getTeamList(TeamMemberReqModel model) {
        // Both interface methods therefore send the same PHP request.
        getPhpTeamList(model);
    }

    @Override
    public void getPhpTeamList(TeamMemberReqModel model) {
        HashMap<String,String> param=new HashMap<String,String>(){{
            // Only a type of 1 is sent as "1". Every other value, such as 0 or 3, is sent as "2".
            put("type",model.getType()==1?"1":"2");
            put("page",String.valueOf(model.getPageNo()));
            put("pageSize",String.valueOf(model.getPageSize()));
            // keyWord is left out of the map when StringUtils.isBlank reports the keyword blank,
            // rather than being sent empty.
            if (!StringUtils.isBlank(model.getKeywords())){
                put("keyWord",model.getKeywords());
            }
            put("mId", SpfUtils.getUserId(mView.getContext()));
        }};
        addSubscription(PhpNetUtils.getRetrofit().create(ApiService.class)
                .phpObjectApi(PhpNetUtils.getRequestMap("qy.Team.Achievement.List", param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BasePhpModel<Object>>(mView.getContext(), "") {
                               @Override
                               public void onCompleted() {
                                   super.onCompleted();
                               }

                               @Override
                               public void onError(Throwable e) {
                                   super.onError(e);
                                   mView.failTeam(e.toString());
                               }

                               @Override
                               public void onNext(BasePhpModel<Object> model) {
                                   super.onNext(model);
                                   // Three checks must all pass: status "200", the code
                                   // "qysmssuc0023", and a result whose string form is not blank.
                                   if (model.getStatus().equals("200") && model.getCode().equals("qysmssuc0023")
                                           && !StringUtils.isBlank(model.getResult().toString())){
                                       TeamListRespModel respModel = new TeamListRespModel();
                                       // Gson reads an untyped Object field into LinkedTreeMap for
                                       // objects and lists for arrays. The result is therefore
                                       // read as a map keyed by JSON field names, with info as a
                                       // list of maps.
                                       LinkedTreeMap<String,Object> data = (LinkedTreeMap<String, Object>) model.getResult();
                                       List<TeamListRespModel.ListBean>list = new ArrayList<>();
                                       // A missing or null info entry leaves the list empty, and
                                       // the view still receives success with code 200.
                                       if (data != null && data.get("info") != null) {
                                           for (LinkedTreeMap<String, Object> map : (List<LinkedTreeMap<String, Object>>)data.get("info")) {
                                               TeamListRespModel.ListBean bean = new TeamListRespModel.ListBean();
                                               // Each entry copies the server's field names onto
                                               // the bean through toString. The four numeric fields
                                               // go through Integer.parseInt, so they must arrive
                                               // as integer text such as "12".
                                               bean.setId(Integer.parseInt(map.get("m_id").toString()));
                                               bean.setProfileImage(map.get("defaultPicture").toString());
                                               bean.setLevelName(map.get("ml_name").toString());
                                               bean.setName(map.get("m_real_name").toString());
                                               bean.setMobile(map.get("m_mobile").toString());
                                               bean.setAuthorizationCode(map.get("spread_code").toString());
                                               bean.setDirectlyUnder(Integer.parseInt(map.get("num").toString()));
                                               bean.setMStatus(Integer.parseInt(map.get("m_status").toString()));
                                               list.add(bean);
                                           }
                                       }
                                       respModel.setList(list);
                                       // The success code is the literal 200, not a value read
                                       // from the response.
                                       mView.successTeam(200, respModel);
                                   }else {
                                       // A failure in any of the three checks is reported with the
                                       // response's error message.
                                       mView.failTeam(model.getErrorMessage());
                                   }
                               }
                           }
                ));
    }

}
