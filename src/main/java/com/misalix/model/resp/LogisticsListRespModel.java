/*
 * Holds four logistics strings: a code, a name, a number and shipping contents.
 */
package com.misalix.model.resp;

public class LogisticsListRespModel {

    private String od_ogistics_code;
    private String od_logi_name;
    private String od_logi_no;
    private String od_shipping_contents;

    /**
     * getOd_ogistics_code returns the field as stored, null included, while the other three
     * getters turn null into an empty string.
     */
    public String getOd_ogistics_code() {
        return od_ogistics_code;
    }

    public void setOd_ogistics_code(String od_ogistics_code) {
        this.od_ogistics_code = od_ogistics_code;
    }

    public String getOd_logi_name() {
        return od_logi_name == null ? "" : od_logi_name;
    }

    public void setOd_logi_name(String od_logi_name) {
        this.od_logi_name = od_logi_name;
    }

    /**
     * With od_logi_no unset, getOd_logi_no() returns an empty string, not null.
     */
    public String getOd_logi_no() {
        return od_logi_no == null ? "" : od_logi_no;
    }

    public void setOd_logi_no(String od_logi_no) {
        this.od_logi_no = od_logi_no;
    }

    public String getOd_shipping_contents() {
        return od_shipping_contents == null ? "" : od_shipping_contents;
    }

    public void setOd_shipping_contents(String od_shipping_contents) {
        this.od_shipping_contents = od_shipping_contents;
    }
}
