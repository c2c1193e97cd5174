/*
 * Models a stock record page nested three levels deep: the root's InfoBeanX wraps an InfoBean,
 * whose list holds one ListBean per stock movement. Reaching the rows takes
 * getInfo().getInfo().getList(), and any step can return null because fields are set only through
 * reflection. Movement fields, such as the counts before and after, stay text for callers to
 * parse.
 */
package com.misalix.model.php;

import java.util.List;

/**
 * 描述: decrypted info of the stock record page.
 */
public class PhpStockRecordRespModel {

    private InfoBeanX info;

    public InfoBeanX getInfo() {
        return info;
    }

    /**
     * Distinct from the nested InfoBean: this level holds only that bean, not the rows.
     */
    public static class InfoBeanX {

        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public static class InfoBean {

            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            /**
             * One stock movement. Numbers arrive as text.
             */
            public static class ListBean {

                private String whsdTypes;
                private String type;
                private String whsdAfterNum;
                private String whsCreateTime;
                private String whsLinkCode;
                /**
                 * The before and after counts arrive separately, and nothing here checks that
                 * their difference matches num.
                 */
                private String whsdPreNum;
                private String whsStockType;
                private String num;

                public String getWhsdTypes() {
                    return whsdTypes;
                }

                public String getType() {
                    return type;
                }

                public String getWhsdAfterNum() {
                    return whsdAfterNum;
                }

                public String getWhsCreateTime() {
                    return whsCreateTime;
                }

                public String getWhsLinkCode() {
                    return whsLinkCode;
                }

                public String getWhsdPreNum() {
                    return whsdPreNum;
                }

                public String getWhsStockType() {
                    return whsStockType;
                }

                public String getNum() {
                    return num;
                }
            }
        }
    }
}
