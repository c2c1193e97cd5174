/*
 * Holds a user's profile and membership state. Getters fill in defaults for absent values: most
 * strings become empty, combatTeam becomes "待更新", applyLevelId becomes "0", special_offer_show
 * becomes true, and memberType, applyLevelStatus and WeChatBinding become false. Other
 * wrapper-typed fields, such as sex, userId, whId, mStatus, superiorsAlert and upgradeOldVersion,
 * are returned as stored and may be null. The level id has no field of its own: getLevelId and
 * setLevelId read and write mlId.
 */
package com.misalix.model;

/**
 * 描述: 用户信息
 */
public class NewUserInfoModel {
    /**
     * mlId : 74
     * levelName : 普通会员
     * defaultPicture : ytyj/icon_def_con.png
     * special_offer_show : true
     * sex : 0
     * combatTeam : 待更新
     * groupNumber : null
     * levelId : 74
     */
    private Integer mlId;
    private String levelName;
    private String defaultPicture;
    private String spreadCode;
    private String upperCode;
    private String upperUser;
    private Integer userId;
    private Boolean special_offer_show;
    //代理体系名称
    private String dealer_name;
    private Integer sex;
    private String combatTeam;
    private String groupNumber;
    private Boolean superiorsAlert;
    /**
     * Returned as stored, so unboxing a null result into an int throws NullPointerException.
     */
    private Integer mStatus;        // 服务通会员
    private Boolean memberType;
    private String sobot_agent_id;
    private Integer whId;
    private String nickName;
    private String mHeadImg;
    private String mMobile;
    private String realName;
    private String friendUser;
    private String birthday;
    private Boolean upgradeOldVersion;

    private Boolean applyLevelStatus;//申请补登状态

    /**
     * The field name starts with a capital W, so its setter assigns it without this. The getter
     * turns null into false.
     */
    private Boolean WeChatBinding;

    //是否开启钱包功能
    private boolean walletConfig;

    //钱包操作是否需要输入支付密码
    private boolean requireWalletPassword;

    //申请成功之后的代理级别
    private String applyLevelId;

    //微信号
    private String weixin;

    public String getFriendUser() {
        return friendUser == null ? "" : friendUser;
    }

    public void setFriendUser(String friendUser) {
        this.friendUser = friendUser;
    }

    /**
     * May return null when no value was supplied. Callers comparing it with an int must check for
     * null first, since unboxing null throws.
     */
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

    public Boolean getUpgradeOldVersion() {
        return upgradeOldVersion;
    }

    public void setUpgradeOldVersion(Boolean upgradeOldVersion) {
        this.upgradeOldVersion = upgradeOldVersion;
    }

    public String getNickName() {
        return nickName == null ? "" : nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRealName() {
        return realName == null ? "" : realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getSpreadCode() {
        return spreadCode == null ? "" : spreadCode;
    }

    public void setSpreadCode(String spreadCode) {
        this.spreadCode = spreadCode;
    }

    /**
     * The m prefix is kept in the accessor names, as in getmMobile and getmHeadImg.
     */
    public String getmMobile() {
        return mMobile == null ? "" : mMobile;
    }

    public void setmMobile(String mMobile) {
        this.mMobile = mMobile;
    }

    public Integer getWhId() {
        return whId;
    }

    public void setWhId(Integer whId) {
        this.whId = whId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /**
     * Reads mlId, so getLevelId always returns the same value as the raw mlId.
     */
    public Integer getLevelId() {
        return mlId;
    }

    public void setLevelId(Integer mlId) {
        this.mlId = mlId;
    }

    public String getLevelName() {
        return levelName == null ? "" : levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    /**
     * Unlike most string getters here, this one, getGroupNumber and getSobot_agent_id can return
     * null.
     */
    public String getDefaultPicture() {
        return defaultPicture;
    }

    public void setDefaultPicture(String defaultPicture) {
        this.defaultPicture = defaultPicture;
    }

    public String getmHeadImg() {
        return mHeadImg == null ? "" : mHeadImg;
    }

    public void setmHeadImg(String mHeadImg) {
        this.mHeadImg = mHeadImg;
    }

    public String getUpperCode() {
        return upperCode == null ? "" : upperCode;
    }

    public void setUpperCode(String upperCode) {
        this.upperCode = upperCode;
    }

    public String getUpperUser() {
        return upperUser == null ? "" : upperUser;
    }

    public void setUpperUser(String upperUser) {
        this.upperUser = upperUser;
    }

    /**
     * A null value maps to true, so the offer stays shown unless the data explicitly says false.
     */
    public Boolean getSpecial_offer_show() {
        return special_offer_show == null ? true : special_offer_show;
    }

    public void setSpecial_offer_show(Boolean special_offer_show) {
        this.special_offer_show = special_offer_show;
    }

    /**
     * Falls back to a fixed text when the value is absent, so this never returns null.
     */
    public String getCombatTeam() {
        return combatTeam == null ? "待更新" : combatTeam;
    }

    public void setCombatTeam(String combatTeam) {
        this.combatTeam = combatTeam;
    }

    public String getGroupNumber() {
        return groupNumber;
    }

    public void setGroupNumber(String groupNumber) {
        this.groupNumber = groupNumber;
    }

    /**
     * Integer here, while TokenModel keeps its mStatus as a String.
     */
    public Integer getmStatus() {
        return mStatus;
    }

    public void setmStatus(Integer mStatus) {
        this.mStatus = mStatus;
    }

    /**
     * A null value becomes false, so absent data is treated the same as false.
     */
    public Boolean getMemberType() {
        return memberType == null ? false : memberType;
    }

    public void setMemberType(Boolean memberType) {
        this.memberType = memberType;
    }

    public String getSobot_agent_id() {
        return sobot_agent_id;
    }

    public void setSobot_agent_id(String sobot_agent_id) {
        this.sobot_agent_id = sobot_agent_id;
    }

    public String getDealer_name() {
        return dealer_name == null ? "" : dealer_name;
    }

    public void setDealer_name(String dealer_name) {
        this.dealer_name = dealer_name;
    }

    public Boolean getSuperiorsAlert() {
        return superiorsAlert;
    }

    public void setSuperiorsAlert(Boolean superiorsAlert) {
        this.superiorsAlert = superiorsAlert;
    }

    /**
     * An absent status is reported as false.
     */
    public Boolean getApplyLevelStatus() {
        return applyLevelStatus == null ? false : applyLevelStatus;
    }

    public void setApplyLevelStatus(Boolean applyLevelStatus) {
        this.applyLevelStatus = applyLevelStatus;
    }

    public Boolean getWeChatBinding() {
        return WeChatBinding == null ? false : WeChatBinding;
    }

    public void setWeChatBinding(Boolean weChatBinding) {
        WeChatBinding = weChatBinding;
    }

    /**
     * walletConfig and requireWalletPassword are primitives, so they read false whenever the data
     * never set them; they have no null state.
     */
    public boolean isWalletConfig() {
        return walletConfig;
    }

    public void setWalletConfig(boolean walletConfig) {
        this.walletConfig = walletConfig;
    }

    public boolean isRequireWalletPassword() {
        return requireWalletPassword;
    }

    public void setRequireWalletPassword(boolean requireWalletPassword) {
        this.requireWalletPassword = requireWalletPassword;
    }

    /**
     * The accessors are spelled WeiXin, while the field is all lower case.
     */
    public void setWeiXin(String weiXin) {
        this.weixin = weiXin;
    }

    public String getWeiXin() {
        return weixin == null ? "" : weixin;
    }

    /**
     * Kept as a String here and defaulted to "0" when absent, whereas TokenModel stores
     * applyLevelId as a long and PerfectUserInfoModel stores it as an int.
     */
    public String getApplyLevelId() {
        return applyLevelId == null ? "0" : applyLevelId;
    }

    public void setApplyLevelId(String applyLevelId) {
        this.applyLevelId = applyLevelId;
    }
}
