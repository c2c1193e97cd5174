/*
 * Holds only the order number string produced by a submit; it is null when absent.
 */
package com.misalix.model.resp;

/**
 * Reply data of ApiService#submitSupply.
 */
public class ComSupplySubmitRespModel {

    private String orderNumber;

    public String getOrderNumber() {
        return orderNumber;
    }
}
