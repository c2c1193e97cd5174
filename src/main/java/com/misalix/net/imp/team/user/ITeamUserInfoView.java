/*
 * Callbacks a team user info screen supplies: success with a response code and data, a failure
 * message, and its Context.
 */
package com.misalix.net.imp.team.user;

import android.content.Context;

import com.misalix.model.resp.team.TeamUserInfoRespModel;

public interface ITeamUserInfoView {
    void success(int code, TeamUserInfoRespModel data);

    void fail(String errorMsg);

    Context getContext();
}
