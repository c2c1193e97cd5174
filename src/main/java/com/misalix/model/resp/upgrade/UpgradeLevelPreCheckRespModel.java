/*
 * Holds the pre-check result: a skip flag, false when absent, and a remindMessage text, both
 * settable in code.
 */
package com.misalix.model.resp.upgrade;

/**
 * Reply data of ApiService#levelPreCheck.
 */
public class UpgradeLevelPreCheckRespModel {

    private boolean skip;
    private String remindMessage;

    public boolean isSkip() {
        return skip;
    }

    public void setSkip(boolean skip) {
        this.skip = skip;
    }

    public String getRemindMessage() {
        return remindMessage;
    }

    public void setRemindMessage(String remindMessage) {
        this.remindMessage = remindMessage;
    }
}
