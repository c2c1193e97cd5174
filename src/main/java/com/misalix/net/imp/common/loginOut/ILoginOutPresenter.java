/*
 * Presenter contract for logging the current user out.
 */
package com.misalix.net.imp.common.loginOut;

public interface ILoginOutPresenter {
    void userLoginOut();
}
