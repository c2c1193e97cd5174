/*
 * Describes one cancellation application: its id, the receive method as both a number and a name,
 * the account fields, and a list of audit steps. String getters at both levels return an empty
 * string in place of null. The numeric fields default to 0, and the audit list is handed back as
 * stored, null included.
 */
package com.misalix.model.php;

import java.util.List;

public class PhpCancelDetailModel {
    /**
     * A long rather than an int, so ids beyond 2147483647 fit; copying one into an int would
     * truncate it.
     */
    private long applyId;
    /**
     * receiveMethod and receiveMethodName are set independently; nothing here derives the name
     * from the number.
     */
    private int receiveMethod;
    private String receiveMethodName;
    private String accountName;
    private String accountNumber;
    private String accountBank;
    private List<AuditListBean> auditList;

    public long getApplyId() {
        return applyId;
    }

    public void setApplyId(long applyId) {
        this.applyId = applyId;
    }

    public int getReceiveMethod() {
        return receiveMethod;
    }

    public void setReceiveMethod(int receiveMethod) {
        this.receiveMethod = receiveMethod;
    }

    public String getReceiveMethodName() {
        return receiveMethodName == null ? "" : receiveMethodName;
    }

    public void setReceiveMethodName(String receiveMethodName) {
        this.receiveMethodName = receiveMethodName;
    }

    public String getAccountName() {
        return accountName == null ? "" : accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountNumber() {
        return accountNumber == null ? "" : accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getAccountBank() {
        return accountBank == null ? "" : accountBank;
    }

    public void setAccountBank(String accountBank) {
        this.accountBank = accountBank;
    }

    /**
     * May return null when no list was set, unlike the String getters, so iterate only after a
     * null check.
     */
    public List<AuditListBean> getAuditList() {
        return auditList;
    }

    public void setAuditList(List<AuditListBean> auditList) {
        this.auditList = auditList;
    }


    public static class AuditListBean {
        private String name;
        /**
         * A numeric status whose text lives in auditStatusName; an unset status reads as 0,
         * indistinguishable from an explicit 0.
         */
        private int auditStatus;
        private String auditStatusName;
        private String auditTime;

        public String getName() {
            return name == null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getAuditStatus() {
            return auditStatus;
        }

        public void setAuditStatus(int auditStatus) {
            this.auditStatus = auditStatus;
        }

        public String getAuditStatusName() {
            return auditStatusName == null ? "" : auditStatusName;
        }

        public void setAuditStatusName(String auditStatusName) {
            this.auditStatusName = auditStatusName;
        }

        public String getAuditTime() {
            return auditTime == null ? "" : auditTime;
        }

        public void setAuditTime(String auditTime) {
            this.auditTime = auditTime;
        }
    }
}
