/*
 * Declares the single call that submits a third-party account binding request.
 */
package com.misalix.net.imp.login.bind;

import com.misalix.model.req.ThirdBindReqModel;

public interface IThirdBindPresenter {
    void thirdBind(ThirdBindReqModel thirdBindReqModel);
}
