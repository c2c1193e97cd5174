package com.misalix.model.req.approve;

import java.util.List;

/**
 * 描述: body of trade/payment/order/add: the platform and the voucher pictures.
 */
public class SubmitPlatformRechargeReqModel {

    private Integer platformId;
    private List<String> imageUrlList;

    public SubmitPlatformRechargeReqModel(Integer platformId, List<String> imageUrlList) {
        this.platformId = platformId;
        this.imageUrlList = imageUrlList;
    }
}
