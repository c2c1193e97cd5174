/*
 * Holds a boolean status, which reads false when unset, and a str_msg text. Its accessors only
 * read and assign these two fields.
 */
package com.misalix.model.php;

public class PhpPerfectUserInfoRespModel {

    private boolean status;
    private String str_msg;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getStr_msg() {
        return str_msg;
    }

    public void setStr_msg(String str_msg) {
        this.str_msg = str_msg;
    }
}
