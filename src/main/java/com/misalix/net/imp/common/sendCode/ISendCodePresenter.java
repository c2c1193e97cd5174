package com.misalix.net.imp.common.sendCode;

import com.misalix.model.req.VerifyMobileReqModel;

/**
 * 统一发送验证码，验证码校验
 */
public interface ISendCodePresenter {
    //发送短信
    void sendMobileCode(int type, String mobile, String mobileToken);

    //验证码校验
    void verifyMobileCode(VerifyMobileReqModel verifyMobileReqModel);
}
