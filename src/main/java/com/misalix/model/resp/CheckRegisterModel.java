/*
 * Holds account check results: registration and level application flags, ids, a member status,
 * member type and a token.
 */
package com.misalix.model.resp;

/**
 * 检查账号
 */
public class CheckRegisterModel {

    private long applyLevelId;
    /**
     * applyLevelStatus and registered are boxed Booleans returned without a default, so a caller
     * unboxing a null into boolean gets a NullPointerException.
     */
    private Boolean applyLevelStatus;
    private Boolean registered;
    private String id;
    private String mlId;
    private String mstatus;
    private Boolean memberType;
    private String token;

    public long getApplyLevelId() {
        return applyLevelId;
    }

    public void setApplyLevelId(long applyLevelId) {
        this.applyLevelId = applyLevelId;
    }

    public Boolean getApplyLevelStatus() {
        return applyLevelStatus;
    }

    public void setApplyLevelStatus(Boolean applyLevelStatus) {
        this.applyLevelStatus = applyLevelStatus;
    }

    public Boolean getRegistered() {
        return registered;
    }

    public void setRegistered(Boolean registered) {
        this.registered = registered;
    }

    /**
     * getId, getmStatus and getToken turn null into an empty string, and getMemberType turns null
     * into false, while getMlId returns null as stored.
     */
    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMlId() {
        return mlId;
    }

    public void setMlId(String mlId) {
        this.mlId = mlId;
    }

    /**
     * The accessors are named getmStatus and setmStatus while the field is mstatus.
     */
    public String getmStatus() {
        return mstatus == null ? "" : mstatus;
    }

    public void setmStatus(String mstatus) {
        this.mstatus = mstatus;
    }

    public Boolean getMemberType() {
        return memberType == null ? false : memberType;
    }

    public void setMemberType(Boolean memberType) {
        this.memberType = memberType;
    }

    public String getToken() {
        return token == null ? "" : token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
