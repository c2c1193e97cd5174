/*
 * A list of banks, each given as a name and a code, both Strings.
 */
package com.misalix.model.resp;

import java.util.List;

/**
 * Reply data of ApiService#getBankInfo.
 */
public class BankListRespModel {

    private List<ListBean> list;

    /**
     * Returned as stored, or null when absent. The class neither sorts the list nor removes
     * duplicates.
     */
    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String bankName;
        private String bankCode;

        public String getBankName() {
            return bankName;
        }

        public String getBankCode() {
            return bankCode;
        }
    }
}
