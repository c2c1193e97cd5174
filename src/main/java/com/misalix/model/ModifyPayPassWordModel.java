package com.misalix.model;

/**
 * 描述: body of the pay-password change of the REST API. No caller fills it (the PHP call is used instead).
 */
public class ModifyPayPassWordModel {
}
