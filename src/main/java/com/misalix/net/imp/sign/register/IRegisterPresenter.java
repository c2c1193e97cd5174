/*
 * Declares registration against the main API with a request model, and against the PHP gateway
 * with raw fields.
 */
package com.misalix.net.imp.sign.register;

import com.misalix.model.req.SignInReqModel;

public interface IRegisterPresenter {
    void signIn(SignInReqModel model);

    void phpSignIn(String invitationLevelId, String inviterId, String smsCode, String mPassword, String userName);
}
