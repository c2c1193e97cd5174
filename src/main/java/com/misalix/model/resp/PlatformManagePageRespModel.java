/*
 * Holds a page of order summaries, each with an id, an amount, a time, an item count and a status
 * text, readable through getters only.
 */
package com.misalix.model.resp;

import java.util.List;

/**
 * Reply data of ApiService#platformManagePage.
 */
public class PlatformManagePageRespModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        /**
         * Boxed Long, so the id may be null; unboxing it, as in long id = bean.getId(), throws
         * NullPointerException when it is.
         */
        private Long id;
        private String orderAmount;
        private String orderTime;
        private String itemNum;
        private String statusDesc;

        public Long getId() {
            return id;
        }

        public String getOrderAmount() {
            return orderAmount;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public String getItemNum() {
            return itemNum;
        }

        public String getStatusDesc() {
            return statusDesc;
        }
    }
}
