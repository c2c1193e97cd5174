/*
 * Holds the result of a third-party login: a token, ids, member and level application flags, a
 * real name, a member status and binding data.
 */
package com.misalix.model.resp;

public class LoginThirdRespModel {

    private String token;
    /**
     * Ids and flags are primitives, so a missing value reads as 0 or false; CheckRegisterModel
     * holds similar values as boxed Booleans and String ids instead.
     */
    private long id;
    private long mlId;
    private boolean memberType;
    private boolean applyLevelStatus;
    private long applyLevelId;
    private String realName;
    private String mStatus;
    private boolean needBind;
    /**
     * String getters return null as stored, unlike CheckRegisterModel, whose getToken turns null
     * into an empty string.
     */
    private String bindId;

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
     * Named getMStatus and setMStatus with a capital M, unlike getmStatus in CheckRegisterModel.
     */
    public String getMStatus() {
        return mStatus;
    }

    public void setMStatus(String mStatus) {
        this.mStatus = mStatus;
    }

    public boolean isNeedBind() {
        return needBind;
    }

    public void setNeedBind(boolean needBind) {
        this.needBind = needBind;
    }

    public String getBindId() {
        return bindId;
    }

    public void setBindId(String bindId) {
        this.bindId = bindId;
    }
}
