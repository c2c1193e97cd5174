/*
 * Holds the bind-card body with both getters and setters, so one screen can fill it and the next
 * can read it back. All four fields are Strings, so the whole object can be serialized. With no
 * explicit serialVersionUID, the runtime derives one from the class's shape, so changing its
 * fields can stop an older serialized form from being read.
 */
package com.misalix.model.req;

import java.io.Serializable;

/**
 * 描述: body of refund/bindCardApply (绑卡申请). Handed to the next screen in a Bundle, hence Serializable.
 */
public class BindCardApplyRespModel implements Serializable {

    private String mobile;
    private String bankSupperNo;
    private String bankName;
    private String bankCardNo;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getBankSupperNo() {
        return bankSupperNo;
    }

    public void setBankSupperNo(String bankSupperNo) {
        this.bankSupperNo = bankSupperNo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }
}
