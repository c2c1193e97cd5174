/*
 * Receives the certificate list through success, or an error text through fail.
 */
package com.misalix.net.imp.common.certificate;

import android.content.Context;

import com.misalix.model.CertificateModel;

import java.util.List;

public interface ICertificateView {

    Context getContext();
    void success(List<CertificateModel> data);
    void fail(String errorMsg);
}
