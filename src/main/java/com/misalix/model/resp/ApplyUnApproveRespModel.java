/*
 * A total and one list of rows, each naming a person by auth name and mobile number.
 */
package com.misalix.model.resp;

import java.util.List;

/**
 * Reply data of ApiService#getUnApplyList.
 */
public class ApplyUnApproveRespModel {

    /**
     * Stored separately from the list, so the two need not match.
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

        public String getAuthName() {
            return authName;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
