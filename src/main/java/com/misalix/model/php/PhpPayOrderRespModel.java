package com.misalix.model.php;

/**
 * 描述: decrypted info of the order made for payment: its id and total.
 */
public class PhpPayOrderRespModel {

    private String o_id;
    private double o_all_price;

    public String getO_id() {
        return o_id;
    }

    public double getO_all_price() {
        return o_all_price;
    }
}
