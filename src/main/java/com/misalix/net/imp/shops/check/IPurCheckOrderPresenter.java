/*
 * Presenter side of the purchase-order check, which carries a total count through.
 */
package com.misalix.net.imp.shops.check;

import com.misalix.model.req.CheckPurchaseOrderReqModel;

public interface IPurCheckOrderPresenter {
    void checkPurchaseOrder(CheckPurchaseOrderReqModel model,int totalNum);
}
