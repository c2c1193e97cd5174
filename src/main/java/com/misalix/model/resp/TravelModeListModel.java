/*
 * Holds one travel mode as a public int id and a name, built either empty or from both values.
 */
package com.misalix.model.resp;

/**
 * Reply data of ApiService#travelModeList.
 */
public class TravelModeListModel {

    public int id;
    public String name;

    /**
     * Leaves id at 0 and name null.
     */
    public TravelModeListModel() {
    }

    public TravelModeListModel(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
