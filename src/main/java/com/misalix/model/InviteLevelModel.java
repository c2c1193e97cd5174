package com.misalix.model;

/**
 * 描述: an agent level that an invite code may register at.
 */
public class InviteLevelModel {

    private int id;
    private String levelName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }
}
