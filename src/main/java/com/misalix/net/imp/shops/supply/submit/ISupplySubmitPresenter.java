/*
 * Declares the two supply-order requests a presenter sends with a ComSupplyReqModel: submitting
 * and confirming.
 */
package com.misalix.net.imp.shops.supply.submit;

import com.misalix.model.req.ComSupplyReqModel;

public interface ISupplySubmitPresenter {
    /**
     * 提交订单
     * */
    void submitSupply(ComSupplyReqModel comSupplyReqModel);
    /**
     * 确认订单
     * */
    void detailSupply(ComSupplyReqModel comSupplyReqModel);
}
