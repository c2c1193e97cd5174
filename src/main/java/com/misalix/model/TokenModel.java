/*
 * Holds a token together with an account id, a level id, application flags, a status and a real
 * name. Primitive fields read 0 or false when missing, while token, mStatus and realName may be
 * null.
 */
package com.misalix.model;

/**
 * 描述: 返回token
 */
public class TokenModel {

    /*****
     * token : <token>
     * id : 96
     * mlId : 6
     * memberType : false
     * applyLevelStatus : false
     * applyLevelId : 0
     * realName : null
     */
    private String token;
    private long id;
    /**
     * A String here, while NewUserInfoModel keeps its mStatus as an Integer.
     */
    private String mStatus;
    private long mlId;
    private boolean memberType;
    private boolean applyLevelStatus;
    /**
     * A long, so an id that never arrived reads as 0.
     */
    private long applyLevelId;
    private String realName;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getMlId() {
        return mlId;
    }

    public void setMlId(long mlId) {
        this.mlId = mlId;
    }

    public boolean isMemberType() {
        return memberType;
    }

    public void setMemberType(boolean memberType) {
        this.memberType = memberType;
    }

    public boolean isApplyLevelStatus() {
        return applyLevelStatus;
    }

    public void setApplyLevelStatus(boolean applyLevelStatus) {
        this.applyLevelStatus = applyLevelStatus;
    }

    public long getApplyLevelId() {
        return applyLevelId;
    }

    public void setApplyLevelId(long applyLevelId) {
        this.applyLevelId = applyLevelId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    /**
     * The accessors use a capital M, as in getMStatus, while the field is mStatus.
     */
    public String getMStatus() {
        return mStatus;
    }

    public void setMStatus(String mStatus) {
        this.mStatus = mStatus;
    }
}
