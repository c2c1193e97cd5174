/*
 * Gathers a receive method code with an account name, number, bank and an evidence string, in
 * public fields that callers may read or overwrite directly.
 */
package com.misalix.model.req;

public class CancelApplyReqModel {

    /**
     * receiveMethod : 0
     * accountNumber : accountNumber也同意
     * accountBank : accountBank也同意
     * evidence : file://..........也同意
     */

    public int receiveMethod;
    public String accountName;
    public String accountNumber;
    public String accountBank;
    public String evidence;

    /**
     * Takes receiveMethod first, then the four strings in field order; none is checked, so null is
     * stored as given.
     */
    public CancelApplyReqModel(int receiveMethod, String accountName, String accountNumber, String accountBank, String evidence) {
        this.receiveMethod = receiveMethod;
        this.accountName = accountName;
        this.accountNumber = accountNumber;
        this.accountBank = accountBank;
        this.evidence = evidence;
    }
}
