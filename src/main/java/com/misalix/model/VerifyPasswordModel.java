package com.misalix.model;

/**
 * 描述: body of the pay-password check.
 */
public class VerifyPasswordModel {

    private String password;

    public void setPassword(String password) {
        this.password = password;
    }
}
