/*
 * Represents a confirmed-order list response: a boolean status flag plus a list of ListBean
 * records. Each record carries an order's id, times, amounts, state texts and integer flags.
 * Values are stored exactly as given: amounts such as payPrice and freightPrice are strings, while
 * int fields like show_prompt, isCancel and useReplenish default to 0. ListBean exposes
 * oCreateTime and oId through two accessor pairs each, so a write through either pair is visible
 * through the other.
 */
package com.misalix.model.php;

import java.util.List;

public class PhpOrderConfirmedRespModel {

    /**
     * The outer status is a boolean, separate from the String status in each ListBean; setting one
     * does not affect the other.
     */
    private boolean status;
    private List<ListBean> list;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * 订单创建时间
         */
        private String oCreateTime;
        /**
         * 订单id
         */
        private String oId;
        /**
         * type is an int independent of typeName; setting one does not update the other.
         */
        private int type;
        /**
         * 订单审核状态
         */
        private String status;

        /**
         * 金额
         */
        private String payPrice;

        /**
         *运费
         */
        private String freightPrice;

        /**
         * nikeName
         */
        private String nikeName;

        /**
         * headImg
         */
        private String headImg;

        /**
         * intervalTime
         */
        private int intervalTime;

        private String typeName;

        /**
         * defaultPicture
         */
        private String defaultPicture;

        /**
         * mobile
         */
        private String mobile;

        /**
         * freightPay
         */
        private int freightPay;
        /**
         * 用户缴的金额
         */
        private String bond;
        /**
         *是否显示补货提醒
         */
        private int show_prompt;
        /**
         * orderType is another int field, independent of type, and reads 0 when absent.
         */
        private int orderType;
        /**
         * 订单迁移描述
         */
        private String orderTransfer;
        /**
         * 订单迁移状态
         */
        private boolean orderTransferStatus;
        /**
         * 订单发货状态
         */
        private String orderShipment;
        //订单发货状态
        private boolean orderShipmentStatus;

        /**
         * 取消说明
         */
        private String cancelDesc;

        /**
         * 是否可以取消订单
         */
        private int isCancel;

        /**
         * getoCreateTime and getOCreateTime both read the same field. For example,
         * setOCreateTime("x") followed by getoCreateTime() returns "x".
         */
        public String getoCreateTime() {
            return oCreateTime;
        }

        public void setoCreateTime(String oCreateTime) {
            this.oCreateTime = oCreateTime;
        }

        /**
         * getoId/setoId and getOId/setOId share the oId field in the same way, so either pair may
         * be used.
         */
        public String getoId() {
            return oId;
        }

        public void setoId(String oId) {
            this.oId = oId;
        }

        /**
         * These fields are declared between accessors but belong to ListBean like the rest.
         * useReplenish reads 0 when absent, and the two time strings read null.
         */
        private int useReplenish;

        private String verifyTime;

        private String falseTime;




        /**
         * isStock
         */
        private String isStock;



        /**
         * bond is kept as a string and returned unchanged, null if never set.
         */
        public String getBond() {
            return bond;
        }

        public void setBond(String bond) {
            this.bond = bond;
        }

        public int getShow_prompt() {
            return show_prompt;
        }

        public void setShow_prompt(int show_prompt) {
            this.show_prompt = show_prompt;
        }

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public String getOrderTransfer() {
            return orderTransfer;
        }

        public void setOrderTransfer(String orderTransfer) {
            this.orderTransfer = orderTransfer;
        }

        public boolean isOrderTransferStatus() {
            return orderTransferStatus;
        }

        public void setOrderTransferStatus(boolean orderTransferStatus) {
            this.orderTransferStatus = orderTransferStatus;
        }

        public String getOrderShipment() {
            return orderShipment;
        }

        public void setOrderShipment(String orderShipment) {
            this.orderShipment = orderShipment;
        }

        /**
         * orderShipmentStatus is a primitive flag separate from the orderShipment text, and reads
         * false when absent.
         */
        public boolean isOrderShipmentStatus() {
            return orderShipmentStatus;
        }

        public void setOrderShipmentStatus(boolean orderShipmentStatus) {
            this.orderShipmentStatus = orderShipmentStatus;
        }

        /**
         * isCancel is an int, so its getter is getIsCancel rather than a boolean is-accessor, and
         * callers compare the number themselves.
         */
        public int getIsCancel() {
            return isCancel;
        }

        public void setIsCancel(int isCancel) {
            this.isCancel = isCancel;
        }

        public String getCancelDesc() {
            return cancelDesc;
        }

        public void setCancelDesc(String cancelDesc) {
            this.cancelDesc = cancelDesc;
        }

        /**
         * intervalTime is an int here but a boxed Long in PhpOrderConfirmRespModel; values copied
         * between the two need conversion and a null check.
         */
        public int getIntervalTime() {
            return intervalTime;
        }

        public void setIntervalTime(int intervalTime) {
            this.intervalTime = intervalTime;
        }

        public String getOCreateTime() {
            return oCreateTime;
        }

        public void setOCreateTime(String oCreateTime) {
            this.oCreateTime = oCreateTime;
        }

        public String getOId() {
            return oId;
        }

        public void setOId(String oId) {
            this.oId = oId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getIsStock() {
            return isStock;
        }

        public void setIsStock(String isStock) {
            this.isStock = isStock;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getPayPrice() {
            return payPrice;
        }

        public void setPayPrice(String payPrice) {
            this.payPrice = payPrice;
        }

        public String getFreightPrice() {
            return freightPrice;
        }

        public void setFreightPrice(String freightPrice) {
            this.freightPrice = freightPrice;
        }

        public String getNikeName() {
            return nikeName;
        }

        public void setNikeName(String nikeName) {
            this.nikeName = nikeName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getDefaultPicture() {
            return defaultPicture;
        }

        public void setDefaultPicture(String defaultPicture) {
            this.defaultPicture = defaultPicture;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public int getFreightPay() {
            return freightPay;
        }

        public void setFreightPay(int freightPay) {
            this.freightPay = freightPay;
        }

        /**
         * createTime is its own field, declared below, and is distinct from oCreateTime; writing
         * one leaves the other unchanged.
         */
        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        private String createTime;

        public String getVerifyTime() {
            return verifyTime;
        }

        public void setVerifyTime(String verifyTime) {
            this.verifyTime = verifyTime;
        }

        public String getFalseTime() {
            return falseTime;
        }

        public void setFalseTime(String falseTime) {
            this.falseTime = falseTime;
        }

        /**
         * useReplenish is returned as the stored int, 0 if it was never set.
         */
        public int getUseReplenish() {
            return useReplenish;
        }

        public void setUseReplenish(int useReplenish) {
            this.useReplenish = useReplenish;
        }




    }


}
