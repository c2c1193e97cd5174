package com.misalix.model.php;

/**
 * 描述: decrypted info of a wallet recharge; its receivers read no field of it.
 */
public class PhpWalletRechargeRespModel {
}
