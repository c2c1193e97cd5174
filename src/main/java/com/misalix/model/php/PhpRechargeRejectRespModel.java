package com.misalix.model.php;

/**
 * 描述: decrypted info of the recharge approval refusal.
 */
public class PhpRechargeRejectRespModel {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
