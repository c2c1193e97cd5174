/*
 * Holds an order total and an item count, both as strings, and a list of order rows. Each row
 * carries an order number, time, avatar and names plus three amounts as strings, and a checked
 * flag that is the only row field with a setter. Because the amounts are strings, any arithmetic
 * on them needs parsing first, for example with new BigDecimal, which throws NumberFormatException
 * on a blank or non-numeric value.
 */
package com.misalix.model.resp;

import java.util.List;

/**
 * Reply data of ApiService#platformManageOrderDetail.
 */
public class PlatformManageOrderDetailRespModel {

    private String itemNum;
    private String orderAmount;
    private List<ListBean> list;

    public String getItemNum() {
        return itemNum;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        /**
         * False until setChecked(true) is called; the flag is held per row, not for the whole
         * list.
         */
        private boolean checked;
        private String orderNo;
        private String originAvatar;
        private String originAuthName;
        private String orderTime;
        private String originOrderAmount;
        private String originParentAuthName;
        private String orderAmount;
        private String platformAmount;

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getOriginAvatar() {
            return originAvatar;
        }

        public String getOriginAuthName() {
            return originAuthName;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public String getOriginOrderAmount() {
            return originOrderAmount;
        }

        public String getOriginParentAuthName() {
            return originParentAuthName;
        }

        public String getOrderAmount() {
            return orderAmount;
        }

        public String getPlatformAmount() {
            return platformAmount;
        }
    }
}
