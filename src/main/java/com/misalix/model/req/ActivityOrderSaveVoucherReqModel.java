package com.misalix.model.req;

import java.util.List;

/**
 * 描述: 活动订单上传支付凭证: the order id and the addresses of the uploaded voucher pictures.
 */
public class ActivityOrderSaveVoucherReqModel {

    private Long id;
    private List<String> urls;

    public ActivityOrderSaveVoucherReqModel(Long id, List<String> urls) {
        this.id = id;
        this.urls = urls;
    }
}
