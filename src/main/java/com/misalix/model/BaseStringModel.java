package com.misalix.model;

/**
 * 描述: REST reply whose code comes as a string ("200" on success), with its message.
 */
public class BaseStringModel {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
