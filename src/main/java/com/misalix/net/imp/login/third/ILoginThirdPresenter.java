/*
 * Declares the single call that logs in with a third-party account model.
 */
package com.misalix.net.imp.login.third;

import com.misalix.model.LoginThirdModel;

public interface ILoginThirdPresenter {
    void loginThird(LoginThirdModel loginThirdModel);
}
