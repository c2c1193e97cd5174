/*
 * One pay method whose public fields are read and written directly, without accessors.
 */
package com.misalix.model.resp;

/**
 * Reply data of ApiService#getPayMethodList.
 */
public class NewPayMethodRespModel {

    public String desc;
    public String pcAbbreviation;
    public String pcCustomName;
    public boolean active;
}
