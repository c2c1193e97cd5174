/*
 * Holds only a nested row type for stock record entries; the outer class has no fields of its own.
 * Each row records one adjustment: type codes with a text description, the stock before and after,
 * a transfer amount, a creation time string and an order number.
 */
package com.misalix.model.resp;

/**
 * Reply data of ApiService#getStockRecord.
 */
public class StockRecordRespModel {

    public static class ListBean {

        /**
         * adjustType and stockType are bare int codes; adjustTypeDesc is stored beside adjustType,
         * and setting one does not update the other.
         */
        private int adjustType;
        private String adjustTypeDesc;
        /**
         * Nothing here checks that afterStockNum equals preStockNum plus or minus transferNum; the
         * three are stored as given, so 10, 7 and 3 are accepted just as 10, 7 and 5 would be.
         */
        private int afterStockNum;
        private String createTime;
        private String orderNo;
        private int preStockNum;
        private int stockType;
        private int transferNum;

        public void setAdjustType(int adjustType) {
            this.adjustType = adjustType;
        }

        public String getAdjustTypeDesc() {
            return adjustTypeDesc;
        }

        public void setAdjustTypeDesc(String adjustTypeDesc) {
            this.adjustTypeDesc = adjustTypeDesc;
        }

        public int getAfterStockNum() {
            return afterStockNum;
        }

        public void setAfterStockNum(int afterStockNum) {
            this.afterStockNum = afterStockNum;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setPreStockNum(int preStockNum) {
            this.preStockNum = preStockNum;
        }

        public int getStockType() {
            return stockType;
        }

        public void setStockType(int stockType) {
            this.stockType = stockType;
        }

        public int getTransferNum() {
            return transferNum;
        }

        public void setTransferNum(int transferNum) {
            this.transferNum = transferNum;
        }
    }
}
