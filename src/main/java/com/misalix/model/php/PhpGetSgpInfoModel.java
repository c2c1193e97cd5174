/*
 * Groups a type string, three id strings and an int num into a plain holder. Each getter returns
 * what its setter stored, with no checks.
 */
package com.misalix.model.php;

public class PhpGetSgpInfoModel {
    private String type;
    private String g_id;
    private String pdt_id;
    /**
     * Being a primitive int, num reads 0 when never set, and negative values are stored unchanged.
     */
    private int num;
    private String wh_id;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getG_id() {
        return g_id;
    }

    public void setG_id(String g_id) {
        this.g_id = g_id;
    }

    public String getPdt_id() {
        return pdt_id;
    }

    public void setPdt_id(String pdt_id) {
        this.pdt_id = pdt_id;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getWh_id() {
        return wh_id;
    }

    public void setWh_id(String wh_id) {
        this.wh_id = wh_id;
    }


}
