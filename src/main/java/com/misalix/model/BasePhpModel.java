package com.misalix.model;

/**
 * 描述: reply of the form endpoint (Openapi/AppDisIndex/index).
 * status is "200" on success; code is the server's result key (e.g. "success", "verify_failed");
 * info is the AES-encrypted reply text (read it with AESUtils.decrypt), result a plain reply body of type T.
 */
public class BasePhpModel<T> {

    private String status;
    private String code;
    private String errorMessage;
    private String info;
    private T result;

    public String getStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getInfo() {
        return info;
    }

    public T getResult() {
        return result;
    }
}
