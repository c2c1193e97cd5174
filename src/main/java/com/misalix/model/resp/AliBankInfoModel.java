/*
 * A read-only pair of a bank name and a card number, each returned exactly as stored.
 */
package com.misalix.model.resp;

/**
 * Reply data of ApiService#getAliBankInfo.
 */
public class AliBankInfoModel {

    private String bank_name;
    private String card_num;

    public String getBank_name() {
        return bank_name;
    }

    public String getCard_num() {
        return card_num;
    }
}
