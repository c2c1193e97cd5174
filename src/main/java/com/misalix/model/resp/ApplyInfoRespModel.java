/*
 * A list of applicants, each with a name, a mobile number and a BigDecimal amount. Unlike the
 * paged models here, it carries no total count.
 */
package com.misalix.model.resp;

import java.math.BigDecimal;
import java.util.List;

/**
 * Reply data of ApiService#getApplyInfoList.
 */
public class ApplyInfoRespModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String userName;
        private String userMobile;
        /**
         * BigDecimal keeps amounts such as 19.99 exact. It is null when missing.
         */
        private BigDecimal amount;

        public String getUserName() {
            return userName;
        }

        public String getUserMobile() {
            return userMobile;
        }

        public BigDecimal getAmount() {
            return amount;
        }
    }
}
