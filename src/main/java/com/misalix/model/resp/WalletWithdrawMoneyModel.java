package com.misalix.model.resp;

/**
 * Reply data of ApiService#withdrawMoney.
 */
public class WalletWithdrawMoneyModel {

    private int depositAmt;

    public int getDepositAmt() {
        return depositAmt;
    }
}
