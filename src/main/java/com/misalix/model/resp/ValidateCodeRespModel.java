package com.misalix.model.resp;

/**
 * Reply data of ApiService#validateCode.
 */
public class ValidateCodeRespModel {

    public String submitToken;
}
