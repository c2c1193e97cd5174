/*
 * Pairs a team member list screen with a presenter that fetches one page of members. The screen
 * receives either the parsed list with a code or an error message.
 */
package com.misalix.net.imp.team.list;

import android.content.Context;

import com.misalix.model.req.TeamMemberReqModel;
import com.misalix.model.resp.team.TeamListRespModel;

public interface TeamListContract {

    interface IView {

        Context getContext();

        void successTeam(int code, TeamListRespModel data);

        void failTeam(String errorMsg);

    }

    interface IPresenter {

        void getTeamList(TeamMemberReqModel model);

        void getPhpTeamList(TeamMemberReqModel model);

    }

}
