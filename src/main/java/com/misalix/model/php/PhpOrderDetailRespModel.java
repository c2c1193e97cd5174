/*
 * Holds one order's data in three nested levels. The top-level object carries the reply's code,
 * sub_msg, status and two flags. Its info member carries one order's header fields, and each entry
 * of that order's product list carries one item's fields. Every type is a plain mutable bean with
 * an implicit no-argument constructor, private fields and a public accessor pair for each field,
 * and no method computes, checks or converts anything. Readers walk getInfo() and then
 * getProduct() down to the items, checking for null at each step because nothing is initialized.
 * Nothing is synchronized, so sharing one instance across threads needs outside coordination.
 */
package com.misalix.model.php;

import java.util.List;

public class PhpOrderDetailRespModel {

    /**
     * Kept as raw text with no parsing or range check, so a missing value stays null and the
     * caller must read any numeric meaning from it.
     */
    private String code;
    /**
     * The accessors keep the underscore (getSub_msg/setSub_msg), so the bean property name matches
     * the field as written.
     */
    private String sub_msg;
    /**
     * A String here, unlike the boolean status in the list and profile models of this package, so
     * the two cannot be read interchangeably. Its read accessor is isStatus, not getStatus.
     */
    private String status;
    /**
     * The single order record. It is null until setInfo is called, so any read through getInfo()
     * must check for null first.
     */
    private InfoBean info;
    /**
     * Both flags are held as text. Nothing here limits them to particular values, so the caller
     * must compare the strings.
     */
    private String isAutoOrder;
    private String autoFinishOrder;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSub_msg() {
        return sub_msg;
    }

    public void setSub_msg(String sub_msg) {
        this.sub_msg = sub_msg;
    }

    public String isStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public String getIsAutoOrder() {
        return isAutoOrder;
    }

    public void setIsAutoOrder(String isAutoOrder) {
        this.isAutoOrder = isAutoOrder;
    }

    public String getAutoFinishOrder() {
        return autoFinishOrder;
    }

    public void setAutoFinishOrder(String autoFinishOrder) {
        this.autoFinishOrder = autoFinishOrder;
    }

    /**
     * Static nested, so it can be created without an outer instance. Almost every field is a
     * String, so amounts such as oAllPrice, oGoodsAllPrice, oDiscountPrice and oFreightPrice keep
     * exactly the text they were set with. Nothing here relates the price fields to each other.
     */
    public static class InfoBean {

        private String bond;
        private String oId;
        private String oAllPrice;
        /**
         * oStatus, orderStatus and strStatus further down are three separate fields. Setting one
         * never touches the others, so nothing keeps them in agreement.
         */
        private String oStatus;
        private String mId;
        /**
         * oCreateTime and createTime are independent text fields, not parsed into dates. Comparing
         * them as strings orders them character by character, not by time.
         */
        private String oCreateTime;
        private String oReceiverName;
        private String oReceiverMobile;
        /**
         * The receiver's location is split across state, city, county and address strings. Nothing
         * here joins them or checks them for completeness.
         */
        private String oReceiverState;
        private String oReceiverCity;
        private String oReceiverCounty;
        private String oReceiverAddress;
        private String oGoodsAllPrice;
        private String oTypes;
        private String oType;
        private String oDiscountPrice;
        private String oFreightPrice;
        private String shipperMId;
        private String shipperMlId;
        private String whId;
        private String oSkipFlg;
        private String oIsStock;
        private String oIsAfterSale;
        private String oManualOpenAfterSale;
        private String autoCreateB2cOrder;
        /**
         * One of only two fields that are not a String or a List. As a primitive boolean it reads
         * false when never set, while isCancel below is a String that reads null. The two are
         * independent, and nothing keeps them consistent.
         */
        private boolean orderCancel;
        private String orderCancelText;
        private String isCancel;
        private String cancelDesc;
        private String orderStatus;
        private String sellerNick;
        private String sellerPhone;
        /**
         * The transfer and shipment pairs below each hold two separate Strings. Their read
         * accessors for the status halves are is-prefixed while returning String.
         */
        private String orderTransfer;
        private String orderTransferStatus;
        private String orderShipment;
        private String orderShipmentStatus;
        private String orderDesc;
        private String createTime;
        private String strStatus;
        private String orderType;
        /**
         * intervalTime and goodsNum are text, so any arithmetic with them needs the caller to
         * parse them and to handle null or non-numeric values.
         */
        private String intervalTime;
        private String goodsNum;
        private String useReplenish;
        /**
         * A primitive int, so an unset value reads 0 rather than null, and an absent value cannot
         * be told apart from an explicit 0.
         */
        private int show_prompt;
        /**
         * Stored by reference: setProduct keeps the list passed in, and getProduct returns that
         * same object. Changes made through either side show up in the model, and a null or empty
         * list passes through unchanged.
         */
        private List<ProductBean> product;
        /**
         * Same reference behaviour as product. The elements are plain Strings with no format
         * check.
         */
        private List<String> tprPic;

        public String getBond() {
            return bond;
        }

        public void setBond(String bond) {
            this.bond = bond;
        }

        /**
         * The accessor keeps the underscore of show_prompt and returns the primitive, so callers
         * never see null here.
         */
        public int getShow_prompt() {
            return show_prompt;
        }

        public void setShow_prompt(int show_prompt) {
            this.show_prompt = show_prompt;
        }

        public String getOId() {
            return oId;
        }

        public void setOId(String oId) {
            this.oId = oId;
        }

        public String getOAllPrice() {
            return oAllPrice;
        }

        public void setOAllPrice(String oAllPrice) {
            this.oAllPrice = oAllPrice;
        }

        public String getOStatus() {
            return oStatus;
        }

        public void setOStatus(String oStatus) {
            this.oStatus = oStatus;
        }

        public String getMId() {
            return mId;
        }

        public void setMId(String mId) {
            this.mId = mId;
        }

        public String getOCreateTime() {
            return oCreateTime;
        }

        public void setOCreateTime(String oCreateTime) {
            this.oCreateTime = oCreateTime;
        }

        public String getOReceiverName() {
            return oReceiverName;
        }

        public void setOReceiverName(String oReceiverName) {
            this.oReceiverName = oReceiverName;
        }

        public String getOReceiverMobile() {
            return oReceiverMobile;
        }

        public void setOReceiverMobile(String oReceiverMobile) {
            this.oReceiverMobile = oReceiverMobile;
        }

        public String getOReceiverState() {
            return oReceiverState;
        }

        public void setOReceiverState(String oReceiverState) {
            this.oReceiverState = oReceiverState;
        }

        public String getOReceiverCity() {
            return oReceiverCity;
        }

        public void setOReceiverCity(String oReceiverCity) {
            this.oReceiverCity = oReceiverCity;
        }

        public String getOReceiverCounty() {
            return oReceiverCounty;
        }

        public void setOReceiverCounty(String oReceiverCounty) {
            this.oReceiverCounty = oReceiverCounty;
        }

        public String getOReceiverAddress() {
            return oReceiverAddress;
        }

        public void setOReceiverAddress(String oReceiverAddress) {
            this.oReceiverAddress = oReceiverAddress;
        }

        public String getOGoodsAllPrice() {
            return oGoodsAllPrice;
        }

        public void setOGoodsAllPrice(String oGoodsAllPrice) {
            this.oGoodsAllPrice = oGoodsAllPrice;
        }

        public String getOTypes() {
            return oTypes;
        }

        public void setOTypes(String oTypes) {
            this.oTypes = oTypes;
        }

        public String getOType() {
            return oType;
        }

        public void setOType(String oType) {
            this.oType = oType;
        }

        public String getODiscountPrice() {
            return oDiscountPrice;
        }

        public void setODiscountPrice(String oDiscountPrice) {
            this.oDiscountPrice = oDiscountPrice;
        }

        public String getOFreightPrice() {
            return oFreightPrice;
        }

        public void setOFreightPrice(String oFreightPrice) {
            this.oFreightPrice = oFreightPrice;
        }

        public String getShipperMId() {
            return shipperMId;
        }

        public void setShipperMId(String shipperMId) {
            this.shipperMId = shipperMId;
        }

        public String getShipperMlId() {
            return shipperMlId;
        }

        public void setShipperMlId(String shipperMlId) {
            this.shipperMlId = shipperMlId;
        }

        public String getWhId() {
            return whId;
        }

        public void setWhId(String whId) {
            this.whId = whId;
        }

        public String getOSkipFlg() {
            return oSkipFlg;
        }

        public void setOSkipFlg(String oSkipFlg) {
            this.oSkipFlg = oSkipFlg;
        }

        public String getOIsStock() {
            return oIsStock;
        }

        public void setOIsStock(String oIsStock) {
            this.oIsStock = oIsStock;
        }

        public String getOIsAfterSale() {
            return oIsAfterSale;
        }

        public void setOIsAfterSale(String oIsAfterSale) {
            this.oIsAfterSale = oIsAfterSale;
        }

        public String getOManualOpenAfterSale() {
            return oManualOpenAfterSale;
        }

        public void setOManualOpenAfterSale(String oManualOpenAfterSale) {
            this.oManualOpenAfterSale = oManualOpenAfterSale;
        }

        public String getAutoCreateB2cOrder() {
            return autoCreateB2cOrder;
        }

        public void setAutoCreateB2cOrder(String autoCreateB2cOrder) {
            this.autoCreateB2cOrder = autoCreateB2cOrder;
        }

        public boolean isOrderCancel() {
            return orderCancel;
        }

        public void setOrderCancel(boolean orderCancel) {
            this.orderCancel = orderCancel;
        }

        public String getOrderCancelText() {
            return orderCancelText;
        }

        public void setOrderCancelText(String orderCancelText) {
            this.orderCancelText = orderCancelText;
        }

        public String getIsCancel() {
            return isCancel;
        }

        public void setIsCancel(String isCancel) {
            this.isCancel = isCancel;
        }

        public String getCancelDesc() {
            return cancelDesc;
        }

        public void setCancelDesc(String cancelDesc) {
            this.cancelDesc = cancelDesc;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getSellerNick() {
            return sellerNick;
        }

        public void setSellerNick(String sellerNick) {
            this.sellerNick = sellerNick;
        }

        public String getSellerPhone() {
            return sellerPhone;
        }

        public void setSellerPhone(String sellerPhone) {
            this.sellerPhone = sellerPhone;
        }

        public String getOrderTransfer() {
            return orderTransfer;
        }

        public void setOrderTransfer(String orderTransfer) {
            this.orderTransfer = orderTransfer;
        }

        public String isOrderTransferStatus() {
            return orderTransferStatus;
        }

        public void setOrderTransferStatus(String orderTransferStatus) {
            this.orderTransferStatus = orderTransferStatus;
        }

        public String getOrderShipment() {
            return orderShipment;
        }

        public void setOrderShipment(String orderShipment) {
            this.orderShipment = orderShipment;
        }

        public String isOrderShipmentStatus() {
            return orderShipmentStatus;
        }

        public void setOrderShipmentStatus(String orderShipmentStatus) {
            this.orderShipmentStatus = orderShipmentStatus;
        }

        public String getOrderDesc() {
            return orderDesc;
        }

        public void setOrderDesc(String orderDesc) {
            this.orderDesc = orderDesc;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getStrStatus() {
            return strStatus;
        }

        public void setStrStatus(String strStatus) {
            this.strStatus = strStatus;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public String getIntervalTime() {
            return intervalTime;
        }

        public void setIntervalTime(String intervalTime) {
            this.intervalTime = intervalTime;
        }

        public String getGoodsNum() {
            return goodsNum;
        }

        public void setGoodsNum(String goodsNum) {
            this.goodsNum = goodsNum;
        }

        public String getUseReplenish() {
            return useReplenish;
        }

        public void setUseReplenish(String useReplenish) {
            this.useReplenish = useReplenish;
        }

        public List<String> getTprPic() {
            return tprPic;
        }

        public void setTprPic(List<String> tprPic) {
            this.tprPic = tprPic;
        }

        public List<ProductBean> getProduct() {
            return product;
        }

        public void setProduct(List<ProductBean> product) {
            this.product = product;
        }

        /**
         * Static nested item type. Every field, including num, price and refundNum, is a String,
         * so price times quantity needs both values parsed first. With price "12.50" and num "2",
         * writing price + num concatenates to "12.502", while parsing gives 25.00.
         */
        public static class ProductBean {

            private String refundNum;
            private String gName;
            private String picUrl;
            private String num;
            private String price;
            private String gId;
            private String pdtId;
            private String gSn;
            /**
             * afterSale is item-level text, kept apart from the order-level oIsAfterSale. Nothing
             * links the two.
             */
            private String afterSale;
            private String pdtSn;

            public String getRefundNum() {
                return refundNum;
            }

            public void setRefundNum(String refundNum) {
                this.refundNum = refundNum;
            }

            public String getAfterSale() {
                return afterSale;
            }

            public void setAfterSale(String afterSale) {
                this.afterSale = afterSale;
            }

            public String getGName() {
                return gName;
            }

            public void setGName(String gName) {
                this.gName = gName;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getGId() {
                return gId;
            }

            public void setGId(String gId) {
                this.gId = gId;
            }

            public String getGSn() {
                return gSn;
            }

            public void setGSn(String gSn) {
                this.gSn = gSn;
            }

            public String getPdtId() {
                return pdtId;
            }

            public void setPdtId(String pdtId) {
                this.pdtId = pdtId;
            }

            /**
             * Plain accessor pair, like the rest. pdtSn is stored as given, with no relation
             * enforced to pdtId.
             */
            public  String getPdtSn(){
                return pdtSn;
            }
            public void setPdtSn(String pdtSn){
                this.pdtSn=pdtSn;
            }

        }
    }
}
