/*
 * A total count plus one list of approval entries. Each entry holds a name, a mobile number, a
 * BigDecimal amount and an application id.
 */
package com.misalix.model.resp;

import java.math.BigDecimal;
import java.util.List;

/**
 * Reply data of ApiService#applyApprovalDetail.
 */
public class ApplyApprovalDetailRespModel {

    /**
     * Stored apart from the list and never compared with list.size(), so the two may differ.
     */
    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String authName;
        private String mobile;
        /**
         * BigDecimal keeps the amount exact in decimal form. It is null, not zero, when missing.
         */
        private BigDecimal amount;
        private long applyId;

        public String getAuthName() {
            return authName;
        }

        public String getMobile() {
            return mobile;
        }

        public BigDecimal getAmount() {
            return amount;
        }

        public long getApplyId() {
            return applyId;
        }
    }
}
