/*
 * Describes one order in full: status, prices, receiver address, shipper, timing, vouchers,
 * payment channels, operations and item lines. Most fields have both a getter and a setter, so
 * code can fill an instance field by field as well as read it. Several, such as expenseOrder,
 * payPrice and deliveryMethod, are read-only. The nested OprListBean pairs an operate string with
 * its text, and OrderItemsBean describes one item line.
 */
package com.misalix.model.resp;

import java.util.List;

/**
 * Reply data of ApiService#getOrderDetail.
 */
public class OrderDetailRespModel {

    private String orderNo;
    /**
     * A numeric status code, with its text held apart in statusDesc. setStatus leaves statusDesc
     * unchanged, so code that changes one must set the other too.
     */
    private int status;
    private long userId;
    private String userName;
    /**
     * totalPrice, goodsAllPrice, discountPrice and freightPrice are independent doubles, and no
     * method here checks that they agree. A caller that edits one must adjust the rest itself, and
     * sums carry binary rounding.
     */
    private double totalPrice;
    private double goodsAllPrice;
    private double discountPrice;
    private double freightPrice;
    /**
     * Receiver name, mobile, province, city, county and street address are six separate strings. A
     * full address line has to be joined by the caller.
     */
    private String receiverName;
    private String receiverMobile;
    private String receiverProvince;
    private String receiverCity;
    private String receiverCounty;
    private String receiverAddress;
    private int orderType;
    private int OTypes;
    /**
     * A String rather than a boolean, so tests on it compare text.
     */
    private String useReplenish;
    private int shipperId;
    private String shipperName;
    private String totalDesc;
    private String createTime;
    private String statusDesc;
    /**
     * A long passed through its getter and setter with no conversion.
     */
    private long intervalTime;
    private int goodsNum;
    /**
     * Held as a String, not a numeric type, so parse it before any arithmetic.
     */
    private String bond;
    /**
     * An int read through getShow_prompt; it is 0 if never set.
     */
    private int show_prompt;
    /**
     * voucherList, oprList, orderItems and payChannelCodes all stay null until set, so check
     * before iterating.
     */
    private List<String> voucherList;
    /**
     * expenseOrder, shipperLevelId, purchaseOrderTypeDesc, payPrice and deliveryMethod have
     * getters only, so they can be read but not changed through this class.
     */
    private boolean expenseOrder;
    private int shipperLevelId;
    private String purchaseOrderTypeDesc;
    /**
     * Kept separate from totalPrice; nothing here derives one from the other.
     */
    private double payPrice;
    private List<OprListBean> oprList;
    private String deliveryMethod;
    private List<OrderItemsBean> orderItems;
    private List<String> payChannelCodes;
    /**
     * A long id held alongside the orderNo string; the two are set separately.
     */
    private long orderId;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public double getGoodsAllPrice() {
        return goodsAllPrice;
    }

    public void setGoodsAllPrice(double goodsAllPrice) {
        this.goodsAllPrice = goodsAllPrice;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public double getFreightPrice() {
        return freightPrice;
    }

    public void setFreightPrice(double freightPrice) {
        this.freightPrice = freightPrice;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    public String getReceiverProvince() {
        return receiverProvince;
    }

    public void setReceiverProvince(String receiverProvince) {
        this.receiverProvince = receiverProvince;
    }

    public String getReceiverCity() {
        return receiverCity;
    }

    public void setReceiverCity(String receiverCity) {
        this.receiverCity = receiverCity;
    }

    public String getReceiverCounty() {
        return receiverCounty;
    }

    public void setReceiverCounty(String receiverCounty) {
        this.receiverCounty = receiverCounty;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setOTypes(int OTypes) {
        this.OTypes = OTypes;
    }

    public String getUseReplenish() {
        return useReplenish;
    }

    public void setUseReplenish(String useReplenish) {
        this.useReplenish = useReplenish;
    }

    public void setShipperId(int shipperId) {
        this.shipperId = shipperId;
    }

    public String getShipperName() {
        return shipperName;
    }

    public void setShipperName(String shipperName) {
        this.shipperName = shipperName;
    }

    public String getTotalDesc() {
        return totalDesc;
    }

    public void setTotalDesc(String totalDesc) {
        this.totalDesc = totalDesc;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public long getIntervalTime() {
        return intervalTime;
    }

    public void setIntervalTime(long intervalTime) {
        this.intervalTime = intervalTime;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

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

    public List<String> getVoucherList() {
        return voucherList;
    }

    public void setVoucherList(List<String> voucherList) {
        this.voucherList = voucherList;
    }

    public boolean isExpenseOrder() {
        return expenseOrder;
    }

    public int getShipperLevelId() {
        return shipperLevelId;
    }

    public String getPurchaseOrderTypeDesc() {
        return purchaseOrderTypeDesc;
    }

    public double getPayPrice() {
        return payPrice;
    }

    public List<OprListBean> getOprList() {
        return oprList;
    }

    public void setOprList(List<OprListBean> oprList) {
        this.oprList = oprList;
    }

    public String getDeliveryMethod() {
        return deliveryMethod;
    }

    public List<OrderItemsBean> getOrderItems() {
        return orderItems;
    }

    public void setOrderItems(List<OrderItemsBean> orderItems) {
        this.orderItems = orderItems;
    }

    public List<String> getPayChannelCodes() {
        return payChannelCodes;
    }

    public void setPayChannelCodes(List<String> payChannelCodes) {
        this.payChannelCodes = payChannelCodes;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    /**
     * Pairs a desc text with an operate string, and both have setters. It has the same shape as
     * the list models' OprListBean but is a separate type.
     */
    public static class OprListBean {

        private String desc;
        private String operate;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getOperate() {
            return operate;
        }

        public void setOperate(String operate) {
            this.operate = operate;
        }
    }

    /**
     * One item line of the order: name, image, quantity, id, unit price and after-sale text and
     * flag. id, afterSaleDesc and afterSale have setters but no getters here.
     */
    public static class OrderItemsBean {

        private String goodsName;
        private String goodsImg;
        /**
         * An int count, unlike the String num of the exchange item beans.
         */
        private int num;
        private long id;
        /**
         * A double, so multiplying it by num carries binary rounding. For example, 0.1 * 3 gives
         * 0.30000000000000004, so round before display.
         */
        private double price;
        private String afterSaleDesc;
        private boolean afterSale;

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public void setGoodsImg(String goodsImg) {
            this.goodsImg = goodsImg;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setId(long id) {
            this.id = id;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setAfterSaleDesc(String afterSaleDesc) {
            this.afterSaleDesc = afterSaleDesc;
        }

        public void setAfterSale(boolean afterSale) {
            this.afterSale = afterSale;
        }
    }
}
