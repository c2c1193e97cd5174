/*
 * Holds one pay method as a code, a name and a description plus an active flag, each readable and
 * writable through a getter and setter pair.
 */
package com.misalix.model.resp;

/**
 * A pay method offered to the user (methodCode, display name, description, selection).
 */
public class PayMethodRespModel {

    private String methodCode;
    private String methodName;
    private String desc;
    /**
     * Defaults to false until setActive(true) is called.
     */
    private boolean active;

    public String getMethodCode() {
        return methodCode;
    }

    public void setMethodCode(String methodCode) {
        this.methodCode = methodCode;
    }

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean getActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
