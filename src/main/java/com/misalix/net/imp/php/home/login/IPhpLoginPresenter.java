/*
 * Declares the single logout request a login presenter must offer.
 */
package com.misalix.net.imp.php.home.login;

public interface IPhpLoginPresenter {

    /**
     * php端登出
     */
    void phpLoginOut();
}
