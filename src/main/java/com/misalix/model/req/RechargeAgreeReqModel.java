package com.misalix.model.req;

import java.util.List;

/**
 * 描述: agreement to a recharge: the verification id and the attached pictures.
 */
public class RechargeAgreeReqModel {

    private Long verifyId;
    private List<String> attachments;

    public RechargeAgreeReqModel(Long verifyId, List<String> attachments) {
        this.verifyId = verifyId;
        this.attachments = attachments;
    }
}
