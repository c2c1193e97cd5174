/*
 * Holds one upgrade level option: the canUpgrade flag, its levelId and levelName, an upgradeDesc
 * text and an oldVersion flag. Every field has a setter, so an item can be built in code. The
 * boolean fields default to false and levelId to 0 when the reply omits them.
 */
package com.misalix.model.resp.upgrade;

/**
 * Reply data of ApiService#getLevelUpgradeList.
 */
public class UpgradeLevelRespModel {

    private boolean canUpgrade;
    private long levelId;
    private String levelName;
    private String upgradeDesc;
    private boolean oldVersion;

    public boolean isCanUpgrade() {
        return canUpgrade;
    }

    public void setCanUpgrade(boolean canUpgrade) {
        this.canUpgrade = canUpgrade;
    }

    public long getLevelId() {
        return levelId;
    }

    public void setLevelId(long levelId) {
        this.levelId = levelId;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getUpgradeDesc() {
        return upgradeDesc;
    }

    public void setUpgradeDesc(String upgradeDesc) {
        this.upgradeDesc = upgradeDesc;
    }

    public void setOldVersion(boolean oldVersion) {
        this.oldVersion = oldVersion;
    }
}
