/*
 * Mutable holder for one withdrawal account choice: a method name, a description and a chosen
 * flag, each set through its own setter.
 */
package com.misalix.model.resp;

/**
 * One withdrawal account choice shown by SelectWithdrawalAccountDialog.
 */
public class WithdrawalAccountRespModel {

    private String methodName;
    private String desc;
    /**
     * Defaults to false. Nothing here clears the flag on other items, so keeping a single choice
     * per list is up to the caller.
     */
    private boolean choose;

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

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
