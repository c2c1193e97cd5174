/*
 * Holds a category id, name and picture URL. Accessor names differ from the fields: getCateId and
 * setId both use gcId, while the name and picture accessors map to gcName and gcPicUrl.
 */
package com.misalix.model.resp;

import java.io.Serializable;

public class CategoryRespModel implements Serializable {

    private Integer gcId;
    private String gcName;
    private String gcPicUrl;

    public Integer getCateId() {
        return gcId;
    }

    public void setId(Integer gcId) {
        this.gcId = gcId;
    }

    public String getName() {
        return gcName;
    }

    public void setName(String gcName) {
        this.gcName = gcName;
    }

    public String getPicUrl() {
        return gcPicUrl;
    }

    public void setPicUrl(String gcPicUrl) {
        this.gcPicUrl = gcPicUrl;
    }
}
