/*
 * Describes one stock list item: goods and product ids, name, category id, type with its
 * description, picture, price and total stock, all kept as strings. Some fields are declared below
 * their accessors, which Java allows without changing behaviour. Each getter returns its field
 * unchanged and each setter overwrites it.
 */
package com.misalix.model.php;

public class PhpStockListRespModel {
    private String g_id;

    public String getPdt_id() {
        return pdt_id;
    }

    public void setPdt_id(String pdt_id) {
        this.pdt_id = pdt_id;
    }

    public String getG_name() {
        return g_name;
    }

    public void setG_name(String g_name) {
        this.g_name = g_name;
    }

    public String getGc_id() {
        return gc_id;
    }

    public void setGc_id(String gc_id) {
        this.gc_id = gc_id;
    }

    public String getG_type() {
        return g_type;
    }

    public void setG_type(String g_type) {
        this.g_type = g_type;
    }

    private String pdt_id;
    private String g_name;
    private String gc_id;
    private String g_type;
    //商品图片
    private String g_picture;
    //商品价格
    private String g_price;

    public String getG_picture() {
        return g_picture;
    }

    public void setG_picture(String g_picture) {
        this.g_picture = g_picture;
    }

    public String getG_price() {
        return g_price;
    }

    public void setG_price(String g_price) {
        this.g_price = g_price;
    }


    public String getG_id() {
        return g_id;
    }

    public void setG_id(String g_id) {
        this.g_id = g_id;
    }

    //类型说明
    private String typeDesc;

    /**
     * typeDesc is stored separately from g_type, and no mapping from type to description happens
     * here, so the two can disagree if they are set inconsistently.
     */
    public String getTypeDesc() {
        return typeDesc;
    }

    public void setTypeDesc(String typeDesc) {
        this.typeDesc = typeDesc;
    }

    //商品数量（入库数量）
    private String pdt_total_stock;


    public String getPdt_total_stock() {
        return pdt_total_stock;
    }

    public void setPdt_total_stock(String pdt_total_stock) {
        this.pdt_total_stock = pdt_total_stock;
    }

}
