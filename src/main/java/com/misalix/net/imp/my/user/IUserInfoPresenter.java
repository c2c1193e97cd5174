/*
 * Presenter request that loads the current user's profile.
 */
package com.misalix.net.imp.my.user;

public interface IUserInfoPresenter {
    void getUserInfo();
}
