/*
 * Contract for fetching paged supply entries by page number and size, and for deleting the entries
 * described by a request model.
 */
package com.misalix.net.imp.shops.supply.comnew;

import com.misalix.model.req.ComSupplyDelReqModel;
import com.misalix.model.resp.ComSupplyRespModel;

import java.util.List;

public interface IComSupplyGoodsPresenter{

    void getComSupplyList(int pageNo, int pageSize);

    void deleteSupply(ComSupplyDelReqModel comSupplyDelReqModel, List<ComSupplyRespModel.ListBeanX> listBeanXes);

}
