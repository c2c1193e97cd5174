/*
 * Represents the cart list: nums gives the row count as text, and info holds one InfoBean per cart
 * row with goods, product, price, stock and quantity limits. There are getters only, so values
 * arrive through reflection and missing keys give null. Because nums is text, "0" must be parsed
 * or compared as a string to detect an empty cart.
 */
package com.misalix.model.php;

import java.util.List;

/**
 * 描述: decrypted info of qy.Purchase.Cart.List: nums is the number of rows ("0" when empty).
 */
public class PhpCartListRespModel {

    private String nums;
    /**
     * Nothing here ties the size of this list to nums, so check the list itself before indexing
     * into it.
     */
    private List<InfoBean> info;

    public String getNums() {
        return nums;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    /**
     * One cart row.
     */
    public static class InfoBean {

        private String g_id;
        private String num;
        private String pmlp_single_multiple;
        private String pmlp_single_up;
        private String pmlp_single_down;
        private String pdt_id;
        private String g_picture;
        private String g_name;
        private String pdt_sale_price;
        private String stock;

        public String getG_id() {
            return g_id;
        }

        public String getNum() {
            return num;
        }

        public String getPmlp_single_multiple() {
            return pmlp_single_multiple;
        }

        public String getPmlp_single_up() {
            return pmlp_single_up;
        }

        public String getPmlp_single_down() {
            return pmlp_single_down;
        }

        public String getPdt_id() {
            return pdt_id;
        }

        public String getG_picture() {
            return g_picture;
        }

        public String getG_name() {
            return g_name;
        }

        public String getPdt_sale_price() {
            return pdt_sale_price;
        }

        public String getStock() {
            return stock;
        }
    }
}
