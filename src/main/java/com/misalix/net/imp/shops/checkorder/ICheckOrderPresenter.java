/*
 * Order-check presenter; the goods list is not sent but returned in the view's success.
 */
package com.misalix.net.imp.shops.checkorder;

import com.misalix.model.req.CheckOrderReqModel;
import com.misalix.model.resp.GoodsSelfPickRespModel;

import java.util.List;

public interface ICheckOrderPresenter {
    void checkOrder(CheckOrderReqModel model, List<GoodsSelfPickRespModel> list);
}
