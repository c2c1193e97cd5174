/*
 * Holds a single mobile code string with a getter and setter; it is null until set.
 */
package com.misalix.model.req;

public class BindCardCheckRespModel {

    /**
     * mobileCode : mobileCode...
     */

    private String mobileCode;

    public String getMobileCode() {
        return mobileCode;
    }

    public void setMobileCode(String mobileCode) {
        this.mobileCode = mobileCode;
    }
}
