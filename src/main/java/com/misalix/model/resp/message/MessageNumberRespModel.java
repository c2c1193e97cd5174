/*
 * Holds one int count of new messages, shared by two replies. The count reads 0 whenever it was
 * never set.
 */
package com.misalix.model.resp.message;

/**
 * Reply data of ApiService#getMessageNotification, #getMessageNum.
 */
public class MessageNumberRespModel {

    private int newMessageNum;

    public int getNewMessageNum() {
        return newMessageNum;
    }

    public static class LastNotificationBean {
    }
}
