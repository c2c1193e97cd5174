package com.misalix.model.resp;

/**
 * Reply data of ApiService#ocrIdCardPositive.
 */
public class OcrIdCardRespModel {

    public boolean success;
    public String idNo;
}
