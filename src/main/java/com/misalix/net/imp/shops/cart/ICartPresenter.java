/*
 * Declares the cart actions a view can request: listing, changing a quantity and deleting goods,
 * each in a plain and a PHP-backed form. Position and type are passed through to the view
 * callbacks.
 */
package com.misalix.net.imp.shops.cart;

import com.misalix.model.php.PhpGetSgpInfoModel;
import com.misalix.model.req.CartUpdateGoodsNumReqModel;

import java.util.List;

public interface ICartPresenter {
    void getCartList(int gotoPage, Long startId);

    void phpCartList(final int gotoPage, final Long startId);

    void updateGoodsNum(CartUpdateGoodsNumReqModel reqModel, int position);

    void phpUpdateGoodsNum(final int num, final long goodsId, final long pdtId, final int position);

    void deleteGoods(String gotoPage, int position, int type);

    void phpDeleteGoods(List<PhpGetSgpInfoModel> goodsInfo, int position, int type);
}
