package com.misalix.model.resp;

/**
 * Reply data of ApiService#ocrIdCardReverse.
 */
public class OcrIdCardReverseRespModel {

    public boolean success;
}
