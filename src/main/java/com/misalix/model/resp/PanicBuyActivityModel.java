/*
 * Holds a list of entries, each pairing a title with a numeric id, readable through getters only.
 */
package com.misalix.model.resp;

import java.util.List;

/**
 * Reply data of ApiService#getPanicBuyList.
 */
public class PanicBuyActivityModel {

    /**
     * Null until filled, so getList can return null and callers must check before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String title;
        private long id;

        public String getTitle() {
            return title;
        }

        public long getId() {
            return id;
        }
    }
}
