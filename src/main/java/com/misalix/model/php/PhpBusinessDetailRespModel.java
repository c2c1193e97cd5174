/*
 * Holds a decoded business detail reply as a read-only tree: the root wraps one InfoBean, which
 * carries the applicant's contact and identity fields, the inviter's name and code, and a nested
 * CityBean with the region names. No class here has a setter or a constructor that takes values,
 * so fields are set only by reflection, and each getter returns null for any key missing from the
 * reply. Every value, numeric ones included, stays text, and callers do any parsing.
 */
package com.misalix.model.php;

/**
 * 描述: decrypted info of the business (sign-up) detail: the applicant's data and the inviter's.
 */
public class PhpBusinessDetailRespModel {

    /**
     * Null when the reply lacks this object, so callers must check it before reading any field.
     */
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {

        private String dsPhone;
        private String dsParentName;
        private String dsParentCode;
        /**
         * Region id of the address, a decimal number as text.
         */
        private String dsCrId;
        /**
         * Certificate type, a decimal number as text.
         */
        private String dsIdCardType;
        private String dsRealName;
        private String dsWechatName;
        private String dsIdCard;
        private String dsAddressDetail;
        /**
         * May be null even when info is present, so check it before reading country, province or
         * district.
         */
        private CityBean city;

        public String getDsPhone() {
            return dsPhone;
        }

        public String getDsParentName() {
            return dsParentName;
        }

        public String getDsParentCode() {
            return dsParentCode;
        }

        public String getDsCrId() {
            return dsCrId;
        }

        public String getDsIdCardType() {
            return dsIdCardType;
        }

        public String getDsRealName() {
            return dsRealName;
        }

        public String getDsWechatName() {
            return dsWechatName;
        }

        public String getDsIdCard() {
            return dsIdCard;
        }

        public String getDsAddressDetail() {
            return dsAddressDetail;
        }

        public CityBean getCity() {
            return city;
        }

        /**
         * Names of the address's region levels.
         */
        public static class CityBean {

            private String country;
            private String province;
            private String district;

            public String getCountry() {
                return country;
            }

            public String getProvince() {
                return province;
            }

            public String getDistrict() {
                return district;
            }
        }
    }
}
