/*
 * Holds the single colorUrl string returned by the generate call; it is read-only.
 */
package com.misalix.model.resp;

/**
 * Reply data of ApiService#generateColorUrl.
 */
public class GenerateColorUrlRespModel {

    private String colorUrl;

    public String getColorUrl() {
        return colorUrl;
    }
}
