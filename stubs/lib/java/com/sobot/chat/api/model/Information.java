/*
 * Replacement for the unserved library com.sobot.chat (Sobot customer-service SDK): who opens the
 * chat and how the chat screen behaves, handed to ZCSobotApi.openZCChat.
 */
package com.sobot.chat.api.model;

import java.io.Serializable;

public class Information implements Serializable {

    private static final long serialVersionUID = 1L;

    private String app_key;
    /** The user's number with the service; the chat kept on this device is filed under it. */
    private String partnerid;
    private String user_nick;
    private String user_name;
    private String user_tels;
    private String face;
    /** Hide the "leave a message" menu. */
    private boolean hideMenuLeave;
    /** Hide the "rate the service" menu. */
    private boolean hideMenuSatisfaction;
    /** Ask before leaving the chat with the back button. */
    private boolean showLeftBackPop;

    public String getApp_key() {
        return app_key;
    }

    public void setApp_key(String app_key) {
        this.app_key = app_key;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getUser_nick() {
        return user_nick;
    }

    public void setUser_nick(String user_nick) {
        this.user_nick = user_nick;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_tels() {
        return user_tels;
    }

    public void setUser_tels(String user_tels) {
        this.user_tels = user_tels;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public boolean isHideMenuLeave() {
        return hideMenuLeave;
    }

    public void setHideMenuLeave(boolean hideMenuLeave) {
        this.hideMenuLeave = hideMenuLeave;
    }

    public boolean isHideMenuSatisfaction() {
        return hideMenuSatisfaction;
    }

    public void setHideMenuSatisfaction(boolean hideMenuSatisfaction) {
        this.hideMenuSatisfaction = hideMenuSatisfaction;
    }

    public boolean isShowLeftBackPop() {
        return showLeftBackPop;
    }

    public void setShowLeftBackPop(boolean showLeftBackPop) {
        this.showLeftBackPop = showLeftBackPop;
    }
}
