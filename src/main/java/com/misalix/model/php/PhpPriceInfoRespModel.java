package com.misalix.model.php;

/**
 * 描述: decrypted info of the order price calculation. Amounts arrive as text.
 */
public class PhpPriceInfoRespModel {

    private String o_all_price;
    private String o_goods_all_price;
    private String o_discount_price;
    private String o_freight_price;

    public String getO_all_price() {
        return o_all_price;
    }

    public String getO_goods_all_price() {
        return o_goods_all_price;
    }

    public String getO_discount_price() {
        return o_discount_price;
    }

    public String getO_freight_price() {
        return o_freight_price;
    }
}
