package com.misalix.model.php;

/**
 * 描述: body of the SMS code request: the phone number and the kind of code.
 */
public class PhpSendCodeModel {

    private String mobile;
    private int type;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setType(int type) {
        this.type = type;
    }
}
