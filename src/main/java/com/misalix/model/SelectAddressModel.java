package com.misalix.model;

/**
 * 描述: one region of supp/listRegion. locationType: 2 province, 3 city, 4 county.
 */
public class SelectAddressModel {

    private long id;
    private String locationName;
    private int locationType;

    public long getId() {
        return id;
    }

    public String getLocationName() {
        return locationName;
    }

    public int getLocationType() {
        return locationType;
    }
}
