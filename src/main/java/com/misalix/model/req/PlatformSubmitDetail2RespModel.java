package com.misalix.model.req;

import com.misalix.model.resp.PlatformManageOrderDetailRespModel;
import java.math.BigDecimal;
import java.util.List;

/**
 * 描述: reply of the second-level platform submission page: its count, total amount and rows.
 */
public class PlatformSubmitDetail2RespModel {

    private int totalNum;
    private BigDecimal totalAmount;
    private List<PlatformManageOrderDetailRespModel.ListBean> list;

    public int getTotalNum() {
        return totalNum;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public List<PlatformManageOrderDetailRespModel.ListBean> getList() {
        return list;
    }
}
