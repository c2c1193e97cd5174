package com.misalix.model.php;

/**
 * 描述: decrypted info of the member's wallet account.
 */
public class PhpWalletAccountRespModel {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {

        /**
         * Balance, a decimal number as text.
         */
        private String account;

        public String getAccount() {
            return account;
        }
    }
}
