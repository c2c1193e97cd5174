/*
 * Builds the order submission in two layers: the outer object pairs a check token with a
 * ParamsBean, which holds the order kind, goods lines, logistics level, address, application ids
 * and voucher pictures. Getters on params, goods, userAddrId and the goods lines' num, goodsId and
 * pdtId let the built request be read back; the other fields can only be written.
 */
package com.misalix.model.req;

import java.math.BigDecimal;
import java.util.List;

/**
 * 描述: body of order/add: the token of the order check (code) and the order's parameters.
 */
public class SubmitOrderReqModel {

    private ParamsBean params;
    private String code;

    public ParamsBean getParams() {
        return params;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Order parameters; the Long ids stay null unless set, while orderType and goodsType start at
     * 0.
     */
    public static class ParamsBean {

        private int orderType;
        private int goodsType;
        private List<GoodsBean> goods;
        private Long logisticLevelRelatedId;
        private Long userAddrId;
        private Long applyId;
        private Long applyLevelId;
        private List<String> paymentVouchers;

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public void setGoodsType(int goodsType) {
            this.goodsType = goodsType;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        /**
         * Stores the reference to the given list, so getGoods returns that same list and a change
         * made through either one changes the request.
         */
        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        public void setLogisticLevelRelatedId(Long logisticLevelRelatedId) {
            this.logisticLevelRelatedId = logisticLevelRelatedId;
        }

        public Long getUserAddrId() {
            return userAddrId;
        }

        public void setUserAddrId(Long userAddrId) {
            this.userAddrId = userAddrId;
        }

        public void setApplyId(Long applyId) {
            this.applyId = applyId;
        }

        public void setApplyLevelId(Long applyLevelId) {
            this.applyLevelId = applyLevelId;
        }

        public void setPaymentVouchers(List<String> paymentVouchers) {
            this.paymentVouchers = paymentVouchers;
        }

        public static class GoodsBean {

            private int num;
            private Long goodsId;
            private Long pdtId;
            /**
             * price can be set on each line but has no getter, unlike num, goodsId and pdtId.
             */
            private java.math.BigDecimal price;

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public Long getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(Long goodsId) {
                this.goodsId = goodsId;
            }

            public Long getPdtId() {
                return pdtId;
            }

            public void setPdtId(Long pdtId) {
                this.pdtId = pdtId;
            }

            public void setPrice(java.math.BigDecimal price) {
                this.price = price;
            }
        }
    }
}
