/*
 * Unwraps the bill record JSON, which nests its rows two levels deep: the top-level info object
 * holds another info that is the list of records. Every record field stays a string, the amounts
 * and time included.
 */
package com.misalix.model.php;

import java.util.List;

/**
 * 描述: decrypted info of the wallet bill record page.
 */
public class PhpBillRecordRespModel {

    /**
     * Read the records as getInfo().getInfo(); either level is null if its key is missing.
     */
    private InfoBeanX info;

    public InfoBeanX getInfo() {
        return info;
    }

    /**
     * The page: its rows are in info.
     */
    public static class InfoBeanX {

        private List<InfoBean> info;

        public List<InfoBean> getInfo() {
            return info;
        }

        /**
         * One bill record.
         */
        public static class InfoBean {

            private String oId;
            private String adjsutType;
            private String tpr_sn;
            private String tpr_cate;
            private String status;
            private String tpr_update_time;
            /**
             * tpr_price and tpr_change_price are text, so they must be parsed before any
             * arithmetic.
             */
            private String tpr_price;
            private String tpr_change_price;

            public String getOId() {
                return oId;
            }

            public String getAdjsutType() {
                return adjsutType;
            }

            public String getTpr_sn() {
                return tpr_sn;
            }

            public String getTpr_cate() {
                return tpr_cate;
            }

            public String getStatus() {
                return status;
            }

            public String getTpr_update_time() {
                return tpr_update_time;
            }

            public String getTpr_price() {
                return tpr_price;
            }

            public String getTpr_change_price() {
                return tpr_change_price;
            }
        }
    }
}
