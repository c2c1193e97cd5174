package com.misalix.model.php;

/**
 * 描述: decrypted info of the invitation share call: info is the share key.
 */
public class PhpInvitationShareRespModel {

    private String info;

    public String getInfo() {
        return info;
    }
}
