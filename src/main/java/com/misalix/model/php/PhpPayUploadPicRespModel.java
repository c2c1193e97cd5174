package com.misalix.model.php;

/**
 * 描述: decrypted info of the voucher picture upload: info is the stored picture's address.
 */
public class PhpPayUploadPicRespModel {

    private String info;

    public String getInfo() {
        return info;
    }
}
