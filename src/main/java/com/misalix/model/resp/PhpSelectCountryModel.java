package com.misalix.model.resp;

/**
 * One country of the PHP country list (code, Chinese name, short name).
 */
public class PhpSelectCountryModel {

    private String code;
    private String name_cn;
    private String name_short;

    public String getCode() {
        return code;
    }

    public String getName_cn() {
        return name_cn;
    }

    public String getName_short() {
        return name_short;
    }
}
