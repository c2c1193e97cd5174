/*
 * A total and one list of voucher rows. Each row has a rule name, use-status text, a voucher
 * number, start, end and validity dates as text, and an int id.
 */
package com.misalix.model.resp;

import java.util.List;

/**
 * Reply data of ApiService#getExchangeCodeList.
 */
public class ExchangeCodeRespModel {

    /**
     * Held separately from the list, so it may differ from list.size().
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

        private String ruleName;
        private String useStatusDesc;
        private String voucherNo;
        /**
         * Dates are Strings, so sorting them as text matches time order only when every value uses
         * one fixed-width form such as yyyy-MM-dd.
         */
        private String endDate;
        private String startDate;
        private String validityDate;
        private int id;

        public String getRuleName() {
            return ruleName;
        }

        public String getUseStatusDesc() {
            return useStatusDesc;
        }

        public String getVoucherNo() {
            return voucherNo;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getValidityDate() {
            return validityDate;
        }

        public int getId() {
            return id;
        }
    }
}
