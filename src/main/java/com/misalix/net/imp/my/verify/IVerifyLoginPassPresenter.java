package com.misalix.net.imp.my.verify;

import com.misalix.model.VerifyPasswordModel;

/**
 * describe：验证登录密码 逻辑层
 */

public interface IVerifyLoginPassPresenter {

    /**
     * 验证密码
     * @param password 密码
     */
    void verifyPassword(String password);

    /**
     * 验证密码
     * @param verifyPasswordModel 密码实体类
     */
    void verifyPassword(VerifyPasswordModel verifyPasswordModel);
}
