/*
 * Declares the single call that removes a third-party binding by its id.
 */
package com.misalix.net.imp.login.unbind;

public interface IThirdUnBindPresenter {

    void thirdUnBind(Integer id);
}
