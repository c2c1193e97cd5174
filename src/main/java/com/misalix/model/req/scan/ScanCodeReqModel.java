package com.misalix.model.req.scan;

/**
 * 描述: body of sendTrail/scanCode: the scanned code and the kind of order it is scanned for.
 */
public class ScanCodeReqModel {

    private String code;
    private Integer orderType;

    public ScanCodeReqModel(String code, Integer orderType) {
        this.code = code;
        this.orderType = orderType;
    }
}
