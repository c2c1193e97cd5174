/*
 * Holds one message entry made of three strings, a label, a last-message time and a value, each
 * exposed only through a getter.
 */
package com.misalix.model.resp.message;

/**
 * Reply data of ApiService#getMessageList.
 */
public class MessageRespModel {

    private String label;
    private String lastMessageTime;
    private String value;

    public String getLabel() {
        return label;
    }

    public String getLastMessageTime() {
        return lastMessageTime;
    }

    public String getValue() {
        return value;
    }
}
