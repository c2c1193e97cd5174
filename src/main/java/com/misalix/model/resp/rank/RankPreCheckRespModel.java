/*
 * Holds a pre-check result: a flag saying whether to show a warning, and the warning text, which
 * stays null when unset because its getter does not substitute an empty string.
 */
package com.misalix.model.resp.rank;

public class RankPreCheckRespModel {

    /**
     * needWarning : 是否需要弹出警告
     * warningMessage : 警告内容
     */

    private boolean needWarning;
    private String warningMessage;

    public boolean isNeedWarning() {
        return needWarning;
    }

    public void setNeedWarning(boolean needWarning) {
        this.needWarning = needWarning;
    }

    public String getWarningMessage() {
        return warningMessage;
    }

    public void setWarningMessage(String warningMessage) {
        this.warningMessage = warningMessage;
    }
}
