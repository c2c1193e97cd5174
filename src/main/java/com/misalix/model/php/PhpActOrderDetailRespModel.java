/*
 * Holds one activity order as read from JSON and exposes it through getters only. It covers who
 * placed the order, the shipper, the item count, the creation time as text, the price split into
 * goods and freight, the goods lines, and the codes of the pay channels offered.
 */
package com.misalix.model.php;

import java.util.List;

/**
 * 描述: reply of activity/order/get/{orderNo} (活动订单详情).
 * status: 1 waiting for payment, 2 paid and cancellable.
 */
public class PhpActOrderDetailRespModel {

    /**
     * The order id and userId are longs here, whereas the list model keeps the order id as an int.
     */
    private long id;
    private String orderNo;
    private int status;
    private String statusDesc;
    private long userId;
    private String userName;
    private String shipper;
    private int totalNum;
    private String createTime;
    /**
     * Prices are binary doubles, so a sum such as goodsPrice + freightPrice can carry rounding
     * error; format the values before showing them.
     */
    private double totalPrice;
    private double goodsPrice;
    private double freightPrice;
    private List<ItemListBean> itemList;
    /**
     * Channel codes stay the strings that were sent; nothing here maps them to pay methods.
     */
    private List<String> payChannelCodes;

    public long getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getShipper() {
        return shipper;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public double getFreightPrice() {
        return freightPrice;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public List<String> getPayChannelCodes() {
        return payChannelCodes;
    }

    /**
     * One goods line of the order.
     */
    public static class ItemListBean {

        /**
         * skuId identifies the goods line, a field that the list model's goods lines do not have.
         */
        private long skuId;
        private String goodsName;
        private String goodsImg;
        private int num;
        private double price;

        public long getSkuId() {
            return skuId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public int getNum() {
            return num;
        }

        public double getPrice() {
            return price;
        }
    }
}
