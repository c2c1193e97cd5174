package com.misalix.model.php;

import java.util.List;

/**
 * 描述: decrypted info of the pay method list.
 */
public class PhpPayMethodRespModel {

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
         * One pay channel: its code (e.g. WAPWEIXINJS), shown name and description.
         */
        public static class ListBean {

            private String pcAbbreviation;
            private String pcCustomName;
            private String desc;

            public String getPcAbbreviation() {
                return pcAbbreviation;
            }

            public String getPcCustomName() {
                return pcCustomName;
            }

            public String getDesc() {
                return desc;
            }
        }
    }
}
