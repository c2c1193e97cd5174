/*
 * Presenter side of the certificate screen: one request for the list.
 */
package com.misalix.net.imp.common.certificate;

public interface ICertificatePresenter {
    void getCertificateList();
}
