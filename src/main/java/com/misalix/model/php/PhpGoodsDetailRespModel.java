/*
 * Wraps one goods record in InfoBean: ids, price, name, type, main picture, mobile description and
 * a list of extra pictures, all read-only and set by reflection.
 */
package com.misalix.model.php;

import java.util.List;

/**
 * 描述: decrypted info of the goods detail. Numbers arrive as text.
 */
public class PhpGoodsDetailRespModel {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {

        private String g_id;
        private String pdt_id;
        private String g_price;
        private String g_name;
        private String g_type;
        private String g_picture;
        /**
         * Text is kept as received, and nothing here escapes or trims it.
         */
        private String good_mobile_desc;
        /**
         * Null when the key is missing; elements keep the order they arrive in.
         */
        private List<String> pics;

        public String getG_id() {
            return g_id;
        }

        public String getPdt_id() {
            return pdt_id;
        }

        public String getG_price() {
            return g_price;
        }

        public String getG_name() {
            return g_name;
        }

        public String getG_type() {
            return g_type;
        }

        public String getG_picture() {
            return g_picture;
        }

        public String getGood_mobile_desc() {
            return good_mobile_desc;
        }

        public List<String> getPics() {
            return pics;
        }
    }
}
