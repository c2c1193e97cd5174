/*
 * Wraps the pay-params reply: info holds a single msg string, which is null when missing.
 */
package com.misalix.model.php;

/**
 * 描述: decrypted info of qy.Pay.Params.
 */
public class PhpPayRespModel {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {

        private String msg;

        public String getMsg() {
            return msg;
        }
    }
}
