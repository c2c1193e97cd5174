/*
 * A two-level list. Each outer group has a check flag, name, id and an inner list of items. Each
 * item carries a picture, name, BigDecimal price, and number and stock as Strings. Only the
 * group's check flag can be changed, through setCheck, so selection is kept on groups rather than
 * items.
 */
package com.misalix.model.resp;

import java.math.BigDecimal;
import java.util.List;

/**
 * Reply data of ApiService#detailSupply, #getComSupplyList.
 */
public class ComSupplyRespModel {

    private List<ListBeanX> list;

    public List<ListBeanX> getList() {
        return list;
    }

    public static class ListBeanX {

        private boolean check;
        private String name;
        /**
         * ListBeanX.ListBean is the item class nested inside this group class.
         */
        private List<ListBeanX.ListBean> list;
        private int id;

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public String getName() {
            return name;
        }

        public List<ListBeanX.ListBean> getList() {
            return list;
        }

        public int getId() {
            return id;
        }

        public static class ListBean {

            private String picture;
            private String name;
            private BigDecimal price;
            /**
             * number and stock are Strings, so a count like "12" needs Integer.parseInt before any
             * arithmetic.
             */
            private String number;
            private String stock;

            public String getPicture() {
                return picture;
            }

            public String getName() {
                return name;
            }

            public BigDecimal getPrice() {
                return price;
            }

            public String getNumber() {
                return number;
            }

            public String getStock() {
                return stock;
            }
        }
    }
}
