/*
 * Pairs a team information screen with a presenter that loads a team summary, a list of team
 * levels and a separate team record. Each load has its own success and failure callback.
 */
package com.misalix.net.imp.team.info;

import android.content.Context;

import com.misalix.model.php.PhpMyTeamInfoRespModel;
import com.misalix.model.resp.team.TeamLevelRespModel;
import com.misalix.model.resp.team.TeamSummaryRespModel;

import java.util.List;

public interface TeamInfoContract {

    interface IView {

        Context getContext();

        void successSum(int code, TeamSummaryRespModel data);

        void failSum(String errorMsg);

        void successLevel(int code, List<TeamLevelRespModel> data);

        void failLevel(String errorMsg);

        /**
         * Unlike the other two success callbacks, the code here is a String, taken from the
         * PHP-style response status.
         */
        void successPhpInfo(String code, PhpMyTeamInfoRespModel.InfoBean info);

        void failPhpInfo(String errorMsg);

    }

    interface IPresenter {

        void getTeamSummary();

        void getMyTeamLevel();

        void phpMyTeamInfo();

    }

}
