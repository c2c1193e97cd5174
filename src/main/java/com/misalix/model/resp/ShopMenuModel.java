/*
 * Holds a two-level menu: top entries with a route, a name, an id and a message count, each
 * holding child entries that have only a route and a name. ChildrensBean has no children field, so
 * the tree stops at two levels.
 */
package com.misalix.model.resp;

import java.util.List;

/**
 * Reply data of ApiService#getShopsMenuList.
 */
public class ShopMenuModel {

    private List<ChildrenBean> children;

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public static class ChildrenBean {

        private String route;
        /**
         * Null until set, so callers iterating it must check for null first.
         */
        private List<ChildrenBean.ChildrensBean> children;
        private String name;
        private int newMessageNum;
        private long id;

        public String getRoute() {
            return route;
        }

        public List<ChildrenBean.ChildrensBean> getChildren() {
            return children;
        }

        public String getName() {
            return name;
        }

        public int getNewMessageNum() {
            return newMessageNum;
        }

        public long getId() {
            return id;
        }

        public static class ChildrensBean {

            private String route;
            private String name;

            public String getRoute() {
                return route;
            }

            public String getName() {
                return name;
            }
        }
    }
}
