/*
 * Describes a list of goods as a status string and a list of ListBean rows, each holding sixteen
 * String fields. Every value, including prices and stock, is kept as text, so callers must parse
 * numbers themselves and decide how to treat null or blank entries. The list is returned exactly
 * as stored and is null when never set.
 */
package com.misalix.model.php;

import java.util.List;

public class PhpCanPurchaseRespModel {

    /**
     * Status is held as text, and its reader isStatus returns this String unchanged, so checking
     * it is a string comparison rather than a boolean test.
     */
    private String status;
    private List<ListBean> list;

    public String isStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it are visible
     * through this model.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Stores the caller's reference as given, so a later change to that list shows up here too;
     * null is accepted.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String g_name;
        private String g_picture;
        private String g_id;
        private String g_type;
        private String g_order;
        private String g_sn;
        private String pdt_id;
        private String pmlp_single_down;
        private String pmlp_single_up;
        private String pmlp_single_all;
        private String pmlp_open;
        private String pmlp_single_multiple;
        /**
         * Stock as text, for example "12", must go through Integer.parseInt before it is compared
         * with a quantity, and a null or blank value makes that call throw NumberFormatException.
         */
        private String pdt_total_stock;
        /**
         * pmlp_price and price are separate fields with independent setters; nothing here keeps
         * them equal or picks one over the other.
         */
        private String pmlp_price;
        private String price;
        private String activity_designated_goods;

        public String getG_name() {
            return g_name;
        }

        public void setG_name(String g_name) {
            this.g_name = g_name;
        }

        public String getG_picture() {
            return g_picture;
        }

        public void setG_picture(String g_picture) {
            this.g_picture = g_picture;
        }

        public String getG_id() {
            return g_id;
        }

        public void setG_id(String g_id) {
            this.g_id = g_id;
        }

        public String getG_type() {
            return g_type;
        }

        public void setG_type(String g_type) {
            this.g_type = g_type;
        }

        public String getPdt_id() {
            return pdt_id;
        }

        public void setPdt_id(String pdt_id) {
            this.pdt_id = pdt_id;
        }

        public String getG_order() {
            return g_order;
        }

        public void setG_order(String g_order) {
            this.g_order = g_order;
        }

        public String getG_sn() {
            return g_sn;
        }

        public void setG_sn(String g_sn) {
            this.g_sn = g_sn;
        }

        public String getPmlp_single_down() {
            return pmlp_single_down;
        }

        public void setPmlp_single_down(String pmlp_single_down) {
            this.pmlp_single_down = pmlp_single_down;
        }

        public String getPmlp_single_up() {
            return pmlp_single_up;
        }

        public void setPmlp_single_up(String pmlp_single_up) {
            this.pmlp_single_up = pmlp_single_up;
        }

        public String getPmlp_single_all() {
            return pmlp_single_all;
        }

        public void setPmlp_single_all(String pmlp_single_all) {
            this.pmlp_single_all = pmlp_single_all;
        }

        public String getPmlp_single_multiple() {
            return pmlp_single_multiple;
        }

        public void setPmlp_single_multiple(String pmlp_single_multiple) {
            this.pmlp_single_multiple = pmlp_single_multiple;
        }

        public String getPmlp_open() {
            return pmlp_open;
        }

        public void setPmlp_open(String pmlp_open) {
            this.pmlp_open = pmlp_open;
        }

        public String getPmlp_price() {
            return this.pmlp_price;
        }

        public void setPmlp_price(String pmlp_price) {
            this.pmlp_price = pmlp_price;
        }

        public String getPdt_total_stock() {
            return pdt_total_stock;
        }

        public void setPdt_total_stock(String pdt_total_stock) {
            this.pdt_total_stock = pdt_total_stock;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getActivity_designated_goods() {
            return activity_designated_goods;
        }

        public void setActivity_designated_goods(String activity_designated_goods) {
            this.activity_designated_goods = activity_designated_goods;
        }
    }
}
