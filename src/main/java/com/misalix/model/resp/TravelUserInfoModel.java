/*
 * Holds a user's travel application: submitted and approval state, reason text, an id, a list of
 * form content fields, a list of file fields, and a receiver address. Content and file fields
 * share one shape (name, value, required flag, type code and sequence). In both, only fieldValue
 * has a setter, so a caller can fill in values while the field definitions stay as received.
 * Content fields also carry a content string.
 */
package com.misalix.model.resp;

import java.util.List;

/**
 * Reply data of ApiService#getTravelUserInfo.
 */
public class TravelUserInfoModel {

    private boolean submitted;
    private String reasonDesc;
    private String reasonRemark;
    private int approveStatus;
    /**
     * Both lists are null until set; the getters return the stored lists, so values written with
     * setFieldValue are seen through this object.
     */
    private List<ApplyContentListBean> applyContentList;
    private List<ApplyFileListBean> applyFileList;
    private AddressInfoBean addressInfo;
    private long applyId;

    public boolean getSubmitted() {
        return submitted;
    }

    public String getReasonDesc() {
        return reasonDesc;
    }

    public String getReasonRemark() {
        return reasonRemark;
    }

    public int getApproveStatus() {
        return approveStatus;
    }

    public List<ApplyContentListBean> getApplyContentList() {
        return applyContentList;
    }

    public List<ApplyFileListBean> getApplyFileList() {
        return applyFileList;
    }

    public AddressInfoBean getAddressInfo() {
        return addressInfo;
    }

    public long getApplyId() {
        return applyId;
    }

    public static class ApplyContentListBean {

        private String fieldName;
        private String fieldValue;
        /**
         * required is only a flag; nothing here checks that a required field has a non-null
         * fieldValue.
         */
        private boolean required;
        private int fieldType;
        /**
         * sequence is stored as given; nothing here sorts either list by it, so list order and
         * sequence order can differ.
         */
        private int sequence;
        private String content;

        public String getFieldName() {
            return fieldName;
        }

        public String getFieldValue() {
            return fieldValue;
        }

        public void setFieldValue(String fieldValue) {
            this.fieldValue = fieldValue;
        }

        public boolean getRequired() {
            return required;
        }

        public int getFieldType() {
            return fieldType;
        }

        public int getSequence() {
            return sequence;
        }

        public String getContent() {
            return content;
        }
    }

    public static class ApplyFileListBean {

        private String fieldValue;
        private int fieldType;
        private boolean required;
        private String fieldName;
        private int sequence;

        public String getFieldValue() {
            return fieldValue;
        }

        public void setFieldValue(String fieldValue) {
            this.fieldValue = fieldValue;
        }

        public int getFieldType() {
            return fieldType;
        }

        public boolean getRequired() {
            return required;
        }

        public String getFieldName() {
            return fieldName;
        }

        public int getSequence() {
            return sequence;
        }
    }

    public static class AddressInfoBean {

        private String receiverName;
        private String receiverMobile;
        private String addressDetail;
        private String provinceName;
        private String cityName;
        private String countyName;
        /**
         * Region codes are long, unlike the string codes in TravelDetailModel, so an unset code
         * reads as 0.
         */
        private long provinceCode;
        private long cityCode;
        private long countyCode;

        public String getReceiverName() {
            return receiverName;
        }

        public String getReceiverMobile() {
            return receiverMobile;
        }

        public String getAddressDetail() {
            return addressDetail;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public String getCountyName() {
            return countyName;
        }

        public long getProvinceCode() {
            return provinceCode;
        }

        public long getCityCode() {
            return cityCode;
        }

        public long getCountyCode() {
            return countyCode;
        }
    }
}
