/*
 * Holds a list of reasons, each a code and a description string, readable through getters only.
 */
package com.misalix.model.resp;

import java.util.List;

/**
 * Reply data of ApiService#travelReasonList.
 */
public class TravelReasonListModel {

    /**
     * Null until set; check it before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String desc;
        private String code;

        public String getDesc() {
            return desc;
        }

        public String getCode() {
            return code;
        }
    }
}
