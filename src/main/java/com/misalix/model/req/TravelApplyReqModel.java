/*
 * Assembles an application from three parts next to the activity id, its type and an optional
 * applyId: a list of text fields, a list of picture fields and a delivery address. Text and
 * picture fields share fieldName, fieldType, fieldValue, required and sequence, and only text
 * fields add content. Getters on the field beans let a caller read back the field types, values
 * and required flags.
 */
package com.misalix.model.req;

import java.util.List;

/**
 * 描述: body of activity/saveApply (活动报名): the filled form fields, pictures and the address.
 */
public class TravelApplyReqModel {

    /**
     * applyId is a boxed Long and stays null when not set, unlike activityId, a primitive long
     * that holds 0 by default.
     */
    private Long applyId;
    private long activityId;
    private int activityType;
    private List<ApplyFileListBean> applyFileList;
    private List<ApplyContentListBean> applyContentList;
    private AddressInfoBean addressInfo;

    public void setApplyId(Long applyId) {
        this.applyId = applyId;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public void setApplyFileList(List<ApplyFileListBean> applyFileList) {
        this.applyFileList = applyFileList;
    }

    public void setApplyContentList(List<ApplyContentListBean> applyContentList) {
        this.applyContentList = applyContentList;
    }

    public void setAddressInfo(AddressInfoBean addressInfo) {
        this.addressInfo = addressInfo;
    }

    /**
     * Receiver and region of the delivery; province, city and county each keep a name and a
     * numeric code side by side, and nothing links the two, so both must be set from the same
     * choice.
     */
    public static class AddressInfoBean {

        private String receiverName;
        private String receiverMobile;
        private String provinceName;
        private long provinceCode;
        private String cityName;
        private long cityCode;
        private String countyName;
        private long countyCode;
        private String addressDetail;

        public void setReceiverName(String receiverName) {
            this.receiverName = receiverName;
        }

        public void setReceiverMobile(String receiverMobile) {
            this.receiverMobile = receiverMobile;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public void setProvinceCode(long provinceCode) {
            this.provinceCode = provinceCode;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setCityCode(long cityCode) {
            this.cityCode = cityCode;
        }

        public void setCountyName(String countyName) {
            this.countyName = countyName;
        }

        public void setCountyCode(long countyCode) {
            this.countyCode = countyCode;
        }

        public void setAddressDetail(String addressDetail) {
            this.addressDetail = addressDetail;
        }
    }

    /**
     * One text field of the application form. fieldType 4 is the gender field.
     */
    public static class ApplyContentListBean {

        private String fieldName;
        private int fieldType;
        private String fieldValue;
        /**
         * required is a primitive boolean, so a field whose flag is never set reads as false
         * through getRequired.
         */
        private boolean required;
        /**
         * sequence can be set here but has no getter, unlike the sequence of ApplyFileListBean.
         */
        private int sequence;
        /**
         * content is a second text value beside fieldValue; each has its own getter and setter,
         * and nothing here keeps them in step.
         */
        private String content;

        public String getFieldName() {
            return fieldName;
        }

        public void setFieldName(String fieldName) {
            this.fieldName = fieldName;
        }

        public int getFieldType() {
            return fieldType;
        }

        public void setFieldType(int fieldType) {
            this.fieldType = fieldType;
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

        public void setRequired(boolean required) {
            this.required = required;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * One picture field of the application form (101 and 102 are the two sides of the ID card).
     */
    public static class ApplyFileListBean {

        /**
         * fieldName can be set on a picture field but has no getter, and this bean has no content
         * field.
         */
        private String fieldName;
        private int fieldType;
        private String fieldValue;
        private boolean required;
        /**
         * sequence has both a getter and a setter here, so the order of picture fields can be read
         * back.
         */
        private int sequence;

        public void setFieldName(String fieldName) {
            this.fieldName = fieldName;
        }

        public int getFieldType() {
            return fieldType;
        }

        public void setFieldType(int fieldType) {
            this.fieldType = fieldType;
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

        public void setRequired(boolean required) {
            this.required = required;
        }

        public int getSequence() {
            return sequence;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }
    }
}
