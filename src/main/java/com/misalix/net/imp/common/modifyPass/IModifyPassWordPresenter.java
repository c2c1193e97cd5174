/*
 * Presenter contract for changing the password, either from a request model or from three plain
 * password strings.
 */
package com.misalix.net.imp.common.modifyPass;

import com.misalix.model.ModifyPassWordModel;

public interface IModifyPassWordPresenter {
    void modifyPassword(ModifyPassWordModel model);

    void phpModifyPassword(String oldPassWord, String newPassWord,String confirmNewPassword);
}
