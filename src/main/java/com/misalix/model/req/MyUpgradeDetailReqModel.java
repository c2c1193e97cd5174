package com.misalix.model.req;

/**
 * 描述: body of upgradeOrder/get: the upgrade order's id and number.
 */
public class MyUpgradeDetailReqModel {

    private int id;
    private String orderNo;

    public MyUpgradeDetailReqModel(int id, String orderNo) {
        this.id = id;
        this.orderNo = orderNo;
    }
}
