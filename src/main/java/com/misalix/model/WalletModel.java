package com.misalix.model;

/**
 * 描述: one wallet of the user: its type and balance.
 */
public class WalletModel {

    private int walletType;
    private double amount;

    public int getWalletType() {
        return walletType;
    }

    public double getAmount() {
        return amount;
    }
}
