/*
 * Declares one action, loading a team user's info by integer id.
 */
package com.misalix.net.imp.team.user;

public interface ITeamUserInfoPresenter {
    void getTeamUserInfo(int userId);
}
