package com.misalix.model.req;

import java.util.List;

/**
 * 描述: body of expense/summary/order/submit: the uploaded payment vouchers of the orders sent to
 * the platform.
 */
public class PlatformSubmitReqModel {

    private List<String> attachments;

    public void setAttachments(List<String> attachments) {
        this.attachments = attachments;
    }
}
