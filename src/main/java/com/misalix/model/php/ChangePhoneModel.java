package com.misalix.model.php;

/**
 * 描述: decrypted info of the SMS-code check of the phone change; option is handed to the next step.
 */
public class ChangePhoneModel {

    private String option;

    public String getOption() {
        return option;
    }
}
