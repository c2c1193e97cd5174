/*
 * Holds three flags, offlinePay, offlineAudit and walletAudit, read through is-getters; as
 * primitives they default to false and can never be null.
 */
package com.misalix.model.resp;

public class ConfirmRemindRespModel {

    private boolean offlinePay;
    private boolean offlineAudit;
    private boolean walletAudit;

    public boolean isOfflinePay() {
        return offlinePay;
    }

    public void setOfflinePay(boolean offlinePay) {
        this.offlinePay = offlinePay;
    }

    public boolean isOfflineAudit() {
        return offlineAudit;
    }

    public void setOfflineAudit(boolean offlineAudit) {
        this.offlineAudit = offlineAudit;
    }

    public boolean isWalletAudit() {
        return walletAudit;
    }

    public void setWalletAudit(boolean walletAudit) {
        this.walletAudit = walletAudit;
    }
}
