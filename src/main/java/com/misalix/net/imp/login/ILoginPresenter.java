/*
 * Declares the single login entry point, taking a prepared LoginInReqModel request.
 */
package com.misalix.net.imp.login;

import com.misalix.model.req.LoginInReqModel;

public interface ILoginPresenter {

    void loginIn(LoginInReqModel inReqModel);
}
