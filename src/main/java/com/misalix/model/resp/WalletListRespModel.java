/*
 * Holds the wallet list reply as a list of entries. Each entry carries an int type, an account
 * name and a recharge flag, and all three are read only through getters.
 */
package com.misalix.model.resp;

import java.util.List;

/**
 * Reply data of ApiService#getWalletList.
 */
public class WalletListRespModel {

    /**
     * Nothing in this class assigns the list, so it stays null until it is filled from outside.
     * Guard against null before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int type;
        private String accountName;
        private boolean recharge;

        public int getType() {
            return type;
        }

        public String getAccountName() {
            return accountName;
        }

        public boolean isRecharge() {
            return recharge;
        }
    }
}
