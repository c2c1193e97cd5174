/*
 * Presenter requests for changing the pay password, either by model or by code and passwords.
 */
package com.misalix.net.imp.my.modify;

import com.misalix.model.ModifyPayPassWordModel;

public interface IModifyPayPresenter {

    void modifyPayPassword(ModifyPayPassWordModel payPassWordModel);

    void phpModifyPayPassword(String code, String oldPwd, String newPwd);
}
