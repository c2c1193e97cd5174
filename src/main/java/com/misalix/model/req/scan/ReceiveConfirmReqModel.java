package com.misalix.model.req.scan;

/**
 * 描述: body of sendTrail/receiveConfirm: the scanned code of the shipment being received.
 */
public class ReceiveConfirmReqModel {

    private String code;

    public ReceiveConfirmReqModel(String code) {
        this.code = code;
    }
}
