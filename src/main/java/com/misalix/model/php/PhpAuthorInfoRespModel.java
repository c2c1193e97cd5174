/*
 * Wraps a response made of a status flag, a message string and an optional InfoBean that describes
 * one person's identity, contact and parent details as Strings. The status flag defaults to false
 * and info to null until set, so a fresh instance reads as false with no details attached. None of
 * the getters substitutes a default for null.
 */
package com.misalix.model.php;

public class PhpAuthorInfoRespModel {
    private boolean status;
    /**
     * A snake_case field whose accessors getStr_msg and setStr_msg use the same spelling, so
     * renaming one requires renaming the others.
     */
    private String str_msg;
    private InfoBean info;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getStr_msg() {
        return str_msg;
    }

    public void setStr_msg(String str_msg) {
        this.str_msg = str_msg;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * Every field is a String, including identifier and date-like ones, so any parsing or format
     * checking happens outside this class.
     */
    public static class InfoBean {
        private String dsRealName;
        //经销商手机号
        private String dsPhone;
        private String dsIdCard;
        private String dsIdCardType;
        private String dsAddressDetail;
        private String dsWechatName;
        private String dsCrId;
        private String dsParentName;
        private String dsParentCode;
        private String type;
        private String citys;
        /**
         * The lower-case m prefix carries into the accessors as getMBirthday and setMBirthday.
         * Under the JavaBeans naming rules, a property derived from those accessors is spelled
         * MBirthday, which differs from the field name mBirthday.
         */
        private String mBirthday;

        public String getDsRealName() {
            return dsRealName;
        }

        public void setDsRealName(String dsRealName) {
            this.dsRealName = dsRealName;
        }

        public String getDsPhone() {
            return dsPhone;
        }

        public void setDsPhone(String dsPhone) {
            this.dsPhone = dsPhone;
        }

        public String getDsIdCard() {
            return dsIdCard;
        }

        public void setDsIdCard(String dsIdCard) {
            this.dsIdCard = dsIdCard;
        }

        public String getDsIdCardType() {
            return dsIdCardType;
        }

        public void setDsIdCardType(String dsIdCardType) {
            this.dsIdCardType = dsIdCardType;
        }

        public String getDsAddressDetail() {
            return dsAddressDetail;
        }

        public void setDsAddressDetail(String dsAddressDetail) {
            this.dsAddressDetail = dsAddressDetail;
        }

        public String getDsWechatName() {
            return dsWechatName;
        }

        public void setDsWechatName(String dsWechatName) {
            this.dsWechatName = dsWechatName;
        }

        public String getDsCrId() {
            return dsCrId;
        }

        public void setDsCrId(String dsCrId) {
            this.dsCrId = dsCrId;
        }

        public String getDsParentName() {
            return dsParentName;
        }

        public void setDsParentName(String dsParentName) {
            this.dsParentName = dsParentName;
        }

        public String getDsParentCode() {
            return dsParentCode;
        }

        public void setDsParentCode(String dsParentCode) {
            this.dsParentCode = dsParentCode;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCitys() {
            return citys;
        }

        public void setCitys(String citys) {
            this.citys = citys;
        }
        public String getMBirthday() {
            return mBirthday;
        }

        public void setMBirthday(String mBirthday) {
            this.mBirthday = mBirthday;
        }
    }
}
