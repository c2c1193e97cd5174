package com.misalix.model;

/**
 * 描述: one certificate type (value is the numeric id as text, desc its name).
 */
public class CertificateModel {

    private String value;
    private String desc;

    public String getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }
}
