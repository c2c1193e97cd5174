/*
 * Holds a user's profile: identity and contact details, level and membership data, superior and
 * referrer contacts, and wallet and binding flags. Some string getters return "" when the field is
 * null: nickname, mobile, head image, authorization code, upper user, referrer, level name and
 * WeChat name. The others pass null through: country code, birthday, superiors' name and mobile,
 * upper spread code and combat team. The int and boolean fields read as 0 or false when unset.
 */
package com.misalix.model.resp.team;

/**
 * 个人信息 model
 */
public class TeamUserInfoRespModel {

    private String authorizationCode;// 授权码
    private String nickname;// 昵称
    private String countryCode;// 国家码
    private String mobile;// 手机号
    /**
     * A primitive int, so an absent level reads as 0.
     */
    private int levelId;// 等级标识
    private String birthday;// 出生日期
    private int sex;// 性别
    private String headImg;// 头像
    private String superiorsName;// 上级联系人
    private String superiorsMobile;// 上级手机号
    /**
     * Reads as false when the value is absent, the same as an explicit false.
     */
    private boolean superiorsAlert;// 是否弹框
    private String upperUser;// 上级会员
    private String referrer;// 邀请人
    private String upperSpreadCode;// 上级推广码
    private int memberType;//会员类型
    /**
     * Typed as Object, so callers must check its runtime type before treating it as a number or a
     * string.
     */
    private Object applyLevelId;//升级申请等级 id
    private boolean applyLevelStatus;//升级申请等级状态
    private boolean walletConfig;//钱包设置状态
    private boolean walletHasPassword;//钱包是否已设置密码
    private String levelName;//等级名称
    private boolean bindStatus;//绑定状态
    private String weChatName;//微信名称
    private String combatTeam;//战队

    public String getAuthorizationCode() {
        // Returns "" in place of null so the value can be shown or concatenated without a null
        // check.
        return authorizationCode == null ? "" : authorizationCode;
    }

    public void setAuthorizationCode(String authorizationCode) {
        this.authorizationCode = authorizationCode;
    }

    public String getNickname() {
        return nickname == null ? "" : nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCountryCode() {
        // Unlike the nickname and mobile getters, this can return null.
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getMobile() {
        return mobile == null ? "" : mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getLevelId() {
        return levelId;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    public String getBirthday() {
        // Can return null. The date is kept as a plain string, and nothing here checks its format.
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getHeadImg() {
        return headImg == null ? "" : headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getSuperiorsName() {
        // Can return null, as can the superiors' mobile below.
        return superiorsName;
    }

    public void setSuperiorsName(String superiorsName) {
        this.superiorsName = superiorsName;
    }

    public String getSuperiorsMobile() {
        return superiorsMobile;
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

    public String getReferrer() {
        return referrer == null ? "" : referrer;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public String getUpperSpreadCode() {
        // Can return null, unlike the referrer and upper user getters.
        return upperSpreadCode;
    }

    public void setUpperSpreadCode(String upperSpreadCode) {
        this.upperSpreadCode = upperSpreadCode;
    }

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public Object getApplyLevelId() {
        // Returns the stored object as is, with no conversion.
        return applyLevelId;
    }

    public void setApplyLevelId(Object applyLevelId) {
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

    public boolean isBindStatus() {
        return bindStatus;
    }

    public void setBindStatus(boolean bindStatus) {
        this.bindStatus = bindStatus;
    }

    public String getWeChatName() {
        return weChatName == null ? "" : weChatName;
    }

    public void setWeChatName(String weChatName) {
        this.weChatName = weChatName;
    }

    public String getCombatTeam() {
        // Can return null.
        return combatTeam;
    }

    public void setCombatTeam(String combatTeam) {
        this.combatTeam = combatTeam;
    }
}
