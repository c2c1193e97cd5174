/*
 * Carries a recharge record result in three parts: a boolean status flag with a message string,
 * one PaymentRecordBean, and a list of InfoBean entries. The PaymentRecordBean holds the payment's
 * amounts, statuses, times, member id and picture list. Each InfoBean holds one verification
 * step's status, name, time, ids, type, description and level name. The outer class only links
 * these parts and nothing here fills, orders or checks them, so a caller reading paymentRecord or
 * info must handle null when they were never set. Every value except status is a string or a list
 * of strings, kept exactly as set.
 */
package com.misalix.model.php;

import java.util.List;

public class PhpRechargeRecordRespModel {
    /**
     * As a primitive boolean, an unset status reads as false rather than null, so a caller cannot
     * tell a false flag from a missing one.
     */
    private boolean status;
    private PaymentRecordBean paymentRecord;
    /**
     * The info list keeps whatever order the setter received, because this class does not sort the
     * entries.
     */
    private List<InfoBean> info;
    private String str_msg;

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

    public PaymentRecordBean getPaymentRecord() {
        return paymentRecord;
    }

    public void setPaymentRecord(PaymentRecordBean paymentRecord) {
        this.paymentRecord = paymentRecord;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    /**
     * Groups the payment side of the record as a static nested class, so it can be created on its
     * own without an outer instance.
     */
    public static class PaymentRecordBean {
        private String tpr_cate;
        private String tpr_status;
        private String tpr_update_time;
        private String tpr_price;
        private String m_id;
        /**
         * A second status string held separately from tpr_status; the two are set independently
         * and nothing here keeps them in agreement.
         */
        private String status;
        private String virifyTime;
        /**
         * Kept next to tpr_price as a separate string, and no relation between the two amounts is
         * computed here.
         */
        private String tpr_change_price;

        public String getTpr_cate() {
            return tpr_cate;
        }

        public void setTpr_cate(String tpr_cate) {
            this.tpr_cate = tpr_cate;
        }

        public String getTpr_status() {
            return tpr_status;
        }

        public void setTpr_status(String tpr_status) {
            this.tpr_status = tpr_status;
        }

        public String getTpr_update_time() {
            return tpr_update_time;
        }

        public void setTpr_update_time(String tpr_update_time) {
            this.tpr_update_time = tpr_update_time;
        }

        public String getTpr_price() {
            return tpr_price;
        }

        public void setTpr_price(String tpr_price) {
            this.tpr_price = tpr_price;
        }

        public String getTpr_change_price() {
            return tpr_change_price;
        }

        public void setTpr_change_price(String tpr_change_price) {
            this.tpr_change_price = tpr_change_price;
        }

        public String getM_id() {
            return m_id;
        }

        public void setM_id(String m_id) {
            this.m_id = m_id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getVirifyTime() {
            return virifyTime;
        }

        public void setVirifyTime(String virifyTime) {
            this.virifyTime = virifyTime;
        }

        /**
         * 充值凭证
         */
        private List<String> tpr_pic;

        public List<String> getTpr_pic() {
            return tpr_pic;
        }

        public void setTpr_pic(List<String> tpr_pic) {
            this.tpr_pic = tpr_pic;
        }
    }

    /**
     * One entry per element of the outer info list, with the verification id and the member level
     * name held together in the same entry.
     */
    public static class InfoBean {
        private String pvr_verify_status;
        private String pvr_verify_name;
        private String pvr_verify_time;
        private String pvr_verify_mid;
        private String pvr_verify_type;
        private String pvr_verify_mlId;
        /**
         * A free-text description stored beside pvr_verify_status; the class does not derive one
         * from the other.
         */
        private String statusDesc;
        private String member_level_name;//会员名称

        public String getPvr_verify_status() {
            return pvr_verify_status;
        }

        public void setPvr_verify_status(String pvr_verify_status) {
            this.pvr_verify_status = pvr_verify_status;
        }

        public String getPvr_verify_name() {
            return pvr_verify_name;
        }

        public void setPvr_verify_name(String pvr_verify_name) {
            this.pvr_verify_name = pvr_verify_name;
        }

        public String getPvr_verify_time() {
            return pvr_verify_time;
        }

        public void setPvr_verify_time(String pvr_verify_time) {
            this.pvr_verify_time = pvr_verify_time;
        }

        public String getPvr_verify_mid() {
            return pvr_verify_mid;
        }

        public void setPvr_verify_mid(String pvr_verify_mid) {
            this.pvr_verify_mid = pvr_verify_mid;
        }

        public String getPvr_verify_type() {
            return pvr_verify_type;
        }

        public void setPvr_verify_type(String pvr_verify_type) {
            this.pvr_verify_type = pvr_verify_type;
        }

        public String getPvr_verify_mlId() {
            return pvr_verify_mlId;
        }

        public void setPvr_verify_mlId(String pvr_verify_mlId) {
            this.pvr_verify_mlId = pvr_verify_mlId;
        }

        public String getStatusDesc() {
            return statusDesc;
        }

        public void setStatusDesc(String statusDesc) {
            this.statusDesc = statusDesc;
        }

        public String getMember_level_name() {
            return member_level_name;
        }

        public void setMember_level_name(String member_level_name) {
            this.member_level_name = member_level_name;
        }
    }
}
