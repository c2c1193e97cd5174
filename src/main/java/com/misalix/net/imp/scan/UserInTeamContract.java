package com.misalix.net.imp.scan;

import android.content.Context;

import com.misalix.model.BaseModel;
import com.misalix.model.resp.scan.UserInTeamRespModel;

/**
 * Pairs one request, taking a scanned code and a team code, with a view callback that receives the
 * user's typed team information, plus Context and fail hooks.
 */
public interface UserInTeamContract {
    interface UserInTeamPresenter {
        /**
         * 扫描队伍码时获取用户在队伍中的信息
         */
        void getUserInTeam(String code, String teamCode);
    }

    interface UserInTeamView {
        Context getContext();
        void fail(String msg);
        /**
         * 用户在队伍中的信息
         * @param resp
         */
        void onGetUserInTeam(BaseModel<UserInTeamRespModel> resp);
    }
}
