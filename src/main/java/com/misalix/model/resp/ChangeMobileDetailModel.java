/*
 * Holds a status code, old and new mobile numbers, an id attachment and a canApply flag as public
 * fields.
 */
package com.misalix.model.resp;

public class ChangeMobileDetailModel {

    public int status;
    public String oldMobile;
    public String newMobile;
    public String idAttachment;
    public boolean canApply;

}
