/*
 * Carries a flat response record made almost entirely of String fields plus one nested list of
 * GrowUpBean entries, and does nothing beyond storing and returning them. Each getter returns
 * exactly what its setter last stored, or null (false for the boolean) if nothing was set. Nothing
 * is parsed, trimmed or checked, so number-like values such as the team total and sales figures
 * stay strings that callers must convert. No call order is required, and setGrowUp keeps the
 * caller's list reference rather than a copy.
 */
package com.misalix.model.php;

import java.util.List;

/**
 * @desc php 公司信息
 **/
public class PhpCompInfoRespModel {

    /**
     * id
     */
    private String mId;
    /**
     * headImg
     */
    private String mHeadImg;
    /**
     * nikeName
     */
    private String mNikeName;
    /**
     * lid
     */
    private String mlId;
    /**
     * weixin
     */
    private String mWeixin;
    /**
     * SpreadCode
     */
    private String spreadCode;
    /**
     * teamTotal
     */
    private String mTeamTotal;
    /**
     * createTime
     */
    private String mCreateTime;
    /**
     * mobile
     */
    private String mMobile;
    /**
     * levelName
     */
    private String levelName;
    /**
     * defaultPicture
     */
    private String defaultPicture;
    /**
     * MonthSale
     */
    private String monthSale;
    /**
     * totalSale
     */
    private String totalSale;
    /**
     * upperUser
     */
    private String upperUser;
    /**
     * These three fields have no descriptive comments and are plain strings like the rest,
     * returned unchanged by their getters.
     */
    private String friendUser;
    /**
     * The capitalised name matters to the setter below: it assigns without this. only because its
     * parameter, directlyUnder, differs in case; renaming either to match would make the
     * assignment write the parameter to itself.
     */
    private String DirectlyUnder;
    private String noDirectlyUnder;

    /**
     * Accessor names turn the field's m prefix into a capital M (mId gives getMId). Code that
     * finds properties by accessor name sees these spellings, not the field names.
     */
    public String getMId() {
        return mId;
    }

    public void setMId(String mId) {
        this.mId = mId;
    }

    public String getMHeadImg() {
        return mHeadImg;
    }

    public void setMHeadImg(String mHeadImg) {
        this.mHeadImg = mHeadImg;
    }

    public String getMNikeName() {
        return mNikeName;
    }

    public void setMNikeName(String mNikeName) {
        this.mNikeName = mNikeName;
    }

    /**
     * mlId is a separate field from mId even though the accessor names differ only by the l.
     */
    public String getMlId() {
        return mlId;
    }

    public void setMlId(String mlId) {
        this.mlId = mlId;
    }

    public String getMWeixin() {
        return mWeixin;
    }

    public void setMWeixin(String mWeixin) {
        this.mWeixin = mWeixin;
    }

    /**
     * Fields without the m prefix, such as spreadCode, levelName and defaultPicture, get plain
     * accessor names like getSpreadCode.
     */
    public String getSpreadCode() {
        return spreadCode;
    }

    public void setSpreadCode(String spreadCode) {
        this.spreadCode = spreadCode;
    }

    public String getMTeamTotal() {
        return mTeamTotal;
    }

    public void setMTeamTotal(String mTeamTotal) {
        this.mTeamTotal = mTeamTotal;
    }

    public String getMCreateTime() {
        return mCreateTime;
    }

    public void setMCreateTime(String mCreateTime) {
        this.mCreateTime = mCreateTime;
    }

    public String getMMobile() {
        return mMobile;
    }

    public void setMMobile(String mMobile) {
        this.mMobile = mMobile;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getDefaultPicture() {
        return defaultPicture;
    }

    public void setDefaultPicture(String defaultPicture) {
        this.defaultPicture = defaultPicture;
    }

    /**
     * Sales figures come back as the stored strings. A totalSale or monthSale that was never set
     * is null, not "0", so callers must check for null before parsing.
     */
    public String getMonthSale() {
        return monthSale;
    }

    public void setMonthSale(String monthSale) {
        this.monthSale = monthSale;
    }

    public String getTotalSale() {
        return totalSale;
    }

    public void setTotalSale(String totalSale) {
        this.totalSale = totalSale;
    }

    public String getUpperUser() {
        return upperUser;
    }

    public void setUpperUser(String upperUser) {
        this.upperUser = upperUser;
    }

    public String getFriendUser() {
        return friendUser;
    }

    public void setFriendUser(String friendUser) {
        this.friendUser = friendUser;
    }

    public String getDirectlyUnder() {
        return DirectlyUnder;
    }

    public void setDirectlyUnder(String directlyUnder) {
        DirectlyUnder = directlyUnder;
    }

    public String getNoDirectlyUnder() {
        return noDirectlyUnder;
    }

    public void setNoDirectlyUnder(String noDirectlyUnder) {
        this.noDirectlyUnder = noDirectlyUnder;
    }

    /**
     * Declared after the accessors but part of the same object. It stays null, not an empty list,
     * until setGrowUp is called.
     */
    private List<GrowUpBean> growUp;


    public List<GrowUpBean> getGrowUp() {
        return growUp;
    }

    public void setGrowUp(List<GrowUpBean> growUp) {
        this.growUp = growUp;
    }

    /**
     * One entry of the growUp list, with its own mlId field that is independent of the outer mlId.
     * It has the same plain get/set shape, except that appleLevel is a primitive flag.
     */
    public static class GrowUpBean {
        /**
         * mlId
         */
        private String mlId;
        /**
         * mlName
         */
        private String mlName;
        /**
         * mlDefault
         */
        private String mlDefault;
        /**
         * appleLevel
         */
        private boolean appleLevel;
        /**
         * verifyTime
         */
        private String verifyTime;
        /**
         * verifyTimes
         */
        private String verifyTimes;

        public String getMlId() {
            return mlId;
        }

        public void setMlId(String mlId) {
            this.mlId = mlId;
        }

        public String getMlName() {
            return mlName;
        }

        public void setMlName(String mlName) {
            this.mlName = mlName;
        }

        public String getMlDefault() {
            return mlDefault;
        }

        public void setMlDefault(String mlDefault) {
            this.mlDefault = mlDefault;
        }

        /**
         * Being a primitive boolean, appleLevel reads false when it was never set, so an unset
         * flag cannot be told apart from an explicit false.
         */
        public boolean isAppleLevel() {
            return appleLevel;
        }

        public void setAppleLevel(boolean appleLevel) {
            this.appleLevel = appleLevel;
        }

        public String getVerifyTime() {
            return verifyTime;
        }

        public void setVerifyTime(String verifyTime) {
            this.verifyTime = verifyTime;
        }

        /**
         * verifyTimes is a separate field from verifyTime; setting one leaves the other unchanged.
         */
        public String getVerifyTimes() {
            return verifyTimes;
        }

        public void setVerifyTimes(String verifyTimes) {
            this.verifyTimes = verifyTimes;
        }


    }
}
