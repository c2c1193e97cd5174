package com.misalix.model.req;

/**
 * 描述: body of order/approval/page/sum: the team level whose totals are asked for.
 */
public class OrderReportSumReqModel {

    private String groupLevel;

    public OrderReportSumReqModel(String groupLevel) {
        this.groupLevel = groupLevel;
    }
}
