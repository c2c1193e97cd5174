/*
 * Holds one user's profile as a mutable bean. The constructor fills twenty of its twenty-five
 * fields and leaves id, userId, bindStatus, authorizationCode and weChatName to later setter
 * calls. Every String getter except getCombatTeam turns a null field into an empty string, so
 * callers can display or concatenate results without null checks. getCombatTeam substitutes a
 * fixed placeholder for both null and empty, and getSex returns its boxed value untouched.
 * Primitive fields have no guard and read as 0 or false until assigned.
 */
package com.misalix.model;

public class UserInfoModel {
    private int id;
    private int levelId;
    private String nickname;
    /**
     * Boxed so that an unknown value can be null; getSex passes it through, so unboxing it into an
     * int throws NullPointerException when it was never set.
     */
    private Integer sex;
    private String birthday;
    private String headImg;
    private String superiorsName;
    private String superiorsMobile;
    /**
     * Unlike sex, this and the other boolean flags are primitives, so a flag never set reads false
     * and cannot be told apart from an explicit false.
     */
    private boolean superiorsAlert;
    private String upperUser;
    private String upperSpreadCode;
    private String mobile;
    private String countryCode;
    private int memberType;
    /**
     * Held as a String while levelId is an int, so comparing the two needs a conversion; its
     * getter returns an empty string rather than null when it is unset.
     */
    private String applyLevelId;
    private boolean applyLevelStatus;
    private boolean walletConfig;
    private boolean walletHasPassword;
    private String levelName;
    /**
     * Separate from id; neither is set by the constructor, so both read 0 until setUserId or setId
     * runs.
     */
    private int userId;
    private boolean bindStatus;
    private String authorizationCode;
    private String weChatName;
    private String combatTeam;
    private String referrer;

    /**
     * Arguments follow field declaration order with the five unset fields skipped. Many
     * neighbouring parameters share the types String or boolean, so swapping two of them still
     * compiles, and every call site must match this order exactly.
     */
    public UserInfoModel(int levelId, String nickname, Integer sex, String birthday, String headImg, String superiorsName, String superiorsMobile, boolean superiorsAlert, String upperUser, String upperSpreadCode, String mobile, String countryCode, int memberType, String applyLevelId, boolean applyLevelStatus, boolean walletConfig, boolean walletHasPassword, String levelName, String combatTeam, String referrer) {
        this.levelId = levelId;
        this.nickname = nickname;
        this.sex = sex;
        this.birthday = birthday;
        this.headImg = headImg;
        this.superiorsName = superiorsName;
        this.superiorsMobile = superiorsMobile;
        this.superiorsAlert = superiorsAlert;
        this.upperUser = upperUser;
        this.upperSpreadCode = upperSpreadCode;
        this.mobile = mobile;
        this.countryCode = countryCode;
        this.memberType = memberType;
        this.applyLevelId = applyLevelId;
        this.applyLevelStatus = applyLevelStatus;
        this.walletConfig = walletConfig;
        this.walletHasPassword = walletHasPassword;
        this.levelName = levelName;
        this.combatTeam = combatTeam;
        this.referrer = referrer;
    }

    public String getAuthorizationCode() {
        // An empty result cannot tell an unset code from one explicitly set to an empty string,
        // and there is no accessor that exposes the raw null.
        return authorizationCode == null ? "" : authorizationCode;
    }

    public void setAuthorizationCode(String authorizationCode) {
        this.authorizationCode = authorizationCode;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getWeChatName() {
        return weChatName == null ? "" : weChatName;
    }

    public String getReferrer() {
        return referrer == null ? "" : referrer;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public void setWeChatName(String weChatName) {
        this.weChatName = weChatName;
    }

    public boolean isBindStatus() {
        return bindStatus;
    }

    public void setBindStatus(boolean bindStatus) {
        this.bindStatus = bindStatus;
    }

    public String getCombatTeam() {
        // Both null and a zero-length string map to the placeholder "待更新", so setCombatTeam("")
        // followed by getCombatTeam() yields the placeholder, while a value such as "A" comes back
        // unchanged; a string of spaces is not treated as empty.
        return combatTeam == null || combatTeam.length() == 0 ? "待更新" : combatTeam;
    }

    public void setCombatTeam(String combatTeam) {
        this.combatTeam = combatTeam;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLevelId() {
        return levelId;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    public String getNickname() {
        return nickname == null ? "" : nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday == null ? "" : birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getHeadImg() {
        return headImg == null ? "" : headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getSuperiorsName() {
        return superiorsName == null ? "" : superiorsName;
    }

    public void setSuperiorsName(String superiorsName) {
        this.superiorsName = superiorsName;
    }

    public String getSuperiorsMobile() {
        return superiorsMobile == null ? "" : superiorsMobile;
    }

    public void setSuperiorsMobile(String superiorsMobile) {
        this.superiorsMobile = superiorsMobile;
    }

    public boolean isSuperiorsAlert() {
        return superiorsAlert;
    }

    public void setSuperiorsAlert(boolean superiorsAlert) {
        this.superiorsAlert = superiorsAlert;
    }

    public String getUpperUser() {
        return upperUser == null ? "" : upperUser;
    }

    public void setUpperUser(String upperUser) {
        this.upperUser = upperUser;
    }

    public String getUpperSpreadCode() {
        return upperSpreadCode == null ? "" : upperSpreadCode;
    }

    public void setUpperSpreadCode(String upperSpreadCode) {
        this.upperSpreadCode = upperSpreadCode;
    }

    public String getMobile() {
        return mobile == null ? "" : mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCountryCode() {
        return countryCode == null ? "" : countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public String getApplyLevelId() {
        return applyLevelId == null ? "" : applyLevelId;
    }

    public void setApplyLevelId(String applyLevelId) {
        this.applyLevelId = applyLevelId;
    }

    public boolean isApplyLevelStatus() {
        return applyLevelStatus;
    }

    public void setApplyLevelStatus(boolean applyLevelStatus) {
        this.applyLevelStatus = applyLevelStatus;
    }

    public boolean isWalletConfig() {
        return walletConfig;
    }

    public void setWalletConfig(boolean walletConfig) {
        this.walletConfig = walletConfig;
    }

    public boolean isWalletHasPassword() {
        return walletHasPassword;
    }

    public void setWalletHasPassword(boolean walletHasPassword) {
        this.walletHasPassword = walletHasPassword;
    }

    public String getLevelName() {
        return levelName == null ? "" : levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }
}
