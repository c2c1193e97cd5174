/*
 * Holds a parent user id and, optionally, an armorUserId string.
 */
package com.misalix.model.req;

public class BusinessDetailReqModel {
    private Long parentUserId;
    private String armorUserId;

    /**
     * This constructor leaves armorUserId null; use the two-argument one to set both.
     */
    public BusinessDetailReqModel(Long parentUserId) {
        this.parentUserId = parentUserId;
    }

    public BusinessDetailReqModel(Long parentUserId, String armorUserId) {
        this.parentUserId = parentUserId;
        this.armorUserId = armorUserId;
    }
}
