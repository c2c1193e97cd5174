/*
 * One invitation level: an int id and its display name, both settable, held as one entry of the
 * invitation list reply.
 */
package com.misalix.model.resp;

/**
 * Reply data of ApiService#getInvitationList.
 */
public class InviteLevelRespModel {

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
